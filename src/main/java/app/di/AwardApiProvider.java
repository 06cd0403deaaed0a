package app.di;

import fi.velvotro.polarflow.data.awards.AwardApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Builds the award API from the shared Retrofit instance.
 */
public abstract class AwardApiProvider implements e_2 {
  public static AwardApi provideAwardApi(Retrofit retrofit) {
    return (AwardApi) d_2.c(
        ApiServiceFactory.INSTANCE.createAwardApi(retrofit));
  }
}
