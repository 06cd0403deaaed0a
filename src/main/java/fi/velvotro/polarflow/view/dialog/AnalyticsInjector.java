package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.core.analytics.Analytics;

/**
 * Sets the analytics field of SleepInfoDialog directly, from outside that class.
 */
public abstract class AnalyticsInjector implements f5.a_2 {
  public static void setAnalytics(SleepInfoDialog sleepInfoDialog, Analytics analytics) {
    sleepInfoDialog.analytics = analytics;
  }
}
