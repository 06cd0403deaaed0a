package fi.velvotro.polarflow.core.database.domains.sleepskintemperature

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature
import org.joda.time.LocalDate

/**
 * The composite key allows one row per user, ecosystem and sleep date. A second row with the same
 * three values collides instead of adding a night.
 */
@Entity(tableName = SleepSkinTemperatureRoomTables.SLEEP_SKIN_TEMPERATURE,
    indices = [
        Index(value = [("sleep_date")]),
        Index(value = [("user_id")])],
    primaryKeys = [("user_id"), ("ecosystem_id"), ("sleep_date")])
data class SleepSkinTemperatureRoomEntity(
    @ColumnInfo(name = "user_id")
    val userId: Long,

    @ColumnInfo(name = "ecosystem_id")
    val ecosystemId: String,

    @ColumnInfo(name = "sleep_date")
    val sleepDate: LocalDate,

    @ColumnInfo(name = "sleepSkinTemperatureDeviationFromBaselineCelsius")
    val sleepSkinTemperatureDeviationFromBaselineCelsius: Float,

    @ColumnInfo(name = "sleepSkinTemperatureCelsius")
    val sleepSkinTemperatureCelsius: Float,
) {
    // Only the date and the deviation from the baseline (what the screens show and rate) are
    // carried over. The absolute temperature, user id and ecosystem id stay in the table.
    fun toSleepSkinTemperature(): SleepSkinTemperature {
        return SleepSkinTemperature(
            sleepDate = sleepDate,
            sleepSkinTemperature = sleepSkinTemperatureDeviationFromBaselineCelsius.toDouble(),
        )
    }
}
