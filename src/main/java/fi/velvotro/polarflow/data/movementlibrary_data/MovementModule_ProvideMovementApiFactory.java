/*
 * Supplies a MovementApi to dependency injection. Each get call pulls a Retrofit instance from its
 * provider and hands it to MovementModule, and the call fails if the module returns null.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class MovementModule_ProvideMovementApiFactory implements Factory<MovementApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MovementModule_ProvideMovementApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovementApi get() {
    return provideMovementApi(retrofitProvider.get());
  }

  public static MovementModule_ProvideMovementApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MovementModule_ProvideMovementApiFactory(retrofitProvider);
  }

  public static MovementApi provideMovementApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null MovementApi.
    return Preconditions.checkNotNullFromProvides(MovementModule.INSTANCE.provideMovementApi(retrofit));
  }
}
