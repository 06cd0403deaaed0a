/*
 * Declares suspend calls that read and write the daily activity goal as raw bytes, taking no user
 * id.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DailyActivityGoalDev {
    Object getDailyActivityGoal(Continuation<? super byte[]> continuation);

    Object writeDailyActivityGoal(byte[] goalBytes, Continuation<? super Unit> continuation);
}
