/*
 * Assembles a MovementSync for injection from three dependencies: the API, the DAO and the
 * current-user provider. Each get fetches them fresh from their providers and passes them in that
 * order to MovementModule.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import fi.velvotro.polarflow.data.movementlibrary_data.sync.MovementSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovementModule_ProvideMovementSyncFactory implements Factory<MovementSync> {
  private final Provider<MovementApi> apiProvider;

  private final Provider<MovementDao> daoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public MovementModule_ProvideMovementSyncFactory(Provider<MovementApi> apiProvider,
      Provider<MovementDao> daoProvider, Provider<CurrentUserProvider> userProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public MovementSync get() {
    // The argument order must match provideMovementSync, which takes the api, then the dao, then
    // the current user; the providers are read in that same order.
    return provideMovementSync(apiProvider.get(), daoProvider.get(), userProvider.get());
  }

  public static MovementModule_ProvideMovementSyncFactory create(Provider<MovementApi> apiProvider,
      Provider<MovementDao> daoProvider, Provider<CurrentUserProvider> userProvider) {
    return new MovementModule_ProvideMovementSyncFactory(apiProvider, daoProvider, userProvider);
  }

  public static MovementSync provideMovementSync(MovementApi api, MovementDao dao,
      CurrentUserProvider currentUser) {
    // A null MovementSync from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MovementModule.INSTANCE.provideMovementSync(api, dao, currentUser));
  }
}
