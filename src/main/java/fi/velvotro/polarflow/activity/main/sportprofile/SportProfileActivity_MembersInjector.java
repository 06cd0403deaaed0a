/*
 * Fills the dependencies of a SportProfileActivity from seventeen Dagger providers. The
 * constructor or the static create factory only stores the providers. injectMembers then calls get
 * on each provider once and hands every result to the activity. The first fourteen go through the
 * shared ActivityMemberInjector setters, and the last three go through this class's own static
 * inject methods, which assign the activity's fields directly. No provider is resolved when the
 * injector is built, only when injectMembers runs, so each injection of an activity draws from the
 * providers again.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import dagger.MembersInjector;

import fi.velvotro.polarflow.activity.ActivityMemberInjector;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

import javax.inject.Provider;
import preferences.PermissionSharedPreferences;

/**
 * Holds providers rather than resolved objects, so one injector instance can serve several
 * activities, and every injectMembers call pulls its values anew.
 */
public final class SportProfileActivity_MembersInjector implements MembersInjector<SportProfileActivity> {
  private final Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider;

  private final Provider<SportProfileRepository> mSportProfileRepositoryProvider;

  /**
   * A separate CurrentDeviceProvider source from mCurrentDeviceProvider: that one goes through
   * ActivityMemberInjector.setDeviceProvider, and this one fills the activity's
   * currentDeviceProvider field. Both have the same type, so type checks cannot catch the two
   * being swapped in an argument list; their positions must stay as they are.
   */
  private final Provider<CurrentDeviceProvider> mCurrentDeviceProvider2;

  /**
   * Only stores the providers and calls no get, so building the injector does no dependency work.
   * Arguments are positional, and create forwards them in exactly this order; the two
   * CurrentDeviceProvider providers are told apart only by position.
   */
  public SportProfileActivity_MembersInjector(
      Provider<FusedLocationProvider> mLocationProvider,
      Provider<RemoteSyncManager> mRemoteSyncManagerProvider,
      Provider<DeviceRepository> mDeviceRepositoryProvider,
      Provider<DevicesJavaAdapter> mDevicesJavaAdapterProvider,
      Provider<InAppNotificationController> mNotificationSpaceProvider,
      Provider<FirebaseImageLoader> firebaseImageLoaderProvider,
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<TrainingRecordingPreferences> mTrainingRecordingPreferencesProvider,
      Provider<FirmwareUpdateInfoBroadcaster> mFirmwareUpdateInfoBroadcasterProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider,
      Provider<HealthConnectRepository> mHealthConnectRepositoryProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<SnackbarFactoryImpl> mSnackbarUtilsProvider,
      Provider<PermissionSharedPreferences> mPermissionSharedPreferencesProvider,
      Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider,
      Provider<SportProfileRepository> mSportProfileRepositoryProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider2) {
    this.mLocationProvider = mLocationProvider;
    this.mRemoteSyncManagerProvider = mRemoteSyncManagerProvider;
    this.mDeviceRepositoryProvider = mDeviceRepositoryProvider;
    this.mDevicesJavaAdapterProvider = mDevicesJavaAdapterProvider;
    this.mNotificationSpaceProvider = mNotificationSpaceProvider;
    this.firebaseImageLoaderProvider = firebaseImageLoaderProvider;
    this.mDeviceManagerProvider = mDeviceManagerProvider;
    this.mTrainingRecordingPreferencesProvider = mTrainingRecordingPreferencesProvider;
    this.mFirmwareUpdateInfoBroadcasterProvider = mFirmwareUpdateInfoBroadcasterProvider;
    this.mCurrentDeviceProvider = mCurrentDeviceProvider;
    this.mHealthConnectRepositoryProvider = mHealthConnectRepositoryProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mSnackbarUtilsProvider = mSnackbarUtilsProvider;
    this.mPermissionSharedPreferencesProvider = mPermissionSharedPreferencesProvider;
    this.mSportCoroutineAdapterProvider = mSportCoroutineAdapterProvider;
    this.mSportProfileRepositoryProvider = mSportProfileRepositoryProvider;
    this.mCurrentDeviceProvider2 = mCurrentDeviceProvider2;
  }

  private final Provider<FusedLocationProvider> mLocationProvider;

  private final Provider<RemoteSyncManager> mRemoteSyncManagerProvider;

  private final Provider<DeviceRepository> mDeviceRepositoryProvider;

  private final Provider<DevicesJavaAdapter> mDevicesJavaAdapterProvider;

  private final Provider<InAppNotificationController> mNotificationSpaceProvider;

  private final Provider<FirebaseImageLoader> firebaseImageLoaderProvider;

  private final Provider<DeviceManager> mDeviceManagerProvider;

  private final Provider<TrainingRecordingPreferences> mTrainingRecordingPreferencesProvider;

  private final Provider<FirmwareUpdateInfoBroadcaster> mFirmwareUpdateInfoBroadcasterProvider;

  private final Provider<CurrentDeviceProvider> mCurrentDeviceProvider;

  private final Provider<HealthConnectRepository> mHealthConnectRepositoryProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<SnackbarFactoryImpl> mSnackbarUtilsProvider;

  private final Provider<PermissionSharedPreferences> mPermissionSharedPreferencesProvider;

