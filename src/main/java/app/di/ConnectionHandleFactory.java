/*
 * Produces a DateFormatter from a LocaleHolder via AppServiceFactory's createFromFactory.
 */
package app.di;

import timeutil.DateFormatter;
import timeutil.LocaleHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConnectionHandleFactory implements Factory<DateFormatter> {
  public static DateFormatter createConnectionHandle(LocaleHolder localeHolder) {
    // A null formatter throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createFromFactory(localeHolder));
  }
}
