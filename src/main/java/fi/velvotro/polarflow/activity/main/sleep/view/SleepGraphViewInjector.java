/*
 * Component contract ComponentInjectedView calls to inject a SleepSummaryGraphView.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

public interface SleepGraphViewInjector {
    void injectView(SleepSummaryGraphView sleepSummaryGraphView);
}
