/*
 * Fills the dependencies of a SportProfileEditActivity from twenty Dagger providers. Building the
 * injector through the constructor or the static create factory only stores the providers.
 * injectMembers then calls get on each provider once and writes the result into the activity.
 * Fourteen values go through the ActivityMemberInjector setters that the sport profile activity's
 * injector also uses, and six go through this class's static inject methods, which assign the
 * activity's fields directly. Two pairs of providers share a type, DeviceRepository and
 * CurrentDeviceProvider, and each member of a pair is routed through a different call, so only
 * argument order keeps them apart.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import dagger.MembersInjector;

import fi.velvotro.polarflow.activity.ActivityMemberInjector;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

import javax.inject.Provider;
import preferences.PermissionSharedPreferences;

/**
 * Holds providers rather than resolved objects, so one injector can serve several activity
 * instances, and each injectMembers call draws from the providers again.
 */
public final class SportProfileEditActivity_MembersInjector implements MembersInjector<SportProfileEditActivity> {
  /**
   * Declared ahead of the other fields but used last; its value goes to the activity's
   * userPreferencesObserver field.
   */
  private final Provider<UserPreferencesObserver> userPreferencesObserverProvider;

  /**
   * Takes the twenty providers in a fixed positional order that create mirrors. Type checks do not
   * catch roles, so swapping mDeviceRepositoryProvider with mDeviceRepositoryProvider2, or
   * mCurrentDeviceProvider with mCurrentDeviceProvider2, still builds and silently changes which
   * call each provider feeds.
   */
  public SportProfileEditActivity_MembersInjector(Provider<FusedLocationProvider> mLocationProvider,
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
      Provider<PhysicalInformationCoroutineJavaAdapter> mUserPhysicalInformationRepositoryAdapterProvider,
      Provider<DeviceRepository> mDeviceRepositoryProvider2,
      Provider<RemoteSyncManagerCoroutineAdapter> mRemoteSyncManagerCoroutineAdapterProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider2,
      Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider,
      Provider<UserPreferencesObserver> userPreferencesObserverProvider) {
    // Each parameter lands in the field of the same name; no provider is invoked here, so a
    // provider that fails does so only later, inside injectMembers.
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
    // From this line on, the providers feed the static inject methods of this class instead of the
    // ActivityMemberInjector setters.
    this.mUserPhysicalInformationRepositoryAdapterProvider = mUserPhysicalInformationRepositoryAdapterProvider;
    this.mDeviceRepositoryProvider2 = mDeviceRepositoryProvider2;
    this.mRemoteSyncManagerCoroutineAdapterProvider = mRemoteSyncManagerCoroutineAdapterProvider;
    this.mCurrentDeviceProvider2 = mCurrentDeviceProvider2;
    this.mSportCoroutineAdapterProvider = mSportCoroutineAdapterProvider;
    this.userPreferencesObserverProvider = userPreferencesObserverProvider;
  }

  /**
   * The fourteen fields from here through mPermissionSharedPreferencesProvider each feed one
   * ActivityMemberInjector setter.
   */
  private final Provider<FusedLocationProvider> mLocationProvider;

  private final Provider<RemoteSyncManager> mRemoteSyncManagerProvider;

  /**
   * First DeviceRepository source; its value goes through
   * ActivityMemberInjector.setDeviceRepository, whereas mDeviceRepositoryProvider2 is written to
   * instance.mDeviceRepository.
   */
  private final Provider<DeviceRepository> mDeviceRepositoryProvider;

  private final Provider<DevicesJavaAdapter> mDevicesJavaAdapterProvider;

  private final Provider<InAppNotificationController> mNotificationSpaceProvider;

  private final Provider<FirebaseImageLoader> firebaseImageLoaderProvider;

  private final Provider<DeviceManager> mDeviceManagerProvider;

  private final Provider<TrainingRecordingPreferences> mTrainingRecordingPreferencesProvider;

  private final Provider<FirmwareUpdateInfoBroadcaster> mFirmwareUpdateInfoBroadcasterProvider;

  /**
   * First CurrentDeviceProvider source, passed to ActivityMemberInjector.setDeviceProvider.
   */
  private final Provider<CurrentDeviceProvider> mCurrentDeviceProvider;

  private final Provider<HealthConnectRepository> mHealthConnectRepositoryProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<SnackbarFactoryImpl> mSnackbarUtilsProvider;

  private final Provider<PermissionSharedPreferences> mPermissionSharedPreferencesProvider;

  private final Provider<PhysicalInformationCoroutineJavaAdapter> mUserPhysicalInformationRepositoryAdapterProvider;

  /**
   * Second DeviceRepository source, which injectMDeviceRepository writes to
   * instance.mDeviceRepository.
   */
  private final Provider<DeviceRepository> mDeviceRepositoryProvider2;

  private final Provider<RemoteSyncManagerCoroutineAdapter> mRemoteSyncManagerCoroutineAdapterProvider;

  /**
   * Second CurrentDeviceProvider source, which injectMCurrentDeviceProvider writes to
   * instance.mCurrentDeviceProvider.
   */
  private final Provider<CurrentDeviceProvider> mCurrentDeviceProvider2;

