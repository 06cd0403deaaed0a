/*
 * Classifies speed and heart-rate readings into zone numbers and totals the time spent in a zone.
 * Bounds include the lower limit and exclude the upper one, except a heart-rate zone flagged
 * highest, which includes both. The classifiers read index 4 directly, so they need at least five
 * zones.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import fi.velvotro.polarflow.util.DateTimeUtils

import app.units.SpeedZoneUtils

import fi.velvotro.remote.representation.protobuf.Types

internal object WorkoutZoneUtils {
    private fun isHeartRateValueInZone(hrValue: Int, heartRateZone: WorkoutZone): Boolean =
        hrValue.toFloat().let { hr ->
            if (heartRateZone.isHighestZone) hr >= heartRateZone.lowerLimit && hr <= heartRateZone.higherLimit
            else hr >= heartRateZone.lowerLimit && hr < heartRateZone.higherLimit
        }

    private fun isSpeedInZone(speed: Float, workoutZone: WorkoutZone): Boolean =
        speed >= workoutZone.lowerLimit && speed < workoutZone.higherLimit

    /**
     * Speed arrives in m/s and is compared in km/h. The result is 0 below the first zone and 5 at
     * or above zone 4's upper limit. Otherwise it is the first matching index plus one, e.g. 12.5
     * km/h with zone 0 = 10–12 and zone 1 = 12–14 gives 2. A value in a gap between zones gives 0.
     */
    fun calculateCurrentSpeedZoneBySpeedValue(speedZones: List<WorkoutZone>, speed: Float): Int {
        val km = SpeedZoneUtils.msToKmh(speed)
        var currentZoneIndex = 0
        if (km < speedZones[0].lowerLimit) return currentZoneIndex
        if (km >= speedZones[4].higherLimit) {
            currentZoneIndex = 5
        } else {
            for (i in speedZones.indices) {
                if (isSpeedInZone(km, speedZones[i])) {
                    currentZoneIndex = i + 1
                    break
                }
            }
        }
        return currentZoneIndex
    }

    /**
     * Picks from Zone.values() by position: 0 below the first zone, 6 above zone 4's upper limit,
     * otherwise the matching zone index plus one, and 0 if none matches.
     */
    fun calculateCurrentZoneByHeartRate(heartRateZones: List<WorkoutZone>, hearRateValue: Int): Zone = when {
        hearRateValue < heartRateZones[0].lowerLimit -> Zone.values()[0]
        hearRateValue > heartRateZones[4].higherLimit -> Zone.values()[6]
        else -> heartRateZones.indices.firstOrNull { isHeartRateValueInZone(hearRateValue, heartRateZones[it]) }
            ?.let { Zone.values()[it + 1] } ?: Zone.values()[0]
    }

    fun calculateDurationInSpeedZone(
        speedZone: WorkoutZone,
        speedValues: List<Float>,
        speedMeasurementInterval: Long
    ): Types.PbDuration =
        DateTimeUtils.getPbDuration(speedValues.filter { isSpeedInZone(it, speedZone) }.sumOf { speedMeasurementInterval })

    fun calculateDurationInZone(
        heartRateZone: WorkoutZone,
        hearRateValues: List<Int>,
        hrMeasurementInterval: Long
    ): Types.PbDuration =
        DateTimeUtils.getPbDuration(
            hearRateValues.filter { isHeartRateValueInZone(it, heartRateZone) }.sumOf { hrMeasurementInterval }
        )
}
