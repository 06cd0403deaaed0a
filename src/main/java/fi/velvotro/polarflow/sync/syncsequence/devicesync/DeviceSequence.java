/*
 * Runs one sync of the current device as an ordered list of tasks and reports its progress and
 * outcome. Before the tasks run, onPreExecute sends sync start if none is in progress and cancels
 * the sequence when the device is not operational. The getSyncTaskSequence method then supplies
 * four base tasks followed by the device tasks. At the end, onPostExecute records the result and
 * sends sync stop, and onCancelled sends the stop through executeRunnable. The shared stopSentFlag
 * lets the device receive at most one stop. Quick sync gets one task fewer and sends neither the
 * started nor the finished broadcast.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync;

import android.content.Intent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.DeprecatedSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.syncsequence.SyncSequenceCancellationException;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.device.sync.ReadBatteryStatusTask;
import fi.velvotro.polarflow.data.errorlog.ErrorLogSyncTask;
import fi.velvotro.polarflow.db.DatabaseManager;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.SyncDependencies;
import fi.velvotro.polarflow.sync.SyncProgressProvider;
import fi.velvotro.polarflow.sync.UserDeviceSyncTask;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence.SyncTaskInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import synccallback.SyncStoppedCallback;
import synctasks.BasicSyncTask;
import synctasks.ContextSyncTask;
import synctasks.ExtendedSyncTask;

/**
 * Task sequence for device sync
 */

public class DeviceSequence extends SyncProgressProvider
{

   private final boolean extendedSync;
   private final boolean quickSync;
   /**
    * Set once the first sync stop goes out, by getAndSet in sendSyncStop. The onCancelled method
    * reads it so it does not queue a second stop after onPostExecute has already sent one.
    */
   private final AtomicBoolean stopSentFlag = new AtomicBoolean(false);

   protected final SyncDependencies.Environment syncEnvironment;

   protected boolean isSyncStopSkipped() {
      return false;
   }

   public DeviceSequence(SyncDependencies.Environment syncEnvironment, boolean quickSync, boolean extendedSync) {
      this.syncEnvironment = syncEnvironment;
      this.quickSync = quickSync;
      this.extendedSync = extendedSync;
   }

   @Override
   protected void onPreExecute() {
      if (!this.quickSync) {
         sendBroadcast(new Intent("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED"));
      }
      updateProgress(0.0);

      DeviceManager deviceManager = this.syncEnvironment.getDeviceManager();
      // Sync start is sent only if the device manager reports none in progress. Progress moves to
      // 5% first, and any failure becomes a cancellation, so no task runs against a device that
      // never started syncing.
      if (!deviceManager.isSyncStarted()) {
         updateProgress(5.0);
         try {
            deviceManager.sendSyncStart(!this.quickSync, true, this.quickSync ? SyncType.QUICK_SYNC : SyncType.FULL_SYNC);
         } catch (Exception e) {
            throw new SyncSequenceCancellationException("Exception when sending sync start: " + e, true);
         }
      }
      if (!deviceManager.isOperational()) {
         logger.appendBracketed("Disconnect from nonoperational training computer");
         deviceManager.disconnect();
         throw new SyncSequenceCancellationException("Device is not operational", true);
      }
      this.deviceAvailable = deviceManager.isAvailable();
   }

   @Override
   protected void onProgress(int newProgressCount) {
      // Dividing by the task count plus two keeps the value under 100 even when every task is
      // done, which leaves 100% to a successful sync stop. For example, with 10 tasks, task 1
      // gives 1/12 = 8.3% and is reported, and task 10 gives 83.3%. With 30 tasks, task 1 gives
      // 1/32 = 3.1% and is dropped.
      double v = ((double) newProgressCount / ((double) (mTotalTaskCount+2))) * 100;
      // Progress up to 5% is already reported by onPreExecute
      if (v > 5.0) {
         updateProgress(v);
      }
   }

   /**
    * FTU counts as required only when the device supports it, has firmware update info, the
    * application allows FTU and the device sync succeeded. A false deviceSyncSuccess therefore
    * always makes it false.
    */
   private boolean isFtuRequired(boolean deviceSyncSuccess) {
      final UserDevice device = this.syncEnvironment.getCurrentDeviceProvider().get();
      return device.getDeviceSpec().isFtuSupportedDevice() && device.getFirmwareUpdateInfo() != null && BaseApplication.isFtuAllowed() && deviceSyncSuccess;
   }

