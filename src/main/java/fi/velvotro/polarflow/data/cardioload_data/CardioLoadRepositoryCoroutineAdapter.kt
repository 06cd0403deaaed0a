/*
 * Wraps a suspending cardio load repository for callers that cannot suspend. The list getters
 * block the calling thread with runBlocking until the repository returns. The update method
 * collects the repository's flow in the lifecycle's coroutine scope, so collection stops when that
 * scope is cancelled.
 */
package fi.velvotro.polarflow.data.cardioload_data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import fi.velvotro.polarflow.models.myday.MyDayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate

class CardioLoadRepositoryCoroutineAdapter(
    private val repository: CardioLoadRepository,
) {
    fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> {
        return runBlocking { repository.getAllCardioLoadStatuses() }
    }

    fun getCardioLoadStatusesInRange(startDate: LocalDate, endDate: LocalDate): List<DailyCardioLoadStatus> {
        return runBlocking { repository.getCardioLoadStatusesInRange(startDate, endDate) }
    }

    fun getCardioLoadStatusesInRangeUpdates(
        lifecycle: Lifecycle,
        fromDate: LocalDate,
        toDate: LocalDate,
        observer: (List<DailyCardioLoadStatus>) -> Unit,
    ): Job {
        // Each emission's items are cast to DailyCardioLoadStatus and sorted by date, oldest
        // first, before the observer sees them.
        return repository.getData(fromDate, toDate)
            .flowOn(Dispatchers.IO)
            .onEach { observer(it.map<MyDayData, DailyCardioLoadStatus> { item -> item.data as DailyCardioLoadStatus }
                .sortedBy { item -> item.localDate }) }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycle.coroutineScope)
    }
}
