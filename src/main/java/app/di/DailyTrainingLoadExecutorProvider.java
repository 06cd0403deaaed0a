package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.DailyTrainingLoadAndRecoveryApi;
import fi.velvotro.polarflow.data.dailytrainingload.device.DailyTrainingLoadAndRecoveryDev;
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoveryExecutor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import q5.d_2;
import q5.e_2;

/**
 * Static provider that delegates to DataModule. The argument order is passed through unchanged, so
 * the api, dev, device dao and current user provider reach the executor in that order.
 */
public abstract class DailyTrainingLoadExecutorProvider implements e_2 {
  public static DailyTrainingLoadAndRecoveryExecutor provideDailyTrainingLoadExecutor(
      DailyTrainingLoadAndRecoveryApi dailyTrainingLoadAndRecoveryApi,
      DailyTrainingLoadAndRecoveryDev dailyTrainingLoadAndRecoveryDev, DeviceDao deviceDao,
      CurrentUserProvider currentUserProvider) {
    return (DailyTrainingLoadAndRecoveryExecutor) d_2.c(
        DataModule.INSTANCE.provideDailyTrainingLoadAndRecoveryExecutor(dailyTrainingLoadAndRecoveryApi,
            dailyTrainingLoadAndRecoveryDev, deviceDao, currentUserProvider));
  }
}
