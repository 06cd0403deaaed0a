/*
 * Supplies daily activity goal values: the MET-minute goal comes from the local DAO, and a goal
 * snapshot is fetched from the remote API for the current user.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal

import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalDao

class DailyActivityGoalRepository(
    private val api: DailyActivityGoalApi,
    private val dao: DailyActivityGoalDao,
    private val user: CurrentUserProvider
) {
    suspend fun getDailyActivityGoalMetMins() = dao.getDailyActivityMetMinGoal()

    suspend fun getDailyActivityGoalSnapshot(id: Long): Float {
        val response = api.getDailyActivityGoalSnapshot(user.userId, id)
        // A missing body, activityMetminGoal or goal yields -1f, so callers get a sentinel instead
        // of null.
        return response.body()?.activityMetminGoal?.goal ?: -1f
    }
}
