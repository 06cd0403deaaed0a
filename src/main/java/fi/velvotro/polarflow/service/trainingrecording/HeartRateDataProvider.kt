/*
 * Reads the current heart rate from bluetoothSensor on a fixed-rate timer and emits it as a
 * sample. Each sample's state follows the stream state, and emission runs in coroutines launched
 * in trainingRecordingScope. pause calls invalidate on the first replayed sample and emits one
 * more sample at the pause time. stop cancels the latest emission job.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import kotlin.concurrent.fixedRateTimer

class HeartRateDataProvider(private val bluetoothSensor: BluetoothSensor, private val trainingRecordingScope: CoroutineScope) :
        StreamDataProvider() {

    private var emitJob: Job? = null

    override suspend fun stop() {
        super.stop()
        emitJob?.cancel()
        emitJob = null
    }

    override suspend fun pause() {
        super.pause()
        val pauseStartTimestamp = System.currentTimeMillis()
        // Uses the first entry of the replay cache, if there is one; an empty cache skips
        // invalidation.
        val prevHrSample = samples.replayCache.firstOrNull()
        if (prevHrSample != null) {
            prevHrSample.invalidate()
            samplingInterval
        }
        emitHeartRateSample(System.currentTimeMillis())
        AppLogger.debug("HeartRateDataProvider", "Paused at: ${LocalDateTime(pauseStartTimestamp)}")
    }

    override val type: StreamType = StreamType.HR

    override fun startCollectingData(delay: Long) {
        val period = samplingInterval
        timer = fixedRateTimer(initialDelay = delay, period = period) {
            // A stopped stream cancels the timer and this tick emits nothing.
            if (state == StreamState.STOPPED) {
                cancel()
                return@fixedRateTimer
            }
            val timestamp = System.currentTimeMillis()
            emitHeartRateSample(timestamp)
        }
    }

    private fun emitHeartRateSample(timestamp: Long) {
        val hrSample: HeartRateSample? =
                this.bluetoothSensor.heartRateData.value as HeartRateSample?
        val hr: Int = hrSample?.heartRate ?: 0
        val isValid = hr > 0

        val state: DataSampleState = when (this.state) {
            StreamState.RUNNING -> {
                if (isValid) {
                    DataSampleState.VALID
                } else {
                    DataSampleState.INVALID
                }
            }
            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
            StreamState.STOPPED -> DataSampleState.INVALID
        }
        val sample = DataSample(timestamp, hr, state)
        // Launching lets the timer thread emit without suspending. Only the latest job is kept, so
        // stop can cancel just that one.
        this.emitJob = trainingRecordingScope.launch { this@HeartRateDataProvider.samples.emit(sample) }
        AppLogger.debug("HeartRateDataProvider", sample.toString())
    }
}
