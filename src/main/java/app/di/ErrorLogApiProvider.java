/*
 * Creates the ErrorLogApi from Retrofit through ApiServiceFactory.INSTANCE.
 * ErrorLogRepositoryProvider takes this type, and a null result throws.
 */
package app.di;

import fi.velvotro.polarflow.data.errorlog.ErrorLogApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class ErrorLogApiProvider implements Factory {
  public static ErrorLogApi provideErrorLogApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createErrorLogApi(retrofit));
  }
}
