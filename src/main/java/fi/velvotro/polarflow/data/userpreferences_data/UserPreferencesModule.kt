/*
 * Builds the user-preferences objects by hand. Each function takes its collaborators as parameters
 * and constructs the object it returns, and nothing is cached in this object. The functions form a
 * chain, so a caller must build them in this order. The Room-backed UserPreferencesDao feeds both
 * the repository and the database accessor. The repository feeds the observer and the Java
 * adapter, the Retrofit API feeds the remote accessor, and the device file store feeds the device
 * accessor. The three accessors then come together in UserPreferencesSync.
 */
package fi.velvotro.polarflow.data.userpreferences_data

import widget.WidgetSync

import fi.velvotro.polarflow.core.database.domains.userpreferences.UserPreferencesRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.device.UserPreferencesArabicaDev
import fi.velvotro.polarflow.data.userpreferences_data.device.UserPreferencesDev
import fi.velvotro.polarflow.data.userpreferences_data.room.UserPreferencesRoomAccessor
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDatabaseAccessor
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesDeviceAccessor
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesRemoteAccessor
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

import retrofit2.Retrofit

object UserPreferencesModule {
    /**
     * Retrofit generates the implementation from the UserPreferencesApi interface. Base URL,
     * converters and HTTP client therefore come from whatever Retrofit instance is passed in.
     */
    fun provideUserPreferencesApi(retrofit: Retrofit): UserPreferencesApi {
        return retrofit.create(UserPreferencesApi::class.java)
    }

    /**
     * Callers see only the UserPreferencesDao interface, but the object is always a
     * UserPreferencesRoomAccessor. The device DAO and current-device provider are passed to it
     * alongside the Room DAO.
     */
    fun provideUserPreferencesDao(roomDao: UserPreferencesRoomDao, deviceDao: DeviceDao, deviceProvider: CurrentDeviceProvider): UserPreferencesDao {
        return UserPreferencesRoomAccessor(roomDao, deviceDao, deviceProvider)
    }

    fun provideUserPreferencesDatabaseAccessor(
        dao: UserPreferencesDao,
        deviceDao: DeviceDao,
        userProvider: CurrentUserProvider,
        deviceProvider: CurrentDeviceProvider
    ): UserPreferencesDatabaseAccessor {
        return UserPreferencesDatabaseAccessor(dao, deviceDao, userProvider, deviceProvider)
    }

    /**
     * Returns UserPreferencesArabicaDev behind the UserPreferencesDev interface, and the
     * DeviceFileStore is its only dependency.
     */
    fun provideUserPreferencesDev(polarDevice: DeviceFileStore): UserPreferencesDev {
        return UserPreferencesArabicaDev(polarDevice)
    }

    fun provideUserPreferencesDeviceAccessor(dev: UserPreferencesDev): UserPreferencesDeviceAccessor {
        return UserPreferencesDeviceAccessor(dev)
    }

    fun provideUserPreferencesObserver(user: CurrentUserProvider, repository: UserPreferencesRepository): UserPreferencesObserver {
        return UserPreferencesObserver(user, repository)
    }

    fun provideUserPreferencesRemoteAccessor(
        api: UserPreferencesApi,
        userProvider: CurrentUserProvider
    ): UserPreferencesRemoteAccessor {
        return UserPreferencesRemoteAccessor(api, userProvider)
    }

    fun provideUserPreferencesRepository(user: CurrentUserProvider, dao: UserPreferencesDao): UserPreferencesRepository {
        return UserPreferencesRepository(user, dao)
    }

    fun provideUserPreferencesRepositoryJavaAdapter(repository: UserPreferencesRepository): UserPreferencesRepositoryJavaAdapter {
        return UserPreferencesRepositoryJavaAdapter(repository)
    }

    /**
     * This is where the database, remote and device accessors meet, together with a synchronizer
     * factory and widget sync. Each argument goes straight into the constructor in the same order.
     */
    fun provideUserPreferencesSync(
        daoAccessor: UserPreferencesDatabaseAccessor,
        apiAccessor: UserPreferencesRemoteAccessor,
        deviceaccessor: UserPreferencesDeviceAccessor,
        dataSynchronizerFactory: DataSynchronizer.Factory,
        widgetSync: WidgetSync
    ): UserPreferencesSync {
        return UserPreferencesSync(daoAccessor, apiAccessor, deviceaccessor, dataSynchronizerFactory, widgetSync)
    }
}
