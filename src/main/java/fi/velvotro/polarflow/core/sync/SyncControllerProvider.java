/*
 * Builds the SyncController from a DispatcherSet through SyncFactory.createSyncExecutor, and
 * rejects null through checkNotNullFromProvides.
 */
package fi.velvotro.polarflow.core.sync;

public abstract class SyncControllerProvider implements dagger.internal.Factory {
    public static SyncController provideSyncController(app.dispatch.DispatcherSet dispatchers) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyncFactory.INSTANCE.createSyncExecutor(dispatchers));
    }
}
