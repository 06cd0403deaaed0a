package fi.velvotro.polarflow.view.dialog;

import fi.velvotro.polarflow.core.analytics.Analytics;

import injection.GeneratedInjector;

public abstract class NumberDialogAnalyticsInjector implements GeneratedInjector {
    /**
     * Sets the analytics field on the given dialog, overwriting any earlier value.
     */
    public static void injectAnalytics(AlertnessTrendsInfoDialog alertnessTrendsInfoDialog, Analytics analytics) {
        alertnessTrendsInfoDialog.analytics = analytics;
    }
}
