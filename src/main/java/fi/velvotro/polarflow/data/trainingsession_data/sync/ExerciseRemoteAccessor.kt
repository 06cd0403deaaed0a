/*
 * Moves a training session's exercises between the remote API and ExerciseContainer objects, in
 * both directions. For download, getExerciseProtos goes through the exercise references in
 * start-time order. For each one it fetches a required base proto and up to ten optional proto
 * kinds, and keeps each as serialized bytes in an ExerciseData subtype. For upload,
 * postExerciseBaseProto must run first for an exercise, because the id it returns is what
 * postExerciseSecondaryProtos needs to post the rest. Both directions use ApiResponseChecker for
 * success checks, request bodies and id parsing, and both sort references by start time, so a
 * container's list position maps back to a remote reference.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionApi
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseSportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseReference
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.Zones
import app.sync.ApiResponseChecker
import org.joda.time.DateTime
import retrofit2.Response
import java.util.NoSuchElementException

/**
 * Holds no state; every operation is a companion function that takes the TrainingSessionApi to
 * call, so callers never create an instance.
 */
class ExerciseRemoteAccessor {
    companion object {
        /**
         * Builds one ExerciseContainer per exercise reference of the session, in ascending
         * start-time order. Every request is made one after another on the calling coroutine: one
         * for the references, then eleven per exercise.
         */
        suspend fun getExerciseProtos(api: TrainingSessionApi, userId: Long, trainingSessionId: Long): List<ExerciseContainer> {
            val exerciseContainerList = mutableListOf<ExerciseContainer>()
            val exercisesReferences: List<ExerciseReference> = api.getExerciseReferences(userId, trainingSessionId).references
            // DateTime.parse reads an ISO-8601 start time and throws IllegalArgumentException on
            // text it cannot parse. References starting at 10:00, 09:00 and 11:00 come out as
            // 09:00, 10:00, 11:00. postExerciseBaseProto repeats this sort to find an exercise by
            // position.
            val sortedExercisesReferences = exercisesReferences.sortedBy { DateTime.parse(it.startTime) }
            sortedExercisesReferences.forEach { exerciseReference ->
                val exerciseProtos: MutableList<ExerciseData> = mutableListOf()
                // The same reference id addresses every per-exercise request below.
                val exerciseReferenceId = exerciseReference.id

                val exerciseBaseProto = api.getExerciseBaseProto(userId, trainingSessionId, exerciseReferenceId)
                // The base proto is the only required part. A failed base request throws and drops
                // every container already built for earlier exercises instead of returning a
                // partial list.
                if (ApiResponseChecker.isSuccessful(exerciseBaseProto).not()) {
                    throw RemoteErrorInRequestException("Error when getting Exercise base with: $exerciseReference from training session id: $trainingSessionId Response: $exerciseBaseProto")
                }
                // The base entry is always added first, before any optional part, so each
                // container from this method holds exactly one ExerciseBaseProtoData.
                exerciseProtos.add(exerciseBaseProto.createBaseProto())

                // Each optional part is added only when its request succeeds. An unsuccessful
                // response is skipped without logging, so a missing kind and a failed fetch look
                // the same in the container.
                val samples = api.getExerciseSamplesProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(samples)) {
                    exerciseProtos.add(samples.createSamplesProtoData())
                }
                val statistics = api.getExerciseStatsProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(statistics)) {
                    exerciseProtos.add(statistics.createStatisticsProtoData())
                }
                val laps = api.getExerciseLapsProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(laps)) {
                    exerciseProtos.add(laps.createLapsProtoData())
                }
                val autoLaps = api.getExerciseAutoLapsProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(autoLaps)) {
                    exerciseProtos.add(autoLaps.createAutoLapsProtoData())
                }
                val zones = api.getExerciseZonesProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(zones)) {
                    exerciseProtos.add(zones.createZonesProtoData())
                }
                val route = api.getExerciseRouteSamplesProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(route)) {
                    exerciseProtos.add(route.createRouteSamplesProtoData())
                }
                val rrSamplesProto = api.getExerciseRRSamlpesProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(rrSamplesProto)) {
                    exerciseProtos.add(rrSamplesProto.createRRSamplesProtoData())
                }
                // Phase repetitions are stored like any other part, but on upload they are sent
                // only alongside a target info entry.
                val repetitionsProto = api.getExercisePhaseRepsProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(repetitionsProto)) {
                    exerciseProtos.add(repetitionsProto.createPhaseRepetitionsProtoData())
                }
                val swimmingSamplesProto = api.getSwimmingSamplesProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(swimmingSamplesProto)) {
                    exerciseProtos.add(swimmingSamplesProto.createSwimmingSamplesProtoData())
                }
                val targetInfoProto = api.getTargetInfoProto(userId, trainingSessionId, exerciseReferenceId)
                if (ApiResponseChecker.isSuccessful(targetInfoProto)) {
                    exerciseProtos.add(targetInfoProto.createTargetInfoProtoData())
                }

                // Appending in sorted order keeps container index i aligned with the i-th
                // reference by start time.
                exerciseContainerList.add(ExerciseContainer(exerciseProtos))
            }
            // With no references the loop never runs and an empty list is returned without further
            // requests.
            return exerciseContainerList
        }

        /**
         * Declared for Java callers. DateTime.parse in the fallback id lookup can raise
         * IllegalArgumentException, and the other three are thrown directly in the body.
         */
        @Throws(
                IllegalArgumentException::class,
                NoSuchElementException::class,
                RemoteErrorCorruptedDataException::class,
                RemoteErrorInRequestException::class
        )
        /**
         * Uploads the exercise's base proto and returns the remote id of the created exercise. The
         * entry is found by exact class equality rather than an is-check, and a container without
         * one throws NoSuchElementException before any request is sent. exercisePos is used only
         * by the fallback lookup, where it must be a valid index into the session's references.
         */
        suspend fun postExerciseBaseProto(api: TrainingSessionApi, userId: Long, exercise: ExerciseContainer, trainingSessionId: Long, exercisePos: Int): Long {
            (exercise.exercisesProtos.find { it.javaClass == ExerciseBaseProtoData::class.java } ?: throw NoSuchElementException("Could not find ${ExerciseBaseProtoData::class} Content: ${exercise.exercisesProtos}")).run {
                // Inside run, this is the found base entry, and it is serialized as the request
                // body.
                val postExerciseBaseProtoRequest = api.postExerciseBaseProto(userId, trainingSessionId, ApiResponseChecker.toRequestBody(this))
                when {
                    // A 409 takes the same path as a success, so re-posting a base that the server
                    // reports as conflicting still yields an id instead of failing. The id comes
                    // from the Location header via parseId. If the header is missing or parseId
                    // gives null, references are fetched again, sorted by start time and indexed
                    // by exercisePos: with sorted starts 09:00, 10:00, 11:00 and exercisePos 1,
                    // the 10:00 reference's id is returned.
                    postExerciseBaseProtoRequest.isSuccessful || postExerciseBaseProtoRequest.code() == 409 ->
                        return postExerciseBaseProtoRequest.headers()["Location"]?.let { ApiResponseChecker.parseId(it) }
                            ?: api.getExerciseReferences(userId, trainingSessionId).references.sortedBy { DateTime.parse(it.startTime) }[exercisePos].id
                    // A 400 is reported as corrupted data, while any other failure code becomes a
                    // request error, so callers can handle bad content apart from transport or
                    // server problems.
                    postExerciseBaseProtoRequest.code() == 400 -> throw RemoteErrorCorruptedDataException("Error when posting exercise base proto with training session id $trainingSessionId to remote: $postExerciseBaseProtoRequest")
                    else -> throw RemoteErrorInRequestException("Error when posting exercise base proto with training session id $trainingSessionId to remote: $postExerciseBaseProtoRequest")
                }
            }
        }

        /**
         * Posts every non-base entry of the container and returns false if at least one post
         * failed in a way that counts. Entries are sent in list order, one request at a time.
         */
        suspend fun postExerciseSecondaryProtos(
                api: TrainingSessionApi,
                userId: Long,
                exercise: ExerciseContainer,
                exerciseId: Long,
                trainingSessionId: Long,
                logTag: String
        ): Boolean {
            // Starts true so that a container holding only skipped kinds, or nothing at all,
            // reports success.
            var success = true
            for (exerciseProto: ExerciseData in exercise.exercisesProtos) {
                when (exerciseProto) {
                    is SamplesProtoData -> {
                        val postSamplesProtoResponse = api.postExerciseSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        // The call comes before && success, so Kotlin's short-circuit never skips
                        // a later post after an earlier failure. If samples get a 500, success
                        // becomes false, yet statistics and the rest are still posted.
                        success = postSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "samples", logTag) && success
                    }
                    is StatisticsProtoData -> {
                        val postStatsProtoResponse = api.postExerciseStatisticsProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postStatsProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "statistics", logTag) && success
                    }
                    is LapsProtoData -> {
                        val postLapsProtoResponse = api.postExerciseLapsProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postLapsProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "laps", logTag) && success
                    }
                    is AutoLapsProtoData -> {
                        val postAutoLapsProtoResponse = api.postExerciseAutoLapsProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postAutoLapsProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "auto laps", logTag) && success
                    }
                    is ZonesProtoData -> {
                        val postZonesProtoResponse = api.postExerciseZonesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postZonesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "zones", logTag) && success
                    }
                    is RouteSamplesProtoData -> {
                        val postRouteSamplesProtoResponse = api.postExerciseRouteSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postRouteSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "route samples", logTag) && success
                    }
                    is RRSamplesProtoData -> {
                        val postRRSamplesProtoResponse = api.postExerciseRRSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postRRSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "rr samples", logTag) && success
                    }
                    is SwimSamplesProtoData -> {
                        val postSwimSamplesProtoResponse = api.postExerciseSwimSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postSwimSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "swim samples", logTag) && success
                    }
                    is TargetInfoProtoData -> {
                        val postTargetInfoProtoResponse = api.postExerciseTargetInfoProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = postTargetInfoProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "target info", logTag) && success
                        // Phase repetitions are posted only here, using the first such entry. With
                        // no target info entry they are never sent, and with two target info
                        // entries they are sent twice.
                        exercise.exercisesProtos.filterIsInstance<PhaseRepetitionsProtoData>().firstOrNull()?.run {
                            val postPhaseRepetitionsProtoResponse = api.postExercisePhaseRepetitionsProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(this))
                            success = postPhaseRepetitionsProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "phase repetitions", logTag) && success
                        }
                    }
                    is TransRouteProtoData -> {
                        // getExerciseProtos never adds the trans kinds or the sport kind, so these
                        // branches matter only for containers that already carry such entries.
                        val transRouteProtoResponse = api.postExerciseTransRouteProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = transRouteProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "trans route", logTag) && success
                    }
                    is TransSamplesProtoData -> {
                        val transSamplesProtoResponse = api.postExerciseTransSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = transSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "trans samples", logTag) && success
                    }
                    is TransRRSamplesProtoData -> {
                        val transRRSamplesProtoResponse = api.postExerciseTransRRSamplesProto(userId, exerciseId, trainingSessionId, ApiResponseChecker.toRequestBody(exerciseProto))
                        success = transRRSamplesProtoResponse.handleExerciseSecondaryProtoResponse(exerciseId, trainingSessionId, "trans rr samples", logTag) && success
                    }
                    // Posted separately by postExerciseBaseProto
                    is ExerciseBaseProtoData -> Unit
                    // Posted together with the target info
                    is PhaseRepetitionsProtoData -> Unit
                    // The sport is posted on its own through postExerciseSport
                    is ExerciseSportProtoData -> Unit
                }
            }
            // True only if every post was successful or ended in a 400 or 409.
            return success
        }

        /**
         * Logs a non-successful response under logTag and tells whether it should fail the upload.
         * postExerciseSecondaryProtos is called with the training session id as exerciseId and
         * the exercise id as trainingSessionId, so the log lines print each under the other name.
         */
        private fun Response<*>.handleExerciseSecondaryProtoResponse(exerciseId: Long, trainingSessionId: Long, typeOfProto: String, logTag: String): Boolean {
            // Codes 400 and 409 are logged but still count as success, so only other failure
            // codes, such as 401 or 5xx, make postExerciseSecondaryProtos return false. Exceptions
            // thrown by the suspend API call itself, such as I/O errors, never reach this function
            // and propagate to the caller.
            when {
                isSuccessful -> return true
                code() == 400 || code() == 409 -> {
                    Logger.warn(logTag, "Could not post exercise $typeOfProto proto to remote " +
                            " with exercise id: $trainingSessionId and training session id $exerciseId. Response: $this")
                    return true
                }
                else -> {
                    Logger.warn(logTag, "Error when posting exercise $typeOfProto proto to remote " +
                            "with exercise id: $trainingSessionId and training session id $exerciseId. Response: $this")
                    return false
                }
            }
        }

        /**
         * Each helper serializes the parsed protobuf message back to bytes with toByteArray and
         * wraps them in the matching ExerciseData subtype. The !! throws NullPointerException on a
         * null body, so these helpers are called only after the response has passed
         * ApiResponseChecker.isSuccessful.
         */
        private fun Response<Training.PbExerciseBase>.createBaseProto() =
                ExerciseBaseProtoData(body()!!.toByteArray())

        private fun Response<ExerciseSamples.PbExerciseSamples>.createSamplesProtoData() =
                SamplesProtoData(body()!!.toByteArray())

        private fun Response<ExerciseStatistics.PbExerciseStatistics>.createStatisticsProtoData() =
                StatisticsProtoData(body()!!.toByteArray())

        private fun Response<ExerciseLap.PbLaps>.createLapsProtoData() =
                LapsProtoData(body()!!.toByteArray())

        private fun Response<ExerciseLap.PbAutoLaps>.createAutoLapsProtoData() =
                AutoLapsProtoData(body()!!.toByteArray())

        private fun Response<Zones.PbRecordedZones>.createZonesProtoData() =
                ZonesProtoData(body()!!.toByteArray())

        private fun Response<ExerciseRouteSamples.PbExerciseRouteSamples>.createRouteSamplesProtoData() =
                RouteSamplesProtoData(body()!!.toByteArray())

        private fun Response<ExerciseRRSamples.PbExerciseRRIntervals>.createRRSamplesProtoData() =
                RRSamplesProtoData(body()!!.toByteArray())

        /**
         * Produces the entry that postExerciseSecondaryProtos later sends only from within its
         * target info branch.
         */
        private fun Response<ExercisePhaseStats.PbPhaseRepetitions>.createPhaseRepetitionsProtoData() =
                PhaseRepetitionsProtoData(body()!!.toByteArray())

        private fun Response<SwimmingSamples.PbSwimmingSamples>.createSwimmingSamplesProtoData() =
                SwimSamplesProtoData(body()!!.toByteArray())

        /**
         * Wraps the entry whose presence triggers the phase repetitions upload when the container
         * is posted.
         */
        private fun Response<ExerciseTargetInfo.PbExerciseTargetInfo>.createTargetInfoProtoData() =
                TargetInfoProtoData(body()!!.toByteArray())
    }
}
