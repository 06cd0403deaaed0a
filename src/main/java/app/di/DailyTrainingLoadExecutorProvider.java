/*
 * Combines the daily training load API, the DailyTrainingLoadAndRecoveryDev, the device dao and
 * the current user provider into a DailyTrainingLoadAndRecoveryExecutor through
 * DataModule.INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi;
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev;
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoveryExecutor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DailyTrainingLoadExecutorProvider implements Factory {
  public static DailyTrainingLoadAndRecoveryExecutor provideDailyTrainingLoadExecutor(
      DailyTrainingLoadAndRecoveryApi dailyTrainingLoadAndRecoveryApi,
      DailyTrainingLoadAndRecoveryDev dailyTrainingLoadAndRecoveryDev, DeviceDao deviceDao,
      CurrentUserProvider currentUserProvider) {
    // Sits in the middle of the chain: it takes the API type DailyTrainingLoadApiProvider returns
    // and yields the executor type DailyTrainingLoadSyncProvider needs. A null executor throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideDailyTrainingLoadAndRecoveryExecutor(dailyTrainingLoadAndRecoveryApi,
            dailyTrainingLoadAndRecoveryDev, deviceDao, currentUserProvider));
  }
}
