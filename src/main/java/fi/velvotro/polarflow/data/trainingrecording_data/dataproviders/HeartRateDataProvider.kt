/*
 * Polls the Bluetooth sensor's current heart rate on a fixed-rate timer and emits it as heart rate
 * samples tagged by stream state. Each timer tick, and each pause, reads the sensor, builds a
 * sample and launches its emission in the training recording scope. pause also derives resumeDelay
 * from the timestamp of the cached sample.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sensor_model.HeartRateData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import java.util.Timer
import java.util.TimerTask

/**
 * Heart rate data provider.
 */
class HeartRateDataProvider(
    private val bluetoothSensor: BluetoothSensorController,
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {
    override fun getType(): StreamType =
        StreamType.HR
    private var resumeDelay: Long = 0 // counting this delay on resuming the training session because of handling paused time
    private var heartRateUpdateJob: Job? = null

    override suspend fun pause() {
        super.pause()
        val timeStamp = System.currentTimeMillis()

        // The replay cache's first sample stands for the last emitted one; with an empty cache,
        // resumeDelay keeps its previous value.
        val oldSample = dataFlow.replayCache.firstOrNull()
        if (oldSample != null) {
            val lastTimeStamp = oldSample.timeStamp
            val delay = timeStamp - lastTimeStamp
            // Example: a 1000 ms interval with the cached sample 300 ms old gives 700; a gap
            // longer than the interval gives a negative value.
            resumeDelay = intervalMillis - delay
        }

        emitDataSampleWithTimestamp(System.currentTimeMillis())
        Logger.debug(TAG, "Paused at: ${LocalDateTime(timeStamp)}")
    }

    override fun startCollectingData(initialDelay: Long) {
        val delay = intervalMillis
        // Each tick reads the sensor at that moment; the non-daemon timer keeps firing until it is
        // cancelled.
        timer = Timer(false).apply { scheduleAtFixedRate(object : TimerTask() {
            override fun run() {

                // A stopped stream cancels the timer and this run emits nothing.
                if (streamState == StreamState.STOPPED) {
                    cancel()
                    return
                }

                emitDataSampleWithTimestamp(System.currentTimeMillis())
            }
        }, initialDelay, delay)}
    }

    override suspend fun stop() {
        super.stop()
        heartRateUpdateJob?.cancel()
        heartRateUpdateJob = null
    }

    private fun emitDataSampleWithTimestamp(timeStamp: Long) {
        // A missing reading or a null bpm gives 0, which is still emitted as the value.
        val hrValue = (bluetoothSensor.heartRate.value as HeartRateData?)?.bpm ?: 0
        val measurementFromBluetoothSensor = hrValue > 0
        val dataSampleState = when (streamState) {
            // While running, only a positive bpm counts as VALID and 0 becomes INVALID. The when
            // has no else branch, so it covers every StreamState.
            StreamState.RUNNING -> if (measurementFromBluetoothSensor) DataSampleState.VALID else DataSampleState.INVALID
            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
            StreamState.STOPPED -> DataSampleState.INVALID
        }

        val dataSample = HeartRateDataSample(
            timeStamp = timeStamp,
            value = hrValue,
            state = dataSampleState
        )

        // Emission is launched so it can start from the non-suspending timer thread. Only the
        // newest job is kept, so stop cancels just that one, and the log below may run before the
        // emit finishes.
        heartRateUpdateJob = trainingRecordingScope.launch {
            dataFlow.emit(dataSample)
        }

        Logger.debug(TAG, dataSample.toString())
    }

    companion object {
        private const val TAG = "HeartRateDataProvider"
    }
}
