/*
 * Moves the exercise data of one training session between the remote API and ExerciseContainer
 * objects, which hold each part as serialized protobuf bytes. getExerciseProtos downloads a
 * required base proto and up to ten optional sub-protos for every exercise reference, in
 * start-time order, and wraps each response body through the private create helpers. Uploading
 * takes two steps: postExerciseBaseProto sends the base file and returns the exercise id. The
 * caller then passes that id to postExerciseSecondaryProtos, which sends the remaining files. The
 * companion object keeps no state between calls; everything comes in through the arguments.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionApi
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData as AutoLapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.sync.synhronizer.ExerciseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData as LapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData as PhaseRepetitionsItem
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData as RouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData as RrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData as SamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData as StatisticsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData as SwimSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData as TargetFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData as TrainingRouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData as TrainingRrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData as TrainingSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData as ZonesFile
import fi.velvotro.polarflow.util.AppLogger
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
import network.ProtoRequestUtils.parseId
import network.ProtoRequestUtils.toRequestBody
import org.joda.time.DateTime
import retrofit2.Response

/**
 * The class has no instance members, so callers use the companion functions directly and pass the
 * API and ids each time.
 */
class ExerciseRemoteAccessor {
    companion object {
        /**
         * Returns one container per exercise reference, in sorted order. A failed base request, or
         * any exception a request throws, ends the whole call, and the containers already
         * collected are not returned.
         */
        suspend fun getExerciseProtos(api: TrainingSessionApi, userId: Long, trainingSessionId: Long): List<ExerciseContainer> {
            val exerciseList = arrayListOf<ExerciseContainer>()
            // Sorting by parsed start time fixes the container order, and the fallback in
            // postExerciseBaseProto relies on the same order when it turns indexToFetch back into
            // an id. A startTime that DateTime.parse cannot read throws IllegalArgumentException.
            val exerciseRefs = api.getExerciseReferences(userId, trainingSessionId).references.sortedBy {
                DateTime.parse(it.startTime)
            }

            // Each reference gets its own file list, so files never mix between exercises; for
            // example, two references yield two containers, each starting with its own base file.
            exerciseRefs.forEach { exerciseRef ->
                val exerciseFiles = arrayListOf<ExerciseFile>()

                // The base proto is the only required part, and it is fetched before any
                // sub-proto.
                val response = api.getExerciseBaseProto(userId, trainingSessionId, exerciseRef.id)

                // If the base response fails the status check, the download stops here with
                // RemoteErrorInRequestException and no sub-protos are requested for this exercise.
                if (!ResponseChecker.checkGetStatusCodes(response)) {
                    throw RemoteErrorInRequestException("Error when getting Exercise base with: $exerciseRef from training session id: " +
                            "$trainingSessionId Response: $response")
                }

                // The base file is added first, so index 0 of every container built here holds it.
                exerciseFiles += createBaseProto(response)

                // Each sub-proto below is optional: a response that fails the status check is
                // skipped without logging or throwing. A container can therefore hold anything
                // from the base file alone up to eleven files. When the check passes, the create
                // helper still dereferences the body with !!, so a null body throws
                // NullPointerException.
                val samplesResponse = api.getExerciseSamplesProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(samplesResponse)) {
                    exerciseFiles += createSamplesProtoData(samplesResponse)
                }

                val statsResponse = api.getExerciseStatsProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(statsResponse)) {
                    exerciseFiles += createStatisticsProtoData(statsResponse)
                }

                val lapsResponse = api.getExerciseLapsProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(lapsResponse)) {
                    exerciseFiles += createLapsProtoData(lapsResponse)
                }

