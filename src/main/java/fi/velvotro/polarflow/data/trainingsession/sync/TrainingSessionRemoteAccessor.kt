/*
 * Moves one user's training sessions between local sync records and the remote training session
 * API. get reads a session's proto, identifier and exercises, plus physical-info and
 * generic-period protos when the server has them. save posts the session first to learn its remote
 * id, posts each sub-entity against that id, then finalizes with a flag that is true only if every
 * sub-entity post succeeded. getReferences pages through session references and appends deletion
 * references built from change logs. The overridden sync methods rewrap IOException and
 * RuntimeException as RemoteInvalidStateException.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionApi
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.sync.synhronizer.EmptyRecord
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore as SyncAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.sync.synhronizer.SyncItem2
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.sync.synhronizer.isValid
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import protodata.StatusCodeChecker.idFromLocation
import protodata.StatusCodeChecker.toRequestBody
import protodata.StatusCodeChecker.toSyncItem
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Provides access to remote training session and it's sub-entities. Doesn't handle caching.
 */
class TrainingSessionRemoteAccessor(
        private val userId: Long,
        private val api: TrainingSessionApi,
        private val loadTrainingsSessionsSince: DateTime = DateTime.now().minusMonths(1).withTimeAtStartOfDay()
) : SyncAccessor {

    /**
     * Sorts each log's changes newest first and takes the first DELETED one, so a log with
     * deletions at t1 and t3 yields one deleted, remote, synced reference with changeTime t3,
     * keyed by the log id and that change's old start time. A later non-deleted change does not
     * hide a deletion, and a log with no deletion adds nothing.
     */
    private fun List<TrainingSessionChangeLog>.changeLogsToReferenceParameters(): List<SyncItem> {
        return this.flatMap { changeLog ->
            changeLog.trainingSessionChanges.sortedByDescending {
                it.changeTime
            }.find { change ->
                change.changeType == ChangeType.DELETED.name
            }?.let { change ->
                listOf(TrainingSessionRemoteReference(changeLog.id, change.oldStartTime, changeTime = change.changeTime, isDeleted = true, isRemote = true, isSynced = true))
            } ?: emptyList()
        }
    }

    private fun createGenericPeriodProtoData(response: Response<GenericPeriod.PbGenericPeriod>): GenericPeriodProto {
        // The body is forced with !!, so an empty body throws NullPointerException; get and save
        // rewrap it as RemoteInvalidStateException.
        val content = response.body()!!.toByteArray()
        return GenericPeriodProto(content)
    }

    private fun createPhysicalInformationProtoData(response: Response<PhysData.PbUserPhysData>): PhysDataFile {
        val content = response.body()!!.toByteArray()
        return PhysDataFile(content)
    }

    /**
     * Exercises default to empty, so the proto that save returns from the finalize response
     * carries no exercises.
     */
    private fun createTrainingSessionProtoData(
            response: Response<TrainingSession.PbTrainingSession>,
            exercises: List<ExerciseContainer> = emptyList()
    ): SessionFile {
        val content = response.body()!!.toByteArray()
        return SessionFile(content, exercises)
    }

    /**
     * A positive id on the reference is used as is. Otherwise sessions are listed from the day
     * before to the day after the reference time, and the one whose naturalKey, with millis set to
     * zero, equals that time is chosen. Joda DateTime equality also compares chronology and zone,
     * so the parsed key must match in both. If nothing matches, first throws
     * NoSuchElementException, which save rewraps.
     */
    private suspend fun getEcosystemIdForTrainingSession(reference: SyncItem): Long {
        if (reference.getEcosystemId() > 0) {
            return reference.getEcosystemId()
        }
        val callingFrom = reference.getDateTime().minusDays(1).toLocalDate().toString()
        val to = reference.getDateTime().plusDays(1).toLocalDate().toString()
        val sessions = api.getTrainingSessionList(userId, callingFrom, to)
        return sessions.references.first {
            DateTime.parse(it.naturalKey).withMillisOfSecond(0) == reference.getDateTime()
        }.id
    }

    override suspend fun delete(reference: SyncItem) {
        // An id of zero or less means the session never reached the remote, so there is nothing to
        // delete.
        if (reference.getEcosystemId() <= 0) {
            return
        }

        try {
            val response = api.deleteTrainingSession(userId, reference.getEcosystemId())
            if (!response.isSuccessful) {
                // A 404 counts as already deleted and is only logged. Any other failed status
                // throws.
                if (response.code() != HttpURLConnection.HTTP_NOT_FOUND) {
                    throw RemoteErrorInRequestException("Error when deleting training session $reference from remote: $response")
                }
                AppLogger.warning("TrainingSessionRemoteAccessor", "Tried to delete training session that is not found from remote: $reference")
            }
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing delete training session with: $reference : $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing delete training session with: $reference : $e")
        }
    }

    override suspend fun get(reference: SyncItem): SyncResult {
        // Sessions that start before the cutoff come back as an EmptyRecord instead of remote
        // data. With the default cutoff, a session from five weeks ago is skipped.
        if (reference.getDateTime().isBefore(loadTrainingsSessionsSince)) {
            AppLogger.debug("TrainingSessionRemoteAccessor", "Not fetching data for: ${reference.print()}. Loading only training sessions since $loadTrainingsSessionsSince")
            return EmptyRecord.create()
        }
        val ecosystemId = reference.getEcosystemId()
        return try {
            val data = mutableListOf<SyncItem2>()
            val response = api.getTrainingSessionProto(userId, ecosystemId)
            val identifierResponse = api.getIdentifier(userId, ecosystemId)
            // The session proto and its identifier are required, so the request fails if either
            // response is invalid. The later physical-info and generic-period protos are optional
            // and are left out when their responses are invalid.
            if (!response.isValid() || !identifierResponse.isValid()) {
                throw RemoteErrorInRequestException("Error when getting training session $ecosystemId data from remote: $response $identifierResponse")
            }
            // Exercise protos are fetched separately and embedded in the session file, not added
            // as separate items.
            val exercises = ExerciseRemoteAccessor.getExerciseProtos(api, userId, ecosystemId)
            data.add(createTrainingSessionProtoData(response, exercises))
            data.add(identifierResponse.toSyncItem())
            val physicalInfoResponse = api.getPhysicalInformationProto(userId, ecosystemId)
            if (physicalInfoResponse.isValid()) {
                data.add(createPhysicalInformationProtoData(physicalInfoResponse))
            }
            val genericPeriodResponse = api.getGenericPeriodProto(userId, ecosystemId)
            if (genericPeriodResponse.isValid()) {
                data.add(createGenericPeriodProtoData(genericPeriodResponse))
            }
            // Items are ordered as session, identifier, then whichever optional protos were
            // present.
            SyncResult(data)
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing get from training session with id $ecosystemId : $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get from training session with id $ecosystemId : $e")
        }
    }

    suspend fun getChangeLogs(referenceParameters: ReferenceParameters): List<SyncItem> {
        // The since time is sent as an ISO date-time in UTC. A null body or null log list gives an
        // empty result.
        val responses = api.getTrainingSessionChangeLogs(userId, referenceParameters.since.toString(ISODateTimeFormat.dateTime().withZoneUTC()))
        if (!responses.isSuccessful) {
            throw RemoteErrorInRequestException("Error when loading training session change logs $referenceParameters from remote: $responses")
        }

        return responses.body()?.trainingSessionChangeLogs?.changeLogsToReferenceParameters() ?: emptyList()
    }

    override suspend fun getReferences(referenceParameters: ReferenceParameters): List<SyncItem> {
        try {
            val trainingSessionReferences = mutableListOf<SyncItem>()
            var pageIndex: Int
            // Pages of 50 are loaded until a page comes back incomplete
            do {
                // The offset is the number of references collected so far. The loop repeats only
                // when the last page added exactly 50. For 50, 50, then 12 references, the offsets
                // are 0, 50 and 100, and the result holds 112. When the total is an exact multiple
                // of 50, one more request returns an empty page and the loop ends.
                pageIndex = trainingSessionReferences.size
                val since = referenceParameters.since.toString(ISODateTimeFormat.dateTime().withZoneUTC())
                val response = api.getTrainingSessionReferencesPaginated(userId, since = since, offset = pageIndex)
                if (!response.isSuccessful) {
                    throw RemoteErrorInRequestException("Error loading training session references $referenceParameters from remote: $response")
                }
                val trainingSessions = response.body()?.references ?: emptyList()
                trainingSessionReferences.addAll(trainingSessions)
            } while (trainingSessionReferences.size == pageIndex + 50)
            // Deletion references from the change logs join the paged ones, and the combined list
            // is sorted by last modified time, newest first.
            val syncLogs = getChangeLogs(referenceParameters)
            trainingSessionReferences += syncLogs

            return trainingSessionReferences.sortedByDescending { it.getLastModified() }
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing get paginated references from training session: $referenceParameters. Reason: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get paginated references from training session: $referenceParameters. Reason: $e")
        }
    }

    suspend fun postGenericPeriodProto(genericPeriodProto: GenericPeriodProto, trainingSessionId: Long): Boolean {
        val response = api.postGenericPeriodProto(
                userId,
                trainingSessionId,
                genericPeriodProto.toRequestBody()
        )
        // A true result means success, or a 400 or 409 that is only logged. Only other statuses
        // return false, which save folds into the finalize flag.
        return when {
            response.isSuccessful -> true
            response.code() == HttpURLConnection.HTTP_BAD_REQUEST || response.code() == HttpURLConnection.HTTP_CONFLICT -> {
                // Bad request and conflict are logged but not treated as failures
                AppLogger.warning(
                        "TrainingSessionRemoteAccessor",
                        "Could not post generic period proto to remote  with training session id $trainingSessionId. Response: $response"
                )
                true
            }
            else -> {
                AppLogger.warning("TrainingSessionRemoteAccessor", "Error when generic period proto to remote  with training session id $trainingSessionId. Response: $response")
                false
            }
        }
    }

    suspend fun postPhysicalInformationProto(physDataFile: PhysDataFile, trainingSessionId: Long): Boolean {
        val response = api.postPhysicalInformation(
                userId,
                trainingSessionId,
                physDataFile.toRequestBody()
        )
        // Uses the same status handling as the generic-period post: success, 400 and 409 all
        // return true, and anything else returns false.
        return when {
            response.isSuccessful -> true
            response.code() == HttpURLConnection.HTTP_BAD_REQUEST || response.code() == HttpURLConnection.HTTP_CONFLICT -> {
                // Bad request and conflict are logged but not treated as failures
                AppLogger.warning(
                        "TrainingSessionRemoteAccessor",
                        "Could not post physical information proto to remote  with training session id $trainingSessionId. Response: $response"
                )
                true
            }
            else -> {
                AppLogger.warning("TrainingSessionRemoteAccessor", "Error when physical information proto to remote  with training session id $trainingSessionId. Response: $response")
                false
            }
        }
    }

    @Throws(
            IllegalArgumentException::class,
            NoSuchElementException::class,
            RemoteErrorCorruptedDataException::class,
            RemoteErrorInRequestException::class
    )
    suspend fun postTrainingSessionProto(syncResult: SyncResult): Long {
        // The match is on the exact class, so a subclass of SessionFile is not found and
        // NoSuchElementException is thrown.
        val trainingSessionProto = syncResult.items.find { it::class == SessionFile::class }
                ?: throw NoSuchElementException("Could not find ${SessionFile::class} Content: ${syncResult.items}")

        val response = api.postTrainingSession(userId, trainingSessionProto.toRequestBody())
        return when {
            // When the Location header is missing, -1 is returned, and save resolves that through
            // getEcosystemIdForTrainingSession.
            response.isSuccessful || response.code() == HttpURLConnection.HTTP_CONFLICT -> {
                // A conflict is accepted; the id is taken from the Location header when present
                response.headers()["Location"]?.idFromLocation() ?: -1
            }
            // A 400 is reported as corrupted data. Every other failed status except 409 is
            // reported as a request error.
            response.code() == HttpURLConnection.HTTP_BAD_REQUEST -> {
                throw RemoteErrorCorruptedDataException("Error when posting training session data to remote: $response")
            }
            else -> {
                throw RemoteErrorInRequestException("Error when posting training session data to remote: $response")
            }
        }
    }

    override suspend fun save(reference: SyncItem, syncResult: SyncResult): SyncResult {
        return try {
            // The session must be posted first, because every sub-entity post needs its remote id.
            // A -1 from the post means the id has to be looked up by the reference time.
            val loadedEcosystemId = run {
                val ecosystemId = postTrainingSessionProto(syncResult)
                if (ecosystemId == -1L) getEcosystemIdForTrainingSession(reference) else ecosystemId
            }

            var subEntitiesSucceeded = true
            // Items that are not session, physical-info or generic-period protos are only logged.
            // The identifier item from get is one such item.
            syncResult.items.forEach { syncItem ->
                if (syncItem is SessionFile) {
                    // Each exercise's base proto is posted with its position in the list. The
                    // secondary protos are then attached to the exercise id that the base post
                    // returns.
                    syncItem.exercises.forEachIndexed { exerciseIndex, exercise ->
                        val exerciseId = ExerciseRemoteAccessor.postExerciseBaseProto(api, userId, exercise, loadedEcosystemId, exerciseIndex)
                        val statusAsBoolean = ExerciseRemoteAccessor.postExerciseSecondaryProtos(
                                api,
                                userId,
                                exercise,
                                loadedEcosystemId,
                                exerciseId,
                                "TrainingSessionRemoteAccessor"
                        )
                        // The post result comes before && in each fold. That way every sub-entity
                        // is still posted after an earlier failure instead of being skipped by
                        // short-circuit evaluation.
                        subEntitiesSucceeded = statusAsBoolean && subEntitiesSucceeded
                    }
                } else if (syncItem is PhysDataFile) {
                    subEntitiesSucceeded = postPhysicalInformationProto(syncItem, loadedEcosystemId) && subEntitiesSucceeded
                } else if (syncItem is GenericPeriodProto) {
                    subEntitiesSucceeded = postGenericPeriodProto(syncItem, loadedEcosystemId) && subEntitiesSucceeded
                } else {
                    AppLogger.debug("TrainingSessionRemoteAccessor", "Not handling ${syncItem.javaClass.simpleName}")
                }
            }

            // The server is told whether all sub-entities arrived. It answers with the finalized
            // session proto, which becomes the returned data.
            val finalizeResponse = api.postFinalizeTrainingSession(userId, loadedEcosystemId, subEntitiesSucceeded)
            if (!finalizeResponse.isValid()) {
                throw RemoteErrorInRequestException("Error when finalizing training session $reference data to remote: $finalizeResponse")
            }

            // After a partial failure, only the finalized session is returned, without an
            // identifier.
            if (!subEntitiesSucceeded) {
                return SyncResult(listOf(createTrainingSessionProtoData(finalizeResponse)))
            }

            // The identifier is fetched only when every sub-entity succeeded, and it is returned
            // beside the finalized session.
            val identifierResponse = api.getIdentifier(userId, loadedEcosystemId)
            if (!identifierResponse.isValid()) {
                throw RemoteErrorInRequestException("Error when getting id proto for training session $reference data from remote: $identifierResponse")
            }
            SyncResult(listOf(createTrainingSessionProtoData(finalizeResponse), identifierResponse.toSyncItem()))
        } catch (e: IOException) {
            // Request errors, the missing-session error, a failed id lookup and null bodies all
            // leave save as RemoteInvalidStateException.
            throw RemoteInvalidStateException("Error when saving training session to remote: $reference Error: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when saving training session to remote: $reference Error: $e")
        }
    }
}
