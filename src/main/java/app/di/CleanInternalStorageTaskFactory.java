package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;

/**
 * Factory for CleanInternalStorageStartUpTask; it takes no dependencies.
 */
public abstract class CleanInternalStorageTaskFactory implements Factory<CleanInternalStorageStartUpTask> {
  public static CleanInternalStorageStartUpTask createCleanInternalStorageStartUpTask() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCleanInternalStorageStartUpTask());
  }
}
