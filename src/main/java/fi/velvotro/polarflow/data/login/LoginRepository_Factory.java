package fi.velvotro.polarflow.data.login;

import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.sync.SyncManager;
import fi.velvotro.polarflow.util.ImageLoader;

import devicescan.DeviceManager;

import recording.TrainingRecordingData;

import userdata.SyncPreferences;

import pc.a_2;

/**
 * Provider of LoginRepository that resolves all ten dependencies on every get() call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRepository_Factory implements a_2<LoginRepository> {
  private final a_2<LoginApi> apiProvider;

  private final a_2<ConsentRepository> consentRepositoryProvider;

  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<SyncManager> syncManagerProvider;

  private final a_2<w1.a_2> localBroadcastManagerProvider;

  private final a_2<DeviceManager> deviceManagerProvider;

  private final a_2<ImageLoader> imageLoaderProvider;

  private final a_2<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider;

  private final a_2<TrainingRecordingData> trainingRecordingDataProvider;

  private final a_2<SyncPreferences> syncPreferencesProvider;

  public LoginRepository_Factory(a_2<LoginApi> apiProvider,
      a_2<ConsentRepository> consentRepositoryProvider,
      a_2<UserRepository> userRepositoryProvider, a_2<SyncManager> syncManagerProvider,
      a_2<w1.a_2> localBroadcastManagerProvider,
      a_2<DeviceManager> deviceManagerProvider, a_2<ImageLoader> imageLoaderProvider,
      a_2<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider,
      a_2<TrainingRecordingData> trainingRecordingDataProvider,
      a_2<SyncPreferences> syncPreferencesProvider) {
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

  @Override
  public LoginRepository get() {
    // Calls get() on each provider every time, so each call builds a new LoginRepository unless a
    // provider caches its value.
    return newInstance(apiProvider.get(), consentRepositoryProvider.get(), userRepositoryProvider.get(), syncManagerProvider.get(), localBroadcastManagerProvider.get(), deviceManagerProvider.get(), imageLoaderProvider.get(), persistentCookieStoreProvider.get(), trainingRecordingDataProvider.get(), syncPreferencesProvider.get());
  }

  public static LoginRepository_Factory create(a_2<LoginApi> apiProvider,
      a_2<ConsentRepository> consentRepositoryProvider,
      a_2<UserRepository> userRepositoryProvider, a_2<SyncManager> syncManagerProvider,
      a_2<w1.a_2> localBroadcastManagerProvider,
      a_2<DeviceManager> deviceManagerProvider, a_2<ImageLoader> imageLoaderProvider,
      a_2<com.tsums.androidcookiejar.PersistentCookieStore> persistentCookieStoreProvider,
      a_2<TrainingRecordingData> trainingRecordingDataProvider,
      a_2<SyncPreferences> syncPreferencesProvider) {
    return new LoginRepository_Factory(apiProvider, consentRepositoryProvider, userRepositoryProvider, syncManagerProvider, localBroadcastManagerProvider, deviceManagerProvider, imageLoaderProvider, persistentCookieStoreProvider, trainingRecordingDataProvider, syncPreferencesProvider);
  }

  // The argument order here must match the LoginRepository constructor exactly, since several
  // parameters could be swapped without a type error.
  public static LoginRepository newInstance(LoginApi api, ConsentRepository consentRepository,
      UserRepository userRepository, SyncManager syncManager,
      w1.a_2 localBroadcastManager, DeviceManager deviceManager,
      ImageLoader imageLoader, com.tsums.androidcookiejar.PersistentCookieStore persistentCookieStore,
      TrainingRecordingData trainingRecordingData, SyncPreferences syncPreferences) {
    return new LoginRepository(api, consentRepository, userRepository, syncManager, localBroadcastManager, deviceManager, imageLoader, persistentCookieStore, trainingRecordingData, syncPreferences);
  }
}
