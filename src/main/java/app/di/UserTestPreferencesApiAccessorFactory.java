/*
 * Builds the UserTestPreferencesApiAccessor from the user test preferences API and the
 * current-user provider, delegating to DataModule.
 */
package app.di;

import fi.velvotro.polarflow.data.testpreferences.UserTestPreferencesApi;
import fi.velvotro.polarflow.data.testpreferences.sync.UserTestPreferencesApiAccessor;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserTestPreferencesApiAccessorFactory implements Factory<UserTestPreferencesApiAccessor> {
  /**
   * The API goes first and the current-user provider second, as received; a null accessor throws
   * NullPointerException rather than being returned.
   */
  public static UserTestPreferencesApiAccessor createUserTestPreferencesApiAccessor(
      UserTestPreferencesApi userTestPreferencesApi, CurrentUserProvider currentUserProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserTestPreferencesApiAccessor(userTestPreferencesApi, currentUserProvider));
  }
}
