/*
 * A closed set of quick target values: calories, a distance in metres as a Float, or a time span.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

sealed interface QuickTargetDataType {
    data class Calories(val calories: Int) : QuickTargetDataType
    data class Distance(val distanceInMeters: Float) : QuickTargetDataType
    data class Duration(val duration: org.joda.time.Duration) : QuickTargetDataType
}
