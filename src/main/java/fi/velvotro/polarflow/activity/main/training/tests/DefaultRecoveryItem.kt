package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

/**
 * Recovery item without an available [RecoveryStatus].
 */
class DefaultRecoveryItem(
    jumpStartTime: String,
    itemList: List<*>
) : RecoveryTestItem(
    jumpStartTime = jumpStartTime,
    primaryRes = 2131953414,
    secondaryRes = 2131953128,
    status = RecoveryStatus.NOT_AVAILABLE,
    feedbackType = TestResultFeedbackType.NEUTRAL,
    itemList = itemList
)
