/*
 * Turns a flow of location samples into a flow of their bare location values, one value per
 * sample.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.LocationDataSample
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationDataFlow(private val upstream: Flow<LocationDataSample>) : Flow<LocationData> {
    override suspend fun collect(collector: FlowCollector<LocationData>) {
        // Nothing is read from upstream until this flow is collected, and each collection collects
        // upstream again.
        upstream.collect {
            collector.emit(it.value)
        }
    }
}
