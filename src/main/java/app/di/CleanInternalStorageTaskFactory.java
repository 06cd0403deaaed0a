package app.di;

import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for CleanInternalStorageStartUpTask; it takes no dependencies.
 */
public abstract class CleanInternalStorageTaskFactory implements Factory<CleanInternalStorageStartUpTask> {
  public static CleanInternalStorageStartUpTask createCleanInternalStorageStartUpTask() {
    return Preconditions.c(DataModule.INSTANCE.provideCleanInternalStorageStartUpTask());
  }
}
