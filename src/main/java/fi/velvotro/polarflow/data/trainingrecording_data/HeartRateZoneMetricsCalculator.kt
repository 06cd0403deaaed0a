/*
 * Turns a stream of heart-rate samples into live current, average and maximum readings. Each
 * reading is paired with its workout zone and its percentage of the user's max heart rate. The
 * init block starts collecting the given flow in the supplied scope, and every sample goes through
 * setDataSample. Every sample updates the current reading, but only VALID samples raise the sample
 * count and then refresh the max and the average. Running totals are kept in cumulativeValue and
 * maxValue, and the results are published through MutableStateFlows that callers only see as
 * read-only StateFlows.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import app.units.HeartRateZones
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.max

class HeartRateZoneMetricsCalculator(private val userMaxHr: Int, heartRateDataFlow: Flow<DataSample>, zones: List<WorkoutZone>, coroutineScope: CoroutineScope) : AbstractTrainingZoneMetricsCalculator<HeartRateValueAndZone, Int>(zones, coroutineScope) {

    /**
     * Sum of all valid sample values; divided by sampleCountFlow it gives the integer average.
     */
    override var cumulativeValue: Int = 0
    /**
     * Highest valid sample so far; because it starts at 0, the first positive valid sample
     * replaces it.
     */
    override var maxValue: Int = 0
    private val valueAndZoneFlow = MutableStateFlow(HeartRateValueAndZone())
    private val avgValueAndZoneFlow = MutableStateFlow(HeartRateValueAndZone())
    private val maxValueAndZoneFlow = MutableStateFlow(HeartRateValueAndZone())
    private val sampleCountFlow = MutableStateFlow(0)

    init {
        // Collection begins as soon as the object is constructed and lasts until the flow
        // completes or the scope is cancelled.
        coroutineScope.launch {
            heartRateDataFlow.collect {
                setDataSample(it)
            }
        }
    }

    override suspend fun setDataSample(sample: DataSample) {
        // The cast throws if a sample carries a value that is not an Int.
        val sampleValue = sample.value as Int
        val sampleZone = calculateZone(sampleValue)
        valueAndZoneFlow.emit(HeartRateValueAndZone(sampleValue, sampleZone, calculatePercentageOfMaxHeartRate(sampleValue)))

        // Only valid samples count towards the max and average values
        if (sample.state != DataSampleState.VALID) {
            return
        }

        // The count is raised before the average is computed so that the divisor includes this
        // sample.
        sampleCountFlow.value = sampleCountFlow.value + 1
        calculateMaxValueAndZone(sampleValue)
        calculateAverageValueAndZone(sampleValue)
    }

    private fun calculatePercentageOfMaxHeartRate(heartRate: Int): Int {
        return HeartRateZones.calculator.toPercent(heartRate, userMaxHr)
    }

    override fun getAvgValueAndZoneFlow(): StateFlow<HeartRateValueAndZone> {
        return avgValueAndZoneFlow.asStateFlow()
    }

    override fun getMaxValueAndZoneFlow(): StateFlow<HeartRateValueAndZone> {
        return maxValueAndZoneFlow.asStateFlow()
    }

    override fun getSampleCountFlow(): StateFlow<Int> {
        return sampleCountFlow.asStateFlow()
    }

    override fun getValueAndZone(): StateFlow<HeartRateValueAndZone> {
        return valueAndZoneFlow.asStateFlow()
    }

    override suspend fun calculateAverageValueAndZone(sampleValue: Int) {
        cumulativeValue += sampleValue
        // Integer division truncates, so valid samples 101 and 102 give 203 / 2 = 101; max(..., 1)
        // keeps the divisor non-zero while the count is still 0.
        val averageHr = cumulativeValue / max(sampleCountFlow.value, 1)
        val averageHrZone = WorkoutZoneUtils.calculateCurrentZoneByHeartRate(zones, averageHr)
        avgValueAndZoneFlow.emit(HeartRateValueAndZone(averageHr, averageHrZone, calculatePercentageOfMaxHeartRate(averageHr)))
    }

    override suspend fun calculateMaxValueAndZone(sampleValue: Int) {
        maxValue = max(maxValue, sampleValue)
        val maxHrZone = WorkoutZoneUtils.calculateCurrentZoneByHeartRate(zones, maxValue)
        maxValueAndZoneFlow.emit(HeartRateValueAndZone(maxValue, maxHrZone, calculatePercentageOfMaxHeartRate(maxValue)))
    }

    override suspend fun calculateZone(sampleValue: Int): Zone {
        return WorkoutZoneUtils.calculateCurrentZoneByHeartRate(zones, sampleValue)
    }
}
