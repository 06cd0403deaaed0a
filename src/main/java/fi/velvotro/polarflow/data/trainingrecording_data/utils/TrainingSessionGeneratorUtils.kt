/*
 * Converts a recorded training session's raw sample streams into protobuf messages: per-second
 * exercise samples with sensor-offline ranges and pause times, route samples, target info and
 * summary statistics. getExerciseSamplesFromRawData first thins each stream with filterByInterval.
 * It then resamples each stream onto a one-second grid, matching elapsed-duration values and
 * timestamps through findClosestIndexFromSortedList, whose forward-only search expects ascending
 * lists. getStatisticsFromSamples reduces a built samples message to heart rate, speed and body
 * temperature figures, and getTrainingSessionHrStatisticsFromExerciseStatistics copies the heart
 * rate part into a session message. Every member sits in the companion object, and none of the
 * methods keeps state between calls.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.utils

import app.units.HeartRateZones
import app.units.SpeedZoneUtils
import app.units.UnitConverter
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.ExerciseTargetInfo
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types
import timeutil.DateTimeUtils
import kotlin.math.abs

class TrainingSessionGeneratorUtils {
    companion object {
        /**
         * Step of the one-second grid, in milliseconds. It matches the one-second recording
         * interval written into the samples message, and filterByInterval uses it as the minimum
         * gap between kept samples.
         */
        const val RECORDING_RATE_MILLIS = 1000L
        const val MIN_RUNNING_INDEX_VALUE = 25
        const val MAX_RUNNING_INDEX_VALUE = 100

        /**
         * Every sensor stream takes the same path: thinning, resampling against the shared thinned
         * duration stream, then adding the values and offline ranges. The grid length is
         * durationMillis / 1000, truncated, so 65,400 ms gives 65. The resampling loop is
         * inclusive, so that allows up to 66 entries.
         */
        fun getExerciseSamplesFromRawData(rawData: TrainingSessionRawData): ExerciseSamples.PbExerciseSamples {
            val samplesBuilder = ExerciseSamples.PbExerciseSamples.newBuilder()
                    .setRecordingInterval(Types.PbDuration.newBuilder().setSeconds(1).build())
            // filter duplicated and unwanted values for proto building
            val allDurationSamples = rawData.allDurationSamples.filterByInterval(RECORDING_RATE_MILLIS)
            // Pauses are read from the thinned duration stream. filterByInterval always keeps a
            // sample whose state differs from the last kept one, so the start of a pause survives
            // thinning.
            val pauseTimes = pauseTimesFromSamples(allDurationSamples)
            samplesBuilder.addAllPauseTimes(pauseTimes)

            val allHeartRateSamples = rawData.allHeartRateSamples.filterByInterval(RECORDING_RATE_MILLIS)
            // first holds one value per resampled second, and second holds the start and stop
            // indexes of invalid runs.
            val sensorHrPair = getSamplesFromDataSampleValues<Int>(allHeartRateSamples, (rawData.durationMillis / RECORDING_RATE_MILLIS).toInt(), allDurationSamples)
            samplesBuilder.addAllHeartRateSamples(sensorHrPair.first)
            samplesBuilder.addAllHeartRateOffline(sensorHrPair.second)

            val allSpeedSamples = rawData.allSpeedSamples.filterByInterval(RECORDING_RATE_MILLIS)
            val sensorSpeedPair = getSamplesFromDataSampleValues<Float>(allSpeedSamples, (rawData.durationMillis / RECORDING_RATE_MILLIS).toInt(), allDurationSamples)
            // Only the value list is converted. The offline ranges are indexes, so they are added
            // unchanged.
            val convertedSpeedValues = SpeedZoneUtils.convertSpeedList(sensorSpeedPair.first)
            samplesBuilder.addAllSpeedSamples(convertedSpeedValues)
            samplesBuilder.addAllSpeedOffline(sensorSpeedPair.second)

            val allDistanceSamples = rawData.allDistanceSamples.filterByInterval(RECORDING_RATE_MILLIS)
            val sensorDistPair = getSamplesFromDataSampleValues<Float>(allDistanceSamples, (rawData.durationMillis / RECORDING_RATE_MILLIS).toInt(), allDurationSamples)
            samplesBuilder.addAllDistanceSamples(sensorDistPair.first)
            samplesBuilder.addAllDistanceOffline(sensorDistPair.second)

            val allTemperatureSamples = rawData.allTemperatureSamples.filterByInterval(RECORDING_RATE_MILLIS)
            val temperaturePair = getSamplesFromDataSampleValues<Float>(allTemperatureSamples, (rawData.durationMillis / RECORDING_RATE_MILLIS).toInt(), allDurationSamples)
            samplesBuilder.addAllBodyTemperature(temperaturePair.first)
            samplesBuilder.addAllBodyTemperatureOffline(temperaturePair.second)

            return samplesBuilder.build()
        }

        /**
         * The forEach returns on the first sample that is VALID or INVALID, so the body runs at
         * most once. That sample only gates the work; it is not used otherwise. If no sample is
         * VALID or INVALID, or the list is empty, both result lists are empty. The stored values
         * must be of type T, since VALID values are cast to it.
         */
        inline fun <reified T> getSamplesFromDataSampleValues(dataSamples: List<DataSample>, bufferSize: Int, durationSamples: List<DataSample>): Pair<List<T>, List<Types.PbSensorOffline>> {
            if (dataSamples.isNotEmpty()) {
                dataSamples.forEach {
                    if (it.state == DataSampleState.VALID || it.state == DataSampleState.INVALID) {
                        val data = mutableListOf<T>()
                        val dataTimestamps = dataSamples.map { dataSample -> dataSample.timeStamp }
                        val referenceDurationValues = durationSamples.map {
                            it.value as Long
                        }.toList()
                        val referenceDurationTimestamps = durationSamples.map { it.timeStamp }.toList()
                        var indexForLastReferenceDuration = 0
                        var indexForLatestSensorValue = 0
                        var invalidValueStartIndex: Int? = null
                        var lastInvalidIndex = 0
                        val offlineSamples = mutableListOf<Types.PbSensorOffline>()
                        // Each second i of the grid runs the two-stage lookup below. Both searches
                        // resume from their previous index, so they only move forward through the
                        // lists.
                        for (i in 0..bufferSize) {
                            // First finds the duration sample whose elapsed value is nearest i *
                            // 1000 ms. For example, with elapsed values [0, 980, 2010] and i = 1,
                            // index 1 is chosen. Null, and so the break, only happens when
                            // durationSamples is empty.
                            indexForLastReferenceDuration = findClosestIndexFromSortedList(referenceDurationValues, i * RECORDING_RATE_MILLIS, indexForLastReferenceDuration) ?: break
                            // Then finds the sensor sample whose timestamp is nearest the
                            // wall-clock time of that duration sample.
                            indexForLatestSensorValue = findClosestIndexFromSortedList(dataTimestamps, referenceDurationTimestamps[indexForLastReferenceDuration], indexForLatestSensorValue)
                                    ?: break
                            // Any state other than VALID or INVALID adds no entry for this second.
                            when (dataSamples[indexForLatestSensorValue].state) {
                                DataSampleState.VALID -> {
                                    data.add(dataSamples[indexForLatestSensorValue].value as T)
                                    // A valid value ends an open invalid run. The range closes at
                                    // the last invalid second, not at this one.
                                    if (invalidValueStartIndex != null) {
                                        val offlineSample = Types.PbSensorOffline
                                                .newBuilder()
                                                .setStartIndex(invalidValueStartIndex)
                                                .setStopIndex(lastInvalidIndex)
                                                .build()
                                        offlineSamples.add(offlineSample)
                                        invalidValueStartIndex = null
                                    }
                                }
                                DataSampleState.INVALID -> {
                                    // An invalid second still gets one entry, a zero of the stored
                                    // value's runtime type, so the value list keeps a slot for it.
                                    if (dataSamples[indexForLatestSensorValue].value is Float) {
                                        data.add(0.0f as T)
                                    } else if (dataSamples[indexForLatestSensorValue].value is Double) {
                                        data.add(0.0 as T)
                                    } else if (dataSamples[indexForLatestSensorValue].value is Int) {
                                        data.add(0 as T)
                                    } else {
                                        data.add(dataSamples[indexForLatestSensorValue].value as T)
                                    }
                                    // The run start is only set on its first invalid second; later
                                    // invalid seconds just move lastInvalidIndex forward.
                                    invalidValueStartIndex = invalidValueStartIndex ?: i
                                    lastInvalidIndex = i
                                }
                                else -> {
                                }
                            }
                        }
                        // A run still open after the loop is closed at the last entry of the value
                        // list.
                        if (invalidValueStartIndex != null) {
                            val offlineSample = Types.PbSensorOffline
                                    .newBuilder()
                                    .setStartIndex(invalidValueStartIndex)
                                    .setStopIndex(data.lastIndex)
                                    .build()
                            offlineSamples.add(offlineSample)
                        }
                        return Pair(data, offlineSamples)
                    }
                }
            }
            return Pair(emptyList(), emptyList())
        }

        /**
         * Pairs each valid location sample with the elapsed duration of the valid duration sample
         * nearest it in time. Returns null when either valid list is empty.
         */
        fun getRouteSamplesFromRawData(rawData: TrainingSessionRawData): ExerciseRouteSamples.PbExerciseRouteSamples? {
            val validDurationSamples = rawData.samplesData[StreamType.DURATION]?.filter { it.state == DataSampleState.VALID } ?: emptyList()
            val validLocationSamples = rawData.samplesData[StreamType.LOCATION]?.filter { it.state == DataSampleState.VALID } ?: emptyList()
            if (validLocationSamples.isNotEmpty() && validDurationSamples.isNotEmpty()) {
                val builder = ExerciseRouteSamples.PbExerciseRouteSamples.newBuilder()
                val durationSampleTimestamps = validDurationSamples.map { it.timeStamp }.toList()
                // Elapsed milliseconds are narrowed to Int for the route message.
                val durationSampleValues = validDurationSamples.map { (it.value as Long).toInt() }.toList()
                var lastNearestDurationIndex = 0
                for ((index, value) in validLocationSamples.withIndex()) {
                    val locationData = (value.value as LocationData)
                    builder.addLatitude(locationData.latitude)
                    builder.addLongitude(locationData.longitude)

                    // The duration list is non-empty here, so foundIndex is never null. The
                    // forward-only search expects location timestamps to ascend.
                    val foundIndex = findClosestIndexFromSortedList(durationSampleTimestamps, value.timeStamp, lastNearestDurationIndex)
                    if (foundIndex != null) {
                        lastNearestDurationIndex = foundIndex
                        builder.addDuration(durationSampleValues[lastNearestDurationIndex])
                        // The route's start time is the wall-clock time of the first valid
                        // location sample.
                        if (index == 0) {
                            builder.firstLocationTime = DateTimeUtils.systemDateTimeFromMillis(value.timeStamp)
                        }
                    }
                }
                return builder.build()
            }
            return null
        }

        /**
         * Reduces each run of paused duration samples to one pause entry. For example, timestamps
         * 0 V, 1000 V, 2000 P, 3000 P, 4000 P, 5000 V give one pause that starts at 2000 ms and
         * lasts 3000 ms.
         */
        fun pauseTimesFromSamples(durationSamples: List<DataSample>): List<Structures.PbPauseTime> {
            // Collects the second sample of each paused pair, which is every paused sample except
            // the first of its run.
            val validPauseEnds = durationSamples.zipWithNext()
                    .asSequence()
                    .filter { it.first.state == DataSampleState.MEASURED_DURING_PAUSE && it.second.state == DataSampleState.MEASURED_DURING_PAUSE }
                    .map { it.second }
                    .toList()

            // Removal is by equality, leaving only the first sample of each pause run.
            val noSequenceDurationSamples = durationSamples.filter { !validPauseEnds.contains(it) }

            // Each remaining pause sample is paired with the next kept sample, normally the first
            // one after the pause. Its duration is the timestamp gap between them, and the start
            // is the pause sample's time since the first duration sample.
            return noSequenceDurationSamples
                    .zipWithNext()
                    .filter { it.first.state == DataSampleState.MEASURED_DURING_PAUSE }
                    .map {
                        // A pause with no later kept sample forms no pair and adds no entry. An
                        // empty input never reaches durationSamples.first().
                        Structures.PbPauseTime
                                .newBuilder()
                                .setDuration(DateTimeUtils.durationFromMillis(it.second.timeStamp - it.first.timeStamp))
                                .setStartTime(DateTimeUtils.durationFromMillis(it.first.timeStamp - durationSamples.first().timeStamp))
                                .build()
                    }
        }

        /**
         * Returns the builder unbuilt. The index is always 0. Only volume and phased target types
         * copy data from target; every other type ignores it.
         */
        fun getExerciseTargetInfoProto(container: TargetContainer, sportIdentifier: Structures.PbSportIdentifier, target: TrainingSessionTarget.PbExerciseTarget?): ExerciseTargetInfo.PbExerciseTargetInfo.Builder {
            val builder = ExerciseTargetInfo.PbExerciseTargetInfo.newBuilder()
            builder.index = 0
            builder.targetType = container.exerciseTargetType.toPbExerciseTargetType()
            builder.name = Structures.PbOneLineText.newBuilder().setText(container.targetName).build()
            builder.targetReached = container.isTargetReached()
            builder.sportId = sportIdentifier

            when (builder.targetType) {
                Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME -> builder.volumeTarget = target?.volumeTarget
                Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED -> builder.phases = target?.phases
                else -> {
                }
            }
            return builder
        }

        /**
         * Keeps the first sample, then each sample that is at least intervalInMillis after the
         * last kept one or whose state differs from it. The result is deduplicated by timestamp,
         * keeping the first occurrence, and sorted. For example, VALID samples at 0, 400, 1000,
         * 1500 and 2100 ms with an interval of 1000 keep 0, 1000 and 2100. An empty list stays
         * empty.
         */
        fun List<DataSample>.filterByInterval(intervalInMillis: Long): List<DataSample> {
            return this.asSequence()
                    .foldIndexed(mutableListOf<DataSample>()) { index, list, sample ->
                        if (index == 0) {
                            list.add(sample)
                        } else {
                            val lastSample = list.last()
                            // The comparison is against the last kept sample in input order, so
                            // the gap check relies on the input already being roughly in time
                            // order.
                            if (sample.timeStamp >= lastSample.timeStamp + intervalInMillis ||
                                    sample.state != lastSample.state) list.add(sample)
                        }
                        return@foldIndexed list
                    }.distinctBy { it.timeStamp }
                    .sortedBy { it.timeStamp }
        }

        /**
         * Walks forward from lastClosestIndex and returns the first index whose value is nearer to
         * timeStamp than the next one. In a sorted list, that is the nearest element at or after
         * the hint. For [0, 1000, 2000, 3000] and 2100 it returns 2. It returns null only for an
         * empty list.
         */
        fun findClosestIndexFromSortedList(collection: List<Long>, timeStamp: Long, lastClosestIndex: Int = 0): Int? {
            when {
                collection.isEmpty() -> return null
                collection.size == 1 -> return 0
                // A hint at or past the last index returns the last index without any comparison.
                lastClosestIndex >= collection.size - 1 -> return collection.size - 1
            }

            // Starting at lastClosestIndex + 1 means the result is never below the hint, and maxOf
            // keeps a negative hint from reading index -1.
            for (i in maxOf(lastClosestIndex + 1, 1) until collection.size) {
                // Strict less-than moves ties forward: for [0, 1000] and 500 the result is 1.
                if (abs(timeStamp - collection[i - 1]) < abs(timeStamp - collection[i])) {
                    return i - 1
                }
            }

            return collection.size - 1
        }

        fun getSportIdentifier(sportId: Long): Structures.PbSportIdentifier {
            return Structures.PbSportIdentifier.newBuilder().setValue(sportId).build()
        }

        /**
         * Reduces a built samples message to heart rate, speed and body temperature statistics.
         * Each section is only written when it has usable data. totalDuration is in milliseconds.
         */
        fun getStatisticsFromSamples(samples: ExerciseSamples.PbExerciseSamples, totalDuration: Long): ExerciseStatistics.PbExerciseStatistics {
            // Heart rate
            var maxHr = 0
            var minHr = Int.MAX_VALUE
            var hrSum = 0
            var hrCount = 0
            samples.heartRateSamplesList.forEach { hr ->
                if (hr > 0 && HeartRateZones.calculator.isPlausibleHeartRate(hr)) {
                    hrCount++
                    hrSum += hr
                    maxHr = maxOf(maxHr, hr)
                    minHr = minOf(minHr, hr)
                }
            }

            // Speed
            var averageSpeed = 0.0f
            var averagePace = 0.0f
            var maxSpeed = 0.0f
            var speedCount = 0
            // averagePace accumulates the sum of valid speed samples. It only becomes a mean in
            // the fallback below.
            samples.speedSamplesList.forEach { speed ->
                if (SpeedZoneUtils.isPaceValid(speed.toDouble())) {
                    speedCount++
                    averagePace += speed
                    maxSpeed = maxOf(maxSpeed, speed)
                }
            }

            // Temperature
            var minTemperature = Float.MAX_VALUE
            var maxTemperature = 0.0f
            var averageTemperature = 0.0f
            var temperatureCount = 0
            // Zero temperatures are skipped, so minTemperature only changes once a positive
            // reading is seen.
            samples.bodyTemperatureList.forEach { temperature ->
                if (temperature > 0) {
                    temperatureCount++
                    averageTemperature += temperature
                    minTemperature = minOf(minTemperature, temperature)
                    maxTemperature = maxOf(maxTemperature, temperature)
                }
            }

            // Distance
            val totalDistance = samples.distanceSamplesList.lastOrNull() ?: 0.0f
            val builder = ExerciseStatistics.PbExerciseStatistics.newBuilder()

            if (hrCount > 0) {
                // Integer division truncates, so samples 60 and 61 give 121 / 2 = 60.
                val averageHr = hrSum / hrCount
                val drop = builder.heartRate.toBuilder()
                drop.average = averageHr
                drop.minimum = minHr
                drop.maximum = maxHr
                builder.heartRate = drop.build()
            }

            // Calculate average speed in km/h from cumulative distance in meters and total duration
            if (totalDistance > 0 && totalDuration > 0) {
                // For example, a floored distance of 10,000 m over 1,800,000 ms gives 10 km / 0.5
                // h = 20 km/h.
                averageSpeed = UnitConverter.floorMetersToFive(totalDistance.toDouble()) / 1000f / (totalDuration / 3600000f)
            } else if (speedCount > 0) {
                // Without a usable distance or duration, the mean of the valid speed samples is
                // used instead.
                averageSpeed = averagePace / speedCount
            }

            if (!SpeedZoneUtils.isPaceValid(averageSpeed.toDouble())) averageSpeed = 0.0f

            if (maxSpeed > 0) {
                val speed = builder.speed.toBuilder()
                // The average is capped at the maximum, because the distance-based figure can
                // exceed every sampled speed.
                speed.average = minOf(averageSpeed, maxSpeed)
                speed.maximum = maxSpeed
                builder.speed = speed.build()
            }

            if (temperatureCount > 0) {
                // Mean of the positive temperature samples.
                averageTemperature = averageTemperature / temperatureCount
                val bodyTemperatureDrop = builder.bodyTemperature.toBuilder()
                bodyTemperatureDrop.average = averageTemperature
                bodyTemperatureDrop.minimum = minTemperature
                bodyTemperatureDrop.maximum = maxTemperature
                builder.bodyTemperature = bodyTemperatureDrop.build()
            }

            return builder.build()
        }

        /**
         * Copies the maximum and average heart rate when present. A null or heart-rate-less input
         * gives an empty message.
         */
        fun getTrainingSessionHrStatisticsFromExerciseStatistics(stats: ExerciseStatistics.PbExerciseStatistics?): TrainingSession.PbSessionHeartRateStatistics {
            val builder = TrainingSession.PbSessionHeartRateStatistics.newBuilder()
            if (stats != null && stats.hasHeartRate()) {
                if (stats.heartRate.hasMaximum()) {
                    builder.maximum = stats.heartRate.maximum
                }
                if (stats.heartRate.hasAverage()) {
                    builder.average = stats.heartRate.average
                }
            }
            return builder.build()
        }
    }
}
