/*
 * Obtains the MuscleLoadSync from DataModule, given only the history operation executor that
 * MuscleLoadHistoryOperationExecutorFactory produces. A null result raises NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadHistoryOperationExecutor;
import fi.velvotro.polarflow.data.muscleload.sync.MuscleLoadSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MuscleLoadSyncFactory implements Factory {
  public static MuscleLoadSync provideMuscleLoadSync(
      MuscleLoadHistoryOperationExecutor historyOperationExecutor) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMuscleLoadSync(historyOperationExecutor));
  }
}
