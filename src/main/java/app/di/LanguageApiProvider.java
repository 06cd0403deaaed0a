package app.di;

import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi;
import q5.d_2;
import q5.e_2;
import retrofit2.Retrofit;

/**
 * Creates the language API from the shared Retrofit.
 */
public abstract class LanguageApiProvider implements e_2 {
  public static LanguageApi provideLanguageApi(Retrofit retrofit) {
    return (LanguageApi) d_2.c(
        ApiServiceFactory.INSTANCE.createLanguageApi(retrofit));
  }
}
