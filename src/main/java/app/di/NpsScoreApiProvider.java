/*
 * Builds the NpsScoreApi from Retrofit via ApiServiceFactory.INSTANCE, throwing
 * NullPointerException if no instance comes back.
 */
package app.di;

import fi.velvotro.polarflow.data.nps.NpsScoreApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class NpsScoreApiProvider implements Factory {
  public static NpsScoreApi provideNpsScoreApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createNpsScoreApi(retrofit));
  }
}
