/*
 * Persists alertness periods in Room, one row per user and period start, keeping decoded fields in
 * columns beside raw byte payloads, and converts a row into the AlertnessData display model. The
 * conversion picks a wake-up bar from the hourly levels and uses that bar's hour parity to decide
 * which bars get a next-hour label. It then maps every level, sorted by start time, into forecast
 * bars.
 */
package fi.velvotro.polarflow.core.database.domains.alertness

import androidx.room.ColumnInfo
import androidx.room.Entity

import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessDayForecastData
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessGradeType
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.AlertnessScoreData
import fi.velvotro.polarflow.models.alertness.BarType
import fi.velvotro.polarflow.models.alertness.SleepInertia
import fi.velvotro.polarflow.models.alertness.Validity

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

@Entity(
    tableName = "alertness_period",
    primaryKeys = ["userId", "metadataStartTimestampSeconds"]
)
/**
 * Rows are unique on userId plus metadataStartTimestampSeconds. isDeleted defaults to false in
 * Kotlin and to 0 in the schema, so a new row starts out not deleted either way.
 */
data class AlertnessPeriodRoomEntity(
    val userId: Long,
    val ecosystemId: String,
    val sleepDate: LocalDate,
    val metadataStartTimestampSeconds: Long,
    val dataPeriodStartMillis: Long,
    val dataPeriodEndMillis: Long,
    val lastModifiedMillis: Long,
    val alertnessValidity: Validity,
    val sleepInertia: SleepInertia,
    val grade: Double,
    val gradeType: AlertnessGradeType,
    val gradeValiditySeconds: Int,
    val gradeClassification: AlertnessGradeClassification,
    val hourlyLevels: List<HourlyAlertnessLevel>,
    val sleepStartMs: Long,
    val sleepEndMs: Long,
    @ColumnInfo(defaultValue = "0")
    val isDeleted: Boolean = false,
    val alertnessPeriodBytes: ByteArray,
    val dataMetadata: ByteArray,
) {
    /**
     * Builds the result only from this row's columns and never reads the byte payloads.
     * Millisecond times become Joda DateTime and LocalDateTime values, and the score data comes
     * straight from grade and gradeClassification.
     */
    fun toAlertnessData(): AlertnessData {
        // The non-sleep level with the smallest offset from sleep end marks the wake-up bar
        val wakeUpLevel = hourlyLevels
            .filter { it.level != AlertnessLevel.SLEEP }
            .minByOrNull { it.startTime - sleepEndMs }
        // Because sleepEndMs is the same for every level, the minimum falls on the
        // earliest-starting non-sleep level, and on the first such level when start times tie. If
        // there is no non-sleep level, the result is null and levelsEvenHours becomes false.
        val levelsEvenHours = wakeUpLevel?.let { (it.hour % 2) == 0 } ?: false
        // hoursLong divides each interval by 3,600,000 ms, so a 1,800,000 ms level gives 0.5.
        // Levels equal to wakeUpLevel get WAKE_UP, and all others get NONE.
        return AlertnessData(
            date = sleepDate,
            lastModified = DateTime(lastModifiedMillis),
            sleepStartTime = LocalDateTime(sleepStartMs),
            sleepEndTime = LocalDateTime(sleepEndMs),
            scoreData = AlertnessScoreData(
                score = grade,
                alertnessGradeClassification = gradeClassification,
            ),
            graphData = AlertnessDayForecastData(
                date = sleepDate,
                validity = alertnessValidity,
                levelList = hourlyLevels
                    .sortedBy { it.startTime }
                    .map { level ->
                        AlertnessLevelData(
                            startTime = LocalDateTime(level.startTime),
                            endTime = LocalDateTime(level.endTime),
                            hoursLong = (level.intervalLengthMillis.toFloat() / TimeUnit.HOURS.toMillis(1)),
                            barType = if (level == wakeUpLevel) BarType.WAKE_UP else BarType.NONE,
                            nextHour = if (level.level == AlertnessLevel.SLEEP || ((level.hour + 1) % 2 == 0) == levelsEvenHours) {
                                // SLEEP levels get no label. So does any level where the evenness
                                // of hour+1 equals levelsEvenHours: with wake-up at hour 6 (true),
                                // hour 7 gives 8, which is even, so the result is null.
                                null
                            } else {
                                // Otherwise the label is the following hour. With wake-up at hour
                                // 6, non-sleep levels at hours 6, 7 and 8 get 7, null and 9, so
                                // labels fall on every other bar.
                                level.hour + 1
                            },
                            alertnessLevel = level.level
                        )
                    }
            )
        )
    }
}
