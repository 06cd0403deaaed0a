/*
 * Adapts a Boolean collector to receive measurement systems, emitting true for IMPERIAL and false
 * for any other value, in order.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.FlowCollector

class ImperialUnitsCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<SystemOfMeasurement> {
    override suspend fun emit(value: SystemOfMeasurement) {
        downstream.emit(value == SystemOfMeasurement.IMPERIAL)
    }
}
