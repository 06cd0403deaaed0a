/*
 * Turns a UserProfileRepository into a UserDataSource through
 * AppServiceFactory.INSTANCE.createUserProfileMediator, raising NullPointerException if the
 * factory returns null.
 */
package app.di;

import app.repository.UserDataSource;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class UserProfileProvider implements Factory {
  public static UserDataSource provideUserProfile(UserProfileRepository userProfileRepository) {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createUserProfileMediator(userProfileRepository));
  }
}
