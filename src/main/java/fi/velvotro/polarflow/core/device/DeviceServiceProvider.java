/*
 * Builds a DeviceManager through the module's createDeviceSyncControllerWithFlag. It makes the
 * same call as DeviceComponentProvider, with the same twenty arguments in the same order. The
 * class is abstract and holds only this static method. A null result is raised as a
 * NullPointerException here instead of being returned.
 */
package fi.velvotro.polarflow.core.device;

import android.content.Context;

import app.allero.AlleRoClient;
import app.repository.DeviceSettingsStore;
import app.repository.DeviceSyncController;
import app.repository.EventHandlerBridge;
import app.scan.ConnectionStateListener;

import fi.velvotro.polarflow.core.devicecache.CompressedFilesystemResolver;
import fi.velvotro.polarflow.core.devicecache.CachePathFilter;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheLoader;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheMarker;
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider;
import fi.velvotro.polarflow.core.remoteconfig.QuickSyncConfigProvider;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepository;
import fi.velvotro.polarflow.data.devicecache.DeviceCacheRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

import notifications.NotificationServiceManager;
import wear.sync.SyncCallbacks;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Its one member is the static factory below; no get() is declared here.
 */
public abstract class DeviceServiceProvider implements Provider {
  /**
   * Each parameter is forwarded unchanged and matched by position, so adding, removing or
   * reordering one means changing the forwarded argument list to match.
   */
  public static DeviceManager createDeviceService(final Context context, final AlleRoClient alleRoClient,
      final DeviceCacheRepository deviceCacheRepository, final DeviceCacheLoader deviceCacheLoader,
      final CompressedFilesystemResolver compressedFilesystemResolver,
      final DeviceCacheRepositoryCoroutineJavaAdapter deviceCacheRepositoryCoroutineJavaAdapter,
      final SyncCallbacks syncCallbacks, final CurrentUserProvider currentUserProvider,
      final CurrentDeviceProvider currentDeviceProvider, final NotificationServiceManager notificationManager,
      final EventHandlerBridge eventHandlerBridge, final ConnectionStateListener connectionStateListener,
      final DeviceSyncController deviceSyncController, final DeviceCacheMarker deviceCacheMarker,
      final DeviceSettingsStore deviceSettingsStore, final CachePathFilter cachePathFilter,
      final DeviceSyncErrorsFileProcessor deviceSyncErrorsFileProcessor,
      final QuickSyncConfigProvider quickSyncConfigProvider,
      final DeviceFtuRepository deviceFtuRepository, final ExerciseStatusProvider exerciseStatusProvider) {
    // checkNotNull fails fast on a null result, so callers never receive null from this method.
    return Preconditions.checkNotNull(DeviceModule.INSTANCE.createDeviceSyncControllerWithFlag(context,
        alleRoClient, deviceCacheRepository, deviceCacheLoader, compressedFilesystemResolver,
        deviceCacheRepositoryCoroutineJavaAdapter, syncCallbacks, currentUserProvider,
        currentDeviceProvider, notificationManager, eventHandlerBridge, connectionStateListener,
        deviceSyncController, deviceCacheMarker, deviceSettingsStore, cachePathFilter,
        deviceSyncErrorsFileProcessor, quickSyncConfigProvider, deviceFtuRepository,
        exerciseStatusProvider));
  }
}
