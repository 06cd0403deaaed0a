package scanner;

import app.scan.ConnectionStateListener;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

/**
 * The BLE scanner that the scan state machine drives: it starts and stops the device search.
 */
public interface Scanner {
    void onReady();

    void setSyncEnabled(boolean foregroundScan);

    void startOperation(ConnectionStateListener listener);

    void attachAnalytics(AnalyticsSink analytics);
}
