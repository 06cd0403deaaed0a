package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;

/**
 * Factory for SyncTaskFactory; the provider called is createDeviceSyncPrefs.
 */
public abstract class AppComponentFactory implements Factory<SyncTaskFactory> {
  public static SyncTaskFactory createAppComponent(Context context) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createDeviceSyncPrefs(context));
  }
}
