/*
 * Maps each interval level to a spacing in seconds, from NONE at 0 up to VERY_LONG at 24*3600 =
 * 86400.
 */
package fi.velvotro.polarflow.sync;

public enum SyncInterval {
    NONE(0),
    VERY_LONG(24*3600L),
    LONG(12*3600L),
    MEDIUM(6*3600L),
    SHORT(3*3600L),
    VERY_SHORT(3600L);

    private final long seconds;

    SyncInterval(long seconds) {
        this.seconds = seconds;
    }

    public final long getSeconds() {
        return seconds;
    }
}
