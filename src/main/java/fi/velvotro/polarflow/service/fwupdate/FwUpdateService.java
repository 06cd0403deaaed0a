/*
 * Runs a firmware update of the current training computer as an Android foreground service,
 * keeping a notification, a one-hour partial wake lock and device scanning off while it works.
 * onCreate builds a TrainingComputerUpdater and wires it up: watch readiness goes in through
 * readyProcessor, fed by the DeviceListener callback and disconnect broadcasts; full-sync
 * completion goes in through syncStatusProcessor, fed by a local broadcast; and update statuses
 * come back into handleUpdateStatus. Clients bind through FwUpdateBinder, may run
 * createBatteryCheck, then call startUpdate and follow the returned Observables. Whatever the
 * run's outcome, the service stops itself six seconds after it ends.
 */
package fi.velvotro.polarflow.service.fwupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import fi.velvotro.polarflow.activity.main.fwupdate.FirmwareFileManager;
import fi.velvotro.polarflow.activity.main.fwupdate.FirmwareRemoteManager;
import fi.velvotro.polarflow.activity.main.fwupdate.FwUpdateAnalytics;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdater;
import fi.velvotro.polarflow.activity.main.fwupdate.UpdateStatus;
import fi.velvotro.polarflow.activity.main.fwupdate.UpdateSyncTask;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.device.DeviceListener;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.device.sync.DeviceInfoSync;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import notifications.NotificationServiceManager;

import device.prefs.DevicePreferences;

import providers.RemoteManager;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import protocol.PftpResponse;

public class FwUpdateService extends GeneratedServiceBase implements DeviceListener {

  /**
   * Values for syncStatusProcessor; in this class only handleFullSyncFinished emits one, and it is
   * always COMPLETE.
   */
  public enum SyncStatus {
    EMPTY,
    COMPLETE
  }

  /**
   * Result of checkBattery: LOW_GENERAL when both watch and phone fail, LOW_DEVICE or LOW_PHONE
   * when just one fails, and OK when both pass; LOW_DEVICE also results when the phone's battery
   * state is unavailable and the watch fails.
   */
  public enum BatteryStatus {
    BATTERY_LOW_GENERAL,
    BATTERY_LOW_DEVICE,
    BATTERY_LOW_PHONE,
    BATTERY_OK
  }

  private static final String TAG = "FwUpdateService";

  /**
   * Read once from deviceProvider in onCreate and reused for the notification intent, the version
   * log, analytics tracking and the connection check before a sync.
   */
  private UserDevice userDevice;
  /**
   * Set only when a PowerManager is available.
   */
  private PowerManager.WakeLock wakeLock;
  private Disposable progressSubscription;
  /**
   * Non-null and not disposed while runUpdate is running; startUpdate uses that to ignore repeated
   * calls.
   */
  private Disposable updateSubscription;
  private TrainingComputerUpdater updateManager;
  private FwUpdateAnalytics tracker;

  /**
   * Package-private so FwUpdateServiceInjector can set it; this and the injected fields below stay
   * null until GeneratedServiceBase.onCreate has run injection.
   */
  Analytics analytics;

  NotificationServiceManager navigator;

  DeviceManager deviceConnection;

  DevicePreferences syncState;

  DeviceRepository deviceRepository;

  FirmwareUpdateInfoBroadcaster firmwareInfoBroadcaster;

  FirmwareUpdateInfoSync firmwareInfoSync;

  DeviceInfoSync deviceInfoSync;

  CurrentDeviceProvider deviceProvider;

  /**
   * Holds only the latest value: the update's wait for its full sync, which starts once the watch
   * has come back after the sync, sees COMPLETE.
   */
  private final BehaviorProcessor<SyncStatus> syncStatusProcessor = BehaviorProcessor.create();
  /**
   * Latest watch readiness, replayed to each new subscriber: seeded with the connection state in
   * onCreate and startUpdate, set true by onEvent and false by the disconnect broadcasts; the
   * updater reads it via setDeviceStatusObservable, clients via getReadyStream.
   */
  private final BehaviorProcessor<Boolean> readyProcessor = BehaviorProcessor.create();

