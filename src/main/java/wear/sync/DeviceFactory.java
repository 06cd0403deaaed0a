package wear.sync;

import android.content.Context;

import com.google.gson.Gson;

import q5.d_2;
import q5.e_2;

public abstract class DeviceFactory implements e_2 {
    public static DeviceStore createDevice(Gson gson, Context context) {
        // The module's device is passed through d_2.c and cast to DeviceStore.
        return (DeviceStore) d_2.c(ServiceModule.module.createDevice(gson, context));
    }
}
