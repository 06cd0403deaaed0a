/*
 * Static helper that stores the given Analytics in an AlertnessTrendsInfoDialog's analytics field,
 * the member injection step that dagger's MembersInjector describes.
 */
package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.core.analytics.Analytics;

import dagger.MembersInjector;

public abstract class NumberDialogAnalyticsInjector implements MembersInjector {
    public static void injectAnalytics(AlertnessTrendsInfoDialog alertnessTrendsInfoDialog, Analytics analytics) {
        alertnessTrendsInfoDialog.analytics = analytics;
    }
}
