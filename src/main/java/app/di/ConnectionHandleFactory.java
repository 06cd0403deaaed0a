package app.di;

import timeutil.DateFormatter;
import timeutil.LocaleHolder;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for DateFormatter, built from a LocaleHolder such as the one from
 * ConnectionSourceFactory.
 */
public abstract class ConnectionHandleFactory implements Factory<DateFormatter> {
  public static DateFormatter createConnectionHandle(LocaleHolder localeHolder) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createFromFactory(localeHolder));
  }
}
