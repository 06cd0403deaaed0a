/*
 * Builds the LanguageRepository through DataModule from the language API, the current user
 * provider, a Gson instance and the DeviceRepository.
 */
package app.di;

import com.google.gson.Gson;

import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageApi;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LanguageRepositoryFactory implements Factory {
  /**
   * Gson arrives as a parameter rather than being created here, so the instance bound elsewhere is
   * the one forwarded. A null result throws NullPointerException.
   */
  public static LanguageRepository provideLanguageRepository(LanguageApi languageApi,
      CurrentUserProvider currentUserProvider, Gson gson, DeviceRepository deviceRepository) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLanguageRepository(languageApi, currentUserProvider, gson, deviceRepository));
  }
}
