/*
 * Adapts the user test preferences stored on the device to the DataSynchronizerStore contract, so
 * the sync engine can read, write and list them. get and getReferences each read the stored bytes
 * from dev. get passes them on as raw proto data, while getReferences parses them to build a
 * single reference. save writes the bytes of a UserTestPreferencesProtoData back through dev, and
 * delete is refused. No state is kept between calls, so each call queries dev afresh.
 */
package fi.velvotro.polarflow.data.testpreferences.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.testpreferences.device.UserTestPreferencesDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserTestPreferencesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.SyncIllegalOperationException
import fi.velvotro.remote.representation.protobuf.UserTestPreferences

class UserTestPreferencesdeviceaccessor(
    private val dev: UserTestPreferencesDev
) : DataSynchronizerStore {
    /**
     * Wraps the device bytes in a one-element ProtoData, or returns emptyProtoData when dev
     * returns null; the reference argument is not consulted.
     */
    override suspend fun get(reference: DataReference): ProtoData {
        val userTestPreferencesData = dev.getUserTestPreferences()
        return if (userTestPreferencesData != null) {
            ProtoData(listOf(UserTestPreferencesProtoData(userTestPreferencesData)))
        } else {
            emptyProtoData
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Matches on the exact runtime class, so a subclass of UserTestPreferencesProtoData would
        // not be found; only the first match is written and any other protos are ignored.
        val domainData = data.protos.find { it.javaClass == UserTestPreferencesProtoData::class.java }
            ?: throw NoSuchElementException("Could not find ${UserTestPreferencesProtoData::class} Content: ${data.protos}")
        dev.writeUserTestPreferences(domainData.bytes)
        // The written data is not echoed back; callers receive emptyProtoData on success.
        return emptyProtoData
    }

    override suspend fun delete(reference: DataReference) {
        // Every call throws, so deletions must not be routed to this store.
        throw SyncIllegalOperationException("Deleting user test preferences from device not supported")
    }

    /**
     * Returns at most one reference; a read failure (outer catch) or a parse failure (inner catch)
     * is logged and turned into an empty list, so callers cannot tell an error apart from no
     * stored preferences.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            val userTestPreferencesData = dev.getUserTestPreferences()

            return try {
                // Null from dev means nothing is stored, which yields no references rather than an
                // error.
                if (userTestPreferencesData == null) {
                    return emptyList()
                } else {
                    listOf(
                        UserTestPreferencesDataReference(
                            UserTestPreferences.PbUserTestPreferences
                                .parseFrom(userTestPreferencesData)
                        )
                    )
                }
            } catch (ex: Exception) {
                Logger.warn(
                    "UserTestPreferencesdeviceaccessor",
                    "Error getting user test preferences references",
                    ex
                )
                emptyList()
            }
        } catch (ex: Exception) {
            Logger.warn(
                "UserTestPreferencesdeviceaccessor",
                "Error getting user test preferences references",
                ex
            )
            return emptyList()
        }
    }
}
