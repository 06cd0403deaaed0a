/*
 * Maps each interval constant to a period in seconds, from zero for NONE up to one day.
 */
package fi.velvotro.polarflow.models.sync;

public enum SyncInterval {
    NONE(0),
    /**
     * 24 * 60 * 60 gives 86400 seconds, and after NONE the constants run from longest to shortest.
     */
    VERY_LONG(24 * 60 * 60),
    LONG(12 * 60 * 60),
    MEDIUM(6 * 60 * 60),
    SHORT(3 * 60 * 60),
    VERY_SHORT(2 * 60 * 60);

    private final long mSeconds;

    SyncInterval(long seconds) {
        mSeconds = seconds;
    }

    public long getSeconds() {
        return mSeconds;
    }
}
