/*
 * Checks and stores training data that was synced as protobuf bytes, then turns it into Room
 * entities and DAO updates. validateExerciseData takes the files in an ExerciseContainer and
 * re-parses each known kind to check it. Any file that is missing or invalid keeps the bytes from
 * the existing entity. If swimming samples exist but the statistics have no swimming section, it
 * fills that section through updateSwimmingStats and
 * getExerciseStatisticsWithUpdatedSwimmingStatistics. It then attaches a heart rate array built
 * from the base and samples protos. saveTrainingSessionProto reads summary columns from a
 * PbTrainingSession, uses -1 or 0 for absent fields, and passes them to the DAO, while the shared
 * emptyHeartRateArray is the fallback whenever no heart rate data can be built.
 */
package fi.velvotro.polarflow.data.trainingsession.room

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfoUtil
import fi.velvotro.polarflow.data.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData as AutoLapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData as LapsFile
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.MarkerItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData as PhaseRepetitionsItem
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
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.SwimStatsCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbAutoLaps
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLaps
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats.PbPhaseRepetitions
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples.PbExerciseRRIntervals
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo.PbExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples.PbSwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedZones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds no instance state: every member lives in the companion object and is called through the
 * class name.
 */
class TrainingSessionProtoUtils {
    companion object {
        /**
         * Shared fallback with an epoch start, no samples and a 0 ms interval. Callers without
         * heart rate data get this value instead of null, so they should test for the empty sample
         * list rather than for null.
         */
        private val emptyHeartRateArray = ExerciseHeartRateArray(
            DateTime("1970-01-01T00:00:00.000Z"), listOf(), 0L
        )

        /** Creates an instance of [ExerciseHeartRateArray] from ProtoBuf object. */
        private fun initializeHeartRateArray(
            exercise: PbExerciseBase,
            samples: PbExerciseSamples
        ): ExerciseHeartRateArray {
            // Even when the exercise has a real start time, zero heart rate samples returns the
            // shared empty array, so its start stays at the epoch.
            if (samples.heartRateSamplesCount == 0) {
                return emptyHeartRateArray
            }

            // The start comes from the exercise base, not from the samples. The recording interval
            // is turned from a protobuf duration into milliseconds, so a one-second interval
            // becomes 1000.
            return ExerciseHeartRateArray(
                DateTimeUtils.toDateTime(exercise.start),
                samples.heartRateSamplesList,
                DateOffsetUtils.pbDurationToMillis(samples.recordingInterval)
            )
        }

        /**
         * Runs on Dispatchers.Default and always returns a byte array. It returns recalculated
         * statistics only when the device supports a manual pool length and pool info is found. In
         * every other case, including any exception, it returns the given statisticsProto
         * unchanged; exceptions are logged and not rethrown.
         */
        private suspend fun updateSwimmingStats(
            samplesProto: ByteArray,
            statisticsProto: ByteArray,
            tag: String
        ): ByteArray {
            return withContext(Dispatchers.Default) {
                try {
                    val currentTrainingComputer = EntityManager.getCurrentTrainingComputer()
                    // Devices without the manual pool length setting skip the recalculation and
                    // keep the statistics they sent.
                    if (currentTrainingComputer.isManualPoolLengthSettingSupported) {
                        val currentUser = EntityManager.getCurrentUser()

                        val poolInfo = SwimmingPoolInfoUtil.getSwimmingPoolInfo(
                            currentUser, currentTrainingComputer.deviceType
                        )

                        // return@withContext leaves the whole lambda with the new bytes, so the
                        // fallback at the end is skipped. A null poolInfo falls through to that
                        // fallback.
                        poolInfo?.let {
                            return@withContext getExerciseStatisticsWithUpdatedSwimmingStatistics(
                                samplesProto, statisticsProto, it
                            )
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.error(tag, "Swimming statistics update failed!", ex)
                }

                // Fallback result: the original statistics bytes, the same array that was passed
                // in.
                statisticsProto
            }
        }

        /**
         * Parses the stored base bytes on each call; invalid bytes make parseFrom throw
         * InvalidProtocolBufferException. The sport value is narrowed to Int, and -1 is used if
         * the chain yields null.
         */
        fun getExerciseSportId(exerciseRoomEntity: ExerciseRoomEntity): Int {
            val baseProto = PbExerciseBase.parseFrom(exerciseRoomEntity.baseProto)

            return baseProto?.sport?.value?.toInt() ?: -1
        }

        /**
         * Neither parse here is caught, so malformed input throws to the caller
         * (updateSwimmingStats catches it). The builder starts from the existing statistics, so
         * only the swimming section is replaced and every other field is kept.
         */
        fun getExerciseStatisticsWithUpdatedSwimmingStatistics(
            swimSampleBytes: ByteArray,
            statsBytes: ByteArray,
            swimmingPoolInfo: SwimmingPoolInfo
        ): ByteArray {
            val swimmingSamples = PbSwimmingSamples.parseFrom(swimSampleBytes)
            val result = SwimStatsCalculator.calculate(swimmingSamples, swimmingPoolInfo)
            return if (result != null) {
                PbExerciseStatistics
                    .newBuilder(PbExerciseStatistics.parseFrom(statsBytes))
                    .setSwimming(result)
                    .build()
                    .toByteArray()
            } else {
                // A null calculator result means no swimming statistics could be made; the input
                // array is returned as is.
                statsBytes
            }
        }

        /**
         * End time is the start's epoch millis plus the parsed duration, returned in UTC whatever
         * the zone of startDateTime. For example, a start of 10:00:00Z and a duration that parses
         * to 5,400,000 ms give 11:30:00Z.
         */
        fun getTrainingSessionEndDateTime(
            startDateTime: DateTime,
            durationString: String
        ): DateTime {
            val trainingSessionDuration = DateOffsetUtils.durationToMillis(
                durationString
            )
            return DateTime(
                startDateTime.millis + trainingSessionDuration,
                DateTimeZone.UTC
            )
        }

        /**
         * Multisport means more than one exercise. A missing count field or a count of 1 both give
         * false.
         */
        fun isMultiSport(trainingSessionBytes: ByteArray): Boolean {
            val trainingSession = PbTrainingSession.parseFrom(trainingSessionBytes)
            return (trainingSession.hasExerciseCount() && trainingSession.exerciseCount > 1)
        }

        /**
         * Writes the raw session bytes together with derived summary columns. Every optional value
         * that is absent is stored as -1 (or 0 for the target id), so readers must treat those
         * values as "not present".
         */
        suspend fun saveTrainingSessionProto(
            trainingSessionProto: PbTrainingSession,
            startDateTime: Long,
            startDate: DateTime,
            trainingSessionDao: TrainingSessionRoomDao,
            trainingLoadProCalculator: TrainingLoadProCalculator,
            sportId: Int
        ) {
            // 0 stands for "no target".
            val trainingSessionTargetId = trainingSessionProto.trainingSessionTargetId?.value ?: 0L
            val trainingSessionSportId = trainingSessionProto.sport?.value?.toInt() ?: -1
            // The session's own sport wins when it is positive; otherwise the caller's sportId is
            // used. For example, a session sport of 0 with sportId 5 stores 5.
            val validatedSportId = if (trainingSessionSportId > 0) trainingSessionSportId else sportId
            // An empty string marks "no duration" and is checked again when computing the end time
            // below.
            val trainingSessionDurationString = if (trainingSessionProto.hasDuration()) {
                DateOffsetUtils.formatDuration(trainingSessionProto.duration)
            } else {
                ""
            }

            // Perceived load needs both a duration and an RPE. The duration is passed in seconds,
            // so 3,600,000 ms becomes 3600.0f, and the RPE enum number is mapped through
            // RpeScale.nameOf.
            val exercisePerceivedLoad = if (trainingSessionProto.hasDuration()) {
                if (trainingSessionProto.hasPerceivedLoad()) {
                    trainingLoadProCalculator.calculateExercisePerceivedLoad(
                        RpeScale.nameOf(trainingSessionProto.perceivedLoad.sessionRpe.number),
                        DateTimeUtils.getMillis(trainingSessionProto.duration) / 1000.0f
                    ).toFloat()
                } else {
                    -1.0f
                }
            } else {
                -1.0f
            }

            // Cardio load falls back to -1.0f, in the same -1 scheme as the interpretation fields
            // below.
            val cardioLoad = trainingSessionProto.cardioLoad?.exerciseLoad ?: -1.0f
            val cardioLoadInterpretation = if (trainingSessionProto.hasCardioLoadInterpretation()) {
                trainingSessionProto.cardioLoadInterpretation
            } else {
                -1
            }

            // hasMuscleLoad guards the read, so an unset field is stored as -1.0f rather than the
            // protobuf default.
            val muscleLoad = if (trainingSessionProto.hasMuscleLoad()) {
                trainingSessionProto.muscleLoad
            } else {
                -1.0f
            }
            val muscleLoadInterpretation = if (trainingSessionProto.hasMuscleLoadInterpretation()) {
                trainingSessionProto.muscleLoadInterpretation
            } else {
                -1
            }

            // Raw RPE enum number, which is separate from the computed perceived load above.
            val rpe = trainingSessionProto.perceivedLoad?.sessionRpe?.number ?: -1
            val perceivedLoadInterpretation = if (trainingSessionProto.hasPerceivedLoadInterpretation()) {
                trainingSessionProto.perceivedLoadInterpretation
            } else {
                -1
            }

            // With no duration the end time is stored as the epoch, the same sentinel used by the
            // empty heart rate array.
            val endDateTime = if (trainingSessionDurationString.isEmpty()) {
                DateTime("1970-01-01T00:00:00.000Z")
            } else {
                getTrainingSessionEndDateTime(startDate, trainingSessionDurationString)
            }

            // Arguments are positional and several share a type (Int or Float). Swapping two of
            // them would still compile but store values in the wrong columns, so the order must
            // match the DAO signature.
            trainingSessionDao.setTrainingSessionProto(
                startDateTime,
                startDate,
                trainingSessionProto.toByteArray(),
                trainingSessionTargetId,
                validatedSportId,
                trainingSessionDurationString,
                cardioLoad,
                cardioLoadInterpretation,
                muscleLoad,
                muscleLoadInterpretation,
                exercisePerceivedLoad,
                perceivedLoadInterpretation,
                rpe,
                endDateTime
            )
        }

        /**
         * Builds a complete entity for one exercise of a session. A base file is required: without
         * one it throws NoSuchElementException, and a base file that fails to parse also throws.
         * All other file kinds are optional and fall back to existingExercise.
         */
        suspend fun validateExerciseData(
            existingExercise: ExerciseRoomEntity?,
            unVerifiedData: ExerciseContainer,
            startDateTime: DateTime,
            exerciseIndex: Int,
            tag: String
        ): ExerciseRoomEntity {
            // Matching is by exact class, so subclasses of BaseFile would not match. The bytes are
            // parsed and re-serialized, so what is stored is the protobuf's own encoding of the
            // parsed message.
            val baseProto = (unVerifiedData.files.firstOrNull { it::class == BaseFile::class }
                ?: throw NoSuchElementException("Could not find ${BaseFile::class} Content: ${unVerifiedData.files}"))
                    .bytes
                    .let { PbExerciseBase.parseFrom(it).toByteArray() }
            // Every optional field starts from the stored entity, so a file absent from this sync,
            // or one that fails to parse, keeps its previous bytes. With no existing entity these
            // all start as null.
            var samplesProto = existingExercise?.samplesProto
            var statisticsProto = existingExercise?.statisticsProto
            var lapsProto = existingExercise?.lapsProto
            var autoLapsProto = existingExercise?.autoLapsProto
            var zonesProto = existingExercise?.zonesProto
            var routeSamplesProto = existingExercise?.routeSamplesProto
            var rrSamplesProto = existingExercise?.rrSamplesProto
            var phaseRepetitionsProto = existingExercise?.phaseRepetitionsProto
            var swimSamplesProto = existingExercise?.swimSamplesProto
            var targetInfoProto = existingExercise?.targetInfoProto
            var transRouteSamplesProto = existingExercise?.transRouteProto
            var transSamplesProto = existingExercise?.transSamplesProto
            var transRRSamplesProto = existingExercise?.transRRSamplesProto
            AppLogger.debug(tag, "baseProto size ${baseProto.size / 1000.0f}kb")
            // Each known file is parsed only to check it and then re-serialized. On
            // InvalidProtocolBufferException the error is logged and the previous value stays. If
            // two files of the same kind appear, the later one wins.
            unVerifiedData.files.forEach {
                val bytes = it.bytes

                when (it) {
                    is SamplesFile -> {
                        try {
                            samplesProto = PbExerciseSamples.parseFrom(bytes).toByteArray()
                            // The !! follows the assignment just above, so the value is non-null
                            // at this point.
                            AppLogger.debug(tag, "samplesProto size ${samplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is StatisticsItem -> {
                        try {
                            // These statistics may get a swimming section recomputed after the
                            // loop, as long as swim samples are also present.
                            statisticsProto = PbExerciseStatistics.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "statisticsProto size ${statisticsProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid statistics proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is LapsFile -> {
                        try {
                            lapsProto = PbLaps.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "lapsProto size ${lapsProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag, "Invalid laps proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is AutoLapsFile -> {
                        try {
                            autoLapsProto = PbAutoLaps.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "autoLapsProto size ${autoLapsProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag, "Invalid autolaps proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is ZonesFile -> {
                        try {
                            zonesProto = PbRecordedZones.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "zonesProto size ${zonesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag, "Invalid zones proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is RouteFile -> {
                        try {
                            routeSamplesProto = PbExerciseRouteSamples.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "routeSamplesProto size ${routeSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid route samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is RrFile -> {
                        try {
                            rrSamplesProto = PbExerciseRRIntervals.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "rrSamplesProto size ${rrSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid rr samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is PhaseRepetitionsItem -> {
                        try {
                            phaseRepetitionsProto = PbPhaseRepetitions.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "phaseRepetitionsProto size ${phaseRepetitionsProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid phase repetitions proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is SwimSamplesFile -> {
                        try {
                            // Swimming samples feed the swimming statistics check after the loop.
                            swimSamplesProto = PbSwimmingSamples.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "swimSamplesProto size ${swimSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid swim samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is TargetFile -> {
                        try {
                            targetInfoProto = PbExerciseTargetInfo.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "targetInfoProto size ${targetInfoProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid target info proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is TrainingRouteFile -> {
                        try {
                            // The trans route uses the same message type as the normal route; only
                            // the destination field differs.
                            transRouteSamplesProto = PbExerciseRouteSamples.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "transRouteProto size ${transRouteSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag, "Invalid trans route proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is TrainingSamplesFile -> {
                        try {
                            // The trans samples are parsed with the same message type as the
                            // normal samples, but they never feed the heart rate array.
                            transSamplesProto = PbExerciseSamples.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "transSamplesProto size ${transSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag, "Invalid trans samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is TrainingRrFile -> {
                        try {
                            // Stored separately from rrSamplesProto, although both are parsed as
                            // PbExerciseRRIntervals.
                            transRRSamplesProto = PbExerciseRRIntervals.parseFrom(bytes).toByteArray()
                            AppLogger.debug(tag, "transRRSamplesProto size ${transRRSamplesProto!!.size / 1000.0f}kb")
                        } catch (ex: InvalidProtocolBufferException) {
                            AppLogger.error(
                                tag,
                                "Invalid trans rr samples proto for training session $startDateTime exercise $exerciseIndex",
                                ex
                            )
                        }
                    }
                    is BaseFile -> {
                        // ignore, already parsed
                    }
                    is MarkerItem -> {
                        // ignore
                    }
                }
            }

            // Swimming statistics are recalculated only when both swim samples and statistics
            // exist and the statistics lack a swimming section. Statistics that already have one
            // are never overwritten, and this parse of the statistics is not inside a try.
            if (swimSamplesProto != null && statisticsProto != null &&
                !statisticsProto!!.let { PbExerciseStatistics.parseFrom(it).hasSwimming() }) {
                statisticsProto = updateSwimmingStats(swimSamplesProto!!, statisticsProto!!, tag)
            }

            // The heart rate array depends only on the base and samples bytes. When no samples are
            // available, from either this sync or the existing entity, the shared empty array is
            // used.
            val heartRateArray = if (baseProto != null && samplesProto != null) {
                initializeHeartRateArray(
                    PbExerciseBase.parseFrom(baseProto),
                    PbExerciseSamples.parseFrom(samplesProto)
                )
            } else {
                emptyHeartRateArray
            }

            // Arguments are positional, in the same order as the entity constructor. The heart
            // rate start, samples and interval are copied out of the array, and toList() puts the
            // samples into a new list.
            return ExerciseRoomEntity(
                startDateTime,
                exerciseIndex,
                baseProto,
                samplesProto,
                statisticsProto,
                lapsProto,
                autoLapsProto,
                zonesProto,
                routeSamplesProto,
                rrSamplesProto,
                phaseRepetitionsProto,
                swimSamplesProto,
                targetInfoProto,
                transRouteSamplesProto,
                transSamplesProto,
                transRRSamplesProto,
                heartRateArray.startDateTime,
                heartRateArray.heartRateSamples.toList(),
                heartRateArray.recordingIntervalMillis
            )
        }
    }
}
