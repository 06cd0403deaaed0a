/*
 * Process-wide entry point for sync that sits on top of SyncExecutor. Static launch methods check
 * two gates before handing a task to the executor. The first gate is the syncEnabled switch. The
 * second needs accepted consents or an available network. They also set the task's deviceAvailable
 * and isRemoteAvailable flags from the device connection and the network status. Collaborators
 * come from a Hilt entry point resolved through the stored application context each time they are
 * used. Optional public overrides can replace the device connection and the network status. init
 * must run once before any other call. The class also starts and observes the device sync, the
 * background service sync and auto-sync requests.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.remotesync.ServiceSyncWorker;
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.sync.DeviceInformationForSync;
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.models.device.SyncTrigger;
import fi.velvotro.polarflow.models.device.SyncTriggerSource;
import fi.velvotro.polarflow.models.device.SyncTriggers;

import app.repository.DeviceSyncController;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import network.NetworkConnectionStatusProvider;
import app.repository.DeviceSettingsStore;

public class SyncManager implements SyncDeviceInfoProvider {
    /**
     * Set by init before the constructor runs, because the constructor and every dependency lookup
     * read it.
     */
    private static Context appContext = null;
    private static SyncManager instance = null;
    private final SyncExecutor syncExecutor;

    /**
     * Starts as true. connectSyncDevice sets it to false and resetSyncDevice sets it back, and
     * while it is false every launch method returns null.
     */
    private final AtomicBoolean syncEnabled = new AtomicBoolean(true);
    /**
     * Starts from DeviceSettingsStore.isSyncRequired and is only updated again by
     * refreshAutoSyncFlag. When this is false, work can still go ahead if the network is
     * available.
     */
    public final AtomicBoolean consentsAccepted = new AtomicBoolean(false);
    private WorkManager workManager;

    /**
     * When non-null, this replaces the injected DeviceConnection in every lookup in this class.
     */
    public DeviceConnection deviceAccessOverride;
    /**
     * When non-null, this replaces the injected network status provider in isRemoteAvailable.
     */
    public NetworkConnectionStatusProvider remoteAvailabilityOverride;

    private SyncManager() {
        SyncManagerDependencies dependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class);
        this.syncExecutor = new SyncExecutor(dependencies.getAnalytics());
        this.workManager = WorkManager.getInstance(appContext);
        this.consentsAccepted.set(dependencies.getSyncSettings().isSyncRequired());
    }

    public static void enable() {
        getInstance().resetSyncDevice();
    }

    /**
     * Throws instead of creating an instance, so init must be called first.
     */
    public static SyncManager getInstance() {
        SyncManager syncManager = instance;
        if (syncManager == null) {
            throw new IllegalStateException("You have to call init first");
        }
        return syncManager;
    }

    /**
     * Blocks until the task finishes. A null future (sync not allowed) gives Failed. The get call's
     * interruption and execution failures are rethrown as they are.
     */
    public static SyncTaskResult syncNow(SyncTask task, boolean forceSync, boolean useRemoteForSync) throws InterruptedException, java.util.concurrent.ExecutionException {
        try {
            FutureTask future = launchSyncNow(task, forceSync, useRemoteForSync);
            // A null future means a gate refused the task, and that is reported as Failed without
            // waiting.
            return future != null ? (SyncTaskResult) future.get() : SyncTaskResult.Failed.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static SyncExecutor getExecutor() {
        return getInstance().syncExecutor;
    }

    public static kotlinx.coroutines.flow.Flow observeSyncState() {
        return getInstance().getSyncStateFlow();
    }

    /**
     * The second call throws. The context must be stored before the constructor runs, because the
     * constructor reads it.
     */
    public static synchronized void init(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Sync manager is already initialized");
        }
        appContext = context;
        instance = new SyncManager();
    }

    private SyncTaskFuture launchTask(SyncTask task, SyncTask parentTask, boolean forceSync, boolean useRemoteForSync) {
        return this.syncExecutor.launchFrom(parentTask, prepareTask(task, forceSync, useRemoteForSync));
    }

    /**
     * Changes the task in place. isRemoteAvailable is true only if remote sync was requested and
     * the network is available, and the network is not queried when it was not requested.
     * deviceAvailable needs forceSync and a device that is both connected and paired. With
     * forceSync false it is false even when a device is connected.
     */
    private SyncTask prepareTask(SyncTask task, boolean forceSync, boolean useRemoteForSync) {
        SyncManagerDependencies dependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class);
        DeviceConnection deviceAccess = this.deviceAccessOverride;
        if (deviceAccess == null) {
            deviceAccess = dependencies.getDeviceAccess();
        }
        task.isRemoteAvailable = useRemoteForSync && isRemoteAvailable();
        boolean deviceConnected = deviceAccess != null && deviceAccess.isConnected() && deviceAccess.isPaired();
        task.deviceAvailable = forceSync && deviceConnected;
        return task;
    }

    private boolean isRemoteAvailable() {
        NetworkConnectionStatusProvider networkConnectionStatusProvider = this.remoteAvailabilityOverride;
        return networkConnectionStatusProvider == null ? dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class).getRemoteAvailabilityProvider().isAvailable() : networkConnectionStatusProvider.isAvailable();
    }

    /**
     * Same gates as the launch methods: enabled, and either consents accepted or the network
     * available.
     */
    public static boolean isSyncEnabled() {
        return getInstance().syncEnabled.get() && (getInstance().consentsAccepted.get() || getInstance().isRemoteAvailable());
    }

    /**
     * A task may not be its own parent, which is checked by identity. A null return means the task
     * was not started. If consents are missing and the network is unavailable, every task is also
     * cancelled through disconnectSyncDevice.
     */
    public static SyncTaskFuture launchWithChecks(SyncTask task, SyncTask parentTask, boolean forceSync, boolean useRemoteForSync) {
        if (task == parentTask) {
            throw new IllegalArgumentException("Can not launch itself");
        }
        SyncManager manager = getInstance();
        if (!manager.syncEnabled.get()) {
            Logger.debug("SyncManager", "Syncing disabled: do not start " + task.getName());
            return null;
        } else if (!manager.consentsAccepted.get() && !manager.isRemoteAvailable()) {
            Logger.debug("SyncManager", "Syncing disabled: mandatory consents are not accepted");
            manager.disconnectSyncDevice();
            return null;
        } else {
            return manager.launchTask(task, parentTask, forceSync, useRemoteForSync);
        }
    }

    /**
     * Instance-method form of launchWithChecks, for callers that hold a SyncManager.
     */
    public SyncTaskFuture launchFromSource(SyncTask task, SyncTask parentTask, boolean forceSync, boolean useRemoteForSync) {
        return launchWithChecks(task, parentTask, forceSync, useRemoteForSync);
    }

    /**
     * Unlike launchWithChecks, this does not check the connection. It sets deviceAvailable
     * directly from z, launches without a parent and does not cancel running tasks when the
     * consent gate fails.
     */
    public static SyncTaskFuture launchSync(SyncTask syncTask, boolean z) {
        SyncManager manager = getInstance();
        boolean isRemoteAvailable = manager.isRemoteAvailable();
        if (!manager.syncEnabled.get()) {
            Logger.debug("SyncManager", "Syncing disabled: do not start " + syncTask.getName());
            return null;
        } else if (manager.consentsAccepted.get() || isRemoteAvailable) {
            syncTask.deviceAvailable = z;
            syncTask.isRemoteAvailable = isRemoteAvailable;
            return manager.syncExecutor.launch(syncTask);
        } else {
            Logger.debug("SyncManager", "Syncing disabled: mandatory consents are not accepted");
            return null;
        }
    }

    public static SyncTaskFuture launchSyncNow(SyncTask syncTask, boolean z, boolean z2) {
        return launchWithChecks(syncTask, null, z, z2);
    }

    /**
     * Returns true only when the connection reports an open session. Otherwise it returns false,
     * and if startAutoSync is true it also enqueues the service worker as a fallback.
     */
    public static boolean requestAutoSync(boolean startAutoSync) {
        SyncManager manager = getInstance();
        if (!manager.syncEnabled.get()) {
            Logger.debug("SyncManager", "Syncing disabled: do not request auto sync");
            return false;
        } else if (manager.consentsAccepted.get() || manager.isRemoteAvailable()) {
            SyncManagerDependencies dependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class);
            DeviceConnection deviceAccess = manager.deviceAccessOverride;
            if (deviceAccess == null) {
                deviceAccess = dependencies.getDeviceAccess();
            }
            if (deviceAccess == null || !deviceAccess.isSessionOpen()) {
                Logger.debug("SyncManager", "Auto sync request failed");
                if (startAutoSync) {
                    scheduleServiceWorker();
                }
                return false;
            }
            Logger.debug("SyncManager", "Auto sync requested");
            return true;
        } else {
            Logger.debug("SyncManager", "Syncing disabled: do not request auto sync; mandatory consents are not accepted");
            return false;
        }
    }

    public static void scheduleServiceWorker() {
        // APPEND_OR_REPLACE adds the new request after any unfinished work under the same name, or
        // starts a new chain in place of finished or failed work. Repeated calls therefore never
        // run two service syncs at once under this name.
        getInstance().workManager.enqueueUniqueWork("service_sync_worker", ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(ServiceSyncWorker.class));
    }

    /**
     * A WEAR device that is connected, with the network available and consents accepted, goes
     * through requestAutoSync(true), which still falls back to the service worker if no session is
     * open. In every other case that passes the gates, the service worker is scheduled.
     */
    public static void startSyncWithoutBluetooth() {
        SyncManager manager = getInstance();
        if (!manager.syncEnabled.get()) {
            Logger.debug("SyncManager", "Syncing disabled: do not start sync without bluetooth");
            return;
        }
        boolean isRemoteAvailable = manager.isRemoteAvailable();
        if (manager.consentsAccepted.get() || isRemoteAvailable) {
            SyncManagerDependencies dependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class);
            CurrentDeviceProvider currentDeviceProvider = dependencies.getCurrentDeviceProvider();
            DeviceConnection deviceAccess = manager.deviceAccessOverride;
            if (deviceAccess == null) {
                deviceAccess = dependencies.getDeviceAccess();
            }
            if (currentDeviceProvider.get().getDeviceModel() == DeviceModel.WEAR && deviceAccess != null && deviceAccess.isConnected() && isRemoteAvailable && manager.consentsAccepted.get()) {
                requestAutoSync(true);
            } else {
                scheduleServiceWorker();
            }
        } else {
            Logger.debug("SyncManager", "Syncing disabled: do not start sync without bluetooth; mandatory consents are not accepted");
        }
    }

    @Override
    public void connectSyncDevice() {
        disconnectSyncDevice();
        this.syncEnabled.set(false);
    }

    @Override
    public void disconnectSyncDevice() {
        this.syncExecutor.cancelAll();
    }

    @Override
    public void resetSyncDevice() {
        this.syncEnabled.set(true);
    }

    /**
     * Prefers the override connection's state flow. Without an override, the injected connection
     * must not be null.
     */
    public kotlinx.coroutines.flow.Flow getSyncStateFlow() {
        DeviceConnection deviceAccess = this.deviceAccessOverride;
        if (deviceAccess != null) {
            return deviceAccess.getConnectionState();
        }
        return dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class).getDeviceAccess().getConnectionState();
    }

    /**
     * The device sync runs in the DeviceSyncController; its progress is kept here from the start
     * of a sync until clearDeviceSyncProgress, so a cleared or never started sync counts as
     * finished.
     */
    private Flowable<Integer> deviceSyncProgress;

    private static DeviceSyncController getDeviceSyncController() {
        return dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class).getDeviceSyncController();
    }

    public static boolean isDeviceSyncRunning() {
        return getDeviceSyncController().isSyncRunning();
    }

    /**
     * Clears the cached progress first, so the next getDeviceSyncProgress call wraps the status of
     * this new sync and not the previous one. A user start uses the USER trigger source, and any
     * other start uses NO_SOURCE.
     */
    public static void startDeviceSync(boolean userInitiated) {
        getInstance().deviceSyncProgress = null;
        getDeviceSyncController().requestSync(new SyncTriggers(java.util.List.of(new SyncTrigger(userInitiated ? SyncTriggerSource.USER : SyncTriggerSource.NO_SOURCE, null))));
    }

    public static void startSyncAfterBluetoothEnabled() {
        requestAutoSync(true);
    }

    /**
     * Returns false while progress is cached, even if the controller has stopped. A caller needs
     * to call clearDeviceSyncProgress before this can report that the sync is finished.
     */
    public boolean isDeviceSyncFinished() {
        return deviceSyncProgress == null && !isDeviceSyncRunning();
    }

    /**
     * Wraps the controller's status once and keeps only the latest value when the consumer falls
     * behind. Returns null if nothing is cached and the controller has no status.
     */
    public Flowable<Integer> getDeviceSyncProgress() {
        if (deviceSyncProgress == null && getDeviceSyncController().getSyncStatus() != null) {
            deviceSyncProgress = getDeviceSyncController().getSyncStatus().toFlowable(BackpressureStrategy.LATEST);
        }
        return deviceSyncProgress;
    }

    public void clearDeviceSyncProgress() {
        deviceSyncProgress = null;
    }

    /**
     * The service sync is the work that scheduleServiceWorker enqueues; it runs until that work
     * has finished.
     */
    public static boolean isServiceSyncRunning() {
        try {
            // Blocks on the WorkManager query. Any entry that is enqueued, running or blocked
            // counts as running. If the state cannot be read, the method logs a warning and
            // returns false.
            for (androidx.work.WorkInfo info : getInstance().workManager.getWorkInfosForUniqueWork("service_sync_worker").get()) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            Logger.warn("SyncManager", "Service sync state not available", e);
        }
        return false;
    }

    /**
     * Percentages of the running service sync; completes when the sync ends.
     */
    public Flowable<Integer> getServiceSyncProgress() {
        RemoteSyncManager remoteSyncManager = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class).getRemoteSyncManager();
        // Sample: Started, InProgress(10), InProgress(60), then any other status. takeWhile
        // completes the stream at that fourth status, ofType drops Started, and the map gives 10
        // and then 60.
        return kotlinx.coroutines.rx3.RxConvertKt.asFlowable(remoteSyncManager.getStatusFlow(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE)
                .takeWhile(status -> status instanceof FeatureSyncStatus.SyncStarted || status instanceof FeatureSyncStatus.SyncInProgress)
                .ofType(FeatureSyncStatus.SyncInProgress.class)
                .map(FeatureSyncStatus.SyncInProgress::getPercent);
    }

    /**
     * Reads the current required-sync setting again and stores it as the consent gate for later
     * launches.
     */
    public void refreshAutoSyncFlag() {
        DeviceSettingsStore syncSettings = dagger.hilt.android.EntryPointAccessors.fromApplication(appContext, SyncManagerDependencies.class).getSyncSettings();
        boolean isSyncRequired = syncSettings.isSyncRequired();
        consentsAccepted.set(isSyncRequired);
    }

    @Override
    public String getSyncSessionId() {
        return null;
    }

    @Override
    public DeviceInformationForSync getDeviceInformation() {
        return null;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A Hilt entry point, resolved again from appContext on every lookup, so nothing in this class
     * caches its values.
     */
    public interface SyncManagerDependencies {
        AnalyticsSink getAnalytics();

        CurrentDeviceProvider getCurrentDeviceProvider();

        NetworkConnectionStatusProvider getRemoteAvailabilityProvider();

        DeviceConnection getDeviceAccess();

        DeviceSettingsStore getSyncSettings();

        DeviceSyncController getDeviceSyncController();

        RemoteSyncManager getRemoteSyncManager();
    }
}
