/*
 * Passes date and date-range reads of nightly recharge status and graph samples straight to the
 * DAO. It also removes a night's status and graph data either on direct request or when a sleep
 * for that date is deleted. Deletion removes the status first, then the graph, then signals the
 * status provider so listeners can refresh.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import android.util.Range
import fi.velvotro.polarflow.data.sleep.SleepDeleteListener
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDate

class NightlyRechargeRepository(
    private val dao: NightlyRechargeDao,
    val statusProvider: NightlyRechargeStatusProvider
) : SleepDeleteListener {

    suspend fun deleteNightlyRechargeDataByDate(date: LocalDate) {
        dao.deleteNightlyRechargeStatusByDate(date)
        dao.deleteNightlyRechargeGraphByDate(date)
        // The notification comes only after both deletes return. If either one throws, the
        // provider is not notified.
        statusProvider.notifyNightlyRechargeUpdated()
    }

    /**
     * Deleting a sleep for a date cascades to that date's nightly recharge data.
     */
    override suspend fun onSleepDeletedByDate(date: LocalDate) {
        deleteNightlyRechargeDataByDate(date)
    }

    suspend fun getNightlyRechargeDataRange(): Range<LocalDate> {
        return dao.getNightlyRechargeDataRange()
    }

    suspend fun getNightlyRecoverySamples(localDate: LocalDate): NightlyRecoverySamples? {
        return dao.getGraphSamples(localDate)
    }

    suspend fun getNightlyRecoveryStatus(localDate: LocalDate): NightlyRecoveryStatus? {
        return dao.getNightlyRecoveryStatus(localDate)
    }

    /**
     * This does not suspend. It returns the DAO flow as is, and nothing here collects it.
     */
    fun getNightlyRecoveryStatusFlowInRange(fromDate: LocalDate, toDate: LocalDate): Flow<List<NightlyRecoveryStatus>> =
        dao
            .getNightlyRecoveryStatusFlowInRange(fromDate, toDate)

    suspend fun getNightlyRecoveryStatusInRange(fromDate: LocalDate, toDate: LocalDate): List<NightlyRecoveryStatus> =
        dao.getNightlyRecoveryStatusInRange(fromDate, toDate)
}
