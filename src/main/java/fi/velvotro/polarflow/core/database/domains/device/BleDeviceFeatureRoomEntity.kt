/*
 * Records, as a row tied to a user row, that a BLE device identified by a uuid string has a given
 * DeviceFeatureType.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import fi.velvotro.polarflow.models.device.DeviceFeatureType
import fi.velvotro.polarflow.core.database.domains.user.UserRoomEntity

/**
 * Deleting the user deletes its feature rows, but changes to the user id are not cascaded.
 */
@Entity(
    "bledevicefeatures",
    foreignKeys = [ForeignKey(
        entity = UserRoomEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("user_id"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION
    )]
)
/**
 * id 0 makes Room generate a new key, and no unique index exists, so inserting the same user and
 * uuid twice adds two rows.
 */
data class BleDeviceFeatureRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: Long,

    val uuid: String,

    val feature: DeviceFeatureType
)
