package app.di;

import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the orthostatic test API from the given Retrofit.
 */
public abstract class OrthostaticTestApiProvider implements e_2 {
  public static OrthostaticTestApi provideOrthostaticTestApi(Retrofit retrofit) {
    return (OrthostaticTestApi) d_2.c(
        ApiServiceFactory.INSTANCE.createOrthostaticTestApi(retrofit));
  }
}
