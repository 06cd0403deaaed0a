/*
 * Suspending accessor that reads and writes the daily activity goal as raw bytes.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal;

import kotlin.coroutines.Continuation;

public interface DailyActivityGoalDev {

    Object getDailyActivityGoal(Continuation<? super byte[]> continuation);

    Object writeDailyActivityGoal(byte[] data, Continuation<? super kotlin.Unit> continuation);
}
