/*
 * Turns a flow of dates into a flow of status lists: each upstream date makes
 * RecoveryStatusMapCollector load the statuses for the fixed from–to range from the DAO and emit
 * them.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RecoveryStatusMapFlow(
    private val upstream: Flow<LocalDate>,
    private val dataAccessObject: NightlyRechargeSugarDao,
    private val from: LocalDate,
    private val to: LocalDate
) : Flow<List<NightlyRecoveryStatus>> {

    override suspend fun collect(collector: FlowCollector<List<NightlyRecoveryStatus>>) {
        // When the DAO returns null, nothing is emitted, so downstream can receive fewer lists
        // than upstream emits dates.
        upstream.collect(RecoveryStatusMapCollector(collector, dataAccessObject, from, to))
    }
}
