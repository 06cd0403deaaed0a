/*
 * Dagger factory for UserDataUpdateSync that joins the update API, the current user provider and
 * Analytics through the constructor.
 */
package fi.velvotro.polarflow.data.userdataupdate;

import dagger.internal.Factory;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

public final class UserDataUpdateSync_Factory implements Factory<UserDataUpdateSync> {
  private final Provider<UserDataUpdateApi> apiProvider;

  private final Provider<CurrentUserProvider> userProvider;

  private final Provider<Analytics> analyticsProvider;

  public UserDataUpdateSync_Factory(Provider<UserDataUpdateApi> apiProvider,
      Provider<CurrentUserProvider> userProvider, Provider<Analytics> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UserDataUpdateSync get() {
    // All three providers are resolved on every get(), so each call produces a new
    // UserDataUpdateSync.
    return newInstance(apiProvider.get(), userProvider.get(), analyticsProvider.get());
  }

  public static UserDataUpdateSync_Factory create(Provider<UserDataUpdateApi> apiProvider,
      Provider<CurrentUserProvider> userProvider, Provider<Analytics> analyticsProvider) {
    // Only stores the providers. None of them is called until get().
    return new UserDataUpdateSync_Factory(apiProvider, userProvider, analyticsProvider);
  }

  /**
   * Static constructor wrapper with no null check. It can be called directly with ready-made
   * dependencies.
   */
  public static UserDataUpdateSync newInstance(UserDataUpdateApi api, CurrentUserProvider user,
      Analytics analytics) {
    return new UserDataUpdateSync(api, user, analytics);
  }
}
