/*
 * Keeps the current user's preferences proto bytes in the local database for the data
 * synchronizer, and records the device language once preferences have reached the device. Every
 * read and write is keyed only by CurrentUserProvider's userId, so getReferences yields at most
 * one reference and get ignores the reference it is passed. Delete is refused, and save parses the
 * incoming bytes before storing them again.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.data.userpreferences_data.parseToPreferences
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPreferencesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.getEmptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData

class UserPreferencesDatabaseAccessor(
    private val dao: UserPreferencesDao,
    private val deviceDao: DeviceDao,
    private val userProvider: CurrentUserProvider,
    private val currentDeviceProvider: CurrentDeviceProvider
) : DataSynchronizerStore, UserPreferencesDeviceUpdatedCallback {

    /**
     * Read from the DAO on each call, with no copy cached between get, getReferences and save.
     */
    private suspend fun getUserPreferences(): ByteArray = dao.getPreferencesProto(userProvider.userId)

    override suspend fun delete(dataReference: DataReference) {
        // Always throws, so the synchronizer cannot remove the stored preferences through this
        // store.
        throw SyncIllegalOperationException("UserPreferences does not support delete from database!")
    }

    override suspend fun get(dataReference: DataReference): ProtoData {
        // The bytes are wrapped without parsing, so get passes on a blob that getReferences would
        // reject as unparsable.
        val preferencesData = UserPreferencesProtoData(getUserPreferences())
        return ProtoData(listOf(preferencesData))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            val preferencesBytes = getUserPreferences()
            val preferencesProto = preferencesBytes.parseToPreferences()
            listOf(UserPreferencesDataReference(preferencesProto))
        } catch (exception: InvalidProtocolBufferException) {
            Logger.warn(TAG, "Error getting preferences references, parse error: ", exception)
            emptyList()
        }
    }

    override suspend fun save(dataReference: DataReference, data: ProtoData): ProtoData {
        try {
            // Only an exact UserPreferencesProtoData entry is accepted
            val preferencesProtoData =
                data.protos.firstOrNull { it::class.java == UserPreferencesProtoData::class.java }
                    ?: throw NoSuchElementException(
                        "Could not find ${UserPreferencesProtoData::class} Content: ${data.protos}"
                    )
            val preferencesBytes = preferencesProtoData.bytes
            // Parsing before storing keeps bytes that do not parse out of the database; that parse
            // exception is not caught and leaves save.
            val preferencesProto = preferencesBytes.parseToPreferences()
            dao.savePreferences(userProvider.userId, preferencesProto.toByteArray())
        } catch (noSuchElementException: NoSuchElementException) {
            // A missing preferences entry is the only failure translated here, and it becomes
            // DatabaseIllegalStateException.
            throw DatabaseIllegalStateException("Saving preferences to database failed due to NoSuchElementException")
        }

        // Nothing is echoed back to the caller after a successful save.
        return getEmptyProtoData()
    }

    override suspend fun userPreferencesUpdatedToDevice(preferencesData: UserPreferencesData) {
        // The language is written for whichever device currentDeviceProvider reports at this
        // moment.
        deviceDao.setCurrentLanguage(currentDeviceProvider.get().uuid, preferencesData.language)
    }

    companion object {
        private const val TAG: String = "UserPreferencesDatabaseAccessor"
    }
}
