/*
 * Runs the legacy device sync from one process-wide instance. It checks consent, starts sync
 * sequences on a SyncScheduler, and prepares legacy SyncTasks by giving each the device manager,
 * remote manager, executor and user it needs before handing it to SyncManager. Each requestSync
 * creates a fresh progress processor, device-state processor, session id and device info, hands
 * the sequence a callback that feeds legacy progress into that processor, and then subscribes to
 * it for logging. Progress ends through completeSync or when the legacy stream completes or fails,
 * which clears the device info. Readers such as getSyncStatus and getSyncSessionId see null until
 * the first requestSync.
 */
package fi.velvotro.polarflow.sync;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncStateSource;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.polarflow.models.device.SyncTriggers;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.DeviceInformationForSync;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.DeviceSyncSequence;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.QuickDeviceSync;
import fi.velvotro.polarflow.sync.syncsequence.devicesync.SecondaryDeviceSyncSequence;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.Locale;
import java.util.UUID;

import providers.RemoteManager;

import scheduling.SyncScheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LegacySyncManager implements SyncDeviceInfoProvider, app.repository.DeviceSyncController {
    /**
     * The single instance, created lazily by getInstance; every static entry point goes through
     * it.
     */
    private static LegacySyncManager instance;
    /**
     * Created once in the constructor and never replaced, so every cancel and isRunning check sees
     * the same set of sequences.
     */
    private SyncScheduler syncScheduler;
    private Disposable syncDisposable;
    /**
     * Replaced with a new processor by each requestSync that passes the consent check, and null
     * until then. It carries progress numbers, and its completion or error ends a run.
     */
    private BehaviorProcessor progressProcessor;
    /**
     * Also replaced on each run; that run's DeviceSyncSequence receives it, and
     * getDeviceStateProcessor exposes it.
     */
    private BehaviorProcessor deviceStateProcessor;
    /**
     * Random UUID set by each requestSync and returned by getSyncSessionId.
     */
    private String sequenceId;
    private DeviceInformationForSync deviceInfo;
    /**
     * Logging subscription made by observeSyncProgress, which isProgressDisposed checks.
     */
    private Disposable progressSubscription;
    /**
     * Used by resolveDeviceManager instead of the DeviceManager from SyncManagerComponent when it
     * is not null.
     */
    private DeviceManager deviceManagerOverride;
    /**
     * Subscription that forwards the legacy progress stream into progressProcessor. At most one is
     * kept live, since observeLegacyProgress and completeSync dispose the previous one.
     */
    private Disposable legacyProgressSubscription;

    private LegacySyncManager() {
        this.legacyProgressSubscription = null;
        this.syncScheduler = new SyncScheduler();
    }

    /**
     * Static shortcut that is true when the scheduler reports any sequence running, whatever its
     * class. isSyncRunning, by contrast, also needs a connected device.
     */
    public static boolean isAnySyncRunning() {
        return getInstance().syncScheduler.isAnyRunning();
    }

    /**
     * True both before any subscription exists and after it has ended, so the sequence id is
     * cleared in either case.
     */
    private boolean isProgressDisposed() {
        return this.progressSubscription == null || this.progressSubscription.isDisposed();
    }

    private void notifyError(Throwable th) {
        this.progressProcessor.onError(th);
    }

    private void notifyProgress(Integer num) {
        this.progressProcessor.onNext(num);
    }

    /**
     * Static, with the manager passed in, so the lambda logs the sequence id current at each
     * emission. Locale.US keeps the number format fixed, e.g. 40 prints as "Progress percent: 40".
     */
    private static void logProgress(LegacySyncManager legacySyncManager, Integer num) {
        Logger.debug("LegacySyncManager", String.format(Locale.US, "Device sync progress: sequence id: %s. Progress percent: %d", legacySyncManager.sequenceId, num));
    }

    /**
     * On a progress error the device info is cleared; the sequence id is kept while progressSubscription
     * is still live, so a run that is still reporting keeps its id.
     */
    private void handleSyncError(LegacySyncManager legacySyncManager, Throwable th) {
        this.deviceInfo = null;
        if (isProgressDisposed()) {
            legacySyncManager.sequenceId = null;
        }
    }

    /**
     * Completion handler of the progress logging. It does the same as handleSyncError, so a run
     * that ends normally leaves the same state as one that fails.
     */
    private void clearSequenceState(LegacySyncManager legacySyncManager) {
        this.deviceInfo = null;
        if (isProgressDisposed()) {
            legacySyncManager.sequenceId = null;
        }
    }

    /**
     * syncTask is the task to run and syncTask2 the task launching it, or null for a top-level
     * launch; LegacySyncTask passes itself as syncTask2. Configuration happens only when syncTask
     * is a LegacySyncTask and the launcher is null or a LegacySyncTask. With any other launcher
     * type, the task goes to SyncManager unconfigured.
     */
    public static SyncTaskFuture launchSyncPair(SyncTask syncTask, SyncTask syncTask2, boolean z10, boolean z11) {
        // A task cannot be its own launcher, and this check runs before any configuration.
        if (syncTask == syncTask2) {
            throw new IllegalArgumentException("Can not launch itself");
        }
        // A child task takes over the user and device manager of the task that launches it
        if (syncTask instanceof LegacySyncTask) {
            LegacySyncManager legacySyncManager = getInstance();
            if (syncTask2 == null) {
                legacySyncManager.configureTask((LegacySyncTask) syncTask, null);
            } else if (syncTask2 instanceof LegacySyncTask) {
                legacySyncManager.configureTask((LegacySyncTask) syncTask, (LegacySyncTask) syncTask2);
            }
        }
        return SyncManager.launchWithChecks(syncTask, syncTask2, z10, z11);
    }

    public static SyncTaskFuture launchSyncSingle(SyncTask syncTask, boolean z10, boolean z11) {
        // Top-level launch: with no parent, configureTask falls back to resolveDeviceManager and
        // the task keeps its own user.
        return launchSyncPair(syncTask, null, z10, z11);
    }

    public static SyncTaskFuture launchSyncWithDevice(LegacySyncTask legacySyncTask, DeviceManager deviceManager) {
        // configureTask sets the resolved device manager first and the next line overwrites it
        // with the given one, so the order matters. The given manager's isConnected() becomes the
        // device-available flag.
        getInstance().configureTask(legacySyncTask, null);
        legacySyncTask.setDeviceManager(deviceManager);
        return SyncManager.launchSync(legacySyncTask, deviceManager.isConnected());
    }

    private void observeSyncProgress() {
        // Works on the singleton, which is this same object once getInstance has run.
        final LegacySyncManager legacySyncManager = getInstance();
        Flowable<Integer> observableTimer = legacySyncManager.progressProcessor;
        // No subscription is made when no run has created a processor yet.
        if (observableTimer != null) {
            // Observed on the main thread. Because progressProcessor is a BehaviorProcessor, the
            // latest value emitted before this subscription is still delivered.
            legacySyncManager.progressSubscription = observableTimer.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(num -> logProgress(legacySyncManager, num),
                            throwable -> handleSyncError(legacySyncManager, throwable),
                            () -> clearSequenceState(legacySyncManager));
        }
    }

    // Forwards the legacy sync progress into the progress processor
    private void observeLegacyProgress(SyncStateSource syncStateSource) {
        // Drops the forwarding of any earlier run, so two legacy streams never feed the processor
        // at once.
        disposeProgressSubscription();
        // The progressProcessor::onComplete reference binds the processor object present at this
        // call, so a later requestSync that swaps the field does not redirect completion.
        // notifyProgress and notifyError, by contrast, read the field on each call. An error
        // reaches progressProcessor through doOnError and is then only logged by the subscriber.
        this.legacyProgressSubscription = SyncProgressLegacyAccess.getSyncProgress(syncStateSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this.progressProcessor::onComplete)
                .doOnError(this::notifyError)
                .subscribe(this::notifyProgress,
                        throwable -> Logger.debug("LegacySyncManager", "Legacy sync progress error: " + throwable));
    }

    /**
     * Only logs when SyncManager reports syncing disabled. Otherwise the scheduler's boolean
     * result from start is logged and not returned.
     */
    public static void startSyncSequence(AbstractSyncSequence abstractSyncSequence, int i10, boolean z10, boolean z11) {
        LegacySyncManager legacySyncManager = getInstance();
        if (!SyncManager.isSyncEnabled()) {
            Logger.debug("LegacySyncManager", "Syncing disabled: do not start " + abstractSyncSequence.getName());
        } else {
            boolean g10 = legacySyncManager.syncScheduler.start(abstractSyncSequence, i10, z10, z11);
            Logger.debug("LegacySyncManager", abstractSyncSequence.getName() + " started: " + g10);
        }
    }

    /**
     * Returns null when no user is logged in or the current device's UUID equals NO_DEVICE_UUID. A
     * null firmware version becomes an empty string, and the user id is turned into text, e.g. 42
     * gives "42".
     */
    private static DeviceInformationForSync createDeviceInfo() {
        SyncManagerComponent syncManagerComponent = EntryPointAccessors.fromApplication(BaseApplication.r, SyncManagerComponent.class);
        long userId = syncManagerComponent.getCurrentUserProvider().getUserId();
        UserDevice userDevice = syncManagerComponent.getCurrentDeviceProvider().get();
        if (!syncManagerComponent.getCurrentUserProvider().isUserLoggedIn() || userDevice.getUuid().equals(DeviceCommons.NO_DEVICE_UUID)) {
            return null;
        }
        return new DeviceInformationForSync(String.valueOf(userId), userDevice.getUuid().getDeviceId(), userDevice.getModelName(), userDevice.getFirmwareVersion() == null ? "" : userDevice.getFirmwareVersion());
    }

    /**
     * The field is nulled only when a live subscription was disposed; an already disposed one
     * stays referenced and is not disposed again.
     */
    private void disposeProgressSubscription() {
        Disposable disposable = this.legacyProgressSubscription;
        if (disposable != null && !disposable.isDisposed()) {
            this.legacyProgressSubscription.dispose();
            this.legacyProgressSubscription = null;
        }
    }

    /**
     * Entry point resolved from the application with EntryPointAccessors.fromApplication. Each use
     * in this class resolves it again instead of caching it.
     */
    public interface SyncManagerComponent {
        app.repository.DeviceSettingsStore getSyncSettings();

        CurrentDeviceProvider getCurrentDeviceProvider();

        CurrentUserProvider getCurrentUserProvider();

        DeviceManager getDeviceManager();

        ExecutedSyncsContainer getExecutedSyncsContainer();

        RemoteSyncManager getRemoteSyncManager();
    }

    /**
     * Goes through connectSyncDevice, which cancels every scheduled sequence before calling
     * SyncManager's connectSyncDevice.
     */
    public static void cancelSync() {
        getInstance().connectSyncDevice();
    }

    /**
     * Returns deviceManagerOverride when it is set, else the DeviceManager from
     * SyncManagerComponent, looked up on every call.
     */
    private DeviceManager resolveDeviceManager() {
        DeviceManager deviceManager = this.deviceManagerOverride;
        return deviceManager == null ? EntryPointAccessors.fromApplication(BaseApplication.r, SyncManagerComponent.class).getDeviceManager() : deviceManager;
    }

    /**
     * Lazy creation is synchronized, so only one of several racing threads calls initialize and all
     * of them see the created instance.
     */
    public static synchronized LegacySyncManager getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    /**
     * A RemoteManager from RemoteManager.createInstance for the application, fetched again for
     * each configured task.
     */
    private RemoteManager getRemoteManager() {
        return RemoteManager.createInstance(BaseApplication.r);
    }

    /**
     * Private and reached only from getInstance after its null check, so the exception fires only
     * if an instance already exists. Both methods lock the class, and that lock is reentrant.
     */
    private static synchronized void initialize() {
        if (instance != null) {
            throw new IllegalStateException("Sync manager is already initialized");
        }
        instance = new LegacySyncManager();
    }

    /**
     * A parent task passes on its device manager and user. Without a parent, the device manager
     * comes from resolveDeviceManager and the user is left unset, so the task loads the current
     * user itself later. Every configured task gets SyncManager's executor and a RemoteManager.
     */
    private void configureTask(LegacySyncTask legacySyncTask, LegacySyncTask legacySyncTask2) {
        RemoteManager remoteManager = getRemoteManager();
        DeviceManager deviceManager = legacySyncTask2 != null
                ? legacySyncTask2.deviceManager
                : resolveDeviceManager();
        if (legacySyncTask2 != null) {
            legacySyncTask.setUser(legacySyncTask2.getUser());
        }
        legacySyncTask.setRunnableExecutor(SyncManager.getExecutor());
        legacySyncTask.setRemoteManager(remoteManager);
        legacySyncTask.setDeviceManager(deviceManager);
    }

    /**
     * Completing the processor lets the logging subscription's completion handler clear the device
     * info. The legacy forwarding is disposed even when no processor exists.
     */
    public void completeSync() {
        BehaviorProcessor behaviorProcessor = this.progressProcessor;
        if (behaviorProcessor != null) {
            behaviorProcessor.onComplete();
        }
        disposeProgressSubscription();
    }

    public void startQuickDeviceSync() {
        Logger.debug("LegacySyncManager", "startQuickDeviceSync called");
        SyncManagerComponent syncManagerComponent = EntryPointAccessors.fromApplication(BaseApplication.r, SyncManagerComponent.class);
        // isSyncRequired returning false is treated as consent not given: sync devices are
        // disconnected and no sequence starts.
        if (!syncManagerComponent.getSyncSettings().isSyncRequired()) {
            Logger.debug("LegacySyncManager", "Consents are not accepted; do not allow syncing");
            getInstance().disconnectSyncDevice();
        } else {
            // Started with 0, true, false rather than the 1, true, true that requestSync uses. No
            // new processors or session id are made, so no progress is observed for this sequence.
            startSyncSequence(new QuickDeviceSync(EntryPointAccessors.fromApplication(BaseApplication.r, LegacySyncTask.SyncTaskComponent.class)), 0, true, false);
        }
    }

    @Override
    public void connectSyncDevice() {
        // Cancels every scheduled sequence first, so none keeps running against the device while
        // SyncManager connects.
        this.syncScheduler.cancelAll();
        SyncManager.getInstance().connectSyncDevice();
    }

    @Override
    public void disconnectSyncDevice() {
        this.syncScheduler.cancelAll();
        SyncManager.getInstance().disconnectSyncDevice();
    }

    @Override
    public void resetSyncDevice() {
        SyncManager.getInstance().resetSyncDevice();
    }

    @Override
    public void startSync() {
        // Only cancels every scheduled sequence; no sequence is started here.
        this.syncScheduler.cancelAll();
    }

    @Override
    public void stopSync() {
        // Only these two sequence classes are passed to cancel, unlike startSync, which cancels
        // every sequence.
        this.syncScheduler.cancel(
                DeviceSyncSequence.class,
                SecondaryDeviceSyncSequence.class);
    }

    @Override
    public void requestSync(SyncTriggers syncTriggers) {
        SyncManagerComponent syncManagerComponent = EntryPointAccessors.fromApplication(BaseApplication.r, SyncManagerComponent.class);
        // The remote sync device is disconnected before the consent check, so this happens even
        // when the request is then refused.
        syncManagerComponent.getRemoteSyncManager().disconnectSyncDevice();
        if (!syncManagerComponent.getSyncSettings().isSyncRequired()) {
            Logger.debug("LegacySyncManager", "Consents are not accepted; do not allow syncing");
            getInstance().disconnectSyncDevice();
            return;
        }
        // New processors, id and device info must exist before the sequence is built. The sequence
        // takes deviceStateProcessor now and later calls observeLegacyProgress, which reads
        // progressProcessor. Subscribers of an earlier run keep the old processors.
        LegacySyncManager legacySyncManager = getInstance();
        legacySyncManager.progressProcessor = BehaviorProcessor.create();
        legacySyncManager.deviceStateProcessor = BehaviorProcessor.create();
        legacySyncManager.sequenceId = UUID.randomUUID().toString();
        // May be null when no user is logged in or no device is set.
        legacySyncManager.deviceInfo = createDeviceInfo();
        Logger.debug("LegacySyncManager", "Manager initialized");
        DeviceSyncSequence deviceSyncSequence = new DeviceSyncSequence(legacySyncManager.deviceStateProcessor, syncManagerComponent.getExecutedSyncsContainer(), EntryPointAccessors.fromApplication(BaseApplication.r, LegacySyncTask.SyncTaskComponent.class), TrainingComputerUpdateActivity::startUpdateActivity, this::observeLegacyProgress, syncManagerComponent.getCurrentDeviceProvider(), syncTriggers);
        Logger.debug("LegacySyncManager", "Device sync sequence initialized, launching...");
        // Started with 1, true, true. If syncing is disabled the sequence does not start, yet
        // progress is still observed below.
        startSyncSequence(deviceSyncSequence, 1, true, true);
        Logger.debug("LegacySyncManager", "Done launching, observing progress now");
        // Subscribes after the start; the BehaviorProcessor replays its latest value, so an early
        // progress update is not missed.
        legacySyncManager.observeSyncProgress();
    }

    @Override
    public boolean isSyncRunning() {
        // All three must hold: a resolved device manager, a connected device, and a
        // DeviceSyncSequence running in the scheduler.
        DeviceManager deviceManager = getInstance().resolveDeviceManager();
        return deviceManager != null && deviceManager.isConnected() && this.syncScheduler.isRunning(DeviceSyncSequence.class);
    }

    @Override
    public String getSyncSessionId() {
        return this.sequenceId;
    }

    @Override
    public DeviceInformationForSync getDeviceInformation() {
        return this.deviceInfo;
    }

    @Override
    public Observable getSyncStatus() {
        // Null until the first requestSync; afterwards it is the current run's stream.
        return this.progressProcessor == null ? null : this.progressProcessor.toObservable();
    }

    public Observable getDeviceStateProcessor() {
        return this.deviceStateProcessor == null ? null : this.deviceStateProcessor.toObservable();
    }

    /**
     * The user no longer has a current device: its device sync sequences are cancelled and the
     * information of the device being synced is dropped, so no request carries it any more.
     */
    public void onCurrentDeviceCleared() {
        stopSync();
        this.deviceInfo = null;
    }

    /**
     * The current device was deleted: same as clearing it, and all pending legacy tasks are
     * cancelled too, since they may write to a device that is gone.
     */
    public void onCurrentDeviceDeleted() {
        onCurrentDeviceCleared();
        SyncManager.getInstance().disconnectSyncDevice();
    }

    public boolean isSyncInProgress() {
        // True only while the processor has subscribers. A BehaviorProcessor that has completed or
        // failed drops them, so a finished run reports false.
        BehaviorProcessor behaviorProcessor = this.progressProcessor;
        return behaviorProcessor != null && behaviorProcessor.hasSubscribers();
    }
}
