/*
 * Builds recorded heart-rate and speed zone summaries from raw exercise samples.
 * getZonesFromSamples is the entry point: it takes zone limits from the user's sport profile, or
 * falls back to defaults. It then asks WorkoutZoneUtils for the time spent in each zone, using the
 * recording interval in milliseconds. For speed zones it also calls calculateDistancesInSpeedZones
 * to total the distance per zone, and stores everything in a PbRecordedZones message.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import app.units.HeartRateZones
import app.units.SpeedZoneUtils
import fi.velvotro.polarflow.models.sports.DefaultSpeedZones
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.toWorkoutZones
import fi.velvotro.remote.representation.protobuf.ExerciseSamples.PbExerciseSamples
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import fi.velvotro.remote.representation.protobuf.Structures.PbSpeedZone
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedHeartRateZone
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedSpeedZone
import fi.velvotro.remote.representation.protobuf.Zones.PbRecordedZones
import timeutil.DateTimeUtils

object TrainingSessionZoneUtils {

    /**
     * Sums the distance covered in each speed zone. For each sample from the second on, the speed
     * in km/h is converted to m/s, its zone index is found from the limits, and the rise in
     * cumulative distance since the previous sample is added to that zone. Example: distances 0,
     * 10, 25, 24 add 10 to the zone of the second speed and 15 to the zone of the third, while the
     * drop to 24 adds nothing. Speed samples beyond the length of the distance list are skipped.
     */
    fun calculateDistancesInSpeedZones(
        distanceDataSamples: List<Float>,
        speedSamples: List<Float>,
        speedZones: List<PbSpeedZone>
    ): Map<Zone, Float> {
        // All six zones start at zero, so the result always holds these keys and the non-null
        // assertion below finds a value for them.
        val distancesInSpeedZonesMap = mutableMapOf(
            Zone.ZONE_0 to 0.0f,
            Zone.ZONE_1 to 0.0f,
            Zone.ZONE_2 to 0.0f,
            Zone.ZONE_3 to 0.0f,
            Zone.ZONE_4 to 0.0f,
            Zone.ZONE_5 to 0.0f
        )

        speedSamples.forEachIndexed { index, speedValueInKmh ->
            if (index > 0 && index < distanceDataSamples.size) {
                val speedZoneIndex = WorkoutZoneUtils.calculateCurrentSpeedZoneBySpeedValue(speedZones.toWorkoutZones(),
                    SpeedZoneUtils.kmhToMs(speedValueInKmh))
                // The index from WorkoutZoneUtils is used directly as a position in Zone.values().
                val speedZone = Zone.values()[speedZoneIndex]
                val distanceDelta = distanceDataSamples[index] - distanceDataSamples[index - 1]
                if (distanceDelta > 0) {
                    distancesInSpeedZonesMap[speedZone] = distancesInSpeedZonesMap[speedZone]!! + distanceDelta
                }
            }
        }
        return distancesInSpeedZonesMap
    }

    /**
     * Returns null when there are neither heart-rate nor speed samples; otherwise it fills only
     * the zone kinds whose samples are present.
     */
    fun getZonesFromSamples(
        samples: PbExerciseSamples,
        userSportProfile: PbSportProfile?,
        sportReference: SportReference,
        maxHeartRate: Int
    ): PbRecordedZones? {

        val deviceHRZones = samples.heartRateSamplesList
        val deviceSpeedZones = samples.speedSamplesList
        val distanceSamples = samples.distanceSamplesList

        if (deviceHRZones.isNullOrEmpty() && deviceSpeedZones.isNullOrEmpty()) { return null }

        val pbRecordedZones = PbRecordedZones.newBuilder()
        val samplesIntervalInMillis = DateTimeUtils.durationToMillis(samples.recordingInterval)

        if (!deviceHRZones.isNullOrEmpty()) {
            // The profile's heart-rate limits are used when present and non-empty; otherwise zones
            // are created from maxHeartRate.
            val heartRateZoneLimits = userSportProfile?.settings?.zoneLimits?.heartRateZoneList.run {
                when (isNullOrEmpty()) {
                    true -> HeartRateZones.createZones(maxHeartRate)
                    false -> this
                }
            }
            for ((index, deviceSpeedZone) in heartRateZoneLimits.withIndex()) {
                pbRecordedZones.addHeartRateZone(index, PbRecordedHeartRateZone.newBuilder().apply {
                    // Only the last zone in the list is converted with the flag set to true.
                    this.inZone = WorkoutZoneUtils.calculateDurationInZone(deviceSpeedZone.toWorkoutZone(heartRateZoneLimits.size - 1 == index), deviceHRZones, samplesIntervalInMillis)
                    this.zoneLimits = deviceSpeedZone
                })
            }
        }

        if (!deviceSpeedZones.isNullOrEmpty()) {
            val sportProfileZones = userSportProfile?.settings?.zoneLimits?.speedZoneList.run {
                when (isNullOrEmpty()) {
                    // Default speed zones are chosen by the parent sport id and the sport id.
                    true -> DefaultSpeedZones.getDefaultSpeedZoneList(sportReference.parentId, sportReference.sportId)
                    false -> this
                }
            }
            // Distance samples are asserted non-null whenever speed samples exist, since per-zone
            // distance needs both lists.
            val distancesPerZone = calculateDistancesInSpeedZones(distanceSamples!!, deviceSpeedZones, sportProfileZones)

            sportProfileZones.forEachIndexed { index, deviceZone ->
                pbRecordedZones.addSpeedZone(index, PbRecordedSpeedZone.newBuilder().apply {
                    this.timeInZone = WorkoutZoneUtils.calculateDurationInSpeedZone(deviceZone.toWorkoutZone(), deviceSpeedZones, samplesIntervalInMillis)
                    this.zoneLimits = deviceZone
                    // The zone at list position i reads its distance from Zone.values()[i] in the
                    // map built above.
                    this.distanceInZone = checkNotNull(distancesPerZone[Zone.values()[index]]) { 0.0f }
                })
            }
        }

        return pbRecordedZones.build()
    }
}
