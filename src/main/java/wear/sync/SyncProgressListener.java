/*
 * Single callback reporting a numeric progress value under a key.
 */
package wear.sync;

public interface SyncProgressListener {
    void onProgress(String key, long value);
}
