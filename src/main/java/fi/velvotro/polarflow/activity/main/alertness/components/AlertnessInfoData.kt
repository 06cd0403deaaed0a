/*
 * Groups the header, coloured description and time-frame text of one alertness info entry.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

data class AlertnessInfoData(
    val header: String,
    val descriptionData: DescriptionData,
    val timeFrame: String,
)
