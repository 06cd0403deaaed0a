package fi.velvotro.polarflow.core.devicecache

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceCommons
import app.repository.UserDeviceRepository

internal class DeviceCacheErrorTrackerImplementation(
    private val analytics: AnalyticsSink,
    private val devicesMediator: UserDeviceRepository,
) : DeviceCacheLoader {

    /**
     * Records the event only when the device is known; an unknown UUID returns without tracking
     * anything.
     */
    override suspend fun invalidCache(uuid: DeviceUuid) {
        val device = devicesMediator.getDevice(uuid) ?: return
        // The placeholder no-device UUID is never reported to analytics.
        if (device.uuid != DeviceCommons.NO_DEVICE_UUID) {
            // Example description: formatted model name, a dash, then the firmware version.
            val description = "${Analytics.normalizeModelName(device.modelName)} - ${device.firmwareVersion}"
            val param = listOf(Pair(Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.getEventParam(), description))
            analytics.trackList(
                Analytics.AnalyticsEvents.ANALYTICS_EVENT_INVALID_COMPRESSED_DEVICE_FILESYSTEM,
                param,
            )
        }
    }
}
