/*
 * Static helper that assigns the given Analytics to the fragment's analytics field. It holds no
 * providers of its own.
 */
package fi.velvotro.polarflow.activity.main.sleep.week;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class SleepWeekFragment_MembersInjector implements MembersInjector {
    public static void injectAnalytics(SleepWeekFragment sleepWeekFragment, Analytics analytics) {
        sleepWeekFragment.analytics = analytics;
    }
}
