/*
 * Builds the UpdateManager from an Android Context via DataModule's provideUpdateManager.
 */
package app.di;

import android.content.Context;
import fi.velvotro.polarflow.data.update.UpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UpdateManagerFactory implements Factory<UpdateManager> {
  public static UpdateManager createUpdateManager(Context context) {
    // A null UpdateManager throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUpdateManager(context));
  }
}
