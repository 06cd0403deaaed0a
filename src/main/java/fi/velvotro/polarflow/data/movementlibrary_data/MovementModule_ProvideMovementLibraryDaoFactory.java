/*
 * Builds the MovementDao for injection. Each get resolves a Room movement DAO and the current-user
 * provider, MovementModule combines them into the MovementDao, and a null result is rejected.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovementModule_ProvideMovementLibraryDaoFactory implements Factory<MovementDao> {
  private final Provider<MovementRoomDao> roomDaoProvider;

  private final Provider<CurrentUserProvider> userProvider;

  public MovementModule_ProvideMovementLibraryDaoFactory(Provider<MovementRoomDao> roomDaoProvider,
      Provider<CurrentUserProvider> userProvider) {
    this.roomDaoProvider = roomDaoProvider;
    this.userProvider = userProvider;
  }

  @Override
  public MovementDao get() {
    // Both providers are resolved on every call, so whether instances are shared depends on how
    // those providers are scoped, not on this factory.
    return provideMovementLibraryDao(roomDaoProvider.get(), userProvider.get());
  }

  public static MovementModule_ProvideMovementLibraryDaoFactory create(
      Provider<MovementRoomDao> roomDaoProvider, Provider<CurrentUserProvider> userProvider) {
    return new MovementModule_ProvideMovementLibraryDaoFactory(roomDaoProvider, userProvider);
  }

  public static MovementDao provideMovementLibraryDao(MovementRoomDao roomDao,
      CurrentUserProvider currentUser) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(MovementModule.INSTANCE.provideMovementLibraryDao(roomDao, currentUser));
  }
}
