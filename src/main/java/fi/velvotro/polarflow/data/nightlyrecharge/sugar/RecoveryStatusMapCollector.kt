package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

class RecoveryStatusMapCollector(
    private val collector: FlowCollector<List<NightlyRecoveryStatus>>,
    private val dataAccessObject: NightlyRechargeSugarDao,
    private val from: LocalDate,
    private val to: LocalDate
) : FlowCollector<LocalDate> {

    // The emitted date only triggers a reload; statuses are fetched for the whole range
    override suspend fun emit(value: LocalDate) {
        // A null result from the DAO emits nothing, so downstream sees no empty update for that
        // trigger.
        dataAccessObject.getNightlyRecoveryStatusInRange(
            from,
            to
        )?.let { collector.emit(it) }
    }
}
