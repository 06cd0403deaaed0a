/*
 * Builds the training-session data layer by wiring constructors together by hand. Each provide
 * function takes its dependencies as parameters and returns one object, so whatever calls them
 * must resolve them in dependency order. The Retrofit API, the Room-backed TrainingSessionDao and
 * the database accessor feed both TrainingSessionSync and TrainingSessionRepository. The
 * repository is then handed out again as a mediator and wrapped in an adapter. No instance is kept
 * here, so sharing one object between consumers depends on the caller scoping it.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import android.content.Context

import catalogue.DeviceCatalogue

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.remotesync.room.RemoteSyncRoomDataSource
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.notifications.NewTrainingSessionNotificationManager
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.preferences.TrainingSessionPreferencesProvider
import fi.velvotro.polarflow.data.trainingsession_data.preferences.TrainingSessionSharedPreferences
import fi.velvotro.polarflow.data.trainingsession_data.room.TrainingSessionRoomAccessor
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionArabicaDev
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl

import app.repository.LinkStatusRepository
import app.repository.SessionDeletionHandler
import app.repository.TrainingSessionRepositoryMediator

import retrofit2.Retrofit

import widget.WidgetSync

/**
 * Holds no fields, so its functions depend only on their arguments.
 */
object TrainingSessionModule {
    fun provideTrainingSessionApi(retrofit: Retrofit): TrainingSessionApi {
        // Retrofit generates the interface implementation from its annotations, with the base URL
        // and converters taken from the Retrofit instance passed in.
        return retrofit.create(
            TrainingSessionApi::class.java
        )
    }

    fun provideExerciseFileManager(context: Context) =
        ExerciseFileManager(context)

    fun provideTrainingSessionDev(polarDevice: DeviceFileStore): TrainingSessionDev {
        // Callers get the interface type, but the object behind it is always a
        // TrainingSessionArabicaDev reading through the given DeviceFileStore.
        return TrainingSessionArabicaDev(polarDevice)
    }

    /**
     * Returns the concrete class rather than an interface, which is why provideTrainingSessionDao
     * declares its running-index parameter with this exact type.
     */
    fun provideRunningIndexCalculator() =
        ExerciseRunningIndexCalculatorAndroidImpl()

    fun provideTrainingSessionDatabaseAccessor(dao: TrainingSessionDao): TrainingSessionDatabaseAccessor {
        // Sync and repository only work against the same stored data as this accessor if the
        // caller passes them the same dao instance used here.
        return TrainingSessionDatabaseAccessor(dao)
    }

    fun provideTrainingSessionSync(
        api: TrainingSessionApi,
        dao: TrainingSessionDao,
        dev: TrainingSessionDev,
        user: CurrentUserProvider,
        syncPreferences: RemoteSyncRoomDataSource,
        databaseAccessor: TrainingSessionDatabaseAccessor,
        cardioLoadSync: CardioLoadSync,
        linkShareRepositoryMediator: LinkStatusRepository,
        featureSyncProvider: SyncTaskFactory,
        sportRepository: SportRepository,
        deviceDao: DeviceDao,
        dataSynchronizerFactory: DataSynchronizer.Factory,
        widgetSync: WidgetSync,
        syncExecutor: SyncController,
        newTrainingSessionNotificationManager: NewTrainingSessionNotificationManager
    ): TrainingSessionSync {
        // Arguments are positional and follow the parameter list one to one, so any change to the
        // TrainingSessionSync constructor must be mirrored here in the same order.
        return TrainingSessionSync(
            api,
            dao,
            dev,
            user,
            syncPreferences,
            databaseAccessor,
            cardioLoadSync,
            linkShareRepositoryMediator,
            featureSyncProvider,
            sportRepository,
            deviceDao,
            dataSynchronizerFactory,
            widgetSync,
            syncExecutor,
            newTrainingSessionNotificationManager
        )
    }

    /**
     * Exposed as the interface so the DAO depends on the calculator contract, not the Android
     * implementation.
     */
    fun provideTrainingLoadProCalculator(): TrainingLoadProCalculator =
        TrainingLoadProCalculatorAndroidImpl()

