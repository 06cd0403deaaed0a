/*
 * Factory functions that build and wire the automatic samples components from their dependencies.
 * Every call constructs a new object, so the repository and the sync share one status provider
 * only when the caller passes the same instance to both. Reads flow from the repository through
 * the DAO, the Java adapter wraps the repository, and the sync object combines the API, DAO,
 * device access, current user and status provider.
 */
package fi.velvotro.polarflow.data.automaticsamples

import fi.velvotro.polarflow.core.database.domains.automaticsamples.AutomaticSamplesRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.automaticsamples.room.AutomaticSamplesRoomAccessor
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import retrofit2.Retrofit

object AutomaticSamplesDataModule {

    /**
     * Retrofit generates the HTTP client implementation from the interface's annotations.
     */
    fun provideAutomaticSamplesApi(retrofit: Retrofit): AutomaticSamplesApi = retrofit.create(AutomaticSamplesApi::class.java)

    /**
     * The Room-backed DAO also receives the current user provider along with the Room DAO.
     */
    fun provideAutomaticSamplesDao(roomDao: AutomaticSamplesRoomDao, user: CurrentUserProvider): AutomaticSamplesDao = AutomaticSamplesRoomAccessor(roomDao, user)

    /**
     * Device-side sample access reads through the given device file store.
     */
    fun provideAutomaticSamplesDev(polarDevice: DeviceFileStore): AutomaticSamplesDev = AutomaticSamplesArabicaDev(polarDevice)

    fun provideAutomaticSamplesRepository(
        dao: AutomaticSamplesDao,
        statusProvider: AutomaticSamplesStatusProvider
    ): AutomaticSamplesRepository = AutomaticSamplesRepository(dao, statusProvider)

    fun provideAutomaticSamplesRepositoryCoroutineJavaAdapter(
        repository: AutomaticSamplesRepository
    ): AutomaticSamplesRepositoryCoroutineJavaAdapter =
        AutomaticSamplesRepositoryCoroutineJavaAdapter(repository)

    fun provideAutomaticSamplesStatusProvider(): AutomaticSamplesStatusProvider = AutomaticSamplesStatusProvider()

    /**
     * Takes the same status provider type as the repository so both can report one sync state when
     * given one instance.
     */
    fun provideAutomaticSamplesSync(
        api: AutomaticSamplesApi,
        dao: AutomaticSamplesDao,
        dev: AutomaticSamplesDev,
        user: CurrentUserProvider,
        statusProvider: AutomaticSamplesStatusProvider,
        currentDeviceProvider: CurrentDeviceProvider
    ): AutomaticSamplesSync =
        AutomaticSamplesSync(api, dao, dev, user, statusProvider, currentDeviceProvider)
}
