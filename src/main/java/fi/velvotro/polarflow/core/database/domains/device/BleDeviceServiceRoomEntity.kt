/*
 * Maps a row of ble_device_services that records a service UUID and a device UUID for one device
 * info row.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "ble_device_services",
    foreignKeys = [
        ForeignKey(
            entity = BleDeviceInfoRoomEntity::class,
            parentColumns = ["unique_device_id"],
            childColumns = ["user_id"],
        ),
    ],
    indices = [
        Index(value = ["user_id"]),
    ],
)
data class BleDeviceServiceRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    @ColumnInfo(name = "service_uuid")
    val serviceUuid: String,
    @ColumnInfo(name = "device_uuid")
    val deviceUuid: String,
)
