/*
 * Presents a measurement-system flow as a Boolean flow: each collect subscribes to the source and
 * converts every value through MetricFlagCollector.
 */
package fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MetricFlagFlow(
    private val source: Flow<SystemOfMeasurement>
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MetricFlagCollector(collector))
    }
}
