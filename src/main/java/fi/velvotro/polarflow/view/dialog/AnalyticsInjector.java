/*
 * Static helper that assigns an Analytics instance directly to a SleepInfoDialog's package-visible
 * analytics field.
 */
package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class AnalyticsInjector implements dagger.MembersInjector {
  public static void setAnalytics(SleepInfoDialog sleepInfoDialog, Analytics analytics) {
    sleepInfoDialog.analytics = analytics;
  }
}
