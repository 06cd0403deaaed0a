package wear.sync;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncListenerFactory implements Factory {
    public static SyncEventListener createListener() {
        // The module's listener is passed through checkNotNullFromProvides before the cast.
        return (SyncEventListener) Preconditions.checkNotNullFromProvides(DeviceSyncModule.INSTANCE.provideDeviceSyncLogger());
    }
}
