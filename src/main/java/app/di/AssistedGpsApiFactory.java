package app.di;

import fi.velvotro.polarflow.data.gps.AssistedGpsApi;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for AssistedGpsApi, created from the shared Retrofit instance.
 */
public abstract class AssistedGpsApiFactory implements Factory<AssistedGpsApi> {
  public static AssistedGpsApi createAssistedGpsApi(Retrofit retrofit) {
    return Preconditions.c(ApiServiceFactory.INSTANCE.createAssistedGpsApi(retrofit));
  }
}
