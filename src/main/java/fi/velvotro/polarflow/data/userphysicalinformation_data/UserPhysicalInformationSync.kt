/*
 * Keeps a user's physical-information protobuf consistent across three places: a local DAO store,
 * a remote API and a connected device. The task built by createPhysicalInformationSyncTask runs
 * under runBlocking. It syncs with remote and device, with the device alone, or skips, depending
 * on availability. Each path compares modification timestamps and copies the newest proto bytes to
 * the older sides. Remote data is saved locally before it is written to the device, and device
 * data is saved locally before it is posted.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType.USER_PHYSICAL_INFORMATION
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformationRemoteReference
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserHrAttribute
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserPhysData
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import timeutil.DateTimeUtils

class UserPhysicalInformationSync(
    private val api: UserPhysicalInformationApi,
    private val dao: UserPhysicalInformationDao,
    private val dev: UserPhysicalInformationDev,
    private val currentUser: CurrentUserProvider
) {
    /**
     * Parses the remote reference's modified string as a full ISO timestamp with time and zone. A
     * string it cannot parse throws, which the task turns into Failed.
     */
    private val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()

    /**
     * Fetches the remote proto, backfills missing heart-rate attributes from the local record,
     * then hands the serialized bytes to the byte-array overload.
     */
    private suspend fun saveProtoBytesFromRemote(writeToDevice: Boolean = false) {
        saveProtoBytesFromRemote(
            api.getUserPhysicalInformationProto(currentUser.getUserId()).populateHrFieldsIfNeeded().toByteArray(),
            writeToDevice
        )
    }

    /**
     * Returns the proto unchanged when both heart-rate attributes have values. Otherwise it copies
     * only the missing ones from the local record. For example, if remote has a maximum but no
     * resting value, only resting is filled in.
     */
    suspend fun PbUserPhysData.populateHrFieldsIfNeeded(): PbUserPhysData {
        if (maximumHeartrate.hasValue() && restingHeartrate.hasValue()) return this

        val builder = toBuilder()
        val dbSiInfo = dao.getPhysicalInformation()

        // Both filled attributes get the local record's modified time, not the remote one.
        val lastModified = DateTimeUtils.dateTimeToPbSystemDateTime(DateTime(dbSiInfo.modified))

        if (!maximumHeartrate.hasValue()) {
            val hrAttr = PbUserHrAttribute.newBuilder()

            hrAttr.value = dbSiInfo.maximumHeartRate.value
            hrAttr.lastModified = lastModified
            hrAttr.settingSource = dbSiInfo.maximumHeartRate.source

            builder.setMaximumHeartrate(hrAttr)
        }

        if (!restingHeartrate.hasValue()) {
            val hrAttr = PbUserHrAttribute.newBuilder()

            hrAttr.value = dbSiInfo.restingHeartRate.value
            hrAttr.lastModified = lastModified
            hrAttr.settingSource = dbSiInfo.restingHeartRate.source

            builder.setRestingHeartrate(hrAttr)
        }

        return builder.build()
    }

    private suspend fun saveProtoBytesFromRemote(protoBytes: ByteArray, writeToDevice: Boolean = false) {
        // Empty bytes skip both the local save and the device write.
        if (protoBytes.isEmpty()) return

        dao.savePhysicalInformationProtoBytes(protoBytes)

        if (writeToDevice) {
            dev.writeToDevice(protoBytes)
        }
    }

    private suspend fun getPhysicalInformationRemoteReference(): PhysicalInformationRemoteReference? {
        return try {
            // Failures are logged and rethrown, so they reach the task's catch and end as Failed.
            api.getPhysicalInformationReference(currentUser.getUserId())
        } catch (e: Throwable) {
            Logger.warn("UserPhysicalInformationSync", "Error when fetching physical information data", e)
            throw e
        }
    }

    private suspend fun postToRemote(bytes: ByteArray, writeToDevice: Boolean = false) {
        // Bytes are parsed back into a proto because the API takes the message, not raw bytes.
        val data = PhysData.PbUserPhysData.parseFrom(bytes)
        val response = api.updatePhysicalInformation(
            currentUser.getUserId(),
            data
        )
        // On 200 or 201 the returned body becomes the local copy. On 205 the full record is
        // refetched from remote. Any other code is only logged and nothing local changes.
        when (response.code()) {
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_CREATED -> response.body()?.let {
                saveProtoBytesFromRemote(it.toByteArray(), writeToDevice)
            }
            HttpURLConnection.HTTP_RESET -> saveProtoBytesFromRemote(writeToDevice)
            else -> Logger.info("UserPhysicalInformationSync", "Not handling update physical information response code ${response.code()}")
        }
    }

    private suspend fun saveAndPostProtoBytesFromDevice(bytes: ByteArray) {
        // Saving locally first keeps the device data even if the post that follows fails.
        dao.savePhysicalInformationProtoBytes(bytes)

        postToRemote(bytes, true)
    }

    // The most recently modified source is propagated to the others.
    private suspend fun syncAllSources(local: DateTime, remote: DateTime, device: DateTime) {
        // Remote newer than local: the device wins if it is newer still and returns bytes;
        // otherwise remote is saved locally and written to the device.
        if (remote.isAfter(local)) {
            if (device.isAfter(remote)) {
                // Null device bytes fall through to the remote save below.
                dev.getUserPhysicalInformationProtoBytes()?.let {
                    saveAndPostProtoBytesFromDevice(it)
                    return
                }
            }

            saveProtoBytesFromRemote(true)
        } else if (local.isAfter(remote)) {
            if (device.isAfter(local)) {
                dev.getUserPhysicalInformationProtoBytes()?.let {
                    saveAndPostProtoBytesFromDevice(it)
                    return
                }

                // Reached only when the device is newer but gave no bytes. Local is posted without
                // writing to the device.
                dao.getPhysicalInformationProtoBytes()?.let {
                    postToRemote(it, false)
                }
            } else {
                dao.getPhysicalInformationProtoBytes()?.let {
                    postToRemote(it, true)
                }
            }
        } else if (local.isAfter(device)) {
            writeUserPhysicalInformationToDevice()
        } else if (device.isAfter(local)) {
            dev.getUserPhysicalInformationProtoBytes()?.let {
                saveAndPostProtoBytesFromDevice(it)
            }
        }
    }

    private suspend fun writeUserPhysicalInformationToDevice(): Boolean {
        // Returns false when there are no local bytes, otherwise the device's result;
        // syncAllSources ignores it.
        val bytes = dao.getPhysicalInformationProtoBytes() ?: return false

        return dev.writeToDevice(bytes)
    }

    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createPhysicalInformationSyncTask()

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        throw UnsupportedOperationException("Unsupported SyncTask for UserPhysicalInformation!")
    }

    fun createPhysicalInformationSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // Remote availability takes priority; with neither remote nor device the
                        // task is Skipped.
                        when {
                            isRemoteAvailable -> syncWithRemoteAndDevice(deviceAvailable)
                            !deviceAvailable -> SyncTaskResult.Skipped
                            else -> {
                                syncWithDevice()
                                SyncTaskResult.Success(
                                    remoteSynced = false,
                                    deviceSynced = true,
                                    syncedFeatures = setOf(USER_PHYSICAL_INFORMATION)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.warn(getName(), "${getName()} failed", e)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String = "UserPhysicalInformationSyncTask"
        }
    }

    /**
     * Compares only local and device times; equal times transfer nothing. Null device bytes or
     * null local bytes also leave both sides untouched.
     */
    suspend fun syncWithDevice() {
        val localInfo = dao.getPhysicalInformation()
        val localModified = localInfo.modified

        val deviceModified = dev.getPhysicalInformationLastModified()

        val deviceModifiedDT = DateTime(deviceModified)

        if (deviceModifiedDT.isAfter(localModified)) {
            dev.getUserPhysicalInformationProtoBytes()?.let { dao.savePhysicalInformationProtoBytes(it) }
        } else if (localModified.isAfter(deviceModifiedDT)) {
            val proto = dao.getPhysicalInformationProtoBytes() ?: return
            dev.writeToDevice(proto)
        }
    }

    suspend fun syncWithRemoteAndDevice(deviceAvailable: Boolean): SyncTaskResult {
        val localInfo = dao.getPhysicalInformation()
        Logger.debug("UserPhysicalInformationSync", "localReference: $localInfo")
        val localModified = localInfo.modified
        // A null reference becomes DateTime(-1L), one millisecond before the epoch, so any real
        // local timestamp counts as newer and local is pushed.
        val remoteModified = getPhysicalInformationRemoteReference()?.let {
            DateTime(formatter.parseDateTime(it.modified).millis)
        } ?: DateTime(-1L)

        // With a device, success is reported for both sides whatever syncAllSources copied.
        if (deviceAvailable) {
            val deviceModified = dev.getPhysicalInformationLastModified()

            syncAllSources(localModified, remoteModified, DateTime(deviceModified))
            return SyncTaskResult.Success(
                remoteSynced = true,
                deviceSynced = true,
                syncedFeatures = setOf(USER_PHYSICAL_INFORMATION)
            )
        }

        // Without a device, only local and remote are reconciled; equal timestamps transfer
        // nothing, and saving from remote never writes to the device.
        if (remoteModified.isAfter(localModified)) {
            saveProtoBytesFromRemote()
        } else if (localModified.isAfter(remoteModified)) {
            dao.getPhysicalInformationProtoBytes()?.let { postToRemote(it) }
        }

        return SyncTaskResult.Success(
            remoteSynced = true,
            deviceSynced = false,
            syncedFeatures = setOf(USER_PHYSICAL_INFORMATION)
        )
    }
}
