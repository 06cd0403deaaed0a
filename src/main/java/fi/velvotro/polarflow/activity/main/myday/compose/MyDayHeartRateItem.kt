/*
 * Models one heart rate reading for My Day: when it was created, its value, a unit string resource
 * and a subtitle string resource. The companion factory builds it from a raw timestamp and a
 * tracking type, and the tracking type selects the subtitle.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.heartratetracking.HeartRateTrackingType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class MyDayHeartRateItem(
    val dateTime: DateTime,
    val value: Int,
    val unit: Int = R.string.bpm,
    val subtitle: Int,
) : MyDayComposeMarker {
    companion object {
        /**
         * Reads creationDatetime as epoch milliseconds and places it in UTC, so dateTime shows UTC
         * fields whatever the device zone.
         */
        fun fromTrackingType(
            creationDatetime: Long,
            value: Int,
            heartRateTrackingType: HeartRateTrackingType,
        ): MyDayHeartRateItem {
            return MyDayHeartRateItem(
                dateTime =
                    DateTime(
                        creationDatetime,
                        DateTimeZone.UTC,
                    ),
                value = value,
                subtitle =
                    when (heartRateTrackingType) {
                        HeartRateTrackingType.HIGHEST_DAY -> R.string.highest_24h_hr
                        HeartRateTrackingType.LOWEST_DAY -> R.string.lowest_24h_hr
                        HeartRateTrackingType.LOWEST_SLEEP -> R.string.heartrate_night_lowest_title
                    },
            )
        }
    }
}
