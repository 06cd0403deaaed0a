/*
 * Callbacks for an active session: start with a connection-state listener, toggle sync, signal
 * readiness, and attach an analytics sink.
 */
package app.device;

import app.scan.ConnectionStateListener;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

/**
 * Class that provides callbacks to active session.
 */
public interface SessionListener {

    void startOperation(
            ConnectionStateListener connectionStateListener);

    void setSyncEnabled(boolean synced);

    void onReady();

    void attachAnalytics(AnalyticsSink sink);
}
