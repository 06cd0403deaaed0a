package fi.velvotro.polarflow.core.sync;

public interface SyncTask {
    /**
     * Runs the task suspend-style; the flags match SyncController.launchSync.
     */
    Object call(boolean forceSync, boolean isRecoverySync, kotlin.coroutines.Continuation continuation);

    String getName();

    /**
     * No-op by default; only legacy tasks need to override it.
     */
    default void initLegacySyncTask() {
    }
}
