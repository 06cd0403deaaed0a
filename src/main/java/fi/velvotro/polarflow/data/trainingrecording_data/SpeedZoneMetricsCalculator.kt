/*
 * Tracks live, maximum and average speed, each with its training zone, and publishes them as
 * StateFlows. The init block starts two coroutines in the given scope: one turns the latest
 * distance and duration into an average speed, and the other passes each speed sample to
 * setDataSample. Each valid sample raises the count, emits its own value and zone, then updates
 * the maximum and then the average. Zone indexes from WorkoutZoneUtils are turned into Zone values
 * by position in Zone.values().
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.math.max

internal class SpeedZoneMetricsCalculator(
    distanceFlow: Flow<DataSample>,
    durationFlow: Flow<DataSample>,
    speedDataFlow: Flow<DataSample>,
    zones: List<WorkoutZone>,
    coroutineScope: CoroutineScope
) : AbstractTrainingZoneMetricsCalculator<SpeedValueAndZone, Float>(zones, coroutineScope) {
    /**
     * Written by the distance/duration collector and read by calculateAverageValueAndZone; it
     * stays 0 until at least 1000 ms of duration has arrived.
     */
    private var averageSpeedMetersPerSecond: Float = 0.0f
    override var cumulativeValue = 0.0f
    private val valueAndZoneFlow = MutableStateFlow(SpeedValueAndZone())
    private val avgValueAndZoneFlow = MutableStateFlow(SpeedValueAndZone())
    private val maxValueAndZoneFlow = MutableStateFlow(SpeedValueAndZone())
    private val sampleCountFlow = MutableStateFlow(0)
    /**
     * Float.MIN_VALUE is the smallest positive Float, not the most negative one, so the first
     * sample above it replaces it.
     */
    override var maxValue = Float.MIN_VALUE

    init {
        coroutineScope.launch {
            distanceFlow.combine(durationFlow) { distanceData, durationData ->
                return@combine Pair(distanceData.value as Float, durationData.value as Long)
            }.collectLatest {
                // Duration is in milliseconds; only whole seconds are used
                if (it.second >= 1000) {
                    // it.second / 1000 is Long integer division, so partial seconds are dropped:
                    // 100 m over 2500 ms gives 100 / 2 = 50 m/s.
                    averageSpeedMetersPerSecond = it.first / (it.second / 1000)
                }
            }
        }

        coroutineScope.launch {
            speedDataFlow.collect {
                setDataSample(it)
            }
        }
    }

    override suspend fun calculateAverageValueAndZone(value: Float) {
        // cumulativeValue is sum of speed values
        cumulativeValue += value
        var avgSpeed = averageSpeedMetersPerSecond
        // The negated comparison also catches NaN, not only zero or negative values.
        if (!(avgSpeed > 0.0f)) {
            // setDataSample has already counted this sample, so the divisor is at least 1; for
            // samples 3.0 and 5.0 the mean is 8 / 2 = 4.0.
            avgSpeed = cumulativeValue / (sampleCountFlow.value.toFloat())
        }
        val zoneIndex = WorkoutZoneUtils.calculateCurrentSpeedZoneBySpeedValue(zones, avgSpeed)
        avgValueAndZoneFlow.emit(SpeedValueAndZone(avgSpeed, Zone.values()[zoneIndex]))
    }

    override suspend fun calculateMaxValueAndZone(value: Float) {
        maxValue = max(maxValue, value)
        val zoneValue = WorkoutZoneUtils.calculateCurrentSpeedZoneBySpeedValue(zones, maxValue)
        maxValueAndZoneFlow.emit(SpeedValueAndZone(maxValue, Zone.values()[zoneValue]))
    }

    override suspend fun calculateZone(value: Float) = Zone.values()[WorkoutZoneUtils.calculateCurrentSpeedZoneBySpeedValue(zones, value)]

    override fun getAvgValueAndZoneFlow(): StateFlow<SpeedValueAndZone> = avgValueAndZoneFlow.asStateFlow()

    override fun getMaxValueAndZoneFlow(): StateFlow<SpeedValueAndZone> = maxValueAndZoneFlow.asStateFlow()

    override fun getSampleCountFlow(): StateFlow<Int> = sampleCountFlow.asStateFlow()

    override fun getValueAndZone(): StateFlow<SpeedValueAndZone> = valueAndZoneFlow.asStateFlow()

    override suspend fun setDataSample(sample: DataSample) {
        // Samples that are not VALID are dropped and change no count or flow.
        if (sample.state != DataSampleState.VALID) return

        val sampleValue = sample.value as Float

        // This increment must come before calculateAverageValueAndZone, whose fallback mean
        // divides by this count.
        sampleCountFlow.value++
        val zone = calculateZone(sampleValue)
        valueAndZoneFlow.emit(SpeedValueAndZone(sampleValue, zone))
        calculateMaxValueAndZone(sampleValue)
        calculateAverageValueAndZone(sampleValue)
    }
}
