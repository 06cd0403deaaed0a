package fi.velvotro.polarflow.core.sync;

public interface SyncTask {
    /**
     * Runs the task suspend-style; the flags match SyncController.launchSync.
     */
    Object call(boolean forceSync, boolean isRecoverySync, s8.c_2 continuation);

    String getName();

    /**
     * No-op by default; only legacy tasks need to override it.
     */
    default void initLegacySyncTask() {
    }
}
