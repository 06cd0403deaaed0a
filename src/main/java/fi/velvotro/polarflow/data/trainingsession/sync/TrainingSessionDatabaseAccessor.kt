/*
 * Stores and reads training sessions for a data synchronizer through a DAO, and turns DAO failures
 * into database exceptions. Each successful delete and each save publishes the affected reference
 * on a state flow, so observers can react to changed sessions. Saving first writes the session
 * proto and its exercises. It then writes every other content by its type, and builds the result
 * either from what was stored or, when an identifier was written, by reading the session back
 * through get.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference as NoReference
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData as SyncTrainingSessionTarget
import fi.velvotro.polarflow.sync.synhronizer.SyncContent
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData as IdFile
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.util.AppLogger

import java.util.NoSuchElementException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TrainingSessionDatabaseAccessor(private val dao: TrainingSessionDao) : SyncAccessor {

    /**
     * Starts at NoReference. Because it is a StateFlow, emitting a reference equal to the current
     * value does not notify collectors again.
     */
    private val referenceUpdated = MutableStateFlow<SyncItem>(NoReference)

    override suspend fun delete(item: SyncItem) {
        try {
            // The session is matched by its date-time and by its lastModified value read in UTC.
            // The reference is published only when the DAO reports that a deletion happened.
            if (dao.deleteTrainingSession(item.dateTime, DateTime(item.lastModified, DateTimeZone.UTC))) {
                referenceUpdated.emit(item)
            }
        } catch (exception: Exception) {
            // Any failure, including one from the emit, reaches the caller as
            // DatabaseIllegalStateException.
            throw DatabaseIllegalStateException("Error when deleting training session$item from database: $exception")
        }
    }

    override suspend fun get(item: SyncItem): SyncResult {
        return try {
            val result = dao.getTrainingSession(item.dateTime)
            // EmptyRecord means nothing is stored. The NoSuchElementException thrown here is
            // caught just below, so the caller sees a DatabaseIllegalStateException either way.
            if (result == EmptyRecord) {
                throw NoSuchElementException("Error when getting training session $item from database, content is empty!")
            }
            return result
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException("Error when getting training session $item from database: $exception")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<SyncItem> {
        return try {
            dao.getTrainingSessionReferences(parameters.dateTime)
        } catch (exception: Exception) {
            throw DatabaseIllegalStateException(
                    "Error when getting Training session reference data from database. Reference params: $parameters. Cause: $exception"
            )
        }
    }

    val updatedReferences: StateFlow<SyncItem>
        get() = referenceUpdated.asStateFlow()

    override suspend fun save(item: SyncItem, syncResult: SyncResult): SyncResult {

        // An empty result carries no downloaded content. Only a remote reference is persisted in
        // that case, and the caller still gets EmptyRecord.
        if (syncResult == EmptyRecord) {
            if (item is TrainingSessionRemoteReference) {
                dao.saveTrainingSessionRemoteReference(item)
                referenceUpdated.emit(item)
            }
            return EmptyRecord
        }

        // A missing session proto is only logged, leaving sessionFile null, so the other contents
        // are still saved. An InvalidProtocolBufferException from writing the proto or its
        // exercises is not caught here and ends the save.
        val sessionFile = try {
            val sessionFile = syncResult.contents.find { it::class == SessionFile::class }
                    ?: throw NoSuchElementException("Could not find ${SessionFile::class} Content: ${syncResult.contents}")
            saveAndValidateTrainingSessionData((sessionFile as SessionFile), item.dateTime)
        } catch (exception: NoSuchElementException) {
            AppLogger.w("TrainingSessionDatabaseAccessor", "No training session proto included in $item save. $exception")
            null
        }

        val audit = mutableListOf<SyncContent>()
        // Decides further down whether the result is built locally or read back from the database.
        var containsIdentifier = false
        // SessionFile entries are skipped in this loop because they were already written above.
        // Types with no branch are only logged.
        syncResult.contents.forEach { content ->
            when (content) {
                is IdFile -> {
                    // Unlike the other content types, a failing identifier aborts the whole save.
                    // Invalid protobuf data becomes DatabaseInvalidDataException, and any other
                    // error becomes DatabaseIllegalStateException. The session proto written
                    // earlier is not rolled back.
                    try {
                        dao.saveIdentifierProto(item.dateTime, content.data)
                        containsIdentifier = true
                        audit.add(content)
                    } catch (exception: InvalidProtocolBufferException) {
                        throw DatabaseInvalidDataException("Error when saving identifier for $item : $exception")
                    } catch (exception: Exception) {
                        throw DatabaseIllegalStateException("Error when saving identifier for $item : $exception")
                    }
                }
                is PhysDataFile -> {
                    // A failure is only logged and the content stays out of audit, so the returned
                    // result leaves it out.
                    try {
                        dao.saveUserPhysicalInformationProto(item.dateTime, content.data)
                        audit.add(content)
                    } catch (exception: InvalidProtocolBufferException) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving user physical information for $item : $exception")
                    } catch (exception: Exception) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving user physical information for $item : $exception")
                    }
                }
                is GenericPeriodProto -> {
                    // Follows the same log-and-skip rule as the physical information branch.
                    try {
                        dao.saveGenericPeriodProto(item.dateTime, content.data)
                        audit.add(content)
                    } catch (exception: InvalidProtocolBufferException) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving generic period proto for $item : $exception")
                    } catch (exception: Exception) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving generic period proto for $item : $exception")
                    }
                }
                is SyncTrainingSessionTarget -> {
                    // Follows the same log-and-skip rule. A failed target is missing from the
                    // result, but the save still succeeds.
                    try {
                        dao.saveTrainingSessionTargetProto(item.dateTime, content.data)
                        audit.add(content)
                    } catch (exception: InvalidProtocolBufferException) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving training session target for $item : $exception")
                    } catch (exception: Exception) {
                        AppLogger.e("TrainingSessionDatabaseAccessor", "Error when saving training session target for $item : $exception")
                    }
                }
                is SessionFile -> {
                }
                else -> {
                    AppLogger.w("TrainingSessionDatabaseAccessor", "Not handling ${content.javaClass.simpleName}")
                }
            }
        }
        // Published even when no session proto was present or some contents failed to save.
        referenceUpdated.emit(item)
        // When an identifier was saved, the stored session is read back from the database
        return if (sessionFile == null) {
            // With no session proto the caller gets EmptyRecord, even if identifier or other
            // contents were stored.
            EmptyRecord
        } else if (!containsIdentifier) {
            // Lists the validated session first, followed by the contents that saved successfully.
            // For example, a session with physical information and a failing target yields two
            // entries.
            SyncResult(listOf(sessionFile) + audit)
        } else {
            get(item)
        }
    }

    /**
     * Writes the raw proto, then each exercise under its zero-based position, so three exercises
     * go to indices 0, 1 and 2. The returned SessionFile keeps the original data but swaps in the
     * exercises that the DAO returned.
     */
    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveAndValidateTrainingSessionData(proto: SessionFile, dateTime: DateTime): SessionFile {

        dao.saveTrainingSessionProto(dateTime, proto.data)
        return SessionFile(
                proto.data,
                proto.exercises.mapIndexed { index, exercise ->
                    dao.saveAndValidateExercise(
                            dateTime,
                            index,
                            exercise
                    )
                }
        )
    }
}
