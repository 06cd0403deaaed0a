/*
 * Answers telemetry-sync questions for a device from its stored record in DeviceDao, and stores
 * when the next telemetry sync may run. When getDevice returns null, both permission checks return
 * false and the category falls back to "telemetry".
 */
package fi.velvotro.polarflow.data.devicetelemetry

import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao

class DeviceTelemetryDatabaseAccessor(
    private val deviceDao: DeviceDao
) : DeviceTelemetryCategoryDao {
    override suspend fun deviceSupportsCollectingTelemetryData(uuid: DeviceUuid): Boolean =
        deviceDao.getDevice(uuid)?.features?.supportsDeviceTelemetryLogging() ?: false

    override suspend fun getTelemetryCategory(uuid: DeviceUuid): String {
        val device = deviceDao.getDevice(uuid)

        // Only Kona OS devices get "kona-telemetry". Any other device gets "telemetry", including
        // one with a null deviceSpec or none stored.
        return if (device?.deviceSpec?.isKonaOsDevice == true) {
            "kona-telemetry"
        } else {
            "telemetry"
        }
    }

    override suspend fun isTelemetryDataSyncAllowed(uuid: DeviceUuid): Boolean {
        return deviceDao.getDevice(uuid)?.isTelemetrySyncAllowed() ?: false
    }

    /**
     * The DAO takes the same two values in the opposite order, uuid first.
     */
    override suspend fun setNextTelemetryDataSyncAllowedTime(allowedTime: Long, uuid: DeviceUuid) {
        deviceDao.setNextDeviceTelemetrySyncAllowed(uuid, allowedTime)
    }
}
