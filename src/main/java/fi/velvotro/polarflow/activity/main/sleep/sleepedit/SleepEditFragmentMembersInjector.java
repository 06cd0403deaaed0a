/*
 * Holds one static setter that writes the Analytics instance directly into the fragment's
 * analytics field, replacing any earlier value.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class SleepEditFragmentMembersInjector implements MembersInjector {

  public static void injectAnalytics(SleepEditFragment sleepEditFragment, Analytics analytics) {
    sleepEditFragment.analytics = analytics;
  }
}
