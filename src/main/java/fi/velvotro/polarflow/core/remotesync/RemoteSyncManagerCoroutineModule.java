/*
 * Provides the RemoteSyncManagerCoroutineAdapter for a given RemoteSyncManager by delegating to
 * RemoteSyncModule.INSTANCE, and rejects a null result through checkNotNullFromProvides.
 */
package fi.velvotro.polarflow.core.remotesync;

public abstract class RemoteSyncManagerCoroutineModule implements dagger.internal.Factory {
    public static RemoteSyncManagerCoroutineAdapter provideRemoteSyncManagerCoroutineAdapter(RemoteSyncManager remoteSyncManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RemoteSyncModule.INSTANCE.createRemoteSyncManagerCoroutineAdapter(remoteSyncManager));
    }

    public RemoteSyncManagerCoroutineModule() {
    }
}
