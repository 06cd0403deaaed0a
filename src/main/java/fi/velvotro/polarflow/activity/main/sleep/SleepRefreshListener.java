/*
 * Callback the host receives when a refresh of sleep data is requested.
 */
package fi.velvotro.polarflow.activity.main.sleep;

public interface SleepRefreshListener {
    void onRefreshRequested();
}
