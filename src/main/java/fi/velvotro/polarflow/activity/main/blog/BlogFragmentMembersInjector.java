/*
 * Holds a static helper that writes an Analytics instance straight into a BlogFragment's
 * package-visible analytics field.
 */
package fi.velvotro.polarflow.activity.main.blog;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;

public abstract class BlogFragmentMembersInjector implements MembersInjector {
  public static void injectAnalytics(BlogFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
