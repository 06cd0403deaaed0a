/*
 * Static helpers that set the analytics and date-formatter fields of a SleepAddFragment directly.
 * Each call replaces the previous value of its field.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.core.analytics.Analytics;
import timeutil.DateFormatter;

public abstract class SleepAddFragmentInjector implements dagger.MembersInjector {
    public static void injectAnalytics(SleepAddFragment arg, Analytics analytics) {
        arg.analytics = analytics;
    }

    public static void injectSleepFragmentService(SleepAddFragment arg, DateFormatter format) {
        arg.format = format;
    }
}
