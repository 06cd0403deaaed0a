/*
 * Polls the location service on a java.util.Timer and publishes each reading as a location sample.
 * Each tick launches a coroutine in the recording scope. That coroutine reads the current location
 * and its availability once, maps the stream state to a sample state, and emits the result on
 * dataFlow. stop runs the parent's shutdown first and then cancels the most recently launched job.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.LocationInterface
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LocationDataProvider(
    private val locationService: LocationInterface,
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {

    private var locationUpdateJob: Job? = null

    override fun getType(): StreamType = StreamType.LOCATION

    override fun startCollectingData(startTime: Long) {
        // The task first runs with no delay and then repeats every intervalMillis. It runs on the
        // timer's own thread, so updateLocation only launches work into the recording scope and
        // does not suspend itself.
        val timer = Timer()
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    updateLocation()
                }
            },
            0,
            intervalMillis
        )
        this.timer = timer
    }

    private fun updateLocation() {
        // Only the most recent launch is held here, so stop() cancels that job alone; jobs from
        // earlier ticks end once they have emitted their sample.
        locationUpdateJob = trainingRecordingScope.launch {
            // first() takes only the current value, so each tick reads at most one location. A
            // null location ends the tick without emitting anything.
            val location = locationService.location.first() ?: return@launch
            val data = LocationData(
                longitude = location.longitude,
                latitude = location.latitude,
                bearing = location.bearing.toDouble()
            )
            val hasLocationUpdateSignal = locationService.isLocationAvailable().first()
            // For example, a fix taken while RUNNING without an availability signal is emitted as
            // INVALID. While PAUSED, every fix is marked MEASURED_DURING_PAUSE, whatever the
            // signal says.
            val sampleState = when (streamState) {
                StreamState.RUNNING -> {
                    if (hasLocationUpdateSignal) {
                        DataSampleState.VALID
                    } else {
                        DataSampleState.INVALID
                    }
                }
                StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
                StreamState.STOPPED -> DataSampleState.INVALID
            }
            // The timestamp is the wall-clock time at the moment of emission, not startTime.
            val sample = LocationDataSample(System.currentTimeMillis(), data, sampleState)
            dataFlow.emit(sample)
            Logger.debug(
                "LocationDataProvider",
                "Location sample: $sample"
            )
        }
    }

    override suspend fun stop() {
        super.stop()
        // The parent's stop runs before the cancel. A tick that is still waiting on the location
        // service when cancelled emits nothing.
        locationUpdateJob?.cancel()
        locationUpdateJob = null
    }
}
