package app.di;

import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoveryExecutor;
import fi.velvotro.polarflow.data.dailytrainingload.sync.DailyTrainingLoadAndRecoverySync;
import q5.d_2;
import q5.e_2;

/**
 * Wraps an already-built executor into the daily training load sync. The executor is supplied by
 * the caller, not created here.
 */
public abstract class DailyTrainingLoadSyncProvider implements e_2 {
  public static DailyTrainingLoadAndRecoverySync provideDailyTrainingLoadSync(
      DailyTrainingLoadAndRecoveryExecutor dailyTrainingLoadAndRecoveryExecutor) {
    return (DailyTrainingLoadAndRecoverySync) d_2.c(
        DataModule.INSTANCE.provideDailyTrainingLoadAndRecoverySync(
            dailyTrainingLoadAndRecoveryExecutor));
  }
}
