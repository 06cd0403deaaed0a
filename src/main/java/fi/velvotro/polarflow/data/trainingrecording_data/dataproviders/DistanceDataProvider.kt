/*
 * Keeps a running distance total from the location service's distance increments and emits it as
 * timed distance samples. `start` subscribes to `getDistance` in the recording scope and adds each
 * increment only while the stream is running. `startCollectingData` runs a fixed-rate timer whose
 * ticks launch coroutines that read location availability, pick a sample state and emit the
 * current total. `stop` runs the base stop, then cancels the tick and subscription jobs.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import app.units.UnitConverter
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.LocationInterface
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DistanceDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.concurrent.fixedRateTimer

class DistanceDataProvider(
    val locationService: LocationInterface,
    val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {
    private var distanceCollectingJob: Job? = null
    var distanceMeters = 0f
    private var distanceUpdateJob: Job? = null
    override fun getType(): StreamType = StreamType.DISTANCE

    /**
     * Seeds the running total from a distance sample so accumulation continues from its value;
     * other sample types leave `distanceMeters` unchanged.
     */
    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)
        if (dataSample is DistanceDataSample) {
            distanceMeters = dataSample.value
        }
    }

    override suspend fun start() {
        super.start()

        distanceCollectingJob = locationService
            .getDistance()
            .onEach {
                // Increments that arrive while paused or stopped are dropped. For example, a total
                // of 100 plus an increment of 5 becomes 105 only when the stream is running, and
                // the sum is rounded through `roundMeters`.
                if (streamState == StreamState.RUNNING) {
                    distanceMeters = UnitConverter.conversions.roundMeters(distanceMeters + it)
                }
            }
            .launchIn(trainingRecordingScope)
    }

    override fun startCollectingData(interval: Long) {
        // The period comes from the provider's configured interval
        this.timer = fixedRateTimer(initialDelay = 0, period = intervalMillis) {
            if (streamState == StreamState.STOPPED) {
                // A stopped stream cancels the timer and this tick emits nothing.
                this.cancel()
                return@fixedRateTimer
            }

            // Each tick launches its own coroutine, and only the latest job is kept, so `stop`
            // cancels just that one.
            distanceUpdateJob = trainingRecordingScope.launch {
                val isLocationValid: Boolean =
                    locationService.isLocationAvailable().first()
                val state = when (streamState) {
                    StreamState.RUNNING -> if (isLocationValid) DataSampleState.VALID else DataSampleState.INVALID
                    StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
                    StreamState.STOPPED -> DataSampleState.INVALID
                }

                val dataSample =
                    DistanceDataSample(System.currentTimeMillis(), distanceMeters, state)
                dataFlow.emit(dataSample)
                Logger.debug(
                    TAG,
                    "Distance sample: $dataSample"
                )
            }
        }
    }

    override suspend fun stop() {
        super.stop()
        distanceUpdateJob?.cancel()
        distanceUpdateJob = null
        distanceCollectingJob?.cancel()
        distanceCollectingJob = null
    }

    companion object {
        private const val TAG = "DistanceDataProvider"
    }
}
