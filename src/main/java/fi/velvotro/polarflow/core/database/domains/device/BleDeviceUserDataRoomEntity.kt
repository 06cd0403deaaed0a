/*
 * Maps a row of ble_device_user_data that links a device info row to a user slot through a UUID,
 * two integer indices and an optional integer consent.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "ble_device_user_data",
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
data class BleDeviceUserDataRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    val uuid: String,
    @ColumnInfo(name = "user_index")
    val userIndex: Int,
    @ColumnInfo(name = "device_user_index")
    val deviceUserIndex: Int,
    val consent: Int?,
)