   public List getDeviceSyncTasks() {
      UserDevice device = this.syncEnvironment.getCurrentDeviceProvider().get();
      // Seven tasks in a fixed order. Arrays.asList returns a fixed-size list, so nothing can be
      // added to it directly.
      List tasks = Arrays.asList(
              SyncTaskInfo.getSyncTaskInfo(this.syncEnvironment.getInitialTaskFactory().createSyncTask(), this.quickSync),
              SyncTaskInfo.getSyncTaskInfo(new ContextSyncTask(BaseApplication.appContext, false, this.extendedSync), true),
              SyncTaskInfo.getSyncTaskInfo(new BasicSyncTask(), this.quickSync),
              SyncTaskInfo.getSyncTaskInfo(new ExtendedSyncTask(false, this.extendedSync), false),
              SyncTaskInfo.getSyncTaskInfo(this.syncEnvironment.getFullSyncTaskFactory().createFullSyncTask(), this.quickSync, true),

              SyncTaskInfo.getSyncTaskInfo(this.syncEnvironment.getFollowUpTaskFactory().createSyncTask(), this.quickSync, true),
              SyncTaskInfo.getSyncTaskInfo(new UserDeviceSyncTask(device), false));
      // Full sync copies the list into an ArrayList so it can append a task made for the current
      // device's UUID, which gives eight tasks. Quick sync returns the seven unchanged.
      if (!this.quickSync) {
         List fullSyncTasks = new ArrayList(tasks);
         fullSyncTasks.add(SyncTaskInfo.getSyncTaskInfo(this.syncEnvironment.getFullSyncOnlyTaskFactory().createSyncTask(device.getUuid()), false));
         return fullSyncTasks;
      }
      return tasks;
   }

   protected List getBaseSyncTasks() {
      UserDevice device = this.syncEnvironment.getCurrentDeviceProvider().get();
      DeviceUuid deviceUuid = device.getUuid();
      DeprecatedSyncTask defaultTask = this.syncEnvironment.getDeprecatedSyncTaskFactory().getDefaultDeprecatedFullSyncTask(deviceUuid);
      // Four tasks, each passed false as its flag: the battery status read, the error log sync,
      // the default deprecated full sync task for the device UUID and the task from the device
      // task factory.
      return Arrays.asList(
              SyncTaskInfo.getSyncTaskInfo(new ReadBatteryStatusTask(deviceUuid, this.syncEnvironment.getDeviceManager(), this.syncEnvironment.getSyncContext()), false),
              SyncTaskInfo.getSyncTaskInfo(new ErrorLogSyncTask(this.syncEnvironment.getErrorLogRepository(), this.syncEnvironment.getSyncContext(), this.syncEnvironment.getCurrentDeviceProvider()), false),
              SyncTaskInfo.getSyncTaskInfo(defaultTask, false),
              SyncTaskInfo.getSyncTaskInfo(this.syncEnvironment.getDeviceTaskFactory().createSyncTask(deviceUuid), false));
   }

   @Override
   public String getName() {
      return "DeviceSequence";
   }

   @Override
   public void onCancelled(SyncStoppedCallback onSyncStopped) {
      // No runnable is queued if onPostExecute has already set the flag. The flag is checked again
      // with getAndSet inside sendSyncStop, so a stop racing with onPostExecute still goes out
      // only once.
      if (!this.stopSentFlag.get()) {
         executeRunnable(() -> sendSyncStopOnCancel(onSyncStopped));
      }
   }

   private void sendSyncStopOnCancel(SyncStoppedCallback onSyncStopped) {
      try {
         Thread.currentThread().setName("SendSyncStopOnCancelledThread");
         // Passing false makes isFtuRequired false, so FTU never holds back a stop on cancellation
         // and the call always reaches the flag check.
         sendSyncStop(false);
      } catch (Exception e) {
         logger.appendBracketed("Failed to send sync stop").setException(e).flush();
      } finally {
         // Runs in finally, so the caller hears that the sync stopped even when sending the stop
         // threw.
         if (onSyncStopped != null) {
            onSyncStopped.onSyncStopped(getClass());
         }
      }
   }

   private void sendBroadcast(Intent intent) {
      logger.appendBracketed("Send broadcast").appendField(intent.getAction()).flush();
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
   }

