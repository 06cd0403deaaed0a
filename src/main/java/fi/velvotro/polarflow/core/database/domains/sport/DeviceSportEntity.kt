package fi.velvotro.polarflow.core.database.domains.sport

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import fi.velvotro.polarflow.models.sports.DeviceSportIconDatabaseReferenceList

/**
 * Rows are keyed by sport and device model together, so one sport can hold a separate row for each
 * device model.
 */
@Entity(
    tableName = "device_sport",
    primaryKeys = ["sport_id", "device_model"]
)
/**
 * Equality compares the ByteArray by reference, so two rows with equal proto bytes in separate
 * arrays are not equal.
 */
data class DeviceSportEntity(
    @ColumnInfo(name = "sport_id")
    val sportId: Long,
    @ColumnInfo(name = "device_model")
    val deviceModelName: String,
    @ColumnInfo(name = "modified")
    val modified: String,
    @ColumnInfo(name = "proto_bytes")
    val protoBytes: ByteArray,
    @Embedded
    val deviceSportIconList: DeviceSportIconDatabaseReferenceList
){

    /*
    The room id is not part of the primary key and is kept out of the constructor,
    so it takes no part in equals, hashCode or copy.
     */
    @ColumnInfo(name = "roomId")
    var roomId: Long = 0
}
