package fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync

import fi.velvotro.polarflow.models.common.DeviceUuid

/**
 * Stored per-device state the telemetry category sync reads and writes.
 */
interface DeviceTelemetryCategoryDao {
    suspend fun deviceSupportsCollectingTelemetryData(uuid: DeviceUuid): Boolean

    /**
     * Name of the telemetry category (folder) the device collects its telemetry files under.
     */
    suspend fun getTelemetryCategory(uuid: DeviceUuid): String

    suspend fun isTelemetryDataSyncAllowed(uuid: DeviceUuid): Boolean

    /**
     * Epoch milliseconds before which the next telemetry sync of the device is not allowed.
     */
    suspend fun setNextTelemetryDataSyncAllowedTime(allowedTime: Long, uuid: DeviceUuid)
}
