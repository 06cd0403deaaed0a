/*
 * Converts recorded raw sensor streams into the protobuf exercise samples, route samples,
 * statistics, recorded zones and pause times of a training session. buildExerciseSamples resamples
 * the heart rate, speed and distance streams to one value per second of session time. It matches
 * each second to a duration sample by elapsed value, then to the sensor sample nearest that
 * duration sample's timestamp, with findNearestIndex doing both searches forward only. The samples
 * it produces feed calculateStatistics, calculateCalories and buildRecordedZones, and
 * buildRecordedZones relies on distancePerZone to split distance by speed zone. Every function
 * lives on the companion and keeps no state between calls.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.activity.main.trainingrecording.Zone
import fi.velvotro.polarflow.data.trainingrecording_data.utils.PmsCaloriesCalculator
import fi.velvotro.polarflow.data.sports.SportReference
import fi.velvotro.polarflow.util.DateOffsetUtils
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.SportProfile
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import fi.velvotro.remote.representation.protobuf.Zones
import calculation.DistanceUtils
import calculation.HeartRateLimits
import calculation.SpeedZoneDefaults
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TrainingSessionGeneratorUtils {
    /**
     * Members are reached through the companion, so callers never need an instance of the class.
     */
    companion object {

        /**
         * Splits covered distance across speed zones, pairing speed sample i with the distance
         * gained between distance samples i-1 and i; both lists are expected on the same
         * per-second index.
         */
        fun distancePerZone(
            distanceSamples: List<Float>,
            speedSamples: List<Float>,
            speedZones: List<Structures.PbSpeedZone>
        ): Map<Zone, Float> {
            // Every zone starts at zero so that a zone with no movement still has an entry, which
            // buildRecordedZones reads with a lookup that throws when the key is absent.
            val distancePerZone = mutableMapOf(
                Zone.ZONE_0 to 0f,
                Zone.ZONE_1 to 0f,
                Zone.ZONE_2 to 0f,
                Zone.ZONE_3 to 0f,
                Zone.ZONE_4 to 0f,
                Zone.ZONE_5 to 0f
            )

            // Index 0 is skipped because it has no previous distance, and speeds past the end of
            // the distance list are ignored, so unequal lengths never go out of bounds.
            speedSamples.forEachIndexed { index, speed ->

                if (index > 0 && index < distanceSamples.size) {
                    // The zone comes from the position SpeedZoneDefaults.zoneIndexForSpeed
                    // returns, mapped onto the declaration order of Zone.
                    val zone = Zone.values()[SpeedZoneDefaults.zoneIndexForSpeed(
                        speedZones,
                        SpeedZoneDefaults.convertSpeed(speed)
                    )]
                    val distanceDiff = distanceSamples[index] - distanceSamples[index - 1]
                    // Zero and negative differences, such as a distance reset or a repeated value,
                    // add nothing; for distances [0, 5, 12] the zone of speed 1 gets 5 and the
                    // zone of speed 2 gets 7.
                    if (distanceDiff > 0.0f) {
                        distancePerZone[zone] = distancePerZone[zone]!!.plus(distanceDiff)
                    }
                }
            }

            return distancePerZone
        }

        // Searches forward from startIndex for the index whose time is nearest to target
        fun findNearestIndex(
            collection: List<Long>,
            target: Long,
            startIndex: Int
        ): Int? {
            // An empty list has no nearest index, and callers use the null to stop their loop.
            if (collection.isEmpty()) return null
            else if (collection.size == 1) return 0

            // When the start is already at or past the last element, only the last element can be
            // returned, because the search never moves backwards.
            if (startIndex >= collection.size - 1) return collection.size - 1

            // The loop expects ascending values: the gap to target shrinks until the nearest
            // element and then grows, so the first time the previous element is strictly closer,
            // the previous element is the answer.
            for (index in max(startIndex + 1, 1) until collection.size) {
                val prevTime = collection[index - 1]

                // Ties move forward. With [0, 1000, 2000], target 1400 and start 0, index 1
                // compares 1400 with 400 and continues, then index 2 compares 400 with 600 and
                // returns 1.
                if (abs(target - prevTime) < abs(target - collection[index])) {
                    return index - 1
                }
            }
            // A target at or beyond the last value never triggers the early return, so the last
            // index is used.
            return collection.size - 1
        }

        fun calculateCalories(
            samples: ExerciseSamples.PbExerciseSamples,
            caloriesCalculator: PmsCaloriesCalculator
        ): Int? {
            // No heart rate samples means calories are unknown, and the result is null rather than
            // 0.
            if (samples.heartRateSamplesList.isEmpty()) return null
            // Zero readings are dropped, and each positive reading adds the calories the
            // calculator gives for that single heart rate value.
            val calories = samples.heartRateSamplesList
                .filter { it > 0 }
                .fold(0f) { acc, heartRate ->
                    acc + caloriesCalculator.caloriesForHeartRate(heartRate.toShort())
                }
            // A total that is not positive is reported as null, so callers treat it the same as a
            // session without heart rate.
            return if (calories > 0f) calories.roundToInt()
            else null
        }

        /**
         * Builds the per-second sample message: pause times from the duration stream, then heart
         * rate, speed and distance. Each stream is resampled over the session duration, with its
         * invalid stretches listed as offline ranges.
         */
        fun buildExerciseSamples(
            rawData: TrainingRawData
        ): ExerciseSamples.PbExerciseSamples {

            // One second matches the resampling below, where each loop step adds at most one value
            // per stream; buildRecordedZones later turns this interval into milliseconds for time
            // in zone.
            val recordingInterval = Types.PbDuration.newBuilder().run {
                seconds = 1

                this.build()
            }

            val samples = ExerciseSamples.PbExerciseSamples.newBuilder().run {
                this.recordingInterval = recordingInterval
                val durationSamples = rawData.streams[StreamType.DURATION] ?: listOf()
                // Pause times use the duration stream as it is, including pause-state samples,
                // before any resampling.
                addAllPauseTimes(pauseTimesFromSamples(durationSamples))

                val heartRateSamples = rawData.streams[StreamType.HR] ?: listOf()

                // A stream whose samples are all in other states, such as recorded during pause,
                // yields no heart rate values and no offline ranges.
                val(heartRates, heartRateOffline) = if (heartRateSamples.none { it.state == DataSampleState.VALID || it.state == DataSampleState.INVALID })
                    Pair(listOf<Int>(), listOf<Types.PbSensorOffline>())
                else {

                    // Resample to one value per second of the session; invalid stretches
                    // are recorded as offline sections with their first and last index.

                    val duration = (rawData.durationMillis / 1000).toInt()
                    // The list gets at most one value per loop second; states other than VALID and
                    // INVALID add nothing for that second.
                    val heartRates = mutableListOf<Int>()

                    val hrTimes = heartRateSamples.map {
                        it.timestamp
                    }

                    // These are the elapsed-time values of the duration samples, compared against
                    // second marks in milliseconds, while the timestamps below place each duration
                    // sample on the same clock as the sensor samples.
                    val durationTimes = durationSamples.map {
                        it.value as Long
                    }

                    val durationTimestamps = durationSamples.map {
                        it.timestamp
                    }

                    val offlines = mutableListOf<Types.PbSensorOffline>()

                    // A null start means no offline range is open; offlineEndIndex holds the last
                    // invalid second seen and is read only when a valid sample closes the range.
                    var offlineStartIndex: Int? = null
                    var offlineEndIndex = 0

                    // A null sensor index makes the first search start at 0; later searches start
                    // from the previous match so the scan stays forward.
                    var hrSampleIndex: Int? = null

                    var durationIndex = 0
                    // The range is inclusive, so a durationMillis of 3999 gives duration 3 and
                    // four steps, for seconds 0 to 3.
                    for (i in 0..duration) {
                        // Finds the duration sample whose elapsed value is nearest to this second
                        // mark; break fires only when the duration stream is empty, and then the
                        // heart rate list stays empty.
                        durationIndex = findNearestIndex(durationTimes, i * 1000L, durationIndex) ?: break
                        // The matched duration sample's wall-clock timestamp selects the heart
                        // rate sample recorded nearest to that moment.
                        hrSampleIndex = findNearestIndex(
                            hrTimes, durationTimestamps[durationIndex], hrSampleIndex ?: 0
                        ) ?: break

                        when (heartRateSamples[hrSampleIndex].state) {
                            // A valid reading closes any open offline range. For states valid,
                            // invalid, invalid, valid over seconds 0 to 3, the values are [hr, 0,
                            // 0, hr] and a range with start 1 and stop 2 is added at second 3.
                            DataSampleState.VALID -> {
                                heartRates.add(heartRateSamples[hrSampleIndex].value as Int)
                                offlineStartIndex?.let {
                                    val offline = Types.PbSensorOffline.newBuilder().run {
                                        startIndex = it
                                        stopIndex = offlineEndIndex
                                        this.build()
                                    }
                                    offlineStartIndex = null
                                    offlines.add(offline)
                                }
                            }
                            // Invalid readings of each numeric type are stored as 0, so the list
                            // keeps one value for that second.
                            DataSampleState.INVALID -> {
                                if (heartRateSamples[hrSampleIndex].value is Float) {
                                    heartRates.add(0)
                                } else if (heartRateSamples[hrSampleIndex].value is Double) {
                                    heartRates.add(0)
                                } else if (heartRateSamples[hrSampleIndex].value is Int) {
                                    heartRates.add(0)
                                } else {
                                    heartRates.add(heartRateSamples[hrSampleIndex].value as Int)
                                }

                                // Only the first invalid second of a run opens the range, and each
                                // further invalid second moves its end.
                                if (offlineStartIndex == null) {
                                    offlineStartIndex = i
                                }
                                offlineEndIndex = i
                            }
                            else -> {}
                        }
                    }

                    // A range still open after the loop ends with the session, and its stop is the
                    // last index of the value list.
                    offlineStartIndex?.let {
                        offlines.add(Types.PbSensorOffline.newBuilder().run {
                            startIndex = it
                            stopIndex = heartRates.lastIndex
                            this.build()
                        })
                    }

                    Pair(heartRates, offlines)
                }

                addAllHeartRateSamples(heartRates)
                addAllHeartRateOffline(heartRateOffline)

                // Speed goes through the same resampling and offline tracking as heart rate, with
                // Float values.
                val speedSamples = rawData.streams[StreamType.SPEED] ?: listOf()
                val(speeds, speedOffline) = if (speedSamples.none { it.state == DataSampleState.VALID || it.state == DataSampleState.INVALID })
                    Pair(listOf<Float>(), listOf<Types.PbSensorOffline>())
                else {

                    // Like the heart rate block, each stream computes its own whole-second
                    // duration from durationMillis.
                    val duration = (rawData.durationMillis / 1000).toInt()

                    val speeds = mutableListOf<Float>()

                    val speedTimes = speedSamples.map {
                        it.timestamp
                    }

                    val durationTimes = durationSamples.map {
                        it.value as Long
                    }

                    val durationTimestamps = durationSamples.map {
                        it.timestamp
                    }

                    val offlines = mutableListOf<Types.PbSensorOffline>()

                    var offlineStartIndex: Int? = null
                    var offlineEndIndex = 0

                    var speedSampleIndex: Int? = null

                    var durationIndex = 0
                    for (i in 0..duration) {
                        durationIndex = findNearestIndex(durationTimes, i * 1000L, durationIndex) ?: break
                        speedSampleIndex = findNearestIndex(
                            speedTimes, durationTimestamps[durationIndex], speedSampleIndex ?: 0
                        ) ?: break

                        // A valid speed is taken as a Float and closes any open offline range, as
                        // for heart rate.
                        when (speedSamples[speedSampleIndex].state) {
                            DataSampleState.VALID -> {
                                speeds.add(speedSamples[speedSampleIndex].value as Float)
                                offlineStartIndex?.let {
                                    val offline = Types.PbSensorOffline.newBuilder().run {
                                        startIndex = it
                                        stopIndex = offlineEndIndex
                                        this.build()
                                    }
                                    offlineStartIndex = null
                                    offlines.add(offline)
                                }
                            }
                            // Invalid speeds of each numeric type become 0 so the second still has
                            // an entry.
                            DataSampleState.INVALID -> {
                                if (speedSamples[speedSampleIndex].value is Float) {
                                    speeds.add(0.0f.toFloat())
                                } else if (speedSamples[speedSampleIndex].value is Double) {
                                    speeds.add(0.0f)
                                } else if (speedSamples[speedSampleIndex].value is Int) {
                                    speeds.add(0.0f)
                                } else {
                                    speeds.add(speedSamples[speedSampleIndex].value as Float)
                                }

                                if (offlineStartIndex == null) {
                                    offlineStartIndex = i
                                }
                                offlineEndIndex = i
                            }
                            else -> {}
                        }
                    }

                    // An offline run that lasts to the end is closed at the last speed index.
                    offlineStartIndex?.let {
                        offlines.add(Types.PbSensorOffline.newBuilder().run {
                            startIndex = it
                            stopIndex = speeds.lastIndex
                            this.build()
                        })
                    }

                    Pair(speeds, offlines)
                }

                // The resampled speeds pass through SpeedZoneDefaults.duplicateSpeeds before they
                // are stored; the offline ranges below are added unchanged.
                addAllSpeedSamples(SpeedZoneDefaults.duplicateSpeeds(speeds))
                addAllSpeedOffline(speedOffline)

                // Distance uses the same resampling and offline tracking, with Float values.
                val distanceSamples = rawData.streams[StreamType.DISTANCE] ?: listOf()
                val(distances, distanceSOffline) = if (distanceSamples.none { it.state == DataSampleState.VALID || it.state == DataSampleState.INVALID })
                    Pair(listOf<Float>(), listOf<Types.PbSensorOffline>())
                else {

                    /**
                     * Same with distance as with speed
                     */

                    val duration = (rawData.durationMillis / 1000).toInt()

                    val distances = mutableListOf<Float>()

                    val distanceTimes = distanceSamples.map {
                        it.timestamp
                    }

                    val durationTimes = durationSamples.map {
                        it.value as Long
                    }

                    // Despite the name, these are the timestamps of the duration samples, used as
                    // in the other two blocks to locate the nearest distance sample.
                    val distanceTimestamps = durationSamples.map {
                        it.timestamp
                    }

                    val offlines = mutableListOf<Types.PbSensorOffline>()

                    var offlineStartIndex: Int? = null
                    var offlineEndIndex = 0

                    var distanceSampleIndex: Int? = null

                    var durationIndex = 0
                    for (i in 0..duration) {
                        durationIndex = findNearestIndex(durationTimes, i * 1000L, durationIndex) ?: break
                        distanceSampleIndex = findNearestIndex(
                            distanceTimes,
                            distanceTimestamps[durationIndex],
                            distanceSampleIndex ?: 0
                        ) ?: break

                        // Valid distances are stored as they are, and invalid ones as 0, which
                        // calculateStatistics would read as the total if an invalid stretch ends
                        // the session.
                        when (distanceSamples[distanceSampleIndex].state) {
                            DataSampleState.VALID -> {
                                distances.add(distanceSamples[distanceSampleIndex].value as Float)
                                offlineStartIndex?.let {
                                    val offline = Types.PbSensorOffline.newBuilder().run {
                                        startIndex = it
                                        stopIndex = offlineEndIndex
                                        this.build()
                                    }
                                    offlineStartIndex = null
                                    offlines.add(offline)
                                }
                            }
                            DataSampleState.INVALID -> {
                                if (distanceSamples[distanceSampleIndex].value is Float) {
                                    distances.add(0.0f.toFloat())
                                } else if (distanceSamples[distanceSampleIndex].value is Double) {
                                    distances.add(0.0f)
                                } else if (distanceSamples[distanceSampleIndex].value is Int) {
                                    distances.add(0.0f)
                                } else {
                                    distances.add(distanceSamples[distanceSampleIndex].value as Float)
                                }

                                if (offlineStartIndex == null) {
                                    offlineStartIndex = i
                                }
                                offlineEndIndex = i
                            }
                            else -> {}
                        }
                    }

                    // An offline run that lasts to the end is closed at the last distance index.
                    offlineStartIndex?.let {
                        offlines.add(Types.PbSensorOffline.newBuilder().run {
                            startIndex = it
                            stopIndex = distances.lastIndex
                            this.build()
                        })
                    }

                    Pair(distances, offlines)
                }

                addAllDistanceSamples(distances)
                addAllDistanceOffline(distanceSOffline)
            }.build()

            return samples
        }

        /**
         * Builds the GPS route by pairing each valid location with the elapsed value of the valid
         * duration sample nearest in time.
         */
        fun buildExerciseRouteSamples(rawData: TrainingRawData): ExerciseRouteSamples.PbExerciseRouteSamples? {

            val durationSamples = rawData.streams[StreamType.DURATION]?.filter { dataSample ->
                dataSample.state == DataSampleState.VALID
            } ?: listOf()

            val locationSamples = rawData.streams[StreamType.LOCATION]?.filter { dataSample ->
                dataSample.state == DataSampleState.VALID
            } ?: listOf()

            // Returns null unless there is at least one valid location and one valid duration
            // sample.
            if (locationSamples.isEmpty() || durationSamples.isEmpty()) return null

            val routeSamples = ExerciseRouteSamples.PbExerciseRouteSamples.newBuilder().run {
                var durationIndex = 0

                val durationTimes = durationSamples.map { dataSample ->
                    dataSample.timestamp
                }

                // Elapsed values are narrowed from Long to Int for the route's duration list.
                val durationValues = durationSamples.map { dataSample ->
                    (dataSample.value as Long).toInt()
                }

                // Locations are walked in stream order, and the duration search resumes from the
                // last match, so both streams are expected in ascending time.
                locationSamples.forEachIndexed { index, dataSample ->
                    (dataSample.value as LocationData).let {
                        addLatitude(it.latitude)
                        addLongitude(it.longitude)
                        // With a non-empty duration list this search always returns an index, so
                        // every latitude and longitude gets a matching duration entry.
                        findNearestIndex(durationTimes, dataSample.timestamp, durationIndex)?.let {
                            durationIndex = it
                            addDuration(durationValues[it])

                            // The first valid location's timestamp becomes the route's start time.
                            if (index == 0) {
                                firstLocationTime = DateOffsetUtils.toPbDateTime(dataSample.timestamp)
                            }
                        }
                    }
                }

                build()
            }

            return routeSamples
        }

        /**
         * Wraps a numeric sport id in its protobuf identifier.
         */
        fun createSportIdentifier(sportId: Long): Structures.PbSportIdentifier {
            return Structures.PbSportIdentifier.newBuilder()
                .setValue(sportId)
                .build()
        }

        /**
         * Derives heart rate and speed summaries from resampled samples and the session duration;
         * a block is filled only when there is data for it.
         */
        fun calculateStatistics(
            samples: ExerciseSamples.PbExerciseSamples,
            durationMillis: Long
        ): ExerciseStatistics.PbExerciseStatistics {
            var hrCount = 0

            var hrMin = Int.MAX_VALUE
            var hrMax = 0
            var hrSum = 0

            // Zero readings and values rejected by HeartRateLimits.isValidHeartRate are left out
            // of count, sum, minimum and maximum.
            samples.heartRateSamplesList
                .filter { it > 0 && HeartRateLimits.isValidHeartRate(it) }
                .forEach {
                    hrCount++
                    hrSum += it
                    hrMax = max(hrMax, it)
                    hrMin = min(hrMin, it)
                }

            var speedCount = 0
            var speedMax = 0f
            var speedSum = 0f
            // Only speeds that SpeedZoneDefaults.isValidSpeed accepts count toward the mean and
            // maximum.
            samples.speedSamplesList
                .filter { SpeedZoneDefaults.isValidSpeed(it) }
                .forEach {
                    speedCount++
                    speedSum += it
                    speedMax = max(speedMax, it)
                }
            // Distance samples are cumulative, so the last one is the session total, or 0 when
            // there are none.
            val distanceMeters = samples.distanceSamplesList.lastOrNull() ?: 0f

            return ExerciseStatistics.PbExerciseStatistics.newBuilder().run {
                // Without a counted reading the heart rate block is left unset, so the
                // Int.MAX_VALUE start for the minimum is never written; integer division gives
                // [100, 0, 121] an average of 221 / 2 = 110.
                if (hrCount > 0) {
                    val heartRateAverage = hrSum / hrCount
                    heartRate = heartRate.toBuilder().run {
                        average = heartRateAverage
                        minimum = hrMin
                        maximum = hrMax
                        build()
                    }
                }

                // Total distance over time is preferred to the sample mean: distanceMeters goes
                // through DistanceUtils.metersToKilometers and is divided by hours. A
                // durationMillis of 1_800_000 is 0.5 h, so the converted distance is doubled.
                val speedValue = when {
                    distanceMeters > 0 && durationMillis > 0 -> {
                        val meanSpeedKmh = DistanceUtils.metersToKilometers(distanceMeters).toFloat() / (durationMillis / 3_600_000f)
                        meanSpeedKmh
                    }
                    // Without distance or duration, the mean of the valid speed samples is used,
                    // and 0 when there are none.
                    speedCount > 0 -> {
                        speedSum / speedCount.toFloat()
                    }
                    else -> {
                        0f
                    }
                }.let {
                    // A derived speed that fails SpeedZoneDefaults.isValidSpeed is replaced by 0.
                    if (SpeedZoneDefaults.isValidSpeed(it)) {
                        it
                    } else {
                        0f
                    }
                }

                // The speed block is written only if a positive speed sample exists, and the
                // average is capped at that maximum.
                if (speedMax > 0f) {
                    speed = speed.toBuilder().run {
                        average = min(speedValue, speedMax)
                        maximum = speedMax
                        build()
                    }
                }
                build()
            }
        }

        /**
         * Copies the maximum and average heart rate into session statistics; the minimum is not
         * copied, and a null input or a missing field leaves those fields unset.
         */
        fun toSessionHeartRateStatistics(
            statistics: ExerciseStatistics.PbExerciseStatistics?
        ): TrainingSession.PbSessionHeartRateStatistics {
            val builder = TrainingSession.PbSessionHeartRateStatistics.newBuilder()
            if (statistics?.hasHeartRate() == true) {
                if (statistics.heartRate.hasMaximum()) {
                    builder.maximum = statistics.heartRate.maximum
                }
                if (statistics.heartRate.hasAverage()) {
                    builder.average = statistics.heartRate.average
                }
            }
            return builder.build()
        }

        /**
         * Computes time in each heart rate zone and time and distance in each speed zone, using
         * profile zone limits when present and defaults otherwise.
         */
        fun buildRecordedZones(
            samples: ExerciseSamples.PbExerciseSamples,
            profile: SportProfile.PbSportProfile?,
            sportReference: SportReference,
            age: Int
        ): Zones.PbRecordedZones? {

            val heartRateSamples = samples.heartRateSamplesList
            val speedSamples = samples.speedSamplesList
            val distanceSamples = samples.distanceSamplesList

            // Null is returned only when heart rate and speed are both empty; distance alone does
            // not produce zones.
            if (heartRateSamples.isNullOrEmpty() && speedSamples.isNullOrEmpty()) return null

            val recordedZones = Zones.PbRecordedZones.newBuilder()

            // The interval stored in the samples is the time each sample stands for when time in
            // zone is summed.
            val recordingInterval = DateTimeUtils.durationToMillis(samples.recordingInterval)

            val heartRateZoneSamples = if (heartRateSamples.isNullOrEmpty()) null else heartRateSamples
            val speedZoneSamples = if (speedSamples.isNullOrEmpty()) null else speedSamples

            heartRateZoneSamples?.let {

                // An empty profile zone list counts as missing, so the age-based default zones are
                // used.
                val profileZones = profile?.settings?.zoneLimits?.heartRateZoneList
                    .takeUnless { it.isNullOrEmpty() }
                    ?: HeartRateLimits.defaultHeartRateZones(age)

                profileZones.forEachIndexed { index, zone ->
                    val inZone = HeartRateLimits.timeInZone(zone, heartRateZoneSamples, recordingInterval)
                    val recordedZone = Zones.PbRecordedHeartRateZone.newBuilder().apply {
                        zoneLimits = zone
                        this.inZone = inZone
                    }
                    // Zones are inserted in the order of the limits, so position i in the result
                    // matches zone i of the limits.
                    recordedZones.addHeartRateZone(index, recordedZone)
                }
            }

            speedZoneSamples?.let {

                // Missing or empty profile speed zones fall back to the defaults for the sport and
                // its parent sport.
                val speedZones = profile?.settings?.zoneLimits?.speedZoneList
                    .takeUnless { it.isNullOrEmpty() }
                    ?: SpeedZoneDefaults.defaultSpeedZones(
                        sportReference.parentId,
                        sportReference.sportId
                    )

                // Distance per zone uses the same zone limits as time in zone, so both figures
                // refer to the same boundaries.
                val distancePerZone = distancePerZone(distanceSamples, speedSamples, speedZones)

                speedZones.forEachIndexed { index, zone ->

                    val inZone = SpeedZoneDefaults.timeInZone(zone, speedZoneSamples, recordingInterval)
                    val recordedZone = Zones.PbRecordedSpeedZone.newBuilder().apply {
                        zoneLimits = zone
                        this.timeInZone = inZone
                        // The distance for position i is read from the Zone constant at that
                        // position; error throws IllegalStateException if the map has no entry for
                        // it.
                        distanceInZone =
                            distancePerZone[Zone.values()[index]]
                                ?: error(0f)
                    }
                    recordedZones.addSpeedZone(index, recordedZone)
                }
            }

            return recordedZones.build()
        }

        /**
         * Turns pause-state duration samples into pause intervals, each measured to the next
         * sample kept after the run.
         */
        fun pauseTimesFromSamples(durationSamples: List<DataSample>): List<Structures.PbPauseTime> {
            // Of each run of pause samples only the first one is kept
            val consecutivePauseSamples = durationSamples
                .asSequence()
                .zipWithNext()
                .filter {
                    // Both samples of a pair must be pause samples, so the collected list holds
                    // every pause sample that follows another one.
                    it.first.state == DataSampleState.MEASURED_DURING_PAUSE &&
                        it.second.state == DataSampleState.MEASURED_DURING_PAUSE
                }
                .map { it.second }
                .toList()

            // Removing those samples leaves each run's first pause sample directly next to the
            // next sample after the run. Timestamps 0 run, 1000 pause, 2000 pause, 3000 pause,
            // 4000 run leave 0, 1000 and 4000, giving one pause that starts at 1000 and lasts
            // 3000.
            return durationSamples
                .filterNot { consecutivePauseSamples.contains(it) }
                .zipWithNext()
                .filter {
                    // A pause sample with no following sample forms no pair, so a pause still
                    // running at the end of the stream yields no pause time.
                    it.first.state == DataSampleState.MEASURED_DURING_PAUSE
                }
                .map {
                    val builder = Structures.PbPauseTime.newBuilder()
                    builder.run {
                        // The length is the gap to the next kept sample, in the same units as the
                        // timestamps passed to DateTimeUtils.millisToDuration.
                        duration = DateTimeUtils.millisToDuration(
                            (it.second.timestamp - it.first.timestamp)
                        )
                        // The start is the time since the first duration sample, converted as
                        // milliseconds.
                        startTime = DateTimeUtils.millisToDuration(
                            it.first.timestamp - durationSamples.first().timestamp
                        )
                        build()
                    }
                }
        }
    }
}
