/*
 * Room table row for one SpO2 test of a user, keyed by user, ecosystem id and test time. The
 * status is always stored, while each measured value and its rating is nullable, so a row can be
 * kept even when it carries no readings.
 */
package fi.velvotro.polarflow.core.database.domains.spo2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import fi.velvotro.polarflow.models.spo2.Spo2Class
import fi.velvotro.polarflow.models.spo2.Spo2DeviationFromBaseline
import fi.velvotro.polarflow.models.spo2.Spo2TestStatus
import org.joda.time.DateTime

/**
 * The composite key allows one row per user, ecosystem id and timestamp; dateTime and user_id also
 * get their own indexes for lookups by time or by user.
 */
@Entity(tableName = Spo2RoomTables.SPO2,
        indices = [
            Index(value = [("dateTime")]),
            Index(value = [("user_id")])],
        primaryKeys = [("user_id"), ("ecosystem_id"), ("dateTime")])
data class Spo2RoomEntity(
        @ColumnInfo(name = "user_id")
        val userId: Long,

        @ColumnInfo(name = "ecosystem_id")
        val ecosystemId: String,

        @ColumnInfo(name = "dateTime")
        val dateTime: DateTime,

        @ColumnInfo(name = "recordingDevice")
        val recordingDevice: String,

        @ColumnInfo(name = "status")
        val status: Spo2TestStatus,

        @ColumnInfo(name = "bloodOxygenPercent")
        val bloodOxygenPercent: Int?,

        @ColumnInfo(name = "spo2Class")
        val spo2Class: Spo2Class?,

        @ColumnInfo(name = "deviation")
        val deviation: Spo2DeviationFromBaseline?,

        @ColumnInfo(name = "qualityAveragePercent")
        val qualityAveragePercent: Float?,

        @ColumnInfo(name = "averageHeartRate")
        val averageHeartRate: Int?,

        @ColumnInfo(name = "heartRateVariability")
        val heartRateVariability: Float?,

        @ColumnInfo(name = "altitudeMeters")
        val altitudeMeters: Float?
)