    fun provideTrainingBenefitCalculator(): TrainingBenefitCalculator =
        TrainingBenefitCalculatorAndroidImpl()

    fun provideTrainingHeartRateZoneResolver(deviceCatalogue: DeviceCatalogue) =
        TrainingHeartRateZoneResolver(deviceCatalogue)

    /**
     * Assembles the DAO from the raw Room DAO plus the calculators, repositories and file manager
     * it needs to build and enrich session data.
     */
    fun provideTrainingSessionDao(
        roomDao: TrainingSessionRoomDao,
        loadProCalculator: TrainingLoadProCalculator,
        benefitCalculator: TrainingBenefitCalculator,
        sportRepository: SportRepository,
        userPreferencesRepository: UserPreferencesRepository,
        currentDeviceProvider: CurrentDeviceProvider,
        sportProfileRepository: SportProfileRepository,
        userProvider: CurrentUserProvider,
        trainingHeartRateZoneResolver: TrainingHeartRateZoneResolver,
        userPhysicalInformationRepository: UserPhysicalInformationRepository,
        exerciseFileManager: ExerciseFileManager,
        deviceRepository: DeviceRepository,
        runningIndexCalculator: ExerciseRunningIndexCalculatorAndroidImpl
    ): TrainingSessionDao {
        // Argument order differs from the parameter list: userProvider goes second, before the
        // calculators, to match the TrainingSessionRoomAccessor constructor; since the arguments
        // are positional, swapping two of the same type would compile silently.
        return TrainingSessionRoomAccessor(
            roomDao,
            userProvider,
            loadProCalculator,
            benefitCalculator,
            sportRepository,
            userPreferencesRepository,
            currentDeviceProvider,
            sportProfileRepository,
            trainingHeartRateZoneResolver,
            userPhysicalInformationRepository,
            exerciseFileManager,
            deviceRepository,
            runningIndexCalculator
        )
    }

    fun provideTrainingSessionPreferencesProvider(
        context: Context,
        userRepository: UserRepository
    ): TrainingSessionPreferencesProvider {
        // Preferences come from the Android context together with the user repository.
        return TrainingSessionSharedPreferences(context, userRepository)
    }

    fun provideTrainingSessionRepositoryMediatorInterface(repository: TrainingSessionRepository): TrainingSessionRepositoryMediator {
        // Returns the very same object upcast, so TrainingSessionRepository must implement
        // TrainingSessionRepositoryMediator, and mediator users share the repository's state only
        // if they receive the same instance.
        return repository
    }

    /**
     * The expression body makes the return type TrainingSessionRepository, which the mediator and
     * adapter providers take as input.
     */
    fun provideTrainingSessionRepository(
        api: TrainingSessionApi,
        dao: TrainingSessionDao,
        user: CurrentUserProvider,
        trainingSessionTargetRepository: TrainingSessionTargetRepository,
        syncPreferences: RemoteSyncRoomDataSource,
        databaseAccessor: TrainingSessionDatabaseAccessor,
        widgetSync: WidgetSync,
        syncExecutor: SyncController,
        featureSyncProvider: SyncTaskFactory,
        healhConnectMediator: SessionDeletionHandler,
        executedSyncsContainer: ExecutedSyncsContainer
    ) =
        TrainingSessionRepository(
            api,
            dao,
            user,
            trainingSessionTargetRepository,
            syncPreferences,
            databaseAccessor,
            widgetSync,
            syncExecutor,
            featureSyncProvider,
            healhConnectMediator,
            executedSyncsContainer
        )

    /**
     * Wraps the repository it is given; pass the same instance the other consumers use so the
     * adapter and they see the same state.
     */
    fun provideTrainingSessionCoroutineJavaAdapter(repository: TrainingSessionRepository): TrainingSessionRepositoryCoroutineJavaAdapter =
        TrainingSessionRepositoryCoroutineJavaAdapter(repository)
}
