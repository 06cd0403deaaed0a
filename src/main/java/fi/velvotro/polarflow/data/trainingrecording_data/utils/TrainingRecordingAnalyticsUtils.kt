/*
 * Turns training-target settings into string values for analytics events. getAnalyticsParameters
 * reads the first sequence of a volume target and maps its type to a quick target name through
 * toQuickTargetType and getAnalyticsParameterValue. It formats the goal with
 * getAnalyticsTargetValue and returns the results as target type and goal pairs.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.utils

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType

fun QuickTargetType.getAnalyticsParameterValue(): String {
    return when (this) {
        QuickTargetType.NONE -> "free"
        QuickTargetType.TARGET_DURATION -> "duration"
        QuickTargetType.TARGET_DISTANCE -> "distance"
        QuickTargetType.TARGET_CALORIES -> "calories"
    }
}

/**
 * Duration goals are divided by 60000 and truncated, so 5400000 gives "90" and 119999 gives "1";
 * calorie and distance goals are only truncated to whole numbers.
 */
fun TargetSequenceType.getAnalyticsTargetValue(value: Double) : String {
    return when (this) {
        TargetSequenceType.DURATION -> (value / 60000).toInt().toString()
        TargetSequenceType.CALORIE -> value.toInt().toString()
        TargetSequenceType.DISTANCE -> value.toInt().toString()
    }
}

/**
 * Returns null for any target type other than volume and for a volume target with no sequences;
 * sequences after the first are ignored.
 */
fun TargetContainer.getAnalyticsParameters(): List<Pair<String, String>>? {
    return when (exerciseTargetType) {
        TrainingSessionTargetType.EXERCISE_TARGET_TYPE_VOLUME -> sequences.firstOrNull()?.run {
            listOf(Analytics.TargetTrainingParams.TARGET_TYPE.property to type.toQuickTargetType().getAnalyticsParameterValue(), Analytics.TargetTrainingParams.TARGET_GOAL.property to type.getAnalyticsTargetValue(goalValue))
        }
        else -> null
    }
}

fun TargetSequenceType.toQuickTargetType() : QuickTargetType {
    return when (this) {
        TargetSequenceType.DURATION -> QuickTargetType.TARGET_DURATION
        TargetSequenceType.CALORIE -> QuickTargetType.TARGET_CALORIES
        TargetSequenceType.DISTANCE -> QuickTargetType.TARGET_DISTANCE
    }
}
