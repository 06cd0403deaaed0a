/*
 * Stores and reads training session data for a data synchronizer on top of TrainingSessionDao. In
 * delete, get and getReferences, any DAO failure is rewrapped as DatabaseIllegalStateException.
 * save splits the incoming ProtoData by proto type: it persists the training session proto and its
 * exercises first, then the identifier, user physical information, generic period and target
 * protos. A delete for which the DAO returns true, and every save that passes the per-type loop,
 * push the reference into a state flow that callers observe through getUpdatedReferences. When an
 * identifier is saved, save reads the stored session back through get instead of returning the
 * incoming data.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.EmptyReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseInvalidDataException
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TrainingSessionDatabaseAccessor(private val dao: TrainingSessionDao) : DataSynchronizerStore {

    /**
     * Holds the most recently changed reference and starts as EmptyReference; as a StateFlow it
     * skips an emit equal to the current value, so saving the same reference twice in a row
     * notifies collectors once.
     */
    private val referenceUpdated = MutableStateFlow<DataReference>(EmptyReference)

    override suspend fun delete(reference: DataReference) {
        try {
            // lastModified is turned into a UTC DateTime for the DAO, and observers are notified
            // only when the DAO returns true.
            if (dao.deleteTrainingSession(reference.dateTime, DateTime(reference.lastModified, DateTimeZone.UTC))) {
                referenceUpdated.emit(reference)
            }
        } catch (e: Exception) {
            // Any exception, including one from emit, is wrapped; the cause survives only as text
            // in the message.
            throw DatabaseIllegalStateException("Error when deleting training session$reference from database: $e")
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        try {
            val protoData = dao.getTrainingSession(reference.dateTime)
            if (protoData != emptyProtoData) {
                return protoData
            } else {
                // This is thrown inside the try, so the catch below rewraps it and callers see
                // DatabaseIllegalStateException for empty content too.
                throw NoSuchElementException("Error when getting training session $reference from database, content is empty!")
            }
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when getting training session $reference from database: $e")
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // Only parameters.since narrows the query; the DAO builds the reference list.
            return dao.getTrainingSessionReferences(parameters.since)
        } catch (e: Exception) {
            throw DatabaseIllegalStateException("Error when getting Training session reference data from database. Reference params: $parameters. Cause: $e")
        }
    }

    /**
     * Read-only view, so only this class can emit.
     */
    fun getUpdatedReferences(): StateFlow<DataReference> =
            referenceUpdated.asStateFlow()

    @Suppress("TooGenericExceptionCaught")
    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Empty data means a reference-only save: only a TrainingSessionRemoteReference is stored
        // and announced, while other references are ignored, and empty data is returned either
        // way.
        if (data == emptyProtoData) {
            if (reference is TrainingSessionRemoteReference) {
                dao.saveTrainingSessionRemoteReference(reference)
                referenceUpdated.emit(reference)
            }
            return emptyProtoData
        }

        // The class match is exact (javaClass ==), so a subclass is not picked. A missing proto is
        // logged and yields null, but exceptions from saveAndValidateTrainingSessionData propagate
        // out of save.
        val trainingSessionData: TrainingSessionProtoData? = try {
            val trainingSessionProtoData = data.protos.find { proto ->
                proto.javaClass == TrainingSessionProtoData::class.java
            } ?: throw NoSuchElementException("Could not find ${TrainingSessionProtoData::class} Content: ${data.protos}")
            saveAndValidateTrainingSessionData(trainingSessionProtoData as TrainingSessionProtoData, reference.dateTime)
        } catch (e: NoSuchElementException) {
            Logger.verbose(TAG, "No training session proto included in $reference save. $e")
            null
        }

        // Collects the saved non-session protos so they can be appended to the returned data.
        val protoPostHandle: MutableList<PolarDomainData> = mutableListOf()
        var incomingDataContainedIdentifier = false
        data.protos.forEach { proto ->
            when (proto) {
                is IdentifierProtoData -> {
                    // Identifier failures abort the whole save, unlike the other proto types. A
                    // session saved above stays stored, and no update is emitted.
                    try {
                        dao.saveIdentifierProto(reference.dateTime, proto.bytes)
                        protoPostHandle.add(proto)
                        incomingDataContainedIdentifier = true
                    } catch (e: InvalidProtocolBufferException) {
                        throw DatabaseInvalidDataException("Error when saving identifier for $reference : $e")
                    } catch (e: Exception) {
                        throw DatabaseIllegalStateException("Error when saving identifier for $reference : $e")
                    }
                }
                is UserPhysicalInformationProtoData -> {
                    // Failures are only logged, and a failed proto is left out of protoPostHandle.
                    try {
                        dao.saveUserPhysicalInformationProto(reference.dateTime, proto.bytes)
                        protoPostHandle.add(proto)
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.warn(TAG, "Error when saving user physical information for $reference : $e")
                    } catch (e: Exception) {
                        Logger.warn(TAG, "Error when saving user physical information for $reference : $e")
                    }
                }
                is GenericPeriodProtoData -> {
                    try {
                        dao.saveGenericPeriodProto(reference.dateTime, proto.bytes)
                        protoPostHandle.add(proto)
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.warn(TAG, "Error when saving generic period proto for $reference : $e")
                    } catch (e: Exception) {
                        Logger.warn(TAG, "Error when saving generic period proto for $reference : $e")
                    }
                }
                is TrainingSessionTargetProtoData -> {
                    try {
                        dao.saveTrainingSessionTargetProto(reference.dateTime, proto.bytes)
                        protoPostHandle.add(proto)
                    } catch (e: InvalidProtocolBufferException) {
                        Logger.warn(TAG, "Error when saving training session target for $reference : $e")
                    } catch (e: Exception) {
                        Logger.warn(TAG, "Error when saving training session target for $reference : $e")
                    }
                }
                is TrainingSessionProtoData -> {
                }
                else -> Logger.verbose(TAG, "Not handling ${proto.javaClass.simpleName}")
            }
        }
        // Emitted after the loop even when no training session proto was found.
        referenceUpdated.emit(reference)
        if (trainingSessionData != null) {
            if (!incomingDataContainedIdentifier) {
                // Example: session plus target proto, no identifier, returns [session with
                // DAO-saved exercises, target]; a failed physical information proto would be
                // absent.
                return ProtoData(listOf(trainingSessionData) + protoPostHandle)
            }
            // An identifier was saved: return the stored session instead of the incoming data
            return get(reference)
        }

        // Without a session proto the result is empty, even if other protos were saved.
        return emptyProtoData
    }

    @Throws(InvalidProtocolBufferException::class)
    suspend fun saveAndValidateTrainingSessionData(trainingSessionData: TrainingSessionProtoData, dateTime: DateTime): TrainingSessionProtoData {
        // Session bytes are stored before the exercises; a failure in either propagates to the
        // caller.
        dao.saveTrainingSessionProto(dateTime, trainingSessionData.bytes)

        val exerciseContainers = trainingSessionData.exercises
        // Each exercise is saved under its list position, so three containers use indices 0, 1 and
        // 2, and the DAO's results replace the incoming containers.
        val savedExercises = exerciseContainers.mapIndexed { index, container ->
            dao.saveAndValidateExercise(dateTime, index, container)
        }
        // Keeps the original session bytes but pairs them with the exercise list returned by the
        // DAO.
        return TrainingSessionProtoData(trainingSessionData.bytes, savedExercises)
    }

    companion object {
        /**
         * Logger tag used by save.
         */
        private const val TAG = "TrainingSessionDatabaseAccessor"
    }
}
