/*
 * Keeps the current user's test preferences as raw serialized protobuf bytes in the DAO and
 * exposes them as a DataSynchronizerStore. Every DAO read and write is keyed by
 * userProvider.userId, so each user has at most one record. getReferences parses the bytes to
 * build a reference, get passes the bytes through untouched, save stores the first matching proto
 * entry, and delete is always rejected.
 */
package fi.velvotro.polarflow.data.testpreferences.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserTestPreferencesProtoData
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.UserTestPreferences

private const val TAG = "UserTestPreferencesDaoAccessor"

class UserTestPreferencesDaoAccessor(
    private val dao: UserTestPreferencesDao,
    private val userProvider: CurrentUserProvider
) : DataSynchronizerStore {

    /**
     * Returns zero or one reference: an empty list when nothing is stored, otherwise a single
     * reference whose lastModified comes from the parsed proto.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            val protoData = dao.getUserTestPreferencesProto(userProvider.userId)
            if (protoData == null) emptyList()
            else {
                val pbPrefs = UserTestPreferences.PbUserTestPreferences.parseFrom(protoData)
                listOf(UserTestPreferencesDataReference(pbPrefs))
            }
        } catch (e: Exception) {
            // Unreadable local data is logged and reported as having no references
            Logger.warn(TAG, "Error getting user test preferences references", e)
            emptyList()
        }
    }

    /**
     * The reference argument is not consulted, and the stored bytes are wrapped without parsing,
     * so an empty ProtoData means nothing is stored for this user.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        val protoData = dao.getUserTestPreferencesProto(userProvider.userId)

        return if (protoData != null) {
            ProtoData(listOf(UserTestPreferencesProtoData(protoData)))
        } else {
            ProtoData(emptyList())
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Matches on the exact class, so subtypes are not accepted and other entries are ignored;
        // a missing entry throws before anything is written.
        val pbData: PolarDomainData = data.protos.firstOrNull { it.javaClass == UserTestPreferencesProtoData::class.java }
            ?: throw NoSuchElementException("Could not find ${UserTestPreferencesProtoData::class} Content: ${data.protos}")

        dao.saveUserTestPreferencesProto(userProvider.userId, pbData.bytes)
        // Returns the input unchanged rather than re-reading what the DAO stored.
        return data
    }

    override suspend fun delete(reference: DataReference) {
        throw SyncIllegalOperationException("Deleting user test preferences from local DB is not supported")
    }
}
