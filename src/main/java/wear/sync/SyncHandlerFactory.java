/*
 * Builds the SyncCallbacks by handing two listeners and two log stores to
 * DeviceSyncModule.INSTANCE.provideSyncLogger. checkNotNullFromProvides rejects a null result
 * before the cast.
 */
package wear.sync;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncHandlerFactory implements Factory {
    public static SyncCallbacks createHandler(SyncProgressListener syncProgressListener, SyncEventListener syncEventListener, RemoteSyncLogStore currentDeviceManager, DeviceSyncLogStore deviceStore) {
        return (SyncCallbacks) Preconditions.checkNotNullFromProvides(DeviceSyncModule.INSTANCE.provideSyncLogger(syncProgressListener, syncEventListener, currentDeviceManager, deviceStore));
    }
}
