/*
 * Produces a UserDataHolder from the UserDataRepository using DataModule's provideUserDataHelper.
 */
package app.di;

import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.UserDataHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DatabaseUtilFactory implements Factory<UserDataHolder> {
  public static UserDataHolder createDatabaseUtil(UserDataRepository userDataRepository) {
    // A null holder from the provider throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserDataHelper(userDataRepository));
  }
}
