/*
 * Creates the DailyTrainingLoadAndRecoveryApi from Retrofit via ApiServiceFactory.INSTANCE. It
 * returns the type DailyTrainingLoadExecutorProvider takes, and a null result throws.
 */
package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class DailyTrainingLoadApiProvider implements Factory {
  public static DailyTrainingLoadAndRecoveryApi provideDailyTrainingLoadApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createDailyTrainingLoadAndRecoveryApi(retrofit));
  }
}
