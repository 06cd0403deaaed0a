/*
 * Exposes the repository's suspend queries to blocking callers; runBlocking holds the calling
 * thread until each query returns.
 */
package fi.velvotro.polarflow.data.cardioload

import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class CardioLoadRepositoryCoroutineAdapter(private val repository: CardioLoadRepository) {

    @Throws(InterruptedException::class)
    fun getAllCardioLoadStatuses(): List<DailyCardioLoadStatus> = runBlocking { repository.getAllCardioLoadStatuses() }

    fun getCardioLoadStatusesInRange(startDate: LocalDate, endDate: LocalDate): List<DailyCardioLoadStatus> =
        runBlocking { repository.getCardioLoadStatusesInRange(startDate, endDate) }
}
