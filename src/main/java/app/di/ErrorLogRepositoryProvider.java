package app.di;

import fi.velvotro.polarflow.data.errorlog.ErrorLogApi;
import fi.velvotro.polarflow.data.errorlog.ErrorLogRepository;
import q5.d_2;
import q5.e_2;

/**
 * Builds the error log repository around the API provided by ErrorLogApiProvider.
 */
public abstract class ErrorLogRepositoryProvider implements e_2 {
  public static ErrorLogRepository provideErrorLogRepository(ErrorLogApi errorLogApi) {
    return (ErrorLogRepository) d_2.c(
        DataModule.INSTANCE.provideErrorLogRepository(errorLogApi));
  }
}
