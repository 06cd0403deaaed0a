/*
 * Builds DeviceRegisterSync objects for Dagger from twenty-two javax.inject Providers. The static
 * create method and the constructor take the providers by position and store each one in a named
 * field. get then asks every provider for its object, casts it to the dependency type and passes
 * them all to newInstance, which calls the DeviceRegisterSync constructor with them. newInstance
 * can also be called directly when the dependencies are already at hand. This factory caches
 * nothing, so each get call builds a new DeviceRegisterSync; whether the dependencies themselves
 * are shared is up to the providers.
 */
package fi.velvotro.polarflow.data.deviceregistration;

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.sync.DeviceApi;
import fi.velvotro.polarflow.data.device.sync.DeviceDev;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.favourites.FavouriteApi;
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync;
import fi.velvotro.polarflow.data.sports_data.sync.SportSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;

import app.repository.DeviceSettingsStore;

import network.NetworkConnectionStatusProvider;

import orchestration.SyncOrchestrator;

import notifications.NotificationServiceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceRegisterSync_Factory implements Factory {
    /**
     * The fields are declared in an order unrelated to the argument order; only the constructor
     * ties each positional provider to its field.
     */
    private final Provider changelogSynchronizerProvider;
    private final Provider changelogSynchronizerDatabaseAccessorProvider;
    private final Provider currentDeviceReceiverProvider;
    private final Provider defaultSportProfileSyncProvider;
    private final Provider devProvider;
    private final Provider apiProvider;
    private final Provider deviceBackupSyncProvider;
    /**
     * Despite its name, this provider supplies the DeviceConnection argument, which is sixth by
     * position.
     */
    private final Provider deviceManagerProvider;
    private final Provider daoProvider;
    private final Provider deviceInfoSyncProvider;
    private final Provider deviceSettingsSyncProvider;
    private final Provider favouriteApiProvider;
    private final Provider firmwareUpdateInfoSyncProvider;
    private final Provider languageRepositoryProvider;
    private final Provider networkConnectionStatusProvider;
    private final Provider notificationServiceManagerProvider;
    private final Provider sportProfileSyncProvider;
    private final Provider sportSyncProvider;
    private final Provider syncManagerProvider;
    /**
     * Supplies the SyncOrchestrator argument, seventeenth by position.
     */
    private final Provider syncTaskMediatorProvider;
    /**
     * userProvider supplies the CurrentUserProvider argument, and userDataProvider on the next
     * line supplies the DeviceSettingsStore argument; both are matched by position, not by name.
     */
    private final Provider userProvider;
    private final Provider userDataProvider;

    @Override
    public DeviceRegisterSync get() {
        // Java evaluates these arguments left to right, so the providers are queried in
        // newInstance parameter order, and if one throws, the later ones are not called and no
        // object is built. The casts are only checked at runtime, so a provider bound to the wrong
        // type fails here with ClassCastException instead of failing during construction.
        return newInstance((DeviceDao) this.daoProvider.get(), (DeviceApi) this.apiProvider.get(), (DeviceDev) this.devProvider.get(), (ChangelogSynchronizer) this.changelogSynchronizerProvider.get(), (ChangelogSynchronizerDatabaseAccessor) this.changelogSynchronizerDatabaseAccessorProvider.get(), (DeviceConnection) this.deviceManagerProvider.get(), (NetworkConnectionStatusProvider) this.networkConnectionStatusProvider.get(), (CurrentUserProvider) this.userProvider.get(), (DeviceSettingsSync) this.deviceSettingsSyncProvider.get(), (SyncManager) this.syncManagerProvider.get(), (DeviceBackupSync) this.deviceBackupSyncProvider.get(), (DeviceSettingsStore) this.userDataProvider.get(), (SportSync) this.sportSyncProvider.get(), (DeviceInfoSync) this.deviceInfoSyncProvider.get(), (DefaultSportProfileSync) this.defaultSportProfileSyncProvider.get(), (SportProfileSync) this.sportProfileSyncProvider.get(), (SyncOrchestrator) this.syncTaskMediatorProvider.get(), (CurrentDeviceReceiver) this.currentDeviceReceiverProvider.get(), (NotificationServiceManager) this.notificationServiceManagerProvider.get(), (LanguageRepository) this.languageRepositoryProvider.get(), (FirmwareUpdateInfoSync) this.firmwareUpdateInfoSyncProvider.get(), (FavouriteApi) this.favouriteApiProvider.get());
    }

    /**
     * Position is the contract: the n-th provider must yield the n-th parameter type of
     * newInstance. For example, provider6 goes into deviceManagerProvider and is later cast to
     * DeviceConnection, and provider12 goes into userDataProvider and is cast to
     * DeviceSettingsStore. Every parameter is a raw Provider, so swapping two arguments still
     * compiles and only fails later in get.
     */
    public DeviceRegisterSync_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22) {
        this.daoProvider = provider;
        this.apiProvider = provider2;
        this.devProvider = provider3;
        this.changelogSynchronizerProvider = provider4;
        this.changelogSynchronizerDatabaseAccessorProvider = provider5;
        this.deviceManagerProvider = provider6;
        this.networkConnectionStatusProvider = provider7;
        this.userProvider = provider8;
        this.deviceSettingsSyncProvider = provider9;
        this.syncManagerProvider = provider10;
        this.deviceBackupSyncProvider = provider11;
        this.userDataProvider = provider12;
        this.sportSyncProvider = provider13;
        this.deviceInfoSyncProvider = provider14;
        this.defaultSportProfileSyncProvider = provider15;
        this.sportProfileSyncProvider = provider16;
        this.syncTaskMediatorProvider = provider17;
        this.currentDeviceReceiverProvider = provider18;
        this.notificationServiceManagerProvider = provider19;
        this.languageRepositoryProvider = provider20;
        this.firmwareUpdateInfoSyncProvider = provider21;
        this.favouriteApiProvider = provider22;
    }

    /**
     * Static entry point that passes the providers to the constructor unchanged and in the same
     * order.
     */
    public static DeviceRegisterSync_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14, Provider provider15, Provider provider16, Provider provider17, Provider provider18, Provider provider19, Provider provider20, Provider provider21, Provider provider22) {
        return new DeviceRegisterSync_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22);
    }

    /**
     * Builds the object with no provider lookup, passing all twenty-two arguments on in the same
     * order. get calls it with the same argument order once its providers are resolved.
     */
    public static DeviceRegisterSync newInstance(DeviceDao deviceDao, DeviceApi deviceApi, DeviceDev deviceDev, ChangelogSynchronizer changelogSynchronizer, ChangelogSynchronizerDatabaseAccessor changelogSynchronizerDatabaseAccessor, DeviceConnection deviceConnection, NetworkConnectionStatusProvider networkConnectionStatusProvider, CurrentUserProvider currentUserProvider, DeviceSettingsSync deviceSettingsSync, SyncManager syncManager, DeviceBackupSync deviceBackupSync, DeviceSettingsStore deviceSettingsStore, SportSync sportSync, DeviceInfoSync deviceInfoSync, DefaultSportProfileSync defaultSportProfileSync, SportProfileSync sportProfileSync, SyncOrchestrator syncOrchestrator, CurrentDeviceReceiver currentDeviceReceiver, NotificationServiceManager notificationServiceManager, LanguageRepository languageRepository, FirmwareUpdateInfoSync firmwareUpdateInfoSync, FavouriteApi favouriteApi) {
        return new DeviceRegisterSync(deviceDao, deviceApi, deviceDev, changelogSynchronizer, changelogSynchronizerDatabaseAccessor, deviceConnection, networkConnectionStatusProvider, currentUserProvider, deviceSettingsSync, syncManager, deviceBackupSync, deviceSettingsStore, sportSync, deviceInfoSync, defaultSportProfileSync, sportProfileSync, syncOrchestrator, currentDeviceReceiver, notificationServiceManager, languageRepository, firmwareUpdateInfoSync, favouriteApi);
    }
}
