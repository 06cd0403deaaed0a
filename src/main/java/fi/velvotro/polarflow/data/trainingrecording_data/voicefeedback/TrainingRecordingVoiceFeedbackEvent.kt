/*
 * Defines the closed set of events that can trigger voice feedback during a training recording:
 * lifecycle changes, GPS and heart rate sensor changes, heart rate zones, an exercise summary and
 * target milestones. Events without a payload are singleton objects, and events that carry numbers
 * are data classes compared by value. Because the hierarchy is sealed, a `when` over it can be
 * checked for exhaustiveness.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

sealed class TrainingRecordingVoiceFeedbackEvent {
    /**
     * Each object is a single shared instance, so it can be matched with `is` or by identity.
     */
    object TrainingStarted : TrainingRecordingVoiceFeedbackEvent()
    object TrainingPaused : TrainingRecordingVoiceFeedbackEvent()
    object TrainingResumed : TrainingRecordingVoiceFeedbackEvent()
    object TrainingStopped : TrainingRecordingVoiceFeedbackEvent()
    object GpsSignalLost : TrainingRecordingVoiceFeedbackEvent()
    object GpsSignalFound : TrainingRecordingVoiceFeedbackEvent()
    object HrSensorConnectionLost : TrainingRecordingVoiceFeedbackEvent()
    object HrSensorBatteryLow : TrainingRecordingVoiceFeedbackEvent()
    data class HeartRateZone(val zoneId: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class ExerciseSummary(
        val duration: Int,
        val distance: Int,
        val hrBpmAvg: Int
    ) : TrainingRecordingVoiceFeedbackEvent()

    /**
     * Duration, calories and distance targets follow the same three stages: started carries the
     * remaining amount, halfway carries progress and remaining, and reached carries progress only.
     */
    data class DurationTargetStarted(val remainingDuration: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class DurationTargetHalfway(val timeElapsed: Int, val remainingDuration: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class DurationTargetReached(val timeElapsed: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class CaloriesTargetStarted(val remainingCalories: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class CaloriesTargetHalfway(val caloriesBurned: Int, val remainingCalories: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class CaloriesTargetReached(val caloriesBurned: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class DistanceTargetStarted(val remainingDistance: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class DistanceTargetHalfway(val distanceProgressed: Int, val remainingDistance: Int) : TrainingRecordingVoiceFeedbackEvent()
    data class DistanceTargetReached(val distanceProgressed: Int) : TrainingRecordingVoiceFeedbackEvent()
}
