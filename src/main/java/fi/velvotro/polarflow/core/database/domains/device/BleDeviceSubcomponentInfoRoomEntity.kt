/*
 * Maps a row of ble_subcomponent_info, which names one subcomponent of a device info row by UUID
 * and name and has two optional version strings.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "ble_subcomponent_info",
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
data class BleDeviceSubcomponentInfoRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "user_id")
    val userId: Long,
    val uuid: String,
    val name: String,
    val obsoleteRequiredVersion: String?,
    val version: String?,
)
