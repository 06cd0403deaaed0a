/*
 * Creates the NightlyRechargeApi by passing Retrofit to ApiServiceFactory.INSTANCE, and a null api
 * fails immediately with NullPointerException.
 */
package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class NightlyRechargeApiProvider implements Factory {
  public static NightlyRechargeApi provideNightlyRechargeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createNightlyRechargeApi(retrofit));
  }
}
