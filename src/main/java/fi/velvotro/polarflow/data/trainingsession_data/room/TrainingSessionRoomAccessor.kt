/*
 * Stores training sessions for the current user in a Room database and turns them into the views
 * the rest of the app reads. Each session row is keyed by user id and start DateTime and holds
 * serialized session, identifier, physical-information, generic-period and target protobufs, plus
 * a list of exercise row ids. Each exercise row holds paths to protobuf files that
 * ExerciseFileManager reads and writes. Reads load the session row, resolve its exercise ids,
 * parse the files and build legacy sessions, full data, snapshots, my-day references, heart-rate
 * arrays or sync containers. Writes come from sync (protos, remote references, validated
 * exercises) and from user edits (sport, note, feeling, RPE, pool, deleted tests). Each edit
 * rewrites the affected proto and stamps both the ISO lastModified column and the identifier proto
 * with one whole-second UTC timestamp.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingHeartRateZoneResolver
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionLegacyModels
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseSportProtoData
import fi.velvotro.polarflow.models.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarflow.models.trainingsession.Feeling
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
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
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationProtoUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.trainingsession.ExerciseAutoLapType
import fi.velvotro.polarflow.models.trainingsession.ExerciseData
import fi.velvotro.polarflow.models.trainingsession.ExerciseLap
import fi.velvotro.polarflow.models.trainingsession.ExerciseRoutePoint
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbAutoLaps
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLapHeader
import fi.velvotro.remote.representation.protobuf.ExerciseLap.PbLaps
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples.PbExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics.PbExerciseStatistics
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserPhysData
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession
import fi.velvotro.remote.representation.protobuf.Types.PbSwimmingPoolUnits
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.SportChangeData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDatabaseReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.remote.representation.protobuf.PhysData
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RpeScale
import fi.velvotro.remote.representation.protobuf.Types

// Private helpers of this class used below:
// private fun getNowWithoutMillis(): DateTime
// private suspend fun getPrevious90DaySessionLoads(time: DateTime): List<Double>
// private fun isFeelingOrNoteChanged(session: TrainingSession.PbTrainingSession, note: String, feeling: Float): Boolean
// private fun updateIdentifierLastModified(bytes: ByteArray, millis: Long): ByteArray
// private suspend fun updateSwimmingPoolToExercise(entity: ExerciseRoomEntity, info: SwimmingPoolInfo): Boolean

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val calculator: TrainingLoadProCalculator,
    private val benefitCalculator: TrainingBenefitCalculator,
    private val sportRepository: SportRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val sportProfileRepository: SportProfileRepository,
    private val trainingHeartRateZoneResolver: TrainingHeartRateZoneResolver,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val exerciseFileManager: ExerciseFileManager,
    private val deviceRepository: DeviceRepository,
    private val runningIndexCalculator: ExerciseRunningIndexCalculatorAndroidImpl,
): TrainingSessionDao {
    /**
     * Creates an in-memory legacy training session with its exercises
     */
    internal suspend fun createLegacyTrainingSession(entity: TrainingSessionRoomEntity?): LegacyTrainingSession? {
        if (entity == null) {
            return null
        }

        // A row without the session proto yields null, so callers that use mapNotNull, such as
        // getValidLegacyTrainingSessions and the calendar sync, silently drop it. A row inserted
        // from a remote reference alone, or one stripped by cleanTrainingSessionProtoData, has no
        // session proto.
        if (!entity.hasAllData()) {
            return null
        }

        // Exercise ids that no longer resolve to a row are skipped. The rest are ordered by start
        // time, whereas getTrainingSession orders by exerciseIndex. For a session with ids [7, 3]
        // where row 3 starts first, the legacy model receives row 3 before row 7.
        val exerciseEntities = entity.exercises.map { exerciseId ->
            dao.getExercise(exerciseId)
        }.filterNotNull().sortedBy { it.exerciseStartDateTime }

        return TrainingSessionLegacyModels.createLegacyTrainingSession(
            exerciseFileManager,
            entity,
            exerciseEntities
        )
    }

    /**
     * Reads the sport id from an exercise base proto and fetches the stored proto bytes for that
     * sport. Any exception while parsing or fetching is logged and turned into null. A sport with
     * no stored bytes also gives null, so toExerciseContainer's listOfNotNull simply leaves the
     * sport proto out.
     */
    private suspend fun getExerciseSportProto(bytes: ByteArray): ExerciseSportProtoData? {
        return try {
            val sportId = Training.PbExerciseBase.parseFrom(bytes).sport.value
            val sportProtoBytes = sportRepository.getProtoBytes(sportId)

            sportProtoBytes?.let { ExerciseSportProtoData(it) }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when getting sport proto", e)
            null
        }
    }

    /**
     * Resolves exercise ids in their stored order and drops ids without a row. It does not sort,
     * so callers that need time order sort the result themselves.
     */
    private suspend fun TrainingSessionRoomEntity.getExercises(): List<ExerciseRoomEntity> =
        this@getExercises.exercises.map {
            dao.getExercise(it)
        }.filterNotNull()

    /**
     * Returns the current instant in UTC with milliseconds zeroed. For example, 12:00:05.734
     * becomes 12:00:05.000. Each edit computes this once and uses it for both the ISO lastModified
     * string and the identifier proto, so the two timestamps agree to the second.
     */
    private fun getNowWithoutMillis(): DateTime {
        return DateTime.now().withZone(DateTimeZone.UTC).withMillisOfSecond(0)
    }

    /**
     * Collects perceived loads for the 90-day history used when interpreting a new RPE. The window
     * ends at midnight starting the day after dateTime. For a session on day D at 18:30, the range
     * runs from D-89 00:00 to D+1 00:00, so it covers the session's own day. The session itself is
     * excluded by its exact start time, so its previous load is not counted as history. Sessions
     * with no positive perceived load are left out.
     */
    private suspend fun getPrevious90DaySessionLoads(dateTime: DateTime): List<Double> {
        // Start of the day after the given time
        val from = dateTime.plusDays(1).withTimeAtStartOfDay()
        return dao.getValidTrainingSessions(
            user.getUserId(),
            from.minusDays(90),
            from
        )
            .filter {
                (it.dateTime != dateTime) && (it.perceivedLoad > 0.0f)
            }.map { it.perceivedLoad.toDouble() }
    }


    /**
     * Builds one heart-rate array per resolvable exercise, ordered by start time, with each
     * carrying its start, a copied sample list and its recording interval. A session whose
     * exercise ids all fail to resolve gives an empty list, not null.
     */
    internal suspend fun getTrainingSessionHeartRateDataFromEntity(trainingSessionEntity: TrainingSessionRoomEntity): TrainingSessionHeartRateData {
        val exerciseEntities: List<ExerciseRoomEntity> = trainingSessionEntity.getExercises()

        val exerciseHeartRateArrays = exerciseEntities.sortedBy {
            it.exerciseStartDateTime
        }.map {
            ExerciseHeartRateArray(
                it.exerciseStartDateTime,
                it.heartRateSamples.toList(),
                it.samplesRecordingIntervalMillis
            )
        }

        return TrainingSessionHeartRateData(exerciseHeartRateArrays)
    }

    /**
     * Only the session proto decides completeness. Identifier, physical-info, generic-period and
     * target protos may still be absent when this returns true.
     */
    internal fun TrainingSessionRoomEntity.hasAllData(): Boolean {
        return trainingSessionProto != null
    }

    /**
     * Compares feelings by index rather than by raw float, so two feeling values that map to the
     * same index count as unchanged. A stored session with no feeling compares as index -1. The
     * note is compared against the stored note text by plain string equality.
     */
    private fun TrainingSession.PbTrainingSession.isFeelingOrNoteChanged(
        note: String?,
        feeling: Float
    ): Boolean {
        val oldFeelingIndex = if (this.hasFeeling()) { Feeling.INSTANCE.feelingValueToIndex(this.feeling) } else { -1 }
        val newFeelingIndex = Feeling.INSTANCE.feelingValueToIndex(feeling)
        val noteIsSame = (note == this.note.text)
        return (oldFeelingIndex != newFeelingIndex) || !noteIsSame
    }

    private fun TrainingSessionRoomEntity.isMultiSport(): Boolean {
        // Sport ids treated as multisport
        return sportId == 82 ||
            sportId in 68..71
    }


    private companion object {
        private const val TAG = "TrainingSessionRoomAccessor"
    }

    /**
     * Packs one exercise's files into a container for sync. The base proto is mandatory: a null
     * path fails requireNotNull with IllegalArgumentException, and an unreadable file fails the !!
     * check. Every other file is optional, and a null read is dropped by listOfNotNull. The sport
     * proto is appended last and is looked up from the sport id inside the base proto bytes just
     * read.
     */
    private suspend fun ExerciseRoomEntity.toExerciseContainer(): ExerciseContainer {
        val exerciseBaseProto = exerciseFileManager.readFile(requireNotNull(baseProtoPath))!!
            .let { ExerciseBaseProtoData(it) }

        return ExerciseContainer(
            listOfNotNull(
                // Base
                exerciseBaseProto,

                // Data protos
                exerciseFileManager.readFile(samplesProtoPath)?.let { SamplesProtoData(it) },
                exerciseFileManager.readFile(statisticsProtoPath)?.let { StatisticsProtoData(it) },
                exerciseFileManager.readFile(lapsProtoPath)?.let { LapsProtoData(it) },
                exerciseFileManager.readFile(autoLapsProtoPath)?.let { AutoLapsProtoData(it) },
                exerciseFileManager.readFile(zonesProtoPath)?.let { ZonesProtoData(it) },
                exerciseFileManager.readFile(routeSamplesProtoPath)?.let { RouteSamplesProtoData(it) },
                exerciseFileManager.readFile(rrSamplesProtoPath)?.let { RRSamplesProtoData(it) },
                exerciseFileManager.readFile(phaseRepetitionsProtoPath)?.let { PhaseRepetitionsProtoData(it) },
                exerciseFileManager.readFile(swimSamplesProtoPath)?.let { SwimSamplesProtoData(it) },
                exerciseFileManager.readFile(targetInfoProtoPath)?.let { TargetInfoProtoData(it) },
                exerciseFileManager.readFile(transRouteProtoPath)?.let { TransRouteProtoData(it) },
                exerciseFileManager.readFile(transSamplesProtoPath)?.let { TransSamplesProtoData(it) },
                exerciseFileManager.readFile(transRRSamplesProtoPath)?.let { TransRRSamplesProtoData(it) },

                // Sport-specific protos
                getExerciseSportProto(exerciseBaseProto.bytes)
            )
        )
    }

    /**
     * Parses an ISO timestamp and zeroes its milliseconds. Local lastModified values are therefore
     * compared with remote times at whole-second precision; 10:00:00.900 becomes 10:00:00.000
     * before the comparison.
     */
    private fun String.toMillis() = DateTime.parse(this).withMillisOfSecond(0).millis

    internal fun TrainingSessionRoomEntity.toTrainingSessionEditableData() =
        TrainingSessionEditableData(sportId)

    /**
     * Builds the full view of one session for TrainingSessionFullDataFlow. A deleted row becomes a
     * tombstone that carries only start time, lastModified and the deleted flag. A live row
     * without the session proto gives null. Otherwise the method parses the session and
     * physical-info protos, resolves the benefit category and the old-style training load, and
     * turns each exercise's files into ExerciseData. Exercises keep their stored id order here and
     * are not sorted by start time.
     */
    suspend fun toTrainingSessionFullData(entity: TrainingSessionRoomEntity) : TrainingSessionFullData? {
        return if (entity.isDeleted) {
            TrainingSessionFullData(
                entity.dateTime,
                null,
                null,
                DateTime(entity.lastModified),
                true
            )
        } else
        {
            // A live row missing the session proto returns null rather than partial data, so
            // observers see no value until the proto is saved.
            if (!entity.hasAllData()) {
                null
            } else {
                val exerciseEntities = entity.getExercises()
                // hasAllData has just confirmed the proto is present, so the parse runs here.
                // Malformed bytes throw out of this method.
                val pbTrainingSession = entity.trainingSessionProto?.let {
                    PbTrainingSession.parseFrom(it)
                }
                val userPhysicalInfo = entity.userPhysicalInfoProto?.let {
                    PhysicalInformationProtoUtils.getUserPhysicalInformation(PbUserPhysData.parseFrom(it))
                }
                // The device id is read only when it is set. With no id, the UUID is null and the
                // benefit fallback below uses DeviceModel.UNKNOWN when looking up custom zone
                // limits.
                val deviceUuid = pbTrainingSession?.takeIf { it.hasDeviceId() }?.deviceId?.let { DeviceUuid.fromDeviceId(it) }
                // A stored benefit enum number is shifted down by one to get the category, so
                // number 3 gives category 2. Without a stored benefit, the category is computed
                // from every exercise's samples, the user's custom zone limits for the device
                // model and session sport, and the physical info.
                val benefitCategory = if (pbTrainingSession?.hasBenefit() == true) {
                    pbTrainingSession.benefit.number - 1
                } else {
                    val deviceModel = deviceUuid?.let { deviceRepository.getDevice(it)?.deviceModel } ?: DeviceModel.UNKNOWN
                    val samples = exerciseEntities.map { with(TrainingSessionBenefitUtils) { it.toExerciseSamples() } }
                    val customZoneLimits = sportProfileRepository.getCustomZoneLimits(deviceModel, entity.sportId.toLong())
                    TrainingSessionBenefitUtils.calculateTrainingSessionBenefit(
                        benefitCalculator,
                        samples,
                        customZoneLimits,
                        userPhysicalInfo
                    )
                }
                // The old-style load is computed only when the proto has a training load and
                // physical info is known. Recovery time is passed in milliseconds when set and as
                // null otherwise. The lambda supplies one (sport, samples) pair per exercise.
                val oldTrainingLoad =
                    if (pbTrainingSession?.hasTrainingLoad() == true && userPhysicalInfo != null) {
                        val exerciseDataCalculator = TrainingSessionOldTrainingLoadUtils.createExerciseDataCalculator(userPhysicalInfo)
                        with(TrainingSessionOldTrainingLoadUtils) { exerciseDataCalculator.calculateOldTrainingLoadData(
                            if (pbTrainingSession.trainingLoad.hasRecoveryTime()) timeutil.DateTimeUtils.durationToMillis(pbTrainingSession.trainingLoad.recoveryTime) else null,
                            pbTrainingSession.trainingLoad?.trainingLoadVal
                        ) {
                            // Each exercise's sport comes from its base proto, the session sport
                            // standing in when the base is missing.
                            exerciseEntities.map { exercise ->
                                val sport = exercise.baseProtoPath?.let { path -> exerciseFileManager.readFile(path) }
                                    ?.let { PbExerciseBase.parseFrom(it).sport.value.toInt() } ?: entity.sportId
                                sport to with(TrainingSessionBenefitUtils) { exercise.toExerciseSamples() }
                            }
                        } }
                    } else {
                        null
                    }
                // The session duration is converted to milliseconds only when it is present. The
                // feeling is reported as an index, with -1 when it is absent, and the note as its
                // text, with an empty string when it is absent. Loads, interpretations and RPE are
                // copied straight from the row columns, not from the proto.
                return TrainingSessionFullData(
                    entity.dateTime,
                    deviceUuid,
                    if (pbTrainingSession?.hasDuration() == true) timeutil.DateTimeUtils.durationToMillis(
                        pbTrainingSession.duration
                    ) else null, DateTime(entity.lastModified), false,
                    userPhysicalInfo, benefitCategory,
                    oldTrainingLoad,
                    entity.perceivedLoad, entity.muscleLoad, entity.cardioLoad,
                    entity.perceivedLoadInterpretation, entity.muscleLoadInterpretation, entity.cardioLoadInterpretation,
                    entity.rpe, if (pbTrainingSession?.hasFeeling() == true) Feeling.INSTANCE.feelingValueToIndex(pbTrainingSession.feeling) else -1,
                    if (pbTrainingSession?.hasNote() == true) pbTrainingSession.note.text else "",
                    exerciseEntities.map {
                        // Each optional exercise file is parsed only when its path is set, so an
                        // exercise without statistics, laps or route samples just gets null and
                        // empty values below.
                        val pbExerciseStatistics = it.statisticsProtoPath?.let { statisticsProtoPath ->
                            PbExerciseStatistics.parseFrom(exerciseFileManager.readFile(statisticsProtoPath))
                        }
                        val pbExerciseBase = it.baseProtoPath?.let { baseProtoPath ->
                            PbExerciseBase.parseFrom(exerciseFileManager.readFile(baseProtoPath))
                        }

                        val pbExerciseRouteSamples = it.routeSamplesProtoPath?.let { routeSamplesProtoPath ->
                            PbExerciseRouteSamples.parseFrom(exerciseFileManager.readFile(routeSamplesProtoPath))
                        }
                        val pbLaps = it.lapsProtoPath?.let { lapsProtoPath ->
                            PbLaps.parseFrom(exerciseFileManager.readFile(lapsProtoPath))
                        }

                        val pbAutoLaps = it.autoLapsProtoPath?.let { autoLapsProtoPath ->
                            PbAutoLaps.parseFrom(exerciseFileManager.readFile(autoLapsProtoPath))
                        }

                        val pbExerciseSamples = it.samplesProtoPath?.let { samplesRecordingProtoPath ->
                            PbExerciseSamples.parseFrom(exerciseFileManager.readFile(samplesRecordingProtoPath))
                        }
                        // When there is no samples file, the heart-rate and speed sample lists are
                        // empty rather than null.
                        val cnsSamples = pbExerciseSamples?.heartRateSamplesList ?: emptyList()
                        val dstPace = pbExerciseSamples?.speedSamplesList ?: emptyList()

                        // Pool units are reported only when the swimming statistics carry both a
                        // distance and a pool. The meters pool type maps to meters, and every
                        // other pool type maps to yards.
                        val distanceUnits = if (pbExerciseStatistics?.hasSwimming() == true) {
                            if (pbExerciseStatistics.swimming.hasSwimmingDistance()) {
                                if (pbExerciseStatistics.swimming.hasSwimmingPool()) {
                                    if (pbExerciseStatistics.swimming.swimmingPool.swimmingPoolType == PbSwimmingPoolUnits.SWIMMING_POOL_METERS) {
                                        SwimmingPoolUnits.SWIMMING_POOL_METERS
                                    } else {
                                        SwimmingPoolUnits.SWIMMING_POOL_YARDS
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Distance has a fixed priority. Swimming statistics win whenever they
                        // exist, even when they have no distance, in which case the result is null
                        // with no fallback. Otherwise the exercise base distance is used.
                        // Otherwise the session total is used, but only when the session has
                        // exactly one exercise. In a two-exercise session where neither base has a
                        // distance, each exercise therefore gets null instead of the combined
                        // total.
                        val distance = if (pbExerciseStatistics?.hasSwimming() == true) {
                            if (pbExerciseStatistics.swimming.hasSwimmingDistance()) {
                                (pbExerciseStatistics.swimming.swimmingDistance)
                            } else {
                                null
                            }
                        } else {
                            if (pbExerciseBase?.hasDistance() == true) {
                                (pbExerciseBase.distance)
                            } else if (pbTrainingSession?.let { pbTS -> pbTS.hasDistance() && pbTS.exerciseCount == 1 } == true) {
                                (pbTrainingSession.distance)
                            } else {
                                null
                            }
                        }
                        // The average heart rate comes from the exercise statistics when they
                        // include heart rate, and otherwise from the session only for
                        // single-exercise sessions. A zero value becomes null. If the statistics
                        // have heart rate with an average of 0, the result is null and the session
                        // value is not tried.
                        val averageHeartRate =
                            if ((pbExerciseStatistics?.hasHeartRate()) == true)
                                pbExerciseStatistics.heartRate.average
                                    .takeIf { averageHeartRate -> averageHeartRate > 0}
                            else
                                if (pbTrainingSession?.let { pbT -> pbT.hasHeartRate() && pbT.exerciseCount == 1} == true)
                                    pbTrainingSession.heartRate.average
                                        .takeIf { averageHr -> averageHr > 0}
                                else
                                    null
                        // The maximum heart rate follows the same rule as the average: exercise
                        // statistics first, then the session for a single exercise, with zero
                        // mapped to null.
                        val maximumHeartRate =
                            if (pbExerciseStatistics?.hasHeartRate() == true)
                                pbExerciseStatistics.heartRate.maximum
                                    .takeIf { maximumHeartRate -> maximumHeartRate > 0}
                            else
                                if (pbTrainingSession?.let { pbT -> pbT.hasHeartRate() && pbT.exerciseCount == 1} == true)
                                    pbTrainingSession.heartRate.maximum
                                        .takeIf { maximumHeartRate -> maximumHeartRate > 0}
                                else
                                    null
                        // The minimum heart rate has no session-level fallback. Only exercise
                        // statistics supply it, and zero becomes null.
                        val minimumHeartRate =
                            if (pbExerciseStatistics?.hasHeartRate() == true)
                                pbExerciseStatistics.heartRate.minimum
                                    .takeIf { minimumHeartRate -> minimumHeartRate > 0}
                            else
                                null

                        // Calories use the same fallback as distance. The exercise base value is
                        // used when present, and otherwise the session total only when the session
                        // holds exactly one exercise.
                        val calories = if (pbExerciseBase?.hasCalories() == true) {
                            (pbExerciseBase.calories)
                        } else if (pbTrainingSession?.let { pbTS -> pbTS.hasCalories() && pbTS.exerciseCount == 1 } == true) {
                            (pbTrainingSession.calories)
                        } else {
                            null
                        }
                        // The start time is converted to a local date-time. An exercise whose base
                        // has no start gets a null start.
                        val startTime = if (pbExerciseBase?.hasStart() == true) {
                            DateTimeUtils.toLocalDateTime(pbExerciseBase.start)
                        } else {
                            null
                        }
                        // Route points are built only when the duration, latitude and longitude
                        // lists all have the same length; any mismatch gives an empty route.
                        // Altitude is optional per point. With five durations, five latitudes,
                        // five longitudes and three altitudes, points 3 and 4 get null altitude.
                        // With five durations and four longitudes, the route is empty.
                        val routePoints = pbExerciseRouteSamples?.let { pbRouteSamples ->
                            val durationList = pbRouteSamples.durationList
                            val latitudeList = pbRouteSamples.latitudeList
                            val longitudeList = pbRouteSamples.longitudeList
                            val altitudeList = pbRouteSamples.gpsAltitudeList
                            if (durationList == null || latitudeList == null || longitudeList == null ||
                                latitudeList.size != durationList.size ||
                                longitudeList.size != durationList.size
                            ) {
                                emptyList()
                            } else {
                                durationList.mapIndexed { index: Int, _: Int ->
                                    val altitude = altitudeList?.getOrNull(index)
                                    ExerciseRoutePoint(
                                        durationList[index].toLong(),
                                        latitudeList[index],
                                        longitudeList[index],
                                        altitude?.toDouble()
                                    )
                                }
                            }
                        } ?: emptyList()
                        // Manual laps without a header are skipped, and the others map their split
                        // time, duration and the optional distance, ascent and descent. Their
                        // autoLapType is null, which separates them from auto laps in the same
                        // ExerciseLap type.
                        val laps = pbLaps?.let { pbLaps ->
                            if ((pbLaps.lapsCount ?: 0) > 0) {
                                pbLaps.lapsList.mapNotNull { lap ->
                                    if (lap.hasHeader()) {
                                        val header = lap.header
                                        ExerciseLap(
                                            splitTimeSinceStart = DateTimeUtils.toDuration(header.splitTime),
                                            duration = DateTimeUtils.toDuration(header.duration),
                                            distance = if (header.hasDistance()) header.distance else null,
                                            ascent = if (header.hasAscent()) header.ascent else null,
                                            descent = if (header.hasDescent()) header.descent else null,
                                            autoLapType = null
                                        )
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()
                        // Auto laps map the same header fields as manual laps and also translate
                        // the lap type into distance, duration or location. A header without a
                        // type gives a null autoLapType, and a lap without a header is skipped.
                        val autoLaps = pbAutoLaps?.let { pbAutoLaps ->
                            if ((pbAutoLaps.autoLapsCount ?: 0) > 0) {
                                pbAutoLaps.autoLapsList.mapNotNull { autoLap ->
                                    if (autoLap.hasHeader()) {
                                        val header = autoLap.header
                                        ExerciseLap(
                                            splitTimeSinceStart = DateTimeUtils.toDuration(header.splitTime),
                                            duration = DateTimeUtils.toDuration(header.duration),
                                            distance = if (header.hasDistance()) header.distance else null,
                                            ascent = if (header.hasAscent()) header.ascent else null,
                                            descent = if (header.hasDescent()) header.descent else null,
                                            autoLapType = if (header.hasAutolapType()) { header.autolapType?.let { autolapType -> when (autolapType) {
                                                PbLapHeader.PbAutolapType.AUTOLAP_TYPE_DISTANCE -> ExerciseAutoLapType.DISTANCE
                                                PbLapHeader.PbAutolapType.AUTOLAP_TYPE_DURATION -> ExerciseAutoLapType.DURATION
                                                PbLapHeader.PbAutolapType.AUTOLAP_TYPE_LOCATION -> ExerciseAutoLapType.LOCATION
                                            } } } else { null }
                                        )
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()

                        // A missing sport in the base proto becomes -1. Descent and maximum
                        // altitude are converted to Float. The running index is derived through
                        // the calculator using the session's physical info, which may be null.
                        ExerciseData(
                            sportId = if (pbExerciseBase?.hasSport() == true) pbExerciseBase.sport.value else -1,
                            startTime = startTime,
                            durationMillis = if (pbExerciseBase?.hasDuration() == true) timeutil.DateTimeUtils.durationToMillis(
                                pbExerciseBase.duration
                            ) else null,
                            distanceMeters = distance,
                            swimmingPoolUnits = distanceUnits,
                            totalCalories = calories,
                            avgHeartRate = averageHeartRate,
                            maxHeartRate = maximumHeartRate,
                            minHeartRate = minimumHeartRate,
                            avgSpeedKmh = if (pbExerciseStatistics?.hasSpeed() == true) { pbExerciseStatistics.speed.average } else { null },
                            maxSpeedKmh = if (pbExerciseStatistics?.hasSpeed() == true) { pbExerciseStatistics.speed.maximum } else { null },
                            avgPowerWatts = if (pbExerciseStatistics?.hasPower() == true) { pbExerciseStatistics.power.average } else { null },
                            maxPowerWatts = if (pbExerciseStatistics?.hasPower() == true) { pbExerciseStatistics.power.maximum } else { null },
                            avgCadence = if (pbExerciseStatistics?.hasCadence() == true) { pbExerciseStatistics.cadence.average } else { null },
                            maxCadence = if (pbExerciseStatistics?.hasCadence() == true) { pbExerciseStatistics.cadence.maximum } else { null },
                            ascentMeters = if (pbExerciseBase?.hasAscent() == true) pbExerciseBase.ascent else null,
                            descentMeters = if (pbExerciseBase?.hasDescent() == true) pbExerciseBase.descent.toFloat() else null,
                            maxAltitude = if (pbExerciseStatistics?.hasAltitude() == true) pbExerciseStatistics.altitude.maximum.toFloat() else null,
                            route = routePoints,
                            laps = laps,
                            autoLaps = autoLaps,
                            hrSamples = cnsSamples,
                            samplesRecordingIntervalMillis = it.samplesRecordingIntervalMillis,
                            speedSamples = dstPace,
                            runningIndex = if (pbExerciseBase?.hasRunningIndex() == true)  TrainingSessionUtils.getRunningIndexData(runningIndexCalculator, userPhysicalInfo, pbExerciseBase.runningIndex.value) else null
                        )
                    }
                )
            }
        }
    }

    private fun toTrainingSessionFullDataLambda(list: List<ExerciseRoomEntity>, accessor: TrainingSessionRoomAccessor) =
        list.map {
            Pair(TrainingSessionProtoUtils.getExerciseSportId(accessor.exerciseFileManager, it), with(TrainingSessionBenefitUtils) { it.toExerciseSamples() })
        }

    /**
     * Builds the compact view used on the my-day screen. Swimming pool units and swim distance
     * come from the first exercise that has a statistics path. Distance and calories come from the
     * session proto, and a missing or non-positive value is reported as null. The cycling test is
     * decoded from the generic period when the sport supports it. lastModified is parsed from the
     * row's ISO string into milliseconds.
     */
    suspend fun toTrainingSessionMyDayReference(tsDbEntity: TrainingSessionRoomEntity): TrainingSessionMyDayReference {
        val exercises = tsDbEntity.exercises.map { dao.getExercise(it) }
        var swimmingPoolUnits: SwimmingPoolUnits? = null
        var swimmingDistanceFromSwimStatistics: Float? = null

        // Only the first resolvable exercise with a statistics path is inspected. Later exercises
        // in a multi-exercise session do not affect the pool units or the swim distance.
        val exerciseStatolistBytes = exercises.filterNotNull().firstOrNull { it.statisticsProtoPath != null }?.let {
            it.statisticsProtoPath?.let { path ->
                exerciseFileManager.readFile(path)
            }
        }
        var cyclingPerformanceTest: CyclingPerformanceTest? = null
        if (exerciseStatolistBytes != null) {
            val statStatolist = ExerciseStatistics.PbExerciseStatistics.parseFrom(exerciseStatolistBytes)
            if (statStatolist.hasSwimming()) {
                // Pool units are matched by enum number against SwimmingPoolUnits values, and a
                // number with no match gives null.
                swimmingPoolUnits = SwimmingPoolUnits.values().firstOrNull { it.value == statStatolist.swimming.swimmingPool.swimmingPoolType.number }
                swimmingDistanceFromSwimStatistics = statStatolist.swimming.swimmingDistance
            }
        }
        // This starts as the swim distance. If the row has no session proto, the swim distance is
        // the reported distance and calories stay null.
        var distanceFromTrainingSessionContainer: Float? = swimmingDistanceFromSwimStatistics
        var caloriesFromTrainingSessionContainer: Int? = null

        if (tsDbEntity.trainingSessionProto != null) {
            val totals = TrainingSession.PbTrainingSession.parseFrom(tsDbEntity.trainingSessionProto)

            // For a single-sport session with swim statistics, the swim distance wins. For a
            // multisport session, or when there are no swim statistics, the session total is used
            // if positive. A multisport session with a 1500 m swim leg and a 40000 m total reports
            // 40000. A 0 total reports null.
            distanceFromTrainingSessionContainer = if (swimmingDistanceFromSwimStatistics == null || SportId.isMultiSport(tsDbEntity.sportId)) {
                if (totals.hasDistance() && totals.distance > 0) {
                    totals.distance
                } else {
                    null
                }
            } else {
                swimmingDistanceFromSwimStatistics
            }

            caloriesFromTrainingSessionContainer = if (totals.hasCalories() && totals.calories > 0) {
                totals.calories
            } else {
                null
            }
        }

        val genericPeriodProto = tsDbEntity.genericPeriodProto

        // The cycling test is decoded only for sports that support it and only when a generic
        // period is stored. The factory may still return null, which leaves the field null.
        if (PerformanceTestUtils.supportsCyclingTest(tsDbEntity.sportId) && genericPeriodProto != null) {
            val genericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(genericPeriodProto)
            cyclingPerformanceTest = PerformanceTestFactory.getCyclingPerformanceTest(genericPeriod)
        }
        return TrainingSessionMyDayReference(
            tsDbEntity.dateTime,
            tsDbEntity.endDateTime,
            tsDbEntity.duration,
            distanceFromTrainingSessionContainer,
            tsDbEntity.sportId.toLong(),
            autoDetected = tsDbEntity.autoDetected,
            autoDetectedSportChanged = tsDbEntity.autoDetectedSportChanged,
            ftp = tsDbEntity.ftp,
            vo2max = tsDbEntity.vo2max,
            calories = caloriesFromTrainingSessionContainer,
            runningTestCategory = tsDbEntity.runningTestCategory,
            walkingTestCategory = tsDbEntity.walkingTestCategory,
            cardioLoadInterpretation = tsDbEntity.cardioLoadInterpretation,
            trainingSessionTargetId = tsDbEntity.trainingSessionTargetId,
            lastModifiedMillis = DateTime.parse(tsDbEntity.lastModified).millis,
            // The user's swimming units are filled in by the my day provider.
            swimmingUnits = null,
            swimmingPoolUnits = swimmingPoolUnits,
            cyclingPerformanceTest = cyclingPerformanceTest
        )
    }

    /**
     * Copies row columns into a snapshot without reading any proto or file, so it is cheap enough
     * to call for every row in a list or flow. The arguments are positional, so their order must
     * match the snapshot constructor.
     */
    fun toTrainingSessionSnapshot(it: TrainingSessionRoomEntity): TrainingSessionSnapshot {
        return TrainingSessionSnapshot(
                it.dateTime,
                it.endDateTime,
                it.ecosystemId,
                it.isDeleted,
                it.isShared,
                it.trainingSessionTargetId,
                it.duration,
                it.sportId,
                it.perceivedLoad,
                it.muscleLoad,
                it.cardioLoad,
                it.perceivedLoadInterpretation,
                it.muscleLoadInterpretation,
                it.cardioLoadInterpretation,
                it.rpe,
                it.vo2max,
                it.ftp,
                it.runningTestCategory,
                it.walkingTestCategory,
                it.shareToken,
                it.walkingTestFitnessClass
        )
    }

    /**
     * Overwrites every file path, the start time and the heart-rate samples of an existing
     * exercise row while keeping its row id. The samples are stored as a string through the
     * database converter. The base path must be set, and a null base path throws before anything
     * is written.
     */
    private suspend fun updateExercise(exerciseEntity: ExerciseRoomEntity, exerciseId: Int) {
        dao.updateExercise(
                exerciseId,
                requireNotNull(exerciseEntity.baseProtoPath),
                exerciseEntity.samplesProtoPath,
                exerciseEntity.statisticsProtoPath,
                exerciseEntity.lapsProtoPath,
                exerciseEntity.autoLapsProtoPath,
                exerciseEntity.zonesProtoPath,
                exerciseEntity.routeSamplesProtoPath,
                exerciseEntity.rrSamplesProtoPath,
                exerciseEntity.phaseRepetitionsProtoPath,
                exerciseEntity.swimSamplesProtoPath,
                exerciseEntity.targetInfoProtoPath,
                exerciseEntity.transRouteProtoPath,
                exerciseEntity.transSamplesProtoPath,
                exerciseEntity.transRRSamplesProtoPath,
                exerciseEntity.exerciseStartDateTime,
                FlowDatabaseConverters.intArrayToString(exerciseEntity.heartRateSamples),
                exerciseEntity.samplesRecordingIntervalMillis
        )
    }

    /**
     * Returns null when there is no identifier. Otherwise it reparses the identifier, replaces
     * only its last-modified time with the given milliseconds, and reserializes it, leaving the
     * other identifier fields as they were.
     */
    private fun updateIdentifierLastModified(identifierBytes: ByteArray?, lastModified: Long): ByteArray? {
        return identifierBytes?.let {
            Identifier.PbIdentifier.parseFrom(it)
                    .toBuilder()
                    .setLastModified(ProtoTimeUtils.systemDateTimeFromMillis(lastModified))
                    .build()
                    .toByteArray()
        }
    }

    /**
     * Recomputes the swimming statistics for new pool info and overwrites the statistics file in
     * place. The method needs both the swim samples and the statistics files. If either read gives
     * null, nothing is written and it returns false. The exercise row is not changed, because the
     * statistics path stays the same.
     */
    private suspend fun updateSwimmingPoolToExercise(exercise: ExerciseRoomEntity, swimmingPoolInfo: SwimmingPoolInfo): Boolean {
        val samples = exerciseFileManager.readFile(exercise.swimSamplesProtoPath)
        val exerciseStatistics = exerciseFileManager.readFile(exercise.statisticsProtoPath)
        return if (samples != null && exerciseStatistics != null) {
            val newExerciseStatistics = TrainingSessionProtoUtils.getExerciseStatisticsWithUpdatedSwimmingStatistics(samples, exerciseStatistics, swimmingPoolInfo)
            exerciseFileManager.writeFile(requireNotNull(exercise.statisticsProtoPath), newExerciseStatistics)
            true
        } else false
    }

    /**
     * Changes one exercise's sport. The method finds the session, picks the exercise, rewrites its
     * base proto file with the new sport and a fresh timestamp, clears the session name, and then
     * updates the exercise row, session proto, identifier, lastModified and sport. It returns
     * false when the session or exercise is missing or the sport is already the requested one. In
     * those cases nothing is written.
     */
    override suspend fun changeSport(sportChangeData: SportChangeData): Boolean {
        val userId = user.getUserId()
        val tsEntity = dao.getTrainingSessionByDateTime(userId, DateTime.parse(sportChangeData.trainingSessionNaturalKey)) ?: return false
        // sportChangeData.exerciseId is used as a position in the row's exercise id array, not as
        // a row id. Position 1 picks the second stored id, and a position past the end throws.
        val exerciseId = tsEntity.exercises[sportChangeData.exerciseId.toInt()]
        // modify exercise base sport and update timestamp
        val exerciseEntity = dao.getExercise(exerciseId) ?: return false
        val exerciseBasePath = exerciseEntity.baseProtoPath
        val exerciseBase = Training.PbExerciseBase.parseFrom(exerciseFileManager.readFile(exerciseBasePath))
        // When the requested sport equals the current sport, the method returns early, so no file
        // is rewritten and no timestamp is bumped.
        if (exerciseBase.sport.value == sportChangeData.sportId) {
            return false
        }
        // One timestamp is shared by the exercise base lastModified, the session lastModified
        // string and the identifier, so all three agree to the second.
        val exerciseModifiedTimestamp = getNowWithoutMillis()
        val newExerciseBase = exerciseBase.toBuilder()
                .setSport(Structures.PbSportIdentifier.newBuilder().setValue(sportChangeData.sportId).build())
                .setLastModified(ProtoTimeUtils.pbSystemDateTime(exerciseModifiedTimestamp.millis))
                .build()
                .toByteArray()
        exerciseFileManager.writeFile(requireNotNull(exerciseBasePath), newExerciseBase)
        // modify trainingsession's session name
        val oldTsProto = TrainingSession.PbTrainingSession.parseFrom(tsEntity.trainingSessionProto)
        // The session name is replaced by an empty one-line text. Every other session field is
        // kept through toBuilder.
        val newTsProto = oldTsProto.toBuilder().setSessionName(Structures.PbOneLineText.newBuilder().setText("").build()).build().toByteArray()
        // update room
        dao.updateExerciseBaseProto(exerciseEntity.exerciseRoomId, requireNotNull(exerciseBasePath))
        // A multisport session keeps its own sport id. A single-sport session takes the exercise's
        // new sport, so changing the only exercise to sport 5 makes the session sport 5.
        val sportId: Int = when {
            SportId.isMultiSport(tsEntity.sportId) -> tsEntity.sportId
            else -> sportChangeData.sportId.toInt()
        }
        dao.updateTrainingSessionAndSport(
                userId = user.getUserId(),
                dateTime = tsEntity.dateTime,
                trainingSessionProto = newTsProto,
                identifierProto = updateIdentifierLastModified(tsEntity.identifierProto, exerciseModifiedTimestamp.millis),
                lastModified = ProtoTimeUtils.formatMillisToISO8601(exerciseModifiedTimestamp.millis),
                sportId = sportId)
        return true
    }

    /**
     * Strips stored data from the current user's sessions before startDateTime. Each row loses its
     * protos and exercise id links and is written back with insertTrainingSession. Then the
     * exercise files for that start time are deleted. The rows themselves stay, so snapshots and
     * references still work. createLegacyTrainingSession and toTrainingSessionFullData return null
     * for these rows afterwards because the session proto is gone.
     */
    override suspend fun cleanTrainingSessionProtoData(startDateTime: DateTime) {
        dao.getTrainingSessionsBefore(user.userId, startDateTime).forEach { trainingSessionRoomEntity ->
            trainingSessionRoomEntity.apply {
                trainingSessionProto = null
                identifierProto = null
                userPhysicalInfoProto = null
                genericPeriodProto = null
                trainingSessionTargetProto = null
                exercises = intArrayOf()
                dao.insertTrainingSession(this)
                exerciseFileManager.deleteExerciseData(dateTime)
                Logger.verbose(TAG, "Cleaned Training session data from database. Session startDateTime $dateTime ")
            }
        }
    }

    /**
     * Delete Training session from database specified by start time for good
     * @param dateTime, start time
     */
    override suspend fun completelyDeleteTrainingSessionFromDatabase(dateTime: DateTime) {
        // Removes the session row and its exercise files for good. A missing session is a silent
        // no-op.
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        trainingSessionRoomEntity?.let { trainingSession ->
            dao.deleteTrainingSession(trainingSession)
            exerciseFileManager.deleteExerciseData(dateTime)
            Logger.info(TAG, "Deleted Training session $dateTime for good!")
        }
    }

    /**
     * Delete Cycling Performance Test
     * Checks is training session exists
     * Checks is training session Cycling performance test
     * Updates generic period and then
     * Updates training session database fields related to cycling performance test
     *
     * @param localStartTime
     * @return true if deleted otherwise false
     */
    override suspend fun deleteCyclingPerformanceTest(localStartTime: DateTime): Boolean {
        // Deletes a cycling test only from an existing session whose ftp marks one. The generic
        // period is rewritten without the cycling test, and a null period stays null. The
        // denormalized test columns are written back with the running category, walking category,
        // vo2max and walking fitness class unchanged and the ftp reset to -1. lastModified and the
        // identifier are stamped with the current second.
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        if (trainingSessionRoomEntity != null) {
            if (TrainingSessionUtils.isCyclingPerformanceTest(trainingSessionRoomEntity.ftp)) {
                val periodData = trainingSessionRoomEntity.genericPeriodProto?.let { proto ->
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.CYCLING_TEST, proto)
                }
                val nowWithoutMillis = getNowWithoutMillis()
                // The arguments are positional: running category, walking category, vo2max, ftp,
                // lastModified, identifier and walking fitness class follow the period. Here only
                // the ftp slot gets -1.
                dao.deletePerformanceTest(
                    user.userId,
                    localStartTime,
                    periodData,
                    trainingSessionRoomEntity.runningTestCategory,
                    trainingSessionRoomEntity.walkingTestCategory,
                    trainingSessionRoomEntity.vo2max,
                    -1,
                    ProtoTimeUtils.formatMillisToISO8601(nowWithoutMillis.millis),
                    updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowWithoutMillis.millis),
                    trainingSessionRoomEntity.walkingTestFitnessClass
                )
                Logger.verbose(TAG, "Cycling performance test deleted $localStartTime")
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Delete Running Performance Test
     * Checks is training session exists
     * Checks is training session Running performance test
     * Updates generic period and then
     * Updates training session database fields related to Running performance test
     *
     * @param localStartTime
     * @return true if deleted otherwise false
     */
    override suspend fun deleteRunningPerformanceTest(localStartTime: DateTime): Boolean {
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        if (trainingSessionRoomEntity != null) {
            // Deletes a running test only when vo2max and the running category mark one. The
            // running category becomes "" and vo2max becomes -1, while ftp and the walking fields
            // are passed through unchanged.
            if (TrainingSessionUtils.isRunningPerformanceTest(
                            trainingSessionRoomEntity.vo2max,
                            trainingSessionRoomEntity.runningTestCategory
                    )) {
                val periodData = trainingSessionRoomEntity.genericPeriodProto?.let { proto ->
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.RUNNING_TEST, proto)
                }
                val nowWithoutMillis = getNowWithoutMillis()
                dao.deletePerformanceTest(
                    user.userId,
                    localStartTime,
                    periodData,
                    "",
                    trainingSessionRoomEntity.walkingTestCategory,
                    -1,
                    trainingSessionRoomEntity.ftp,
                    ProtoTimeUtils.formatMillisToISO8601(nowWithoutMillis.millis),
                    updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowWithoutMillis.millis),
                    trainingSessionRoomEntity.walkingTestFitnessClass
                )
                Logger.verbose(TAG, "Running performance test deleted $localStartTime")
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Returns true only on the first deletion of a live session. That deletion marks the row
     * deleted with the given lastModified and strips every proto except the session proto, along
     * with the exercise links, keeping a tombstone row. A second call on an already deleted row
     * re-stamps it when it has a positive ecosystem id, and otherwise erases it and its files
     * entirely. Both of these return false, as does a missing row.
     */
    override suspend fun deleteTrainingSession(localStartTime: DateTime, lastModified: DateTime): Boolean {
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        trainingSessionRoomEntity.let { trainingSessionRoomEntity ->
            if (trainingSessionRoomEntity != null) {
                if (trainingSessionRoomEntity.isDeleted) {
                    if (trainingSessionRoomEntity.ecosystemId > 0) {
                        dao.setTrainingSessionDeleted(user.userId, localStartTime, lastModified.toString())
                    } else {
                        completelyDeleteTrainingSessionFromDatabase(localStartTime)
                    }

                    return false
                }
                dao.setTrainingSessionDeleted(user.userId, localStartTime, lastModified.toString())
                // The row is re-read after the flag update so the stripped copy written back
                // carries the new isDeleted and lastModified values.
                val deletedCalendarEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
                deletedCalendarEntity?.apply {
                    identifierProto = null
                    userPhysicalInfoProto = null
                    genericPeriodProto = null
                    trainingSessionTargetProto = null
                    exercises = intArrayOf()
                    dao.insertTrainingSession(this)
                    Logger.verbose(TAG, "Deleted training session data from database. Session startDateTime $localStartTime lastModified $lastModified")
                }
                return true
            } else {
                Logger.verbose(TAG, "Training session $localStartTime not existing in database")
                return false
            }
        }
    }

    // performance tests
    override suspend fun deleteWalkingPerformanceTest(dt: DateTime): Boolean {
        // Deletes a walking test only when vo2max and the walking category mark one. The walking
        // category becomes "", vo2max and walking fitness class become -1, and the running
        // category and ftp are kept.
        val trainingSession = dao.getTrainingSessionByDateTime(user.getUserId(), dt)
        return if (trainingSession != null) {
            if (TrainingSessionUtils.isWalkingPerformanceTest(
                    trainingSession.vo2max,
                    trainingSession.walkingTestCategory
                )
            ) {
                val newUserData = trainingSession.genericPeriodProto?.let {
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.WALKING_TEST, it)
                }

                val now = getNowWithoutMillis()
                val isoNow = ProtoTimeUtils.formatMillisToISO8601(now.millis)
                val newIdentifier = updateIdentifierLastModified(trainingSession.identifierProto, now.millis)
                dao.deletePerformanceTest(
                    user.getUserId(),
                    dt,
                    newUserData,
                    trainingSession.runningTestCategory,
                    "",
                    -1,
                    trainingSession.ftp,
                    isoNow,
                    newIdentifier,
                    -1
                )
                Logger.i("TrainingSessionRoomAccessor", "Walking performance test deleted $dt")
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override suspend fun disableSyncToTrainingComputer(dt: DateTime) {
        dao.disableSyncToTrainingComputer(user.getUserId(), dt)
    }

    // calendar merge data
    override suspend fun getDataToGoogleCalendarSync(
        start: DateTime,
        end: DateTime
    ): List<CalendarMergeData> {
        // Rows without a session proto are dropped by mapNotNull. Each remaining row becomes
        // calendar merge data with its deleted flag, its date string and the legacy session
        // itself.
        return dao.getTrainingSessionsForCalendarSyncTask(user.getUserId(), start, end)
            .mapNotNull { createLegacyTrainingSession(it) }
            .map { CalendarMergeData(it.isDeleted, it.dateTimeString, it) }
    }

    /**
     * Returns null both when no row exists and when the row lacks the session proto.
     */
    override suspend fun getLegacyTrainingSession(dt: DateTime): TrainingSessionInterface? {
        return dao.getTrainingSessionByDateTime(user.getUserId(), dt)?.let {
            createLegacyTrainingSession(it)
        }
    }

    /**
     * Null rows are filtered before conversion, but createLegacyTrainingSession can still return
     * null for a row without a session proto. The flow can therefore emit null values.
     */
    override fun getLegacyTrainingSessionFlow(startDateTime: DateTime): Flow<TrainingSessionInterface?> {
        return dao.getTrainingSessionFlowByDateTime(user.getUserId(), startDateTime)
            .filterNotNull()
            .map { createLegacyTrainingSession(it) }
    }

    // snapshot
    override suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? {
        // Uses the same column copy as toTrainingSessionSnapshot, applied to the oldest valid
        // session of the current user. It returns null when there is none.
        return dao.getOldestValidTrainingSession(user.getUserId())?.let { entity ->
            TrainingSessionSnapshot(
                entity.dateTime,
                entity.endDateTime,
                entity.ecosystemId,
                entity.isDeleted,
                entity.isShared,
                entity.trainingSessionTargetId,
                entity.duration,
                entity.sportId,
                entity.perceivedLoad,
                entity.muscleLoad,
                entity.cardioLoad,
                entity.perceivedLoadInterpretation,
                entity.muscleLoadInterpretation,
                entity.cardioLoadInterpretation,
                entity.rpe,
                entity.vo2max,
                entity.ftp,
                entity.runningTestCategory,
                entity.walkingTestCategory,
                entity.shareToken,
                entity.walkingTestFitnessClass
            )
        }
    }

    /**
     * Assembles everything sync needs for one session. The session proto carries exercise
     * containers ordered by exerciseIndex, and the optional identifier, generic period, physical
     * info and target protos follow when stored. A missing row or a missing session proto throws
     * IllegalArgumentException. Exercise ids without a row are skipped.
     */
    override suspend fun getTrainingSession(dt: DateTime): ProtoData {
        val trainingSessionEntity = requireNotNull(dao.getTrainingSessionByDateTime(user.getUserId(), dt))

        // load exercises
        val exercises = mutableListOf<ExerciseRoomEntity?>()
        trainingSessionEntity.exercises.forEach { exerciseId ->
            val exercise = dao.getExercise(exerciseId)
            exercises.add(exercise)
        }

        val sortedExercises = exercises.filterNotNull().sortedBy { it.exerciseIndex }
        val exerciseContainers = sortedExercises.map { it.toExerciseContainer() }

        val identifier = trainingSessionEntity.identifierProto?.let { IdentifierProtoData(it) }

        val genericPeriod = trainingSessionEntity.genericPeriodProto?.let {
            GenericPeriodProtoData(it)
        }

        val userPhysicalInformation = trainingSessionEntity.userPhysicalInfoProto?.let {
            UserPhysicalInformationProtoData(it)
        }

        val trainingSessionTarget = trainingSessionEntity.trainingSessionTargetProto?.let {
            TrainingSessionTargetProtoData(it)
        }

        val trainingSession = TrainingSessionProtoData(
            requireNotNull(trainingSessionEntity.trainingSessionProto),
            exerciseContainers
        )

        return ProtoData(
            listOfNotNull(
                trainingSession,
                identifier,
                genericPeriod,
                userPhysicalInformation,
                trainingSessionTarget
            )
        )
    }

    override suspend fun getTrainingSessionDateTimes(
        from: DateTime,
        to: DateTime
    ): List<DateTime> {
        return dao.getValidTrainingSessionDateTimes(user.getUserId(), from, to)
    }

    /**
     * TrainingSessionEditableDataFlow receives this accessor so it can convert each emitted row.
     * distinctUntilChanged drops repeated equal values, so a row update that keeps the sport does
     * not reach collectors.
     */
    override fun getTrainingSessionEditableData(startDateTime: DateTime): Flow<TrainingSessionEditableData?> =
        TrainingSessionEditableDataFlow(dao.getValidTrainingSessionFlow(user.userId, startDateTime), this)
        .distinctUntilChanged()

    /**
     * Every emitted row is still converted, which re-reads the exercise files.
     * distinctUntilChanged only stops equal results from being emitted again.
     */
    override fun getTrainingSessionFullData(startDateTime: DateTime): Flow<TrainingSessionFullData?> =
        TrainingSessionFullDataFlow(dao.getTrainingSessionFlowByDateTime(user.userId, startDateTime), this)
        .distinctUntilChanged()

    /**
     * A missing session yields heart-rate data with an empty list rather than null.
     */
    override suspend fun getTrainingSessionHeartRateData(time: DateTime): TrainingSessionHeartRateData {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time)
            ?: return TrainingSessionHeartRateData(listOf())

        return getTrainingSessionHeartRateDataFromEntity(entity)
    }

    /**
     * distinctUntilChanged sits before the map, so exercise lookups run only when the emitted row
     * list actually changes.
     */
    override fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionHeartRateData>> =
        dao.getTrainingSessionsInProgressFlow(user.userId, from, to)
            .distinctUntilChanged()
            .map { entities -> entities.map { getTrainingSessionHeartRateDataFromEntity(it) } }

    override suspend fun getTrainingSessionReferences(time: DateTime): List<TrainingSessionDatabaseReference> {
        Logger.verbose("TrainingSessionRoomAccessor", "Get training sessions since $time")

        // usesChangeLogs is true for sessions whose start lies before the given time. A session
        // starting exactly at that time gets false.
        return dao.getTrainingSessionsSince(user.userId, time).map { trainingSession ->
            TrainingSessionDatabaseReference(
                id = trainingSession.ecosystemId,
                modified = trainingSession.lastModified,
                date = trainingSession.dateTime.toString(),
                syncToDevice = trainingSession.syncToTrainingComputer,
                deleted = trainingSession.isDeleted,
                usesChangeLogs = DateTime(trainingSession.dateTime).isBefore(time),
            ).apply {
                Logger.verbose("TrainingSessionRoomAccessor",
                    "Local reference: date: $date " +
                            "id: $id " +
                            "modified: $modified " +
                            "${SportId.getSportIdName(trainingSession.sportId)} " +
                            "deleted: ${trainingSession.isDeleted} " +
                            "usesChangeLogs: ${DateTime(trainingSession.dateTime).isBefore(time)}")
            }
        }
    }

    override suspend fun getTrainingSessionReferencesWithoutUpToDateData(
        start: DateTime,
        end: DateTime
    ): List<TrainingSessionDatabaseReference> {
        // Whether the entity doesn't have the TrainingSessionProto or whether the cached reference
        // and the reference for the entity don't match.
        return dao.getValidTrainingSessions(user.userId, start, end)
            .filter { it.ecosystemId > 0 && // only use proper ecosystem ids
                    (it.trainingSessionProto == null ||
                            DateTime.parse(it.referenceLastModified)
                                .isAfter(DateTime.parse(it.lastModified)))
            }.map {
                // The reference carries referenceLastModified as its modified value. A row with
                // lastModified at 10:00:00 and referenceLastModified at 10:05:00 is listed with
                // 10:05:00, because the reference is newer. A row with an ecosystem id of 0 or
                // less is never listed.
                TrainingSessionDatabaseReference(it.ecosystemId,
                    it.referenceLastModified,
                    it.dateTime.toString())
            }
    }

    override suspend fun getTrainingSessionSnapshot(time: DateTime): TrainingSessionSnapshot? =
        dao.getTrainingSessionByDateTime(user.userId, time)
            ?.let { toTrainingSessionSnapshot(it) }

    /**
     * mapNotNull drops missing rows, so despite its nullable type this flow emits only snapshots.
     */
    override fun getTrainingSessionSnapshotFlow(startDateTime: DateTime): Flow<TrainingSessionSnapshot?> =
        dao.getTrainingSessionFlowByDateTime(user.userId, startDateTime)
            .mapNotNull { entity -> entity?.let { toTrainingSessionSnapshot(it) } }
            .distinctUntilChanged()

    override suspend fun getTrainingSessionSnapshotsBefore(count: Int, time: DateTime): List<TrainingSessionSnapshot> =
        dao.getValidTrainingSessionsBefore(user.userId, count, time)
            .map { toTrainingSessionSnapshot(it) }

    override suspend fun getTrainingSessionsInProgress(start: DateTime, end: DateTime): List<TrainingSessionSnapshot> =
        dao.getTrainingSessionsInProgress(user.userId, start, end)
            .map { toTrainingSessionSnapshot(it) }

    /**
     * Rows without a session proto are dropped, so the list can be shorter than the number of
     * valid sessions in the range.
     */
    override suspend fun getValidLegacyTrainingSessions(start: DateTime, end: DateTime): List<TrainingSessionInterface> =
        dao.getValidTrainingSessions(user.userId, start, end)
            .mapNotNull { createLegacyTrainingSession(it) }

  override suspend fun getValidTrainingSessionSnapshots(from: DateTime, to: DateTime): List<TrainingSessionSnapshot> =
    dao.getValidTrainingSessions(user.userId, from, to).map { toTrainingSessionSnapshot(it) }

  /**
   * Row lists are deduplicated before ValidMyDayDataFlow converts them with this accessor, which
   * reads exercise statistics files for each session.
   */
  override fun getValidTrainingSessionMyDayDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionMyDayReference>> =
    ValidMyDayDataFlow(dao.getValidTrainingSessionsFlow(user.userId, from, to).distinctUntilChanged(), this)

  /**
   * Saves one exercise received during sync. The method validates it against any stored exercise
   * with the same index, updates that row or inserts a new one and appends its id, and then sets a
   * single-sport session's sport from the exercise. It returns the container read back from the
   * stored files. A missing session row throws IllegalArgumentException.
   */
  override suspend fun saveAndValidateExercise(dateTime: DateTime, exerciseIndex: Int, exerciseProto: ExerciseContainer): ExerciseContainer {
    val currentUserId = user.userId
    val currentTrainingSession = requireNotNull(dao.getTrainingSessionByDateTime(currentUserId, dateTime))

    // The match is made by exerciseIndex among the resolvable rows, so a repeated sync of index 0
    // updates the existing row instead of adding a second one.
    val previousExercise = currentTrainingSession.exercises.map { dao.getExercise(it) }
        .firstOrNull { it != null && it.exerciseIndex == exerciseIndex }
    // Validation receives the previous row, the unit preference, the device, sport profile, sport
    // and physical-info sources, and whether the session proto needs custom heart-rate zones.
    val exercise =
      TrainingSessionProtoUtils
          .validateExerciseData(previousExercise, exerciseProto, dateTime, exerciseIndex,
              "TrainingSessionRoomAccessor",
              userPreferencesRepository.isImperial(),
              currentDeviceProvider,
              sportProfileRepository,
              sportRepository,
              userPhysicalInformationRepository,
              trainingHeartRateZoneResolver
                  .trainingSessionNeedsCustomZones(currentTrainingSession.trainingSessionProto),
              exerciseFileManager)

    if (previousExercise != null) {
      updateExercise(exercise, previousExercise.exerciseRoomId)
    } else {
      // A new exercise's id is appended to the end of the session's id array. For ids [4, 9],
      // inserting row 12 gives [4, 9, 12].
      val newExerciseId = dao.insertExercise(exercise).toInt()

      dao.setTrainingSessionExerciseIds(userId = user.userId, dateTime = dateTime,
          exercises = FlowDatabaseConverters.intArrayToString(
              currentTrainingSession.exercises.toMutableList().apply { add(newExerciseId) }
                  .toIntArray()))
    }
    // For a single-sport session, the session sport follows the sport of the exercise just saved.
    // A multisport session keeps its sport id.
    if (!TrainingSessionProtoUtils.isMultiSport(currentTrainingSession.trainingSessionProto!!)) {
      val sportId =
        TrainingSessionProtoUtils.getExerciseSportId(exerciseFileManager, exercise)
      dao.setTrainingSessionSportId(user.userId, dateTime, sportId)
    }

    // The returned container is rebuilt from the files just written, so the caller sees the
    // stored, validated form and not the input.
    return exercise.toExerciseContainer()
  }


  /**
   * Stores a generic period proto together with the test columns derived from it. A test absent
   * from the period leaves its columns at -1 or an empty string. Walking is applied after running,
   * so when both are present the walking vo2max wins. For example, running 52 and walking 48 store
   * 48. The method throws DatabaseIllegalStateException when no session row was updated.
   */
  override suspend fun saveGenericPeriodProto(dateTime: DateTime, proto: ByteArray) {
    var ftp = -1
    var vo2max = -1
    var runningResultType = ""
    var walkingResultType = ""
    var walkingFitnessClass = -1

    val genericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(proto)

    PerformanceTestFactory.getCyclingPerformanceTest(genericPeriod)?.run {
      ftp = this.ftp
    }
    PerformanceTestFactory.getRunningPerformanceTest(genericPeriod)?.run {
      runningResultType = this.resultType.name
      vo2max = this.vo2Max
    }
    PerformanceTestFactory.getWalkingPerformanceTest(genericPeriod)?.run {
      walkingResultType = this.resultType.name
      walkingFitnessClass = this.fitnessClass.fitnessClass
      vo2max = this.vo2max
    }

    val rowsUpdated = dao.setGenericPeriodProto(user.userId, dateTime, proto, runningResultType, walkingResultType, vo2max, ftp, walkingFitnessClass)
    if (rowsUpdated == 0)
      throw DatabaseIllegalStateException("No Training session found when saving user generic period proto for: $dateTime")
  }

    override suspend fun saveIdentifierProto(
        dateTime: DateTime,
        identifier: ByteArray
    ) {
        // Both the ecosystem id and the ISO lastModified string come from the identifier, so
        // saving it moves the row's lastModified to the identifier's time. A null conversion fails
        // the !! check. When no row matches, the method throws DatabaseIllegalStateException.
        val parsed = Identifier.PbIdentifier.parseFrom(identifier)
        val lastModified = ProtoTimeUtils.systemDateTimeToIsoString(parsed.lastModified)
        Logger.i("TrainingSessionRoomAccessor", "Save $dateTime identifier, last modified: $lastModified")
        val ecoSystemId = parsed.ecosystemId
        val updated = dao.setIdentifierProto(user.userId, dateTime, identifier, ecoSystemId, lastModified!!)
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving identifier for: $dateTime id: $ecoSystemId")
        }
    }

    override suspend fun saveTrainingSessionProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        val entity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        // The proto is parsed before any insert, so malformed bytes throw without creating a row.
        val pbProto = TrainingSession.PbTrainingSession.parseFrom(proto)
        // A missing session gets a bare row keyed by start time and user, and -1 is passed as its
        // current sport. An existing row passes its stored sport instead.
        val aSportId = entity?.sportId ?: run {
            dao.insertTrainingSession(TrainingSessionRoomEntity(
                dateTime = dateTime,
                userId = user.userId
            ))
            -1
        }
        // The actual write of the session proto, including any training load computed with the
        // calculator, is done by TrainingSessionProtoUtils through this DAO.
        TrainingSessionProtoUtils.saveTrainingSessionProto(
            pbTrainingSession = pbProto,
            userId = user.userId,
            dateTime = dateTime,
            trainingSessionDao = dao,
            trainingLoadProCalculator = calculator,
            currentSportId = aSportId)
    }

    override suspend fun saveTrainingSessionRemoteReference(
        remoteReference: TrainingSessionRemoteReference
    ) {
        // Saves a session reference received from the server. A new row takes the remote modified
        // time as its lastModified and is created without a session proto, so it reads as
        // incomplete until the proto arrives. An existing row is updated only when the remote time
        // is strictly newer than both local timestamps. The update writes referenceLastModified
        // and leaves lastModified alone, which makes
        // getTrainingSessionReferencesWithoutUpToDateData report the row.
        val performanceTestFields = TrainingSessionUtils.getPerformanceTestFields(remoteReference)
        val userId = user.userId
        val dateTime = remoteReference.dateTime
        val entity = dao.getTrainingSessionByDateTime(userId, dateTime)
        if (entity == null) {
            dao.insertTrainingSession(TrainingSessionRoomEntity(
                dateTime = dateTime,
                userId = userId,
                ecosystemId = remoteReference.id,
                lastModified = remoteReference.modified,
                syncToTrainingComputer = remoteReference.syncToTrainingComputer,
                trainingSessionTargetId = remoteReference.trainingTargetId,
                sportId = remoteReference.sportId,
                duration = remoteReference.duration,
                perceivedLoad = remoteReference.perceivedLoad,
                muscleLoad = remoteReference.muscleLoad,
                cardioLoad = remoteReference.cardioLoad,
                perceivedLoadInterpretation = remoteReference.perceivedLoadInterpretation,
                muscleLoadInterpretation = remoteReference.muscleLoadInterpretation,
                cardioLoadInterpretation = remoteReference.cardioLoadInterpretation,
                rpe = remoteReference.rpe,
                runningTestCategory = performanceTestFields.runningTestCategory,
                walkingTestCategory = performanceTestFields.walkingTestCategory,
                walkingTestFitnessClass = performanceTestFields.walkingTestFitnessClass,
                vo2max = performanceTestFields.vo2max,
                ftp = performanceTestFields.ftp,
                isDeleted = remoteReference.isDeleted,
                endDateTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(
                    remoteReference.dateTime,
                    remoteReference.duration)))
        } else {
            // Only overwrite when the remote reference is newer than both local timestamps
            if (remoteReference.lastModified > entity.lastModified.toMillis() &&
                remoteReference.lastModified > entity.referenceLastModified.toMillis()) {
                dao.updateTrainingSessionReference(
                    userId = userId,
                    dateTime = dateTime,
                    ecosystemId = remoteReference.id,
                    referenceLastModified = remoteReference.modified,
                    syncToTrainingComputer = remoteReference.syncToTrainingComputer,
                    trainingSessionTargetId = remoteReference.trainingTargetId,
                    sportId = remoteReference.sportId,
                    duration = remoteReference.duration,
                    perceivedLoad = remoteReference.perceivedLoad,
                    muscleLoad = remoteReference.muscleLoad,
                    cardioLoad = remoteReference.cardioLoad,
                    perceivedLoadInterpretation = remoteReference.perceivedLoadInterpretation,
                    muscleLoadInterpretation = remoteReference.muscleLoadInterpretation,
                    cardioLoadInterpretation = remoteReference.cardioLoadInterpretation,
                    rpe = remoteReference.rpe,
                    runningTestCategory = performanceTestFields.runningTestCategory,
                    walkingTestCategory = performanceTestFields.walkingTestCategory,
                    vo2max = performanceTestFields.vo2max,
                    ftp = performanceTestFields.ftp,
                    isDeleted = remoteReference.deleted,
                    endDateTime = TrainingSessionProtoUtils.getTrainingSessionEndDateTime(
                        remoteReference.dateTime,
                        remoteReference.duration),
                    walkingTestFitnessClass = performanceTestFields.walkingTestFitnessClass)
            }
        }
    }

    override suspend fun saveTrainingSessionTargetProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        // The parse only checks that the bytes form a valid target proto and its result is not
        // kept. Malformed bytes throw before the database is touched.
        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(proto)
        val updated = dao.setTrainingSessionTargetProto(user.userId, dateTime, proto)
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving training session target proto for: $dateTime")
        }
    }

    override suspend fun saveUserPhysicalInformationProto(
        dateTime: DateTime,
        proto: ByteArray
    ) {
        // As with the target proto, the parse rejects malformed bytes before the write. When no
        // row matches, the method throws.
        PhysData.PbUserPhysData.parseFrom(proto)
        val updated = dao.setUserPhysicalInfoProto(user.userId, dateTime, proto)
        if (updated == 0) {
            throw DatabaseIllegalStateException(
                "No Training session found when saving user physical information for: $dateTime")
        }
    }

    override suspend fun setAutoDetectedAcknowledged(dateTime: DateTime) {
        dao.setTrainingSessionAutoDetectedAcknowledged(user.userId, dateTime)
    }

    override suspend fun setAutoDetectedSportChanged(dateTime: DateTime) {
        dao.setTrainingSessionAutoDetectedSportChanged(user.userId, dateTime)
    }

    override suspend fun setHrUpdateDialogShown(dateTime: DateTime) {
        dao.setTrainingSessionUpdateHrDialogShown(user.userId, dateTime)
    }

    override suspend fun setLinkShareState(time: DateTime, shared: Boolean): Boolean {
        val count = dao.setTrainingSessionLinkShareState(
            userId = user.userId,
            dateTime = time,
            isShared = shared
        )

        // Returns true when at least one row had its share state set, and false when no session
        // matched.
        return count > 0
    }

    /**
     * Updates the note and feeling in the session proto. It returns false, writing nothing, when
     * the row or its session proto is missing or when neither value changed by the comparison
     * above. A negative feeling clears the stored feeling, and an empty note clears the stored
     * note. Otherwise the new values replace the old ones before the proto, identifier and
     * lastModified are written together.
     */
    override suspend fun setNoteAndFeelingValue(time: DateTime, note: String, feeling: Float): Boolean {
        val roomEntity = dao.getTrainingSessionByDateTime(
            userId = user.userId,
            dateTime = time
        ) ?: return false

        val trainingSessionProto = roomEntity.trainingSessionProto ?: return false
        val session = TrainingSession.PbTrainingSession.parseFrom(trainingSessionProto)

        if (!session.isFeelingOrNoteChanged(note, feeling)) {
            return false
        }

        val updatedSessionBuilder = session.toBuilder()

        // A feeling of -1 clears the stored feeling. A feeling of 0 or more is stored as given.
        if (feeling >= 0) {
            updatedSessionBuilder.feeling = feeling
        } else {
            updatedSessionBuilder.clearFeeling()
        }

        if (note.isNotEmpty()) {
            updatedSessionBuilder.note = Structures.PbMultiLineText.newBuilder().setText(note).build()
        } else {
            updatedSessionBuilder.clearNote()
        }

        val nowMillis = getNowWithoutMillis().millis

        // The sport id is passed back unchanged. This DAO call writes the proto, the identifier
        // and lastModified together, so the three stay consistent.
        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            dateTime = roomEntity.dateTime,
            trainingSessionProto = updatedSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(roomEntity.identifierProto, nowMillis),
            lastModified = timeutil.DateTimeUtils.toIsoString(nowMillis),
            sportId = roomEntity.sportId
        )
        return true
    }

    /**
     * Records an RPE value and refreshes the perceived-load interpretation. The perceived load
     * gets the RPE and the session duration in milliseconds. The calculator gets the duration in
     * seconds, so a 45-minute session passes 2,700,000 ms and 2700.0 s. The computed load is
     * interpreted against the previous 90 days of loads. The method returns silently when the row
     * or its session proto is missing.
     */
    override suspend fun setRpeValue(time: DateTime, rpe: Int) {
        val roomEntity = dao
            .getTrainingSessionByDateTime(user.userId, time) ?: return
        val trainingSessionProto = roomEntity.trainingSessionProto ?: return
        val session = TrainingSession.PbTrainingSession.parseFrom(trainingSessionProto)
        val updatedSessionBuilder = TrainingSession.PbTrainingSession.newBuilder(session)
        val perceivedLoadBuilder = updatedSessionBuilder.perceivedLoad.toBuilder()
        perceivedLoadBuilder.sessionRpe = Types.PbSessionRPE.forNumber(rpe)
        perceivedLoadBuilder.duration = timeutil.DateTimeUtils.durationToMillis(session.duration).toInt()
        val perceivedLoad = calculator.calculateExercisePerceivedLoad(
            RpeScale.nameOf(rpe),
            timeutil.DateTimeUtils.durationToMillis(session.duration).div(1000.0)
        )
        val previous90DaySessions = getPrevious90DaySessionLoads(time)
        val interpretation = calculator.calculateTrainingSessionLoadInterpretation(
            perceivedLoad,
            previous90DaySessions,
            0.0
        ).interpretation.value
        // Only an interpretation above -1 is written. Otherwise any interpretation already in the
        // proto is kept.
        if (interpretation > -1) {
            updatedSessionBuilder.perceivedLoadInterpretation = interpretation
        }
        updatedSessionBuilder.perceivedLoad = perceivedLoadBuilder.build()
        val nowMillis = getNowWithoutMillis().millis

        dao.updateTrainingSessionAndSport(
            userId = user.userId,
            dateTime = roomEntity.dateTime,
            trainingSessionProto = updatedSessionBuilder.build().toByteArray(),
            identifierProto = updateIdentifierLastModified(roomEntity.identifierProto, nowMillis),
            lastModified = timeutil.DateTimeUtils.toIsoString(nowMillis),
            sportId = roomEntity.sportId
        )
    }

    /**
     * Applies new pool info to every exercise that has both swim samples and statistics files.
     * Exercises are resolved, sorted by start time and each processed in turn, because map does
     * not stop early. The session proto is written back unchanged, and only lastModified and the
     * identifier move.
     */
    override suspend fun updateSwimmingPoolInfo(time: DateTime, info: SwimmingPoolInfo): Boolean {
        val trainingSessionRoomEntity = dao
            .getTrainingSessionByDateTime(user.userId, time) ?: return false

        // Exercises are updated in order; missing ones are skipped
        val updatedExercises = trainingSessionRoomEntity.exercises.map {
            dao.getExercise(it)
        }.filterNotNull().sortedBy { it.exerciseStartDateTime }.map { exercise ->
            updateSwimmingPoolToExercise(exercise, info)
        }

        // If at least one exercise file was rewritten, the session is stamped. With three
        // exercises where only the second has swim samples, the results are [false, true, false],
        // the session is stamped and the method returns true. If none were rewritten, nothing is
        // stamped and it returns false.
        if (updatedExercises.contains(true)) {
            val nowMillis = getNowWithoutMillis().millis

            dao.updateTrainingSessionAndSport(
                userId = user.userId,
                dateTime = trainingSessionRoomEntity.dateTime,
                trainingSessionProto = trainingSessionRoomEntity.trainingSessionProto!!,
                identifierProto = updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowMillis),
                lastModified = timeutil.DateTimeUtils.toIsoString(nowMillis),
                sportId = trainingSessionRoomEntity.sportId
            )
            return true
        }
        return false
    }
}
