/*
 * Serves the daily MET-minute goal from the local dao, or as a per-date snapshot fetched from the
 * remote api for the account's userId.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal

import userdata.UserAccount

class DailyActivityGoalRepository(
    private val api: DailyActivityGoalApi,
    private val dao: DailyActivityGoalDao,
    private val user: UserAccount,
) {

    suspend fun getDailyActivityGoalMetMins(): Float {
        return dao.getDailyActivityMetMinGoal()
    }

    suspend fun getDailyActivityGoalSnapshot(date: Long): Float {
        val activityMetminGoal = api.getDailyActivityGoalSnapshot(user.userId, date).body()
        // A null body or a missing goal returns -1f as a sentinel.
        return activityMetminGoal?.activityMetminGoal?.goal ?: -1f
    }
}
