package wear.sync;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DeviceFactory implements Factory {
    public static DeviceStore createDevice(Gson gson, Context context) {
        // The module's device is passed through d_2.c and cast to DeviceStore.
        return (DeviceStore) Preconditions.checkNotNullFromProvides(ServiceModule.module.createDevice(gson, context));
    }
}
