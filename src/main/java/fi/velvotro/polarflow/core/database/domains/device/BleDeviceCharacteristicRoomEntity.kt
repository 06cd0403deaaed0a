/*
 * Stores one characteristic of a BLE device service as a row that points to its service row and
 * carries a handle and a type string.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a service row also deletes its characteristics, but a changed service id is not
 * propagated.
 */
@Entity(
    "bledevicecharacteristics",
    foreignKeys = [ForeignKey(
        entity = BleDeviceServiceRoomEntity::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("ble_device_service_id"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.NO_ACTION
    )]
)
/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
data class BleDeviceCharacteristicRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "ble_device_service_id")
    val serviceId: Long,

    val handle: Int,

    val type: String
)
