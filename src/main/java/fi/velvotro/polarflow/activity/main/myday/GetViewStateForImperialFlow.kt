/*
 * Turns a unit-system flow into an imperial-flag flow: each collect subscribes to the source again
 * and relays every value through GetViewStateForImperialEmitter.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetViewStateForImperialFlow(
    private val source: Flow<SystemOfMeasurement>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(GetViewStateForImperialEmitter(collector))
    }
}
