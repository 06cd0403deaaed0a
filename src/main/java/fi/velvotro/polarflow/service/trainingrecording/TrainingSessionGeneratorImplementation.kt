/*
 * Turns one recorded workout's raw data into protobuf training session and exercise messages and
 * saves them through the session repository. The saved session is keyed by its start time
 * formatted as a string. The start time, duration and sport ID are read once from the raw data at
 * construction, and both generateTrainingSession and the proto-building method use them. If
 * anything throws while building or saving, whatever was stored under that key is deleted and a
 * sentinel key is returned instead.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.data.trainingrecording_data.utils.PmsCaloriesCalculator
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.SessionDataMerger
import fi.velvotro.polarflow.data.sports.SportRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession.sync.ExerciseProtoContainer
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.userphysicalinformation.UserPhysicalInformationRepository
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types

class TrainingSessionGeneratorImplementation(
  private val trainingSessionRawData: TrainingRawData,
  private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
  private val sportRepository: SportRepository,
  private val pmsCaloriesCalculator: PmsCaloriesCalculator,
  private val trainingSessionRepository: TrainingSessionRepository
) : TrainingSessionGenerator {
    private val durationMillis = trainingSessionRawData.getDurationMillis()
    /**
     * Integer division followed by multiplication drops the millisecond part, e.g. 1712345678901
     * becomes 1712345678000, so the key and all proto start times sit on a whole second.
     */
    private val startTimeMillis = (trainingSessionRawData.getStartTimeMillis() / 1000) * 1000
    private val sportId = trainingSessionRawData.getSportId()

    /**
     * Returns the start time string that identifies the saved session, or INVALID_NATURAL_KEY when
     * building or saving fails.
     */
    override suspend fun generateTrainingSession(): String {
        val startTimeStr = DateTimeUtils.pbLocalDateTimeToString(getStartTime())

        return try {
            // The protos are built inside the try, so a failure while building them is also caught
            // and cleaned up.
            trainingSessionRepository.saveTrainingSessionToDatabase(
                startTimeStr,
                getTrainingSessionProtosFromRawData(),
                userPhysicalInformationRepository.getPhysicalInformationBytes()
            )
            AppLogger.info(TAG,
                    "Training session saved $startTimeStr with sport ID: $sportId")
            startTimeStr
        } catch (ex: Exception) {
            AppLogger.error(TAG, "Failed to save training session!", ex)
            // Deletion uses the same start time string as the save, so any rows the failed save
            // already wrote are removed.
            trainingSessionRepository.completelyDeleteTrainingSessionFromDatabase(startTimeStr)
            INVALID_NATURAL_KEY
        }
    }

    fun getStartTime(): Types.PbLocalDateTime = DateTimeUtils.formatMillisToPbLocalDateTime(startTimeMillis)

    suspend fun getTrainingSessionProtosFromRawData(): TrainingSessionProtoContainer {
        val physicalInformation = userPhysicalInformationRepository.getLocalPhysicalInformation()
        // The calculator needs the physical information before calculateCalories is called further
        // down.
        pmsCaloriesCalculator.setPhysicalInformation(physicalInformation)

        val sport = TrainingSessionGeneratorUtils.createSportIdentifier(sportId)
        val startTime: Types.PbLocalDateTime = getStartTime()
        val duration = DateTimeUtils.getPbDuration(durationMillis)

        // The exercise and session builders share the same start, duration, calories and distance,
        // so the two levels agree.
        val exerciseBuilder = Training.PbExerciseBase.newBuilder().apply {
            setStart(startTime)
            setDuration(duration)
            setSport(sport)
        }

        val trainingSessionBuilder = TrainingSession.PbTrainingSession.newBuilder().apply {
            setStart(startTime)
            setDuration(duration)
            // Exactly one exercise, matching the single ExerciseProtoContainer in the returned
            // container.
            setExerciseCount(1)
            setModelName("Polar Flow app")
        }

        val hrData = TrainingSessionGeneratorUtils.createExerciseSamples(trainingSessionRawData)

        // Calories are set only when the calculation returns a non-null value; otherwise the field
        // stays unset on both messages.
        TrainingSessionGeneratorUtils.calculateCalories(hrData, pmsCaloriesCalculator)?.let {
            trainingSessionBuilder.setCalories(it)
            exerciseBuilder.setCalories(it)
        }

        val distance = trainingSessionRawData.getDistance()
        // A zero or negative distance leaves the distance field unset on both messages.
        if (distance > 0) {
            trainingSessionBuilder.setDistance(distance)
            exerciseBuilder.setDistance(distance)
        }

        val altitudeData = TrainingSessionGeneratorUtils.createRouteSamples(trainingSessionRawData)
        val hrSummary = TrainingSessionGeneratorUtils.createExerciseStatistics(hrData, durationMillis)
        trainingSessionBuilder.setHeartRate(TrainingSessionGeneratorUtils.createHeartRateStatistics(hrSummary))
        val requestedZoneType = SessionDataMerger.getSportProfile(sportId)

        // Zones are derived from the heart rate samples, the sport profile's zone type, the stored
        // sport and the user's maximum heart rate.
        val hrZones = TrainingSessionGeneratorUtils.createRecordedZones(hrData, requestedZoneType,
                sportRepository.getSport(sportId),
                physicalInformation.getMaximumHeartRate())

        return TrainingSessionProtoContainer(
            trainingSessionBuilder.build(),
            listOf(
                ExerciseProtoContainer(
                    exerciseBulder = exerciseBuilder.build(),
                    hrSummary = hrSummary,
                    hrData = hrData,
                    altitudeData = altitudeData,
                    hrZones = hrZones
                )
            )
        )
    }

    companion object {
        private const val TAG = "TrainingSessionGeneratorImplementation"
        /**
         * Returned in place of a real start time key when saving fails.
         */
        private const val INVALID_NATURAL_KEY = "invalidNaturalKey"
    }
}
