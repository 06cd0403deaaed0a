package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import java.util.Timer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The [AbstractDataProvider] class implements some common functions for [DataProvider].
 */
abstract class AbstractDataProvider : DataProvider {

    private var isRecoveredSession: Boolean = false // Whether the current session is recovered from an existing session
    private var streamState: StreamState = StreamState.STOPPED
    protected var timer: Timer? = null
    /**
     * Buffers up to 20 samples for subscribers, so emit suspends only when a subscriber falls
     * further behind than that.
     */
    protected val dataFlow = MutableSharedFlow<DataSample>(20)
    protected var intervalMillis = 1000L

    override fun getSamplesStream(): SharedFlow<DataSample> = dataFlow

    override fun getStreamState(): StreamState = streamState

    override suspend fun pause() { streamState = StreamState.PAUSED }

    override suspend fun resume() { streamState = StreamState.RUNNING }

    /**
     * Once called, start no longer forces RUNNING; a sample measured during pause resumes the
     * stream as PAUSED.
     */
    override fun setInitialData(dataSample: DataSample) {
        isRecoveredSession = true
        streamState = when (dataSample.state) {
            DataSampleState.MEASURED_DURING_PAUSE -> StreamState.PAUSED
            else -> StreamState.RUNNING
        }
    }

    override fun setInterval(intervalMillis: Long) { this.intervalMillis = intervalMillis }

    override suspend fun start() {
        if (!isRecoveredSession) { // A recovered session keeps the state set in setInitialData
            streamState = StreamState.RUNNING
        }
        startCollectingData()
    }

    /**
     * Only the timer is cancelled here; providers collecting without a timer keep running until
     * their own scope ends.
     */
    override suspend fun stop() {
        streamState = StreamState.STOPPED
        timer?.cancel()
    }

    /**
     * Starts collecting data into the data flow. Implemented by subclasses.
     */
    protected abstract fun startCollectingData(delay: Long = 0L)
}
