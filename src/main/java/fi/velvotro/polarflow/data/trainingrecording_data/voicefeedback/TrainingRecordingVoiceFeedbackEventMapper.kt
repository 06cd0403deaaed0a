/*
 * Turns each training-recording voice feedback event into the VoiceFeedback payload that the voice
 * feedback layer consumes. A single exhaustive when picks one of five payload kinds: exercise
 * state changes, device status, training target progress, heart-rate zone info and the exercise
 * summary. Target events fill only the TrainingTarget fields that suit their phase. Enum-derived
 * values and constant strings supply the type and state codes. The class holds no state, so one
 * instance can serve any number of calls.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

import fi.velvotro.polarflow.data.voicefeedback.DeviceStatusFeedback
import fi.velvotro.polarflow.data.voicefeedback.ExerciseStateFeedback
import fi.velvotro.polarflow.data.voicefeedback.ExerciseSummaryFeedback
import fi.velvotro.polarflow.data.voicefeedback.TrainingTargetFeedback
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedback
import fi.velvotro.polarflow.data.voicefeedback.ZoneInfoFeedback
import fi.velvotro.polarflow.data.voicefeedback.ZoneType
import fi.velvotro.polarflow.models.voicefeedback.DeviceStatus
import fi.velvotro.polarflow.models.voicefeedback.ExerciseState
import fi.velvotro.polarflow.models.voicefeedback.StateFeedback
import fi.velvotro.polarflow.models.voicefeedback.SummaryFeedback
import fi.velvotro.polarflow.models.voicefeedback.TrainingTarget
import fi.velvotro.polarflow.models.voicefeedback.TrainingTargetState
import fi.velvotro.polarflow.models.voicefeedback.TrainingTargetType
import fi.velvotro.polarflow.models.voicefeedback.ZoneInfo

class TrainingRecordingVoiceFeedbackEventMapper {

    /**
     * Builds a new payload object on every call, and the result depends only on the event and the
     * enums' values, never on earlier calls.
     */
    fun map(event: TrainingRecordingVoiceFeedbackEvent): VoiceFeedback {
        // The when is used as an expression without an else branch, so the compiler requires every
        // event subtype to be covered, and adding a subtype fails to build until a branch is added
        // here. Events without data are matched by equality, while events that carry data use is
        // checks, which smart-cast event so their properties can be read.
        return when (event) {
            // The four lifecycle events all produce ExerciseStateFeedback and differ only in which
            // ExerciseState's state value they carry: resume maps to CONTINUE and stop maps to
            // END.
            TrainingRecordingVoiceFeedbackEvent.TrainingStarted -> {
                ExerciseStateFeedback(
                    stateFeedback = StateFeedback(state = ExerciseState.START.state)
                )
            }
            TrainingRecordingVoiceFeedbackEvent.TrainingPaused -> {
                ExerciseStateFeedback(
                    stateFeedback = StateFeedback(state = ExerciseState.PAUSED.state)
                )
            }
            TrainingRecordingVoiceFeedbackEvent.TrainingResumed -> {
                ExerciseStateFeedback(
                    stateFeedback = StateFeedback(state = ExerciseState.CONTINUE.state)
                )
            }
            TrainingRecordingVoiceFeedbackEvent.TrainingStopped -> {
                ExerciseStateFeedback(
                    stateFeedback = StateFeedback(state = ExerciseState.END.state)
                )
            }
            // GPS events set only gpsStatusDelayed, with the literal codes signal_found and
            // signal_lost; the other DeviceStatus fields are not passed, so they take the
            // constructor's defaults.
            TrainingRecordingVoiceFeedbackEvent.GpsSignalFound -> {
                DeviceStatusFeedback(
                    deviceStatus = DeviceStatus(gpsStatusDelayed = "signal_found")
                )
            }
            TrainingRecordingVoiceFeedbackEvent.GpsSignalLost -> {
                DeviceStatusFeedback(
                    deviceStatus = DeviceStatus(gpsStatusDelayed = "signal_lost")
                )
            }
            // Heart-rate sensor events use separate fields: a low battery sets hrBattery to low,
            // while a lost connection sets hrStatus and reuses the signal_lost code from the GPS
            // case.
            TrainingRecordingVoiceFeedbackEvent.HrSensorBatteryLow -> {
                DeviceStatusFeedback(
                    deviceStatus = DeviceStatus(hrBattery = "low")
                )
            }
            TrainingRecordingVoiceFeedbackEvent.HrSensorConnectionLost -> {
                DeviceStatusFeedback(
                    deviceStatus = DeviceStatus(hrStatus = "signal_lost")
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.CaloriesTargetStarted -> {
                // Each target kind (calories, duration, distance) follows the same three-phase
                // pattern. The start payload carries only the remaining amount, the halfway
                // payload carries both progress and remaining, and the reached payload carries
                // only progress. For example, a calories halfway event with 250 burned and 250
                // remaining fills calories=250 and remainingCalories=250 under the HALFWAY state.
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.CALORIES.type,
                        state = TrainingTargetState.START.state,
                        remainingCalories = event.remainingCalories
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.CaloriesTargetHalfway -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.CALORIES.type,
                        state = TrainingTargetState.HALFWAY.state,
                        calories = event.caloriesBurned,
                        remainingCalories = event.remainingCalories
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.CaloriesTargetReached -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.CALORIES.type,
                        state = TrainingTargetState.TARGET_REACHED.state,
                        calories = event.caloriesBurned
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DurationTargetStarted -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DURATION.type,
                        state = TrainingTargetState.START.state,
                        remainingDuration = event.remainingDuration
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DurationTargetHalfway -> {
                // For duration targets the event's timeElapsed goes into the duration field, so
                // the halfway payload carries elapsed and remaining time together.
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DURATION.type,
                        state = TrainingTargetState.HALFWAY.state,
                        duration = event.timeElapsed,
                        remainingDuration = event.remainingDuration
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DurationTargetReached -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DURATION.type,
                        state = TrainingTargetState.TARGET_REACHED.state,
                        duration = event.timeElapsed
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DistanceTargetStarted -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DISTANCE.type,
                        state = TrainingTargetState.START.state,
                        remainingDistance = event.remainingDistance
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DistanceTargetHalfway -> {
                // Distance progress comes from distanceProgressed and is placed in the distance
                // field, next to remainingDistance.
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DISTANCE.type,
                        state = TrainingTargetState.HALFWAY.state,
                        distance = event.distanceProgressed,
                        remainingDistance = event.remainingDistance
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.DistanceTargetReached -> {
                TrainingTargetFeedback(
                    trainingTarget = TrainingTarget(
                        type = TrainingTargetType.DISTANCE.type,
                        state = TrainingTargetState.TARGET_REACHED.state,
                        distance = event.distanceProgressed
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.HeartRateZone -> {
                // Only heart-rate zones are produced here: the type is fixed to ZoneType.HR and
                // the zone id is copied from the event unchanged.
                ZoneInfoFeedback(
                    zoneInfo = ZoneInfo(
                        type = ZoneType.HR.type,
                        zoneId = event.zoneId
                    )
                )
            }
            is TrainingRecordingVoiceFeedbackEvent.ExerciseSummary -> {
                // The summary copies duration, distance and average heart rate straight from the
                // event, without any conversion.
                ExerciseSummaryFeedback(
                    summaryFeedback = SummaryFeedback(
                        duration = event.duration,
                        distance = event.distance,
                        hrBpmAvg = event.hrBpmAvg
                    )
                )
            }
        }
    }
}
