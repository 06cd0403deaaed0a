/*
 * Runs a secure identification exchange between a remote service and the connected device. sync
 * first checks that the device has a public key. It then fetches a verification token from the
 * remote and writes a JSON payload holding the device ID and token to the device. Next it reads
 * back the device's signed data, Base64-encodes it and posts it with the token to the remote. The
 * steps must run in this order, because the device signs what was written. Remote failures throw
 * RemoteErrorInRequestException instead of returning Failed.
 */
package fi.velvotro.polarflow.data.deviceregistration

import android.util.Base64
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import app.sync.ApiResponseChecker as ResponseChecker
import retrofit2.Response
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DeviceSecureIdentificationRegistrationSync internal constructor(
    private val api: DeviceRegistrationApi,
    private val dev: DeviceRegistrationDev,
    private val userId: Long,
    private val deviceId: String
) {

    private suspend fun getTokenFromRemote(): String {
        val response: Response<DeviceSecureIdentificationRegisterToken> =
            api.getSecureDeviceIdentificationToken(userId)
        if (!ResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting device secure identification token from remote: $response")
        } else {
            // The body is asserted non-null after the success check, so a successful response with
            // no body throws NullPointerException.
            return response.body()!!.token
        }
    }

    private suspend fun postSignedDataToRemote(token: String, signature: String) {
        val signedData: DeviceSecureIdentificationSignedData =
            DeviceSecureIdentificationSignedData(deviceId, token, signature)
        val response: Response<Unit> = api.postSignedIdentificationData(userId, signedData)
        // Only status 201 counts as success here, so other 2xx codes such as 200 still throw.
        if (response.code() != 201) {
            throw RemoteErrorInRequestException("Error when posting device secure identification signed data to remote: $response")
        }
    }

    private suspend fun readSignedDataFromDevice(): String {
        var signedData: ByteArray = dev.loadSignedIdentificationData()
        // NO_WRAP keeps the encoded signature on a single line with no inserted line breaks.
        return Base64.encodeToString(signedData, Base64.NO_WRAP)
    }

    private suspend fun writeTokenToDevice(token: String) {
        // JSON payload for the device to sign
        var tokenString: String = "{\"deviceId\":\"" + deviceId + "\",\"verificationToken\":\"" + token + "\"}"
        dev.writeSecureIdentification(tokenString.toByteArray())
    }

    suspend fun sync(): SyncTaskResult {
        // Without a public key the result is Failed and the remote is never contacted.
        if (!dev.isPublicKeyFound()) {
            return SyncTaskResult.Failed
        }

        val token: String = getTokenFromRemote()
        writeTokenToDevice(token)
        val signedData: String = readSignedDataFromDevice()
        postSignedDataToRemote(token, signedData)
        return SyncTaskResult.Success(false, false)
    }
}
