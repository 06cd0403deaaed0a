package app.di;

import android.content.Context;
import timeutil.LocaleHolder;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for LocaleHolder, built from an Android Context.
 */
public abstract class ConnectionSourceFactory implements Factory<LocaleHolder> {
  public static LocaleHolder createConnectionSource(Context context) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createFactory(context));
  }
}
