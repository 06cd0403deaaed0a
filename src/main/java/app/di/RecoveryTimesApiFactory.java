/*
 * Creates the RecoveryTimesApi from the given Retrofit instance through ApiServiceFactory. A null
 * result raises NullPointerException rather than being injected.
 */
package app.di;

import fi.velvotro.polarflow.data.recoverytimes.RecoveryTimesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public abstract class RecoveryTimesApiFactory implements Factory {
  public static RecoveryTimesApi provideRecoveryTimesApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.INSTANCE.createRecoveryTimesApi(retrofit));
  }
}
