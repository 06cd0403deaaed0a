/*
 * Reduces each emitted list of programs to the start parameters of its first entry, copying the
 * preferred training days, the preferred rest days and the supportive-targets flag.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgram
import fi.velvotro.polarflow.models.atp.StartParameters
import kotlinx.coroutines.flow.FlowCollector

class StartParametersCollector(private val unsafeFlow: FlowCollector<StartParameters?>): FlowCollector<List<AdaptiveTrainingProgram>> {
    override suspend fun emit(value: List<AdaptiveTrainingProgram>) {
        val startParameters = value.firstOrNull()?.let {
                StartParameters(
                    preferredTrainingDays = it.preferredTrainingDays,
                    preferredRestDays = it.preferredRestDays,
                    includeSupportiveTargets = it.includeSupportiveTargets
                    )
        }
        // An empty list emits null rather than skipping the emission.
        unsafeFlow.emit(startParameters)
    }
}
