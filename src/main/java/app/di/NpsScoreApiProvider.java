package app.di;

import fi.velvotro.polarflow.data.nps.NpsScoreApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the NPS score API from the given Retrofit.
 */
public abstract class NpsScoreApiProvider implements e_2 {
  public static NpsScoreApi provideNpsScoreApi(Retrofit retrofit) {
    return (NpsScoreApi) d_2.c(
        ApiServiceFactory.INSTANCE.createNpsScoreApi(retrofit));
  }
}
