/*
 * Builds LoginRepository instances for javax.inject. The constructor only stores ten providers and
 * resolves none of them. Each get() call pulls one value from every provider and passes them to
 * newInstance, which always constructs a new LoginRepository. Whether the dependencies themselves
 * are shared depends on how each provider is scoped. The static create and newInstance methods
 * mirror the constructors, so code can build the factory from providers or build the repository
 * from ready values.
 */
package fi.velvotro.polarflow.data.login;

import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import app.image.ImageLoader;

import fi.velvotro.polarflow.core.device.DeviceManager;

import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingData;

import preferences.SyncPreferences;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRepository_Factory implements Provider<LoginRepository> {
  // Each provider is kept rather than resolved, so building a dependency is deferred until get()
  // runs.
  private final Provider<LoginApi> apiProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider;

  private final Provider<TrainingRecordingData> trainingRecordingDataProvider;

  private final Provider<SyncPreferences> syncPreferencesProvider;

  // Stores the providers as given, with no null checks; a null provider fails only at get().
  public LoginRepository_Factory(Provider<LoginApi> apiProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SyncManager> syncManagerProvider,
      Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider,
      Provider<TrainingRecordingData> trainingRecordingDataProvider,
      Provider<SyncPreferences> syncPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
    this.trainingRecordingDataProvider = trainingRecordingDataProvider;
    this.syncPreferencesProvider = syncPreferencesProvider;
  }

  // Calls the providers in constructor-parameter order, api first and sync preferences last. Any
  // exception a provider throws stops the build, and the later providers are then never called.
  @Override
  public LoginRepository get() {
    return newInstance(apiProvider.get(), consentRepositoryProvider.get(), userRepositoryProvider.get(), syncManagerProvider.get(), localBroadcastManagerProvider.get(), deviceManagerProvider.get(), imageLoaderProvider.get(), persistentCookieStoreProvider.get(), trainingRecordingDataProvider.get(), syncPreferencesProvider.get());
  }

  // Gives callers a static entry point equivalent to the constructor, with the same ten providers
  // in the same order.
  public static LoginRepository_Factory create(Provider<LoginApi> apiProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SyncManager> syncManagerProvider,
      Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider,
      Provider<TrainingRecordingData> trainingRecordingDataProvider,
      Provider<SyncPreferences> syncPreferencesProvider) {
    return new LoginRepository_Factory(apiProvider, consentRepositoryProvider, userRepositoryProvider, syncManagerProvider, localBroadcastManagerProvider, deviceManagerProvider, imageLoaderProvider, persistentCookieStoreProvider, trainingRecordingDataProvider, syncPreferencesProvider);
  }

  // Passes each value straight to the LoginRepository constructor in the same order. All ten
  // parameter types are distinct, so a swapped argument fails to compile.
  public static LoginRepository newInstance(LoginApi api, ConsentRepository consentRepository,
      UserRepository userRepository, SyncManager syncManager,
      androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager, DeviceManager deviceManager,
      ImageLoader imageLoader, com.tsums.androidcookiejar.PersistentCookieStore persistentCookieStore,
      TrainingRecordingData trainingRecordingData, SyncPreferences syncPreferences) {
    return new LoginRepository(api, consentRepository, userRepository, syncManager, localBroadcastManager, deviceManager, imageLoader, persistentCookieStore, trainingRecordingData, syncPreferences);
  }
}
