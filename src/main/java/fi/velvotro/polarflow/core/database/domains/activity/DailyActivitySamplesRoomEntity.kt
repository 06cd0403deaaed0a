/*
 * Room entity with one row per user and day, set by the (userId, date) primary key. It holds
 * optional identifier protobuf bytes, a modification time and an ecosystemId. Equality uses
 * userId, date and ecosystemId, while lastModified and the bytes are left out.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * The primary key has no ecosystemId, so two objects that differ only in ecosystemId are unequal
 * but still map to the same table row.
 */
@Entity(
    tableName = "DailyActivitySamplesRoomEntity",
    primaryKeys = ["userId", "date"],
)
@TypeConverters(FlowDatabaseConverters::class)
data class DailyActivitySamplesRoomEntity(
    val userId: Long,
    val date: LocalDate,
    @ColumnInfo(name = "identifierProtoBytes", typeAffinity = ColumnInfo.BLOB)
    val identifierProtoBytes: ByteArray?,
    val lastModified: LocalDateTime,
    val ecosystemId: Long,
) {
    // Equality ignores identifierProtoBytes and lastModified.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DailyActivitySamplesRoomEntity

        if (userId != other.userId) return false
        if (date != other.date) return false
        return ecosystemId == other.ecosystemId
    }

    /**
     * The hash covers the same three fields as equals, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + ecosystemId.hashCode()
        return result
    }
}
