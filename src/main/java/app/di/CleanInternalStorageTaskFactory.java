/*
 * Supplies the CleanInternalStorageStartUpTask that DataModule builds, taking no inputs.
 */
package app.di;

import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CleanInternalStorageTaskFactory implements Factory<CleanInternalStorageStartUpTask> {
  /**
   * Each call asks provideCleanInternalStorageStartUpTask again; a null result throws
   * NullPointerException rather than being returned.
   */
  public static CleanInternalStorageStartUpTask createCleanInternalStorageStartUpTask() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCleanInternalStorageStartUpTask());
  }
}
