/*
 * Builds a DeviceManager from collaborators supplied by the caller, adding only a
 * DeviceManagerConfig it creates itself. Each argument is handed on by name to the DeviceManager
 * parameter with the same name. The mapping therefore depends on names, not order. Several names
 * differ from their types (userDataProvider is a ConnectionStateListener, deviceCacheErrorTracker
 * is a DeviceCacheLoader), so check the type when adding or renaming a parameter.
 */
package fi.velvotro.polarflow.core.device

import android.content.Context
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.core.devicecache.CachePathFilter
import fi.velvotro.polarflow.core.devicecache.CompressedFilesystemResolver
import fi.velvotro.polarflow.core.devicecache.DeviceCacheLoader
import fi.velvotro.polarflow.core.devicecache.DeviceCacheMarker
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import notifications.NotificationServiceManager
import app.allero.AlleRoClient
import app.repository.DeviceSettingsStore
import app.repository.DeviceSyncController
import app.repository.EventHandlerBridge
import app.scan.ConnectionStateListener
import wear.sync.SyncCallbacks

/**
 * Factory for creating configured DeviceManager instances
 */
object DeviceControllerFactory {
    /**
     * Each call constructs a new DeviceManager, because the object keeps no state and caches no
     * instance. Callers that need one shared manager must hold on to the result themselves.
     */
    fun createDeviceController(
        context: Context,
        alleRo: AlleRoClient,
        deviceCacheRepository: DeviceCacheRepository,
        deviceCacheErrorTracker: DeviceCacheLoader,
        deviceCacheUtils: CompressedFilesystemResolver,
        deviceCacheRepositoryCoroutineJavaAdapter: DeviceCacheRepositoryCoroutineJavaAdapter,
        fullSyncMonitor: SyncCallbacks,
        currentUserProvider: CurrentUserProvider,
        currentDeviceProvider: CurrentDeviceProvider,
        notificationServiceManager: NotificationServiceManager,
        eventBusMediatorInterface: EventHandlerBridge,
        userDataProvider: ConnectionStateListener,
        deviceSyncMediatorInterface: DeviceSyncController,
        compressedSyncStatusProvider: DeviceCacheMarker,
        userDataMediator: DeviceSettingsStore,
        compressedSyncIgnoredPaths: CachePathFilter,
        deviceSyncErrorsFileProcessor: DeviceSyncErrorsFileProcessor,
        quickSyncSupportStatusProvider: QuickSyncConfigProvider,
        deviceFtuRepository: DeviceFtuRepository,
        exerciseRecordingStatusRequester: ExerciseStatusProvider,
    ): DeviceManager {
        // Compressed sync is switched on unconditionally. No parameter lets a caller turn it off,
        // so changing it means editing this value.
        val config =
            DeviceManagerConfig(
                isCompressedSyncEnabled = true,
            )

        // Named arguments keep this call correct if DeviceManager reorders its parameters. A
        // renamed parameter fails to compile here rather than being bound to the wrong argument.
        return DeviceManager(
            context = context,
            config = config,
            alleRo = alleRo,
            deviceCacheRepository = deviceCacheRepository,
            deviceCacheErrorTracker = deviceCacheErrorTracker,
            deviceCacheUtils = deviceCacheUtils,
            deviceCacheRepositoryCoroutineJavaAdapter = deviceCacheRepositoryCoroutineJavaAdapter,
            fullSyncMonitor = fullSyncMonitor,
            currentUserProvider = currentUserProvider,
            currentDeviceProvider = currentDeviceProvider,
            notificationServiceManager = notificationServiceManager,
            eventBusMediatorInterface = eventBusMediatorInterface,
            userDataProvider = userDataProvider,
            deviceSyncMediatorInterface = deviceSyncMediatorInterface,
            compressedSyncStatusProvider = compressedSyncStatusProvider,
            userDataMediator = userDataMediator,
            compressedSyncIgnoredPaths = compressedSyncIgnoredPaths,
            deviceSyncErrorsFileProcessor = deviceSyncErrorsFileProcessor,
            quickSyncSupportStatusProvider = quickSyncSupportStatusProvider,
            deviceFtuRepository = deviceFtuRepository,
            exerciseRecordingStatusRequester = exerciseRecordingStatusRequester,
        )
    }
}
