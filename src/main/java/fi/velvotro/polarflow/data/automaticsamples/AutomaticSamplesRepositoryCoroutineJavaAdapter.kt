/*
 * Blocking wrappers that let Java callers use the repository's suspending methods. Each call runs
 * the coroutine inside runBlocking and holds the calling thread until the DAO work completes, so a
 * call made from the UI thread blocks that thread.
 */
package fi.velvotro.polarflow.data.automaticsamples

import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

class AutomaticSamplesRepositoryCoroutineJavaAdapter(val repository: AutomaticSamplesRepository) {

    fun getAutomaticSampleSessionsInRange(fromDate: LocalDate, toDate: LocalDate): List<AutomaticSampleSessions> = runBlocking {
        repository.getAutomaticSampleSessionsInRange(fromDate, toDate)
    }

    fun getAutomaticSampleSessionsByDate(date: LocalDate): AutomaticSampleSessions = runBlocking {
        repository.getAutomaticSampleSessionsByDate(date)
    }

    fun getAutomaticSamplesCount() = runBlocking { repository.getAutomaticSamplesCount() }

    /**
     * runBlocking yields the block's Unit result, so this method returns Unit.
     */
    fun deleteAutomaticSamplesBeforeDate(date: LocalDate) = runBlocking {
        repository.deleteAutomaticSamplesBeforeDate(date)
    }
}
