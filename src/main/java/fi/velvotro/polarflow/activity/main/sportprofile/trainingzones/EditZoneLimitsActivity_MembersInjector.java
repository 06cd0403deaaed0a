/*
 * Sets the injected dependencies of an EditZoneLimitsActivity from sixteen providers. An instance
 * is built, normally through create, with one provider per dependency. injectMembers then calls
 * get on each provider and passes the result on. Fourteen values go to ActivityMemberInjector
 * setters, the physical information adapter goes to EditSettingBaseActivity_MembersInjector, and
 * the user preferences observer goes straight into the activity's field. The providers are raw, so
 * each value is cast to its expected type only at injection time.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import dagger.MembersInjector;

import fi.velvotro.polarflow.activity.ActivityMemberInjector;
import fi.velvotro.polarflow.activity.main.sportprofile.EditSettingBaseActivity_MembersInjector;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

import preferences.PermissionSharedPreferences;

/**
 * Implements the raw MembersInjector type, so callers reach the typed injectMembers overload
 * through injectMembers(Object) and a cast.
 */
public final class EditZoneLimitsActivity_MembersInjector implements MembersInjector {
  /**
   * Each provider is raw; what its get returns is only checked by the matching cast in
   * injectMembers.
   */
  private final javax.inject.Provider mLocationProvider;

  private final javax.inject.Provider mRemoteSyncManagerProvider;

  private final javax.inject.Provider mDeviceRepositoryProvider;

  private final javax.inject.Provider mDevicesJavaAdapterProvider;

  private final javax.inject.Provider mNotificationSpaceProvider;

  private final javax.inject.Provider firebaseImageLoaderProvider;

  private final javax.inject.Provider mDeviceManagerProvider;

  private final javax.inject.Provider mTrainingRecordingPreferencesProvider;

  private final javax.inject.Provider mFirmwareUpdateInfoBroadcasterProvider;

  private final javax.inject.Provider mCurrentDeviceProvider;

  private final javax.inject.Provider mHealthConnectRepositoryProvider;

  private final javax.inject.Provider mAnalyticsProvider;

  private final javax.inject.Provider mSnackbarUtilsProvider;

  private final javax.inject.Provider mPermissionSharedPreferencesProvider;

  private final javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider;

  private final javax.inject.Provider userPreferencesObserverProvider;

