/*
 * Supplies a keyed primary and secondary LiveData view model and accepts an Analytics instance.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import fi.velvotro.polarflow.core.analytics.Analytics;

public interface TestResultViewModelProvider {
    androidx.lifecycle.LiveData getViewModel();

    String getKey();

    androidx.lifecycle.LiveData getSecondaryViewModel();

    void setAnalytics(Analytics analytics);
}
