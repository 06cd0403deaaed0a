/*
 * Turns protobuf data for a training session and its exercises into what the local database
 * stores, using functions in a companion object that keep no mutable state.
 * saveTrainingSessionProto reads target, sport, duration and load fields from a session message
 * and substitutes -1, 0 or a fallback sport where values are absent. It then passes them, with the
 * serialized message, to the DAO in one call. validateExerciseData starts from the payload bytes
 * already on disk for an exercise and overlays newly received payloads after reparsing them. It
 * can fill in missing swimming statistics and recompute zones, then writes each present payload to
 * a file and returns a new entity with the paths and a heart-rate summary. The smaller helpers
 * read a sport id, detect multi-sport sessions and compute end times.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingStatsUtil
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionZoneUtils
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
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
import fi.velvotro.polarflow.models.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.ExerciseLap
import fi.velvotro.remote.representation.protobuf.ExercisePhaseStats
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.SwimmingSamples
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Zones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timeutil.DateTimeUtils.durationToMillis
import timeutil.DateTimeUtils.durationToPeriodString
import timeutil.DateTimeUtils.periodToMillis
import timeutil.DateTimeUtils.toJodaDateTimeWithOffset

/**
 * Has no instance members, so callers use the companion functions directly without creating an
 * instance.
 */
class TrainingSessionProtoUtils {

