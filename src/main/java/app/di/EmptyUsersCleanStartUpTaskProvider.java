/*
 * Obtains the EmptyUsersCleanStartUpTask from DataModule.INSTANCE with no inputs, throwing
 * NullPointerException if the module returns null instead of a task.
 */
package app.di;

import fi.velvotro.polarflow.data.update.task.EmptyUsersCleanStartUpTask;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class EmptyUsersCleanStartUpTaskProvider implements Factory {
  public static EmptyUsersCleanStartUpTask provideEmptyUsersCleanStartUpTask() {
    return Preconditions.checkNotNullFromProvides(
        DataModule.INSTANCE.provideEmptyUsersCleanStartUpTask());
  }
}
