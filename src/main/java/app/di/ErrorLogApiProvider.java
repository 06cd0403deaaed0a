package app.di;

import fi.velvotro.polarflow.data.errorlog.ErrorLogApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the error log API from the given Retrofit.
 */
public abstract class ErrorLogApiProvider implements e_2 {
  public static ErrorLogApi provideErrorLogApi(Retrofit retrofit) {
    return (ErrorLogApi) d_2.c(
        ApiServiceFactory.INSTANCE.createErrorLogApi(retrofit));
  }
}
