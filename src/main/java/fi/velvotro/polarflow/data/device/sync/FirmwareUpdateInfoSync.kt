package fi.velvotro.polarflow.data.device.sync

import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker
import org.joda.time.DateTime

/**
 * Syncronization task for firmware update availability
 */

class FirmwareUpdateInfoSync(
    private val api: DeviceApi,
    private val dao: DeviceDao,
    private val user: CurrentUserProvider,
    private val infoBroadcaster: FirmwareUpdateInfoBroadcaster
) {
    /**
     * fetchSensorsFromDao adds registered Polar sensors to the query; pass false to check only
     * deviceUuids.
     */
    fun createSyncTask(
        deviceUuids: List<DeviceUuid>,
        fetchSensorsFromDao: Boolean = true
    ) = object : SyncTask() {
        override fun getName(): String = "FirmwareUpdateInfoSync"

        override fun call(): SyncTaskResult {
            return runBlocking {
                Logger.i(name, "Starting sync")

                // Without a remote connection nothing is queried or written, and the result is
                // Skipped, not Failed.
                if (!isRemoteAvailable) {
                    Logger.debug(name, "Remote not available; skipping")
                    return@runBlocking SyncTaskResult.Skipped
                }

                // Explicit UUIDs come first, then registered Polar sensors; distinct() drops a
                // UUID that appears in both so it is requested once.
                val deviceUuidsToFetch = (deviceUuids + if (fetchSensorsFromDao) {
                    dao.getRegisteredSensors()
                            .filter { it.deviceUuid.isPolarDevice }
                            .map(BluetoothSensorInfo::deviceUuid)
                } else {
                    emptyList<DeviceUuid>()
                })
                        .distinct()

                // Collect the stored data containers of all of the devices
                val request = SyncTransportProto.DataBatch.newBuilder()
                        .addAllItems(
                            deviceUuidsToFetch.mapNotNull {
                                // Devices with no stored data container are dropped by mapNotNull,
                                // so an empty batch can still be sent.
                                dao.getDeviceDataContainer(
                                    it,
                                    SyncTransportProto.DataMetadata.newBuilder()
                                            .setId(it.uuid)
                                            .setDomainId(DOMAIN_DEVICE)
                                            .build()
                                )
                            }
                        )
                        .build()

                val result = api.getFirmwareUpdateInfo(user.getUserId(), request)
                Logger.debug(name, "Got firmware update info result: ${result.code()}")

                if (!ApiResponseChecker.isSuccessful(result)) {
                    Logger.error(name, "Error fetching FW update info: ${result.errorBody()?.string()}")
                    return@runBlocking SyncTaskResult.Failed
                }

                // Safe to assert non-null only because the success check above returned early
                // otherwise.
                val body = result.body()!!
                Logger.debug(name, "Result body: $body")

                val updateInfos = body.firmwareUpdateInfo

                // Starts as only the explicitly requested devices; sensors added from the DAO are
                // queried but never marked checked or cleared here.
                var outdatedUuids: List<DeviceUuid> = deviceUuids
                // A null or empty update list means no device has an update, so every requested
                // device falls through to be marked checked.
                if (!updateInfos.isNullOrEmpty()) {
                    // Keep only the devices without an available update:
                    outdatedUuids = deviceUuids
                            .filter { deviceUuid ->
                                updateInfos.none { updateInfo ->
                                    updateInfo.uuid == deviceUuid.uuid
                                }
                            }

                    // Stored before broadcasting so listeners reading the DAO see the new infos.
                    dao.updateFirmwareUpdateInfos(updateInfos)

                    // Looked up by the UUIDs in the response, which may include sensors that were
                    // not in deviceUuids.
                    val devices =
                        dao.getDevices(updateInfos.map { DeviceUuid(it.uuid) })

                    infoBroadcaster.onUpdateAvailable(devices)
                }

                // Mark devices without an update as checked and delete their update infos
                if (outdatedUuids.isNotEmpty()) {
                    // Each device gets its own DateTime.now() call, so timestamps may differ
                    // slightly across the list.
                    outdatedUuids.forEach {
                        dao.setLastFirmwareUpdateCheckTimeStamp(
                            it, DateTime.now().millis
                        )
                    }
                    // Clears stale infos for devices the server no longer reports an update for.
                    dao.deleteFirmwareUpdateInfos(outdatedUuids)
                }

                return@runBlocking SyncTaskResult.Success(
                    true,
                    false,
                    setOf(PolarFeatureType.DEVICE_FIRMWARE_UPDATES)
                )
            }
        }
    }

    companion object {
        private const val DOMAIN_DEVICE = 14
    }
}