  /**
   * All sixteen parameters share the raw Provider type, so the compiler cannot catch two swapped
   * arguments. A swap surfaces only at the casts in injectMembers, as a ClassCastException when
   * the types differ.
   */
  public EditZoneLimitsActivity_MembersInjector(
      javax.inject.Provider mLocationProvider,
      javax.inject.Provider mRemoteSyncManagerProvider,
      javax.inject.Provider mDeviceRepositoryProvider,
      javax.inject.Provider mDevicesJavaAdapterProvider,
      javax.inject.Provider mNotificationSpaceProvider,
      javax.inject.Provider firebaseImageLoaderProvider,
      javax.inject.Provider mDeviceManagerProvider,
      javax.inject.Provider mTrainingRecordingPreferencesProvider,
      javax.inject.Provider mFirmwareUpdateInfoBroadcasterProvider,
      javax.inject.Provider mCurrentDeviceProvider,
      javax.inject.Provider mHealthConnectRepositoryProvider,
      javax.inject.Provider mAnalyticsProvider, javax.inject.Provider mSnackbarUtilsProvider,
      javax.inject.Provider mPermissionSharedPreferencesProvider,
      javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider,
      javax.inject.Provider userPreferencesObserverProvider) {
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
    this.mUserPhysicalInformationRepositoryAdapterProvider = mUserPhysicalInformationRepositoryAdapterProvider;
    this.userPreferencesObserverProvider = userPreferencesObserverProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector create(
      javax.inject.Provider mLocationProvider,
      javax.inject.Provider mRemoteSyncManagerProvider,
      javax.inject.Provider mDeviceRepositoryProvider,
      javax.inject.Provider mDevicesJavaAdapterProvider,
      javax.inject.Provider mNotificationSpaceProvider,
      javax.inject.Provider firebaseImageLoaderProvider,
      javax.inject.Provider mDeviceManagerProvider,
      javax.inject.Provider mTrainingRecordingPreferencesProvider,
      javax.inject.Provider mFirmwareUpdateInfoBroadcasterProvider,
      javax.inject.Provider mCurrentDeviceProvider,
      javax.inject.Provider mHealthConnectRepositoryProvider,
      javax.inject.Provider mAnalyticsProvider, javax.inject.Provider mSnackbarUtilsProvider,
      javax.inject.Provider mPermissionSharedPreferencesProvider,
      javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider,
      javax.inject.Provider userPreferencesObserverProvider) {
    // Passes every argument through unchanged and in the same order.
    return new EditZoneLimitsActivity_MembersInjector(mLocationProvider, mRemoteSyncManagerProvider, mDeviceRepositoryProvider, mDevicesJavaAdapterProvider, mNotificationSpaceProvider, firebaseImageLoaderProvider, mDeviceManagerProvider, mTrainingRecordingPreferencesProvider, mFirmwareUpdateInfoBroadcasterProvider, mCurrentDeviceProvider, mHealthConnectRepositoryProvider, mAnalyticsProvider, mSnackbarUtilsProvider, mPermissionSharedPreferencesProvider, mUserPhysicalInformationRepositoryAdapterProvider, userPreferencesObserverProvider);
  }

  /**
   * Bridge for the raw interface; an instance of any other class fails this cast with a
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((EditZoneLimitsActivity) instance);
  }

  /**
   * Runs the setters in a fixed order: the ActivityMemberInjector dependencies first, then the
   * base-class adapter, then this class's own field. get is called on each injection, so whether
   * the activity receives a shared or a new object is up to each provider.
   */
  public void injectMembers(EditZoneLimitsActivity instance) {
    // Each ActivityMemberInjector setter takes the activity plus one cast provider value; which
    // field it writes is decided inside ActivityMemberInjector.
    ActivityMemberInjector.setLocationProvider(instance, (FusedLocationProvider) mLocationProvider.get());
    ActivityMemberInjector.setRemoteSyncManager(instance, (RemoteSyncManager) mRemoteSyncManagerProvider.get());
    ActivityMemberInjector.setDeviceRepository(instance, (DeviceRepository) mDeviceRepositoryProvider.get());
    ActivityMemberInjector.setDevicesAdapter(instance, (DevicesJavaAdapter) mDevicesJavaAdapterProvider.get());
    ActivityMemberInjector.setInAppNotificationManager(instance, (InAppNotificationController) mNotificationSpaceProvider.get());
    ActivityMemberInjector.setImageLoader(instance, (FirebaseImageLoader) firebaseImageLoaderProvider.get());
    ActivityMemberInjector.setDeviceConnection(instance, (DeviceManager) mDeviceManagerProvider.get());
    ActivityMemberInjector.setTrainingRecordingPreferences(instance, (TrainingRecordingPreferences) mTrainingRecordingPreferencesProvider.get());
    ActivityMemberInjector.setFirmwareUpdateBroadcaster(instance, (FirmwareUpdateInfoBroadcaster) mFirmwareUpdateInfoBroadcasterProvider.get());
    ActivityMemberInjector.setDeviceProvider(instance, (CurrentDeviceProvider) mCurrentDeviceProvider.get());
    ActivityMemberInjector.setHealthConnectRepository(instance, (HealthConnectRepository) mHealthConnectRepositoryProvider.get());
    ActivityMemberInjector.setAnalytics(instance, (Analytics) mAnalyticsProvider.get());
    ActivityMemberInjector.setUtilityHelper(instance, (SnackbarFactoryImpl) mSnackbarUtilsProvider.get());
    ActivityMemberInjector.setSettingsStore(instance, (PermissionSharedPreferences) mPermissionSharedPreferencesProvider.get());
    // Hands the physical information adapter to EditSettingBaseActivity_MembersInjector, so that
    // class decides which field receives it; onCreate's background task calls
    // getLocalPhysicalInformation on mUserPhysicalInformationRepositoryAdapter.
    EditSettingBaseActivity_MembersInjector.injectMUserPhysicalInformationRepositoryAdapter(instance, (PhysicalInformationCoroutineJavaAdapter) mUserPhysicalInformationRepositoryAdapterProvider.get());
    // Of the sixteen values, only the user preferences observer is written by this class itself;
    // onCreate's background task reads it through latest().
    injectUserPreferencesObserver(instance, (UserPreferencesObserver) userPreferencesObserverProvider.get());
  }

  /**
   * Public and static, so it can be called with just an activity and a value, without building an
   * injector.
   */
  public static void injectUserPreferencesObserver(EditZoneLimitsActivity instance,
      UserPreferencesObserver userPreferencesObserver) {
    // A direct field write, which compiles because the field is package-private and both classes
    // share a package.
    instance.userPreferencesObserver = userPreferencesObserver;
  }
}
