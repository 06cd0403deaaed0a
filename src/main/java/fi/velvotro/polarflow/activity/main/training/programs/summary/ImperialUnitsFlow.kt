/*
 * Maps a flow of measurement systems to booleans lazily: nothing runs until collect, and each
 * collect re-collects the source through ImperialUnitsCollector.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImperialUnitsFlow(
    private val source: Flow<SystemOfMeasurement>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ImperialUnitsCollector(collector))
    }
}
