package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import f5.a_2;

import fi.velvotro.polarflow.core.analytics.Analytics;

/**
 * Assigns the analytics dependency into CalendarTabFragment.
 */
public abstract class TrainingDiaryFragmentMembersInjector implements a_2 {
  public static void injectAnalytics(CalendarTabFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
