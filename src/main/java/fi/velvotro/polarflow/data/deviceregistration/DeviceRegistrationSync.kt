/*
 * Registers a device with the remote service. Device info bytes are read from the device and
 * posted to the remote. The id from that post is then used to fetch user identification bytes,
 * which are written back to the device. Both SyncTask factories run their work in runBlocking and
 * return Failed when the remote or the device is unavailable or when any exception is thrown,
 * logging the exception.
 */
package fi.velvotro.polarflow.data.deviceregistration

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceInfoProtoData as DeviceInfoData
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.remote.representation.protobuf.UserIds
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import userdata.UserAccount
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DeviceRegistrationSync(
    private val api: DeviceRegistrationApi,
    internal val dao: DeviceRegistrationDao,
    private val dev: DeviceRegistrationDev,
    private val user: UserAccount
) {
    /**
     * A non-successful response throws. Otherwise the body bytes are returned unchanged, after a
     * parse that throws if they are not a valid PbUserIdentifier.
     */
    private suspend fun getUserIdentificationFromRemote(previousDeviceId: String): ByteArray {
        val response = api.getUserIdProto(user.userId, previousDeviceId)
        if (!ResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting user identification proto from remote: $response")
        }
        // Parsed only to validate the received payload.
        UserIds.PbUserIdentifier.parseFrom(response.body()!!.toByteArray())
        return response.body()!!.toByteArray()
    }

    /**
     * Wraps the raw bytes read from the device so they can be sent as a request body.
     */
    private suspend fun loadDeviceInfoFromDevice(): DeviceInfoData {
        val bytes = dev.loadDeviceInfoProtoData()
        return DeviceInfoData(bytes)
    }

    /**
     * Posts the given device info data to the remote and returns the id from the response if it's
     * present or the given device id otherwise.
     */
    private suspend fun postDeviceInfoToRemote(
        deviceInfoData: DeviceInfoData,
        deviceId: String
    ): String {
        val response = api.postDeviceInfoProto(
            user.userId,
            ResponseChecker.createRequestBody(deviceInfoData)
        )
        if (!response.isSuccessful) {
            throw RemoteErrorInRequestException("Error when posting device info proto to remote: $response")
        }
        // For a body with id 42 this returns "42"; a missing body or id falls back to deviceId.
        return response.body()?.id?.toString() ?: deviceId
    }

    /**
     * Delegates to DeviceSecureIdentificationRegistrationSync and returns its result as is.
     */
    internal suspend fun syncDeviceSecureIdentification(deviceId: String): SyncTaskResult =
        DeviceSecureIdentificationRegistrationSync(api, dev, user.userId, deviceId).sync()

    fun createDeviceRegistrationSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return runBlocking {
                    try {
                        // Both isRemoteAvailable and deviceAvailable must be true; otherwise the
                        // task fails without touching the device or the remote.
                        if (isRemoteAvailable && deviceAvailable) {
                            sync(deviceId)
                        } else {
                            return@runBlocking SyncTaskResult.Failed
                        }
                    } catch (e: Exception) {
                        AppLogger.error(
                            name,
                            "Logging unexpected event from device registration sync.",
                            e
                        )
                        return@runBlocking SyncTaskResult.Failed
                    }
                    // Reached only after sync finished without throwing, since sync returns no
                    // result to pass on.
                    return@runBlocking SyncTaskResult.Success(false, false)
                }
            }

            override fun getName(): String = "DeviceRegistrationSyncTask"
        }
    }

    fun createDeviceSecureIdentificationSyncTask(deviceId: String): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return runBlocking {
                    try {
                        // A device without support counts as a successful no-op, and this check
                        // runs before the availability check.
                        if (!dao.isSecureDeviceIdentificationSupportedByDevice(deviceId)) {
                            return@runBlocking SyncTaskResult.Success(false, false)
                        }

                        if (isRemoteAvailable && deviceAvailable) {
                            // The try is the lambda's last expression, so the result of this call
                            // becomes the task result.
                            syncDeviceSecureIdentification(deviceId)
                        } else {
                            return@runBlocking SyncTaskResult.Failed
                        }
                    } catch (e: Exception) {
                        AppLogger.error(
                            name,
                            "Logging unexpected event from device secure identification sync.",
                            e
                        )
                        return@runBlocking SyncTaskResult.Failed
                    }
                }
            }

            override fun getName(): String = "DeviceSecureIdentificationSyncTask"
        }
    }

    /**
     * Full sync runs only the registration task, not the secure identification task.
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask =
        createDeviceRegistrationSyncTask(deviceId)

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Date-ranged remote sync is not offered, so every call throws.
        throw UnsupportedOperationException("Unsupported SyncTask for Device registration!")
    }

    /**
     * The steps run in order because each needs the previous result. A throw at any step stops the
     * rest, so nothing is written to the device unless both remote calls succeed.
     */
    suspend fun sync(deviceId: String) {
        val deviceInfoData = loadDeviceInfoFromDevice()

        val previousDeviceId = postDeviceInfoToRemote(deviceInfoData, deviceId)

        val userIdentificationProtoData = getUserIdentificationFromRemote(previousDeviceId)
        dev.writeUserIdentifierProtoData(userIdentificationProtoData)
    }
}
