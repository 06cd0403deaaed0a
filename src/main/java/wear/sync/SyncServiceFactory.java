package wear.sync;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SyncServiceFactory implements Factory {
    public static RemoteSyncLogStore createService(Gson gson, Context context) {
        // The module's service is passed through checkNotNullFromProvides and cast to RemoteSyncLogStore.
        return (RemoteSyncLogStore) Preconditions.checkNotNullFromProvides(DeviceSyncModule.INSTANCE.provideRemoteSyncLogStore(gson, context));
    }
}
