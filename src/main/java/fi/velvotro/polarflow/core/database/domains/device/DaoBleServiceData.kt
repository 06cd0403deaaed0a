package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Characteristics are matched by this service's row id against their ble_device_service_id column.
 */
data class DaoBleServiceData(
    @Embedded
    val service: BleDeviceServiceRoomEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "ble_device_service_id",
    )
    val characteristics: List<BleDeviceCharacteristicRoomEntity>,
)
