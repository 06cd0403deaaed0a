/*
 * Members injector for EditSettingBaseActivity that keeps fifteen providers. On each injectMembers
 * call it pulls a value from every provider and assigns it to the activity. Fourteen values go
 * through ActivityMemberInjector setters, and the physical-information adapter is set directly on
 * the activity's own field by the static helper. The constructor and create take the providers
 * positionally, so argument order alone decides which provider feeds which setter.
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
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;

import preferences.PermissionSharedPreferences;

public final class EditSettingBaseActivity_MembersInjector implements MembersInjector {
    /**
     * The fields are declared alphabetically. The constructor, not this order, decides which
     * argument lands in which field.
     */
    private final javax.inject.Provider firebaseImageLoaderProvider;
    private final javax.inject.Provider mAnalyticsProvider;
    private final javax.inject.Provider mCurrentDeviceProvider;
    private final javax.inject.Provider mDeviceManagerProvider;
    private final javax.inject.Provider mDeviceRepositoryProvider;
    private final javax.inject.Provider mDevicesJavaAdapterProvider;
    private final javax.inject.Provider mFirmwareUpdateInfoBroadcasterProvider;
    private final javax.inject.Provider mHealthConnectRepositoryProvider;
    private final javax.inject.Provider mLocationProvider;
    private final javax.inject.Provider mNotificationSpaceProvider;
    private final javax.inject.Provider mPermissionSharedPreferencesProvider;
    private final javax.inject.Provider mRemoteSyncManagerProvider;
    private final javax.inject.Provider mSnackbarUtilsProvider;
    private final javax.inject.Provider mTrainingRecordingPreferencesProvider;
    private final javax.inject.Provider mUserPhysicalInformationRepositoryAdapterProvider;

    /**
     * Entry point for the raw MembersInjector interface. It casts and delegates, so an argument
     * that is not an EditSettingBaseActivity throws ClassCastException before any field is set.
     */
    public void injectMembers(Object obj) {
        injectMembers((EditSettingBaseActivity) obj);
    }

    /**
     * Each get() asks its provider again, so whether the activity receives a shared or a fresh
     * instance depends on that provider. If a provider yields the wrong type, its cast throws
     * partway through and the fields set earlier stay assigned.
     */
    public void injectMembers(EditSettingBaseActivity editSettingBaseActivity) {
        // The ActivityMemberInjector setters run first, in the same order as constructor arguments
        // one through fourteen.
        ActivityMemberInjector.setLocationProvider(editSettingBaseActivity, (FusedLocationProvider) this.mLocationProvider.get());
        ActivityMemberInjector.setRemoteSyncManager(editSettingBaseActivity, (RemoteSyncManager) this.mRemoteSyncManagerProvider.get());
        ActivityMemberInjector.setDeviceRepository(editSettingBaseActivity, (DeviceRepository) this.mDeviceRepositoryProvider.get());
        ActivityMemberInjector.setDevicesAdapter(editSettingBaseActivity, (DevicesJavaAdapter) this.mDevicesJavaAdapterProvider.get());
        ActivityMemberInjector.setInAppNotificationManager(editSettingBaseActivity, (InAppNotificationController) this.mNotificationSpaceProvider.get());
        ActivityMemberInjector.setImageLoader(editSettingBaseActivity, (FirebaseImageLoader) this.firebaseImageLoaderProvider.get());
        ActivityMemberInjector.setDeviceConnection(editSettingBaseActivity, (DeviceManager) this.mDeviceManagerProvider.get());
        ActivityMemberInjector.setTrainingRecordingPreferences(editSettingBaseActivity, (TrainingRecordingPreferences) this.mTrainingRecordingPreferencesProvider.get());
        ActivityMemberInjector.setFirmwareUpdateBroadcaster(editSettingBaseActivity, (FirmwareUpdateInfoBroadcaster) this.mFirmwareUpdateInfoBroadcasterProvider.get());
        ActivityMemberInjector.setDeviceProvider(editSettingBaseActivity, (CurrentDeviceProvider) this.mCurrentDeviceProvider.get());
        ActivityMemberInjector.setHealthConnectRepository(editSettingBaseActivity, (HealthConnectRepository) this.mHealthConnectRepositoryProvider.get());
        ActivityMemberInjector.setAnalytics(editSettingBaseActivity, (Analytics) this.mAnalyticsProvider.get());
        ActivityMemberInjector.setUtilityHelper(editSettingBaseActivity, (SnackbarFactoryImpl) this.mSnackbarUtilsProvider.get());
        ActivityMemberInjector.setSettingsStore(editSettingBaseActivity, (PermissionSharedPreferences) this.mPermissionSharedPreferencesProvider.get());
        // The activity's own field is assigned last, from the fifteenth provider.
        injectMUserPhysicalInformationRepositoryAdapter(editSettingBaseActivity, (PhysicalInformationCoroutineJavaAdapter) this.mUserPhysicalInformationRepositoryAdapterProvider.get());
    }

    /**
     * Positional mapping: provider feeds location, provider2 remote sync, provider3 the device
     * repository, provider4 the devices adapter, provider5 in-app notifications, and provider6 the
     * image loader. provider7 feeds the device manager, provider8 training-recording preferences,
     * provider9 the firmware-update broadcaster, provider10 the current device, provider11 the
     * Health Connect repository, and provider12 analytics. provider13 feeds the snackbar factory,
     * provider14 permission preferences, and provider15 the physical-information adapter. Swapping
     * two arguments still compiles but fails with ClassCastException at injection.
     */
    public EditSettingBaseActivity_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15) {
        this.mLocationProvider = provider;
        this.mRemoteSyncManagerProvider = provider2;
        this.mDeviceRepositoryProvider = provider3;
        this.mDevicesJavaAdapterProvider = provider4;
        this.mNotificationSpaceProvider = provider5;
        this.firebaseImageLoaderProvider = provider6;
        this.mDeviceManagerProvider = provider7;
        this.mTrainingRecordingPreferencesProvider = provider8;
        this.mFirmwareUpdateInfoBroadcasterProvider = provider9;
        this.mCurrentDeviceProvider = provider10;
        this.mHealthConnectRepositoryProvider = provider11;
        this.mAnalyticsProvider = provider12;
        this.mSnackbarUtilsProvider = provider13;
        this.mPermissionSharedPreferencesProvider = provider14;
        this.mUserPhysicalInformationRepositoryAdapterProvider = provider15;
    }

    /**
     * Factory that passes all fifteen providers to the constructor unchanged and in the same
     * order.
     */
    public static MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12, javax.inject.Provider provider13, javax.inject.Provider provider14, javax.inject.Provider provider15) {
        return new EditSettingBaseActivity_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
    }

    /**
     * Public and static, so the field can be set without an injector instance. It only assigns the
     * given value and reads no provider.
     */
    public static void injectMUserPhysicalInformationRepositoryAdapter(EditSettingBaseActivity editSettingBaseActivity, PhysicalInformationCoroutineJavaAdapter physicalInformationCoroutineJavaAdapter) {
        editSettingBaseActivity.mUserPhysicalInformationRepositoryAdapter = physicalInformationCoroutineJavaAdapter;
    }
}
