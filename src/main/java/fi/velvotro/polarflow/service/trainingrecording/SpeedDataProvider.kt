package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.concurrent.fixedRateTimer

class SpeedDataProvider(
    private val locationService: LocationService,
    private val trainingRecordingScope: CoroutineScope
) :
    StreamDataProvider() {
    override val type = StreamType.SPEED

    // Keep track of the current job so it can be cancelled when the provider stops.
    private var job: Job? = null

    override suspend fun stop() {
        super.stop()
        job?.cancel()
        job = null
    }

    override fun startTimer(delayMillis: Long) {
        val interval = getInterval()
        // Starts sampling at once; delayMillis is ignored and the period comes from getInterval().
        val timer = fixedRateTimer(name = null, daemon = false, initialDelay = 0, period = interval) {
            // If the timer still runs when the state is stopped, its task is cancelled.
            if (state == StreamState.STOPPED) {
                cancel()
                return@fixedRateTimer
            }

            // The job is kept so that stop() can cancel it.
            job = trainingRecordingScope.launch {
                // Speed and validity are read as the first value of their flows.
                val speed = locationService.getSpeed().first().toFloat()
                val isValid = locationService.getLocationValidity().first()
                // A paused stream keeps sampling and marks samples as measured during pause; only
                // running samples with valid location are valid.
                val dataSampleState = when (state) {
                    StreamState.STOPPED -> DataSampleState.INVALID
                    StreamState.RUNNING ->
                        if (isValid) {
                            DataSampleState.VALID
                        } else {
                            DataSampleState.INVALID
                        }
                    StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
                }
                val sample = DataSample(System.currentTimeMillis(), speed, dataSampleState)
                samples().emit(sample)
                AppLogger.log("SpeedDataProvider", "Speed sample: $sample")
            }
        }
        registerTimer(timer)
    }
}
