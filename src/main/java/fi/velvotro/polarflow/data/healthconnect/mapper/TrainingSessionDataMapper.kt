/*
 * Turns stored training sessions into Health Connect exercise sessions, one per exercise that has
 * a start time. Both getData overloads pass session start times to createExerciseSession. That
 * method loads the full session once and resolves the recording device. It then builds laps,
 * route, heart rate and speed samples, and calories for each exercise. For active calories,
 * getActiveCalories first asks hasMetSamplesForExercise whether the day's 30-second MET samples
 * span the exercise, and only then calls getActiveCaloriesFromMetSamples; otherwise it subtracts
 * resting metabolic rate from the exercise's total calories.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.healthconnect.toHealthConnectDeviceType
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectExerciseLap
import fi.velvotro.polarflow.models.healthconnect.HealthConnectExerciseRouteLocation
import fi.velvotro.polarflow.models.healthconnect.HealthConnectExerciseSession
import fi.velvotro.polarflow.models.healthconnect.HealthConnectHeartRateSample
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSpeedSample
import fi.velvotro.polarflow.models.trainingsession.ExerciseData
import fi.velvotro.polarflow.models.trainingsession.ExerciseLap
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData
import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculator
import fi.velvotro.polarmathsmart.calories.CalorieMetConversion
import fi.velvotro.polarmathsmart.types.Gender

import kotlinx.coroutines.flow.first

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Maps training session data to Health Connect format
 */
