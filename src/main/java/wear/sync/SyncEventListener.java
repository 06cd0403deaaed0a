/*
 * Single callback receiving a keyed event with number, text and flag.
 */
package wear.sync;

public interface SyncEventListener {
    void onEvent(String key, long value, String text, boolean flag);
}
