/*
 * Turns the Bluetooth thermometer's current reading into temperature samples on a fixed-rate
 * timer, tagging each sample with a state taken from the stream's running, paused or stopped
 * condition. Samples go into the inherited data flow through coroutines launched in the recording
 * scope. Pausing records how long remains until the next sample was due and emits one sample
 * straight away.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sensor_model.ThermometerData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TemperatureDataSample

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.LocalDateTime

class TemperatureDataProvider(
    private val bluetoothSensor: BluetoothSensorController,
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {
    /**
     * Holds only the most recently launched emit coroutine, because each emission overwrites it,
     * so stop cancels just that one.
     */
    private var temperatureUpdateJob: Job? = null
    private var resumeDelay: Long = 0L

    override fun getType(): StreamType =
        StreamType.TEMPERATURE

    override suspend fun pause() {
        super.pause()
        val pauseTimeNow = System.currentTimeMillis()
        // Remaining time until the next sample would have been due
        dataFlow.replayCache.firstOrNull()?.let { lastDataSample ->
            val lastTimestamp = lastDataSample.timeStamp
            // Example: with a 1000 ms interval and the last sample taken 300 ms before pause,
            // resumeDelay = 1000 - 300 = 700; it goes negative if that sample is older than one
            // interval.
            resumeDelay = this.intervalMillis - (pauseTimeNow - lastTimestamp)
        }
        // Uses a fresh clock read rather than pauseTimeNow, so the stamp can be slightly later;
        // the sample's state comes from getStreamState after super.pause has run.
        emitDataSampleWithTimestamp(System.currentTimeMillis())
        Logger.debug("TemperatureDataProvider", "Paused at: ${LocalDateTime(pauseTimeNow)}")
    }

    override fun startCollectingData(delay: Long) {
        // Read once, so this timer keeps the period it started with.
        val intervalMillis = this.intervalMillis
        // Non-daemon timer thread: the first run comes after delay ms, then one every
        // intervalMillis ms at fixed rate, so late runs are caught up in quick succession.
        val timer = Timer(false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // A stopped stream cancels the timer and this run emits nothing.
                if (getStreamState() == StreamState.STOPPED) {
                    cancel()
                    return
                }
                emitDataSampleWithTimestamp(System.currentTimeMillis())
            }
        }, delay, intervalMillis)
        this.timer = timer
    }

    override suspend fun stop() {
        super.stop()
        temperatureUpdateJob?.cancel()
        temperatureUpdateJob = null
    }

    private fun emitDataSampleWithTimestamp(timestamp: Long) {
        // The as? cast yields null for any ThermometerData other than TempSample, giving value 0f.
        val thermometerData = bluetoothSensor.getThermometerData().value as? ThermometerData.TempSample
        val valid = thermometerData?.celsius != null

        val state = when (getStreamState()) {
            StreamState.RUNNING -> {
                if (valid) { DataSampleState.VALID } else { DataSampleState.INVALID }
            }
            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
            StreamState.STOPPED -> DataSampleState.INVALID
        }

        val dataSample = TemperatureDataSample(
            timeStamp = timestamp,
            value = thermometerData?.celsius ?: 0f,
            state = state
        )
        // Emission is asynchronous, so this method returns before the sample reaches dataFlow.
        temperatureUpdateJob = trainingRecordingScope.launch {
            dataFlow.emit(dataSample)
        }
        Logger.debug("TemperatureDataProvider", "$dataSample")
    }
}
