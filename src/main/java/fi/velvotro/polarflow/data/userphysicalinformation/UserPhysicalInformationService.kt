/*
 * Keeps one user's physical information consistent across three copies: the local store (dao), the
 * cloud (api) and a connected device (dev), all exchanged as serialized PbUserPhysData protobuf
 * bytes. The sync task chooses a three-way reconciliation when the remote is available, or a
 * local-and-device reconciliation otherwise. Each reconciliation compares the copies' modified
 * timestamps and copies bytes from the newest copy to the older ones. Posting to the cloud can
 * itself trigger a refetch when the server answers 205, so a post may end with the cloud's bytes
 * overwriting the local copy.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.g0.UserData
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import retrofit2.Response
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformationRemoteReference
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class UserPhysicalInformationService(
    private val api: UserPhysicalInformationApi,
    private val dao: UserPhysicalInformationDao,
    private val dev: UserPhysicalInformationDev,
    private val currentUser: UserInfo
) : BaseService() {

    /**
     * ISO date-time parser for the local and remote modified strings. A string it cannot parse
     * throws IllegalArgumentException, which the sync task reports as Failed.
     */
    private val formatter: DateTimeFormatter = ISODateTimeFormat.dateTime()

    fun createCoroutineJavaAdapter(): PhysicalInformationCoroutineJavaAdapter {
        return PhysicalInformationCoroutineJavaAdapter(this)
    }

    fun createPhysicalInformationSyncTask(): SyncTask {

        return object : SyncTask() {
            override fun getName(): String {
                return "UserPhysicalInformationSyncTask"
            }

            override fun call(): SyncTaskResult {
                try {
                    // call() is not a suspend function, so runBlocking blocks the sync thread
                    // until the whole reconciliation finishes. When neither flag is set, nothing
                    // runs and Success is still returned.
                    runBlocking {
                        if (isRemoteAvailable) {
                            syncWithRemoteAndDevice(deviceAvailable)
                        } else if (deviceAvailable) {
                            syncWithDevice()
                        }
                    }
                } catch (e: Exception) {
                    // Any parse, network, protobuf or device exception ends up here, and the whole
                    // task reports Failed.
                    Logger.error(getName(), "${getName()} failed", e)
                    return SyncTaskResult.Failed
                }

                return SyncTaskResult.Success(false, false)
            }
        }
    }

    /**
     * Returns null on any Throwable. syncWithRemoteAndDevice calls the same endpoint directly, so
     * there an error propagates to the task instead.
     */
    suspend fun getPhysicalInformationRemoteReference(): PhysicalInformationRemoteReference? {
        return try {
            api.getPhysicalInformationReference(currentUser.userId)
        } catch (ex: Throwable) {
            Logger.error("UserPhysicalInformationService", "Error when fetching physical information data", ex)
            null
        }
    }

    /**
     * The cloud bytes are saved locally before init is applied, so the local store keeps them even
     * when initialization returns false. Only the bytes re-read after a successful init are
     * posted.
     */
    suspend fun initializeUserPhysicalInformation(init: UserData.PhysicalInformationInit): Boolean {
        val bytes = api.getUserPhysicalInformationProto(currentUser.userId)
        dao.savePhysicalInformationProtoBytes(bytes.toByteArray())
        if (!dao.initializePhysicalInformation(init)) {
            return false
        }

        val protoBytes = dao.getPhysicalInformationProtoBytes() ?: return false

        postToRemote(protoBytes)
        return true
    }

    /**
     * Branch order matters. The first two branches handle local and cloud disagreeing; the last
     * two only run when they are equal. Example: local 10:00, cloud 11:00, device 12:00 takes the
     * first branch and posts the device bytes. With the device at 10:30 instead, the cloud bytes
     * are fetched and also written to the device. When all three timestamps are equal, nothing
     * happens.
     */
    suspend fun syncAllSources(
        remoteModifiedDevice: DateTime,
        remoteModifiedCloud: DateTime,
        deviceModified: DateTime
    ) {
        when {
            remoteModifiedCloud.isAfter(remoteModifiedDevice) -> {
                // Cloud has newer data than the local copy
                if (deviceModified.isAfter(remoteModifiedCloud)) {
                    // Sync new data from device to cloud
                    val protoBytes = dev.getUserPhysicalInformationProtoBytes()

                    /* It should be newer on the device than the latest one in cloud. But still doublecheck. */
                    if (protoBytes != null) {
                        saveAndPostProtoBytesFromDevice(protoBytes)
                    } else {
                        // The device reported a newer time but returned no bytes, so the cloud
                        // copy is taken and pushed to the device.
                        saveProtoBytesFromRemote(true)
                    }
                } else {
                    // Sync device with cloud
                    saveProtoBytesFromRemote(remoteModifiedCloud.isAfter(deviceModified))
                }
            }

            remoteModifiedDevice.isAfter(remoteModifiedCloud) -> {
                // Local copy has newer data than the cloud
                if (deviceModified.isAfter(remoteModifiedDevice)) {
                    // Sync new data from device to cloud
                    val protoBytes = dev.getUserPhysicalInformationProtoBytes()
                    if (protoBytes != null) {
                        saveAndPostProtoBytesFromDevice(protoBytes)
                    } else {
                        // No data from device, write local data to device and cloud
                        val localBytes = dao.getPhysicalInformationProtoBytes() ?: return
                        dev.writeToDevice(localBytes)
                        postToRemote(localBytes)
                    }
                } else {
                    // Sync cloud with local data
                    val localBytes = dao.getPhysicalInformationProtoBytes() ?: return
                    postToRemote(localBytes)

                    /* If local data is newer than on device, sync to device */
                    if (remoteModifiedDevice.isAfter(deviceModified)) {
                        dev.writeToDevice(localBytes)
                    }
                }
            }

            // Local equals cloud here, so only the device lags; the Boolean write result is
            // ignored.
            remoteModifiedDevice.isAfter(deviceModified) -> {
                // Local and cloud in sync. Newer data locally, write it to device.
                writeUserPhysicalInformationToDevice()
            }

            // If the device returns null, nothing is updated.
            deviceModified.isAfter(remoteModifiedDevice) -> {
                // Local and cloud in sync. New data in device. Sync to local and cloud
                val protoBytes = dev.getUserPhysicalInformationProtoBytes()
                if (protoBytes != null) {
                    saveAndPostProtoBytesFromDevice(protoBytes)
                }
            }
        }
    }

    suspend fun saveAndPostProtoBytesFromDevice(protoBytes: ByteArray) {
        dao.savePhysicalInformationProtoBytes(protoBytes)
        postToRemote(protoBytes)
    }

    suspend fun saveProtoBytesFromRemote(updateDevice: Boolean = false) {
        val cloudBytes = api.getUserPhysicalInformationProto(currentUser.userId).toByteArray()

        // An empty cloud payload leaves the local and device copies untouched.
        if (cloudBytes.isEmpty()) return

        dao.savePhysicalInformationProtoBytes(cloudBytes)
        if (updateDevice) {
            dev.writeToDevice(cloudBytes)
        }
    }

    /**
     * Post the protoBytes to API. On a 205 response the data is
     * fetched from remote and saved to DAO.
     */
    suspend fun postToRemote(protoBytes: ByteArray) {
        // Malformed bytes make parseFrom throw before any network call. Response codes other than
        // 205 are not inspected, so a failed update goes unnoticed here. After a 205 refetch the
        // device is not updated, because updateDevice defaults to false.
        val protoObject = PhysData.PbUserPhysData.parseFrom(protoBytes)
        val response: Response<*> = api.updatePhysicalInformation(currentUser.userId, protoObject)
        if (response.code() == 205) {
            saveProtoBytesFromRemote()
        }
    }

    suspend fun syncWithDevice() {
        val localInfo = dao.getPhysicalInformation()
        // Converting through millis only changes the zone; isAfter compares instants, so the
        // ordering is unaffected.
        val modifiedAsDateTime =
            formatter.parseDateTime(localInfo.modified).millis.let { DateTime(it) }

        val deviceModifiedAsDateTime = DateTime(dev.getPhysicalInformationLastModified())

        // Equal timestamps match neither branch and leave both copies as they are.
        when {
            deviceModifiedAsDateTime.isAfter(modifiedAsDateTime) -> {
                // Device has newer data
                val protoBytes = dev.getUserPhysicalInformationProtoBytes()
                if (protoBytes != null) {
                    // Update local data based on device data
                    dao.savePhysicalInformationProtoBytes(protoBytes)
                }
            }
            modifiedAsDateTime.isAfter(deviceModifiedAsDateTime) -> {
                // Local data is newer, write to device
                val protoBytes = dao.getPhysicalInformationProtoBytes() ?: return
                dev.writeToDevice(protoBytes)
            }
        }
    }

    /**
     * Sync local data with the cloud, and also with the device when it is syncable.
     */
    suspend fun syncWithRemoteAndDevice(isSyncable: Boolean) {
        // 1. data in local
        val localInfo = dao.getPhysicalInformation()
        val localModifiedAsDateTime = formatter.parseDateTime(localInfo.modified).millis.let { DateTime(it) }

        // 2. data in server
        val remoteRef = api.getPhysicalInformationReference(currentUser.userId)
        val cloudModifiedAsDateTime = formatter.parseDateTime(remoteRef.modified).millis.let { DateTime(it) }

        // Without a syncable device, this is a two-way comparison of local against cloud only;
        // equal times do nothing, and null local bytes skip the post.
        if (!isSyncable) {
            when {
                cloudModifiedAsDateTime.isAfter(localModifiedAsDateTime) -> {
                    // Server data is newer. Write to local.
                    saveProtoBytesFromRemote()
                }
                localModifiedAsDateTime.isAfter(cloudModifiedAsDateTime) -> {
                    val localBytes = dao.getPhysicalInformationProtoBytes()
                    if (localBytes != null) {
                        postToRemote(localBytes)
                    }
                }
            }
        } else {
            // 3. data in device (syncable)
            val deviceModifiedAsDateTime = DateTime(dev.getPhysicalInformationLastModified())

            // The local timestamp is passed as the remoteModifiedDevice parameter, so inside
            // syncAllSources that name refers to the local copy.
            syncAllSources(localModifiedAsDateTime, cloudModifiedAsDateTime, deviceModifiedAsDateTime)
        }
    }

    suspend fun getLocalPhysicalInformation(): PhysicalInformation {
        return dao.getPhysicalInformation()
    }

    suspend fun updateLocalPhysicalInformation(physicalInformation: PhysicalInformation) {
        dao.updatePhysicalInformation(physicalInformation)
    }

    /**
     * Returns false when there are no local bytes; otherwise returns the device's own write
     * result.
     */
    suspend fun writeUserPhysicalInformationToDevice(): Boolean {
        val protoBytes = dao.getPhysicalInformationProtoBytes() ?: return false
        return dev.writeToDevice(protoBytes)
    }
}
