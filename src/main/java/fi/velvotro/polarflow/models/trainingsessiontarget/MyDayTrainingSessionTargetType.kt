/*
 * Closed set of training session target kinds, so a when over them can be exhaustive; kinds
 * without parameters are data objects, while Phased, Volume and SteadyRacePace carry nullable
 * distance, duration or quick-target type.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.Duration

sealed interface MyDayTrainingSessionTargetType {
    data class Phased(val totalDistance: Float?, val totalDuration: Duration?) :
        MyDayTrainingSessionTargetType
    data object Route : MyDayTrainingSessionTargetType
    data object Free : MyDayTrainingSessionTargetType
    data object StrengthTraining : MyDayTrainingSessionTargetType
    data object RouteRacePace : MyDayTrainingSessionTargetType
    data object StravaSegment : MyDayTrainingSessionTargetType
    data class Volume(val quickTargetDataType: QuickTargetDataType?) :
        MyDayTrainingSessionTargetType
    data class SteadyRacePace(val distanceMeters: Float?, val duration: Duration?) :
        MyDayTrainingSessionTargetType
}
