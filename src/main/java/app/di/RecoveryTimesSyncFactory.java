package app.di;

import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesHistoryOperationExecutor;
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesSync;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for RecoveryTimesSync, which depends only on the history operation executor.
 */
public abstract class RecoveryTimesSyncFactory implements Factory<RecoveryTimesSync> {
  public static RecoveryTimesSync createRecoveryTimesSync(
      RecoveryTimesHistoryOperationExecutor recoveryTimesHistoryOperationExecutor) {
    // The executor can come from RecoveryTimesHistoryExecutorFactory.
    return Preconditions.c(DataModule.INSTANCE.provideRecoveryTimesSync(recoveryTimesHistoryOperationExecutor));
  }
}
