/*
 * Builds a recovery test item whose primary and secondary text resources are fixed, while the
 * status and feedback type come from the caller. The init block maps each RecoveryStatus to its
 * own optional text resource, and a null status leaves optionalRes null.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

/**
 * Recovery item whose optional text resource follows the given [RecoveryStatus].
 */
class RecoveryStatusItem(
    recoveryStatus: RecoveryStatus?,
    feedBackType: TestResultFeedbackType,
    jumpStartTime: String,
    itemList: List<*>
) : RecoveryTestItem(
    primaryRes = 2131953455,
    secondaryRes = 2131953128,
    status = recoveryStatus,
    feedbackType = feedBackType,
    jumpStartTime = jumpStartTime,
    itemList = itemList
) {
    init {
        val recoveryFeedback: Int? = when (recoveryStatus) {
            RecoveryStatus.RECOVERED -> 2131953448
            RecoveryStatus.UNRECOVERED -> 2131953450
            RecoveryStatus.NOT_AVAILABLE -> 2131953453
            null -> null
        }
        optionalRes = recoveryFeedback
    }
}
