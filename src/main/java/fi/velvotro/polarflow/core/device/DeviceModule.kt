/*
 * Builds device-layer dependencies by hand: a REST event details parser around a Gson instance,
 * the shared BLE listener taken from the scan controller's host, an operation runner exposed as a
 * background task, a command sender that forwards to the operation builder, and DeviceManager in
 * two forms. The object holds no fields, so each call returns whatever its builder returns. The
 * two DeviceManager builders differ only in what fills the second constructor slot. Callers must
 * supply every collaborator themselves.
 */
package fi.velvotro.polarflow.core.device

import android.content.Context
import app.ble.operation.OperationBuilder
import app.ble.operation.OperationRunner
import app.notification.listener.InAppNotificationListener
import app.allero.AlleRoClient
import app.repository.DeviceSyncController
import app.repository.DeviceSettingsStore
import app.repository.EventHandlerBridge
import app.scan.ConnectionStateListener
import com.google.gson.Gson
import com.velvotro.alromex.api.ble.BleDeviceListener
import com.velvotro.alromex.api.ble.model.BleDeviceSession
import com.velvotro.pftp.blescan.BleScanController
import fi.velvotro.polarflow.core.device.restapi.RestApiEventDetailsParser
import fi.velvotro.polarflow.core.devicecache.CachePathFilter
import fi.velvotro.polarflow.core.devicecache.CompressedFilesystemResolver
import fi.velvotro.polarflow.core.devicecache.DeviceCacheLoader
import fi.velvotro.polarflow.core.devicecache.DeviceCacheMarker
import fi.velvotro.polarflow.core.deviceaccess.BackgroundTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceCommandSender
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import notifications.NotificationServiceManager
import wear.sync.SyncCallbacks

/**
 * Device module providing device-specific dependencies
 */
object DeviceModule {
    
    /**
     * Each call makes a new parser around the Gson passed in, so every parser built here uses the
     * caller's Gson rather than one of its own.
     */
    fun provideRestApiClient(gson: Gson): RestApiEventDetailsParser {
        return RestApiEventDetailsParser(gson)
    }
    
    /**
     * The one BLE host of the app (BleScanController's), which AlleRoClient and the sensor code
     * share.
     */
    fun provideBleDeviceListener(context: Context): BleDeviceListener {
        // Nothing is built here: the result comes straight from getBleHost for the given context.
        return BleScanController.getBleHost(context)
    }

    /**
     * A new OperationRunner is made on each call and returned as its BackgroundTask type, so
     * callers see only that interface.
     */
    fun provideDeviceConnector(context: Context): BackgroundTask {
        return OperationRunner(context)
    }
    
    /**
     * Passes all twenty-one parameters through unchanged, with no checks. Some names do not match
     * their types: deviceCacheErrorTracker is a DeviceCacheLoader, and userDataProvider is a
     * ConnectionStateListener. The constructor takes these by type at each position, so keep that
     * in mind when reordering.
     */
    fun provideDeviceSyncController(
        context: Context,
        alleRo: AlleRoClient,
        wearConnectivityService: InAppNotificationListener,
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
        exerciseRecordingStatusRequester: ExerciseStatusProvider
    ): DeviceManager {
        // DeviceManager is a Java class: its constructor takes the arguments by position, in
        // the order of its parameter list.
        return DeviceManager(
            context,
            alleRo,
            wearConnectivityService,
            deviceCacheRepository,
            deviceCacheErrorTracker,
            deviceCacheUtils,
            deviceCacheRepositoryCoroutineJavaAdapter,
            fullSyncMonitor,
            currentUserProvider,
            currentDeviceProvider,
            notificationServiceManager,
            eventBusMediatorInterface,
            userDataProvider,
            deviceSyncMediatorInterface,
            compressedSyncStatusProvider,
            userDataMediator,
            compressedSyncIgnoredPaths,
            deviceSyncErrorsFileProcessor,
            quickSyncSupportStatusProvider,
            deviceFtuRepository,
            exerciseRecordingStatusRequester
        )
    }
    
    /**
     * The anonymous sender keeps no state. Each sendCommand call passes session, request id and
     * payload unchanged to sendRemoteExerciseQuery and returns its result typed only as Any, so
     * callers must know the concrete type to use it.
     */
    fun provideExerciseQueryHandler(): DeviceCommandSender {
        return object : DeviceCommandSender {
            override fun sendCommand(session: BleDeviceSession, requestId: Int, data: ByteArray): Any {
                return OperationBuilder.sendRemoteExerciseQuery(session, requestId, data)
            }
        }
    }
    
    // Builds a DeviceManager with an explicit config instead of the wear connectivity service
    fun createDeviceSyncControllerWithFlag(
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
        exerciseRecordingStatusRequester: ExerciseStatusProvider
    ): DeviceManager {
        // Takes twenty parameters, one fewer than provideDeviceSyncController. It builds the
        // config inline with false as its only argument and passes the rest in the same order from
        // alleRo on. Because the second slot holds a DeviceManagerConfig, this call resolves to a
        // different DeviceManager constructor.
        return DeviceManager(
            context,
            DeviceManagerConfig(false),
            alleRo,
            deviceCacheRepository,
            deviceCacheErrorTracker,
            deviceCacheUtils,
            deviceCacheRepositoryCoroutineJavaAdapter,
            fullSyncMonitor,
            currentUserProvider,
            currentDeviceProvider,
            notificationServiceManager,
            eventBusMediatorInterface,
            userDataProvider,
            deviceSyncMediatorInterface,
            compressedSyncStatusProvider,
            userDataMediator,
            compressedSyncIgnoredPaths,
            deviceSyncErrorsFileProcessor,
            quickSyncSupportStatusProvider,
            deviceFtuRepository,
            exerciseRecordingStatusRequester
        )
    }
}
