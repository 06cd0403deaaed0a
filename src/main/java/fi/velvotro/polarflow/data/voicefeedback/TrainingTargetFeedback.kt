/*
 * Turns a training-target event into a spoken phrase by dispatching on the target's state. Start
 * and phase-start share one builder that adds the remaining duration, distance and calories, each
 * only when nonzero. The halfway state dispatches on target type, and a phased target is resolved
 * by copying it with a concrete type and dispatching again. The target-reached phrase is a fixed
 * prefix followed by the total amount for the target type. Zone states map to fixed coaching
 * phrases, and unknown states or types are logged and produce an empty string.
 */
package fi.velvotro.polarflow.data.voicefeedback

import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.TrainingTarget
import fi.velvotro.polarflow.models.voicefeedback.TrainingTargetState
import fi.velvotro.polarflow.models.voicefeedback.TrainingTargetType
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackDistance
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackTime
import java.util.Locale

/**
 * priority has no SerializedName, so Gson maps it by its field name; the constructor default is 1.
 */
data class TrainingTargetFeedback(
    @SerializedName("training_target") val trainingTarget: TrainingTarget,
    override val priority: Int = 1
) : VoiceFeedback() {

    /**
     * Each branch compares the state with a raw TrainingTargetState value in order, and the first
     * match wins.
     */
    override suspend fun toSpeech(
        context: Context,
        locale: Locale,
        isMetric: Boolean,
        sportId: Int,
        source: VoiceFeedbackSource
    ): String = when {
        trainingTarget.state == TrainingTargetState.START.state ->
            targetStartToSpeech(locale, isMetric, context)
        // A phase start reuses the start phrasing; the extra phase label is added only for PHASED
        // targets inside targetStartToSpeech.
        trainingTarget.state == TrainingTargetState.PHASE_START.state ->
            targetStartToSpeech(locale, isMetric, context)
        // The prompt depends on the device: with an OK button the user is told to press it,
        // otherwise to choose continue.
        trainingTarget.state == TrainingTargetState.PHASE_END_MANUAL_START.state ->
            FlowLanguageSupport.getLocalizedString(context,
                if (trainingTarget.hasOkButton) {
                    R.string.voice_feedback_next_phase_press_button
                } else {
                    R.string.voice_feedback_next_phase_choose_continue
                }, locale
            )
        // The time left before the phase ends is spoken using a single time unit.
        trainingTarget.state == TrainingTargetState.PHASE_PRE_END.state ->
            TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeechUsingSingleTimeUnit(
                voiceFeedbackTime = VoiceFeedbackTime(trainingTarget.remainingDuration),
                locale = locale,
                speechResId = R.string.voice_feedback_phase_ending,
                context = context
            )
        trainingTarget.state == TrainingTargetState.HALFWAY.state ->
            halfwayStateToSpeech(locale, isMetric, context)
        trainingTarget.state == TrainingTargetState.TARGET_REACHED.state ->
            targetReachedToSpeech(locale, isMetric, context)
        // Above the zone asks the user to slow down, below asks them to speed up, and inside the
        // zone asks them to keep the pace.
        trainingTarget.state == TrainingTargetState.ZONE_ABOVE.state ->
            FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_slow_down, locale)
        trainingTarget.state == TrainingTargetState.ZONE_BELOW.state ->
            FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_speed_up, locale)
        trainingTarget.state == TrainingTargetState.ZONE_REACHED.state ->
            FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_keep_pace, locale)

        else -> {
            // The whole target is logged through the data class toString, so every field appears
            // in the message.
            Logger.log("VoiceFeedback", "Unknown training target: $trainingTarget")
            ""
        }
    }

    private fun halfwayStateToSpeech(
        locale: Locale,
        isMetric: Boolean,
        context: Context
    ): String {
        return when {
            // Duration halfway speaks the remaining duration, not the total.
            trainingTarget.type == TrainingTargetType.DURATION.type -> {
                val time = VoiceFeedbackTime(trainingTarget.remainingDuration)

                TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                    voiceFeedbackTime = time,
                    locale = locale,
                    minutesSpeechResId = R.string.voice_feedback_phase_halfway_km,
                    minutesAndSecondsSpeechResId = R.string.voice_feedback_phase_halfway_minutes_seconds,
                    context = context
                )
            }

            trainingTarget.type == TrainingTargetType.DISTANCE.type -> {
                // The remaining distance is converted and formatted for km or miles according to
                // isMetric.
                val distance = VoiceFeedbackDistance(trainingTarget.remainingDistance)
                FlowLanguageSupport.getLocalizedString(
                    context,
                    R.string.voice_feedback_phase_halfway_km,
                    locale,
                    TrainingVoiceFeedbackUtils.voiceFeedbackDistanceToString(
                        distance = distance,
                        locale = locale,
                        isMetric = isMetric,
                        context = context
                    )
                )
            }

            trainingTarget.type == TrainingTargetType.CALORIES.type -> {
                // The total calories value is used both as the plural quantity and as the
                // formatted number.
                val calorieString = FlowLanguageSupport.getQuantityString(context, R.plurals.calories, locale, trainingTarget.calories, formatArgs = *arrayOf(trainingTarget.calories))
                FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_calorie_target_halfway, locale, calorieString)
            }

            trainingTarget.type == TrainingTargetType.PHASED.type -> {
                // A phased target is spoken as the first target type that still has a remaining value
                when {
                    // Checks run in the order duration, distance, calories, and a value counts
                    // only when its total and remaining amounts are both positive. For example,
                    // duration 0, distance 5000 and remainingDistance 2500 take the distance
                    // branch. The recursion ends after one step because the copy carries a
                    // non-phased type.
                    trainingTarget.duration > 0 && trainingTarget.remainingDuration > 0 ->
                        this.copy(trainingTarget = trainingTarget.copy(type = TrainingTargetType.DURATION.type)).halfwayStateToSpeech(locale, isMetric, context)
                    trainingTarget.distance > 0 && trainingTarget.remainingDistance > 0 ->
                        this.copy(trainingTarget = trainingTarget.copy(type = TrainingTargetType.DISTANCE.type)).halfwayStateToSpeech(locale, isMetric, context)
                    trainingTarget.calories > 0 && trainingTarget.remainingCalories > 0 ->
                        this.copy(trainingTarget = trainingTarget.copy(type = TrainingTargetType.CALORIES.type)).halfwayStateToSpeech(locale, isMetric, context)
                    else -> {
                        Logger.log("VoiceFeedback", "Got halfway state for phased type, but no values were found")
                        ""
                    }
                }
            }

            else -> {
                Logger.log("VoiceFeedback", "Unknown training target type: ${trainingTarget.type}")
                ""
            }
        }
    }

    private fun targetReachedToSpeech(
        locale: Locale,
        isMetric: Boolean,
        context: Context
    ): String {
        // The reached prefix and a space are always appended, so a type without a matching branch,
        // PHASED included, speaks only the prefix.
        val builder = StringBuilder()

        builder.append(FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_target_reached, locale))
        builder.append(" ")

        if (trainingTarget.type == TrainingTargetType.DURATION.type) {
            // Target reached speaks the total duration; a zero duration adds nothing after the
            // prefix.
            val time = VoiceFeedbackTime(trainingTarget.duration)

            if (!time.isZero) {
                builder.append(
                    TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                        voiceFeedbackTime = time,
                        locale = locale,
                        minutesSpeechResId = R.string.voice_feedback_summary_time_minutes,
                        minutesAndSecondsSpeechResId = R.string.voice_feedback_summary_time_minutes_seconds,
                        context = context
                    )
                )
            }
        } else if (trainingTarget.type == TrainingTargetType.CALORIES.type) {
            // Calories are added only for a positive total.
            if (trainingTarget.calories > 0) {
                val calorieString = FlowLanguageSupport.getQuantityString(context, R.plurals.calories, locale, trainingTarget.calories, formatArgs = *arrayOf(trainingTarget.calories))
                builder.append(
                    FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_calorie_target_reached, locale, calorieString)
                )
            }
        } else if (trainingTarget.type == TrainingTargetType.DISTANCE.type) {
            // The total distance, not the remaining one, is formatted, and a zero distance is
            // skipped.
            val distance = VoiceFeedbackDistance(trainingTarget.distance)

            if (!distance.isZero) {
                val distanceTwoDecimalsString = TrainingVoiceFeedbackUtils.voiceFeedbackDistanceToString(
                    distance = distance,
                    locale = locale,
                    isMetric = isMetric,
                    context = context
                )

                builder.append(FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_lap_distance_km, locale, distanceTwoDecimalsString))
            }
        }

        return builder.toString()
    }

    private fun targetStartToSpeech(
        locale: Locale,
        isMetric: Boolean,
        context: Context
    ): String {
        // Start phrasing uses the remaining amounts, so a phase restarted partway through
        // announces what is still left.
        val time = VoiceFeedbackTime(trainingTarget.remainingDuration)

        val builder = StringBuilder()

        // Add phase text for phased targets
        if (trainingTarget.type == TrainingTargetType.PHASED.type) {
            // The phase label carries its own trailing space so the following part reads as a
            // separate phrase.
            builder.append("${FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_phase_started, locale)} ")
        }

        // Duration.
        if (!time.isZero) {
            // Duration, distance and calories are appended in that order, each skipped when zero,
            // so a distance-only target gives just the distance phrase.
            builder.append(
                TrainingVoiceFeedbackUtils.voiceFeedbackTimeToSpeech(
                    voiceFeedbackTime = time,
                    locale = locale,
                    minutesSpeechResId = R.string.voice_feedback_phase_started_or_halfway_meters,
                    minutesAndSecondsSpeechResId = R.string.voice_feedback_phase_started_or_halfway_hours_and_minutes,
                    context = context
                )
            )
        }

        // Distance.
        val distance = VoiceFeedbackDistance(trainingTarget.remainingDistance)
        if (!distance.isZero) {
            builder.append(
                FlowLanguageSupport.getLocalizedString(
                    context,
                    R.string.voice_feedback_phase_started_or_halfway_meters,
                    locale,
                    TrainingVoiceFeedbackUtils.voiceFeedbackDistanceToString(
                        distance = distance,
                        locale = locale,
                        isMetric = isMetric,
                        context = context
                    )
                )
            )
        }

        // Calories.
        if (trainingTarget.remainingCalories > 0) {
            // The remaining calories serve both as the plural quantity and as the formatted
            // number.
            val calorieString = FlowLanguageSupport.getQuantityString(context, R.plurals.calories, locale, trainingTarget.remainingCalories, formatArgs = *arrayOf(trainingTarget.remainingCalories))
            builder.append(
                FlowLanguageSupport.getLocalizedString(context, R.string.voice_feedback_phase_started_or_halfway_meters, locale, calorieString)
            )
        }

        // When every remaining amount is zero and the target is not phased, this returns an empty
        // string.
        return builder.toString()
    }
}
