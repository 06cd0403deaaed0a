/*
 * Builds the leg recovery result card by passing a fixed title resource, the status, the feedback
 * type, the start time and the rows to RecoveryTestItem. After that, init chooses a
 * status-specific message resource and stores it in optionalRes.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.R
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

/**
 * Leg recovery test result view
 */
class LegRecoveryTestResultView(
    status: RecoveryStatus?,
    feedBackType: TestResultFeedbackType,
    orthoStartTime: String,
    itemList: List<TestResultItem>
) : RecoveryTestItem(
    2131953901,
    R.string.performance_testing_leg_recovery_test, status, feedBackType, orthoStartTime, itemList
) {
    init {
        // A null status falls through to else and leaves optionalRes null, so no message is shown.
        val messageRes = when (status) {
            RecoveryStatus.NOT_AVAILABLE -> R.string.get_recovered_for_the_next_one
            RecoveryStatus.RECOVERED -> R.string.awesome_you_are_now_recovered
            RecoveryStatus.UNRECOVERED -> R.string.get_some_rest_for_your_legs
            else -> null
        }
        optionalRes = messageRes
    }
}
