/*
 * Produces a LocaleHolder from an Android Context via AppServiceFactory's createFactory.
 */
package app.di;

import android.content.Context;
import timeutil.LocaleHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConnectionSourceFactory implements Factory<LocaleHolder> {
  public static LocaleHolder createConnectionSource(Context context) {
    // A null LocaleHolder throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createFactory(context));
  }
}