                val autoLapsResponse = api.getExerciseAutoLapsProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(autoLapsResponse)) {
                    exerciseFiles += createAutoLapsProtoData(autoLapsResponse)
                }

                val zonesResponse = api.getExerciseZonesProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(zonesResponse)) {
                    exerciseFiles += createZonesProtoData(zonesResponse)
                }

                val routeSamplesResponse = api.getExerciseRouteSamplesProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(routeSamplesResponse)) {
                    exerciseFiles += createRouteSamplesProtoData(routeSamplesResponse)
                }
                val rrSamplesResponse = api.getExerciseRRSamlpesProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(rrSamplesResponse)) {
                    exerciseFiles += createRRSamplesProtoData(rrSamplesResponse)
                }

                // Phase repetitions are stored as their own file here, but on upload they are sent
                // only from the TargetFile branch of postExerciseSecondaryProtos.
                val phaseRepetitionsRes = api.getExercisePhaseRepsProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(phaseRepetitionsRes)) {
                    exerciseFiles += createPhaseRepetitionsProtoData(phaseRepetitionsRes)
                }

                val swimSamplesRes = api.getSwimmingSamplesProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(swimSamplesRes)) {
                    exerciseFiles += createSwimmingSamplesProtoData(swimSamplesRes)
                }

                // Target info is the last part fetched. Trans route, trans samples and trans RR
                // files are never fetched, so containers from this method never reach those
                // branches of postExerciseSecondaryProtos.
                val targetRes = api.getTargetInfoProto(userId, trainingSessionId, exerciseRef.id)
                if (ResponseChecker.checkGetStatusCodes(targetRes)) {
                    exerciseFiles += createTargetInfoProtoData(targetRes)
                }

                exerciseList += ExerciseContainer(
                        files = exerciseFiles
                )
            }
            // The list is empty when the session has no exercise references.
            return exerciseList
        }

        /**
         * Posts the first file whose class is exactly BaseFile and returns the exercise id. KClass
         * equality is compared, so a subclass of BaseFile would not match. A container without a
         * base file throws NoSuchElementException before any request is made. A 409 counts as
         * acceptable and still leads to an id lookup, a 400 throws
         * RemoteErrorCorruptedDataException, and any other failure throws
         * RemoteErrorInRequestException.
         */
        @Throws(IllegalArgumentException::class, NoSuchElementException::class, RemoteErrorCorruptedDataException::class, RemoteErrorInRequestException::class)
        suspend fun postExerciseBaseProto(api: TrainingSessionApi, userId: Long, exerciseContainer: ExerciseContainer, trainingSessionId: Long, indexToFetch: Int): Long {
            val baseProto = exerciseContainer
                    .files.find {
                        it::class == BaseFile::class
                    } ?: throw NoSuchElementException("Could not find ${BaseFile::class} Content: ${exerciseContainer.files}")
            val requestBody = baseProto.toRequestBody()
            val postExerciseRes = api.postExerciseBaseProto(userId, trainingSessionId, requestBody)

            // For example, code 409 skips both branches and moves on to the id lookup, code 400
            // takes the first branch, and code 500 takes the else branch.
            if (!postExerciseRes.isSuccessful && postExerciseRes.code() != 409) {
                if (postExerciseRes.code() == 400) {
                    throw RemoteErrorCorruptedDataException("Error when posting exercise base proto with training session id" +
                            " $trainingSessionId to remote: $postExerciseRes")
                } else {
                    throw RemoteErrorInRequestException("Error when posting exercise base proto with training session id" +
                            " $trainingSessionId to remote: $postExerciseRes")
                }
            }

            // The id is parsed from the Location header. When the header is absent, or parseId
            // yields null, the fallback below fetches the references again to find the id.
            val id = postExerciseRes.headers().get("Location")?.parseId()
            val exerciseId = if (id != null) {
                id
            } else {
                // Fallback sorts the references by start time, as getExerciseProtos does, so
                // indexToFetch must be the position of this exercise in that order. An
                // out-of-range index throws IndexOutOfBoundsException.
                api.getExerciseReferences(userId, trainingSessionId).references.sortedBy { DateTime.parse(it.startTime) }[indexToFetch].id
            }

            return exerciseId
        }

        /**
         * Posts every non-base file of the container to the exercise identified by exerciseId and
         * returns false if any post failed. A failure does not stop the loop, so later files are
         * still sent. A BaseFile matches no branch and is ignored, and a PhaseRepetitionsItem is
         * posted only from within the TargetFile branch. Files are posted in container order.
         */
        suspend fun postExerciseSecondaryProtos(api: TrainingSessionApi, userId: Long, exerciseContainer: ExerciseContainer, trainingSessionId: Long, exerciseId: Long, tag: String): Boolean {
            // Starts as true, so a container that holds only a base file reports success without
            // making any request.
            var success = true
            exerciseContainer.files.forEach { exerciseFile ->
                if (exerciseFile is SamplesFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    // The handler is called on the left of && so that it always runs and logs,
                    // even after an earlier failure. For example, results true, false, true leave
                    // success false.
                    api.postExerciseSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "samples", tag) && success
                    }
                } else if (exerciseFile is StatisticsItem) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseStatisticsProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "statistics", tag) && success
                    }
                } else if (exerciseFile is LapsFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseLapsProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "laps", tag) && success
                    }
                } else if (exerciseFile is AutoLapsFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseAutoLapsProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "auto laps", tag) && success
                    }
                } else if (exerciseFile is ZonesFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseZonesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "zones", tag) && success
                    }
                } else if (exerciseFile is RouteFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseRouteSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "route samples", tag) && success
                    }
                } else if (exerciseFile is RrFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseRRSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "rr samples", tag) && success
                    }
                } else if (exerciseFile is SwimSamplesFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseSwimSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "swim samples", tag) && success
                    }
                } else if (exerciseFile is TargetFile) {
                    // Phase repetitions are sent only through this branch. They are posted once
                    // for each TargetFile in the container, and never when the container has no
                    // TargetFile.
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseTargetInfoProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "target info", tag) && success
                    }

                    //posting phase repetitions if found (needs its own proto)
                    exerciseContainer.files.find {
                        (it as? PhaseRepetitionsItem)?.let { true } ?: false
                    }?.let { repetitionsItem ->
                        val phaseRepetitionsRequest = repetitionsItem.toRequestBody()
                        // The find picks the first PhaseRepetitionsItem in the list, so any later
                        // item of that type is never posted.
                        api.postExercisePhaseRepetitionsProto(userId, trainingSessionId, exerciseId, phaseRepetitionsRequest).let { response ->
                            success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "phase repetitions", tag) && success
                        }
                    }
                } else if (exerciseFile is TrainingRouteFile) {
                    // The trans branches handle file types that getExerciseProtos never adds, so
                    // they only fire for containers that hold those files.
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseTransRouteProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "trans route", tag) && success
                    }
                } else if (exerciseFile is TrainingSamplesFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseTransSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "trans samples", tag) && success
                    }
                } else if (exerciseFile is TrainingRrFile) {
                    val requestBody = exerciseFile.toRequestBody()
                    api.postExerciseTransRRSamplesProto(userId, trainingSessionId, exerciseId, requestBody).let { response ->
                        success = handleExerciseSecondaryProtoResponse(response, trainingSessionId, exerciseId, "trans rr samples", tag) && success
                    }
                }
            }
            // The result is false if at least one handler call returned false. Responses with 400
            // or 409 still count as success.
            return success
        }

        /**
         * Parameter order is exerciseId then trainingSessionId, but every caller passes
         * trainingSessionId first, so the log lines below print each parameter under the other name.
         */
        private fun handleExerciseSecondaryProtoResponse(response: Response<Unit>, exerciseId: Long, trainingSessionId: Long, exerciseSubContentName: String, tag: String): Boolean {
            // A 400 or 409 is logged and still reported as success, unlike postExerciseBaseProto,
            // where a 400 throws. Only other failure codes return false and make
            // postExerciseSecondaryProtos report failure. For example, 409 gives true, 500 gives
            // false, and any successful code gives true without logging. Both failure paths log at
            // info level.
            if (!(response.isSuccessful)) {
                return if (response.code() == 400 || response.code() == 409) {
                    AppLogger.info(tag, "Could not post exercise $exerciseSubContentName " +
                            "proto to remote  with exercise id: $trainingSessionId and training session id $exerciseId. Response: $response")
                    true
                } else {
                    AppLogger.info(tag, "Error when posting exercise $exerciseSubContentName " +
                            "proto to remote with exercise id: $trainingSessionId and training session id $exerciseId. Response: $response")
                    false
                }
            }
            return true
        }

        /**
         * Each create helper serializes the parsed response body with toByteArray and wraps the
         * bytes in the matching file type. The !! requires a non-null body; a null body throws
         * NullPointerException out of getExerciseProtos.
         */
        private fun createAutoLapsProtoData(response: Response<ExerciseLap.PbAutoLaps>): AutoLapsFile {
            val autoLaps = response.body()
            return AutoLapsFile(autoLaps!!.toByteArray())
        }

        /**
         * Reached only after the base status check in getExerciseProtos has passed; the null rule
         * of the other helpers applies here too.
         */
        private fun createBaseProto(response: Response<Training.PbExerciseBase>): BaseFile {
            return BaseFile(response.body()!!.toByteArray())
        }

        private fun createLapsProtoData(response: Response<ExerciseLap.PbLaps>): LapsFile {
            val laps = response.body()
            return LapsFile(laps!!.toByteArray())
        }

        /**
         * The bytes produced here are later sent by postExerciseSecondaryProtos only when the
         * container also holds a TargetFile.
         */
        private fun createPhaseRepetitionsProtoData(response: Response<ExercisePhaseStats.PbPhaseRepetitions>): PhaseRepetitionsItem {
            val reps = response.body()
            return PhaseRepetitionsItem(reps!!.toByteArray())
        }

        /**
         * Same pattern as the other helpers: the body is serialized to bytes with no further
         * checks.
         */
        private fun createRRSamplesProtoData(response: Response<ExerciseRRSamples.PbExerciseRRIntervals>): RrFile {
            return RrFile(response.body()!!.toByteArray())
        }

        private fun createRouteSamplesProtoData(response: Response<ExerciseRouteSamples.PbExerciseRouteSamples>): RouteFile {
            val routeSamples = response.body()
            return RouteFile(routeSamples!!.toByteArray())
        }

        private fun createSamplesProtoData(response: Response<ExerciseSamples.PbExerciseSamples>): SamplesFile {
            val samples = response.body()
            return SamplesFile(samples!!.toByteArray())
        }

        private fun createStatisticsProtoData(response: Response<ExerciseStatistics.PbExerciseStatistics>): StatisticsItem {
            val statistics = response.body()
            return StatisticsItem(statistics!!.toByteArray())
        }

        /**
         * Swimming samples are posted back through the swim samples endpoint; a null body fails
         * here as in every helper.
         */
        private fun createSwimmingSamplesProtoData(response: Response<SwimmingSamples.PbSwimmingSamples>): SwimSamplesFile {
            return SwimSamplesFile(response.body()!!.toByteArray())
        }

        private fun createTargetInfoProtoData(response: Response<ExerciseTargetInfo.PbExerciseTargetInfo>): TargetFile {
            val target = response.body()
            return TargetFile(target!!.toByteArray())
        }

        /**
         * Recorded zones follow the same serialize-and-wrap path as the other helpers, with no
         * validation of the message content.
         */
        private fun createZonesProtoData(response: Response<Zones.PbRecordedZones>): ZonesFile {
            val zones = response.body()
            return ZonesFile(zones!!.toByteArray())
        }
    }
}
