/*
 * Builds the training-program data layer. Retrofit creates the AtpApi, and the Room DAO is wrapped
 * with the current user and preferences into AtpDao. AtpRepository is assembled from these plus
 * device, status, sync, work and locale dependencies, and other providers expose that repository
 * through a coroutine Java adapter or as ProgramCardsSource.
 */
package fi.velvotro.polarflow.data.atp

import androidx.work.WorkManager
import app.repository.ProgramCardsSource
import fi.velvotro.polarflow.core.database.domains.atp.AtpRoomDao
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import locale.PhoneLocaleProvider
import retrofit2.Retrofit

object AtpModule {

    fun provideAtpApi(
        retrofit: Retrofit
    ): AtpApi = retrofit.create(AtpApi::class.java)

    fun provideAtpCoroutineJavaAdapter(
        repository: AtpRepository
    ): AtpRepositoryCoroutineJavaAdapter = AtpRepositoryCoroutineJavaAdapter(repository)

    fun provideAtpDao(
        atpRoomDao: AtpRoomDao,
        user: CurrentUserProvider,
        userPreferencesRepository: UserPreferencesRepository
    ): AtpDao = AtpRoomAccessor(atpRoomDao, user, userPreferencesRepository)

    /**
     * No new object is made: the repository passed in is returned as its ProgramCardsSource
     * interface, so both views are the same instance.
     */
    fun provideAtpMediatorInterface(
        atpRepository: AtpRepository
    ): ProgramCardsSource = atpRepository

    fun provideAtpRepository(
        api: AtpApi,
        dao: AtpDao,
        user: CurrentUserProvider,
        deviceRepository: DeviceRepository,
        statusProvider: AtpStatusProvider,
        remoteSyncManager: RemoteSyncManager,
        workManager: WorkManager,
        phoneLocaleProvider: PhoneLocaleProvider
    ): AtpRepository = AtpRepository(
        api,
        dao,
        user,
        deviceRepository,
        statusProvider,
        remoteSyncManager,
        workManager,
        phoneLocaleProvider
    )

    /**
     * Each call constructs a fresh AtpStatusProvider, so whether one instance is shared depends on
     * how the caller scopes it.
     */
    fun provideAtpStatusProvider() = AtpStatusProvider()
}
