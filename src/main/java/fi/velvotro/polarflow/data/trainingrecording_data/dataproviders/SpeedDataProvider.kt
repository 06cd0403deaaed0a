/*
 * Samples the location service's speed on a java.util.Timer and publishes each reading as a
 * SpeedDataSample on the inherited dataFlow. startCollectingData schedules a task every
 * intervalMillis, with the first run at once. Each tick launches a coroutine in
 * trainingRecordingScope that reads the current speed and location availability, derives the
 * sample state from streamState, and emits the sample. The timer is kept in the inherited timer
 * field, and stop() runs the base stop before cancelling the last launched job.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.LocationInterface
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

class SpeedDataProvider(
    private val locationService: LocationInterface,
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {

    /**
     * Holds only the coroutine from the most recent tick, because each tick overwrites it, so
     * stop() cancels at most that one.
     */
    private var speedUpdateJob: Job? = null

    override fun getType(): StreamType {
        return StreamType.SPEED
    }

    override fun startCollectingData(startDelayMillis: Long) {
        val period = intervalMillis

        // Passing false makes the timer thread a non-daemon thread.
        val timer = Timer(false)
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    // A stopped stream cancels the timer and this run emits nothing.
                    if (streamState == StreamState.STOPPED) {
                        cancel()
                        return
                    }

                    speedUpdateJob = trainingRecordingScope.launch {
                        // first() suspends until the flow gives a value, then stops collecting.
                        val currentSpeed = locationService.speed.first().toFloat()
                        val isLocationAvailable = locationService.isLocationAvailable().first() as Boolean

                        // data sample state rules for speed
                        val dataSampleState = when (streamState) {
                            StreamState.RUNNING -> if (isLocationAvailable) DataSampleState.VALID else DataSampleState.INVALID
                            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
                            StreamState.STOPPED -> DataSampleState.INVALID
                        }

                        val speedSample = SpeedDataSample(
                            timeStamp = System.currentTimeMillis(),
                            value = currentSpeed,
                            state = dataSampleState
                        )
                        dataFlow.emit(speedSample)
                        Logger.debug("SpeedDataProvider", "Speed sample: $speedSample")
                    }
                }

            },
            0L,
            period
        )

        // Stored in the inherited field so the base class can reach the running timer.
        this.timer = timer
    }

    override suspend fun stop() {
        // The base stop runs first, and then the pending tick coroutine is cancelled and the
        // reference cleared.
        super.stop()
        speedUpdateJob?.cancel()
        speedUpdateJob = null
    }
}
