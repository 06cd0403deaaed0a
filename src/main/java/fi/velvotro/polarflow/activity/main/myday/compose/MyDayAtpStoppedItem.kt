/*
 * Turns the diary data of a stopped training program into a display item: colour, level icon,
 * statistics, the three award counts and the program UUID are copied unchanged, and the start and
 * end dates are merged into one readable period string.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.models.atp.AtpDiaryStoppedProgramData
import fi.velvotro.polarflow.models.atp.StatisticsData
import org.joda.time.format.DateTimeFormat

data class MyDayAtpStoppedItem(
    val backgroundColor: Int,
    val levelIcon: Int,
    val statisticsData: StatisticsData,
    val goldAwardCount: Int,
    val silverAwardCount: Int,
    val bronzeAwardCount: Int,
    val periodString: String,
    val programUUID: String,
) : MyDayComposeMarker {
    companion object {
        fun fromData(data: AtpDiaryStoppedProgramData): MyDayAtpStoppedItem {
            // Joda pattern with an unpadded day, the full month name and a four-digit year; month
            // names follow the default locale, since no locale is set on the formatter.
            val dateFormat = DateTimeFormat.forPattern("d MMMM yyyy")
            // Both dates use the same formatter and are joined with " - ", so the item holds one
            // ready-made range string rather than two dates.
            val periodString = data.startDate.toString(dateFormat) + " - " + data.endDate.toString(dateFormat)

            return MyDayAtpStoppedItem(
                backgroundColor = data.backgroundColor,
                levelIcon = data.levelIcon,
                statisticsData = data.statisticsData,
                goldAwardCount = data.goldAwardCount,
                silverAwardCount = data.silverAwardCount,
                bronzeAwardCount = data.bronzeAwardCount,
                periodString = periodString,
                programUUID = data.uuid,
            )
        }
    }
}
