/*
 * Builds the sport data layer's components by hand: a Retrofit-generated sport API, a Room-backed
 * DAO, a repository over the API, DAO, current user and current device, a coroutine adapter over
 * that repository, an icon API over the Flow HTTP client, and a SportDev over the device file
 * store. The object keeps no state, and each call builds a new instance. Callers that need one
 * shared repository must keep the instance they get. The API and DAO have to be built before the
 * repository that takes them.
 */
package fi.velvotro.polarflow.data.sports_data

import android.content.Context
import app.sync.FlowClientFactory
import fi.velvotro.polarflow.core.database.domains.sport.SportRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.sports.room.SportRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import catalogue.DeviceCatalogue
import retrofit2.Retrofit
import fi.velvotro.polarflow.data.sports.SportApi

object SportsModule {

    /**
     * Retrofit builds the implementation from the interface's annotations, so SportApi must be an
     * interface.
     */
    fun provideSportApi(retrofit: Retrofit): SportApi {
        return retrofit.create(SportApi::class.java)
    }

    fun provideSportRepository(
        api: SportApi,
        dao: SportDao,
        user: CurrentUserProvider,
        deviceCatalogue: DeviceCatalogue,
        currentDeviceProvider: CurrentDeviceProvider
    ): SportRepository {
        // The repository is built from the API, DAO, current user and current device provider; the
        // device catalogue is not handed on.
        return SportRepository(
            api,
            dao,
            user,
            currentDeviceProvider
        )
    }

    fun provideSportCoroutineJavaAdapter(repository: SportRepository): SportCoroutineAdapter {
        return SportCoroutineAdapter(
            repository
        )
    }

    /**
     * The Room-backed accessor is built from the DAO alone; the Context is not passed on.
     */
    fun provideSportDao(roomDao: SportRoomDao, context: Context): SportDao {
        return SportRoomAccessor(
            roomDao
        )
    }

    fun provideSportIconApi(flowHttpClient: FlowClientFactory): SportIconApi {
        return SportIconApi(
            flowHttpClient
        )
    }

    fun provideSportDev(polarDevice: DeviceFileStore): SportDev {
        // Any SportDev consumer gets the SportArabicaDev implementation, backed by the given
        // device file store.
        return SportArabicaDev(
            polarDevice
        )
    }
}
