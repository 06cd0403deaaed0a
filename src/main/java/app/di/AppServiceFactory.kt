/*
 * Builds the app-wide services (storage, locale and date formatting, image loading, notifications
 * and sync) from their dependencies and hands each back under an interface type. Most methods
 * construct a new object on each call. A few instead return an existing instance, such as a shared
 * singleton, a Kotlin object or the argument itself, so that one object can be bound under a
 * second type. Some results feed others: createFromFactory reads its formatter from the
 * LocaleHolder made by createFactory, and createDataStore passes a DeviceSettingsStore, such as
 * the one from createUserDataMediator, to WearService. The object itself holds no state.
 */
package app.di

import android.app.Application
import android.content.Context
import app.dispatch.DispatcherSet
import app.notification.DefaultFlowNotificationProvider
import app.notification.NotificationSink
import app.notification.listener.InAppNotificationListener
import notifications.NotificationServiceManager
import orchestration.SyncOrchestrator
import app.repository.DeviceSettingsStore
import app.repository.EventHandlerBridge
import app.repository.LocalStore
import app.repository.UserDataSource
import app.storage.LocalStoreImpl
import app.sync.FlowClientFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingNotificationProvider
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactory
import fi.velvotro.polarflow.core.sync.syncsequence.SyncSequenceFactoryImplementation
import fi.velvotro.polarflow.core.utils.ComponentProvider
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.jumptest.JumpTestSync
import fi.velvotro.polarflow.data.notifications.FlowNotificationProvider
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingNotificationProviderInterface
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync
import fi.velvotro.polarflow.data.userpreferences_data.sync.UserPreferencesSync
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationTracker
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationPersistenceHelper
import fi.velvotro.polarflow.sync.DeviceSyncTaskProvider
import fi.velvotro.polarflow.sync.LegacySyncManager
import fi.velvotro.polarflow.util.FirebaseImageLoader
import fi.velvotro.polarflow.util.HandlerEventBridge
import fi.velvotro.polarflow.util.KeyValueStore
import fi.velvotro.polarflow.util.ReleaseBuildConfigProvider
import timeutil.DateFormatter
import timeutil.LocaleHolder
import wear.WearService

object AppServiceFactory {

    fun createCoreUtils(
    ): ComponentProvider {
        return ReleaseBuildConfigProvider()
    }

    fun createUtilityHelper(
    ): KeyValueStore {
        return KeyValueStore()
    }

    fun createLocalStore(
        context: Context
    ): LocalStore {
        return LocalStoreImpl(context)
    }

    fun createLocaleUtils(
    ): EventHandlerBridge {
        // HandlerEventBridge is referenced without parentheses, so this hands out that single
        // object rather than constructing one. Every caller shares whatever state it holds.
        return HandlerEventBridge
    }

    fun createFeatureStatusManager(
        featureStatusProvider: FeatureStatusProvider
    ): FeatureStatusRxProvider {
        return FeatureStatusRxProvider(featureStatusProvider)
    }

    fun createFirebaseImageLoader(
        context: Context,
        remoteConfig: RemoteConfig
    ): FirebaseImageLoader {
        // apply runs setRemoteConfig before the loader is returned, so no caller ever receives a
        // loader whose remote config has not been set. Moving that call elsewhere would leave a
        // window where the config is absent.
        return FirebaseImageLoader(context).apply {
            setRemoteConfig(remoteConfig)
        }
    }

    fun createFromFactory(
        factory: LocaleHolder
    ): DateFormatter {
        // Delegates to the holder rather than building a formatter, so the result is whatever that
        // LocaleHolder supplies when this runs. The holder must already exist, normally from
        // createFactory.
        return factory.getFormatter()
    }

    fun createFactory(
        context: Context
    ): LocaleHolder {
        return LocaleHolder(context)
    }

    fun createDeviceSyncPrefs(
        context: Context
    ): SyncTaskFactory {
        // The package is written out in full because the imported SyncTaskFactory interface has
        // the same simple name. This constructs the class from fi.velvotro.polarflow, which must
        // be assignable to that interface for the return to compile.
        return fi.velvotro.polarflow.SyncTaskFactory(
            context
        )
    }

