/*
 * Room entity storing raw protobuf bytes for one user and day. The four-column primary key
 * (userId, date, number, source) lets several blobs exist for the same day, one for each number
 * and source pair. equals and hashCode cover exactly those key columns, so two instances with the
 * same key count as equal even when their bytes differ.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import org.joda.time.LocalDate

/**
 * Writing a row whose four key values already exist hits the primary key constraint instead of
 * adding a second blob.
 */
@Entity(
    tableName = "DailyActivitySamplesProtoRoomEntity",
    primaryKeys = ["userId", "date", "number", "source"],
)
@TypeConverters(FlowDatabaseConverters::class)
data class DailyActivitySamplesProtoRoomEntity(
    val userId: Long,
    val date: LocalDate,
    val number: Int,
    val source: String,
    @ColumnInfo(name = "protoBytes", typeAffinity = ColumnInfo.BLOB)
    val protoBytes: ByteArray,
) {
    // Equality ignores protoBytes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyActivitySamplesProtoRoomEntity

        if (userId != other.userId) return false
        if (date != other.date) return false
        if (number != other.number) return false
        // The comparison stops at the key fields, matching the rows Room treats as the same.
        if (source != other.source) return false

        return true
    }

    /**
     * Each key column is folded in with a factor of 31, in the same order as equals.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + number
        result = 31 * result + source.hashCode()
        return result
    }
}
