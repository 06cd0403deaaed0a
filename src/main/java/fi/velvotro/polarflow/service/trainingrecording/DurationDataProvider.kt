/*
 * Turns elapsed training time into duration samples on a fixed-rate timer and emits them to the
 * shared samples flow through coroutines launched in trainingRecordingScope. start records the
 * start time. Each tick adds the time since the previous tick or resume to accumulatedDuration.
 * pause cancels the timer, adds the partial interval and stores the rest of it in pendingOffset.
 * resume resets the reference times, emits the current total and restarts the timer after that
 * leftover delay.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import kotlin.concurrent.fixedRateTimer
import kotlin.math.max

class DurationDataProvider(private val trainingRecordingScope: CoroutineScope) :
        StreamDataProvider() {

    private var collectionJob: Job? = null
    private var accumulatedDuration: Long = 0
    private var startTimestamp: Long = 0
    private var lastSampleTime: Long = 0
    private var pendingOffset: Long = 0
    /**
     * Longest gap, in milliseconds, that pause still adds to the total.
     */
    private val maxPauseGap = 3_000L

    override val type: StreamType = StreamType.DURATION

    override suspend fun start() {
        startTimestamp = System.currentTimeMillis()
        super.start()
    }

    override suspend fun stop() {
        super.stop()
        collectionJob?.cancel()
        collectionJob = null
    }

    override suspend fun pause() {
        super.pause()
        // Cancels the timer first so no tick can add time while the pause is counted.
        timer?.cancel()
        val pauseStartTimestamp = System.currentTimeMillis()
        val oldDuration = pauseStartTimestamp - this.lastSampleTime
        // With a 3500 ms gap the method only logs and returns, so accumulatedDuration,
        // pendingOffset and lastSampleTime keep their old values.
        if (oldDuration > maxPauseGap) {
            AppLogger.warning("DurationDataProvider", "Pause called, duration from previous timestamp was $oldDuration Not emitting new duration!")
            return
        }
        accumulatedDuration += oldDuration
        // With samplingInterval 1000 and a 400 ms gap, 400 is added and the offset is 600. resume
        // then starts the next tick 600 ms later, which completes the interval. If the gap were
        // longer than the interval, the offset would be negative and resume clamps it to 0.
        pendingOffset = (samplingInterval - oldDuration)
        lastSampleTime = pauseStartTimestamp
        emitDurationSample(pauseStartTimestamp, accumulatedDuration)
        AppLogger.debug("DurationDataProvider", "Paused at: ${LocalDateTime(pauseStartTimestamp)}")

    }

    override fun onDataSample(dataSample: DataSample) {
        super.onDataSample(dataSample)
        // Replaces the running total with the incoming value; a value that is not a Long throws
        // ClassCastException.
        accumulatedDuration = dataSample.value as Long
    }

    override suspend fun resume() {
        // Returning early keeps a running stream from starting a second timer or resetting its
        // reference times.
        if (state == StreamState.RUNNING) return
        super.resume()
        val resumeTimestamp = System.currentTimeMillis()
        this.startTimestamp = resumeTimestamp
        this.lastSampleTime = resumeTimestamp
        emitDurationSample(resumeTimestamp, accumulatedDuration)
        startCollectingData(max(pendingOffset, 0))
        AppLogger.debug("DurationDataProvider", "Resumed at: ${LocalDateTime(startTimestamp)}")
    }

    override fun startCollectingData(delay: Long) {
        val period = samplingInterval
        timer = fixedRateTimer(initialDelay = delay, period = period) {
            if (state == StreamState.STOPPED) {
                cancel()
                return@fixedRateTimer
            }
            val timestamp = System.currentTimeMillis()
            if (state == StreamState.RUNNING) {
                // max prefers startTimestamp while lastSampleTime is still 0, so the first tick
                // after start counts from start rather than from the epoch.
                accumulatedDuration += timestamp - max(lastSampleTime, startTimestamp)
            }
            lastSampleTime = timestamp
            collectionJob = trainingRecordingScope.launch { emitDurationSample(timestamp, accumulatedDuration) }
        }
    }

    private suspend fun emitDurationSample(timestamp: Long, duration: Long) {
        val state = when (state) {
            StreamState.RUNNING -> DataSampleState.VALID
            StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
            else -> DataSampleState.INVALID
        }
        val durationSample = DataSample(timestamp, duration, state)
        AppLogger.debug("DurationDataProvider", durationSample.toString())
        samples.emit(durationSample)
    }
}
