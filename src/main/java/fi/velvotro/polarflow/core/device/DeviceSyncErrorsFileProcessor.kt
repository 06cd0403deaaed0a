/*
 * Reads the device's SYNCERR.TXT through a DeviceFileStore and logs every line. Lines reporting
 * error 106 on a compressed write are logged as warnings and also sent as an analytics event. Each
 * event is labelled with the action taken from the line and with the model name and firmware
 * version looked up from UserDeviceRepository. processDeviceSyncErrors is the suspending entry
 * point, and processDeviceSyncErrorsFromJava wraps it in a blocking call for non-coroutine
 * callers.
 */
package fi.velvotro.polarflow.core.device

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.analytics.AnalyticsSink
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.repository.UserDeviceRepository

class DeviceSyncErrorsFileProcessor(
    private val analytics: AnalyticsSink,
    private val devicesMediator: UserDeviceRepository,
) {
    companion object {
        // Operation not permitted (error 106) on a compressed write shows up in SYNCERR.TXT
        // as e.g. "W:18:106"; the part between "W:" and ":106" is reported as the action.
        private const val ERROR_OPERATION_NOT_PERMITTED = ":106"
        private const val COMPRESSED_WRITE_STARTING_CHAR = "W:"
        private const val TAG = "ProcessDeviceSyncErrorsFile"
    }

    /**
     * Sends the compressed write error 106 analytics event for the given action,
     * described by the device's model name and firmware version.
     */
    private suspend fun handleOperationNotPermittedError(
        action: String,
        uuid: DeviceUuid,
    ) {
        // The device is looked up again for every matching line, so a file with many 106 lines
        // causes one repository lookup per line.
        val userDevice = devicesMediator.getDevice(uuid)
        if (userDevice == null) {
            // Without the device's details no event is sent.
            return
        }

        val modelName = Analytics.normalizeModelName(userDevice.modelName)
        val fwVersion = userDevice.firmwareVersion
        // Produces text of the form "<normalized model> - <firmware version>", using the firmware
        // value exactly as stored.
        val description = "$modelName - $fwVersion"
        val eventParams =
            listOf(
                Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam to action,
                Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.eventParam to description,
            )

        val eventName = Analytics.AnalyticsEvents.ANALYTICS_EVENT_COMPRESSED_WRITE_ERROR_106
        Logger.info(
            TAG,
            "Sending analytics event $eventName with params: $eventParams",
        )
        analytics.trackList(
            eventName,
            eventParams,
        )
    }

    suspend fun processDeviceSyncErrors(
        fileStore: DeviceFileStore,
        deviceId: DeviceUuid,
    ) {
        // Any exception, such as a missing file, a read failure, or a failed lookup or send, is
        // logged once. When that happens, the remaining lines are not processed.
        try {
            // The whole file is decoded as UTF-8 before splitting. An empty file still yields one
            // empty line, which is logged at info level.
            String(
                fileStore.readFile("/SYNCERR.TXT"),
                Charsets.UTF_8,
            ).lines().forEach { line ->
                if (line.contains(COMPRESSED_WRITE_STARTING_CHAR) && line.contains(ERROR_OPERATION_NOT_PERMITTED)) {
                    Logger.warn(TAG, line)
                    // Cuts at the first "W:" and then at the first ":106" after it. For example,
                    // "x W:5:106 y" yields the action "5".
                    val action = line.substringAfter(COMPRESSED_WRITE_STARTING_CHAR).substringBefore(ERROR_OPERATION_NOT_PERMITTED)
                    // Awaited one line at a time, so events go out in file order. Repeated lines
                    // send repeated events.
                    handleOperationNotPermittedError(action, deviceId)
                } else {
                    Logger.info(TAG, line)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error when processing device sync errors", e)
        }
    }

    // call this function from java
    fun processDeviceSyncErrorsFromJava(
        device: DeviceFileStore,
        deviceUuid: DeviceUuid,
    ) = runBlocking {
        // runBlocking keeps the calling thread blocked until every line has been processed, while
        // the file read and repository work run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            processDeviceSyncErrors(device, deviceUuid)
        }
    }
}