  private final Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider;

  /**
   * Static factory that passes its twenty arguments straight to the constructor in the same order
   * and exposes the result only as a MembersInjector.
   */
  public static MembersInjector<SportProfileEditActivity> create(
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
      Provider<PhysicalInformationCoroutineJavaAdapter> mUserPhysicalInformationRepositoryAdapterProvider,
      Provider<DeviceRepository> mDeviceRepositoryProvider2,
      Provider<RemoteSyncManagerCoroutineAdapter> mRemoteSyncManagerCoroutineAdapterProvider,
      Provider<CurrentDeviceProvider> mCurrentDeviceProvider2,
      Provider<SportCoroutineAdapter> mSportCoroutineAdapterProvider,
      Provider<UserPreferencesObserver> userPreferencesObserverProvider) {
    return new SportProfileEditActivity_MembersInjector(mLocationProvider, mRemoteSyncManagerProvider, mDeviceRepositoryProvider, mDevicesJavaAdapterProvider, mNotificationSpaceProvider, firebaseImageLoaderProvider, mDeviceManagerProvider, mTrainingRecordingPreferencesProvider, mFirmwareUpdateInfoBroadcasterProvider, mCurrentDeviceProvider, mHealthConnectRepositoryProvider, mAnalyticsProvider, mSnackbarUtilsProvider, mPermissionSharedPreferencesProvider, mUserPhysicalInformationRepositoryAdapterProvider, mDeviceRepositoryProvider2, mRemoteSyncManagerCoroutineAdapterProvider, mCurrentDeviceProvider2, mSportCoroutineAdapterProvider, userPreferencesObserverProvider);
  }

  /**
   * Calls get on each provider exactly once per call and stores each value before asking for the
   * next. A provider that throws stops the method at that point: the setters already run keep
   * their values, and later fields keep whatever they held before. Injecting the same activity
   * twice calls every provider again and overwrites every value.
   */
  @Override
  public void injectMembers(SportProfileEditActivity instance) {
    // The base setters run first; their names don't always follow the providers, for example
    // mNotificationSpaceProvider feeds setInAppNotificationManager and
    // mPermissionSharedPreferencesProvider feeds setSettingsStore.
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
    // The six activity-specific values follow; this call order differs from the order of the
    // static methods below, because the device provider is set before the sport adapter.
    injectMUserPhysicalInformationRepositoryAdapter(instance, mUserPhysicalInformationRepositoryAdapterProvider.get());
    injectMDeviceRepository(instance, mDeviceRepositoryProvider2.get());
    injectMRemoteSyncManagerCoroutineAdapter(instance, mRemoteSyncManagerCoroutineAdapterProvider.get());
    injectMCurrentDeviceProvider(instance, mCurrentDeviceProvider2.get());
    injectMSportCoroutineAdapter(instance, mSportCoroutineAdapterProvider.get());
    // Last call, so an exception from userPreferencesObserverProvider leaves every other value
    // already set.
    injectUserPreferencesObserver(instance, userPreferencesObserverProvider.get());
  }

  /**
   * Public static field writers that work without any provider. Each one assigns one activity
   * field directly, so the field must be visible from this package; a null instance throws
   * NullPointerException, and a null value is stored as given.
   */
  public static void injectMUserPhysicalInformationRepositoryAdapter(
      SportProfileEditActivity instance,
      PhysicalInformationCoroutineJavaAdapter mUserPhysicalInformationRepositoryAdapter) {
    instance.mUserPhysicalInformationRepositoryAdapter = mUserPhysicalInformationRepositoryAdapter;
  }

  /**
   * Called by injectMembers with the value from mDeviceRepositoryProvider2, never with the one
   * from mDeviceRepositoryProvider.
   */
  public static void injectMDeviceRepository(SportProfileEditActivity instance,
      DeviceRepository mDeviceRepository) {
    instance.mDeviceRepository = mDeviceRepository;
  }

  public static void injectMRemoteSyncManagerCoroutineAdapter(SportProfileEditActivity instance,
      RemoteSyncManagerCoroutineAdapter mRemoteSyncManagerCoroutineAdapter) {
    instance.mRemoteSyncManagerCoroutineAdapter = mRemoteSyncManagerCoroutineAdapter;
  }

  public static void injectMSportCoroutineAdapter(SportProfileEditActivity instance,
      SportCoroutineAdapter mSportCoroutineAdapter) {
    instance.mSportCoroutineAdapter = mSportCoroutineAdapter;
  }

  /**
   * Receives the value from mCurrentDeviceProvider2 inside injectMembers; the value from
   * mCurrentDeviceProvider goes through setDeviceProvider instead.
   */
  public static void injectMCurrentDeviceProvider(SportProfileEditActivity instance,
      CurrentDeviceProvider mCurrentDeviceProvider) {
    instance.mCurrentDeviceProvider = mCurrentDeviceProvider;
  }

  /**
   * Called last in injectMembers, after every base setter and the other five field writes.
   */
  public static void injectUserPreferencesObserver(SportProfileEditActivity instance,
      UserPreferencesObserver userPreferencesObserver) {
    instance.userPreferencesObserver = userPreferencesObserver;
  }
}
