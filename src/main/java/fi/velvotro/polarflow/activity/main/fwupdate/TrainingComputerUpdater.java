/*
 * Runs a firmware update of a connected training computer as a list of stages, executed one after
 * another in a reactive chain. setupTasks fills the stage list, and runUpdate turns that list into
 * one Flowable. For each stage, that Flowable waits for the device status stream to report true
 * and runs the stage on the io scheduler with up to three delayed retries. It then appends wait,
 * sync, callback or pairing steps according to the stage's flags. Progress goes out through a
 * status processor that starts at NOT_STARTED, and through a data speed processor fed by the first
 * uploaded file. The device status stream must be set before runUpdate, and the rfsSent, syncBusy
 * and backupRestored flags are shared between stages and the failure path.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.device.spec.FirmwareUpdateBackupsNeeded;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.joda.time.LocalDate;
import org.reactivestreams.Publisher;

import protocol.PftpResponse;

public class TrainingComputerUpdater {
   /**
    * Root system folder on the device. With a "/" separator this is "/SYS", and the Bluetooth,
    * key-value storage and KVTX paths build on it.
    */
   final static String sysDir = File.separator + "SYS";
   /**
    * User folder "/U/0/" with a "/" separator. The date folder and the bikes, personal best and
    * profile paths are appended to it.
    */
   private static final String userDir = File.separator + "U" + File.separator + "0" + File.separator;

   /* Backup paths*/
   private static final String bluetoothDir = sysDir + File.separator + "BT" + File.separator;

   /* Backup daily paths*/
   private static final String activityDir = File.separator + "ACT" + File.separator;
   /**
    * Relative part, appended to the user folder to give "/U/0/BIKES/".
    */
   private static final String bikesDir = "BIKES" + File.separator;
   private static final String pBestDir = "PBEST" + File.separator;
   /**
    * Has separators on both ends, so userDir + date + this gives "/U/0/<date>/DSUM/".
    */
   private static final String dailySumDir = File.separator + "DSUM" + File.separator;
   /**
    * Profile folder relative to the user folder. "/U/0/S/" holds TPREFS.BPB, PHYSDATA.BPB,
    * OFFSAMPL.BPB and UDEVSET.BPB.
    */
   private static final String profileDir = "S" + File.separator;;
   /**
    * Resolves to "/SYS/KVSTOR/" with a "/" separator.
    */
   private static final String keyValueStorageDir = sysDir  + File.separator + "KVSTOR" + File.separator;
   private static final String todayDate = FormatUtils.formatCompactDate(new LocalDate().toDate().getTime());

   private final DeviceManager device;
   private final DeviceRepository deviceRepository;
   private final UserDataRepository database;
   private final DeviceProvider deviceProvider;
   /**
    * Saves backups, the firmware package and temp files locally, and writes or deletes files on
    * the device.
    */
   private final FirmwareFileManager fileHandler;
   private final FirmwareUpdateInfoSync firmwareUpdateInfoSync;
   /**
    * Remote access used for the package download. Its isEnabled flag also gates the download and
    * is passed to each sync run.
    */
   private final FirmwareRemoteManager firmwareDownloader;
   /**
    * Runs sync tasks and returns their results, and prepares full syncs.
    */
   private final UpdateSyncTask syncRunner;
   private final DeviceInfoSync deviceInfoSync;

   /**
    * Replays the latest stage to new subscribers. It starts at NOT_STARTED and ends at SUCCESS or
    * FAILED, and it may pass through CONNECTION_TIMED_OUT when a device wait times out.
    */
   private final BehaviorProcessor<UpdateStatus> statusProcessor = BehaviorProcessor.createDefault(UpdateStatus.NOT_STARTED);
   /**
    * Emits only to current subscribers, at most once per upload run, in bytes per second.
    */
   private final PublishProcessor<Long> dataSpeedProcessor = PublishProcessor.create();

   /**
    * Boolean stream in which true means the device is ready for the next step. runUpdate refuses
    * to start while it is null, and every wait below reads it.
    */
   private Flowable<Boolean> deviceStatusObservable;
   /**
    * Read only by waitForSyncStatus, after retryable stages.
    */
   private Flowable<FwUpdateService.SyncStatus> syncStatusObservable;
   /**
    * True from the call to runUpdate until the chain terminates or is disposed.
    */
   private boolean running = false;
   /**
    * Set by the RESTORING_BACKUP stage's completion action and never reset in this class.
    */
   private boolean backupRestored = false;
   /**
    * Ordered stage list. setupTasks appends to it and nothing here clears it, so each call to
    * setupTasks adds another full set of stages.
    */
   private final List<FwTask> tasks = new ArrayList<>();
   /**
    * Subscription from subscribeSyncStatus, disposed when runUpdate's chain ends.
    */
   private Disposable statusSubscription;
   /**
    * Fed by the sync busy stream and used to gate the QUERYING_FW_UPDATE stage.
    */
   private boolean syncBusy = false;
   /**
    * Reference time for isInitialSyncDue. It stays 0 unless setStartTimeMillis is called.
    */
   private long startTimeMillis;
   /**
    * Becomes true at FIRST_RFS. From then on, cleanup also deletes the sport list files and
    * failure handling reassigns the user device.
    */
   private boolean rfsSent = false;

       public TrainingComputerUpdater(DeviceManager device, DeviceProvider deviceProvider, 
                FirmwareRemoteManager firmwareDownloader, FirmwareFileManager fileHandler, UpdateSyncTask syncRunner, 
                DeviceRepository deviceRepository, UserDataRepository database, FirmwareUpdateInfoSync firmwareUpdateInfoSync, 
                DeviceInfoSync deviceInfoSync) {
           this.device = device;
           this.deviceProvider = deviceProvider;
           this.firmwareDownloader = firmwareDownloader;
           this.fileHandler = fileHandler;
           this.syncRunner = syncRunner;
           this.deviceRepository = deviceRepository;
          this.database = database;
          this.firmwareUpdateInfoSync = firmwareUpdateInfoSync;
          this.deviceInfoSync = deviceInfoSync;
      }

   /**
    * Stores whether sync is busy
    * @param busy current sync busy state
    */
   private void setSyncBusy(Boolean busy) {
       // Unboxes the value, so a null item from the busy stream would throw here.
       this.syncBusy = busy.booleanValue();
   }

   /**
    * Runs on every subscription to a stage body, including each retry, so an unpaired device gets
    * an FWU sync started before the body runs.
    */
   private void onSyncSubscribed(Disposable disposable) throws ExecutionException, InterruptedException {
      if(!device.isPaired()) {
         device.startSync(false, false, SyncType.FWU_SYNC);
      }
   }

   /**
    * Check result of finished task
    * @param task latest task
    * @param result result of task
    * @return true when the task succeeded or its failure is ignored
    */
   private static Boolean checkTaskResult(FwTask task, Boolean result) throws Exception {
      // A silent task's false result passes as success. For any other task, the cleanup action
      // runs on every failed attempt, before the exception reaches retryWhen.
      if(!result && !task.isSilent()) {
         task.runCleanupAction();
         // The message carries the stage name, for example "Failed to execute task SENDING_FILES".
         throw new Exception(String.format("Failed to execute task %s", task.getStatus().name()));
      }
      return true;
   }

   /**
    * Set user device to CurrentDeviceManager
    */
   private Boolean requireDevice() {
       // Runs after each progress stage, so the provider's device is assigned to the device
       // manager again before the next device wait.
       device.setUserDevice(deviceProvider.getDevice());
      return true;
   }

   /**
    * Cleanup and the request to leave update mode come before FAILED is published, so observers
    * see FAILED only after local files are cleared.
    */
   private void onFwUpdateFailed(Throwable t) {
      Logger.warn("TrainingComputerUpdater", "FW update failed, reason: ", t);
       cleanUp();
       resetAfterFailure();
       statusProcessor.onNext(UpdateStatus.FAILED);
   }

   private void onFwUpdateSucceeded() {
       statusProcessor.onNext(UpdateStatus.SUCCESS);
   }

   private void disposeStatusSubscription() {
      if(this.statusSubscription != null && !this.statusSubscription.isDisposed()) {
         this.statusSubscription.dispose();
      }
   }

   /**
    * Keeps only the retry number from each zipped error and number pair.
    */
   private static Integer passRetryCount(Throwable t, Integer retryCount) {
      return retryCount;
   }

   private static Publisher<Long> retryDelay(Integer retryCount) {
      // The delay grows linearly: retry 1 waits 5 s, retry 2 waits 10 s and retry 3 waits 15 s.
      return Flowable.timer((long)retryCount.intValue() * 5L, TimeUnit.SECONDS);
   }

   private static void logRetry(Long retryCount) {
      Logger.debug("TrainingComputerUpdater", "About to retry requireDevice call, retryCount:" + retryCount);
   }

   private static void logDeviceUnavailable(Long retryCount, Throwable throwable) {
      Logger.debug("TrainingComputerUpdater", "Device is unavailable, retryCount: " + retryCount);
   }

   private static void logDeviceAvailable(Long retryCount, Boolean isAvailable) {
      Logger.debug("TrainingComputerUpdater", "Device is available, retryCount: " + retryCount);
   }

   /**
    * Waits for the device without starting a sync. Its Boolean item triggers the resubscription in
    * retryWhen, and a timeout error here ends the retries with that error.
    */
   private Publisher<Boolean> waitForDeviceRetry(Long retryCount) {
       return this.waitForDevice(false).doOnError((throwable) -> {
           logDeviceUnavailable(retryCount, throwable);
       }).doOnSuccess((isAvailable) -> {
           logDeviceAvailable(retryCount, isAvailable);
       }).toFlowable();
   }

   /*
    * Retries up to three times with a growing delay, waiting for the device before each retry
    */
   private Publisher<?> retryWithBackoff(Flowable<Throwable> task) {
      // Each error is paired with 1, 2 or 3. After the third error the range is exhausted, the
      // zipped stream completes and no further retry happens. switchMap drops a pending device
      // wait when a newer retry number arrives.
      return task.zipWith(Flowable.range(1, 3), (t, count) -> passRetryCount(t, count)).flatMap((retryCount) -> retryDelay(retryCount)).doOnNext((retryCount) -> logRetry(retryCount)).switchMap((retryCount) -> waitForDeviceRetry(retryCount));
   }

   /**
    * Publishes the stage when the stage is subscribed, which is before the device-ready wait, not
    * when its body starts.
    */
   private void onTaskStarted(FwTask task, Disposable disposable) {
       statusProcessor.onNext(task.getStatus());
   }

   private static boolean isFalse(Boolean a)
   {
      // Used by stopSync to skip the leading false items.
      return !a;
   }

   private static boolean isNotTrue(Boolean a)
   {
      // Used by stopSync to keep only the false items left after that skip.
      return !a;
   }

   private static Boolean alwaysTrue(Boolean a) {
       return true;
   }

   private static boolean hasSyncData(FwUpdateService.SyncStatus status) {
      // waitForSyncStatus ignores EMPTY items, and any other status ends the wait.
      return status != FwUpdateService.SyncStatus.EMPTY;
   }

   private static FwUpdateService.SyncStatus syncCompleteOnError(Throwable t) {
      // Any error, including the 10-minute timeout, counts as a completed sync, so the chain
      // continues.
      return FwUpdateService.SyncStatus.COMPLETE;
   }

   private void backupFile(String folder, String filename) {
      try {
          // Reads the whole file from the device and stores it locally under the same folder and
          // name.
          byte[] data = this.device.readFile(folder + filename);
          this.fileHandler.saveBackupToLocal(data, folder, filename);
      } catch (DeviceUnknownStateException | DeviceNoSuchFileOrDirectoryException | DeviceOperationNotPermittedException | DeviceNotConnectedException ex) {
          // Failures are logged and swallowed, so a missing file does not fail the backup stage.
          Logger.warn("TrainingComputerUpdater", String.format("Failed to back up %s%s", folder, filename), ex);
      }
   }

   private static Boolean alwaysTrueForStatus(FwUpdateService.SyncStatus a) {
      return true;
   }

   private void backupFolder(String folder) {
      try {
         // Loads the folder listing with the second argument true, then hands the entries to the
         // file handler together with the device.
         List<PftpResponse.PbPFtpEntry> entries = this.device.loadDeviceFolder(folder, true).getEntriesList();
         this.fileHandler.backupDeviceFolders(this.device, entries, folder);
      } catch (DeviceUnknownStateException | DeviceNoSuchFileOrDirectoryException | DeviceNotConnectedException | DeviceOperationNotPermittedException ex) {
         // As with single files, a failed folder is logged and the stage continues.
         Logger.warn("TrainingComputerUpdater", String.format("Failed to back up %s", folder), ex);
      }
   }

   /**
    * Send request to run full sync
    * @return always true
    */
   private boolean runFullSync() {
       // Only prepares the sync runner, and the stage always reports success. The wait for the
       // sync itself comes from the stopSync and waitForDevice steps that runUpdate appends.
       syncRunner.prepare();
      return true;
   }

   /**
    * Handle backup with file which describes which files to backed up
    */
   private void backupFromBackupFile()
   {
      Logger.debug("TrainingComputerUpdater", "Starting backup using backup file from device");
        // The device supplies the list of files to back up, each with its directory, name and
        // data.
        List<BackupFile> backupFiles = new DeviceBackupFileProcessor(this.device).getBackUpContentWithCoroutineSupport();

      Iterator<BackupFile> iterator = backupFiles.iterator();

      while(iterator.hasNext()) {
          BackupFile file = iterator.next();
         Logger.debug("TrainingComputerUpdater", "Backup content: " + file.getDirectory() + file.getFileName());
          // Each entry is saved locally under its own directory and file name.
          fileHandler.saveBackupToLocal(file.getData(), file.getDirectory(), file.getFileName());
      }
   }

   /**
    * Handle FW update failure
    */
   private void resetAfterFailure() {
       // Fire and forget: the result and any error are only logged, and this method does not wait
       // for update mode to be left.
       setFwUpdateModeAsync(false).subscribeOn(Schedulers.io()).doOnSuccess((success) -> {
           logStopSyncResult(success);
       }).doOnError((throwable) -> {
           logStopSyncFailure(throwable);
       }).subscribe();

      // The user device is set again only once the first RFS has been sent.
      if(isRfsSent()) {
         device.setUserDevice(deviceProvider.getDevice());
      }
   }

   /**
    * Check result of an update step
    * @param result result of the step
    * @return true if the step succeeded
    */
   private static Boolean checkFwUpdateResult(boolean result) throws Exception {
      // Any false item in the whole chain, whether it comes from a stage, a wait or a callback,
      // ends the update with this error.
      if(!result) {
         throw new Exception("Failure in FW update process");
      } else {
         return true;
      }
   }

   /**
    * Queries FW update for TC
    * @return if device info and fw update info is up-to-date
    */
   private boolean queryFwUpdate() {
       // Clears the busy flag before the query starts.
       this.syncBusy = false;
       if (!this.device.isPaired()) {
               // Like sendSecondRfs, this passes true as the first argument, unlike the other sync
               // starts in this class.
               this.device.startSync(true, false, SyncType.FWU_SYNC);
       }

       noOp();

       Logger.debug("TrainingComputerUpdater", "Querying FW update (running device info sync...)");
       SyncTask deviceInfoSync = this.deviceInfoSync.createSyncTask(this.device.getDeviceUuid());
       // Runs on the calling thread, and its result decides whether the second sync is attempted.
       SyncTaskResult deviceInfoResult = this.syncRunner.runSync(deviceInfoSync, this.device.isConnected(), this.firmwareDownloader.isEnabled());
       Logger.debug("TrainingComputerUpdater", "Device info sync done, task result: " + deviceInfoResult.isValid());
       // If device info is not valid, the update info query is skipped and the stage fails.
       if (!deviceInfoResult.isValid()) {
           return false;
       }

       Logger.debug("TrainingComputerUpdater", "Querying FW update (running FW update info sync...)");
       // Queries update info for this device only, with the second argument false.
       SyncTask firmwareUpdateInfoSync = this.firmwareUpdateInfoSync.createSyncTask(Collections.singletonList(this.device.getDeviceUuid()), false);
       SyncTaskResult firmwareUpdateSyncResult = this.syncRunner.runSync(firmwareUpdateInfoSync, this.device.isConnected(), this.firmwareDownloader.isEnabled());
       Logger.debug("TrainingComputerUpdater", "FW update query done, task result: " + firmwareUpdateSyncResult.isValid());
       // The stage succeeds only if both syncs report valid results.
       return firmwareUpdateSyncResult.isValid();
   }

   private boolean clearTempFiles() {
      this.fileHandler.clearTempFolders();
      return true;
   }

   private boolean cleanUp() {
      // Short-circuit order: the sport list is deleted only after the first RFS, then the local
      // backup, then the temp folders. Every step called here returns true, so cleanup always
      // returns true.
      return (!this.rfsSent || this.deleteDefaultSportList()) && this.prepareLocalState() && this.clearTempFiles();
   }

   /**
    * Takes the first true value: the task runs once the device is ready, within 10 minutes. A
    * TimeoutException reports
    * CONNECTION_TIMED_OUT before the error passes on.
    */
   private Single<Boolean> awaitSyncCompletion(Single<Boolean> task) {
      // Only true items pass. The timeout sits before flatMapSingle, so it measures the wait for
      // each true item, from subscription to the first one and then between later ones.
      return this.deviceStatusObservable.filter((syncActive) -> {
         return isActive(syncActive.booleanValue());
      }).timeout(10L, TimeUnit.MINUTES).flatMapSingle((syncActive) -> {
         // The status item is ignored, and the stage's Single is subscribed for it.
         return passThroughTask(task, syncActive);
      }).firstOrError().observeOn(Schedulers.io()).doOnSuccess((syncActive) -> {
         // Once the stage has produced a result, an FWU sync is started if the device is not
         // paired.
         this.stopSyncAfterRun(syncActive);
      }).doOnError((throwable) -> {
         this.onTimeoutError(throwable);
      });
   }

   /**
    * Returns false only when the spec-driven path has no backup list. Both paths end with the
    * notification check below.
    */
   private boolean createBackup(DeviceFeatures features) {
      DeviceSpec deviceSpec = this.deviceProvider.getDevice().getDeviceSpec();
      // Devices that support a backup description file skip the per-flag list below.
      if(features.supportsBackupFile()) {
         this.backupFromBackupFile();
      } else {
         FirmwareUpdateBackupsNeeded needed = deviceSpec.getFirmwareUpdateBackupsNeeded();
         if(needed == null) {
            // Without the spec's list nothing is backed up and the stage reports failure, which
            // triggers its cleanup action and the retries.
            return false;
         }

         // The local backup folder is created before any spec-driven item is saved into it.
         this.fileHandler.makeBackupDir();
         String todayDate = FormatUtils.formatCompactDate(new LocalDate().toDate().getTime());
         if(needed.getActFolderBackupNeeded()) {
            // todayDate is taken when the backup runs, so the current day's folders are backed up.
            this.backupFolder(userDir + todayDate + activityDir);
         }

         if(needed.getBikesFolderBackupNeeded()) {
            // Backs up "/U/0/BIKES/".
            this.backupFolder(userDir + bikesDir);
         }

         // The Bluetooth folder "/SYS/BT/" is backed up whatever the flags say.
         this.backupFolder(bluetoothDir);
         if(needed.getPBestFolderBackupNeeded()) {
            this.backupFolder(userDir + pBestDir);
         }

         // The user ID file "/U/0/USERID.BPB" is also backed up unconditionally.
         this.backupFile(userDir, "USERID.BPB");
         if(needed.getDailySumProtoBackupNeeded()) {
            // Today's daily summary, "/U/0/<date>/DSUM/DSUM.BPB".
            this.backupFile(userDir + todayDate + dailySumDir, "DSUM.BPB");
         }

         if(needed.getUserTestPrefsProtoBackupNeeded()) {
            // Backs up "/U/0/S/TPREFS.BPB". The next two flags add PHYSDATA.BPB and OFFSAMPL.BPB
            // from the same folder.
            this.backupFile(userDir + profileDir, "TPREFS.BPB");
         }

         if(needed.getPhysDataBackupNeeded()) {
            this.backupFile(userDir + profileDir, "PHYSDATA.BPB");
         }

         if(needed.getOffSampleDataBackupNeeded()) {
            this.backupFile(userDir + profileDir, "OFFSAMPL.BPB");
         }

         if(needed.getPrsDataBackupNeeded()) {
            // The device manager resolves the data folder name to a list of device paths, and each
            // path is backed up as a whole folder.
            Iterator paths = this.device.getPathsForDataFolder("PRS").iterator();

            while(paths.hasNext()) {
               String path = (String)paths.next();
               this.backupFolder(path);
            }
         }

         if(needed.getBreathingExerciseBackUpNeeded()) {
            Iterator paths = this.device.getPathsForDataFolder("BREX").iterator();

            while(paths.hasNext()) {
               String path = (String)paths.next();
               this.backupFolder(path);
            }
         }

         if(needed.getDailyTlFullBackupNeeded()) {
            Iterator paths = this.device.getPathsForDataFolder("TL").iterator();
            while(paths.hasNext()) {
               String path = (String)paths.next();
               this.backupFolder(path);
            }
         }

         if(needed.getDailySumFullBackupNeeded()) {
            Iterator paths = this.device.getPathsForDataFolder("DSUM").iterator();

            while(paths.hasNext()) {
               String path = (String)paths.next();
               this.backupFolder(path);
            }
         }

         if(needed.getKeyValueStorageBackUpNeeded()) {
            // Backs up "/SYS/KVSTOR/".
            this.backupFolder(keyValueStorageDir);
         }

         if(needed.getKvTxBackupNeeded()) {
            // Backs up the single file "/SYS/KVTX".
            this.backupFile(sysDir + File.separator, "KVTX");
         }
      }

      if(!deviceSpec.isPolarOsDevice() || !deviceSpec.isKonaOsDevice()) {
         this.disableSmartNotifications();
      }

      // Returns true even if some files or folders failed, because those failures are only logged.
      return true;
   }

   /**
    * Waits for a true status that follows at least one false, skipping any leading true items.
    */
   private Single<Boolean> waitForDevice(boolean stopIfRequested) {
      // Example: the items true, true, false, true end the wait at the fourth item. The timeout
      // covers each gap between status items.
      return this.deviceStatusObservable.timeout(10L, TimeUnit.MINUTES).skipWhile((syncActive) -> {
         return isTrue(syncActive.booleanValue());
      }).filter((syncActive) -> {
         return passThrough(syncActive.booleanValue());
      }).firstOrError().observeOn(Schedulers.io()).doOnSuccess((syncActive) -> {
         // When the flag is set and the device is unpaired, an FWU sync is started once the device
         // reports ready. runUpdate passes true here, and the retry path passes false.
         this.stopSyncIfRequested(stopIfRequested, syncActive);
      }).doOnError((throwable) -> {
         // A timeout publishes CONNECTION_TIMED_OUT, and the error still propagates.
         this.onConnectionTimeout(throwable);
      });
   }

   private boolean prepareLocalState() {
      // Deletes the local backup copy. This runs in the cleanup stage and again on failure.
      this.fileHandler.deleteLocalBackup();
      return true;
   }

   private boolean restoreBackup() {
      this.noOp();
      // The stage result is whatever fileHandler.backupDevice reports for this device.
      return this.fileHandler.backupDevice(this.device);
   }

   private boolean deleteDefaultSportList() {
      // The deletion result is only logged, and the method always returns true, so cleanup
      // continues.
      Logger.debug("TrainingComputerUpdater", String.format("deleteDefaultSportList resulted with %s (ignoring)", new Object[]{this.fileHandler.deleteFilesFromDevice(this.device, new String[]{this.fileHandler.getSportPath(), this.fileHandler.getSprofPath()})}));
      return true;
   }

   private boolean downloadFirmwarePackage() {
       byte[] firmwareBinary;
       UserDevice ud;
       FirmwareUpdateInfo fwi;

       // Without remote access the stage fails at once.
       if (!this.firmwareDownloader.isEnabled()) {
           Logger.warn("TrainingComputerUpdater", "Remote not available, cannot fetch fw package");
           return false;
       }

       // Reads the stored device record by the provider's UUID. Its firmware update info must
       // already be stored for the download to proceed.
       ud = deviceRepository.getDeviceBlocking(deviceProvider.getDevice().getUuid());
       if (ud == null) {
           Logger.warn("TrainingComputerUpdater", "Device does not exist! Cannot update!");
           return false;
       }

       fwi = ud.getFirmwareUpdateInfo();
       if (fwi == null) {
           Logger.warn("TrainingComputerUpdater", "FirmwareUpdateInfo is null, cannot update!");
           return false;
       }

       // The URL without languages is preferred. The language URL is used only when the first one
       // is null or empty.
       String fwUrl = fwi.getFirmwareDownloadUrlNoLangs();
       if (fwUrl == null || fwUrl.isEmpty()) {
           fwUrl = fwi.getFirmwareDownloadUrlLangs();
       }
       if (fwUrl == null || fwUrl.isEmpty()) {
           Logger.warn("TrainingComputerUpdater", "FirmwareUpdateInfo did not contain a valid URL!");
           return false;
       }

       Logger.debug("TrainingComputerUpdater", "Loading firmware package from " + fwUrl);

       firmwareBinary = this.firmwareDownloader.downloadFirmware(fwUrl);

       // An empty download fails the stage without writing anything locally.
       if (firmwareBinary.length <= 0) {
           return false;
       }

       // The stage result is the outcome of saving the package, which uploadFilesToDevice later
       // lists.
       return this.fileHandler.saveFirmwarePackage(firmwareBinary);
   }

   private boolean sendFirstRfs() {
         // Sets rfsSent, which switches cleanUp and resetAfterFailure to their post-RFS behavior.
         this.device.setNotificationsEnabled(true);
         this.rfsSent = true;
         return true;
   }

   private void disableSmartNotifications() {
      Logger.debug("TrainingComputerUpdater", "Start forcing smart notifications to off ");

      UserDeviceSettings.PbUserDeviceSettings udSettings;
      UserDeviceSettings.PbUserSmartWatchNotificationSettings.Builder swnBuilder;
      // Points to "/U/0/S/UDEVSET.BPB".
      String dataPath = userDir + profileDir + "UDEVSET.BPB";

      try {
          byte[] byteArray = this.device.readFile(dataPath);
          // The parsed settings are copied into a builder, so the other settings are written back
          // unchanged.
          udSettings = UserDeviceSettings.PbUserDeviceSettings.parseFrom(byteArray);

          if (udSettings != null) {
              UserDeviceSettings.PbUserDeviceSettings.Builder udSettingsBuilder = UserDeviceSettings.PbUserDeviceSettings.newBuilder(udSettings);

              // check notification setting
              if (udSettings.hasSmartWatchNotificationSettings() &&
                      udSettings.getSmartWatchNotificationSettings().hasEnabled() &&
                      udSettings.getSmartWatchNotificationSettings().getEnabled()) {

                  // disable notifications, write the settings to device
                  swnBuilder = UserDeviceSettings.PbUserSmartWatchNotificationSettings.newBuilder();
                  swnBuilder.setEnabled(false);
                  udSettingsBuilder.setSmartWatchNotificationSettings(swnBuilder);

                  Logger.debug("TrainingComputerUpdater", "Smart notifications are forced to OFF during FWU.");

                  // The write result is only logged, and the backup stage does not fail on it.
                  boolean writeSuccess = this.device.writeFileWithRetry(dataPath, udSettingsBuilder.build().toByteArray());

                  if (writeSuccess) {
                      Logger.debug("TrainingComputerUpdater", "Writing UDEVSET.BPB: OK");
                  }
                  else {
                      Logger.warn("TrainingComputerUpdater", "Writing UDEVSET.BPB: FAILED!");
                  }
              } else {
                  Logger.debug("TrainingComputerUpdater", "Smart notifications are not supported or setting is disabled");
              }
          }
      } catch (Exception e) {
          // Any read, parse or write error is logged, and the backup stage continues.
          Logger.warn("TrainingComputerUpdater", String.format(" Setting smart notification off failed, reason: %s", e.getMessage()));
      }
}

   private boolean sendSecondRfs() {
         // Passes true as the first argument, like queryFwUpdate, then enables notifications as
         // the first RFS does.
         if(!this.device.isPaired()) {
            this.device.startSync(true, false, SyncType.FWU_SYNC);
         }

         this.device.setNotificationsEnabled(true);
         return true;
   }

   private Single<Boolean> setFwUpdateModeAsync(boolean shouldEnter) {
      // Wraps the pairing call so it runs on the io scheduler. It is used with true after
      // confirmation stages and with false on failure.
      return Single.fromCallable(() -> {
         return this.setFwUpdateMode(shouldEnter);
      }).subscribeOn(Schedulers.io());
   }

   private boolean startDeviceSync() {
         if(!this.device.isPaired()) {
            this.device.startSync(false, false, SyncType.FWU_SYNC);
         }

         // Clears the device cache after the sync start, and the stage always reports success.
         this.device.invalidateDeviceCache();
         return true;
   }

   private boolean isInitialSyncDue() {
      // The sync is due when more than 180000 ms (3 minutes) have passed. With start 0 and now
      // 200000, 200000 > 180000, so an extra full sync runs first. If the start time was never
      // set, the difference is the current epoch time, so the sync is always due.
      return System.currentTimeMillis() - this.startTimeMillis > 180000L;
   }

   private boolean isTimeSynced() {
      // The system time is set only if setting the local time succeeded, and either failure fails
      // the stage.
      return this.device.setLocalDateTime(FormatUtils.buildLocalDateTimeNow()) && this.device.setSystemDateTime(FormatUtils.buildSystemDateTimeNow());
   }

   private boolean markBackupRestored() {
      // Runs as the restore stage's completion action, and its value is exposed through
      // isBackupRestored.
      this.backupRestored = true;
      return true;
   }

   private void noOp() {
   }

   private static void logStopSyncResult(Boolean result) {
      Logger.debug("TrainingComputerUpdater", "Stop sync completed: " + result);
   }

   private static void logStopSyncFailure(Throwable error) {
      Logger.debug("TrainingComputerUpdater", "Stop sync send failed with result: " + error);
   }

   /**
    * Verifies that sync is not busy
    * @return false if sync is busy otherwise true
    */
   private boolean isSyncReady() {
       // Read as the condition of the QUERYING_FW_UPDATE stage.
       return !this.syncBusy;
   }

   private Single<Boolean> stopSync() {
      // Mirror of waitForDevice: this waits for a false status that follows at least one true. The
      // items false, true, false end the wait at the third item. Unlike the other waits, a timeout
      // here publishes no status.
      return this.deviceStatusObservable.timeout(10L, TimeUnit.MINUTES).skipWhile((syncActive) -> {
         return isFalse(syncActive.booleanValue());
      }).filter((syncActive) -> {
         return isNotTrue(syncActive.booleanValue());
      }).firstOrError().map((syncActive) -> {
         return alwaysTrue(syncActive);
      });
   }

   private boolean runBackup(DeviceFeatures features) {
      return this.createBackup(features);
   }

   private Single<Boolean> waitForSyncStatus() {
      // The 10-minute timeout still applies, but onErrorReturn turns it into COMPLETE, so this
      // wait never fails the chain.
      return this.syncStatusObservable.timeout(10L, TimeUnit.MINUTES).filter((status) -> {
         return hasSyncData(status);
      }).take(1L).firstOrError().onErrorReturn((throwable) -> {
         return syncCompleteOnError(throwable);
      }).map((event) -> {
         // Always true, so the result check after it passes.
         return alwaysTrueForStatus(event);
      });
   }

   private static boolean isTrue(Boolean a) {
      return a.booleanValue();
   }

   private static boolean passThrough(Boolean a) {
      return a.booleanValue();
   }

   private void stopSyncIfRequested(boolean stopIfRequested, Boolean ready) throws ExecutionException, InterruptedException {
      // Starts an FWU sync when asked to and the device is unpaired. The ready value is not read.
      if(stopIfRequested && !this.device.isPaired()) {
         this.device.startSync(false, false, SyncType.FWU_SYNC);
      }
   }

   private void onConnectionTimeout(Throwable t) {
      // Only a timeout changes the status, and other errors pass on without a status update.
      if(t instanceof TimeoutException) {
         this.statusProcessor.onNext(UpdateStatus.CONNECTION_TIMED_OUT);
      }
   }

   private static boolean isEnabled(Boolean deviceEnabled) {
      return deviceEnabled.booleanValue();
   }

   private static boolean isActive(Boolean active) {
      return active.booleanValue();
   }

   /**
    * Ignores the status value and returns the same stage Single each time.
    */
   private static SingleSource<Boolean> passThroughTask(Single<Boolean> task, Boolean a) {
      return task;
   }

   private void stopSyncAfterRun(Boolean syncActive) throws ExecutionException, InterruptedException {
      // Same unpaired check as onSyncSubscribed, run after the stage succeeds.
      if(!this.device.isPaired()) {
         this.device.startSync(false, false, SyncType.FWU_SYNC);
      }
   }

   private void onTimeoutError(Throwable t) {
      if(t instanceof TimeoutException) {
         this.statusProcessor.onNext(UpdateStatus.CONNECTION_TIMED_OUT);
      }
   }

   private Boolean setFwUpdateMode(boolean shouldEnter) {
      // true enters update mode and false leaves it, and the result is always reported as success.
      this.device.startPairing(shouldEnter, BaseApplication.appContext);
      return true;
   }

   /**
    * Must run before runUpdate, which iterates whatever the list holds. The order of the adds here
    * is the order in which stages run.
    */
   public void setupTasks(DeviceFeatures features) {
      // Relies on setStartTimeMillis having been called first.
      if(this.isInitialSyncDue()) {
         // Shows progress, so runUpdate follows this stage with stopSync, requireDevice and
         // waitForDevice.
         this.tasks.add(FwTask.newBuilder(UpdateStatus.INITIAL_FULL_SYNC, () -> {
            return this.runFullSync();
         }).withShowProgress().build());
      }

      this.tasks.add(FwTask.newBuilder(UpdateStatus.INITIALIZING, () -> {
         return this.startDeviceSync();
      }).build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.CREATING_BACKUP, () -> {
         return this.runBackup(features);
      }).build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.FETCHING_FW_PACKAGE, () -> {
         return this.downloadFirmwarePackage();
      }).build());
      // Each of the three confirmation stages is followed by a request to enter FW update mode.
      this.tasks.add(FwTask.newBuilder(UpdateStatus.FIRST_RFS, () -> {
         return this.sendFirstRfs();
      }).withRequiresConfirmation().build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.SENDING_FILES, () -> {
         return this.uploadFilesToDevice();
      }).withRequiresConfirmation().build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.SECOND_RFS, () -> {
         return this.sendSecondRfs();
      }).withRequiresConfirmation().build());
      // Its condition requires the sync busy flag to be false.
      this.tasks.add(FwTask.newBuilder(UpdateStatus.QUERYING_FW_UPDATE, () -> {
         return this.queryFwUpdate();
      }).withCondition(() -> {
         return this.isSyncReady();
      }).build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.SETTING_TIME, () -> {
         return this.isTimeSynced();
      }).build());
      // markBackupRestored is the stage callback that runUpdate appends after this stage.
      this.tasks.add(FwTask.newBuilder(UpdateStatus.RESTORING_BACKUP, () -> {
         return this.restoreBackup();
      }).onComplete(() -> {
         return this.markBackupRestored();
      }).build());
      this.tasks.add(FwTask.newBuilder(UpdateStatus.CLEANING_UP, () -> {
         return this.cleanUp();
      }).build());
      // Also retryable, so runUpdate waits on the sync status stream after the device wait.
      this.tasks.add(FwTask.newBuilder(UpdateStatus.FULL_SYNC, () -> {
         return this.runFullSync();
      }).withShowProgress().withRetryable().build());
   }

   /**
    * Stops at the first file that cannot be read or written, and files uploaded before it stay on
    * the device.
    */
   boolean uploadFilesToDevice() {
      this.noOp();
      List fwFiles = this.fileHandler.listFirmwarePackageFiles();
      // Upload order comes from SysUpdateLastComparator.
      Collections.sort(fwFiles, new SysUpdateLastComparator());
      boolean firstFile = true;

      Iterator iterator = fwFiles.iterator();
      while(iterator.hasNext()) {
         File file = (File)iterator.next();
         Logger.debug("TrainingComputerUpdater", String.format("Uploading file to device: %s", new Object[]{file.getName()}));
         byte[] fileData = this.fileHandler.readFile(file.getPath());
         // A null read fails the stage.
         if(fileData == null) {
           return false;
         }

         long startTime = System.currentTimeMillis();
         // Every file goes to the device root under its local file name.
         boolean uploaded = this.fileHandler.writeFileToDevice(this.device, "/" + file.getName(), fileData);
         Logger.debug("TrainingComputerUpdater", String.format("File %s upload OK? %s", new Object[]{file.getName(), Boolean.valueOf(uploaded)}));
         if(!uploaded) {
           return false;
         }

         // Only the first file is timed, so each upload run emits one speed value. An empty list
         // emits nothing and returns true.
         if(firstFile) {
            firstFile = false;
            long elapsed = System.currentTimeMillis() - startTime;
            double bytesPerSec = 0.0D;
            if(elapsed > 0L) {
              // Example: 200000 bytes in 4000 ms gives 200000 / 4.0 = 50000 bytes per second. If
              // elapsed is 0, the speed stays 0.
              bytesPerSec = (double)fileData.length / ((double)elapsed / 1000.0D);
            }

            Logger.debug("TrainingComputerUpdater", String.format(Locale.ROOT, "%s uploaded successfully, data speed: %d bytes / sec", new Object[]{file.getName(), Long.valueOf((long)bytesPerSec)}));
            // The speed is truncated to a whole number before it is emitted.
            this.dataSpeedProcessor.onNext(Long.valueOf((long)bytesPerSec));
         }
      }

      return true;
   }

   public Flowable<Long> getDataSpeedProcessor() {
      return this.dataSpeedProcessor;
   }

   /**
    * Exposes the status processor typed as a Flowable for observers.
    */
   public Flowable<UpdateStatus> getStatusProcessor() {
      return this.statusProcessor;
   }

   /**
    * Raw Flowable whose items are unboxed as Boolean in every wait, so it must emit non-null
    * Booleans.
    */
   public void setDeviceStatusObservable(Flowable observable) {
      this.deviceStatusObservable = observable;
   }

   public void setStartTimeMillis(long millis) {
      this.startTimeMillis = millis;
   }

   public boolean isRfsSent() {
      return this.rfsSent;
   }

   /**
    * Raw Flowable of sync status values, read only by waitForSyncStatus.
    */
   public void setSyncStatusObservable(Flowable observable) {
      this.syncStatusObservable = observable;
   }

   public boolean isBackupRestored() {
      return this.backupRestored;
   }

   public boolean isRunning() {
      return this.running;
   }

   public void subscribeSyncStatus(Flowable syncBusy) {
      // Stores the subscription so runUpdate can dispose it when the chain ends. A second call
      // replaces the reference without disposing the first.
      this.statusSubscription = syncBusy.subscribe((busy) -> {
         this.setSyncBusy((Boolean) busy);
      });
   }

   /**
    * Builds the chain from the current task list on each call, and nothing runs until the
    * Completable is subscribed.
    */
   public Completable runUpdate() {
      // Returns before any flag changes, so running stays false.
      if (deviceStatusObservable == null) {
         return Completable.error(new Exception("Device status observable not set"));
      }

      // loop through tasks from tasks list
      this.running = true;
      this.rfsSent = false;
      // Starts empty, and each stage and its follow-up steps are appended with concatWith, so each
      // step subscribes only after the previous one completes.
      Flowable<Boolean> fwUpdateObservable = Flowable.empty();
      for (FwTask task : this.tasks) {
         // retryWhen is applied to the stage body inside awaitSyncCompletion, so retries
         // resubscribe only the body within one device-ready wait.
         fwUpdateObservable = fwUpdateObservable.concatWith(
              this.awaitSyncCompletion(task.toSingle()
                      .subscribeOn(Schedulers.io())
                      .doOnSubscribe(disposable -> {
                        this.onSyncSubscribed(disposable);
                      })
                      .map(result -> {
                        return checkTaskResult(task, result);
                      })
                      .retryWhen(errors -> {
                        return this.retryWithBackoff(errors);
                      }))
                      .doOnSubscribe(disposable -> {
                        this.onTaskStarted(task, disposable);
                      }));
         // In setupTasks these are the two full-sync stages. They wait for the device to go busy
         // and then idle, reassign the user device, and wait for it to be ready again.
         if (task.isShowProgress()) {
            fwUpdateObservable = fwUpdateObservable.concatWith(this.stopSync())
                    .concatWith(Single.fromCallable(() -> {
                                        return this.requireDevice();
                                    }))
                    .concatWith(this.waitForDevice(true));
         }

         // In setupTasks, only RESTORING_BACKUP has a callback.
         if(task.getCallback() != null) {
            fwUpdateObservable = fwUpdateObservable.concatWith(task.getCallback());
         }

         // In setupTasks, only FULL_SYNC is retryable.
         if(task.isRetryable()) {
            fwUpdateObservable = fwUpdateObservable.concatWith(this.waitForSyncStatus());
         }

         if(task.isRequiresConfirmation()) {
            fwUpdateObservable = fwUpdateObservable.concatWith(this.setFwUpdateModeAsync(true));
         }
      }

      // Every item, including those from waits and callbacks, is checked, and a false item aborts
      // the update.
      return fwUpdateObservable.map((result) -> {
             return checkFwUpdateResult(result.booleanValue());
         }).doOnError(e -> {
               onFwUpdateFailed(e);
         }).doOnComplete(() -> {
               onFwUpdateSucceeded();
         }).doFinally(() -> {
               this.running = false;
               disposeStatusSubscription();
         }).ignoreElements();
      }
}