    fun createFlowNotificationProvider(
    ): FlowNotificationProvider {
        return DefaultFlowNotificationProvider()
    }

    fun createInAppNotificationPersistenceHelper(
        dispatcherProvider: DispatcherSet
    ): InAppNotificationPersistenceHelper {
        return InAppNotificationPersistenceHelper(dispatcherProvider)
    }

    // syncManager is not used here; the shared instance is returned.
    fun createSyncManager(
        syncManager: SyncManager
    ): LegacySyncManager {
        return LegacySyncManager.getInstance()
    }

    /**
     * Each call goes through the static getInstance(context) on androidx.localbroadcastmanager.content.LocalBroadcastManager; whether that returns a shared
     * instance depends on that method.
     */
    fun createLocalBroadcastManager(
        context: Context
    ): androidx.localbroadcastmanager.content.LocalBroadcastManager {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
    }

    fun createNotificationSink(
    ): NotificationServiceManager.ServiceClassProvider {
        return NotificationSink()
    }

    fun createInAppNotificationService(
        application: Application
    ): InAppNotificationController {
        // Takes an Application rather than a plain Context, so the tracker can only be built once
        // an Application instance is available.
        return InAppNotificationTracker(application)
    }

    fun createPicasso(
        context: Context,
        httpClient: FlowClientFactory
    ): Picasso {
        // A new Picasso is built on each call. Its OkHttp3Downloader wraps the OkHttpClient
        // returned by httpClient.getClient(), so image downloads go through that client's
        // interceptors and cache settings instead of a default client.
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(httpClient.getClient()))
            .build()
    }

    fun createSyncSequence(
    ): SyncSequenceFactory {
        return SyncSequenceFactoryImplementation()
    }

    fun createSyncOrchestrator(
        jumpTestSync: JumpTestSync,
        fitnessTestSync: FitnessTestSync,
        orthostaticTestSync: OrthostaticTestSync,
        rrRecordingTestSync: RrRecordingTestSync,
        trainingSessionTargetSync: TrainingSessionTargetSync,
        trainingSessionSync: TrainingSessionSync,
        automaticSamplesSync: AutomaticSamplesSync,
        activitySync: DailyActivitySync,
        hypnogramSync: HypnogramSync,
        sleepScoreSync: SleepScoreSync,
        sleepWakeSync: SleepWakeSync,
        userPhysicalInformationSync: UserPhysicalInformationSync,
        userPreferencesSync: UserPreferencesSync
    ): SyncOrchestrator {
        // The thirteen sync objects are forwarded positionally, in the same order as this method's
        // parameters. Adding, removing or reordering one here must match the
        // DeviceSyncTaskProvider constructor.
        return DeviceSyncTaskProvider(
            jumpTestSync,
            fitnessTestSync,
            orthostaticTestSync,
            rrRecordingTestSync,
            trainingSessionTargetSync,
            trainingSessionSync,
            automaticSamplesSync,
            activitySync,
            hypnogramSync,
            sleepScoreSync,
            sleepWakeSync,
            userPhysicalInformationSync,
            userPreferencesSync
        )
    }

    fun createTrainingNotificationProvider(
        context: Context
    ): TrainingNotificationProviderInterface {
        return TrainingNotificationProvider(context, 104)
    }

    fun createUserDataMediator(
        userData: UserDataRepository
    ): DeviceSettingsStore {
        // Returns the argument unchanged, only upcast. The same UserDataRepository object is
        // therefore reachable as a DeviceSettingsStore, and no second copy is created.
        return userData
    }

    fun createUserProfileMediator(
        userProfileRepository: UserProfileRepository
    ): UserDataSource {
        // Same pattern for the profile repository: the instance passed in is returned as the
        // UserDataSource.
        return userProfileRepository
    }

    fun createDataStore(
        context: Context,
        userDataMediator: DeviceSettingsStore
    ): InAppNotificationListener {
        // WearService is returned as the InAppNotificationListener and receives the
        // DeviceSettingsStore given here, which may be the repository bound by
        // createUserDataMediator.
        return WearService(context, userDataMediator)
    }

}