   @Override
   public List getSyncTaskSequence() {
      // Base tasks come before device tasks. A new ArrayList is returned, so callers can change it
      // without touching the lists it was built from.
      List sequence = new ArrayList();
      sequence.addAll(getBaseSyncTasks());
      sequence.addAll(getDeviceSyncTasks());
      return sequence;
   }

   @Override
   public void onPostExecute(SyncTaskResult result) {
      boolean isSuccess = deviceSyncSuccessful();

      // Quick sync only sends the stop and sets the result. It skips the sync-needed flag, the
      // sync status update, the FTU cleanup and the finished broadcast.
      if (this.quickSync) {
         logger.appendBracketed("QuickDeviceSync completed, result: " + result + " deviceSyncSuccess: " + isSuccess);
         try {
            sendSyncStop(isSuccess);
         } catch (InterruptedException e) {
            logger.appendBracketed("Got interrupted").setException(e).flush();
            setError(e);
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for code further up the thread.
            Thread.currentThread().interrupt();
         } catch (ExecutionException e) {
            logger.appendBracketed("Failed to send sync stop").setException(e).flush();
            setError(e);
         }
         setResult(isSuccess);
         return;
      }

      try {
         // The device is marked as needing sync only when the result is invalid and the device
         // sync also failed. An invalid result with device success gives false, and any valid
         // result gives false.
         boolean isSyncNeeded = !result.isValid() && !isSuccess;

         UserDevice deviceForSync = this.syncEnvironment.getCurrentDeviceProvider().get();
         logger.appendBracketed("Set sync needed flag to " + isSyncNeeded);
         logger.appendField(deviceForSync.getModelName() + " " + deviceForSync.getUuid().getUuid()).flush();
         this.syncEnvironment.getDeviceRepository().setSyncNeededBlocking(deviceForSync.getUuid(), isSyncNeeded);
         if (result.isValid()) {
            this.syncEnvironment.getPreferences().putBoolean("initial_sync_run", true);
            DatabaseManager.getInstance().getSyncStatus().setSucceeded();
         } else {
            DatabaseManager.getInstance().getSyncStatus().setFailed();
         }
      } finally {
         // Runs even if updating the repository or the sync status throws. The device still gets
         // its stop, the FTU flag is cleared and the finished broadcast goes out. During a
         // firmware update the stop is not sent, which leaves stopSentFlag unset.
         if (this.syncEnvironment.getFirmwareUpdateState().isUpdateOngoing()) {
            logger.appendBracketed("Firmware update ongoing, don't send sync stop");
         } else {
            try {
               sendSyncStop(isSuccess);
            } catch (InterruptedException e3) {
               logger.appendBracketed("Got interrupted").setException(e3).flush();
               setError(e3);
               Thread.currentThread().interrupt();
            } catch (ExecutionException e4) {
               logger.appendBracketed("Failed to send sync stop").setException(e4).flush();
               setError(e4);
            }
         }
         if (this.syncEnvironment.getDeviceFtuRepository().isFtuSyncOngoing()) {
            this.syncEnvironment.getDeviceFtuRepository().setFtuSyncOngoing(false);
            logger.appendBracketed("FTU sync done").flush();
         }
         Intent intent = new Intent("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED");
         // The extra carries result.isValid, while setResult below uses the device sync outcome,
         // so listeners and the sequence result can disagree.
         intent.putExtra("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS", result.isValid());
         sendBroadcast(intent);
         setResult(isSuccess);
      }
   }

   private void sendSyncStop(boolean deviceSyncSuccess) throws InterruptedException, ExecutionException {
      // For full sync, the stop is withheld when FTU is required. That path leaves stopSentFlag
      // unset, so a later cancel can still send a stop with false.
      if (this.quickSync || !isFtuRequired(deviceSyncSuccess)) {
         if (!this.stopSentFlag.getAndSet(true)) {
            logger.appendBracketed("Send sync stop to device");
            logger.appendField("Device sync successful: " + deviceSyncSuccess).flush();
            // Progress is set to 100 only when the device accepts the stop; otherwise the result
            // is set to false.
            if (this.syncEnvironment.getDeviceManager().sendSyncStop(deviceSyncSuccess, BaseApplication.appContext)) {
               updateProgress(100.0);
            } else {
               setResult(false);
            }
            logger.appendBracketed("sendSyncStop finished").flush();
         }
      } else {
         logger.appendBracketed("Skip sending sync stop to device").flush();
      }
   }
}
