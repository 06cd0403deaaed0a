/*
 * Writes analytics straight into CalendarTabFragment's field; it must run before a tab click
 * reaches the listener that logs with it.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

/**
 * Assigns the analytics dependency into CalendarTabFragment.
 */
public abstract class CalendarTabFragmentMembersInjector implements MembersInjector {
  public static void injectAnalytics(CalendarTabFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
