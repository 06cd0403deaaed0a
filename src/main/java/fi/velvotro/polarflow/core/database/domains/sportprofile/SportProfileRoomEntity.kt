/*
 * Stores a user's sport profile in one slot, keyed by user and profile index. The raw protobuf
 * bytes sit beside the sport id, a reference id and a deleted flag, each in its own column.
 */
package fi.velvotro.polarflow.core.database.domains.sportprofile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import fi.velvotro.remote.representation.protobuf.SportProfile

@Entity(
    tableName = "sport_profiles",
    primaryKeys = ["user_id", "profile_index"]
)
data class SportProfileRoomEntity(
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "profile_index")
    val profileIndex: Int,
    @ColumnInfo(name = "protobuf_bytes")
    val sportProfileProtoBytes: ByteArray,
    @ColumnInfo(name = "index_sport_id")
    val sportId: Long,
    @ColumnInfo(name = "reference_id")
    val referenceId: Long,
    @ColumnInfo(name = "deleted")
    val deleted: Boolean
) {
    /**
     * Ignore on the delegate keeps Room from mapping this field. The bytes are parsed on first
     * access only, and the result is then reused.
     */
    @delegate:Ignore
    val sportProfileProto: SportProfile.PbSportProfile by lazy {
        // Bytes that are not a valid profile throw when the field is first read, not when the row
        // loads.
        SportProfile.PbSportProfile.parseFrom(sportProfileProtoBytes)
    }
}
