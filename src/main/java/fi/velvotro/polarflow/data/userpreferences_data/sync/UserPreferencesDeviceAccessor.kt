/*
 * Exposes user preferences stored on a device as a sync store, and caches the raw protobuf bytes
 * last read from the device. getReferences clears that cache and reads again, so a later get
 * reuses those bytes without another device read. save merges the received preferences with what
 * the device holds, writes the result, clears the cache and reports the written preferences to an
 * optional callback. Delete is refused.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidStateException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.userpreferences_data.mergeLocalizationPreferences
import fi.velvotro.polarflow.data.userpreferences_data.parseToPreferences
import fi.velvotro.polarflow.data.userpreferences_data.toUserPreferencesData
import fi.velvotro.polarflow.data.userpreferences_data.device.UserPreferencesDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPreferencesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.Preferences

class UserPreferencesDeviceAccessor(private val dev: UserPreferencesDev) :
    DataSynchronizerStore {
    /**
     * Null means the next read goes to the device; a null device result is never stored, so it is
     * fetched again on the next call.
     */
    private var userPreferencesProtoBytesCache: ByteArray? = null
    private var deviceUpdatedCallback: UserPreferencesDeviceUpdatedCallback? = null

    // Reads the preferences from the device only when nothing is cached
    private suspend fun getUserPreferences() =
        userPreferencesProtoBytesCache
            ?: dev.getFromDevice().also { userPreferencesProtoBytesCache = it }

    /**
     * Always throws, whatever reference is given.
     */
    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("UserPreferences does not support delete from device!")
    }

    /**
     * Wraps the cached or freshly read bytes, unparsed, as one UserPreferencesProtoData, or
     * returns an empty ProtoData when the device gives null.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        val data = getUserPreferences()
            ?.let { listOf(UserPreferencesProtoData(it)) }
            ?: run {
                Logger.warn("UserPreferencesDeviceAccessor", "Error getting preferences from device, null returned")
                emptyList<PolarDomainData>()
            }
        return ProtoData(data)
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        // Dropping the cache forces a fresh device read, so each round of references starts from
        // what the device holds now.
        userPreferencesProtoBytesCache = null
        val preferences: Preferences.PbGeneralPreferences = getUserPreferences()
            ?.let {
                // Bytes that cannot be parsed yield no references instead of an error, and they
                // stay cached.
                try {
                    it.parseToPreferences()
                } catch (err: InvalidProtocolBufferException) {
                    Logger.warn("UserPreferencesDeviceAccessor", "Error getting preferences references, parse error: ", err)
                    return emptyList()
                }
            } ?: return emptyList()
        return listOf(UserPreferencesDataReference(preferences))
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        return try {
            val receivedProto = data.protos
                .find { it.javaClass == UserPreferencesProtoData::class.java }
                ?.bytes
                ?: throw NoSuchElementException(
                    "Could not find ${UserPreferencesProtoData::class} Content: ${data.protos}"
                )

            val newPreferences = getUserPreferences()
                ?.let {
                    val receivedPrefs = receivedProto.parseToPreferences()
                    val existingPrefs = it.parseToPreferences()
                    // If the merge returns null, the received preferences are used unchanged; with
                    // no device data they are used as they are; parse errors here are not caught
                    // by this method.
                    receivedPrefs.mergeLocalizationPreferences(existingPrefs)
                        ?: receivedProto.parseToPreferences()
                }
                ?: receivedProto.parseToPreferences()

            // Cleared before writing so that the next read fetches what the device now holds, not
            // the old bytes.
            userPreferencesProtoBytesCache = null

            dev.writeToDevice(newPreferences.toByteArray())

            // Notify the callback of the preferences written to the device
            deviceUpdatedCallback?.userPreferencesUpdatedToDevice(
                newPreferences.toUserPreferencesData()
            )

            emptyProtoData
        } catch (e: NoSuchElementException) {
            // Only the missing-proto case is converted; other exceptions pass through unchanged.
            throw DeviceInvalidStateException("Saving preferences to device failed due to NoSuchElementException")
        }
    }

    /**
     * Holds one callback at a time; passing null removes it.
     */
    fun setCallBack(deviceUpdatedCallback: UserPreferencesDeviceUpdatedCallback?) {
        this.deviceUpdatedCallback = deviceUpdatedCallback
    }
}
