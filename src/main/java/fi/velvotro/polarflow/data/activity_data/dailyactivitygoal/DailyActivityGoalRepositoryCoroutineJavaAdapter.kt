/*
 * Exposes the repository's suspend calls to blocking callers; each runs in runBlocking, which
 * holds the calling thread until the result arrives.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal

import kotlinx.coroutines.runBlocking

class DailyActivityGoalRepositoryCoroutineJavaAdapter(private val repository: DailyActivityGoalRepository) {
    fun getDailyActivityGoalMetMins() = runBlocking { repository.getDailyActivityGoalMetMins() }

    fun getDailyActivityGoalSnapshot(id: Long) = runBlocking { repository.getDailyActivityGoalSnapshot(id) }
}
