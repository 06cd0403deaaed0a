/*
 * Holds a single private string constant named TAG and no methods.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal;

public final class DailyActivityGoalArabicaDevKt {
    private static final String TAG = "DailyActivityGoalArabicaDev";
}
