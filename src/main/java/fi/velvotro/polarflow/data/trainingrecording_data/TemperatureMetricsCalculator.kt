/*
 * Keeps running statistics over temperature samples. A coroutine launched at construction collects
 * the incoming flow and passes each sample to setDataSample, and setInitialValues feeds a list
 * through the same path. Every sample updates the current value, but only VALID ones bump the
 * shared count and then update max, min and average, in that order. Each statistic lives in a
 * private MutableStateFlow and is exposed read-only.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * A class for storing and generating metrics out of the training session's temperature samples.
 */
class TemperatureMetricsCalculator(
        temperatureDataFlow: Flow<DataSample>,
        coroutineScope: CoroutineScope
) {
    /**
     * Holds the latest reading of any state, so it can differ from the statistics, which ignore
     * non-valid samples.
     */
    private val mutableValueFlow: MutableStateFlow<Float> = MutableStateFlow(0F)
    val valueFlow get() = mutableValueFlow.asStateFlow()

    private val mutableAvgValueFlow: MutableStateFlow<Float> = MutableStateFlow(0F)
    val avgValueFlow get() = mutableAvgValueFlow.asStateFlow()

    private val mutableMaxValueFlow: MutableStateFlow<Float> = MutableStateFlow(0F)
    val maxValueFlow get() = mutableMaxValueFlow.asStateFlow()

    private val mutableMinValueFlow: MutableStateFlow<Float> = MutableStateFlow(0F)
    val minValueFlow get() = mutableMinValueFlow.asStateFlow()

    /**
     * Counts only valid samples. It is raised before the calculate methods run, because they test
     * it for 1 and divide by it.
     */
    private val mutableSampleCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    // Sum of all valid temperature samples.
    var cumulativeValue: Float = 0F
    /**
     * Starts at 0 and is replaced by the first valid sample.
     */
    var maxValue: Float = 0F
    // Starts at 0 and is replaced by the first valid sample.
    var minValue: Float = 0F

    init {
        coroutineScope.launch {
            temperatureDataFlow.collect { temperatureSample ->
                setDataSample(temperatureSample)
            }
        }
    }

    private suspend fun calculateAverageValue(valueSample: Float) {
        cumulativeValue += valueSample
        // The max with 1 guards against division by zero. For example, valid samples 20 and 22
        // give 42 / 2 = 21.
        val avgValue = cumulativeValue / max(mutableSampleCountFlow.value, 1)
        if (avgValue == mutableAvgValueFlow.value) return

        mutableAvgValueFlow.emit(avgValue)
    }

    private suspend fun calculateMaxValue(valueSample: Float) {
        val previousMaxValue = maxValue
        // The first valid sample replaces the initial 0, so a first reading of -5 gives a max of
        // -5 rather than 0.
        val tempMaxValue = if (mutableSampleCountFlow.value == 1) valueSample else max(previousMaxValue, valueSample)
        this.maxValue = tempMaxValue
        // Nothing is emitted when the max is unchanged.
        if (tempMaxValue == previousMaxValue) return

        mutableMaxValueFlow.emit(tempMaxValue)
    }
    private suspend fun calculateMinValue(valueSample: Float) {
        val previousMinValue = minValue
        // The first valid sample becomes the minimum.
        val tempMinValue = if (mutableSampleCountFlow.value == 1) valueSample else min(previousMinValue, valueSample)
        this.minValue = tempMinValue
        if (tempMinValue == previousMinValue) return

        mutableMinValueFlow.emit(tempMinValue)
    }

    internal suspend fun setDataSample(dataSample: DataSample) {
        // The sample's value must be a Float, or this cast throws.
        val valueSample: Float = dataSample.value as Float
        mutableValueFlow.emit(valueSample)
        // A non-valid sample has already updated valueFlow, but it leaves the count and all
        // statistics untouched.
        if (dataSample.state != DataSampleState.VALID) return

        mutableSampleCountFlow.value++
        calculateMaxValue(valueSample)
        calculateMinValue(valueSample)
        calculateAverageValue(valueSample)
    }

    /**
     * Processes the given samples in order.
     * @param list The list to be processed.
     */
    suspend fun setInitialValues(list: List<DataSample>) {
        // Statistics add to whatever the collector has already processed; they are not reset
        // first.
        list.forEach {
            setDataSample(it)
        }
    }
}
