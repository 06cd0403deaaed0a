package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.utils.PmsCaloriesCalculator
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.CalorieDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The CalorieDataProvider class provides the data for calorie data samples.
 * This class uses the HeartRateDataProvider to get heart rate data and the PMSCaloriesCalculator to calculate calories.
 *
 * @property heartRateDataProvider The HR data provider to get heart rate data.
 * @property pmsCaloriesCalculator The calculator for calculating calories based on heart rate data.
 */
class CalorieDataProvider(
    private val heartRateDataProvider: HeartRateDataProvider,
    private val pmsCaloriesCalculator: PmsCaloriesCalculator,
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {

    override fun getType(): StreamType = StreamType.CALORIE

    private var samplesCount: Int = 0
    private var lastTimestamp: Long = 0L
    private var totalCalories: Float = 0f

    /**
     * We have a default sample time of 1f for the first sample.
     */
    private suspend fun calculateCalories(heartRate: Int, timestamp: Long, state: DataSampleState) {

        // The first valid sample counts as one second; later gaps are converted from milliseconds
        // to seconds.
        val time = when (samplesCount) {
            0 -> 1F
            else -> (timestamp - lastTimestamp) / 1000F
        }

        // Updated for every sample, so time during invalid samples is skipped rather than added to
        // the next valid one.
        lastTimestamp = timestamp

        if (state == DataSampleState.VALID) {
            // Calories per second multiplied by the gap in seconds. Example: 0.2 per second over
            // 1.5 s adds 0.3.
            totalCalories += pmsCaloriesCalculator.calculateHrCaloriesPerSecond(heartRate.toShort()) * time
            samplesCount++
        }

        val sample = CalorieDataSample(timestamp, totalCalories.roundToInt(), state).also {
            Logger.debug("CalorieDataProvider", "$it")
        }

        dataFlow.emit(sample)
    }

    /**
     * Set initial data from a session recovery.
     *
     * @param dataSample the data sample to set as initial data
     */
    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)
        // samplesCount stays zero after recovery, so the first new sample still counts as one
        // second instead of the gap since the recovered timestamp.
        lastTimestamp = dataSample.timeStamp

        if (dataSample is CalorieDataSample) {
            // Continues from the recovered total, and the recovered sample is emitted again so
            // subscribers see the previous value.
            totalCalories += dataSample.value.toFloat()
            trainingRecordingScope.launch { dataFlow.emit(dataSample) }
        }
    }

    /**
     * Starts calculating calories from the heart rate samples.
     */
    override fun startCollectingData(delay: Long) {
        // The delay argument is ignored; collection follows the heart rate stream until the scope
        // is cancelled.
        trainingRecordingScope.launch {
            heartRateDataProvider.getSamplesStream().collect { dataSample ->
                calculateCalories(
                    heartRate = dataSample.value as Int,
                    timestamp = dataSample.timeStamp,
                    state = dataSample.state
                )
            }
        }
    }
}
