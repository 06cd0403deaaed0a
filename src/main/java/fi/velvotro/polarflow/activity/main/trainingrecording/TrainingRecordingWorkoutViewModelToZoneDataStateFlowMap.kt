/*
 * Maps each upstream data sample to the ZoneData it carries, one emission per sample, in order.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainingRecordingWorkoutViewModelToZoneDataStateFlowMap(
    private val upstream: Flow<DataSample>
) : Flow<ZoneData> {
    override suspend fun collect(collector: FlowCollector<ZoneData>) {
        upstream.collect { value ->
            collector.emit((value as ZoneDataSample).value)
        }
    }
}
