/*
 * Produces the LocalStore that AppServiceFactory's createLocalStore builds from a Context.
 */
package app.di;

import android.content.Context;
import app.repository.LocalStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextServiceFactory implements Factory<LocalStore> {
  public static LocalStore createContextService(Context context) {
    // A null store throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createLocalStore(context));
  }
}
