package app.di;

import android.content.Context;
import fi.velvotro.polarflow.core.sync.SyncTaskFactory;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for SyncTaskFactory; the provider called is createDeviceSyncPrefs.
 */
public abstract class AppComponentFactory implements Factory<SyncTaskFactory> {
  public static SyncTaskFactory createAppComponent(Context context) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createDeviceSyncPrefs(context));
  }
}
