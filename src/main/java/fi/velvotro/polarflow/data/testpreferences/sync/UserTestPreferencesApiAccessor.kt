/*
 * Acts as the remote store of a data synchronizer for a user's test preferences, backed by one
 * POST endpoint. getReferences posts a default proto and wraps the server's reply in a single
 * reference; get posts that reference's proto and returns the reply as bytes; save parses incoming
 * bytes, posts them and returns the reply. Failures are rewrapped as remote sync exceptions, and
 * deletion is refused.
 */
package fi.velvotro.polarflow.data.testpreferences.sync

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesApi
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserTestPreferencesProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.remote.representation.protobuf.UserTestPreferences.PbUserTestPreferences

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class UserTestPreferencesApiAccessor(
    private val api: UserTestPreferencesApi,
    private val user: CurrentUserProvider
) : DataSynchronizerStore {

    /**
     * Gets the user test preferences from remote. The proto to put to remote is either
     * a newly constructed object if userTestPreferencesReference is null or
     * userTestPreferencesReference's testPreferencesProto.
     */
    private suspend fun getUserTestPreferences(userTestPreferencesReference: UserTestPreferencesDataReference?):
        PbUserTestPreferences {
        try {
            // The default stamps last-modified with the current time and the orthostatic reset
            // with LocalDateTime(0L), the epoch instant in the default time zone.
            val testPreferencesProto =
                userTestPreferencesReference?.testPreferencesProto
                    ?: PbUserTestPreferences.newBuilder()
                        .setLastModified(DateTimeUtils.getSystemDateTime(DateTime.now()))
                        .setOrthostaticTestReset(DateTimeUtils.getLocalDateTime(LocalDateTime(0L)))
                        .build()
            // The POST response is what gets returned, so even a read sends preferences to the
            // server.
            return api.postUserTestPreferences(user.getUserId(), testPreferencesProto)
        } catch (e: Exception) {
            // Any exception is rewrapped, with the original attached through initCause.
            throw RemoteErrorInRequestException("Error retrieving user test preferences from remote").initCause(e)
        }
    }

    override suspend fun delete(reference: DataReference) {
        // Always throws; deletions must not be routed to this store.
        throw UnsupportedOperationException("Deleting remote user test preferences is not supported")
    }

    override suspend fun get(reference: DataReference): ProtoData {
        // Any other reference type throws ClassCastException here, outside the rewrapping done in
        // getUserTestPreferences.
        val userTestPreferencesReference = reference as UserTestPreferencesDataReference
        val testPreferencesProto = getUserTestPreferences(userTestPreferencesReference)
        val testPreferencesData = UserTestPreferencesProtoData(testPreferencesProto.toByteArray())
        return ProtoData(listOf(testPreferencesData))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            // Passing null makes the server receive the default proto.
            val testPreferencesProto = getUserTestPreferences(null)
            // Exactly one reference is produced, carrying the server's reply.
            listOf(UserTestPreferencesDataReference(testPreferencesProto))
        } catch (e: InvalidProtocolBufferException) {
            Logger.warn("UserTestPreferencesApiAccessor", "Error getting user test preferences references", e)
            emptyList()
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // Matches the exact class, so subclasses are skipped; when nothing matches, the
            // exception message lists the protos that were present.
            val userTestPreferencesProtoData =
                data.protos.firstOrNull { it.javaClass == UserTestPreferencesProtoData::class.java }
                    ?: throw NoSuchElementException("Could not find ${UserTestPreferencesProtoData::class} Content: ${data.protos}")

            // Bytes that are not a valid proto throw InvalidProtocolBufferException, which the
            // catch below rewraps.
            val testPreferencesProto = PbUserTestPreferences.parseFrom(userTestPreferencesProtoData.bytes)
            val resultProto = api.postUserTestPreferences(user.getUserId(), testPreferencesProto)
            val resultProtoData = UserTestPreferencesProtoData(resultProto.toByteArray())
            return ProtoData(listOf(resultProtoData))
        } catch (e: Exception) {
            // Missing data, parse errors and request failures all surface as
            // RemoteInvalidDataException.
            throw RemoteInvalidDataException("Saving test preferences to remote failed").initCause(e)
        }
    }
}
