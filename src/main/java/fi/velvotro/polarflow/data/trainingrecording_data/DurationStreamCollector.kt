package fi.velvotro.polarflow.data.trainingrecording_data

/**
 * Collects duration samples from the duration provider into the notification provider's duration collector.
 */
class DurationStreamCollector(private val service: TrainingRecordingService) {
    /**
     * Collects the duration provider's samples stream.
     */
    suspend fun run() {
        // Collection suspends for as long as the samples stream is active, so this call returns
        // only when the caller's coroutine is cancelled.
        service.durationProvider.getSamplesStream().collect(
            collector = service.trainingNotificationProviderInterface.durationCollector
        ) // Sampled values are emitted to durationCollector
    }
}
