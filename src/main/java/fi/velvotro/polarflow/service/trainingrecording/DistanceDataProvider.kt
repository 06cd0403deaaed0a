/*
 * Tracks a running distance total for a recording stream and publishes it as timed samples. start
 * collects distance deltas in the recording scope and adds them only while the stream is running.
 * startCollectingData's fixed-rate timer launches a coroutine on each tick that checks the
 * location fix, labels the sample and emits it. stop cancels both jobs.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import utils.DistanceUtils
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DistanceDataProvider(private val locationService: LocationService, private val trainingRecordingScope: CoroutineScope) : StreamDataProvider() {
  private var distance: Float = 0f
  private var flowJob: Job? = null
  private var collectJob: Job? = null

  override suspend fun start() {
    super.start()
    flowJob = locationService.getDistance()
      .onEach { deltaDistance ->
        if (streamState == StreamState.RUNNING) {
          distance += deltaDistance
          // Rounding after each addition keeps the stored total rounded, so later deltas add to
          // the rounded value.
          distance = DistanceUtils.roundDistance(distance)
        }
      }
      .launchIn(trainingRecordingScope)
  }

  override suspend fun stop() {
    super.stop()
    collectJob?.cancel()
    collectJob = null
    flowJob?.cancel()
    flowJob = null
  }

  override fun onDataSample(dataSample: DataSample) {
    super.onDataSample(dataSample)
    // Replaces the accumulated total outright; the cast throws if the sample value is not a Float.
    distance = dataSample.value as Float
  }

  override val type: StreamType
    get() = StreamType.DISTANCE

  override fun startCollectingData(startTime: Long) {
    val period = interval
    timer = fixedRateTimer(null, false, 0, period) {
      if (streamState == StreamState.STOPPED) {
        // A stopped stream cancels the timer and this tick emits nothing.
        cancel() // cancel the timer
        return@fixedRateTimer
      }
      // Only the latest tick's job is kept, so stop can cancel just that one.
      collectJob = trainingRecordingScope.launch {
        val fixRepeatAndHundreds = locationService.hasLocationFix().first() as Boolean
        val sampleType = when (streamState) {
          // Without a location fix, running samples still carry the current total but are marked
          // invalid.
          StreamState.RUNNING -> if (fixRepeatAndHundreds) DataSampleState.VALID else DataSampleState.INVALID
          StreamState.PAUSED -> DataSampleState.MEASURED_DURING_PAUSE
          StreamState.STOPPED -> DataSampleState.INVALID
        }
        val ds = DataSample(System.currentTimeMillis(), distance, sampleType)
        getStreamFlow().emit(ds)
        AppLogger.debug("DistanceDataProvider", "Distance sample: $ds")
      }
    }
  }
}
