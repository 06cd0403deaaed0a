/*
 * Static member-injection step that stores the given Analytics in the fragment's analytics field.
 */
package fi.velvotro.polarflow.activity.main.skintemp;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class SleepSkinTemperatureFragmentInjector implements dagger.MembersInjector {
  public static void injectAnalytics(SleepSkinTemperatureFragment fragment, Analytics analytics) {
    fragment.analytics = analytics;
  }
}
