/*
 * Reads and writes a user's general preferences on a remote API as a DataSynchronizerStore,
 * keeping the last fetched preference bytes in memory. getReferences clears that cache and fetches
 * fresh data, then get reuses the cached bytes or fetches them again if the cache is empty. save
 * also clears the cache, uploads the first UserPreferencesProtoData it finds and returns the
 * server's reply as new proto data. deviceId must be assigned before any of these calls, and
 * delete is not supported.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesApi
import fi.velvotro.polarflow.data.userpreferences_data.parseToPreferences
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPreferencesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.Preferences
import app.sync.ApiResponseChecker as ResponseChecker

private const val LOG_TAG = "UserPreferencesRemoteAccessor"

class UserPreferencesRemoteAccessor(
    private val api: UserPreferencesApi,
    private val userProvider: CurrentUserProvider
) : DataSynchronizerStore {

    /**
     * Must be assigned before get, getReferences or save run, because each of them reads it and
     * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    internal lateinit var deviceId: String

    /**
     * Set only from a successful, valid, non-null response, so a not-found result is never cached
     * and is fetched again on the next call.
     */
    private var userPreferencesProtoBytesCache: ByteArray? = null

    /**
     * Returns the cached bytes when present. Otherwise it queries the remote: a failed request
     * throws RemoteErrorInRequestException, while a successful response that is invalid or has a
     * null body yields an empty array.
     */
    private suspend fun getUserPreferences(): ByteArray {
        if (userPreferencesProtoBytesCache == null) {
            val preferencesResponse = api.getPreferences(userProvider.userId, mapDeviceIdToRemote(deviceId))
            if (preferencesResponse.isSuccessful) {
                if (ResponseChecker.isValid(preferencesResponse)) {
                    Logger.info(LOG_TAG, "User preferences found from remote")
                    val userPreferencesProto = preferencesResponse.body() as Preferences.PbGeneralPreferences?
                    if (userPreferencesProto != null) {
                        userPreferencesProtoBytesCache = userPreferencesProto.toByteArray()
                        return userPreferencesProto.toByteArray()
                    }
                }
                Logger.info(LOG_TAG, "User preferences not found from remote")
                return ByteArray(0)
            } else {
                throw RemoteErrorInRequestException("Error when getting user preferences from remote: $preferencesResponse")
            }
        } else {
            return userPreferencesProtoBytesCache!!
        }
    }

    /**
     * Sends no device to the remote for null, empty or "no_device", for example "no_device" gives
     * null while "watch1" is passed through unchanged.
     */
    private fun mapDeviceIdToRemote(deviceId: String?): String? {
        return if (deviceId == null || deviceId.isEmpty() || deviceId == "no_device") {
            null
        } else {
            deviceId
        }
    }

    /**
     * Always throws, whatever the reference.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("UserPreferences does not support delete from remote!")
    }

    /**
     * Ignores the reference. Empty bytes mean nothing was found and map to emptyProtoData, and any
     * exception, including RemoteErrorInRequestException, is rethrown as
     * RemoteInvalidStateException.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        return try {
            val userPreferencesProto = getUserPreferences()
            if (userPreferencesProto.isNotEmpty()) {
                ProtoData(listOf(UserPreferencesProtoData(userPreferencesProto)))
            } else {
                emptyProtoData
            }
        } catch (ex: Exception) {
            throw RemoteInvalidStateException("Error when fetching user preferences $ex")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        userPreferencesProtoBytesCache = null // Clear the cache so preferences are fetched from remote
        return try {
            // Only parse failures are caught and turned into an empty list, so request errors from
            // getUserPreferences propagate to the caller.
            val userPreferencesProto = getUserPreferences().parseToPreferences()
            listOf(UserPreferencesDataReference(userPreferencesProto))
        } catch (ex: InvalidProtocolBufferException) {
            Logger.warn(LOG_TAG, "Error getting preferences references, parse error: ", ex)
            emptyList<DataReference>()
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        return try {
            userPreferencesProtoBytesCache = null // Clear the cache when saving new data

            // Matches on the exact runtime class, so a subclass of UserPreferencesProtoData would
            // not be picked.
            val userPreferencesProto = data.protos.firstOrNull {
                it::class.java == UserPreferencesProtoData::class.java
            } ?: throw NoSuchElementException("Could not find ${UserPreferencesProtoData::class} Content: ${data.protos}")
            val result = api.updatePreferences(userProvider.userId, mapDeviceIdToRemote(deviceId), userPreferencesProto.bytes.parseToPreferences())
            // Wraps what the API returned rather than the input. The cache stays cleared, so the
            // next get fetches again.
            ProtoData(listOf(UserPreferencesProtoData(result.toByteArray())))
        } catch (ex: NoSuchElementException) {
            throw RemoteInvalidDataException("Saving preferences to remote failed due to NoSuchElementException")
        } catch (ex: InvalidProtocolBufferException) {
            throw RemoteInvalidDataException("Saving preferences to remote failed due to InvalidProtocolBufferException")
        }
    }
}
