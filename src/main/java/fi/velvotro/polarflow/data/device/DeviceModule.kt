/*
 * Builds the device layer's objects by hand: each provide function takes its dependencies as
 * parameters and constructs one implementation. The DeviceDao from provideDeviceDao feeds the
 * mediator, the repository and the sync classes, so callers share state only if they pass the same
 * instance to each. Likewise, one DeviceRepository can back the Java adapter and also act as the
 * sync result listener. Nothing here caches, so every call creates a new object.
 */
package fi.velvotro.polarflow.data.device

import catalogue.DeviceCatalogue
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.device.DeviceRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor
import fi.velvotro.polarflow.data.changelogsync.SyncResultListener
import fi.velvotro.polarflow.data.device.room.DeviceRoomAccessor
import fi.velvotro.polarflow.data.device.sync.DeviceApi
import fi.velvotro.polarflow.data.device.sync.DeviceArabicaDev
import fi.velvotro.polarflow.data.device.sync.DeviceDev
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync
import fi.velvotro.polarflow.data.device.sync.DeviceSensorsSync
import fi.velvotro.polarflow.data.device.sync.DeviceSettingsSync
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import kotlinx.coroutines.CoroutineDispatcher
import app.repository.UserDeviceRepository
import retrofit2.Retrofit

object DeviceModule {
    /**
     * Retrofit generates the DeviceApi implementation at runtime from the interface's annotations,
     * using the base URL and converters of the given Retrofit instance.
     */
    fun provideDeviceApi(retrofit: Retrofit): DeviceApi = retrofit.create(DeviceApi::class.java)

    /**
     * The DAO is Room-backed through DeviceRoomAccessor, which also receives the device catalogue
     * and the current user provider.
     */
    fun provideDeviceDao(
        deviceCatalogue: DeviceCatalogue,
        roomDao: DeviceRoomDao,
        user: CurrentUserProvider,
    ): DeviceDao = DeviceRoomAccessor(deviceCatalogue, roomDao, user)

    /**
     * Device-side file access goes through DeviceArabicaDev wrapping the given DeviceFileStore.
     */
    fun provideDeviceDev(polarDevice: DeviceFileStore): DeviceDev = DeviceArabicaDev(polarDevice)

    fun provideDeviceInfoSync(
        dao: DeviceDao,
        dev: DeviceDev,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    ): DeviceInfoSync = DeviceInfoSync(dao, dev, changelogSynchronizerDatabaseAccessor)

    /**
     * The dispatcher given here is the one the repository receives; callers choose which
     * dispatcher that is.
     */
    fun provideDeviceRepository(
        dao: DeviceDao,
        analytics: Analytics,
        dispatcher: CoroutineDispatcher,
        currentDevice: CurrentDeviceProvider,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    ): DeviceRepository =
        DeviceRepository(dao, analytics, dispatcher, currentDevice, changelogSynchronizerDatabaseAccessor)

    fun provideDeviceSensorsSync(
        deviceDao: DeviceDao,
        deviceDev: DeviceDev,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
        deviceCatalogue: DeviceCatalogue,
    ): DeviceSensorsSync =
        DeviceSensorsSync(deviceDao, deviceDev, changelogSynchronizerDatabaseAccessor, deviceCatalogue)

    fun provideDeviceSettingsSync(
        user: CurrentUserProvider,
        currentDevice: CurrentDeviceProvider,
        deviceApi: DeviceApi,
        deviceDao: DeviceDao,
        deviceDev: DeviceDev,
    ): DeviceSettingsSync = DeviceSettingsSync(user, deviceApi, deviceDao, deviceDev)

    /**
     * The adapter keeps the repository and changelog accessor passed here, so it sees the same
     * state as other holders of those instances.
     */
    fun provideDevicesJavaAdapter(
        repository: DeviceRepository,
        currentDeviceProvider: CurrentDeviceProvider,
        changelogSynchronizerDatabaseAccessor: ChangelogSynchronizerDatabaseAccessor,
    ): DevicesJavaAdapter =
        DevicesJavaAdapter(repository, currentDeviceProvider, changelogSynchronizerDatabaseAccessor)

    /**
     * Takes a DispatcherSet, unlike provideDeviceRepository, which takes a single
     * CoroutineDispatcher.
     */
    fun provideFirmwareUpdateInfoBroadcaster(dispatcherProvider: DispatcherSet): FirmwareUpdateInfoBroadcaster =
        FirmwareUpdateInfoBroadcaster(dispatcherProvider)

    /**
     * The mediator only forwards to this DAO, so UserDeviceRepository callers read the same data
     * as the repository built on that DAO.
     */
    fun provideUserDeviceMediator(deviceDao: DeviceDao): UserDeviceRepository = DeviceMediator(deviceDao)

    // The repository itself listens to the sync results.
    fun provideSyncResultListener(repository: DeviceRepository): SyncResultListener = repository
}
