package fi.velvotro.polarflow.core.remotesync;

/**
 * Provider holder that wraps an existing RemoteSyncManager in a coroutine adapter via
 * RemoteSyncModule.
 */
public abstract class RemoteSyncManagerCoroutineModule implements q5.e_2 {
    public static RemoteSyncManagerCoroutineAdapter provideRemoteSyncManagerCoroutineAdapter(RemoteSyncManager remoteSyncManager) {
        return (RemoteSyncManagerCoroutineAdapter) q5.d_2.c(RemoteSyncModule.INSTANCE.createRemoteSyncManagerCoroutineAdapter(remoteSyncManager));
    }

    public RemoteSyncManagerCoroutineModule() {
    }
}
