package app.di;

import app.repository.UserDataSource;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;
import q5.d_2;
import q5.e_2;

/**
 * Exposes the user profile repository as a UserDataSource through the profile mediator.
 */
public abstract class UserProfileProvider implements e_2 {
  public static UserDataSource provideUserProfile(UserProfileRepository userProfileRepository) {
    return (UserDataSource) d_2.c(
        AppServiceFactory.INSTANCE.createUserProfileMediator(userProfileRepository));
  }
}