  /**
   * Static factory with the same seventeen parameters in the same order as the constructor; it
   * returns the injector typed as Dagger's MembersInjector interface, so callers need not name
   * this class.
   */
  public static MembersInjector<SportProfileActivity> create(
      Provider<FusedLocationProvider> mLocationProvider,
      Provider<RemoteSyncManager> mRemoteSyncManagerProvider,
      Provider<DeviceRepository> mDeviceRepositoryProvider,
      Provider<DevicesJavaAdapter> mDevicesJavaAdapterProvider,
      Provider<InAppNotificationController> mNotificationSpaceProvider,
      Provider<FirebaseImageLoader> firebaseImageLoaderProvider,
      Provider<DeviceManager> mDeviceManagerProvider,
      Provider<TrainingRecordingPreferences> mTrainingRecordingPreferencesProvider,
      Provider<FirmwareUpdateInfoBroadcaster> mFirmwareUpdateInfoBroadcasterProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider,
      Provider<HealthConnectRepository> mHealthConnectRepositoryProvider,
      Provider<Analytics> mAnalyticsProvider, Provider<SnackbarFactoryImpl> mSnackbarUtilsProvider,
      Provider<PermissionSharedPreferences> mPermissionSharedPreferencesProvider,
      Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider,
      Provider<SportProfileRepository> mSportProfileRepositoryProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider2) {
    return new SportProfileActivity_MembersInjector(mLocationProvider, mRemoteSyncManagerProvider, mDeviceRepositoryProvider, mDevicesJavaAdapterProvider, mNotificationSpaceProvider, firebaseImageLoaderProvider, mDeviceManagerProvider, mTrainingRecordingPreferencesProvider, mFirmwareUpdateInfoBroadcasterProvider, mCurrentDeviceProvider, mHealthConnectRepositoryProvider, mAnalyticsProvider, mSnackbarUtilsProvider, mPermissionSharedPreferencesProvider, mSportCoroutineAdapterProvider, mSportProfileRepositoryProvider, mCurrentDeviceProvider2);
  }

  /**
   * Calls get on every provider exactly once per call and stores each result before asking the
   * next provider. If a get throws, the exception leaves injectMembers and the activity keeps only
   * the values already set, with later fields untouched. Injecting the same activity twice asks
   * every provider again and overwrites each value.
   */
  @Override
  public void injectMembers(SportProfileActivity instance) {
    // These fourteen values go through ActivityMemberInjector's static setters, which the edit
    // activity's injector uses as well; setter names don't always follow provider names, for
    // example mDeviceManagerProvider feeds setDeviceConnection and mSnackbarUtilsProvider feeds
    // setUtilityHelper.
    ActivityMemberInjector.setLocationProvider(instance, mLocationProvider.get());
    ActivityMemberInjector.setRemoteSyncManager(instance, mRemoteSyncManagerProvider.get());
    ActivityMemberInjector.setDeviceRepository(instance, mDeviceRepositoryProvider.get());
    ActivityMemberInjector.setDevicesAdapter(instance, mDevicesJavaAdapterProvider.get());
    ActivityMemberInjector.setInAppNotificationManager(instance, mNotificationSpaceProvider.get());
    ActivityMemberInjector.setImageLoader(instance, firebaseImageLoaderProvider.get());
    ActivityMemberInjector.setDeviceConnection(instance, mDeviceManagerProvider.get());
    ActivityMemberInjector.setTrainingRecordingPreferences(instance, mTrainingRecordingPreferencesProvider.get());
    ActivityMemberInjector.setFirmwareUpdateBroadcaster(instance, mFirmwareUpdateInfoBroadcasterProvider.get());
    ActivityMemberInjector.setDeviceProvider(instance, mCurrentDeviceProvider.get());
    ActivityMemberInjector.setHealthConnectRepository(instance, mHealthConnectRepositoryProvider.get());
    ActivityMemberInjector.setAnalytics(instance, mAnalyticsProvider.get());
    ActivityMemberInjector.setUtilityHelper(instance, mSnackbarUtilsProvider.get());
    ActivityMemberInjector.setSettingsStore(instance, mPermissionSharedPreferencesProvider.get());
    // The last three values use this class's own static methods, which write
    // sportCoroutineAdapter, sportProfileRepository and currentDeviceProvider on the activity
    // directly.
    injectMSportCoroutineAdapter(instance, mSportCoroutineAdapterProvider.get());
    injectMSportProfileRepository(instance, mSportProfileRepositoryProvider.get());
    injectMCurrentDeviceProvider(instance, mCurrentDeviceProvider2.get());
  }

  /**
   * Public and static, so it can be called without any injector or provider. It assigns the field
   * directly, which needs the field to be visible from this package; a null instance throws
   * NullPointerException, and a null adapter is stored as given.
   */
  public static void injectMSportCoroutineAdapter(SportProfileActivity instance,
      SportCoroutineAdapter mSportCoroutineAdapter) {
    instance.sportCoroutineAdapter = mSportCoroutineAdapter;
  }

  /**
   * Same direct write for the repository field, with the same null behaviour.
   */
  public static void injectMSportProfileRepository(SportProfileActivity instance,
      SportProfileRepository mSportProfileRepository) {
    instance.sportProfileRepository = mSportProfileRepository;
  }

  /**
   * Receives the value from mCurrentDeviceProvider2 inside injectMembers, never the one from
   * mCurrentDeviceProvider.
   */
  public static void injectMCurrentDeviceProvider(SportProfileActivity instance,
      CurrentDeviceProvider mCurrentDeviceProvider) {
    instance.currentDeviceProvider = mCurrentDeviceProvider;
  }
}
