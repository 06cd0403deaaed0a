package app.di;

import fi.velvotro.polarflow.data.update.task.EmptyUsersCleanStartUpTask;
import q5.d_2;
import q5.e_2;

/**
 * Provides the startup task for empty users from DataModule; it takes no inputs.
 */
public abstract class EmptyUsersCleanStartUpTaskProvider implements e_2 {
  public static EmptyUsersCleanStartUpTask provideEmptyUsersCleanStartUpTask() {
    return (EmptyUsersCleanStartUpTask) d_2.c(
        DataModule.INSTANCE.provideEmptyUsersCleanStartUpTask());
  }
}
