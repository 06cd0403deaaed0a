/*
 * Builds the AwardApi from a Retrofit instance through ApiServiceFactory.INSTANCE, throwing a
 * NullPointerException instead of returning null.
 */
package app.di;

import fi.velvotro.polarflow.data.awards.AwardApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class AwardApiProvider implements Factory {
  public static AwardApi provideAwardApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createAwardApi(retrofit));
  }
}
