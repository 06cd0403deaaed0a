package app.di;

import android.content.Context;
import fi.velvotro.polarflow.data.update.UpdateManager;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for UpdateManager, built from an Android Context.
 */
public abstract class UpdateManagerFactory implements Factory<UpdateManager> {
  public static UpdateManager createUpdateManager(Context context) {
    return Preconditions.c(DataModule.INSTANCE.provideUpdateManager(context));
  }
}
