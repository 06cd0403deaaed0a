/*
 * Gets the LanguageApi from ApiServiceFactory.INSTANCE using the given Retrofit, and throws
 * NullPointerException instead of returning null.
 */
package app.di;

import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public abstract class LanguageApiProvider implements Factory {
  public static LanguageApi provideLanguageApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        ApiServiceFactory.INSTANCE.createLanguageApi(retrofit));
  }
}
