/*
 * Room entity holding one user's activity for one calendar day: a goal, three 2880-element sample
 * arrays and a 1440-element step array stored as BLOB columns, the last written indexes, and a
 * modification time. FlowDatabaseConverters maps the Joda date columns, and the unique (date,
 * userId) index allows only one row per user per day. InactivityTriggerRoomEntity and
 * SleepDataRoomEntity rows point at this entity's id and are deleted with it. equals and hashCode
 * use only the scalar fields.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Because the index is unique, inserting a second row with the same date and userId breaks the
 * constraint instead of adding a duplicate day.
 */
@Entity(
    tableName = "DailyActivityRoomEntity",
    indices = [Index(value = ["date", "userId"], unique = true)],
)
/**
 * FlowDatabaseConverters is needed because Room cannot store the Joda LocalDate and LocalDateTime columns
 * directly.
 */
@TypeConverters(FlowDatabaseConverters::class)
data class DailyActivityRoomEntity(
    @PrimaryKey
    val id: Long = 0,
    val userId: Long,
    val date: LocalDate,
    var activityGoal: Float = -1f,
    @ColumnInfo(name = "metSamples", typeAffinity = ColumnInfo.BLOB)
    val metSamples: FloatArray = FloatArray(1440 * 2) { _: Int -> 0f },
    @ColumnInfo(name = "metSamplesSource", typeAffinity = ColumnInfo.BLOB)
    val metSamplesSource: IntArray = IntArray(1440 * 2) { _: Int -> 0 },
    @ColumnInfo(name = "activityClasses", typeAffinity = ColumnInfo.BLOB)
    val activityClasses: ByteArray = ByteArray(1440 * 2) { _: Int -> 0x00 },
    @ColumnInfo(name = "stepSamples", typeAffinity = ColumnInfo.BLOB)
    val stepSamples: IntArray = IntArray(1440) { _: Int -> 0 },
    val lastMetSampleIndex: Int = -1,
    val lastActivityClassIndex: Int = -1,
    var lastModified: LocalDateTime,
    val deviceUuid: String?,
) {
    // Equality ignores id, the sample arrays and deviceUuid.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check rejects null and any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as DailyActivityRoomEntity

        if (userId != other.userId) return false
        if (date != other.date) return false
        // Both sides are non-null Float, so they compare by value; two entities that both keep the
        // -1f default goal count as equal here.
        if (activityGoal != other.activityGoal) return false
        if (lastMetSampleIndex != other.lastMetSampleIndex) return false
        if (lastActivityClassIndex != other.lastActivityClassIndex) return false
        // The arrays are left out because a data class's generated equality would compare them by
        // reference, not by content.
        if (lastModified != other.lastModified) return false

        return true
    }

    // This hashes the same six fields that equals compares, combined with the usual multiply-by-31
    // step, so equal entities get equal hashes.
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + activityGoal.hashCode()
        // Int fields are added as they are, since an Int's hash is its own value.
        result = 31 * result + lastMetSampleIndex
        result = 31 * result + lastActivityClassIndex
        result = 31 * result + lastModified.hashCode()
        return result
    }
}
