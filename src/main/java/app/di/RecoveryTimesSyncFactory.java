/*
 * Produces a RecoveryTimesSync from a RecoveryTimesHistoryOperationExecutor, its single input, via
 * DataModule's provideRecoveryTimesSync.
 */
package app.di;

import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesHistoryOperationExecutor;
import fi.velvotro.polarflow.data.recoverytimes.sync.RecoveryTimesSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RecoveryTimesSyncFactory implements Factory<RecoveryTimesSync> {
  /**
   * The executor is forwarded unchanged; a null sync throws NullPointerException rather than being
   * returned.
   */
  public static RecoveryTimesSync createRecoveryTimesSync(
      RecoveryTimesHistoryOperationExecutor recoveryTimesHistoryOperationExecutor) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideRecoveryTimesSync(recoveryTimesHistoryOperationExecutor));
  }
}
