package wear.sync;

import android.content.Context;

import com.google.gson.Gson;

import q5.d_2;
import q5.e_2;

public abstract class SyncServiceFactory implements e_2 {
    public static CurrentDeviceManager createService(Gson gson, Context context) {
        // The module's service is passed through d_2.c and cast to CurrentDeviceManager.
        return (CurrentDeviceManager) d_2.c(ServiceModule.module.createService(gson, context));
    }
}
