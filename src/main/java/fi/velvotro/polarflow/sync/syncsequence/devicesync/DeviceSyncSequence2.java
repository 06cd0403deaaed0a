/*
 * Runs one device sync from start to finish. onPreExecute announces the start (full sync only),
 * starts a sync session when the device is not paired, and aborts if the training computer is not
 * operational. getSyncTaskSequence then supplies the core device tasks followed by the extra
 * tasks. onPostExecute records the outcome, sends the sync stop, resets the FTU flag, broadcasts
 * completion and finishes. The normal finish and the cancel path share stopSent, so the stop
 * reaches the device at most once. quickSync changes the flags given to several tasks and skips
 * the broadcasts and repository updates.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.BaseApplication;
import app.sync.sequence.CalendarSyncSequence;
import app.sync.sequence.ConfigurationSyncSequence;
import syncsequences.GeneralSyncSequence;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.syncsequence.SyncSequenceCancellationException;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.device.runtime.DeviceUpdateData;
import fi.velvotro.polarflow.data.device.sync.ReadBatteryStatusTask;
import fi.velvotro.polarflow.data.errorlog.ErrorLogSyncTask;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.DeviceCleanupTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.sync.SyncProgressProvider;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceSyncSequence2 extends SyncProgressProvider {
    protected final LegacySyncTask.SyncTaskComponent syncContext;
    private final boolean quickSync;
    private final boolean extendedSync;
    /**
     * Only sendSyncStop sets this, through getAndSet, so only the first caller reaches the device;
     * onCancelled reads it to skip the cancel path once a stop has gone out.
     */
    private final AtomicBoolean stopSent = new AtomicBoolean(false);

    public DeviceSyncSequence2(LegacySyncTask.SyncTaskComponent syncContext2, boolean isQuickSync, boolean isExtendedSync) {
        this.syncContext = syncContext2;
        this.quickSync = isQuickSync;
        this.extendedSync = isExtendedSync;
    }

    /**
     * True only when the sync succeeded, the current device's spec supports FTU, firmware update
     * info is present and the application allows firmware updates; in a full sync this holds the
     * stop back.
     */
    private boolean isFtuCheckRequired(boolean success) {
        UserDevice device = this.syncContext.getCurrentDeviceProvider().get();
        return device.getDeviceSpec().isFtuSupportedDevice() && device.getFirmwareUpdateInfo() != null && BaseApplication.isFirmwareUpdateAllowed() && success;
    }

    /**
     * Runs on the runnable handed to executeRunnable by onCancelled; the stop is always sent as
     * unsuccessful, and any failure is only logged.
     */
    private void sendStopOnCancel() {
        try {
            Thread.currentThread().setName("SendSyncStopOnCancelledThread");
            sendSyncStop(false);
        } catch (Exception e) {
            logger.appendBracketed("Failed to send sync stop").setException(e).flush();
        }
    }

    private void sendBroadcast(Intent intent) {
        logger.appendBracketed("Send broadcast").appendField(intent.getAction()).flush();
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
    }

    private void sendSyncStop(boolean success) throws InterruptedException, ExecutionException {
        // When the stop is skipped here, stopSent stays false, so a later cancel can still send
        // one.
        if (!this.quickSync && isFtuCheckRequired(success)) {
            logger.appendBracketed("Skip sending sync stop to device").flush();
        } else if (!this.stopSent.getAndSet(true)) {
            logger.appendBracketed("Send sync stop to device");
            logger.appendField("Device sync successful: " + success).flush();
            DeviceManager deviceManager = this.syncContext.getDeviceManager();
            // A true return reports 100 percent progress; a false one finishes the sequence as
            // failed.
            if (deviceManager.startPairing(success, BaseApplication.appContext)) {
                notifyProgress(100.0d);
            } else {
                notifyFinished(false);
            }
        }
    }

    /**
     * The base sequence never asks to loop; DeviceSequenceForLoop overrides this, and
     * InitialSyncSequence consults it when the current result is valid.
     */
    protected boolean shouldContinueLoop() {
        return false;
    }

    /**
     * Builds the tasks that follow the core ones, in this order: write user name, configuration,
     * general, calendar, full changelog sync, device changelog write and device cleanup. A full
     * sync appends the last-sync-time task, giving eight tasks instead of seven.
     */
    public List<AbstractSyncSequence.SyncTaskInfo> getExtraSyncTasks() {
        UserDevice userDevice = this.syncContext.getCurrentDeviceProvider().get();
        List syncTasks = Arrays.asList(new AbstractSyncSequence.SyncTaskInfo[]{AbstractSyncSequence.getSyncTaskInfo(this.syncContext.getWriteUserNameSyncTask().createSyncTask(), this.quickSync), AbstractSyncSequence.getSyncTaskInfo(new ConfigurationSyncSequence(BaseApplication.appContext, false, this.extendedSync), true), AbstractSyncSequence.getSyncTaskInfo(new GeneralSyncSequence(), this.quickSync), AbstractSyncSequence.getSyncTaskInfo(new CalendarSyncSequence(false, this.extendedSync), false), AbstractSyncSequence.getSyncTaskInfo(this.syncContext.getChangelogSynchronizer().createFullSyncTask(), this.quickSync, true), AbstractSyncSequence.getSyncTaskInfo(this.syncContext.getDeviceWriteChangelogSyncTask().createSyncTask(), this.quickSync, true), AbstractSyncSequence.getSyncTaskInfo(new DeviceCleanupTask(userDevice), false)});
        if (!this.quickSync) {
            // Arrays.asList returns a fixed-size list, so it is copied before the extra task is
            // added.
            ArrayList result = new ArrayList(syncTasks);
            result.add(AbstractSyncSequence.getSyncTaskInfo(this.syncContext.getSetLastSyncTimeSyncTask().createSyncTask(userDevice.getUuid()), false));
            syncTasks = result;
        }
        return syncTasks;
    }

    /**
     * Core tasks in order: battery status, error log, the telemetry full sync for the current
     * device's UUID, and device info. Each gets false as its flag, whatever quickSync is.
     */
    protected List getCoreSyncTasks() {
        DeviceUuid deviceUuid = this.syncContext.getCurrentDeviceProvider().get().getUuid();
        SyncTask coreSyncTask = this.syncContext.getDeviceTelemetrySync().getDefaultFullSyncTask(deviceUuid);
        return Arrays.asList(new AbstractSyncSequence.SyncTaskInfo[]{AbstractSyncSequence.getSyncTaskInfo(new ReadBatteryStatusTask(deviceUuid, this.syncContext.getDeviceManager(), this.syncContext.getDeviceDao()), false), AbstractSyncSequence.getSyncTaskInfo(new ErrorLogSyncTask(this.syncContext.getErrorLogRepository(), this.syncContext.getDeviceDao(), this.syncContext.getCurrentDeviceProvider()), false), AbstractSyncSequence.getSyncTaskInfo(coreSyncTask, false), AbstractSyncSequence.getSyncTaskInfo(this.syncContext.getDeviceInfoSync().createSyncTask(deviceUuid), false)});
    }

    @Override
    public String getName() {
        return "DeviceSequence";
    }

    @Override
    public List getSyncTaskSequence() {
        List allSyncTasks = new ArrayList();
        allSyncTasks.addAll(getCoreSyncTasks());
        allSyncTasks.addAll(getExtraSyncTasks());
        return allSyncTasks;
    }

    @Override
    public void onCancelled() {
        if (!this.stopSent.get()) {
            executeRunnable(() -> sendStopOnCancel());
        }
    }

    @Override
    public void onPostExecute(SyncTaskResult result) {
        boolean success = deviceSyncSuccessful();
        if (this.quickSync) {
            logger.appendBracketed("QuickDeviceSync completed, result: " + result + " deviceSyncSuccess: " + success);
            try {
                sendSyncStop(success);
            } catch (InterruptedException e) {
                logger.appendBracketed("Got interrupted").setException(e).flush();
                notifyError(e);
                // Restores the interrupt flag that catching InterruptedException cleared, so code
                // further up can still see it.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                logger.appendBracketed("Failed to send sync stop").setException(e).flush();
                notifyError(e);
            }
            notifyFinished(success);
            return;
        }
        try {
            // Sync-needed is set only when both the result is invalid and the device sync failed;
            // a valid result with a failed device sync stores false.
            boolean initialSyncFailed = !result.isValid() && !success;
            UserDevice device = this.syncContext.getCurrentDeviceProvider().get();
            logger.appendBracketed("Set sync needed flag to " + initialSyncFailed);
            logger.appendField(device.getModelName() + " " + device.getUuid().getUuid()).flush();
            this.syncContext.getDeviceRepository().setSyncNeededBlocking(device.getUuid(), initialSyncFailed);
            if (result.isValid()) {
                // InitialSyncSequence reads this key, and once it is true it stops returning
                // tasks.
                this.syncContext.getTrainingPlanRepository().putBoolean("initial_sync_run", true);
                UserDataRepository.getInstance().getActivityStore().markSyncSucceeded();
            } else {
                UserDataRepository.getInstance().getActivityStore().markSyncFailed();
            }
        } finally {
            // While a firmware update is ongoing no stop is sent and stopSent stays false.
            if (DeviceUpdateData.INSTANCE.isUpdateOngoing()) {
                logger.appendBracketed("Firmware update ongoing, don't send sync stop");
            } else {
                try {
                    sendSyncStop(success);
                } catch (InterruptedException e) {
                    logger.appendBracketed("Got interrupted").setException(e).flush();
                    notifyError(e);
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    logger.appendBracketed("Failed to send sync stop").setException(e).flush();
                    notifyError(e);
                }
            }
            if (this.syncContext.getDeviceFtuRepository().isFtuSyncOngoing()) {
                this.syncContext.getDeviceFtuRepository().setFtuSyncOngoing(false);
                logger.appendBracketed("FTU sync done").flush();
            }
            Intent syncComplete = new Intent("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED");
            // The extra carries result.isValid(), whereas notifyFinished below receives the device
            // sync success.
            syncComplete.putExtra("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS", result.isValid());
            sendBroadcast(syncComplete);
            notifyFinished(success);
        }
    }

    @Override
    protected void onPreExecute() {
        if (!this.quickSync) {
            sendBroadcast(new Intent("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED"));
        }
        notifyProgress(0.0d);
        DeviceManager deviceManager = this.syncContext.getDeviceManager();
        // When the device is not paired, progress goes to 5 percent and a sync session is started;
        // any exception from startSync becomes a SyncSequenceCancellationException.
        if (!deviceManager.isPaired()) {
            notifyProgress(5.0d);
            try {
                deviceManager.startSync(!this.quickSync, true, this.quickSync ? SyncType.QUICK_SYNC : SyncType.FULL_SYNC);
            } catch (Exception e) {
                throw new SyncSequenceCancellationException("Exception when sending sync start: " + e, true);
            }
        }
        // Checked even after a successful startSync; the device is disconnected before the
        // sequence is cancelled.
        if (!deviceManager.isTcOperational()) {
            logger.appendBracketed("Disconnect from nonoperational training computer");
            deviceManager.disconnect();
            throw new SyncSequenceCancellationException("Device is not operational", true);
        }
        this.deviceAvailable = deviceManager.isConnected();
    }

    @Override
    protected void onProgress(int finishedTaskCount) {
        // The denominator adds 2 to the task count, so 3 of 10 tasks gives 3/12*100 = 25. Values
        // of 5 or less are dropped, so progress never falls back below the 5 set in onPreExecute;
        // 1 of 28 gives 3.33 and is ignored.
        double progress = (((double) finishedTaskCount) / ((double) (this.mTotalTaskCount + 2))) * 100.0d;
        if (progress > 5.0d) {
            notifyProgress(progress);
        }
    }
}
