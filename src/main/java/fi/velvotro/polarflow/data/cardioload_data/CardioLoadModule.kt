/*
 * Builds the cardio load data-layer objects from their dependencies, pairing each interface with
 * its implementation: the Room-backed DAO, the device file writer, the Retrofit API, the
 * shared-preferences status store, the repository, a coroutine adapter over it, the history
 * operation executor and the sync. The object holds no state, and each call creates a new
 * instance, so callers that need one shared instance must keep it themselves. Data flows one way:
 * the DAO and preferences feed the repository; the API, device writer, device DAO and user
 * provider feed the executor; and the repository and executor feed the sync.
 */
package fi.velvotro.polarflow.data.cardioload_data

import android.content.Context
import fi.velvotro.polarflow.data.cardioload.room.CardioLoadRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider
import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusSharedPreferences
import fi.velvotro.polarflow.data.cardioload_data.room.CardioLoadRoomAccessor
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadHistoryOperationExecutor
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import app.repository.TrainingSessionRepositoryMediator
import retrofit2.Retrofit

object CardioLoadModule {

    fun provideCardioLoadDao(
        roomDao: CardioLoadRoomDao,
        user: CurrentUserProvider
    ): CardioLoadDao = CardioLoadRoomAccessor(roomDao, user)

    fun provideCardioLoadDev(
        polarDevice: DeviceFileStore
    ): CardioLoadDev = CardioLoadArabicaDev(polarDevice)

    fun provideCardioLoadHistoryOperationExecutor(
        api: CardioLoadApi,
        dev: CardioLoadDev,
        currentUserProvider: CurrentUserProvider,
        deviceDao: DeviceDao
    ): CardioLoadHistoryOperationExecutor =
        CardioLoadHistoryOperationExecutor(
            api,
            dev,
            deviceDao,
            currentUserProvider
        )

    fun provideCardioLoadRepository(
        dao: CardioLoadDao,
        deviceDao: DeviceDao,
        cardioLoadPreferencesProvider: CardioLoadStatusPreferencesProvider,
        currentDeviceProvider: CurrentDeviceProvider
    ): CardioLoadRepository = CardioLoadRepository(
        dao,
        deviceDao,
        cardioLoadPreferencesProvider,
        currentDeviceProvider
    )

    fun provideCardioLoadRepositoryCoroutineJavaAdapter(
        repository: CardioLoadRepository
    ): CardioLoadRepositoryCoroutineAdapter = CardioLoadRepositoryCoroutineAdapter(repository)

    fun provideCardioLoadStatusPreferencesProvider(
        context: Context,
        userRepository: UserRepository
    ): CardioLoadStatusPreferencesProvider = CardioLoadStatusSharedPreferences(
        context, userRepository
    )

    fun provideCardioLoadSync(
        cardioLoadRepository: CardioLoadRepository,
        userPreferencesRepository: UserPreferencesRepository,
        trainingSessionRepositoryMediator: TrainingSessionRepositoryMediator,
        executor: CardioLoadHistoryOperationExecutor
    ): CardioLoadSync = CardioLoadSync(
        cardioLoadRepository, userPreferencesRepository, trainingSessionRepositoryMediator, executor
    )

    /**
     * Retrofit builds the CardioLoadApi implementation from the interface's annotations, using the
     * base URL and converters of the given instance.
     */
    fun provideCardioLoadApi(retrofit: Retrofit): CardioLoadApi =
        retrofit.create(CardioLoadApi::class.java)
}
