/*
 * Holds one ECG result for the MyDay screen: the time it was measured, an optional average heart
 * rate and three string resource ids. These default to the bpm unit, an empty-measurement title
 * and a summary subtitle. create passes the rate through unchanged, so a null rate stays null in
 * the item.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R

import org.joda.time.DateTime

/**
 * ECG result item for MyDay screen.
 */
data class EcgItem(
    val dateTime: DateTime,
    val averageHeartRate: Int?,
    val unit: Int = R.string.unit_bpm,
    val emptyTitle: Int = R.string.ecg_listing_empty_measurement,
    val subtitle: Int = R.string.ecg_result_summary_title
) : MyDayComposeMarker {
    override fun toString(): String =
        "Ecg(dateTime=$dateTime, averageHeartRate=$averageHeartRate, unit=$unit, emptyTitle=$emptyTitle, " +
            "subtitle=$subtitle)"

    companion object {
        fun create(dateTime: DateTime, averageHeartRate: Int?): EcgItem {
            return EcgItem(
                dateTime = dateTime,
                averageHeartRate = averageHeartRate
            )
        }
    }
}
