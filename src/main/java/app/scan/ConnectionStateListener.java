/*
 * Queries for busy, connected and running state, plus a reset.
 */
package app.scan;

public interface ConnectionStateListener {
    boolean isBusy();

    boolean isConnected();

    boolean isRunning();

    void reset();
}