    companion object {

        /**
         * Shared placeholder used whenever an exercise has no samples payload or its samples hold
         * no heart-rate values. Because validateExerciseData copies its fields into the entity,
         * such an exercise is stored with an empty heart-rate array, this fixed start time and a
         * zero recording interval.
         */
        private val emptyHeartRateArray = ExerciseHeartRateArray(DateTime("1970-01-01T00:00:00.000Z"), listOf(), 0L)

        /**
         * Reads the exercise's stored base proto file and returns its sport id. It returns -1 when
         * the entity has no base path or the file manager returns null for that path. A base file
         * that cannot be parsed makes parseFrom throw InvalidProtocolBufferException to the
         * caller.
         */
        fun getExerciseSportId(
            exerciseFileManager: ExerciseFileManager,
            exerciseRoomEntity: ExerciseRoomEntity
        ): Int {
            return exerciseRoomEntity.baseProtoPath?.let { baseProtoPath ->
                val baseData = exerciseFileManager.readFile(baseProtoPath) ?: return -1
                return getSportIdFromBaseProtoBytes(baseData)
            } ?: -1
        }

        private fun getSportIdFromBaseProtoBytes(baseProtoBytes: ByteArray): Int {
            val base = Training.PbExerciseBase.parseFrom(baseProtoBytes)
            // Converts the sport identifier's value to Int and uses -1 as the fallback, the same
            // sentinel getExerciseSportId uses for a missing file.
            return base.sport?.value?.toInt() ?: -1
        }

        /**
         * Parses the whole session message just to read its exercise count. The session counts as
         * multi-sport only when that field is present and above 1: a count of 2 gives true, while
         * an absent field, 0 or 1 all give false.
         */
        fun isMultiSport(trainingSessionBytes: ByteArray): Boolean {
            val trainingSession = TrainingSession.PbTrainingSession.parseFrom(trainingSessionBytes)
            return trainingSession.hasExerciseCount() && trainingSession.exerciseCount > 1
        }

        /**
         * Returns the shared placeholder when the samples contain no heart-rate values. Otherwise
         * it pairs the heart-rate list with the exercise start time (converted with its offset)
         * and the samples' recording interval in milliseconds, so each sample's time can be
         * derived from start plus index times interval.
         */
        private fun initializeHeartRateArray(pbExerciseBase: Training.PbExerciseBase, pbExerciseSamples: ExerciseSamples.PbExerciseSamples): ExerciseHeartRateArray {
            return if (pbExerciseSamples.heartRateSamplesCount == 0) emptyHeartRateArray
            else ExerciseHeartRateArray(
                startDateTime = toJodaDateTimeWithOffset(pbExerciseBase.start),
                heartRateSamples = pbExerciseSamples.heartRateSamplesList,
                recordingIntervalMillis = durationToMillis(pbExerciseSamples.recordingInterval)
            )
        }

        /**
         * Runs the pool-info lookup and statistics rebuild on the IO dispatcher while the calling
         * coroutine suspends. When the repository has no pool info for this device model and unit
         * system, the input statistics bytes come back unchanged. Any exception during lookup or
         * rebuild is logged and the original statistics are returned, so validateExerciseData
         * keeps the statistics it already had.
         */
        private suspend fun updateSwimmingStats(
            swimSampleBytes: ByteArray,
            statsBytes: ByteArray,
            logTag: String,
            isImperial: Boolean,
            deviceModel: DeviceModel,
            sportProfileRepository: SportProfileRepository
        ): ByteArray {
            return withContext(Dispatchers.IO) {
                try {
                    sportProfileRepository.getSwimmingPoolInfo(deviceModel, isImperial)?.let { swimmingPoolInfo ->
                        getExerciseStatisticsWithUpdatedSwimmingStatistics(swimSampleBytes, statsBytes, swimmingPoolInfo)
                    } ?: statsBytes
                } catch (ex: Exception) {
                    Logger.error(logTag, "Swimming statistics update failed!", ex)
                    statsBytes
                }
            }
        }

        /**
         * Parses the swimming samples and derives swimming statistics from them and the pool info.
         * When the util returns null, the statistics bytes are returned exactly as passed in,
         * without being parsed. Otherwise the existing statistics are parsed into a builder so
         * every other field is kept and only the swimming section is added. Malformed input bytes
         * throw InvalidProtocolBufferException.
         */
        fun getExerciseStatisticsWithUpdatedSwimmingStatistics(
            swimSampleBytes: ByteArray,
            statsBytes: ByteArray,
            swimmingPoolInfo: SwimmingPoolInfo
        ): ByteArray {
            val samples = SwimmingSamples.PbSwimmingSamples.parseFrom(swimSampleBytes)
            val swimmingStatistics = SwimmingStatsUtil.getSwimmingStatisticsFromSamples(samples, swimmingPoolInfo)
            if (swimmingStatistics != null) {
                val statistics = ExerciseStatistics.PbExerciseStatistics.newBuilder(
                    ExerciseStatistics.PbExerciseStatistics.parseFrom(statsBytes)
                )
                // setSwimming replaces any swimming section already present; the caller in this
                // file only reaches here when none exists.
                statistics.setSwimming(swimmingStatistics)
                return statistics.build().toByteArray()
            }
            return statsBytes
        }

        /**
         * Adds the duration to the start instant and always returns the result in UTC, whatever
         * zone the start carries. For example, a start of 12:00+02:00 plus a 45-minute duration
         * gives 10:45 UTC.
         */
        fun getTrainingSessionEndDateTime(startDateTime: DateTime, durationString: String): DateTime {
            val millis = startDateTime.millis + periodToMillis(durationString)
            return DateTime(millis, DateTimeZone.UTC)
        }

        /**
         * Stores the serialized session together with columns derived from it, so queries can
         * filter and sort on them without parsing the proto. Every optional numeric column gets -1
         * when its field is absent, which keeps a real reported zero distinct from "not reported".
         */
        suspend fun saveTrainingSessionProto(
            pbTrainingSession: TrainingSession.PbTrainingSession,
            userId: Long,
            dateTime: DateTime,
            trainingSessionDao: TrainingSessionRoomDao,
            trainingLoadProCalculator: TrainingLoadProCalculator,
            currentSportId: Int
        ) {
            // A session without a target id value is stored with target id 0.
            val trainingSessionTargetId = pbTrainingSession.trainingSessionTargetId?.value?.toLong() ?: 0L

            // Only positive sport ids are kept: a value of 7 is stored as 7, while 0 or the -1
            // fallback is replaced by currentSportId.
            val sportId = pbTrainingSession.sport?.value?.toInt() ?: -1
            // If sportId is not valid, use default sportId instead
            val sportIdToSave = if (sportId > 0) sportId else currentSportId

            // Stays unassigned unless the session has a duration; both the duration column and
            // endDateTime below depend on whether it was set.
            var durationString = ""
            val exerciseLoad: Float
            // Perceived load needs both a duration and a perceived-load message, because the
            // calculator takes the RPE together with the session length. If either is missing, the
            // stored value is -1.
            if (pbTrainingSession.hasDuration()) {
                exerciseLoad = if (pbTrainingSession.hasPerceivedLoad()) {
                    // Calculate Perceived Load
                    val perceivedLoadRPE = pbTrainingSession.perceivedLoad.sessionRpe.number
                    // The session RPE enum number is mapped to the calculator's RpeScale through
                    // nameOf; the same raw number is stored separately as the rpe column.
                    val rpeScale = RpeScale.nameOf(perceivedLoadRPE)
                    // Milliseconds are divided by 1000f, so a 30-minute session of 1 800 000 ms
                    // reaches the calculator as 1800.0 seconds.
                    val durationInSeconds = durationToMillis(pbTrainingSession.duration) / 1000.0f
                    trainingLoadProCalculator.calculateExercisePerceivedLoad(rpeScale, durationInSeconds).toFloat()
                } else {
                    -1f
                }

                durationString = durationToPeriodString(pbTrainingSession.duration)
            } else {
                exerciseLoad = -1f
            }

            // Cardio load needs both the cardio-load message and its exerciseLoad field; a message
            // without that field still yields -1.
            val cardioLoadValue = if (pbTrainingSession.hasCardioLoad() && pbTrainingSession.cardioLoad.hasExerciseLoad()) {
                pbTrainingSession.cardioLoad.exerciseLoad
            } else {
                -1f
            }

            val cardioLoadInterpretation = if (pbTrainingSession.hasCardioLoadInterpretation()) {
                pbTrainingSession.cardioLoadInterpretation
            } else {
                -1
            }

            // Muscle load is converted with toFloat so it fits the same Float column type as the
            // other load values. A missing field stores -1f.
            val muscleLoadValue = if (pbTrainingSession.hasMuscleLoad()) {
                pbTrainingSession.muscleLoad.toFloat()
            } else {
                -1f
            }

            val muscleLoadInterpretation = if (pbTrainingSession.hasMuscleLoadInterpretation()) {
                pbTrainingSession.muscleLoadInterpretation
            } else {
                -1
            }

            // The rpe column holds the raw enum number. The interpretation columns hold the raw
            // values from the message, with -1 only when the field is absent.
            val perceivedLoadRpe = if (pbTrainingSession.hasPerceivedLoad()) {
                pbTrainingSession.perceivedLoad.sessionRpe.number
            } else {
                -1
            }

            val perceivedLoadInterpretation = if (pbTrainingSession.hasPerceivedLoadInterpretation()) {
                pbTrainingSession.perceivedLoadInterpretation
            } else {
                -1
            }

            // Only the AUTOMATIC_TRAINING_DETECTION start trigger marks the session as
            // auto-detected; every other trigger stores false.
            val auto = pbTrainingSession.startTrigger == TrainingSession.PbTrainingSession.PbTrainingStartTrigger.AUTOMATIC_TRAINING_DETECTION
            // A session without a duration gets the same fixed placeholder instant that
            // emptyHeartRateArray uses. Otherwise the end is the start plus the duration, in UTC.
            val endDateTime = if (durationString.isEmpty()) DateTime("1970-01-01T00:00:00.000Z") else getTrainingSessionEndDateTime(dateTime, durationString)
            // The whole message is serialized as received, so the stored proto still holds every
            // field, including the ones the derived columns were read from.
            val storedProto = pbTrainingSession.toByteArray()

            trainingSessionDao.setTrainingSessionProto(
                userId = userId,
                dateTime = dateTime,
                trainingSessionProto = storedProto,
                trainingSessionTargetId = trainingSessionTargetId,
                sportId = sportIdToSave,
                duration = durationString,
                autoDetected = auto,
                cardioLoad = cardioLoadValue,
                cardioLoadInterpretation = cardioLoadInterpretation,
                muscleLoad = muscleLoadValue,
                muscleLoadInterpretation = muscleLoadInterpretation,
                perceivedLoad = exerciseLoad,
                perceivedLoadInterpretation = perceivedLoadInterpretation,
                rpe = perceivedLoadRpe,
                endDateTime = endDateTime
            )
        }

        /**
         * Builds the exercise entity by starting from the payload files already stored for this
         * exercise and replacing each one with a newly received payload of the same kind. It
         * throws NoSuchElementException when the container has no base payload. It throws
         * InvalidProtocolBufferException when the base, or bytes reparsed after the loop, cannot
         * be parsed. A malformed payload inside the loop is only logged, and the earlier stored
         * bytes are kept. Every present payload is written to disk, and a new entity with the
         * resulting paths is returned.
         */
        @Throws(InvalidProtocolBufferException::class)
        suspend fun validateExerciseData(
            exerciseRoomEntity: ExerciseRoomEntity?,
            exerciseProtos: ExerciseContainer,
            dateTime: DateTime,
            sessionIndex: Int,
            tag: String,
            useImperial: Boolean,
            deviceProvider: CurrentDeviceProvider,
            sportProfileRepository: SportProfileRepository,
            sportRepository: SportRepository,
            userPhysicalInformationRepository: UserPhysicalInformationRepository,
            generateSportProfileSpecificZones: Boolean = false,
            exerciseFileManager: ExerciseFileManager
        ): ExerciseRoomEntity {
            // The base payload is matched by exact class equality rather than an is-check, and the
            // first match wins. It is parsed and reserialized outside any try, so a malformed base
            // aborts the whole method before any file is written.
            val baseProtoBytes = exerciseProtos.exercisesProtos.find { it.javaClass == ExerciseBaseProtoData::class.java }?.bytes?.let {
                Training.PbExerciseBase.parseFrom(it).toByteArray()
            } ?: throw NoSuchElementException("Could not find ${ExerciseBaseProtoData::class} Content: ${exerciseProtos.exercisesProtos}")

            // These start as the bytes stored for this exercise earlier. They are null when the
            // entity is null, the path is null or the file manager returns null. A payload
            // received in this sync replaces its variable in the loop, so a partial resync keeps
            // the older payloads of the other kinds.
            var samplesProtoBytes: ByteArray? = exerciseRoomEntity?.samplesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var statisticsProtoBytes: ByteArray? = exerciseRoomEntity?.statisticsProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var lapsProtoBytes: ByteArray? = exerciseRoomEntity?.lapsProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var autoLapsProtoBytes: ByteArray? = exerciseRoomEntity?.autoLapsProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var zonesProtoBytes: ByteArray? = exerciseRoomEntity?.zonesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var routeSamplesProtoBytes: ByteArray? = exerciseRoomEntity?.routeSamplesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var rrSamplesProtoBytes: ByteArray? = exerciseRoomEntity?.rrSamplesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var phaseRepetitionsProtoBytes: ByteArray? = exerciseRoomEntity?.phaseRepetitionsProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var swimSamplesProtoBytes: ByteArray? = exerciseRoomEntity?.swimSamplesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var targetInfoProtoBytes: ByteArray? = exerciseRoomEntity?.targetInfoProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var transRoutePath: ByteArray? = exerciseRoomEntity?.transRouteProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var transSamplesProtoBytes: ByteArray? = exerciseRoomEntity?.transSamplesProtoPath?.let { path -> exerciseFileManager.readFile(path) }
            var transRRSamplesProtoBytes: ByteArray? = exerciseRoomEntity?.transRRSamplesProtoPath?.let { path ->
                exerciseFileManager.readFile(path)
            }

            // Assigned only in the zone-regeneration branch, where it holds the sport id read from
            // the base payload.
            var exerciseSportId: Long

            // Sizes are logged as bytes divided by 1000, so a 2500-byte payload is reported as
            // 2.5kb.
            Logger.verbose(tag, "baseProto size ${baseProtoBytes.size / 1000f}kb")

            // Each payload kind is parsed with its own message type and reserialized into its
            // variable, which confirms it parses before it is saved. When a kind appears more than
            // once, the last one that parses wins. Kinds with no branch are ignored, because this
            // when has no else and is used as a statement.
            for (exerciseData in exerciseProtos.exercisesProtos) {
                when (exerciseData) {
                    is SamplesProtoData -> {
                        try {
                            samplesProtoBytes = ExerciseSamples.PbExerciseSamples.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "samplesProto size ${samplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is StatisticsProtoData -> {
                        try {
                            statisticsProtoBytes = ExerciseStatistics.PbExerciseStatistics.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "statisticsProto size ${statisticsProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid statistics proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is LapsProtoData -> {
                        try {
                            lapsProtoBytes = ExerciseLap.PbLaps.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "lapsProto size ${lapsProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid laps proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is AutoLapsProtoData -> {
                        try {
                            autoLapsProtoBytes = ExerciseLap.PbAutoLaps.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "autoLapsProto size ${autoLapsProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid autolaps proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is ZonesProtoData -> {
                        try {
                            zonesProtoBytes = Zones.PbRecordedZones.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "zonesProto size ${zonesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid zones proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is ExerciseBaseProtoData -> {
                        // Done before the loop
                    }
                    is RouteSamplesProtoData -> {
                        try {
                            routeSamplesProtoBytes = ExerciseRouteSamples.PbExerciseRouteSamples.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "routeSamplesProto size ${routeSamplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid route samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is RRSamplesProtoData -> {
                        try {
                            rrSamplesProtoBytes = ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "rrSamplesProto size ${rrSamplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid rr samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is PhaseRepetitionsProtoData -> {
                        try {
                            phaseRepetitionsProtoBytes = ExercisePhaseStats.PbPhaseRepetitions.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "phaseRepetitionsProto size ${phaseRepetitionsProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid phase repetitions proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is ExerciseSportProtoData -> {
                        // Not stored
                    }
                    is SwimSamplesProtoData -> {
                        try {
                            swimSamplesProtoBytes = SwimmingSamples.PbSwimmingSamples.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "swimSamplesProto size ${swimSamplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid swim samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is TargetInfoProtoData -> {
                        try {
                            targetInfoProtoBytes = ExerciseTargetInfo.PbExerciseTargetInfo.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "targetInfoProto size ${targetInfoProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid target info proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is TransRouteProtoData -> {
                        // Transition route data uses the same message type as the main route but
                        // keeps its own variable, so it never overwrites routeSamplesProtoBytes.
                        try {
                            transRoutePath = ExerciseRouteSamples.PbExerciseRouteSamples.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "transRouteProto size ${transRoutePath.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid trans route proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is TransSamplesProtoData -> {
                        // Transition samples share the main samples' message type but are kept
                        // apart, and they are not used for the heart-rate array or for zones.
                        try {
                            transSamplesProtoBytes = ExerciseSamples.PbExerciseSamples.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "transSamplesProto size ${transSamplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid trans samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                    is TransRRSamplesProtoData -> {
                        try {
                            transRRSamplesProtoBytes = ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(exerciseData.bytes).toByteArray()
                            Logger.verbose(tag, "transRRSamplesProto size ${transRRSamplesProtoBytes.size / 1000f}kb")
                        } catch (exception: InvalidProtocolBufferException) {
                            Logger.error(tag, "Invalid trans rr samples proto for training session $dateTime exercise $sessionIndex", exception)
                        }
                    }
                }
            }

            // Swimming statistics are filled in only when swim samples and statistics are both
            // available, the statistics lack a swimming section and the device supports a manual
            // pool length. The statistics are parsed here outside any try, so unparseable stored
            // statistics throw InvalidProtocolBufferException out of the method.
            swimSamplesProtoBytes?.let { swimmingSamplesBytes ->
                statisticsProtoBytes?.let { statisticsBytes ->
                    val statistics = ExerciseStatistics.PbExerciseStatistics.parseFrom(statisticsBytes)
                    // The current device is fetched here and again in the zone branch, with a
                    // separate provider call each time.
                    val device = deviceProvider.get()
                    // Check that device supports pool length and that swimming statistics is missing
                    if (!statistics.hasSwimming() && device.features.supportsManualPoolLength()) {
                        // updateSwimmingStats returns the original bytes when the update cannot be
                        // made, so this assignment never leaves the statistics null.
                        statisticsProtoBytes = updateSwimmingStats(
                            swimmingSamplesBytes,
                            statisticsBytes,
                            tag,
                            useImperial,
                            device.deviceModel,
                            sportProfileRepository
                        )
                    }
                }
            }

            // Reparses the base for its start time and the samples for heart-rate data. Without
            // samples bytes, or with samples that hold no heart-rate values, the shared
            // placeholder is used.
            val exerciseHeartRateArray = samplesProtoBytes?.let { samplesBytes ->
                val base = Training.PbExerciseBase.parseFrom(baseProtoBytes)
                val samples = ExerciseSamples.PbExerciseSamples.parseFrom(samplesBytes)
                initializeHeartRateArray(base, samples)
            } ?: emptyHeartRateArray

            // Zone regeneration runs only when the caller asks for it and samples exist. It looks
            // up the sport profile for the current device model, the sport and the user's maximum
            // heart rate, then computes zones from the samples. The result replaces any zones from
            // the device or disk. When getZonesFromSamples returns null, zonesProtoBytes becomes
            // null, so no zones file is written and the entity's zones path is null.
            if (generateSportProfileSpecificZones && samplesProtoBytes != null) {
                exerciseSportId = getSportIdFromBaseProtoBytes(baseProtoBytes).toLong()
                val samples = ExerciseSamples.PbExerciseSamples.parseFrom(samplesProtoBytes)
                val deviceModel = deviceProvider.get().deviceModel
                val sportProfile = sportProfileRepository.getPbSportProfileBySportId(deviceModel, exerciseSportId)
                val sport = sportRepository.getSport(exerciseSportId)
                val maxHr = userPhysicalInformationRepository.getLocalPhysicalInformation().maximumHeartRate.value
                zonesProtoBytes = TrainingSessionZoneUtils.getZonesFromSamples(samples, sportProfile, sport, maxHr)?.toByteArray()
                Logger.info(tag, "Custom zones calculated")
            }

            // Each payload present at this point is written under a fixed file name keyed by the
            // session date time and exercise index, and each absent payload leaves its path null.
            // The base payload is always present here, so a base file is always written.
            val proto = baseProtoBytes
            val baseProtoPath = proto?.let {
                    exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "BASE.BPB", it)
            }
            val samplesProtoPath = samplesProtoBytes?.let {
               exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "SAMPLES.BPB", it)
            }
            val statisticsProtoPath = statisticsProtoBytes?.let {
               exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "STATS.BPB", it)
            }
            val lapsProtoPath = lapsProtoBytes?.let {
               exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "LAPS.BPB", it)
            }
            val autoLapsProtoPath = autoLapsProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "ALAPS.BPB", it)
            }
            val zonesProtoPath = zonesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "ZONES.BPB", it)
            }
            val routeSamplesProtoPath = routeSamplesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "ROUTE.BPB", it)
            }
            val rrSamplesProtoPath = rrSamplesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "RR.BPB", it)
            }
            val phaseRepetitionsProtoPath = phaseRepetitionsProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "PHASES.BPB", it)
            }
            val swimSamplesProtoPath = swimSamplesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "SWIMSAMP.BPB", it)
            }
            val targetInfoProtoPath = targetInfoProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "TARGET.BPB", it)
            }

            // Transition payloads use their own file names, so they are written next to the main
            // route, samples and RR files instead of replacing them.
            val transRouteProtoPath = transRoutePath?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "TROUTE.BPB", it)
            }
            val transSamplesProtoPath = transSamplesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "TSAMPLES.BPB", it)
            }
            val transErrSamplesProtoPath = transRRSamplesProtoBytes?.let {
                exerciseFileManager.writeExerciseFile(dateTime, sessionIndex, "TRR.BPB", it)
            }

            // Returns a new entity instead of modifying the one passed in. The heart-rate list
            // becomes an IntArray, and the exercise start and recording interval come from the
            // same heart-rate array. With the placeholder, that means an empty array, the fixed
            // start instant and an interval of 0.
            return ExerciseRoomEntity(
                trainingSessionDateTime = dateTime,
                exerciseIndex = sessionIndex,
                baseProtoPath = baseProtoPath,
                samplesProtoPath = samplesProtoPath,
                statisticsProtoPath = statisticsProtoPath,
                lapsProtoPath = lapsProtoPath,
                autoLapsProtoPath = autoLapsProtoPath,
                zonesProtoPath = zonesProtoPath,
                routeSamplesProtoPath = routeSamplesProtoPath,
                rrSamplesProtoPath = rrSamplesProtoPath,
                phaseRepetitionsProtoPath = phaseRepetitionsProtoPath,
                swimSamplesProtoPath = swimSamplesProtoPath,
                targetInfoProtoPath = targetInfoProtoPath,
                transRouteProtoPath = transRouteProtoPath,
                transSamplesProtoPath = transSamplesProtoPath,
                transRRSamplesProtoPath = transErrSamplesProtoPath,
                heartRateSamples = exerciseHeartRateArray.heartRateSamples.toIntArray(),
                exerciseStartDateTime = exerciseHeartRateArray.startDateTime,
                samplesRecordingIntervalMillis = exerciseHeartRateArray.recordingIntervalMillis
            )
        }
    }
}