class TrainingSessionDataMapper(
    private val repository: TrainingSessionRepository,
    private val calorieMetConversion: CalorieMetConversion,
    private val bmrCalculator: BasalMetabolicRateCalculator,
    private val activityRepository: DailyActivityRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val deviceRepository: DeviceRepository,
    private val sportRepository: SportRepository
) : DataMapper<HealthConnectExerciseSession> {

    override suspend fun getData(fromDate: LocalDate, toDate: LocalDate): List<HealthConnectExerciseSession> {
        Logger.debug(TAG, "getDataToSync(), fromDate=$fromDate, toDate=$toDate")
        // Sessions in the range are found by start time only, and each one is then loaded again in
        // full. A session with several exercises adds several entries to the flattened result.
        val startTimes = repository.getValidTrainingSessionDateTimes(fromDate, toDate)
        Logger.verbose(TAG, "Got ${startTimes.size} training session start times")

        return startTimes.flatMap { createExerciseSession(it) }
    }

    override suspend fun getData(startTime: String): HealthConnectExerciseSession? {
        val dateTime = DateTime.parse(startTime)
        // Only the first exercise with a start time is returned. A missing session, or one whose
        // exercises all lack start times, gives null.
        return createExerciseSession(dateTime).firstOrNull()
    }

    private suspend fun createExerciseSession(dateTime: DateTime): List<HealthConnectExerciseSession> {
        // Only the first value the flow emits is used, and a null session yields no exercise
        // sessions at all.
        val sessionData = repository.getTrainingSessionFullData(dateTime).first() ?: return emptyList()

        val sessions = mutableListOf<HealthConnectExerciseSession>()

        val deviceUuid = sessionData.deviceUuid
        // Device name and type are looked up once per session and shared by all its exercises.
        // Without a device UUID, a device or a device type, the type falls back to UNKNOWN; the
        // name becomes null when no device or spec is found.
        val device = deviceUuid?.let { deviceRepository.getDevice(it) }
        val deviceName = device?.deviceSpec?.shortMarketingName
        val deviceType = device?.let { userDevice ->
            userDevice.deviceType?.let { deviceType ->
                deviceType.toHealthConnectDeviceType(userDevice.deviceModel)
            }
        } ?: HealthConnectDeviceType.UNKNOWN

        for (exerciseData in sessionData.exerciseList) {

            val exerciseStartTime = exerciseData.startTime
            if (exerciseStartTime == null) {
                Logger.warn(TAG, "Exercise missing start time!")
                // A skipped exercise produces no entry, so the result can hold fewer items than
                // exerciseList.
                continue
            }

            // The date passed is that of the session start, not the exercise start, and it selects
            // which day's activity data is searched for MET samples.
            val totalActiveCalories = getActiveCalories(dateTime.toLocalDate(), sessionData, exerciseData)
            val startTime = exerciseStartTime.toDateTime()
            // A null duration makes endTime equal startTime. This endTime is also the cap for
            // every lap's end.
            val endTime = startTime.plusMillis(exerciseData.durationMillis?.toInt() ?: 0)

            // Each lap starts no earlier than the end of the previous one
            val exerciseLaps = if (exerciseData.laps.isNotEmpty()) {
                // runningFold is seeded with the first lap and then folds over the rest, so the
                // output has exactly as many entries as there are laps. Each later lap gets the
                // previous converted lap's end as its earliest start.
                exerciseData.laps.drop(1).runningFold(
                    toHealthConnectExerciseLap(
                        lap = exerciseData.laps.first(),
                        startOfInterval = endTime,
                        startOfSession = startTime,
                        prevLapEndTime = null
                    )
                ) { previousLap, lap ->
                    toHealthConnectExerciseLap(
                        lap = lap,
                        startOfInterval = endTime,
                        startOfSession = startTime,
                        prevLapEndTime = previousLap.endTime.millis
                    )
                }
            } else {
                emptyList()
            }

            // Auto laps overlapping any manual lap are dropped
            val autoLaps = if (exerciseData.autoLaps.isNotEmpty()) {
                // Auto laps are chained only among themselves before being compared with manual
                // laps. The overlap test uses strict comparisons, so an auto lap that only touches
                // a manual lap is kept: an auto lap from 0 to 60 s next to a manual lap from 60 to
                // 120 s fails 60 > 60 and survives.
                exerciseData.autoLaps.drop(1).runningFold(
                    toHealthConnectExerciseLap(
                        lap = exerciseData.autoLaps.first(),
                        startOfInterval = endTime,
                        startOfSession = startTime,
                        prevLapEndTime = null
                    )
                ) { previousLap, autoLap ->
                    toHealthConnectExerciseLap(
                        lap = autoLap,
                        startOfInterval = endTime,
                        startOfSession = startTime,
                        prevLapEndTime = previousLap.endTime.millis
                    )
                }.filter { autoLap ->
                    exerciseLaps.none { lap ->
                        autoLap.startTime.millis < lap.endTime.millis &&
                            autoLap.endTime.millis > lap.startTime.millis
                    }
                }
            } else {
                emptyList()
            }

            // Manual laps come first and auto laps after, with no sorting by time.
            val laps = exerciseLaps + autoLaps

            val sportName = sportRepository.getTranslation(exerciseData.sportId)

            // An empty notes string becomes null, and every exercise of the session carries the
            // same notes.
            val notes = sessionData.notes.takeIf { it.isNotEmpty() }

            val exerciseType = TrainingSessionDataMapperUtils.INSTANCE.sportIdToExerciseType(exerciseData.sportId.toInt())
            // The session's lastModified is shared by all its exercises.
            val lastModified = sessionData.lastModified

            // Build route if available
            val route = exerciseData.route
                .filter { routePoint ->
                    routePoint.timeSinceStart.let { timeMs ->
                        timeMs >= 0 && timeMs < (exerciseData.durationMillis ?: 0)
                    }
                }
                .map { routePoint ->
                    val timeSinceStart = routePoint.timeSinceStart
                    // A route point is kept only if its offset lies from 0 up to, but not
                    // including, the exercise duration. So a point exactly at the end is dropped,
                    // as is every point when the duration is null. Each kept point is timed at the
                    // exercise start plus its offset.
                    HealthConnectExerciseRouteLocation(
                        startTime.plusMillis(timeSinceStart.toInt()),
                        routePoint.latitude,
                        routePoint.longitude,
                        null,
                        null,
                        routePoint.altitude
                    )
                }

            // Build heart rate samples
            val hrSamples = exerciseData.hrSamples
                .mapIndexed { index, hr ->
                    HealthConnectHeartRateSample(
                        time = DateTime(startTime.millis + (index * (exerciseData.samplesRecordingIntervalMillis))),
                        bpm = hr.toLong()
                    )
                }
                .filter { it.bpm > 0 }

            // Get calories, distance
            val totalCalories = exerciseData.totalCalories?.toLong() ?: 0
            // Missing total calories or distance become 0 and 0.0 rather than null.
            val distance = exerciseData.distanceMeters?.toDouble() ?: 0.0

            // Build speed samples
            val speedSamples = exerciseData.speedSamples.mapIndexed { index, speed ->
                HealthConnectSpeedSample(
                    time = DateTime(startTime.millis + (index * (exerciseData.samplesRecordingIntervalMillis))),
                    speed = speed.toDouble()
                )
            }

            // Heart rate samples are timed by index times samplesRecordingIntervalMillis before
            // zero readings are removed. A dropped zero therefore leaves a gap instead of shifting
            // later samples: with a 1000 ms interval, the fourth reading lands 3 s after start.
            // Speed samples use the same timing and keep zero values.
            sessions.add(
                HealthConnectExerciseSession(
                    title = sportName,
                    notes = notes,
                    exerciseType = exerciseType,
                    startTime = startTime,
                    endTime = endTime,
                    lastModified = lastModified,
                    route = route,
                    laps = laps,
                    hrSamples = hrSamples,
                    totalCalories = totalCalories,
                    activeCalories = totalActiveCalories,
                    totalDistance = distance,
                    speedSamples = speedSamples,
                    deviceName = deviceName,
                    deviceType = deviceType,
                    recordingMethod = HealthConnectRecordingMethod.ACTIVELY_RECORDED,
                )
            )
        }

        // Entries follow the order of exerciseList.
        return sessions
    }

    private fun toHealthConnectExerciseLap(
        lap: ExerciseLap,
        startOfInterval: DateTime,
        startOfSession: DateTime,
        prevLapEndTime: Long?
    ): HealthConnectExerciseLap {
        // With the arguments given in createExerciseSession, this is the exercise duration.
        val lapFromStartToEndMillis = startOfInterval.millis - startOfSession.millis
        val lapDurationMillis = lap.duration.millis
        // A split time past the end of the exercise is capped to that end.
        val startMillis = lap.splitTimeSinceStart.millis.coerceAtMost(lapFromStartToEndMillis)
        // Example: an exercise starts at 0 ms and lasts 600000 ms. A lap with split 300000 and
        // duration 120000 starts at 180000 and ends at 300000. If the previous lap ended at
        // 200000, the start moves to 200000. The first lap is held back only from starting before
        // the exercise.
        val lapStartMillis = (startOfSession.millis + startMillis - lapDurationMillis).coerceAtLeast(
            prevLapEndTime ?: startOfSession.millis
        )
        // Keeping the end at least at the start makes a lap that was pushed past its split time
        // zero-length instead of negative. For example, a previous end of 320000 with a split of
        // 300000 gives a start and end of 320000.
        val lapEndMillis = (startOfSession.millis + startMillis).coerceAtLeast(lapStartMillis)
        // A null lap distance gives a null length.
        return HealthConnectExerciseLap(
            startTime = DateTime(lapStartMillis),
            endTime = DateTime(lapEndMillis),
            length = lap.distance?.toDouble()
        )
    }

    // Estimates active calories of an exercise, from the day's MET samples when they cover the
    // exercise, otherwise by subtracting the resting metabolic rate from the total calories.
    private suspend fun getActiveCalories(
        date: LocalDate,
        sessionData: TrainingSessionFullData,
        exerciseData: fi.velvotro.polarflow.models.trainingsession.ExerciseData
    ): Long? {

        // Exercises without positive total calories report 0 active calories, and no activity or
        // physical data is loaded for them.
        val totalCalories = exerciseData.totalCalories?.toLong() ?: 0
        if (totalCalories <= 0) {
            return 0
        }

        val activityData = activityRepository.getActivityData(date)
        // Physical information stored with the session takes precedence over the locally stored
        // one.
        val physicalInformation = sessionData.physicalInformation ?: physicalInformationRepository.getLocalPhysicalInformation()

        val age = physicalInformation.age
        val gender = physicalInformation.genderForPms
        val weight = physicalInformation.weight.toDouble()
        val height = physicalInformation.height.toDouble()

        // Check if we have MET samples for this exercise
        if (activityData != null && hasMetSamplesForExercise(activityData, exerciseData)) {
            // Use the MET samples of the activity data
            return getActiveCaloriesFromMetSamples(activityData, exerciseData, age, gender, weight, height)
        }

        // Fallback to resting metabolic rate when no MET samples available
        val bmr = bmrCalculator.calculateBmrRmrSmr(age, height, weight, gender)
        // Only the RMR value of the calculator's result is used.
        val basalMetabolicRate = bmr.rmr
        // Integer division counts only whole minutes. A 90-second exercise subtracts one minute of
        // RMR. A missing duration counts as zero minutes.
        val activityCal = basalMetabolicRate * ((exerciseData.durationMillis ?: 0) / 60000)

        // Example: with rmr 2 and a 30-minute exercise of 500 total calories, 60 is subtracted,
        // giving 440.
        val activeCalories = (totalCalories - activityCal).toLong()
        if (activeCalories < 0) {
            // When the RMR estimate exceeds total calories, the result is null rather than 0.
            return null
        }

        return activeCalories
    }

    // Only the exercise category of the divided calories is used.
    private fun getActiveCaloriesFromMetSamples(
        activityData: ActivityData,
        exerciseData: fi.velvotro.polarflow.models.trainingsession.ExerciseData,
        age: Int,
        gender: Gender,
        weight: Double,
        height: Double
    ): Long? {
        // Dividing the time of day in seconds by 30 gives the index of the 30-second MET slot
        // where the exercise starts; a 10:00:00 start is slot 1200. The !! operators rely on
        // hasMetSamplesForExercise having returned true first, which it does only when start time
        // and duration are non-null.
        val metDivisionWindowStartTime = exerciseData.startTime!!.toLocalTime().millisOfDay / 1000 / 30
        // This is the duration in whole 30-second slots, rounded down. With the start above, 45
        // minutes gives 90 samples covering slots 1200 to 1289.
        val metDivisionWindowDurationMillis = exerciseData.durationMillis!! / 1000 / 30
        val sampleCount = metDivisionWindowDurationMillis.toInt()
        val metSlice = List(sampleCount) { index ->
            activityData.metSamples[index + metDivisionWindowStartTime]
        }
        // Source values are read from the same slot indexes as the MET values.
        val sourceSlice = List(sampleCount) { index ->
            activityData.metSamplesSources[index + metDivisionWindowStartTime].toInt()
        }
        // Every sample is given a duration of 1.
        val durationSlice = List(metSlice.size) { 1 }
        val calorieDivisions = calorieMetConversion.divideMetsToCaloriesCategories(
            metSlice.map { it.toDouble() },
            age,
            gender,
            height,
            weight,
            sourceSlice,
            durationSlice
        )
        // The exercise-category values are summed, and the fraction is dropped by toLong.
        val exerciseCal = calorieDivisions.exercise.sum().toLong()

        if (exerciseCal < 0) {
            // A negative sum gives null rather than 0.
            return null
        }

        return exerciseCal
    }

    /**
     * Checks if there are any MET samples available for the given exercise period
     */
    private fun hasMetSamplesForExercise(
        activityData: ActivityData?,
        exerciseData: fi.velvotro.polarflow.models.trainingsession.ExerciseData
    ): Boolean {
        // Missing activity data or an empty sample list sends getActiveCalories to the RMR
        // fallback.
        if (activityData == null || activityData.metSamples.isEmpty()) {
            return false
        }

        val startTime = exerciseData.startTime ?: return false
        val durationMillis = exerciseData.durationMillis ?: return false

        val metDivisionWindowStartTime = startTime.toLocalTime().millisOfDay / 1000 / 30
        val metDivisionWindowDurationMillis = durationMillis / 1000 / 30
        // The method returns true only when the start and end slots fall inside metSamples and the
        // end comes after the start. An exercise shorter than 30 seconds, which has zero slots,
        // uses the RMR fallback, as does one whose end slot reaches past the last sample.
        val endIndex = metDivisionWindowStartTime + metDivisionWindowDurationMillis

        // Ensure bounds are valid
        return metDivisionWindowStartTime >= 0 &&
            metDivisionWindowStartTime < activityData.metSamples.size &&
            endIndex >= 0 &&
            endIndex < activityData.metSamples.size &&
            metDivisionWindowStartTime < endIndex
    }

    companion object {
        /**
         * Log tag shared by every Logger call in this class.
         */
        private const val TAG = "TrainingSessionDataMapper"
    }
}
