package app.di;

import android.content.Context;
import app.repository.LocalStore;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for LocalStore, built from an Android Context.
 */
public abstract class ContextServiceFactory implements Factory<LocalStore> {
  public static LocalStore createContextService(Context context) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createLocalStore(context));
  }
}
