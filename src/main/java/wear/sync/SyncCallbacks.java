/*
 * Combines an event callback with access to a progress listener.
 */
package wear.sync;

public interface SyncCallbacks {
    void onEvent(String key, long value, String text, boolean flag);

    SyncProgressListener getListener();
}
