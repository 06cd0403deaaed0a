/*
 * Builds a MovementRepository for injection by fetching a MovementDao from its provider on each
 * get and passing it to MovementModule.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovementModule_ProvideMovementRepositoryFactory implements Factory<MovementRepository> {
  private final Provider<MovementDao> daoProvider;

  public MovementModule_ProvideMovementRepositoryFactory(Provider<MovementDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public MovementRepository get() {
    // The static provideMovementRepository lets callers that already hold a DAO build the
    // repository without a provider.
    return provideMovementRepository(daoProvider.get());
  }

  public static MovementModule_ProvideMovementRepositoryFactory create(
      Provider<MovementDao> daoProvider) {
    return new MovementModule_ProvideMovementRepositoryFactory(daoProvider);
  }

  public static MovementRepository provideMovementRepository(MovementDao dao) {
    // Throws NullPointerException if the module returns null, so the injected repository is never
    // null.
    return Preconditions.checkNotNullFromProvides(MovementModule.INSTANCE.provideMovementRepository(dao));
  }
}
