package app.di;

import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.UserDataHolder;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for UserDataHolder, built over the given UserDataRepository.
 */
public abstract class DatabaseUtilFactory implements Factory<UserDataHolder> {
  public static UserDataHolder createDatabaseUtil(UserDataRepository userDataRepository) {
    return Preconditions.c(DataModule.INSTANCE.provideUserDataHelper(userDataRepository));
  }
}
