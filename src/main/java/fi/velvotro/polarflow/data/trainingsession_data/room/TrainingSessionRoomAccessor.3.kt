package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationProtoUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.trainingsession.ExerciseAutoLapType
import fi.velvotro.polarflow.models.trainingsession.ExerciseData
import fi.velvotro.polarflow.models.trainingsession.ExerciseLap
import fi.velvotro.polarflow.models.trainingsession.ExerciseRoutePoint
import fi.velvotro.polarflow.models.trainingsession.Feeling
import fi.velvotro.polarflow.models.trainingsession.SwimmingPoolUnits
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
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

import org.joda.time.DateTime

import timeutil.ProtoTimeUtils

class TrainingSessionRoomAccessor(
    private val calculator: TrainingLoadProCalculator,
    private val benefitCalculator: TrainingBenefitCalculator,
    private val sportProfileRepository: SportProfileRepository,
    private val exerciseFileManager: ExerciseFileManager,
    private val deviceRepository: DeviceRepository,
    private val runningIndexCalculator: ExerciseRunningIndexCalculatorAndroidImpl
) : TrainingSessionDao {

    /**
     * Converts one stored entity into TrainingSessionFullData. A deleted entity becomes a marker
     * holding only its date, last-modified time and the deleted flag. A live entity without all
     * its data gives null rather than a partial session.
     */
    suspend fun toTrainingSessionFullData(entity: TrainingSessionRoomEntity) : TrainingSessionFullData? {
        return if (entity.isDeleted) {
            TrainingSessionFullData(
                entity.getDateTime(),
                null,
                null,
                DateTime(entity.lastModified),
                true
            )
        } else
        {
            // When hasAllData rejects the entity, nothing is built, so callers never get a session
            // with missing parts.
            if (!hasAllData(entity)) {
                null
            } else {
                val exerciseEntities = getExercises(entity)
                val pbTrainingSession = entity.trainingSessionProto?.let {
                    PbTrainingSession.parseFrom(it)
                }
                val userPhysicalInfo = entity.userPhysicalInfoProto?.let {
                    PhysicalInformationProtoUtils.getUserPhysicalInformation(PbUserPhysData.parseFrom(it))
                }
                val deviceUuid = pbTrainingSession?.deviceId?.let { DeviceUuid.fromDeviceId(it) }
                val benefitCategory = if (pbTrainingSession?.hasBenefit() == true) {
                    // A benefit stored in the session proto wins over recomputing it. The enum
                    // number is shifted down by one, so proto number 1 becomes category 0.
                    pbTrainingSession.benefit.number - 1
                } else {
                    // With no device id, or no stored device for it, UNKNOWN is used so the custom
                    // zone limits lookup still runs.
                    val deviceModel = deviceUuid?.let { deviceRepository.getDevice(it)?.deviceModel } ?: DeviceModel.UNKNOWN
                    val samples = exerciseEntities.map { TrainingSessionBenefitUtils.toExerciseSamples(it) }
                    val customZoneLimits = sportProfileRepository.getCustomZoneLimits(deviceModel, entity.sportId)
                    TrainingSessionBenefitUtils.calculateTrainingSessionBenefit(
                        benefitCalculator,
                        samples,
                        customZoneLimits,
                        userPhysicalInfo
                    )
                }
                // Old training load is computed only when the proto carries a training load and
                // physical info parsed. Otherwise it stays null.
                val oldTrainingLoad =
                    if (pbTrainingSession?.hasTrainingLoad() == true && userPhysicalInfo != null) {
                        val exerciseDataCalculator = TrainingSessionOldTrainingLoadUtils.createExerciseDataCalculator(userPhysicalInfo)
                        // Recovery time is passed only when the proto sets it. An unset value goes
                        // in as null, not zero.
                        TrainingSessionOldTrainingLoadUtils.calculateOldTrainingLoadData(
                            exerciseDataCalculator,
                            if (pbTrainingSession.trainingLoad.hasRecoveryTime()) ProtoTimeUtils.durationToMillis(pbTrainingSession.trainingLoad.recoveryTime) else null,
                            pbTrainingSession.trainingLoad?.trainingLoadVal
                        ) {
                            exerciseEntities.map { it.toExerciseData() }
                        }
                    } else {
                        null
                    }
                // With no session proto, duration is null, feeling is -1 and the note is empty.
                return TrainingSessionFullData(
                    entity.getDateTime(),
                    deviceUuid,
                    if (pbTrainingSession?.hasDuration() == true) ProtoTimeUtils.durationToMillis(
                        pbTrainingSession.duration
                    ) else null, DateTime(entity.lastModified), false,
                    userPhysicalInfo, benefitCategory,
                    oldTrainingLoad,
                    entity.perceivedLoad, entity.muscleLoad, entity.cardioLoad,
                    entity.perceivedLoadInterpretation, entity.muscleLoadInterpretation, entity.cardioLoadInterpretation,
                    entity.rpe, if (pbTrainingSession?.hasFeeling() == true) Feeling.feelingValueToIndex(pbTrainingSession.feeling) else -1,
                    if (pbTrainingSession?.hasNote() == true) pbTrainingSession.note.text else "",
                    exerciseEntities.map {
                        // Each exercise proto file is read only when its path is set. A null path
                        // leaves every field taken from that proto null or empty. A file that
                        // fails to parse throws out of the whole conversion.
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
                        // The heart rate samples become cnsSamples. They are empty when there is
                        // no samples file.
                        val cnsSamples = pbExerciseSamples?.heartRateSamplesList ?: emptyList()
                        val dstPace = pbExerciseSamples?.speedSamplesList ?: emptyList()

                        // Pool units are set only when swimming statistics carry a distance. Any
                        // pool type other than meters is treated as yards, and a missing pool
                        // gives null.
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
                        // Once swimming statistics exist, only the swimming distance counts.
                        // Without it the result is null and the base or session distance is not
                        // used.
                        val distance = if (pbExerciseStatistics?.hasSwimming() == true) {
                            if (pbExerciseStatistics.swimming.hasSwimmingDistance()) {
                                (pbExerciseStatistics.swimming.swimmingDistance)
                            } else {
                                null
                            }
                        } else {
                            // The session distance is used only for a session with exactly one
                            // exercise. A session total is never given to one of several
                            // exercises.
                            if (pbExerciseBase?.hasDistance() == true) {
                                (pbExerciseBase.distance)
                            } else if (pbTrainingSession?.let { pbTS -> pbTS.hasDistance() && pbTS.exerciseCount == 1 } == true) {
                                (pbTrainingSession.distance)
                            } else {
                                null
                            }
                        }
                        // A zero average is treated as missing. When the exercise statistics have
                        // a heart rate block, a zero gives null and does not fall back to the
                        // session value. The session value is used only for single-exercise
                        // sessions.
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
                        // This follows the same rules as the average: zero means missing, and the
                        // session fallback applies only to single-exercise sessions.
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
                        // The minimum has no session-level fallback. It comes only from the
                        // exercise statistics, and zero becomes null.
                        val minimumHeartRate =
                            if (pbExerciseStatistics?.hasHeartRate() == true)
                                pbExerciseStatistics.heartRate.minimum
                                    .takeIf { minimumHeartRate -> minimumHeartRate > 0}
                            else
                                null

                        // Base calories come first. Session calories are used only when the
                        // session has exactly one exercise.
                        val calories = if (pbExerciseBase?.hasCalories() == true) {
                            (pbExerciseBase.calories)
                        } else if (pbTrainingSession?.let { pbTS -> pbTS.hasCalories() && pbTS.exerciseCount == 1 } == true) {
                            (pbTrainingSession.calories)
                        } else {
                            null
                        }
                        val startTime = if (pbExerciseBase?.hasStart() == true) {
                            DateTimeUtils.toLocalDateTime(pbExerciseBase.start)
                        } else {
                            null
                        }
                        // A route is built only when the duration, latitude and longitude lists
                        // have the same length. A mismatch gives an empty route rather than points
                        // from misaligned lists.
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
                                // Only the index is used, so every list is read at the same
                                // position.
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
                        // Laps without a header are dropped. Manual laps always get a null
                        // autoLapType, which keeps them apart from auto laps.
                        val laps = pbLaps?.let { pbLaps ->
                            if ((pbLaps.lapsCount ?: 0) > 0) {
                                pbLaps.lapsList.mapNotNull { lap ->
                                    if (lap.hasHeader()) {
                                        val header = lap.header
                                        ExerciseLap(
                                            splitTime = DateTimeUtils.toDuration(header.splitTime),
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
                        // Auto laps use the same header mapping as manual laps. They also keep the
                        // lap type when the header sets it, and a missing type gives null.
                        val autoLaps = pbAutoLaps?.let { pbAutoLaps ->
                            if ((pbAutoLaps.autoLapsCount ?: 0) > 0) {
                                pbAutoLaps.autoLapsList.mapNotNull { autoLap ->
                                    if (autoLap.hasHeader()) {
                                        val header = autoLap.header
                                        ExerciseLap(
                                            splitTime = DateTimeUtils.toDuration(header.splitTime),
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

                        // A missing sport is stored as -1. Running index data is computed only
                        // when the base proto has a running index.
                        ExerciseData(
                            sport = if (pbExerciseBase?.hasSport() == true) pbExerciseBase.sport.value else -1,
                            startTime = startTime,
                            duration = if (pbExerciseBase?.hasDuration() == true) ProtoTimeUtils.durationToMillis(
                                pbExerciseBase.duration
                            ) else null,
                            distance = distance,
                            distanceUnits = distanceUnits,
                            calories = calories,
                            averageHeartRate = averageHeartRate,
                            maximumHeartRate = maximumHeartRate,
                            minimumHeartRate = minimumHeartRate,
                            averageSpeed = if (pbExerciseStatistics?.hasSpeed() == true) { pbExerciseStatistics.speed.average } else { null },
                            maximumSpeed = if (pbExerciseStatistics?.hasSpeed() == true) { pbExerciseStatistics.speed.maximum } else { null },
                            averagePower = if (pbExerciseStatistics?.hasPower() == true) { pbExerciseStatistics.power.average } else { null },
                            maximumPower = if (pbExerciseStatistics?.hasPower() == true) { pbExerciseStatistics.power.maximum } else { null },
                            averageCadence = if (pbExerciseStatistics?.hasCadence() == true) { pbExerciseStatistics.cadence.average } else { null },
                            maximumCadence = if (pbExerciseStatistics?.hasCadence() == true) { pbExerciseStatistics.cadence.maximum } else { null },
                            ascent = if (pbExerciseBase?.hasAscent() == true) pbExerciseBase.ascent else null,
                            descent = if (pbExerciseBase?.hasDescent() == true) pbExerciseBase.descent else null,
                            maxAltitude = if (pbExerciseStatistics?.hasAltitude() == true) pbExerciseStatistics.altitude.maximum else null,
                            routePoints = routePoints,
                            laps = laps,
                            autoLaps = autoLaps,
                            cnsSamples = cnsSamples,
                            cnsSamplesInterval = it.samplesRecordingIntervalMillis,
                            speedSamples = dstPace,
                            runningIndex = if (pbExerciseBase?.hasRunningIndex() == true)  TrainingSessionUtils.getRunningIndexData(runningIndexCalculator, userPhysicalInfo, pbExerciseBase.runningIndex.value) else null
                        )
                    }
                )
            }
        }
    }
}
