package app.di;

import android.content.Context;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for androidx.localbroadcastmanager.content.LocalBroadcastManager, built from a Context by AppServiceFactory.
 */
public abstract class ResourceStoreFactory implements Factory<androidx.localbroadcastmanager.content.LocalBroadcastManager> {
  public static androidx.localbroadcastmanager.content.LocalBroadcastManager createResourceStore(Context context) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createLocalBroadcastManager(context));
  }
}
