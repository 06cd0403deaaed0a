/*
 * Wires the sport profile data layer by hand. Each provide function builds one object from the
 * dependencies passed in and caches nothing, so every call returns a new instance. The dao from
 * provideSportProfileDao is what the repository and both sync classes take. Each sync provider
 * keeps whatever SportProfileSyncTracker it is given, so the two syncs share tracking state only
 * if they receive the same tracker instance.
 */
package fi.velvotro.polarflow.data.sportprofile

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.core.database.domains.sportprofile.SportProfileRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncTracker
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSyncUtils
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileArabicaDev
import fi.velvotro.polarflow.data.sportprofile.sync.device.SportProfileDev
import fi.velvotro.polarflow.data.sportprofile.sync.remote.SportProfileApi
import fi.velvotro.polarflow.data.sports_data.SportDao
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider

import retrofit2.Retrofit

object SportProfileModule {
    fun provideSportProfileRepository(dao: SportProfileDao): SportProfileRepository {
        return SportProfileRepository(dao)
    }

    /**
     * Puts the Room dao, the current user and the device dao behind the SportProfileDao interface,
     * which is the only type that callers see.
     */
    fun provideSportProfileDao(roomDao: SportProfileRoomDao, user: CurrentUserProvider, deviceDao: DeviceDao): SportProfileDao {
        return SportProfileRoomAccessor(roomDao, user, deviceDao)
    }

    /**
     * Retrofit builds the SportProfileApi implementation at run time from the interface's
     * annotations.
     */
    fun provideSportProfileApi(retrofit: Retrofit): SportProfileApi = retrofit.create(SportProfileApi::class.java)

    /**
     * The device-side implementation is SportProfileArabicaDev, and it reads and writes through
     * the given DeviceFileStore.
     */
    fun provideSportProfileDev(polarDevice: DeviceFileStore): SportProfileDev = SportProfileArabicaDev(polarDevice)

    fun provideSportProfileSyncTracker() = SportProfileSyncTracker()

    fun provideDefaultSportProfileSync(
        dao: SportProfileDao,
        api: SportProfileApi,
        user: CurrentUserProvider,
        sportDao: SportDao,
        syncTracker: SportProfileSyncTracker,
        sportProfileSyncUtils: SportProfileSyncUtils
    ): DefaultSportProfileSync {
        return DefaultSportProfileSync(
            dao, api, user, sportDao, syncTracker, sportProfileSyncUtils
        )
    }

    /**
     * This sync takes more than DefaultSportProfileSync does: the device access, the sport
     * repository, the current device provider and the device catalogue.
     */
    fun provideSportProfileSync(
        api: SportProfileApi,
        dao: SportProfileDao,
        dev: SportProfileDev,
        user: CurrentUserProvider,
        syncTracker: SportProfileSyncTracker,
        sportRepository: SportRepository,
        currentTcProvider: CurrentDeviceProvider,
        sportProfileSyncUtils: SportProfileSyncUtils,
        deviceCatalogue: DeviceCatalogue
    ): SportProfileSync {
        return SportProfileSync(
            api,
            dao,
            dev,
            user,
            syncTracker,
            sportRepository,
            currentTcProvider,
            sportProfileSyncUtils,
            deviceCatalogue
        )
    }
}
