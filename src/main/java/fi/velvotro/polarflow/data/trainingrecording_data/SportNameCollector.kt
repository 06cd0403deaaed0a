/*
 * Adapts a flow of sport names to the service's notification sport name observer, passing each
 * emitted name straight to it.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import kotlinx.coroutines.flow.FlowCollector

internal class SportNameCollector(
    private val service: TrainingRecordingService,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        service.trainingNotificationProviderInterface.sportNameObserver.onChanged(value)
    }
}
