/*
 * Narrows an untyped upstream flow to LocationDataSample values, forwarding each match in order
 * and dropping everything else.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainingRecordingWorkoutViewModelStartCollectingLocationFilterIsInstance(
    private val upstream: Flow<Any?>
) : Flow<LocationDataSample> {
    override suspend fun collect(collector: FlowCollector<LocationDataSample>) {
        upstream.collect { value ->
            if (value is LocationDataSample) {
                collector.emit(value)
            }
        }
    }
}
