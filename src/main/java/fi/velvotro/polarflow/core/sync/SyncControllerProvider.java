package fi.velvotro.polarflow.core.sync;

public abstract class SyncControllerProvider implements q5.e_2 {
    /**
     * Provides the sync executor built on the given dispatchers.
     */
    public static SyncController provideSyncController(C6.g_2 dispatchers) {
        return (SyncController) q5.d_2.c(SyncFactory.INSTANCE.createSyncExecutor(dispatchers));
    }
}
