/*
 * Has the same shape as JumpResultListItem, with fixed NOT_AVAILABLE status and NEUTRAL feedback,
 * but uses its own pair of primary and secondary resources.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

class JumpResultSummaryItem(
    jumpStartTime: String,
    itemList: List<Any?>
) : RecoveryTestItem(
    primaryRes = 2131953412,
    secondaryRes = 2131953128,
    status = RecoveryStatus.NOT_AVAILABLE,
    feedbackType = TestResultFeedbackType.NEUTRAL,
    jumpStartTime = jumpStartTime,
    itemList = itemList
)
