/*
 * Declares the Room queries on daily_activity_goal, each scoped by user id; the trailing
 * Continuation marks Kotlin suspend functions, which DailyActivityGoalRoomDao_Impl supplies.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal.room;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DailyActivityGoalRoomDao {
    Object getDailyActivityGoalLastModified(long userId, Continuation<? super String> continuation);

    Object getDailyActivityGoalProtoBytes(long userId, Continuation<? super byte[]> continuation);

    Object getDailyActivityMetMinGoal(long userId, Continuation<? super Float> continuation);

    Object insertDailyActivityGoal(DailyActivityGoalRoomEntity dailyActivityGoalRoomEntity, Continuation<? super Unit> continuation);
}
