/*
 * Reads the device's info message, saves its sales region and capability flags locally, and
 * records a changelog UPDATE when its firmware version differs from the stored one. createSyncTask
 * returns a SyncTask whose call() does this work in order: check availability, fetch from dev,
 * write flags through dao, then compare with the stored device. The changelog entry goes to the
 * changelog database through the accessor, and the same moment is used for its metadata and its
 * timestamp.
 */
package fi.velvotro.polarflow.data.device.sync

import com.google.protobuf.Any
import com.google.protobuf.Timestamp
import com.velvotro.services.product.api.ProductServiceModelProto
import com.velvotro.sync.transport_messages.SyncTransportProto
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.ProductVersions
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerUtils
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class DeviceInfoSync constructor(
    private val dao: DeviceDao,
    private val dev: DeviceDev,
    private val changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor
) {

    /**
     * Nothing runs when the task is built; all reads and writes happen each time call() is
     * invoked, for the given uuid.
     */
    fun createSyncTask(uuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                Logger.verbose(TAG, "Syncing device info for device $uuid")
                // When deviceAvailable is false, the device is not queried and nothing is written.
                if (!deviceAvailable) {
                    Logger.verbose(TAG, "Device not available; skipping")
                    return SyncTaskResult.Skipped
                }
                // runBlocking blocks the calling thread until the block finishes, so call()
                // returns its result synchronously.
                return runBlocking {
                    val proto = dev.getDeviceInfo()
                    // A null info message ends the task as Failed before any DAO write, so stored
                    // flags and region stay as the DAO holds them.
                    if (proto == null) {
                        Logger.verbose(TAG, "Fetching device info proto from device failed")
                        return@runBlocking SyncTaskResult.Failed
                    }

                    // The sales region is only written when the message has one; otherwise
                    // setSalesRegion is not called.
                    if (proto.hasSalesRegion()) {
                        dao.setSalesRegion(uuid, proto.salesRegion)
                    }

                    // Each capability flag is written on every successful fetch: true when the
                    // exact string is in capabilitiesList, false otherwise, so a capability the
                    // device stops listing is stored as false.
                    dao.setSupportsAutomaticTrainingDetection(
                        uuid,
                        proto.capabilitiesList.contains("atd")
                    )

                    dao.setSupportsInactivityAlert(
                        uuid,
                        proto.capabilitiesList.contains("notify_inactivity")
                    )

                    dao.setSupportsMultipleAlarms(
                        uuid,
                        proto.capabilitiesList.contains("multiple_alarms")
                    )

                    dao.setSupportsExerciseRecording(uuid, proto.capabilitiesList.contains("rce"))

                    // The stored device is read after the flag writes; if it is missing, no
                    // changelog entry is made, but the task still succeeds.
                    val local = dao.getDevice(uuid)
                    if (local == null) {
                        Logger.verbose(TAG, "No local data for device")
                    } else {
                        // The stored string is compared with the formatted device version; when
                        // they are equal, nothing is added to the changelog.
                        if (local.firmwareVersion != ProductVersions.formatProductVersion(proto.deviceVersion)) {
                            Logger.debug(
                                TAG,
                                "Firmware versions differ; creating a change event"
                            )

                            Logger.verbose(TAG, "Local version: ${local.firmwareVersion}")
                            Logger.verbose(
                                TAG,
                                "Device version: ${ProductVersions.formatProductVersion(proto.deviceVersion)}"
                            )

                            // The registered time is only set when the stored device has a
                            // registration time.
                            val data = ProductServiceModelProto.DeviceData.newBuilder()
                                .setDeviceInfo(proto)
                                .apply { local.registrationTime?.let { setRegistered(DateTimeUtils.toProtoSystemDateTime(it)) } }
                                .build()

                            // Same moment is used for the metadata and the change timestamp
                            val time = DateTime.now()

                            // The timestamp keeps whole seconds only: time.millis / 1000L
                            // truncates, so 1700 ms becomes 1 s.
                            val changelogChange = ChangelogChange(
                                dataContainer = SyncTransportProto.DataContainer.newBuilder()
                                    .setData(
                                        Any.pack(
                                            data,
                                            "types.example"
                                        )
                                    )
                                    .setMetadata(
                                        ChangelogSynchronizerUtils.createMetadata(
                                            UserDeviceDomain,
                                            uuid.uuid,
                                            time
                                        )
                                    )
                                    .build(),
                                changeEventType = SyncTransportProto.ChangeEventType.UPDATE,
                                changeEventTimestamp = Timestamp.newBuilder().setSeconds(time.millis / 1000L).build()
                            )

                            // isEdge is passed as true, and the single UPDATE change carries
                            // the full device info together with the local registration time.
                            changelogSynchronizerDatabaseAccessor.addOrUpdateData(
                                dataContainers = listOf(changelogChange),
                                isEdge = true
                            )
                        }
                    }

                    Logger.verbose(TAG, "Done")
                    // Success is returned both when a change was added and when none was needed.
                    SyncTaskResult.Success(false, true)
                }
            }

            /**
             * The task's name is the same TAG used in its log lines.
             */
            override fun getName() = TAG
        }
    }

    companion object {
        private const val TAG = "DeviceInfoSync"
    }
}
