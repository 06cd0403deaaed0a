/*
 * Holds two private constants, -1 named as an invalid activity goal and a TAG string, with no
 * methods.
 */
package fi.velvotro.polarflow.data.activity.sugar;

public final class DailyActivitySugarDaoKt {
    private static final int INVALID_ACTIVITY_GOAL = -1;
    private static final String TAG = "DailyActivitySugarDao";
}
