/*
 * Gathers a device info row with the feature, service, user and subcomponent rows that Room loads
 * where user_id equals its unique_device_id, then narrows each list to the device's userId.
 */
package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.Embedded
import androidx.room.Relation

data class DaoBleDeviceData(
    @Embedded
    val bleDevice: BleDeviceInfoRoomEntity,
    @Relation(parentColumn = "unique_device_id", entityColumn = "user_id")
    var features: List<BleDeviceFeatureRoomEntity>,
    @Relation(
        entity = BleDeviceServiceRoomEntity::class,
        parentColumn = "unique_device_id",
        entityColumn = "user_id",
    )
    var services: List<DaoBleServiceData>,
    @Relation(parentColumn = "unique_device_id", entityColumn = "user_id")
    var users: List<BleDeviceUserDataRoomEntity>,
    @Relation(parentColumn = "unique_device_id", entityColumn = "user_id")
    var subcomponents: List<BleDeviceSubcomponentInfoRoomEntity>,
) {
    init {
        // Keep only the related rows that belong to the same user as the device
        val userId = bleDevice.userId
        // The relation already matched user_id to unique_device_id, so a row is kept only when the
        // device's userId equals its unique_device_id; unique_device_id 7 with userId 3 leaves
        // every list empty.
        features = features.filter { it.userId == userId }
        // Services are checked through their embedded service row, so their characteristics are
        // kept or dropped with them.
        services = services.filter { it.service.userId == userId }
        users = users.filter { it.userId == userId }
        subcomponents = subcomponents.filter { it.userId == userId }
    }
}
