/*
 * Maps each unit-system value from upstream to true for IMPERIAL and false otherwise, and forwards
 * that flag to the wrapped Boolean collector.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.FlowCollector

internal class GetViewStateForImperialEmitter(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isImperial: Boolean
        // Any value that is not a SystemOfMeasurement, null included, makes this cast throw.
        if ((value as SystemOfMeasurement) == SystemOfMeasurement.IMPERIAL) {
            isImperial = true
        } else {
            isImperial = false
        }

        collector.emit(isImperial)
    }
}
