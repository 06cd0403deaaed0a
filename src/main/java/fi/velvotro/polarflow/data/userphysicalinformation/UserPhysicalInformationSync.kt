/*
 * Keeps one user's physical information in step across the local store (dao), the remote API and a
 * connected device (dev), treating whichever copy has the latest modification time as the source.
 * A SyncTask from createPhysicalInformationSyncTask runs the sync on the calling thread. If the
 * remote is reachable, local and remote times are compared, and syncAllSources adds the device
 * time when a device is available. With only a device, syncWithDevice compares local and device
 * times. Data moves as protobuf bytes, and every remote copy is stored through
 * saveProtoBytesFromRemote.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import userdata.UserAccount
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class UserPhysicalInformationSync(
    private val api: UserPhysicalInformationApi,
    private val dao: UserPhysicalInformationDao,
    private val dev: UserPhysicalInformationDev,
    private val currentUser: UserAccount
) {
    /**
     * ISO date-time parser for the modified strings from the dao and the remote reference; an
     * unparsable string throws, which makes the task return Failed.
     */
    private val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()

    /**
     * The error is logged and then rethrown, so null comes back only when the API itself returns
     * null.
     */
    private suspend fun getPhysicalInformationRemoteReference(): PhysicalInformationRemoteReference? {
        return try {
            api.getPhysicalInformationReference(currentUser.userId)
        } catch (e: Throwable) {
            AppLogger.error("UserPhysicalInformationSync", "Error when fetching physical information data", e)
            throw e
        }
    }

    private suspend fun postToRemote(
        bytes: ByteArray,
        writeToDevice: Boolean = false
    ) {
        // The bytes are parsed as PbUserPhysData before sending, so malformed bytes throw here
        // before any request is made.
        val response = api.updatePhysicalInformation(currentUser.userId, PhysData.PbUserPhysData.parseFrom(bytes))
        when (response.code()) {
            200, 201 -> {
                // A null body skips saving entirely, leaving the local and device copies
                // unchanged.
                val pbData = response.body()
                val retrieved = pbData?.toByteArray()
                retrieved?.let { bytes -> saveProtoBytesFromRemote(bytes, writeToDevice) }
            }
            // On 205 the response body is not read; the current proto is fetched from the remote
            // instead.
            205 -> {
                saveProtoBytesFromRemote(writeToDevice)
            }
            else -> {
                // Other codes are only logged and nothing is thrown, so the task still reports
                // Success.
                AppLogger.i("UserPhysicalInformationSync", "Not handling update physical information response code ${response.code()}")
            }
        }
    }

    private suspend fun saveAndPostProtoBytesFromDevice(bytes: ByteArray) {
        // Saving locally before posting keeps the device data in the dao even if the post throws.
        dao.savePhysicalInformationProtoBytes(bytes)
        // true means the remote's echoed copy is also written back to the device.
        postToRemote(bytes, true)
    }

    private suspend fun saveProtoBytesFromRemote(
        writeToDevice: Boolean = false
    ) {
        val pbData = api.getUserPhysicalInformationProto(currentUser.userId)
        val retrieved = pbData.toByteArray()
        saveProtoBytesFromRemote(retrieved, writeToDevice)
    }

    /**
     * Example: dao 10:00, remote 11:00, device 12:00 means the device is newest, so its bytes are
     * saved and posted; if the device returns null, the remote copy is stored and pushed to the
     * device instead.
     */
    private suspend fun syncAllSources(daoTime: DateTime, remoteTime: DateTime, deviceTime: DateTime) {
        when {
            remoteTime.isAfter(daoTime) -> {
                when {
                    deviceTime.isAfter(remoteTime) -> {
                        val deviceBytes = dev.getUserPhysicalInformationProtoBytes()
                        if (deviceBytes == null) {
                            saveProtoBytesFromRemote(true)
                        } else {
                            saveAndPostProtoBytesFromDevice(deviceBytes)
                        }
                    }
                    else -> {
                        saveProtoBytesFromRemote(true)
                    }
                }
            }
            // Local is newer than remote here; the device wins only if it is newer than local too.
            daoTime.isAfter(remoteTime) -> {
                when {
                    deviceTime.isAfter(daoTime) -> {
                        val deviceBytes = dev.getUserPhysicalInformationProtoBytes()
                        when {
                            deviceBytes != null -> {
                                saveAndPostProtoBytesFromDevice(deviceBytes)
                            }
                            else -> {
                                val localBytes = dao.getPhysicalInformationProtoBytes()
                                // The local copy is posted without writing the result to the
                                // device.
                                localBytes?.let { bytes -> postToRemote(bytes) }
                            }
                        }
                    }
                    else -> {
                        val localBytes = dao.getPhysicalInformationProtoBytes()
                        // The device is older than local, so the remote response is also written
                        // to it.
                        localBytes?.let { bytes -> postToRemote(bytes, true) }
                    }
                }
            }
            // Reached only when remote and dao times are equal, so only local and device are
            // compared.
            daoTime.isAfter(deviceTime) -> {
                writeUserPhysicalInformationToDevice()
            }
            deviceTime.isAfter(daoTime) -> {
                val deviceBytes = dev.getUserPhysicalInformationProtoBytes()
                deviceBytes?.let { saveAndPostProtoBytesFromDevice(it) }
            }
            else -> {
                // All three times are equal, nothing to sync
            }
        }
    }

    /**
     * Returns false when there are no local bytes; otherwise it returns the device write result,
     * which the caller at 103 ignores.
     */
    private suspend fun writeUserPhysicalInformationToDevice(): Boolean {
        val localBytes = dao.getPhysicalInformationProtoBytes()
        return when (localBytes) {
            null -> {
                false
            }
            else -> {
                dev.writeToDevice(localBytes)
            }
        }
    }

    fun createPhysicalInformationSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                try {
                    // Blocks the task thread until the suspend sync finishes.
                    runBlocking {
                        when {
                            // Remote takes priority; if neither remote nor device is available,
                            // nothing runs and the task still returns Success.
                            isRemoteAvailable -> {
                                syncWithRemoteAndDevice(deviceAvailable)
                            }
                            deviceAvailable -> {
                                syncWithDevice()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only Exception is caught, including the rethrow from
                    // getPhysicalInformationRemoteReference; other Throwables propagate out of
                    // call.
                    AppLogger.error(name, "$name failed", e)
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun getName(): String = "UserPhysicalInformationSyncTask"
        }
    }

    /**
     * deviceId is not used; the same task is returned for any device.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        return createPhysicalInformationSyncTask()
    }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Always throws; date-range remote sync is not offered for this data.
        throw UnsupportedOperationException("Unsupported SyncTask for UserPhysicalInformation!")
    }

    suspend fun syncWithDevice() {
        val daoModifyTime = DateTime(formatter.parseDateTime(dao.getPhysicalInformation().getModified()).millis)
        val deviceModifyTime = DateTime(dev.getPhysicalInformationLastModified())
        when {
            // Equal times fall through to the empty branch, so nothing is copied.
            deviceModifyTime.isAfter(daoModifyTime) -> {
                val deviceBytes = dev.getUserPhysicalInformationProtoBytes()
                deviceBytes?.let { dao.savePhysicalInformationProtoBytes(it) }
            }
            daoModifyTime.isAfter(deviceModifyTime) -> {
                val localBytes = dao.getPhysicalInformationProtoBytes()
                localBytes?.let { dev.writeToDevice(it) }
            }
            else -> {}
        }
    }

    suspend fun syncWithRemoteAndDevice(deviceAvailable: Boolean) {
        val daoTime = DateTime(formatter.parseDateTime(dao.getPhysicalInformation().getModified()).millis)
        val remoteRef = getPhysicalInformationRemoteReference()
        val remoteModifiedTime = when (remoteRef) {
            // A missing reference becomes one millisecond before the epoch, so any later local
            // time counts as newer and gets posted.
            null -> DateTime(-1L)
            else -> DateTime(formatter.parseDateTime(remoteRef.modified).millis)
        }
        when {
            !deviceAvailable -> {
                when {
                    remoteModifiedTime.isAfter(daoTime) -> {
                        // With no device, the remote copy is stored locally only.
                        saveProtoBytesFromRemote()
                    }
                    daoTime.isAfter(remoteModifiedTime) -> {
                        val localBytes = dao.getPhysicalInformationProtoBytes()
                        localBytes?.let { postToRemote(it) }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            else -> {
                val deviceTime = DateTime(dev.getPhysicalInformationLastModified())
                syncAllSources(daoTime, remoteModifiedTime, deviceTime)
            }
        }
    }

    private suspend fun saveProtoBytesFromRemote(
        protoBytes: ByteArray,
        writeToDevice: Boolean = false
    ) {
        // An empty proto is ignored, so an empty remote response never overwrites the local or
        // device copy.
        if (protoBytes.isEmpty()) {
            return
        }
        dao.savePhysicalInformationProtoBytes(protoBytes)
        if (writeToDevice) {
            dev.writeToDevice(protoBytes)
        }
    }
}
