package fi.velvotro.polarflow.core.database.domains.device

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Characteristics are matched by this service's device_uuid against their user_id column, not by
 * the service's row id.
 */
data class DaoBleServiceData(
    @Embedded
    val service: BleDeviceServiceRoomEntity,
    @Relation(
        parentColumn = "device_uuid",
        entityColumn = "user_id",
    )
    val characteristics: List<BleDeviceCharacteristicRoomEntity>,
)
