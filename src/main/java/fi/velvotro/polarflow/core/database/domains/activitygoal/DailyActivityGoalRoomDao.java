/*
 * Declares the suspend-style storage contract for one user's daily activity goal: reads of its
 * proto bytes, met-min goal and last-modified text by user id, plus an insert.
 */
package fi.velvotro.polarflow.core.database.domains.activitygoal;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DailyActivityGoalRoomDao {
    Object getDailyActivityGoalProtoBytes(long userId, Continuation<? super byte[]> continuation);

    Object getDailyActivityMetMinGoal(long userId, Continuation<? super Float> continuation);

    Object getDailyActivityGoalLastModified(long userId, Continuation<? super String> continuation);

    Object insertDailyActivityGoal(DailyActivityGoalRoomEntity dailyActivityGoalRoomEntity, Continuation<? super Unit> continuation);
}
