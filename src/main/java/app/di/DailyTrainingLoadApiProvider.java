package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the daily training load and recovery API from the given Retrofit.
 */
public abstract class DailyTrainingLoadApiProvider implements e_2 {
  public static DailyTrainingLoadAndRecoveryApi provideDailyTrainingLoadApi(Retrofit retrofit) {
    return (DailyTrainingLoadAndRecoveryApi) d_2.c(
        ApiServiceFactory.INSTANCE.createDailyTrainingLoadAndRecoveryApi(retrofit));
  }
}
