/*
 * Turns a Retrofit instance into an AssistedGpsApi through ApiServiceFactory's shared INSTANCE.
 */
package app.di;

import fi.velvotro.polarflow.data.gps.AssistedGpsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class AssistedGpsApiFactory implements Factory<AssistedGpsApi> {
  public static AssistedGpsApi createAssistedGpsApi(Retrofit retrofit) {
    // The Retrofit is passed through unchanged; a null result throws NullPointerException rather
    // than being returned.
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createAssistedGpsApi(retrofit));
  }
}
