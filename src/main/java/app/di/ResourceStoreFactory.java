/*
 * Exposes an androidx LocalBroadcastManager to the graph, named by its fully qualified type since
 * no import covers it.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for androidx.localbroadcastmanager.content.LocalBroadcastManager, built from a Context by AppServiceFactory.
 */
public abstract class ResourceStoreFactory implements Factory<androidx.localbroadcastmanager.content.LocalBroadcastManager> {
  /**
   * A null manager from createLocalBroadcastManager throws NullPointerException rather than
   * reaching the caller.
   */
  public static androidx.localbroadcastmanager.content.LocalBroadcastManager createResourceStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createLocalBroadcastManager(context));
  }
}
