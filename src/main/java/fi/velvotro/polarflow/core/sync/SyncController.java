package fi.velvotro.polarflow.core.sync;

public interface SyncController {
    void cancelSync();

    /**
     * Suspend-style launch: the continuation is the last parameter.
     */
    Object launchSync(SyncTask syncTask, boolean forceSync, boolean isRecoverySync, kotlin.coroutines.Continuation continuation);

    void pauseSync();

    void queueSync(SyncTask syncTask, boolean forceSync, boolean isRecoverySync);

    void resumeSync();

    // Uses forceSync = true for bit 1 and isRecoverySync = false for bit 2 of the mask
    static Object launchSync$default(SyncController syncController, SyncTask syncTask, boolean forceSync, boolean isRecoverySync, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
        // Super calls with defaults are rejected whenever a handler is given.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: launchSync");
        }
        if ((mask & 2) != 0) {
            forceSync = true;
        }
        if ((mask & 4) != 0) {
            isRecoverySync = false;
        }
        return syncController.launchSync(syncTask, forceSync, isRecoverySync, continuation);
    }
}
