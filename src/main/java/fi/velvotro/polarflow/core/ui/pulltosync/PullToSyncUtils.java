package fi.velvotro.polarflow.core.ui.pulltosync;

/** Utility functions around pull to sync.*/
public abstract class PullToSyncUtils {

    /**
     * Always returns true, so every caller takes the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }
}
