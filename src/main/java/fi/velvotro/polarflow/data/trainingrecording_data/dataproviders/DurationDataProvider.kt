/*
 * Tracks elapsed training time with paused periods left out, and emits it as duration samples.
 * While the stream is RUNNING, a fixed-rate timer adds the wall-clock time since the last tick to
 * durationMillis. Each tick then emits the new total from a coroutine in the training recording
 * scope. pause cancels the timer and adds the partial interval. resume restarts the timer after
 * the unused remainder of that interval. start and resume set startTime, while previousTimestamp,
 * which the timer, pause and resume all share, marks where counted time ends.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DurationDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

class DurationDataProvider(
    private val trainingRecordingScope: CoroutineScope
) : AbstractDataProvider() {
    override fun getType(): StreamType =
        StreamType.DURATION
    /**
     * Longest gap since the last counted timestamp that pause still adds to the duration; pause
     * drops longer gaps and emits nothing.
     */
    private val maximumDurationForPauseEmitMs = 3000L
    private var durationUpdateJob: Job? = null

    private var resumeDelay: Long = 0 // counting this delay on resuming the training session because of handling paused time

    /**
     * Total active time in milliseconds, seeded by setInitialData and advanced by timer ticks and
     * pause.
     */
    private var durationMillis: Long = 0

    private var startTime = 0L

    /**
     * Wall-clock time up to which elapsed time has been counted; timer ticks, pause and resume
     * move it forward.
     */
    private var previousTimestamp = 0L

    override suspend fun pause() {
        super.pause()

        timer?.cancel()

        val timeStamp = System.currentTimeMillis()

        val intervalEndTime = timeStamp

        val deltaSinceLastTimestamp = (intervalEndTime - previousTimestamp)

        // A too long gap since the previous timestamp is not added to the duration
        if (deltaSinceLastTimestamp > maximumDurationForPauseEmitMs) {
            Logger.warn(TAG,
                "Pause called, duration from previous timestamp was $deltaSinceLastTimestamp " +
                        "Not emitting new duration!"
            )
        } else {

            durationMillis += deltaSinceLastTimestamp
            // Example: with a 1000 ms interval and a pause 400 ms after the last tick, 400 ms is
            // added and resumeDelay becomes 600. The first tick after resume then comes 600 ms
            // later, so the interrupted interval still totals 1000 ms.
            resumeDelay = (intervalMillis - deltaSinceLastTimestamp)
            previousTimestamp = timeStamp
            val duration = durationMillis
            emitDataSampleWithTimestamp(timeStamp, duration)
            Logger.debug(TAG, "Paused at: ${LocalDateTime(timeStamp)}")
        }

    }

    override suspend fun resume() {
        // Returning early while running keeps a second timer from being scheduled and startTime
        // from being reset.
        if (streamState == StreamState.RUNNING) return
        super.resume()
        startTime = System.currentTimeMillis()
        // Resetting previousTimestamp to now keeps the paused time out of the next tick's delta.
        previousTimestamp = startTime

        emitDataSampleWithTimestamp(startTime, durationMillis)
        // A gap longer than the interval but within 3000 ms leaves resumeDelay negative (1500 ms
        // with a 1000 ms interval gives -500), and max turns that into an immediate first tick.
        startCollectingData(max(resumeDelay, 0))

        Logger.debug(TAG, "Resumed at: ${LocalDateTime(startTime)}")
    }

    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)

        // The sample's value must be a Long or the cast throws; counting continues from that
        // total.
        durationMillis = dataSample.value as Long
    }

    override fun startCollectingData(initialDelay: Long) {
        val delay = intervalMillis

        timer = Timer(false).apply { scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // A stopped stream cancels the timer and this run emits nothing.
                if (streamState == StreamState.STOPPED) {
                    cancel()
                    return
                }

                val timeStamp = System.currentTimeMillis()

                if (streamState == StreamState.RUNNING) {
                    // max(previousTimestamp, startTime) keeps time from before the latest start or
                    // resume out of the total. In other states the timestamp still advances but
                    // nothing is added.
                    durationMillis += timeStamp - max(previousTimestamp, startTime)
                }

                previousTimestamp = timeStamp

                // run executes on the Timer thread, so the suspending emit is launched in the
                // recording scope. durationUpdateJob keeps only the latest launch, for stop to
                // cancel.
                durationUpdateJob = trainingRecordingScope.launch {
                    emitDataSampleWithTimestamp(timeStamp, durationMillis)
                }
            }
        }, initialDelay, delay)}
    }

    override suspend fun start() {
        // Set before super.start() so the timer's max(previousTimestamp, startTime) measures from
        // this start, not from an earlier one.
        startTime = System.currentTimeMillis()
        super.start()
    }

    override suspend fun stop() {
        super.stop()
        durationUpdateJob?.cancel()
        durationUpdateJob = null
    }

    private suspend fun emitDataSampleWithTimestamp(timeStamp: Long, duration: Long) {
        // Samples emitted while the stream is PAUSED are marked MEASURED_DURING_PAUSE; any state
        // other than RUNNING or PAUSED gives INVALID.
        val dataSampleState = when (streamState) {
            StreamState.RUNNING -> DataSampleState.VALID
            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
            else -> DataSampleState.INVALID
        }

        val dataSample = DurationDataSample(
            timeStamp = timeStamp,
            value = duration,
            state = dataSampleState
        )

        Logger.debug(TAG, dataSample.toString())

        dataFlow.emit(dataSample)
    }

    companion object {
        private const val TAG = "DurationDataProvider"
    }
}
