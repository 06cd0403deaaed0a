/*
 * Synchronizes one user's training sessions with a remote API by implementing the
 * DataSynchronizerStore operations delete, get, getReferences and save. A read builds one
 * ProtoData from several protobuf parts: the session with its exercises, its identifier, and the
 * physical information and generic period when the server has them. A write posts the session
 * first to get its remote id, then attaches exercises and secondary protos, then finalizes with a
 * combined success flag. References come from a paginated listing merged with deletion entries
 * taken from change logs. In the four store operations, IOException and RuntimeException are
 * rewrapped as RemoteInvalidStateException.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.getEmptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionChangeLog
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSession
import java.io.IOException
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import retrofit2.Response

/**
 * Bound to one userId for every call. The default for loadTrainingsSessionsSince is midnight one
 * month before construction, and get skips sessions older than that.
 */
class TrainingSessionRemoteAccessor(
    private val userId: Long,
    private val api: TrainingSessionApi,
    private val loadTrainingsSessionsSince: DateTime = DateTime.now().minusMonths(1).withTimeAtStartOfDay()
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        // An id of zero or below means the session never reached the remote, so no request is
        // sent.
        if (reference.ecosystemId <= 0L) return
        try {
            val response = api.deleteTrainingSession(userId, reference.ecosystemId)
            when {
                response.isSuccessful -> Unit
                // A 404 is only logged, so deleting an already removed session does not fail the
                // sync.
                response.code() == 404 -> Logger.warn("TrainingSessionRemoteAccessor", "Tried to delete training session that is not found from remote: $reference")
                else -> throw RemoteErrorInRequestException(
                    "Error when deleting training session $reference from remote: $response"
                )
            }
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when performing delete training session with: $reference : $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing delete training session with: $reference : $e")
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        // A session is skipped only when both its start and its last modification are before the
        // cutoff. A session that started two months ago but was edited yesterday is still fetched.
        if (reference.dateTime.isBefore(loadTrainingsSessionsSince) && DateTime(reference.lastModified).isBefore(loadTrainingsSessionsSince)
        ) {
            Logger.verbose(
                "TrainingSessionRemoteAccessor",
                "Not fetching data for: ${reference.print()}." +
                    " Loading only training sessions since $loadTrainingsSessionsSince"
            )
            // Old sessions give an empty result instead of an error, so callers cannot tell them
            // apart from empty data.
            return getEmptyProtoData()
        }

        val id = reference.ecosystemId
        val protoData: MutableList<PolarDomainData> = ArrayList()

        try {
            val sessionResponse = api.getTrainingSessionProto(userId, id)
            val idResponse = api.getIdentifier(userId, id)

            // The session and identifier protos are mandatory. The physical information and
            // generic period below are optional, and their failures are skipped without logging.
            if (!ApiResponseChecker.isSuccessful(sessionResponse) || !ApiResponseChecker.isSuccessful(idResponse)) {
                throw RemoteErrorInRequestException(
                    "Error when getting training session $id data from remote: $sessionResponse $idResponse"
                )
            }

            // Exercises are loaded by their own requests and embedded in the session's proto data,
            // not added as separate entries.
            val containers = ExerciseRemoteAccessor.getExerciseProtos(api, userId, id)
            // The session entry is always added first and the identifier second. Optional parts
            // follow.
            protoData.add(createTrainingSessionProtoData(sessionResponse, containers))
            protoData.add(ApiResponseChecker.toProtoData(idResponse))

            val physicalInfoResponse = api.getPhysicalInformationProto(userId, id)
            if (ApiResponseChecker.isSuccessful(physicalInfoResponse)) protoData.add(createPhysicalInformationProtoData(physicalInfoResponse))

            val gnpResponse = api.getGenericPeriodProto(userId, id)
            if (ApiResponseChecker.isSuccessful(gnpResponse)) protoData.add(createGenericPeriodProtoData(gnpResponse))

            return ProtoData(protoData)
        } catch (e: IOException) {
            throw RemoteInvalidStateException(
                "Error when performing get from training session with id $id : $e"
            )
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException(
                "Error when performing get from training session with id $id : $e"
            )
        }
    }

    /**
     * Sends the since instant as an ISO-8601 string in UTC, and a null body counts as no logs.
     * There is no try here, so a direct caller gets exceptions unwrapped. Only getReferences
     * rewraps them.
     */
    suspend fun getChangeLogs(parameters: ReferenceParameters): List<DataReference> {
        val since = parameters.since.toString(ISODateTimeFormat.dateTime().withZoneUTC())
        val response = api.getTrainingSessionChangeLogs(userId, since)
        if (response.isSuccessful) {
            val trainingSessionChangeLogList = response.body()
            val logs = trainingSessionChangeLogList?.trainingSessionChangeLogs ?: emptyList()
            return changeLogsToReferenceParameters(logs)
        } else {
            throw RemoteErrorInRequestException(
                "Error when loading training session change logs $parameters from remote: $response"
            )
        }
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        try {
            // Pagination assumes pages of 50, and each request's index is the number of references
            // collected so far. With 120 references, the requests go to index 0 (50), 50 (50) and
            // 100 (20), and the short page stops the loop. With exactly 100, a third request at
            // index 100 returns none and stops it. A null body adds nothing, which also ends the
            // loop.
            var resultsSize = 0
            val refs = mutableListOf<DataReference>()
            do {
                resultsSize = refs.size
                // Recomputed on every pass, but always the same value, since parameters.since does
                // not change.
                val sortDate = parameters.since
                    .toString(ISODateTimeFormat.dateTime().withZoneUTC())
                val response = api.getTrainingSessionReferencesPaginated(
                    userId,
                    since = sortDate,
                    index = resultsSize
                )
                when {
                    response.isSuccessful -> {
                        response.body()?.references
                            ?.let { refs.addAll(it) }
                    }
                    else -> throw RemoteErrorInRequestException(
                        "Error loading training session references $parameters from remote: $response"
                    )
                }
            } while (refs.size == resultsSize + 50)
            // Deleted sessions only show up in change logs, so they are appended here. The same id
            // may appear both as a listed reference and as a deletion entry; no duplicates are
            // removed.
            val changeLogIds = getChangeLogs(parameters)
            // Sorted newest lastModified first.
            return (refs + changeLogIds)
                .sortedByDescending { it.lastModified }
        } catch (e: IOException) {
            throw RemoteInvalidStateException(
                "Error when performing get paginated references from training session: $parameters. Reason: $e"
            )
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException(
                "Error when performing get paginated references from training session: $parameters. Reason: $e"
            )
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        try {
            // The session must be posted before anything else because every later post needs its
            // remote id. A value of -1 means the response had no Location header, so the id is
            // taken from the reference or looked up by start time.
            var ecosystemId = postTrainingSessionProto(data)
            if (ecosystemId == -1L) ecosystemId = getEcosystemIdForTrainingSession(reference)
            var success = true
            // A failed part does not abort the loop. Its result is ANDed into success, which
            // finalize reports to the server.
            data.protos.forEach {
                when (it) {
                    is TrainingSessionProtoData -> {
                        // The list index is passed as the exercise's position within the session.
                        it.exercises.forEachIndexed { index, exercise ->
                            val exerciseEcoId = ExerciseRemoteAccessor.postExerciseBaseProto(api, userId, exercise, ecosystemId, index)
                            val exerciseSuccess = ExerciseRemoteAccessor.postExerciseSecondaryProtos(api, userId, exercise, ecosystemId, exerciseEcoId, "TrainingSessionRemoteAccessor")
                            success = success and exerciseSuccess
                        }
                    }
                    is UserPhysicalInformationProtoData -> {
                        val res = postPhysicalInformationProto(it, ecosystemId)
                        success = success and res
                    }
                    is GenericPeriodProtoData -> {
                        val res = postGenericPeriodProto(it, ecosystemId)
                        success = success and res
                    }
                    else -> {
                        Logger.verbose("TrainingSessionRemoteAccessor", "Not handling ${it.javaClass.simpleName}")
                    }
                }
            }

            // Finalize is sent even when some parts failed. Only a failed finalize request throws.
            val finalizeResponse = api.postFinalizeTrainingSession(userId, ecosystemId, success)
            if (!ApiResponseChecker.isSuccessful(finalizeResponse)) {
                throw RemoteErrorInRequestException(
                    "Error when finalizing training session $reference data to remote: $finalizeResponse"
                )
            }

            // The identifier is read after finalizing, so it reflects the finished session.
            val idResponse = api.getIdentifier(userId, ecosystemId)
            if (!ApiResponseChecker.isSuccessful(idResponse)) {
                throw RemoteErrorInRequestException(
                    "Error when getting id proto for training session $reference data from remote: $idResponse"
                )
            }

            // The session proto here comes from the finalize response body and carries no
            // exercises, unlike the one built in get.
            return ProtoData(
                listOf(
                    createTrainingSessionProtoData(finalizeResponse),
                    ApiResponseChecker.toProtoData(idResponse)
                )
            )
        } catch (e: IOException) {
            throw RemoteInvalidStateException("Error when saving training session to remote: $reference Error: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when saving training session to remote: $reference Error: $e")
        }
    }

    /**
     * 400 and 409 are logged but count as success, so a rejected or conflicting generic period
     * does not turn the finalize flag false. Any other error returns false.
     */
    internal suspend fun postGenericPeriodProto(data: GenericPeriodProtoData, trainingSessionId: Long): Boolean {
        val response = api.postGenericPeriodProto(userId, trainingSessionId, ApiResponseChecker.toRequestBody(data))
        return if (response.isSuccessful) {
            true
        } else if (response.code() == 400 || response.code() == 409) {
            Logger.warn(
                "TrainingSessionRemoteAccessor",
                "Could not post generic period proto to remote " +
                    " with training session id $trainingSessionId. Response: $response"
            )
            true
        } else {
            Logger.warn(
                "TrainingSessionRemoteAccessor",
                "Error when generic period proto to remote " +
                    " with training session id $trainingSessionId. Response: $response"
            )
            false
        }
    }

    /**
     * Same outcome rules as postGenericPeriodProto: success, 400 or 409 give true, and other
     * errors give false after a warning.
     */
    suspend fun postPhysicalInformationProto(data: UserPhysicalInformationProtoData, trainingSessionId: Long): Boolean {
        val response = api.postPhysicalInformation(userId, trainingSessionId, ApiResponseChecker.toRequestBody(data))
        return if (response.isSuccessful) {
            true
        } else if (response.code() == 400 || response.code() == 409) {
            Logger.warn(
                "TrainingSessionRemoteAccessor",
                "Could not post physical information proto to remote " +
                    " with training session id $trainingSessionId. Response: $response"
            )
            true
        } else {
            Logger.warn(
                "TrainingSessionRemoteAccessor",
                "Error when physical information proto to remote " +
                    " with training session id $trainingSessionId. Response: $response"
            )
            false
        }
    }

    @Throws(
        IllegalArgumentException::class,
        NoSuchElementException::class,
        RemoteErrorCorruptedDataException::class,
        RemoteErrorInRequestException::class
    )
    /**
     * Posts only the first entry whose class is exactly TrainingSessionProtoData; subclasses do
     * not match. A 409 is handled like success, so the id still comes from the Location header
     * when it is present. A 400 is reported as corrupted data, and any other failure as a request
     * error.
     */
    suspend fun postTrainingSessionProto(data: ProtoData): Long {
        for (protoData in data.protos) {
            if (protoData::class == TrainingSessionProtoData::class) {
                val trainingSessionResponse = api.postTrainingSession(userId, ApiResponseChecker.toRequestBody(protoData))
                when {
                    trainingSessionResponse.isSuccessful || trainingSessionResponse.code() == 409 -> {
                        trainingSessionResponse.headers()["Location"]?.apply {
                            return ApiResponseChecker.parseId(this)
                        }
                        return -1L
                    }
                    trainingSessionResponse.code() == 400 -> throw RemoteErrorCorruptedDataException(
                        "Error when posting training session data to remote: $trainingSessionResponse"
                    )
                    else -> throw RemoteErrorInRequestException(
                        "Error when posting training session data to remote: $trainingSessionResponse"
                    )
                }
            }
        }
        // Reached only when data holds no TrainingSessionProtoData.
        throw NoSuchElementException("Could not find ${TrainingSessionProtoData::class} Content: ${data.protos}")
    }

    private suspend fun getEcosystemIdForTrainingSession(ref: DataReference): Long {
        // A known positive id is reused without a request.
        if (ref.ecosystemId > 0) return ref.ecosystemId

        // Look the session up by its start time among sessions from one day before to one day after
        val from = ref.dateTime.minusDays(1).toLocalDate().toString()
        // For a session starting on day D, the list query covers the local dates D-1 through D+1.
        val to = ref.dateTime.plusDays(1).toLocalDate().toString()
        // Each naturalKey is parsed and cut to whole seconds before comparing, so ref.dateTime
        // must also have zero milliseconds to match. Joda equality also compares chronology,
        // including zone. If nothing matches, first throws NoSuchElementException, which save
        // rewraps.
        return api.getTrainingSessionList(userId, from, to)
            .references.first { reference -> DateTime.parse(reference.naturalKey).withMillisOfSecond(0) == ref.dateTime }
            .id
    }

    /**
     * For each change log, picks the newest change of type DELETED, even if newer changes of other
     * types exist. The old start time becomes the natural key. Logs with no DELETED change produce
     * no reference.
     */
    private fun changeLogsToReferenceParameters(changesList: List<TrainingSessionChangeLog>): List<DataReference> {
        val references: MutableList<DataReference> = ArrayList()
        for (changeLog in changesList) {
            changeLog.trainingSessionChanges.sortedByDescending { it.changeTime }
                .firstOrNull { it.changeType == "DELETED" }?.let {
                    references.add(
                        TrainingSessionRemoteReference(
                            id = changeLog.id,
                            naturalKey = it.oldStartTime,
                            modified = it.changeTime,
                            deleted = true
                        )
                    )
                }
        }
        return references
    }

    /**
     * An empty body makes the !! throw NullPointerException. Inside get and save, this is caught
     * as a RuntimeException and rewrapped. The containers default is empty, which the save path
     * relies on.
     */
    private fun createTrainingSessionProtoData(
        response: Response<TrainingSession.PbTrainingSession>,
        containers: List<ExerciseContainer> = emptyList()
    ): TrainingSessionProtoData {
        return TrainingSessionProtoData(
            protoBytes = response.body()!!.toByteArray(),
            exercises = containers
        )
    }

    /**
     * Same empty-body rule as createTrainingSessionProtoData. get calls this only after the
     * response was checked as successful.
     */
    private fun createPhysicalInformationProtoData(response: Response<PhysData.PbUserPhysData>): UserPhysicalInformationProtoData {
        return UserPhysicalInformationProtoData(
            protoBytes = response.body()!!.toByteArray()
        )
    }

    /**
     * Same empty-body rule. Only the raw protobuf bytes are kept.
     */
    private fun createGenericPeriodProtoData(response: Response<GenericPeriod.PbGenericPeriod>): GenericPeriodProtoData {
        return GenericPeriodProtoData(
            protoBytes = response.body()!!.toByteArray()
        )
    }
}
