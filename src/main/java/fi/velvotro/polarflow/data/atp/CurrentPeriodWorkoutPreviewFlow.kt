/*
 * Adapts a flow of periods with weeks and targets into a flow of preview WorkoutData by giving
 * each downstream collector a new CurrentPeriodWorkoutPreviewCollector on every collect.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeksAndTargets
import fi.velvotro.polarflow.models.atp.WorkoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentPeriodWorkoutPreviewFlow(private val upstream: Flow<PeriodWithWeeksAndTargets?>): Flow<WorkoutData?> {
    override suspend fun collect(collector: FlowCollector<WorkoutData?>) {
        upstream.collect( CurrentPeriodWorkoutPreviewCollector(collector) )
    }
}
