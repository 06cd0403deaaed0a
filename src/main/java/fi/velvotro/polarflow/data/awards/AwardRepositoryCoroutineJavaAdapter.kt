/*
 * Lets code outside a coroutine call the suspending award deletions of AwardRepository, blocking
 * the calling thread until each deletion finishes.
 */
package fi.velvotro.polarflow.data.awards

import kotlinx.coroutines.runBlocking

class AwardRepositoryCoroutineJavaAdapter(
    private val repository: AwardRepository
) {
    fun deleteEventAwardsBefore(iso8601DateTime: String) {
        runBlocking {
            repository.deleteEventAwardsBefore(iso8601DateTime)
        }
    }

    fun deleteWeeklyAwardsBefore(iso8601DateTime: String) {
        runBlocking {
            repository.deleteWeeklyAwardsBefore(iso8601DateTime)
        }
    }
}
