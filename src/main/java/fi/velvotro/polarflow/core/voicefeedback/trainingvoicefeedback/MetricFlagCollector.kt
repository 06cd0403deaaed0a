/*
 * Maps each incoming system of measurement to a Boolean, true only for METRIC, and passes it to
 * the wrapped downstream collector.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.FlowCollector

internal class MetricFlagCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SystemOfMeasurement> {

    override suspend fun emit(value: SystemOfMeasurement) {
        downstream.emit(value == SystemOfMeasurement.METRIC)
    }
}
