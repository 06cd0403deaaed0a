package wear.sync;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DeviceFactory implements Factory {
    public static DeviceSyncLogStore createDevice(Gson gson, Context context) {
        // The module's device is passed through checkNotNullFromProvides and cast to DeviceSyncLogStore.
        return (DeviceSyncLogStore) Preconditions.checkNotNullFromProvides(DeviceSyncModule.INSTANCE.provideDeviceSyncLogStore(gson, context));
    }
}
