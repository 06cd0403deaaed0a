/*
 * A jump result row built on RecoveryTestItem with fixed text resources, NOT_AVAILABLE status and
 * NEUTRAL feedback. Only the start time and the item list vary.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

class JumpResultListItem(
    jumpStartTime: String,
    itemList: List<Any?>
) : RecoveryTestItem(
    primaryRes = 2131952950,
    secondaryRes = 2131953108,
    status = RecoveryStatus.NOT_AVAILABLE,
    feedbackType = TestResultFeedbackType.NEUTRAL,
    jumpStartTime = jumpStartTime,
    itemList = itemList
)
