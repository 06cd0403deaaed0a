/*
 * Runs a source flow of weeks through a WeekReportFlowCollector, so each awarded week becomes a
 * WeekReportData for the given downstream collector.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.AdaptiveTrainingProgramWeek
import fi.velvotro.polarflow.models.atp.WeekReportData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Use AtpRoomAccessor to build WeekReportData
 */
internal class WeekReportTransform(
    private val source: Flow<AdaptiveTrainingProgramWeek>,
    private val accessor: AtpRoomAccessor
) {
    suspend operator fun invoke(downstream: FlowCollector<WeekReportData>) {
        // This suspends until the source flow completes. Weeks without an award are dropped by the
        // collector, so the downstream may receive fewer items than the source emits.
        source.collect(WeekReportFlowCollector(accessor, downstream))
    }
}
