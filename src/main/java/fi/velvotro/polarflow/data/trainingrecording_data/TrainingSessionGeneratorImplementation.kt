/*
 * Turns one recorded session's raw data into protobuf training-session structures and saves them
 * under a key built from its start time, which is truncated to whole seconds.
 * generateTrainingSession is the entry point: it builds the optional target proto, calls
 * getTrainingSessionProtosFromRawData for one session holding one exercise, and passes both to the
 * repository with the user's physical-information bytes. The exercise gets samples, route,
 * statistics, zones, optional target info and an optional running index. The target proto is
 * resolved twice from the same container, once for the stored bytes and once for the exercise
 * target info.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TargetContainerUtils
import fi.velvotro.polarflow.data.trainingrecording_data.utils.TrainingSessionGeneratorUtils
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionZoneUtils
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.PolarDeviceFlowAppSpec
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData.Companion.convertToProto
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types

import kotlin.math.min

import org.joda.time.DateTime

import sensor.info.SensorInfoCallback

import timeutil.DateTimeUtils

class TrainingSessionGeneratorImplementation(
    private val trainingSessionRawData: TrainingSessionRawData,
    private val targetContainer: TargetContainer?,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val sportRepository: SportRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val sportProfileRepository: SportProfileRepository,
    private val targetRepository: TrainingSessionTargetRepository,
    private val bluetoothSensorPairingPreferences: SensorInfoCallback,
    private val deviceCatalogue: DeviceCatalogue,
    private val runningIndexCalculatorAndroidImpl: ExerciseRunningIndexCalculatorAndroidImpl
) : TrainingSessionGenerator {
    /**
     * Only the start time is truncated: a raw start of 12345 ms becomes 12000 ms, while the
     * duration keeps its milliseconds. Kotlin's % keeps the sign, so a negative start rounds
     * toward zero (-1500 becomes -1000).
     */
    private val durationMillis = trainingSessionRawData.durationMillis
    // Start time truncated to whole seconds
    private val startTimeMillis = trainingSessionRawData.startTimeMillis - trainingSessionRawData.startTimeMillis % 1000
    private val sportId = trainingSessionRawData.sportId

    /**
     * Returns the natural key on success, or the fixed string "invalidNaturalKey" when any step
     * throws.
     */
    override suspend fun generateTrainingSession(): String {
        val startTime = getPbLocalDateTimeStartTime()
        // The key is computed outside the try so the catch block can delete by it. Sessions
        // starting within the same second get the same key.
        val naturalKey = DateTimeUtils.toUtcIsoString(startTime)
        return try {
            // Null when there is no target container, so no target bytes are saved.
            val targetProto = getTrainingSessionTargetProto(targetContainer, startTimeMillis, sportId.toInt())
            val targetData = targetProto?.toByteArray()
            val trainingSessionProtos = getTrainingSessionProtosFromRawData()
            trainingSessionRepository.saveTrainingSessionToDatabase(
                    naturalKey,
                    trainingSessionProtos,
                    userPhysicalInformationRepository.getPhysicalInformationBytes(),
                    targetBytes = targetData,
                )
            Logger.verbose("TrainingSessionGeneratorImplementation", "Training session saved $naturalKey with sport ID: $sportId")
            naturalKey
        } catch (e: Exception) {
            Logger.warn("TrainingSessionGeneratorImplementation", "Failed to save training session!", e)
            // Removes whatever the repository holds under this key after a failed save.
            trainingSessionRepository.completelyDeleteTrainingSessionFromDatabase(naturalKey)
            "invalidNaturalKey"
        }
    }

    /**
     * Both the natural key and the proto start times come from this same truncated value.
     */
    fun getPbLocalDateTimeStartTime(): Types.PbLocalDateTime {
        return DateTimeUtils.toPbLocalDateTime(startTimeMillis)
    }

    /**
    Builds the training session protobuf structures from the recorded raw data.

    @return TrainingSessionProtoContainer - The protobuf container structure
     */
    suspend fun getTrainingSessionProtosFromRawData(): TrainingSessionProtoContainer {
        val pbPhysicalInfo = userPhysicalInformationRepository.getLocalPhysicalInformation()
        val identifier = TrainingSessionGeneratorUtils.getSportIdentifier(sportId.toLong())
        val pbLocalDateTimeStartTime = getPbLocalDateTimeStartTime()
        val pbDuration = DateTimeUtils.durationFromMillis(durationMillis)
        // exerciseCount is 1 because exactly one ExerciseProtoContainer is returned below.
        val sessionBuilder = TrainingSession.PbTrainingSession.newBuilder().apply {
            start = pbLocalDateTimeStartTime
            duration = pbDuration
            exerciseCount = 1
            modelName = PolarDeviceFlowAppSpec.modelName
        }

        val pbExerciseSamples = TrainingSessionGeneratorUtils.getExerciseSamplesFromRawData(trainingSessionRawData)
        val exerciseBaseBuilder = Training.PbExerciseBase.newBuilder().apply {
            start = pbLocalDateTimeStartTime
            duration = pbDuration
            sport = identifier
        }

        // Calories go on both the session and the exercise, and only when the raw total is
        // present.
        trainingSessionRawData.totalCalories?.toInt()?.let {
            sessionBuilder.calories = it
            exerciseBaseBuilder.calories = it
        }

        // A distance of zero or less leaves the distance field unset on both builders.
        trainingSessionRawData.totalDistanceMeters.let {
            if (it > 0) {
                sessionBuilder.distance = it
                exerciseBaseBuilder.distance = it
            }
        }

        // Set only when calculateRunningIndex returns a value. See its guards below.
        calculateRunningIndex(
            sportId = sportId.toInt(),
            physicalInformation = pbPhysicalInfo,
            exerciseSamples = pbExerciseSamples
        )?.let {
            exerciseBaseBuilder.runningIndex = it
        }

        val pbExerciseRouteSamples = TrainingSessionGeneratorUtils.getRouteSamplesFromRawData(trainingSessionRawData)
        // Statistics are derived from the converted samples, not from the raw data directly.
        val pbExerciseStatistics = TrainingSessionGeneratorUtils.getStatisticsFromSamples(pbExerciseSamples, durationMillis)

        // The session-level heart-rate summary is copied out of the exercise statistics.
        val heartRateStatistics = TrainingSessionGeneratorUtils.getTrainingSessionHrStatisticsFromExerciseStatistics(pbExerciseStatistics)
        sessionBuilder.heartRate = heartRateStatistics

        // The profile is looked up with DeviceModel.UNKNOWN rather than a specific device.
        val pbSportProfile = sportProfileRepository.getPbSportProfileBySportId(DeviceModel.UNKNOWN, sportId.toLong())
        val pbSport = sportRepository.getSport(sportId.toLong())
        // Zones use the maximum heart rate from the locally stored physical information.
        val pbZones = TrainingSessionZoneUtils.getZonesFromSamples(pbExerciseSamples, pbSportProfile, pbSport, pbPhysicalInfo.maximumHeartRate.value)

        // Target info is built only when a container exists and yields a proto. Its first exercise
        // target is used, and first() throws on an empty list, which ends in the catch of
        // generateTrainingSession.
        val exerciseTargetInfoBuilder = targetContainer?.let {
            getTrainingSessionTargetProto(it, startTimeMillis, sportId.toInt())?.let { sessionTarget ->
                val exerciseTargets = sessionTarget.exerciseTargetList
                TrainingSessionGeneratorUtils.getExerciseTargetInfoProto(it, identifier, exerciseTargets.first())
            }
        }

        val exerciseProtoContainer = ExerciseProtoContainer(
            exerciseBaseProto = exerciseBaseBuilder.build(),
            statisticsProto = pbExerciseStatistics,
            exerciseSamplesProto = pbExerciseSamples,
            exerciseRouteProto = pbExerciseRouteSamples,
            zonesProto = pbZones,
            targetInfoProto = exerciseTargetInfoBuilder?.build(),
        )
        return TrainingSessionProtoContainer(
            trainingSessionProto = sessionBuilder.build(),
            listOf(exerciseProtoContainer))
    }

    /**
     * A stored target found by the container's id wins. Otherwise the target is rebuilt from the
     * container with the given start time and sport. The startTimeMillis parameter shadows the
     * field of the same name.
     */
    private suspend fun getTrainingSessionTargetProto(container: TargetContainer?, startTimeMillis: Long, sportId: Int): TrainingSessionTarget.PbTrainingSessionTarget? {
        container ?: return null
        val targetId = container.targetId
        val target = getTrainingSessionTargetData(targetId)
        return target?.let { it.convertToProto(true) } ?: TargetContainerUtils.targetDataFromContainer(
                container,
                DateTime(startTimeMillis),
                sportId
            ).convertToProto(true)
    }

    /**
     * An id of 0 skips the repository and yields null, which makes the caller fall back to the
     * container.
     */
    private suspend fun getTrainingSessionTargetData(targetId: Long): TrainingSessionTargetData? {
        return if (targetId != 0L) {
            targetRepository.getTrainingTargetData(targetId)
        } else {
            null
        }
    }

    /**
     * Returns null unless every guard passes: a running sport, a paired sensor with a serial
     * number, a sensor the catalogue marks registrable, and both speed and heart-rate samples. The
     * result is capped at 100, and values under 25 are dropped.
     */
    fun calculateRunningIndex(
        sportId: Int,
        physicalInformation: PhysicalInformation,
        exerciseSamples: ExerciseSamples.PbExerciseSamples
    ): Structures.PbRunningIndex? {
        if (!SportId.isRunningSport(sportId)) {
            return null
        }
        // With no paired serial number, no index is calculated.
        val serialNumber = bluetoothSensorPairingPreferences.getSerialNumber() ?: return null
        // The sensor is identified by its paired device name, not by the serial number.
        val device = deviceCatalogue.getSensorByModelName(bluetoothSensorPairingPreferences.getDeviceName())
        if (!device.isRegistrableSensor) {
            return null
        }

        // Either sample list being empty would give a zero-length input, so it returns early.
        if (exerciseSamples.speedSamplesCount == 0 || exerciseSamples.heartRateSamplesCount == 0) {
            return null
        }
        // Trims both lists to the shorter one, so 600 heart-rate and 598 speed samples give 598 of
        // each.
        val sampleCount = min(exerciseSamples.speedSamplesCount, exerciseSamples.heartRateSamplesCount)
        // Sample count is the same for hr and speed
        val hr = exerciseSamples.heartRateSamplesList.take(sampleCount)
        val speed = exerciseSamples.speedSamplesList.take(sampleCount)
        // A flat gradient of 0.0 per sample, matching the trimmed length.
        val gradient = List(sampleCount) { 0.0f }
        // A calculated 112 becomes 100, and 80 passes through unchanged.
        val runningIndex = minOf(
            runningIndexCalculatorAndroidImpl
                .calculateRunningIndex(
                    1,
                    physicalInformation.maximumHeartRate.value,
                    physicalInformation.restingHeartRate.value,
                    hr,
                    speed,
                    gradient,
                ).getRunningIndex(),
            100
        )

        // Running index values below 25 are not reported
        if (runningIndex < 25) {
            // A result of 24 is dropped here, while 25 is kept.
            return null
        }

        // Wraps the capped value, always between 25 and 100 at this point.
        return Structures.PbRunningIndex.newBuilder()
            .setValue(runningIndex)
            .build()
    }
}
