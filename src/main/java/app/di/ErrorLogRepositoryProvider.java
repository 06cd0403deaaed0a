/*
 * Wraps an ErrorLogApi, the type ErrorLogApiProvider returns, into an ErrorLogRepository through
 * DataModule.INSTANCE, and throws NullPointerException if the module yields null.
 */
package app.di;

import fi.velvotro.polarflow.data.errorlog.ErrorLogApi;
import fi.velvotro.polarflow.data.errorlog.ErrorLogRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ErrorLogRepositoryProvider implements Factory {
  public static ErrorLogRepository provideErrorLogRepository(ErrorLogApi errorLogApi) {
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideErrorLogRepository(errorLogApi));
  }
}
