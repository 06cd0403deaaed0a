/*
 * Wraps a DailyTrainingLoadAndRecoveryExecutor into a DailyTrainingLoadAndRecoverySync via
 * DataModule.INSTANCE. This is the last step of the api, executor, sync chain built by the daily
 * training load providers, and a null sync throws.
 */
package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoveryExecutor;
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoverySync;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DailyTrainingLoadSyncProvider implements Factory {
  public static DailyTrainingLoadAndRecoverySync provideDailyTrainingLoadSync(
      DailyTrainingLoadAndRecoveryExecutor dailyTrainingLoadAndRecoveryExecutor) {
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideDailyTrainingLoadAndRecoverySync(
            dailyTrainingLoadAndRecoveryExecutor));
  }
}
