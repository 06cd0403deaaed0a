package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.concurrent.fixedRateTimer

/**
 * Samples location on a fixed-rate timer; each tick emits at most one sample, tagged by the stream
 * state at emission time.
 */
class LocationDataProvider(
    private val locationService: LocationService,
    private val trainingRecordingScope: CoroutineScope
) : StreamDataProvider() {
    override val type = StreamType.LOCATION

    // Keep track of the current job so it can be cancelled when the provider stops.
    private var job: Job? = null

    /**
     * Cancels only the last launched job; earlier ticks' coroutines are not tracked here.
     */
    override suspend fun stop() {
        super.stop()
        job?.cancel()
        job = null
    }

    // Called on every timer tick; launches a coroutine that emits one location sample.
    private fun updateLocation() {
        job = trainingRecordingScope.launch {
            // first() takes the flow's first value; a null location means the tick emits nothing.
            locationService.getLocation().first()?.let {
                val location = LocationData(it.longitude, it.latitude, it.bearing)
                val isValid = locationService.getLocationValidity().first()
                // A paused stream still records samples, marked as measured during pause; only
                // running samples can be valid.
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
                val sample = DataSample(System.currentTimeMillis(), location, dataSampleState)
                samples().emit(sample)
                AppLogger.log("LocationDataProvider", "Location sample: $sample")
            }
        }
    }

    override fun startTimer(delayMillis: Long) {
        val interval = getInterval()
        // initialDelay 0 samples immediately; delayMillis is not used here, only getInterval()
        // sets the period.
        val timer = fixedRateTimer(name = null, daemon = false, initialDelay = 0, period = interval) {
            updateLocation()
        }
        registerTimer(timer)
    }
}
