/*
 * Collects training session samples, one mutable list per StreamType, and derives session figures
 * from them on every access without caching. Typed getters cast each stream's samples to the
 * matching subclass, so a sample of another class in that list throws ClassCastException.
 * lastRawData builds a fresh instance that holds only the newest sample of each stream.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sports.SportId

import org.joda.time.DateTime

class TrainingSessionRawData {
    val samplesData = mutableMapOf<StreamType, MutableList<DataSample>>()
    var sportId: Int = -1

    fun clearSamples() {
        Logger.debug(TAG, "Clearing samples")
        // Lists are emptied in place and keys are kept, so after clearing a key can map to an
        // empty list.
        samplesData.keys.forEach { type ->
            samplesData[type]?.clear()
        }
    }

    val allDistanceSamples: List<DistanceDataSample> get() =
        samplesData[StreamType.DISTANCE]?.map { it as DistanceDataSample } ?: emptyList()

    val allDurationSamples: List<DurationDataSample> get() =
        samplesData[StreamType.DURATION]?.map { it as DurationDataSample } ?: emptyList()

    val allHeartRateSamples: List<HeartRateDataSample> get() =
        samplesData[StreamType.HR]?.map { it as HeartRateDataSample } ?: emptyList()

    val allLocationSamples: List<LocationDataSample> get() =
        samplesData[StreamType.LOCATION]?.map { it as LocationDataSample } ?: emptyList()

    val allSpeedSamples: List<SpeedDataSample> get() =
        samplesData[StreamType.SPEED]?.map { it as SpeedDataSample } ?: emptyList()

    val allTemperatureSamples: List<TemperatureDataSample> get() =
        samplesData[StreamType.TEMPERATURE]?.map { it as TemperatureDataSample } ?: emptyList()

    /**
     * Value of the newest DURATION sample cast to Long; 0 when the stream is absent or empty.
     */
    val durationMillis: Long get() = samplesData[StreamType.DURATION]?.lastOrNull()?.value as Long? ?: 0L

    val lastRawData: TrainingSessionRawData get() {
        return if (hasSamples()) {
            TrainingSessionRawData().also { lastRawData ->
                lastRawData.sportId = sportId
                samplesData.keys.forEach { type ->
                    lastRawData.samplesData[type] = listOfNotNull(samplesData[type]!!.lastOrNull()).toMutableList()
                }
            }
        } else {
            TrainingSessionRawData()
        }
    }

    val lastSampleTimeStamp: Long get() = samplesData[StreamType.DURATION]?.lastOrNull()?.timeStamp ?: 0L

    val startTimeMillis: Long get() {
        // Takes the smallest timestamp among each stream's first sample, e.g. first DURATION at
        // 1000 and first HR at 900 gives 900; with no samples it uses the current time.
        return samplesData.keys.fold(null as DataSample?) { latestSample, type ->
            samplesData[type]?.firstOrNull().let {
                if (latestSample == null || (it != null && it.timeStamp < latestSample.timeStamp)) it else latestSample
            }
        }?.timeStamp ?: DateTime.now().millis
    }

    val totalCalories: Int? get() {
        // Trailing samples that are not VALID are skipped; null when no valid calorie sample
        // exists.
        return samplesData[StreamType.CALORIE]?.lastOrNull { it.state == DataSampleState.VALID }?.value as Int?
    }

    val totalDistanceMeters: Float get() {
        return samplesData[StreamType.DISTANCE]?.lastOrNull { it.state == DataSampleState.VALID }?.value
            as Float? ?: 0F
    }

    /**
     * Checks values as well as keys, since cleared streams keep their keys.
     */
    fun hasSamples(): Boolean = samplesData.keys.isNotEmpty() && samplesData.values.any { it.isNotEmpty() }

    fun hasValidSportId(): Boolean = SportId.isValidSportId(sportId)

    companion object {
        private const val TAG = "TrainingSessionRawData"
    }
}
