package fi.velvotro.polarflow.activity.main.sleep.week;

import f5.a_2;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class SleepWeekFragment_MembersInjector implements a_2 {
    /**
     * Assigns the analytics field directly, so the field must stay non-private.
     */
    public static void injectAnalytics(SleepWeekFragment sleepWeekFragment, Analytics analytics) {
        sleepWeekFragment.analytics = analytics;
    }
}
