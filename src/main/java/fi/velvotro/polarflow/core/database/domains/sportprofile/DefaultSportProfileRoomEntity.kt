/*
 * Holds one default sport profile per sport as raw protobuf bytes, keyed by sport id only.
 */
package fi.velvotro.polarflow.core.database.domains.sportprofile

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "default_sport_profiles",
    primaryKeys = ["sport_id"]
)
data class DefaultSportProfileRoomEntity(
    @ColumnInfo(name = "sport_id") val sportId: Long,
    @ColumnInfo(name = "protobuf_bytes") val sportProfileProtoBytes: ByteArray
)
