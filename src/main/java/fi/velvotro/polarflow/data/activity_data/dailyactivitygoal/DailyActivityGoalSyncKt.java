/*
 * Holds a single private TAG string constant and no other members.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal;

public final class DailyActivityGoalSyncKt {
    private static final String TAG = "DailyActivityGoalSync";
}
