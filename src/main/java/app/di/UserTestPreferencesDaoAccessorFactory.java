/*
 * Builds the UserTestPreferencesDaoAccessor from the user test preferences DAO and the
 * current-user provider, delegating to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesDao;
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesDaoAccessor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserTestPreferencesDaoAccessorFactory implements Factory<UserTestPreferencesDaoAccessor> {
  /**
   * The same CurrentUserProvider type also feeds the API accessor; here it follows the DAO, and a
   * null accessor throws NullPointerException.
   */
  public static UserTestPreferencesDaoAccessor createUserTestPreferencesDaoAccessor(
      UserTestPreferencesDao userTestPreferencesDao, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserTestPreferencesDaoAccessor(userTestPreferencesDao, currentUserProvider));
  }
}
