/*
 * Static helper that assigns the given Analytics to a ValueResult's analytics field for dagger
 * member injection.
 */
package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.core.analytics.Analytics;

import dagger.MembersInjector;

public abstract class ValueDialogAnalyticsInjector implements MembersInjector {
    public static void injectAnalytics(ValueResult valueResult, Analytics analytics) {
        valueResult.analytics = analytics;
    }
}
