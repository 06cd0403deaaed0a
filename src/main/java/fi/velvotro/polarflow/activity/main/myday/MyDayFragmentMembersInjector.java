/*
 * Static setters that write dependencies straight into MyDayFragment fields on an existing
 * instance, overwriting earlier values. The fields must be visible within this package.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.activity.main.myday.SharedMyDayDeviceItemListener;
import timeutil.DateFormatter;

/**
 * MyDayFragment Members Injector
 */
public abstract class MyDayFragmentMembersInjector implements dagger.MembersInjector {
    /**
     * Assigns the given Analytics with no null check.
     */
    public static void injectAnalytics(MyDayFragment instance,
                                       Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * Sets the date formatter field on the fragment.
     */
    public static void injectFormats(MyDayFragment instance, DateFormatter formats) {
        instance.formats = formats;
    }

    /**
     * The target field is named sharedMyDayDeviceItemListener, not deviceItemListener.
     */
    public static void injectDeviceItemListener(MyDayFragment instance,
                                                SharedMyDayDeviceItemListener deviceItemListener) {
        instance.sharedMyDayDeviceItemListener = deviceItemListener;
    }
}