  /**
   * Registered only with LocalBroadcastManager, so it sees in-process broadcasts only; filtered
   * actions without a case here fall to default and do nothing.
   */
  private final BroadcastReceiver statusReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent != null && intent.getAction() != null) {
            Logger.debug(TAG, String.format("Received a broadcast with action: %s", intent.getAction()));
            switch (intent.getAction()) {
              case "com.velvotro.pftp.DEVICE_DISCONNECTED": // fallthrough
              case "com.velvotro.pftp.ALLERO_DISCONNECTED":
                // Scanning is allowed again so the watch can be found after it drops, and
                // readiness stays false until onEvent reports it ready.
                syncState.setScanningDisabled(false);
                readyProcessor.onNext(false);
                break;
              case "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED":
                handleFullSyncFinished();
                break;
              default:
                break;
            }
          }
        }
      };

  /**
   * Drops the foreground notification before asking the service to stop.
   */
  private void shutdownService() {
    stopForeground(true);
    stopSelf();
  }

  /**
   * Reached from doFinally in startUpdate, so after success, error or disposal: the
   * firmware-updating flag is cleared at once, while the stop waits six seconds and runs on the
   * main thread.
   */
  private void scheduleShutdown() {
    syncState.setFirmwareUpdating(false);

    Completable.timer(6, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::shutdownService);
  }

  private static void logUpdateSuccess() {
    Logger.debug(TAG, "Firmware update OK!");
  }

  private static void logUpdateFailure(Throwable e) {
    Logger.warn(TAG, "Firmware update failed");
  }

  /**
   * Logs the device id and returns the device version, or an empty label when that is null.
   */
  private String getVersionLabel(UserDevice userDevice) {
    Logger.debug(TAG, "deviceID " + userDevice.getUuid().getDeviceId());
    return (userDevice.getDeviceVersion() != null) ? userDevice.getDeviceVersion() : "";
  }

  /**
   * If the watch is still connected, the waiting update receives COMPLETE through
   * syncStatusProcessor; if not, the Bluetooth service is stopped instead.
   */
  private void handleFullSyncFinished() {
    Logger.debug(TAG, "Broadcast ACTION_FULL_SYNC_FINISHED received");
    if (syncState.isConnected()) {
      syncStatusProcessor.onNext(SyncStatus.COMPLETE);
    } else {
      navigator.stopBluetoothService();
    }
  }

  /**
   * SUCCESS clears the firmware-updating flag; FULL_SYNC drops the foreground notification and
   * starts the Bluetooth service for that sync. Other statuses change nothing here.
   */
  private void handleUpdateStatus(UpdateStatus status) {
    switch (status) {
      case SUCCESS:
        syncState.setFirmwareUpdating(false);
        break;
      case FULL_SYNC:
        stopForeground(true);
        navigator.startBluetoothService();
        break;
      default:
        break;
    }
  }

  /**
   * Throws when the watch returns no battery result, which createBatteryCheck passes on as an
   * error. The watch passes when charging or at level 8 or more; the phone passes when charging,
   * full or at 30 percent or more.
   */
  private BatteryStatus checkBattery() throws Exception {
    PftpResponse.PbPFtpBatteryStatusResult result = deviceConnection.getBatteryStatus();
    if (result == null) {
      throw new Exception("Device not connected");
    }

    boolean deviceCharging = result.hasCharging() && result.getCharging();
    // A missing level counts as 0, so such a watch passes only while charging; likewise a level of
    // 7 without charging fails.
    int deviceLevel = result.hasBatteryStatus() ? result.getBatteryStatus() : 0;
    boolean deviceOk = deviceCharging || (deviceLevel >= 8);

    // A null receiver registers nothing and just returns the last sticky battery broadcast;
    // without one, only the watch decides the result.
    Intent batteryInfo = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (batteryInfo == null) {
      return deviceOk ? BatteryStatus.BATTERY_OK : BatteryStatus.BATTERY_LOW_DEVICE;
    }

    BatteryManager bm = (BatteryManager) getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
    boolean bmCharging = bm.isCharging();
    int phoneChargingState = batteryInfo.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

    // Integer percent: level 59 on scale 200 gives 5900 / 200 = 29, just under the 30 threshold;
    // with no extras the level defaults to 0 over scale 100, giving 0 percent.
    int phoneBatteryLevelPercents = batteryInfo.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
            / batteryInfo.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    boolean phoneCharging =
            bmCharging || (phoneChargingState == BatteryManager.BATTERY_STATUS_CHARGING || phoneChargingState == BatteryManager.BATTERY_STATUS_FULL);
    boolean phoneBatteryOk = phoneCharging || (phoneBatteryLevelPercents >= 30);

    Logger.verbose(TAG, "checkBattery: bmCharging: " + bmCharging + ", phoneBatteryStatus: " + phoneChargingState);
    Logger.verbose(TAG, "checkBattery: phone charging? " + phoneCharging + ", phoneOk: " + phoneBatteryOk);
    // Checked in this order so a double failure yields the general result rather than either
    // single one.
    if (!deviceOk && !phoneBatteryOk) {
      return BatteryStatus.BATTERY_LOW_GENERAL;
    }

    if (!deviceOk) {
      return BatteryStatus.BATTERY_LOW_DEVICE;
    }

    if (!phoneBatteryOk) {
      return BatteryStatus.BATTERY_LOW_PHONE;
    }

    return BatteryStatus.BATTERY_OK;
  }

  /**
   * Acts only while connected; onCreate calls it off the main thread with the mandatory flag.
   */
  private void setUpdateMode(boolean isMandatory) {
    if (deviceConnection.isConnected()) {
      deviceConnection.setAlleroMode(isMandatory);
    }
  }

  /**
   * Valid only after onCreate, which sets updateManager and tracker. Scanning is switched off and
   * the connection state pushed before the run, so the updater starts from a current readiness
   * value.
   */
  public void startUpdate(DeviceFeatures deviceFeatures) {
    // A run still in progress makes this call a no-op; once it has ended, a new call starts
    // another run.
    if (updateSubscription != null && !updateSubscription.isDisposed()) {
      return;
    }

    syncState.setScanningDisabled(true);
    deviceConnection.stopScan();

    updateManager.setDeviceStatusObservable(readyProcessor);
    readyProcessor.onNext(deviceConnection.isConnected());
    // The start time is the user's stored sync time, not the current time.
    updateManager.setStartTimeMillis(UserDataRepository.getInstance().getSyncTime().getMillis());
    updateManager.setupTasks(deviceFeatures);
    tracker.startTracking(userDevice);
    // The run works on the io scheduler and delivers on the main thread; success and failure are
    // only logged, and shutdown follows either way.
    updateSubscription =
        updateManager
            .runUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(this::scheduleShutdown)
            .subscribe(FwUpdateService::logUpdateSuccess, FwUpdateService::logUpdateFailure);
  }

  /**
   * Called through the listener set in onCreate: marks the watch ready and keeps scanning off.
   */
  @Override
  public void onEvent() {
    Logger.debug(TAG, "Device is ready for update");
    syncState.setScanningDisabled(true);
    readyProcessor.onNext(true);
  }

  /**
   * Each bind gets a new binder wrapping this same service instance.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return new FwUpdateBinder(this);
  }

  @Override
  public void onCreate() {
    // Must stay first: GeneratedServiceBase.onCreate injects the fields that every following line
    // uses.
    super.onCreate();
    Logger.debug(TAG, "FwUpdateService onCreate");

    deviceConnection.setListener(this);

    userDevice = deviceProvider.get();

    // Missing update info counts as not mandatory on the device side, leaving the user data flag
    // to decide.
    final boolean isMandatory =
        (userDevice.getFirmwareUpdateInfo() != null
                && userDevice.getFirmwareUpdateInfo().getMandatoryFirmware())
            || UserDataRepository.getInstance().isFirmwareUpdateMandatory();

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Without a NotificationManager, no channel or notification is made and the service is not
    // moved to the foreground.
    if (notificationManager != null) {
      String channelId = getString(2131952767);
      NotificationChannel channel =
          new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
      notificationManager.createNotificationChannel(channel);

      // Intent for the update screen.
      Intent updateIntent =
          TrainingComputerUpdateActivity.createIntent(this, userDevice, 0, false, isMandatory, false)
              .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

      // Tapping the notification opens the update screen, bringing an existing one to the front
      // instead of stacking a new one.
      PendingIntent pendingIntent =
          PendingIntent.getActivity(this, 42, updateIntent, PendingIntent.FLAG_IMMUTABLE);

      NotificationCompat.Builder builder =
          new NotificationCompat.Builder(this, channelId)
              .setContentTitle(getString(2131953938, deviceProvider.get().getDeviceSpec().getMarketingName()))
              .setContentText(getString(2131953937))
              .setSmallIcon(android.R.drawable.ic_popup_sync)
              .setOngoing(true)
              .setContentIntent(pendingIntent);

      // Create a Notification for the foreground service.
      Notification notification = builder.build();

      // Start the service in a foreground state.
      ForegroundServiceKt.startForegroundCompat(this, 45, notification);
    }
    // Seeds readiness with the connection state at creation, so getReadyStream subscribers get a
    // value at once.
    readyProcessor.onNext(deviceConnection.isConnected());

    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    if (pm != null) {
      wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fi.velvotro.polarflow:fwupdate");
      // 1000 * 60 * 60 = 3,600,000 ms; the timeout frees the lock if onDestroy has not released it
      // first.
      wakeLock.acquire(1000 * 60 * 60); // one hour
    }

    Logger.debug(TAG, String.format("Current FW version (before update): %s", getVersionLabel(userDevice)));

    // Fire-and-forget on the io scheduler, so the updater may be built before the mode is set.
    Completable.fromAction(() -> setUpdateMode(isMandatory))
        .subscribeOn(Schedulers.io())
        .subscribe();

    // The updater reads the current device lazily through deviceProvider::get and runs syncs
    // through the UpdateSyncTask below.
    updateManager =
        new TrainingComputerUpdater(
            deviceConnection,
            deviceProvider::get,
            new FirmwareRemoteManager(RemoteManager.getInstance(this)),
            new FirmwareFileManager(getFilesDir()),
            new UpdateSyncTask() {
              @Override
              public void prepare() {
                // Requests a legacy sync only when none is running, so one in progress is not
                // requested twice.
                if (!LegacySyncManager.getInstance().isSyncRunning()) {
                  deviceConnection.isConnectedTo(userDevice.getUuid());
                  LegacySyncManager.getInstance().requestSync(null);
                }
              }

              @Override
              public SyncTaskResult runSync(SyncTask task, boolean notify, boolean persist) {
                try {
                  FutureTask<SyncTaskResult> syncTaskFuture =
                      LegacySyncManager.launchSyncSingle(task, notify, persist);
                  return syncTaskFuture.get();
                } catch (InterruptedException e) {
                  Logger.warn(TAG, "Got interrupted", e);
                  // Restores the interrupt flag that get cleared, so callers further up can still
                  // see it.
                  Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                  Logger.warn(TAG, "Sync task failed", e);
                }
                return null;
              }
            },
            deviceRepository,
            UserDataRepository.getInstance(),
            firmwareInfoSync,
            deviceInfoSync);

    // Kept for the service's lifetime and disposed in onDestroy; with no observeOn,
    // handleUpdateStatus runs on whichever thread emits the status.
    progressSubscription =
        updateManager
            .getStatusProcessor()
            .subscribe(status -> handleUpdateStatus(status));
    // Each update-available notice becomes TRUE; if the updater lags, LATEST keeps only the newest
    // item.
    updateManager.subscribeSyncStatus(
        firmwareInfoBroadcaster
            .getTrainingComputerUpdateAvailableFlowable()
            .map(info -> Boolean.TRUE).toFlowable(BackpressureStrategy.LATEST));

    // Links the updater to the COMPLETE signal that handleFullSyncFinished emits.
    updateManager.setSyncStatusObservable(syncStatusProcessor);
    tracker = new FwUpdateAnalytics(analytics, this);

    IntentFilter filter = new IntentFilter();
    filter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED");
    filter.addAction("fi.velvotro.polarflow.activity.main.fwupdate.DEVICE_READY_FOR_UPDATE");
    filter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
    filter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
    filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED");
    filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED");
    LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
  }

  @Override
  public void onDestroy() {
    // The listener is cleared first so no onEvent reaches a service being destroyed; scanning is
    // re-enabled near the end.
    deviceConnection.setListener(null);

    if (wakeLock.isHeld()) {
      wakeLock.release();
    }

    if (progressSubscription != null && !progressSubscription.isDisposed()) {
      progressSubscription.dispose();
    }

    tracker.dispose();

    stopForeground(true);

    LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);

    syncState.setScanningDisabled(false);

    super.onDestroy();
  }

  /**
   * Runs checkBattery on the io scheduler and delivers on the main thread; a disconnected watch
   * arrives as an error, not a status.
   */
  public Single createBatteryCheck() {
    return Single
        .fromCallable(this::checkBattery)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Like the other getters that use updateManager, valid only after onCreate.
   */
  public Observable getUpdateProgressStream() {
    return updateManager.getDataSpeedProcessor().toObservable();
  }

  /**
   * Backed by readyProcessor, so a new subscriber first receives the latest readiness.
   */
  public Observable getReadyStream() {
    return readyProcessor.toObservable();
  }

  public Observable getSyncStream() {
    return updateManager.getStatusProcessor().toObservable();
  }

  public boolean isUpdateInProgress() {
    return updateManager.isBackupRestored();
  }

  public boolean isUpdateFinished() {
    return updateManager.isRunning();
  }
}
