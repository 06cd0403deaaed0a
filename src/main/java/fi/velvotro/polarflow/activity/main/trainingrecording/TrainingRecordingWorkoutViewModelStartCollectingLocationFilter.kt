/*
 * Forwards from the wrapped upstream flow only the data samples whose state is VALID, in their
 * original order.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainingRecordingWorkoutViewModelStartCollectingLocationFilter(
    private val upstream: Flow<DataSample>
) : Flow<DataSample> {
    override suspend fun collect(collector: FlowCollector<DataSample>) {
        upstream.collect { value ->
            if (value.state == DataSampleState.VALID) {
                collector.emit(value)
            }
        }
    }
}
