/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal;

public final class DailyActivityGoalRepositoryKt {
    private static final String TAG = "DailyActivityGoalRepository";
}
