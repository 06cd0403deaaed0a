package app.di;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the nightly recharge API from the shared Retrofit instance.
 */
public abstract class NightlyRechargeApiProvider implements e_2 {
  public static NightlyRechargeApi provideNightlyRechargeApi(Retrofit retrofit) {
    return (NightlyRechargeApi) d_2.c(
        ApiServiceFactory.INSTANCE.createNightlyRechargeApi(retrofit));
  }
}
