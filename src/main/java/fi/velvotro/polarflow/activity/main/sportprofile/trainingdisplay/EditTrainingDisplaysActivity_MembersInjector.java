/*
 * Fills the dependency fields of an EditTrainingDisplaysActivity from seventeen javax.inject
 * providers given at construction. An instance is obtained through create, and injectMembers then
 * pulls one object from each provider, casts it to the expected type and hands it to a setter. The
 * setters run in a fixed order: fourteen shared activity fields through ActivityMemberInjector,
 * then one field through EditSettingBaseActivity_MembersInjector, and last this activity's own
 * deviceRepository and deviceProvider fields. The providers are stored once and never replaced, so
 * one injector can fill any number of activity instances.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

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
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;
import preferences.PermissionSharedPreferences;

public final class EditTrainingDisplaysActivity_MembersInjector implements MembersInjector<EditTrainingDisplaysActivity> {

    /**
     * The providers are raw types, so the compiler does not check what each one yields.
     * injectMembers casts every result, and a provider bound to the wrong type fails there with a
     * ClassCastException.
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

    /**
     * A second DeviceRepository provider, kept apart from mDeviceRepositoryProvider because its
     * value goes to the activity's own deviceRepository field, not through ActivityMemberInjector.
     */
    private final javax.inject.Provider mDeviceRepositoryProvider2;

    /**
     * A second CurrentDeviceProvider provider, whose value is written to the activity's own
     * deviceProvider field by injectMCurrentDeviceProvider.
     */
    private final javax.inject.Provider mCurrentDeviceProvider2;

    /**
     * Calls get on each provider exactly once per call, so whether two injections share objects
     * depends on how each provider is bound, not on this class. The shared setters run before the
     * activity's own fields are written.
     */
    @Override
    public void injectMembers(EditTrainingDisplaysActivity instance) {
        // Each value is cast to the type its ActivityMemberInjector setter takes; the setters are
        // static and receive the activity as their first argument.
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
        // The physical-information adapter field is filled through EditSettingBaseActivity's
        // injector rather than written here.
        EditSettingBaseActivity_MembersInjector.injectMUserPhysicalInformationRepositoryAdapter(instance, (PhysicalInformationCoroutineJavaAdapter) mUserPhysicalInformationRepositoryAdapterProvider.get());
        // These read mDeviceRepositoryProvider2 and mCurrentDeviceProvider2, not the earlier
        // providers of the same types, so the values set here and those set through
        // ActivityMemberInjector may or may not be the same objects.
        injectMDeviceRepository(instance, (DeviceRepository) mDeviceRepositoryProvider2.get());
        injectMCurrentDeviceProvider(instance, (CurrentDeviceProvider) mCurrentDeviceProvider2.get());
    }

    /**
     * The parameters are positional and untyped, so two providers swapped in the argument list
     * still compile. The error then shows only at injection time, or not at all when both
     * providers yield the same type, as with the two DeviceRepository providers.
     */
    public EditTrainingDisplaysActivity_MembersInjector(javax.inject.Provider mLocationProvider,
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
            javax.inject.Provider mAnalyticsProvider,
            javax.inject.Provider mSnackbarUtilsProvider,
            javax.inject.Provider mPermissionSharedPreferencesProvider,
            javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider,
            javax.inject.Provider mDeviceRepositoryProvider2,
            javax.inject.Provider mCurrentDeviceProvider2) {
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
        this.mDeviceRepositoryProvider2 = mDeviceRepositoryProvider2;
        this.mCurrentDeviceProvider2 = mCurrentDeviceProvider2;
    }

    /**
     * Static factory that takes the providers in the same order as the constructor and does
     * nothing beyond calling it.
     */
    public static MembersInjector<EditTrainingDisplaysActivity> create(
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
            javax.inject.Provider mAnalyticsProvider,
            javax.inject.Provider mSnackbarUtilsProvider,
            javax.inject.Provider mPermissionSharedPreferencesProvider,
            javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider,
            javax.inject.Provider mDeviceRepositoryProvider2,
            javax.inject.Provider mCurrentDeviceProvider2) {
        return new EditTrainingDisplaysActivity_MembersInjector(mLocationProvider, mRemoteSyncManagerProvider, mDeviceRepositoryProvider, mDevicesJavaAdapterProvider, mNotificationSpaceProvider, firebaseImageLoaderProvider, mDeviceManagerProvider, mTrainingRecordingPreferencesProvider, mFirmwareUpdateInfoBroadcasterProvider, mCurrentDeviceProvider, mHealthConnectRepositoryProvider, mAnalyticsProvider, mSnackbarUtilsProvider, mPermissionSharedPreferencesProvider, mUserPhysicalInformationRepositoryAdapterProvider, mDeviceRepositoryProvider2, mCurrentDeviceProvider2);
    }

    /**
     * Writes the package-visible deviceProvider field directly. It is static, so it needs no
     * injector instance, and it takes an already resolved value instead of a provider.
     */
    public static void injectMCurrentDeviceProvider(EditTrainingDisplaysActivity instance,
            CurrentDeviceProvider mCurrentDeviceProvider) {
        instance.deviceProvider = mCurrentDeviceProvider;
    }

    /**
     * Same pattern for deviceRepository. There is no null check, so a null argument leaves the
     * field null.
     */
    public static void injectMDeviceRepository(EditTrainingDisplaysActivity instance,
            DeviceRepository mDeviceRepository) {
        instance.deviceRepository = mDeviceRepository;
    }
}
