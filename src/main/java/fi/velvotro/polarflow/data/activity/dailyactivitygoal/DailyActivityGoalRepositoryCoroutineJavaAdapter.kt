/*
 * Turns the repository's suspend methods into plain blocking calls, so the calling thread waits
 * for each result.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal

import kotlinx.coroutines.runBlocking

class DailyActivityGoalRepositoryCoroutineJavaAdapter(
    private val repository: DailyActivityGoalRepository,
) {

    fun getDailyActivityGoalMetMins(): Float = runBlocking {
        return@runBlocking repository.getDailyActivityGoalMetMins()
    }

    /**
     * runBlocking throws InterruptedException if the waiting thread is interrupted, and the
     * annotation declares this for Java callers.
     */
    @Throws(InterruptedException::class)
    fun getDailyActivityGoalSnapshot(date: Long): Float = runBlocking {
        return@runBlocking repository.getDailyActivityGoalSnapshot(date)
    }
}
