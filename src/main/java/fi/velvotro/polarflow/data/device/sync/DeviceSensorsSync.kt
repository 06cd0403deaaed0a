/*
 * Reconciles the Bluetooth accessory records stored on the device with the user's device-domain
 * changelog. First it resolves each stored accessory to a catalogue spec and a uuid, and drops any
 * it cannot resolve. It then reduces the changelog to the newest event per id. An accessory whose
 * newest event is a delete newer than its pairing is removed from the device. An accessory with no
 * surviving ADD or UPDATE gets a new ADD change, and all such changes are written in one batch.
 * The work runs synchronously inside a SyncTask, and any exception turns into a Failed result.
 */
package fi.velvotro.polarflow.data.device.sync

import catalogue.DeviceCatalogue

import com.google.protobuf.Any
import com.velvotro.services.product.api.ProductServiceModelProto
import com.velvotro.sync.transport_messages.SyncTransportProto

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.fromProtoSystemDateTime
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.DeviceSensor
import fi.velvotro.polarflow.models.device.ValidDeviceSensor
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain

import kotlinx.coroutines.runBlocking

class DeviceSensorsSync(
    private val deviceDao: DeviceDao,
    private val deviceDev: DeviceDev,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    private val deviceCatalogue: DeviceCatalogue
) {
    /**
     * Map device BLE device data to valid sensors
     */
    private fun mapToSyncableDeviceSensors(
        deviceBleDevices: List<DeviceSensor>
    ): List<ValidDeviceSensor> {
        // Each record must pass three checks to survive: a non-empty model name, a model the
        // catalogue recognises, and a non-blank id of the kind its spec calls for. Otherwise it is
        // silently left out of the result.
        return deviceBleDevices
            .mapNotNull { bleDevice ->
                // Device has modelName available
                if (bleDevice.bleDevice.modelName.isEmpty()) {
                    Logger.debug(TAG, "BLE device model name was null")
                    return@mapNotNull null
                }

                // Get device spec from bleDevice model name
                val deviceSpec = deviceCatalogue.getDeviceSpec(bleDevice.bleDevice.modelName)
                // An unrecognised name is detected through the UNKNOWN model on the returned spec,
                // not through a null result.
                if (deviceSpec.model == DeviceModel.UNKNOWN) {
                    Logger.debug(TAG, "Device spec not found for device modelName: ${bleDevice.bleDevice.modelName}")
                    return@mapNotNull null
                }

                // Devices whose spec reports isPolarDevice are keyed by deviceId, and all others
                // by hex systemId, so the same accessory always maps to the same changelog id.
                val deviceUuid = if (deviceSpec.isPolarDevice) {
                    if (bleDevice.bleDevice.deviceId.isNullOrBlank()) return@mapNotNull null
                    DeviceUuid.fromDeviceId(bleDevice.bleDevice.deviceId)
                } else {
                    if (bleDevice.bleDevice.systemId.isNullOrBlank()) return@mapNotNull null
                    DeviceUuid.fromHexSystemId(bleDevice.bleDevice.systemId)
                }
                ValidDeviceSensor(deviceUuid, bleDevice, deviceSpec)
            }
    }

    /**
     * SyncTask to add Bluetooth accessory device registrations to user device domain.
     */
    fun createDeviceSensorsSyncTask(deviceUuid: DeviceUuid): SyncTask =
        object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    // runBlocking blocks the thread that invokes call until the whole
                    // reconciliation, including device deletions and database writes, has
                    // finished.
                    return runBlocking {
                        // If device is not available do nothing
                        if (!deviceAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }

                        // Skip unknown and hybrid devices
                        val deviceInfo = deviceDao.getDevice(deviceUuid)
                        // A Skipped result here means neither the device's accessory records nor
                        // the changelog are read or modified.
                        if (deviceInfo == null || deviceInfo.isHybridDevice()) {
                            return@runBlocking SyncTaskResult.Skipped
                        }

                        // Load changes from the database and keep the latest change per id
                        val wearSyncableSensors = mapToSyncableDeviceSensors(deviceDev.getDeviceBleDevices())
                        val changelogUserDeviceDomainResponse =
                            changelogSynchronizerDatabaseAccessor.loadChanges(null, null, UserDeviceDomain)
                        val changelogChanges = changelogUserDeviceDomainResponse.changes

                        val uniqueSortedChangesByUuid = mutableListOf<SyncTransportProto.ChangeEvent>()
                        val seenModifiedIds = HashSet<String>()
                        // Sorting newest-first lets HashSet.add keep only the first, newest event
                        // per id. For example, ADD at 100s and DELETE at 200s for one id leaves
                        // only the DELETE. Because sortedByDescending is stable, events with equal
                        // seconds keep their loaded order.
                        val sortedChanges = changelogChanges.sortedByDescending { it.eventTimestamp.seconds }

                        for (i in sortedChanges) {
                            if (seenModifiedIds.add(i.metadata.id)) {
                                uniqueSortedChangesByUuid.add(i)
                            }
                        }

                        // Delete events in the changelog
                        val deleteEvents = uniqueSortedChangesByUuid.filter { it.type == SyncTransportProto.ChangeEventType.DELETE }

                        // Filter changes that are either type ADD or UPDATE
                        val isRegisteredChanges = uniqueSortedChangesByUuid.filter {
                            it.type == SyncTransportProto.ChangeEventType.ADD ||
                                it.type == SyncTransportProto.ChangeEventType.UPDATE
                        }

                        val changesToBeAdded = mutableListOf<ChangelogChange>()
                        wearSyncableSensors.forEach { validDeviceSensor ->
                            val deviceSensor = validDeviceSensor.deviceSensor
                            val deviceUuid = validDeviceSensor.deviceUuid
                            val deviceSpec = validDeviceSensor.deviceSpec
                            // A sensor whose newest event is a delete older than its pairing also
                            // ends up here as needing registration. For example, paired at 300s
                            // and deleted at 200s means the delete is ignored and a fresh ADD is
                            // created.
                            val deviceNeedsToBeRegistered: Boolean = isRegisteredChanges.none { it.metadata.id == deviceUuid.uuid }

                            // The comparison is in whole seconds, and the pairing time is
                            // truncated by the /1000. For example, a delete at 500s against
                            // pairing at 500.9s gives 500 > 500, which is false, so the sensor is
                            // kept.
                            val deletedEventUsed = deleteEvents.any {
                                // A delete event for this sensor that is newer than its pairing removes the sensor from the device
                                if (it.metadata.id == deviceUuid.uuid && it.metadata.modifiedTimestamp.seconds > deviceSensor.bleDevice.paired.fromProtoSystemDateTime().millis / 1000) {
                                    // Ensure ble device is deleted from the device
                                    Logger.debug(
                                        TAG,
                                        "Deleting ${deviceSpec.modelName} sensor with uuid: ${deviceUuid.uuid} from device"
                                    )
                                    // The record is addressed on the device by its folderName, not
                                    // by uuid.
                                    deviceDev.deleteDeviceBleDevice(deviceSensor.folderName)
                                    return@any true
                                }
                                return@any false
                            }

                            // A sensor removed from the device is neither registered nor logged as
                            // already registered.
                            if (!deletedEventUsed) {
                                if (deviceNeedsToBeRegistered) {
                                    Logger.debug(
                                        TAG,
                                        "Registering ${deviceSpec.modelName} sensor with uuid: ${deviceUuid.uuid}"
                                    )
                                    // The registration time is the pairing time, so the payload
                                    // carries the original pairing moment rather than the sync
                                    // moment.
                                    val data = ProductServiceModelProto.DeviceData.newBuilder()
                                        .setBleDeviceInfo(deviceSensor.bleDevice)
                                        .setRegistered(deviceSensor.bleDevice.paired)
                                        .build()
                                    // The metadata timestamp also comes from the pairing time.
                                    // Later delete events are therefore compared against the same
                                    // moment that was recorded here.
                                    val metadata = ChangelogSynchronizerUtils.createMetadata(
                                        UserDeviceDomain,
                                        deviceUuid.uuid,
                                        deviceSensor.bleDevice.paired.fromProtoSystemDateTime()
                                    )
                                    val changeEvent = SyncTransportProto.DataContainer.newBuilder()
                                        .setData(Any.pack(data, "types.velvotro.com"))
                                        .setMetadata(metadata)
                                        .build()
                                    // Each new sensor becomes an ADD change stamped with the
                                    // metadata's modified timestamp.
                                    changesToBeAdded.add(
                                        ChangelogChange(
                                            changeEvent,
                                            SyncTransportProto.ChangeEventType.ADD,
                                            metadata.modifiedTimestamp
                                        )
                                    )
                                } else {
                                    Logger.debug(
                                        TAG,
                                        "${deviceSpec.modelName} sensor with uuid: ${deviceUuid.uuid} already registered"
                                    )
                                }
                            }
                        }

                        // Add registration changes
                        if (changesToBeAdded.isNotEmpty()) {
                            // All registrations are written in a single call, and nothing is
                            // written when no sensor needs one.
                            changelogSynchronizerDatabaseAccessor.addOrUpdateData(
                                changesToBeAdded,
                                true
                            )
                        }

                        // Success is returned whether or not anything was deleted or registered.
                        return@runBlocking SyncTaskResult.Success(false, true)
                    }
                } catch (error: Exception) {
                    // Any exception lands here, from reading the device or database, deleting a
                    // record, or writing changes. Deletions already made on the device stay in
                    // effect.
                    Logger.warn(
                        TAG,
                        "Failed to sync",
                        error
                    )
                    return SyncTaskResult.Failed
                }
            }

            override fun getName() = TAG
        }

    companion object {
        private const val TAG = "DeviceSensorsSync"
    }
}
