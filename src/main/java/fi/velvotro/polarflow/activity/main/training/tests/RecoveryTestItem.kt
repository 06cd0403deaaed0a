/*
 * Holds the resource ids, status, feedback type, start time and item list shared by the recovery
 * test result items.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

sealed class RecoveryTestItem(
    val primaryRes: Int,
    val secondaryRes: Int,
    val status: RecoveryStatus?,
    val feedbackType: TestResultFeedbackType,
    val jumpStartTime: String,
    val itemList: List<*>,
    var optionalRes: Int? = null
)
