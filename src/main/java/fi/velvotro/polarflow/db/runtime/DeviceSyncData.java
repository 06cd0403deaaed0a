/*
 * Single in-memory flag recording whether the device sync progress bar was dismissed; it starts
 * false when the enum loads and lives as long as the process.
 */
package fi.velvotro.polarflow.db.runtime;

public enum DeviceSyncData {
    INSTANCE;

    private boolean isDeviceSyncProgressBarDismissed = false;

    public final boolean isDeviceSyncProgressBarDismissed() {
        return isDeviceSyncProgressBarDismissed;
    }

    public final void setDeviceSyncProgressBarDismissed(boolean dismissed) {
        this.isDeviceSyncProgressBarDismissed = dismissed;
    }
}
