/*
 * Runs a foreground service that updates a sensor's firmware as a state machine keyed by action
 * strings. startAction sets the status and action fields, broadcasts the status inside the app and
 * starts the next step. Blocking work (reading the device file, sync tasks, package fetch, image
 * writes) runs on the RxJava io scheduler, and its result returns on the main thread to a handler
 * that calls startAction again. Most steps wait for connectedSubject to hold true, which
 * AlleRoReceiver sets, and two 60 s Handler timeouts guard the reconnect waits. initialize must
 * run before startAction, and steps using sensorInterface need the BluetoothSensorService binding
 * to have completed.
 */
package fi.velvotro.polarflow.service.fwupdate;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;
import com.velvotro.pftp.blescan.BleScanController;
import com.velvotro.services.product.api.ProductServiceModelProto;
import com.velvotro.sync.transport_messages.SyncTransportProto;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.fwupdate.SensorDeviceUpdateActivity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService;
import fi.velvotro.polarflow.core.sensor.IoSchedulerProvider;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizer;
import fi.velvotro.polarflow.data.changelogsync.ChangelogSynchronizerDatabaseAccessor;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.data.device.sync.CleanTempDeviceUpdatePackageSync;
import fi.velvotro.polarflow.data.device.sync.FetchDeviceUpdatePackageSyncTask;
import fi.velvotro.polarflow.data.device.sync.FirmwareUpdateInfoSync;
import fi.velvotro.polarflow.data.device.sync.WriteDeviceUpdateImageSyncTask;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.SyncType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sensor_model.PfcSettingData;
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogChange;
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogSyncParameters;
import fi.velvotro.polarflow.models.sync.changelogsync.UserDeviceDomain;
import fi.velvotro.polarflow.sync.LegacySyncManager;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import network.NetworkConnectionStatusProvider;

import providers.RemoteManager;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import protocol.PftpResponse;

public class SensorDeviceUpdateService extends SensorDeviceUpdateServiceBase {

    private static final String TAG = "SensorDeviceUpdateService";

    protected RemoteManager sensorHelper = null;
    /**
     * Holds the name of the last step that records itself. It is sent as an extra on the
     * STATUS_ERROR broadcast, and STOP_SESSION stops the device sync only when it is not
     * NOT_STARTED.
     */
    private String action = "fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED";
    DeviceManager deviceConnection = null;
    private UserDevice device;
    FirmwareUpdateInfoSync firmwareUpdateInfoSync;
    NetworkConnectionStatusProvider executorProvider;
    /**
     * Set only by onSessionCompleted. It is passed to stopSync and is one of the three flags
     * checked before the REMOTE_UPDATE_COMPLETED broadcast.
     */
    private boolean syncCompleted = false;
    private boolean updateStarted = false;
    /**
     * Set once the package download succeeds. It lets a reconnect skip DOWNLOAD and go
     * straight to START_INITIAL_SESSION.
     */
    boolean packageFetched = false;
    private boolean bound;
    /**
     * A partial wake lock taken in initService with a timeout of 60 * 60 * 1000 = 3,600,000 ms,
     * and released in onDestroy if it is still held.
     */
    private PowerManager.WakeLock wakeLock;
    protected IBinder binder;
    /**
     * Set asynchronously when BluetoothSensorService binds. The double BLE steps, connectToSensor,
     * prepareSensorConnection and restoreDoubleBle all dereference it.
     */
    private BluetoothSensorController sensorInterface;
    ChangelogSynchronizer changelogSynchronizer;
    ChangelogSynchronizerDatabaseAccessor changelogDatabaseAccessor;
    DeviceDao deviceDao;
    /**
     * Only the two 60 second timeouts are posted here. AlleRoReceiver clears every pending callback
     * when the expected connection arrives.
     */
    Handler handler =  new Handler();

    /**
     * Byte size of the fetched package, set only when a fetch returns more than 1. Until then it
     * is 0, which keeps getProgressPercent at 0.
     */
    private int updatePackageSize = 0;
    /**
     * Collects every Rx chain the service starts, so onDestroy can cancel all pending waits and
     * background work in one call.
     */
    final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Bytes written across all files of this update, summed by AlleRoReceiver from per-file
     * offsets. ERROR resets it to 0.
     */
    Long totalWriteOffset = 0L;
    /**
     * Latest reported offset of the file being written. startWriteUpdate zeroes it for each file,
     * so the first report of the next file counts in full.
     */
    Long lastWriteOffset = 0L;
    /**
     * The current state. The same string is the Intent action that broadcastStatus sends, so
     * listeners register per status.
     */
    String status = "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED";
    /**
     * Captured in initialize only when the device has update info; otherwise getFirmwareVersion
     * returns null.
     */
    private String firmwareVersion = null;

    /**
     * Initialize device connection and device
     * @param deviceManager the current device connection handler
     * @param device the current device to be updated
     */
    public void initialize(DeviceManager deviceManager, UserDevice device) {
        // This must run before any startAction, which calls deviceConnection.isConnected() while
        // logging, before it even reaches the switch.
        deviceConnection = deviceManager;
        this.device = device;
        if ( device.getFirmwareUpdateInfo() != null) {
            firmwareVersion = this.device.getFirmwareVersion();
        }
    }


    /**
     * Every step of the flow passes through here. Each case sets status and/or action and may
     * broadcast. It then either calls startAction again for the next step at once, or starts async
     * work whose result handler calls startAction later. An unknown action name falls to the empty
     * default and is ignored.
     */
    public void startAction(String action) {
        Logger.info(TAG,
                String.format("startAction: %s connected: %s Status: %s current action: %s",
                               action,
                               deviceConnection.isConnected(),
                               status, this.action));
        switch (action) {
            case "fi.velvotro.polarflow.service.fwupdate.action.START":
                // SEARCHING is broadcast only when no link exists yet; an already connected device
                // goes to CONNECT without it.
                if (!deviceConnection.isConnected()) {
                    status = "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING";
                    broadcastStatus();
                }
                deviceConnection.setUserDevice(device);
                // START always goes on to CONNECT, which either connects now or waits in
                // STATUS_WAITING for AlleRoReceiver.
                startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT");
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.CONNECT":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_WAIT_CONNECT";
                // The waiting branch posts no timeout, unlike ACTION_WAIT_CONNECT_AFTER_WRITE, so
                // this wait lasts until AlleRoReceiver sees a connection.
                if ( deviceConnection.isConnected()) {
                    connectToSensor();
                } else {
                    Logger.debug(TAG, "ACTION_WAIT_CONNECT waiting");
                    status = "fi.velvotro.polarflow.service.fwupdate.STATUS_WAITING";
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.UPTODATE":
                // The multi-connection setting is put back before reporting that no update is
                // needed.
                restoreDoubleBle();
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE";
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.START_WITHOUT_DOWNLOAD":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING";
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.START_WITHOUT_DOWNLOAD";
                broadcastStatus();
                // When disconnected, scanning stops and the device is set before CONNECT. When
                // connected, the flow goes straight to START_INITIAL_SESSION.
                if (!deviceConnection.isConnected()) {
                    deviceConnection.stopScan();
                    deviceConnection.setUserDevice(device);
                    startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT");
                } else {
                    startAction("fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION");
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.CONNECT_SENSOR":
                status = "fi.velvotro.polarflow.service.fwupdate.action.CONNECT_SENSOR";
                // The first entry runs the reconnect flow, which ends in requestSensorConnect and
                // re-enters here. Example: after a successful DOWNLOAD, CONNECT leads back here
                // with packageFetched true, so a session starts rather than a second download.
                if (!sensorConnectPending) {
                    startSensorConnectionFlow();
                } else if (packageFetched) {
                    // Package already fetched, skip download and start session
                    startAction("fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION");
                } else {
                    startAction("fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD");
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION":
                // After BOOT_UP the sync session is not opened again, and the file is read
                // straight away.
                if ( !status.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP")) {
                    this.action = "fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION";
                    status = "fi.velvotro.polarflow.service.fwupdate.STATUS_INITIALIZE_SESSION";
                    scheduleInitialSession();
                } else {
                    startAction("fi.velvotro.polarflow.service.fwupdate.action.READ_FILE");
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.READ_FILE":
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.READ_FILE";
                subscribeToDeviceLoad();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD";
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD";
                broadcastStatus();
                // The fetch itself waits for connectedSubject to be true, so DOWNLOAD can start
                // while the link is still down.
                scheduleFetchPackage();
                if (!deviceConnection.isConnected()) {
                    deviceConnection.setUserDevice(device);
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE":
                // When the write follows a boot-up, the status stays STATUS_BOOT_UP and nothing is
                // broadcast. AlleRoReceiver then sends no progress for this write.
                if ( !status.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP")) {
                    status = "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING";
                    broadcastStatus();
                }
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE";
                startWriteUpdate();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.ACTION_WAIT_CONNECT_AFTER_WRITE":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_WAITING";
                // If no AlleRo connection arrives within 60 s after a non-final file write, the
                // flow fails. AlleRoReceiver cancels this timeout when the connection does arrive.
                handler.postDelayed(this::onConnectWaitTimeout, 60000);
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.BOOTING":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING";
                // If AlleRoReceiver sees no connection in STATUS_BOOTING within 60 s,
                // onBootingTimeout raises ERROR. A connection in time clears the timeout and
                // starts BOOT_UP.
                handler.postDelayed(this::onBootingTimeout, 60000);
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.BOOT_UP":
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP";
                Intent i = new Intent("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP");
                // Outside the write phase the percent values are fixed. Writing covers 0–90,
                // boot-up reports 94 and saving the change event reports 97.
                i.putExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 94);
                i.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(i);
                // READ_FILE only subscribes async work, so status is still STATUS_BOOT_UP when the
                // broadcast below is sent.
                startAction("fi.velvotro.polarflow.service.fwupdate.action.READ_FILE");
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.ACTION_SAVE_CHANGE_EVENT":
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.ACTION_SAVE_CHANGE_EVENT";
                // The 97 % broadcast is sent only when the flow arrives from boot-up.
                if ( status.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP")) {
                    Intent intent = new Intent("fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP");
                    intent.putExtra("fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT", 97);
                    intent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(intent);
                }
                saveChangeEvent();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.STOP_SESSION":
                // Double BLE is restored even when no device session is stopped.
                restoreDoubleBle();
                if (!this.action.equals("fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED") ) {
                    // The stop runs async and is always followed by CLEAN_TEMP_PACKAGE and then
                    // COMPLETE.
                    requestStopSession();
                }
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.ERROR":
                // Zeroing the total makes a later attempt report progress from 0.
                totalWriteOffset = 0L;
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR";
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.BATTERY_ERROR":
                // AlleRoReceiver starts this on BATTERY_TOO_LOW. Unlike ERROR, it leaves
                // totalWriteOffset as it is.
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR";
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.COMPLETE":
                // Both status and action are reset, so a later STOP_SESSION will not stop a device
                // session.
                status = "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED";
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED";
                broadcastStatus();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.CLEAN_TEMP_PACKAGE":
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.CLEAN_TEMP_PACKAGE";
                scheduleCleanTempPackage();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.CHECK_RECORDING_STATUS":
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.CHECK_RECORDING_STATUS";
                scheduleRecordingStatusCheck();
                break;
            case "fi.velvotro.polarflow.service.fwupdate.action.DELETE_RECORD":
                this.action = "fi.velvotro.polarflow.service.fwupdate.action.DELETE_RECORD";
                // This records DELETE_RECORD as the action and then goes on to the write. It is
                // the only path out of STATUS_DELETE_RECORD.
                startAction("fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE");
                break;
            default:
                break;
        }
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getProgressPercent() {
        if (totalWriteOffset == 0L || getUpdatePackageSize() == 0) {
            return 0;
        }
        // Write progress is mapped onto 0–90 %, for example 500 of 1000 bytes gives 45. If
        // updatePackageSize is 0 the size is unknown, and the progress stays 0.
        return (int)( (float) totalWriteOffset / getUpdatePackageSize() * 90 );
    }

    /**
     * The device sync is stopped off the main thread, and onStopSessionsResult then always
     * continues to cleanup.
     */
    protected void requestStopSession() {

        disposables.add(
               Single.fromCallable(this::stopSyncSession)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onStopSessionsResult));
    }

    /**
     * A true result means a recording exists on the device, and onRecordingStatus then pauses the
     * flow.
     */
    protected void scheduleRecordingStatusCheck() {
        disposables.add(
                Single.fromCallable(this::checkRecordingStatus)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onRecordingStatus));
    }

    /**
     * cleanTempDeviceUpdatePackage is static and uses neither the device nor the connection.
     */
    protected void scheduleCleanTempPackage() {
        disposables.add(
                Single.fromCallable(SensorDeviceUpdateService::cleanTempDeviceUpdatePackage)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onCleanTempPackageResult));
    }

    /**
     * connectedSubject is a BehaviorSubject, so if it already holds true the session opens at
     * once; otherwise the chain waits for the next true. Only the first true is used, and
     * onInitializeSessionResult picks READ_FILE or ERROR.
     */
    protected void scheduleInitialSession() {
        disposables.add(
                connectedSubject.filter(completed -> (boolean) completed)
                        .firstOrError().ignoreElement()
                        .andThen(Single.fromCallable(this::initializeSession))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onInitializeSessionResult));

    }

    protected void startWriteUpdate() {

        // Without update info there is no file to pick, so the write fails at once.
        if ( device.getFirmwareUpdateInfo() == null) {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
            return;
        }
        // Picks the next update file name for the device's version and subcomponent conflict from
        // the local package folder. Null means no file was found.
        final String deviceFirmwareVersionConflict = DeviceUpdateHelper
                .getNextSensorFirmwareUpdateFileName(device.getDeviceVersion(),
                        new File(DeviceUpdateHelper.getLocalPackagePath()),
                        device.getFirmwareUpdateInfo().getSubcomponentConflict());
        if (deviceFirmwareVersionConflict == null) {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
            return;
        }

        // This must be zeroed before the write starts. Otherwise AlleRoReceiver would subtract the
        // previous file's last offset from this file's first report and shrink the total.
        lastWriteOffset = 0L;
        // The chosen file name is passed on so onWriteUpdateResult can tell the final file from
        // the others.
        disposables.add(
               connectedSubject.filter(completed -> (boolean) completed)
                        .firstOrError().ignoreElement()
                        .andThen(Single.fromCallable(() -> writeUpdateImage(deviceFirmwareVersionConflict)))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(obj -> onWriteUpdateResult(deviceFirmwareVersionConflict, obj)));
    }

    protected void scheduleFetchPackage() {
        // fetchPackage may throw or return null, and RxJava 3 turns a null from fromCallable into
        // an error. Both cases reach the error path.
        disposables.add(
                 connectedSubject.filter(complete -> (boolean) complete)
                        .firstOrError().ignoreElement()
                        .andThen(Single.fromCallable(this::fetchPackage))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(obj -> onFetchPackageResult(obj), t -> onFetchPackageResult(0)));
    }

    protected void initService() {
        Logger.debug(TAG, "init");
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The localized service label serves as both the channel id and the channel name.
            final String notificationChannel = getString(R.string.fw_update_service_label);
            final NotificationChannel channel = new NotificationChannel(
                    notificationChannel, notificationChannel,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            final NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, notificationChannel)
                            .setContentTitle(getString(R.string.fwu_service_notification_text, getMarketingNameForDevice()))
                            .setContentText(getString(R.string.fwu_service_label_notification))
                            .setSmallIcon(android.R.drawable.ic_popup_sync)
                            .setOngoing(true)
                            .setContentIntent(PendingIntent.getActivity(
                                  this,
                                  45, new Intent(this, SensorDeviceUpdateActivity.class)
                                          .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                                  PendingIntent.FLAG_IMMUTABLE));
            // The value 45 is both the notification id and the PendingIntent request code. Tapping
            // the notification brings SensorDeviceUpdateActivity to the front.
            ForegroundServiceKt.startForegroundCompat(this,
                    45,
                    notificationBuilder.build());
        }

        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fi.velvotro.polarflow:fwupdate");
            // With a timed acquire the lock lapses after one hour even if onDestroy never releases
            // it.
            wakeLock.acquire(60 * 60 * 1000L);
        }

        sensorHelper = RemoteManager.getInstance(this);
        binder = new LocalBinder(this);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED");
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED");
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.WRITE_PROGRESS");
        filter.addAction("fi.velvotro.polarflow.service.allero.operation.BATTERY_TOO_LOW");
        // These broadcasts arrive through the local broadcast manager and are handled by
        // AlleRoReceiver. They drive connectedSubject, write progress and the battery error.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(mAlleRoReceiver, filter);
    }

    protected void subscribeToDeviceLoad() {
        // A null from readUserDeviceFromSensor becomes an Rx error, so both failure paths reach
        // onDeviceLoaded(null) and then ERROR.
        disposables.add(
                connectedSubject.filter(complete -> (boolean) complete)
                        .firstOrError().ignoreElement()
                        .andThen(Single.fromCallable(this::readUserDeviceFromSensor))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(obj -> onDeviceLoaded(obj), t -> onDeviceLoaded(null)));
    }


    private void broadcastStatus() {
        Logger.info(TAG, String.format("updateUi with action: %s and Status: %s", action, status));
        // The status string itself is the Intent action, and setPackage keeps delivery inside this
        // app.
        Intent i = new Intent(status);
        i.setPackage(getApplicationContext().getPackageName());
        if ( status.equals("fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR")) {
            // Only error broadcasts carry the ongoing action, so the receiver can tell which step
            // failed.
            i.putExtra("fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION", action);
        }
        sendBroadcast(i);
    }

    // Device Loading and init device -------------------------------------------------------------

    private UserDevice readUserDeviceFromSensor() {
        // This is the same device-info file that fetchPackage reads.
        final String DEVICE = "/DEVICE.BPB";
        UserDevice deviceLoaded = null;
        Logger.debug(TAG, "readProtoFile");
        try {
            if ( deviceConnection.isConnected()) {
                byte[] data = deviceConnection.loadFile(DEVICE).bytes;
                // A payload of 0 or 1 bytes counts as no data and yields null.
                if (data.length > 1) {
                    Logger.info(TAG, String.format("readProtoFile success"));
                    // The device is reloaded from the database only after the update-info sync
                    // succeeds, so its FirmwareUpdateInfo reflects that sync.
                    if (syncFirmwareUpdateInfo(ProductServiceModelProto.PbDeviceInfo.parseFrom(data))) {
                        deviceLoaded = deviceDao.getDeviceBlocking(device.getUuid());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a protobuf parse error, ends as null and so as ERROR.
            Logger.error(TAG, "readProtoFile failed", e);
        }
        return deviceLoaded;
    }

    private void onDeviceLoaded(UserDevice device) {
        // This replaces the service's device, possibly with null. The null case goes to ERROR
        // before anything dereferences it.
        this.device = device;
        Logger.debug(TAG, String.format("readProtoFile status: %s", this.device != null));
        if ( this.device != null) {
            FirmwareUpdateInfo firmwareUpdateInfo = this.device.getFirmwareUpdateInfo();
            // With update info, writing goes on after a recording check, even right after a
            // boot-up. Without it, a boot-up status saves the change event, and any other status
            // reports up to date.
            if ( firmwareUpdateInfo != null) {
                // Proceed to delete record check before updating
                Logger.debug(TAG, String.format("readProtoFile get Sensor Firmware Version: %s", device.getFirmwareVersion()));
                Logger.debug(TAG, String.format("readProtoFile get firmwareUpdateInfo new version: %s", firmwareUpdateInfo.getFirmwareVersion()));
                startAction("fi.velvotro.polarflow.service.fwupdate.action.CHECK_RECORDING_STATUS");
            } else if ( Objects.equals(status, "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP") ) {
                startAction("fi.velvotro.polarflow.service.fwupdate.action.ACTION_SAVE_CHANGE_EVENT");
            } else {
                Logger.info(TAG, "No FirmwareUpdateInfo from remote " + "---> No Update");
                startAction("fi.velvotro.polarflow.service.fwupdate.action.UPTODATE");
            }
        } else {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
        }
    }

    private boolean syncFirmwareUpdateInfo(ProductServiceModelProto.PbDeviceInfo deviceInfo) {
        // This local boolean shadows the status field, so the service state is not touched here.
        boolean status = false;
        // The device version and subcomponent list just read are stored before the sync task for
        // this uuid is launched.
        deviceDao.setFirmwareBlocking(
                device.getUuid(), deviceInfo.getDeviceVersion(), deviceInfo.getSubComponentInfoList());
        Logger.debug(TAG, "Syncing firmware update info");
        final SyncTask syncTask = firmwareUpdateInfoSync.createSyncTask(
                Collections.singletonList(device.getUuid()), false);
        try {
            FutureTask<SyncTaskResult> syncSingle = LegacySyncManager
                    .launchSyncSingle(syncTask, false, executorProvider.isConnected());
            // The call blocks the io thread until the sync ends. Interruption or a task failure is
            // caught, and both leave the result false.
            final SyncTaskResult syncTaskResut = syncSingle.get();
            status = syncTaskResut.isValid();
        } catch (InterruptedException | ExecutionException e) {
            final Throwable e2 = e;
            Logger.error(TAG, "Syncing firmware update info failed", e2);
        }
        return status;
    }

    /**
     * Does the same read and update-info sync as readUserDeviceFromSensor, then downloads the
     * package. It returns the fetched byte size, or null when disconnected, when the file is too
     * short, when the sync fails or when the reloaded device is missing.
     */
    private Integer fetchPackage() throws InvalidProtocolBufferException, InterruptedException, ExecutionException {
        final String DEVICE = "/DEVICE.BPB";
        Logger.debug(TAG, "Read proto from device and sync firmware info");
        if (deviceConnection.isConnected()) {
            byte[] data = deviceConnection.loadFile(DEVICE).bytes;
            if (data.length > 1) {
                Logger.info(TAG, String.format("readProtoFile success"));
                if (!syncFirmwareUpdateInfo(ProductServiceModelProto.PbDeviceInfo.parseFrom(data))) {
                    return null;
                }
                // This overwrites the service's device with the reloaded one, and a null stops the
                // fetch.
                device = deviceDao.getDeviceBlocking(device.getUuid());
                if ( device == null) {
                    return null;
                }
                Logger.debug(TAG, "fetchPackage");
                FetchDeviceUpdatePackageSyncTask task = new FetchDeviceUpdatePackageSyncTask(device);
                try {
                    final FutureTask<SyncTaskResult> syncSingle = LegacySyncManager
                            .launchSyncSingle(task, false, executorProvider.isConnected());
                    // A failed download is only logged; the size the task reports still decides
                    // success in onFetchPackageResult.
                    syncSingle.get();
                } catch (InterruptedException | ExecutionException e) {
                    final Throwable e2 = e;
                    Logger.error(TAG, "fetchPackage failed", e2);
                }
                 return task.getFetchResultDataSize();
            }
        }
        return null;
    }

    private void onFetchPackageResult(Integer updatePackageSize) {
        Logger.debug(TAG, String.format(Locale.ROOT, "fetchPackage updatePackageSize: %d", updatePackageSize));
        // A size of 0 or 1 means the fetch failed. A null result from fetchPackage arrives here as
        // 0.
        if (updatePackageSize > 1) {
            this.updatePackageSize = updatePackageSize;
            packageFetched = true;
            Logger.debug(TAG, "fetchPackage success");
            // CONNECT now finds packageFetched set. The route through CONNECT_SENSOR then leads to
            // START_INITIAL_SESSION instead of another download.
            startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT");
        } else {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
        }
    }

    // Connect sensor -----------------------------------------------------------------------------

    private boolean sensorConnectPending = false;
    /**
     * Remembers the setting from before the flow turned it off, so restoreDoubleBle re-enables it
     * only if it was on.
     */
    private boolean doubleBleWasEnabled = false;

    /**
     * A failure in prepareSensorConnection is swallowed by onErrorComplete, so the wait for a
     * connection still runs. The chain works on the io thread and reports back on the main thread.
     */
    private void startSensorConnectionFlow() {

        // Steps in order: turn off double BLE if it is on, wait until the setting reads off (at
        // most about 30 s), reset the sensor connection, then wait for a AlleRo connection before
        // re-entering CONNECT_SENSOR.
        disposables.add(
        io.reactivex.rxjava3.core.Completable.fromRunnable(this::disableDoubleBleIfEnabled)
                .andThen(io.reactivex.rxjava3.core.Completable.defer(this::createPollingSubscription))
                .andThen(io.reactivex.rxjava3.core.Completable.fromRunnable(this::prepareSensorConnection).onErrorComplete())
                .andThen(connectedSubject
                        .filter(state -> (boolean) state)
                        .filter(state -> (boolean) state)
                        .firstOrError().ignoreElement())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::requestSensorConnect));
    }

    private void requestSensorConnect() {
        // sensorConnectPending is private and set only here, and nothing in this class clears it.
        // It must be set before re-entering CONNECT_SENSOR, or that case would start the reconnect
        // flow again.
        sensorConnectPending = true;
        startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT_SENSOR");
    }

    /**
     * Check if double BLE is enabled in sensor and if so disable it
     */
    private void disableDoubleBleIfEnabled() {
        // Without double BLE support the flag keeps its value, false unless set earlier, and the
        // poll ends on its first tick.
        if(!device.getDeviceSpec().isDoubleBleSupported()) {
            Logger.debug(TAG, "Double BLE not supported; skipping double BLE handling");
            return;
        }

        try {
            Logger.debug(TAG, "Reading double BLE value...");
            PfcSettingData setting = sensorInterface.getMultiConnectionSetting().getValue();

            // A null setting counts as off. If the read throws, doubleBleWasEnabled keeps its
            // previous value.
            doubleBleWasEnabled = setting != null && setting.isSet();
            if(doubleBleWasEnabled) {
                Logger.debug(TAG, "Double BLE was enabled; disabling...");
                sensorInterface.setMultiConnectionSetting(false);
            } else {
                Logger.debug(TAG, "Double BLE was disabled");
            }
        }catch (Exception e) {
            Logger.error(TAG, "Failed to read double BLE value", e);
        }
    }

    /**
     * Polls the double BLE setting every second until it is off or 30 seconds have passed
     */
    private Completable createPollingSubscription() {
        // interval(0, 1) ticks at once and then each second, and each tick number is passed on as
        // elapsed.
        return Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .takeUntil(this::shouldSkipDoubleBlePoll)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .ignoreElements();
    }

    private boolean shouldSkipDoubleBlePoll(Long elapsed) {
        if(!device.getDeviceSpec().isDoubleBleSupported()) {
            Logger.debug(TAG, "Double BLE not supported; skipping double BLE polling");
            return true;
        } else if(!doubleBleWasEnabled) {
            Logger.debug(TAG, "Double BLE was disabled; skipping polling");
            return true;
        } else {
            Logger.debug(TAG, "Polling double BLE value...");
            PfcSettingData setting = sensorInterface.getMultiConnectionSetting().getValue();
            // Polling stops when the setting is missing or off, or at tick 30. Example: a setting
            // still on at ticks 0–29 keeps polling, and at tick 30 the poll ends anyway.
            return setting == null || !(setting.isSet() && elapsed < 30L);
        }
    }

    /**
     * Make sure there is no active connection and init deviceConnection
     * with the local repo version of the user device.
     */
    private void prepareSensorConnection() {
        // Publishing false first matters because connectedSubject replays its last value. A stale
        // true would let the following wait pass before the new connection arrives.
        connectedSubject.onNext(Boolean.FALSE);
        sensorInterface.closeSensorConnection(true);
        deviceConnection.setUserDevice(device);
    }

    private void connectToSensor() {
        // check if a BLE connection to the sensor already exists
        if( sensorInterface.getHeartRate().getValue() != null )
        {
            // a sensor connection exists, we should be ready to start the update process
            Logger.verbose(TAG,"Existing bluetooth sensor session found");
            startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT_SENSOR");
        }
        else
        {
            Logger.verbose(TAG,"Bluetooth sensor is not connected");
            // Either identifier is enough, and connectToSensor receives both, one of them possibly
            // null.
            String deviceId = device.getBleDevice() != null ? device.getBleDevice().getDeviceId() : null;
            String macAddress = device.getMacAddress();
            if((deviceId == null) && (macAddress == null) )
            {
                Logger.warn(TAG,"Unable to continue because deviceId and macAddress are null");
                startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
            }
            else
            {
                Logger.verbose(TAG, "About to connect to the sensor");

                // The chain completes on the first non-empty list of connected sensors, and
                // onConnectRetry then re-enters CONNECT_SENSOR. An error is logged and leads to
                // ERROR.
                disposables.add(
                      io.reactivex.rxjava3.core.Completable.fromRunnable(() -> connectSensorByAddress(macAddress, deviceId))
                            .andThen(sensorInterface.getConnectedBluetoothSensorFlowable())
                            .filter(sensors -> !sensors.isEmpty())
                            .takeUntil((io.reactivex.rxjava3.functions.Predicate<List<BluetoothSensorInfo>>) sensors -> !sensors.isEmpty())
                            .ignoreElements()
                            .doOnError(SensorDeviceUpdateService::logConnectFailure)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::onConnectRetry, this::onConnectError));
            }
        }
    }

    private void connectSensorByAddress(String macAddress, String deviceId) {
        sensorInterface.connectToSensor(macAddress, deviceId);
    }

    private String getMarketingNameForDevice() {
        // When device is still null, the name comes from the stored device whose uuid matches the
        // current firmware-update device. No match gives an empty string.
        if (device != null) {
            return device.getDeviceSpec().getMarketingName();
        } else {
            for (UserDevice userDevice : deviceDao.getPolarDevicesBlocking()) {
                if (userDevice.getUuid().equals(UserDataRepository.getInstance().getFirmwareUpdateCurrentDevice())) {
                    return userDevice.getDeviceSpec().getMarketingName();
                }
            }
        }
        return "";
    }

    int getUpdatePackageSize() {
        return this.updatePackageSize;
    }

    // On Stop Session
    private Boolean stopSyncSession() {
        Logger.debug(TAG, "stopSession");
        // The result starts as Failed, so an exception from stopSync yields false.
        SyncTaskResult syncResult = SyncTaskResult.Failed.INSTANCE;
        try {
            // syncCompleted becomes true only in onSessionCompleted, so an aborted flow passes
            // false.
            deviceConnection.stopSync(syncCompleted, getApplicationContext());
            syncResult = new SyncTaskResult.Success(false, true);
        } catch (Exception e) {
           Logger.error(TAG, "stopSession failed", e);
        }
        return syncResult.isValid();
    }

    private void onStopSessionsResult(Boolean sessionStopped) {
        Logger.debug(TAG,
                String.format("StopSessions status: %s mSyncResult: %s", sessionStopped, syncCompleted));
        // The completed-update broadcast needs all three flags. In every case the flow then moves
        // on to cleanup.
        if ( sessionStopped && syncCompleted && updateStarted ) {
            status = "fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED";
            broadcastStatus();
        }
        // Remove temp data
        startAction("fi.velvotro.polarflow.service.fwupdate.action.CLEAN_TEMP_PACKAGE");
    }

    /**
     * Check recording status
     * @return false if there is no recordings on the device
     */
    private Boolean checkRecordingStatus() {
        Logger.debug(TAG, "checkRecordingStatus");
        final PftpResponse.PbRequestRecordingStatusResult status = deviceConnection.getRecordingStatus();
        // A non-null result with a non-empty sample data identifier means a recording exists; a
        // null response counts as none.
        final boolean recordExists = (status != null && !status.getSampleDataIdentifier().isEmpty());
        if ( recordExists ) {
            Logger.info(TAG, "checkRecordingStatus recording exists");
        }
        return recordExists;
    }

    private void onRecordingStatus(Boolean recordExists) {
        Logger.debug(TAG, String.format("checkRecordingStatus recordExists: %s", recordExists));
        if ( recordExists ) {
            Logger.warn(TAG, "checkRecordingStatus recordExists");
            // The flow halts here until DELETE_RECORD is started, which goes on to WRITE_UPDATE.
            status = "fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD";
            broadcastStatus();
        } else {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE");
        }
    }

    private static Boolean cleanTempDeviceUpdatePackage() {
        Logger.debug(TAG, "CleanTempDeviceUpdatePackage");
        SyncTaskResult status = SyncTaskResult.Failed.INSTANCE;
        try {
            // Runs on the io thread. A failure only turns the result false.
            status = SyncManager.syncNow(new CleanTempDeviceUpdatePackageSync(), false, false);
        } catch (InterruptedException | ExecutionException e) {
            Logger.error(TAG, "CleanTempDeviceUpdatePackage failed", e);
        }
        Logger.debug(TAG, String.format("CleanTempDeviceUpdatePackage result: %s", status));
        return status.isValid();
    }

    private void onCleanTempPackageResult(Boolean status) {
        if ( !status ) {
            Logger.warn(TAG, "CleanTempDeviceUpdatePackage fail");
        }
        // A cleanup failure does not block COMPLETE, which resets status and action.
        startAction("fi.velvotro.polarflow.service.fwupdate.action.COMPLETE");
    }

    /**
     * Initialize the sync session on the device
     */
    private Boolean initializeSession() {
        Logger.debug(TAG, "initializeSession");
        SyncTaskResult syncResult = SyncTaskResult.Failed.INSTANCE;
        // Without an open session nothing starts and the result is false, which leads to ERROR.
        if ( deviceConnection.isSessionOpen() ) {
            try {
                deviceConnection.startSync(false, false, SyncType.FWU_SYNC);
                syncResult = new SyncTaskResult.Success(false, true);
            } catch (Exception e) {
                Logger.error(TAG, "initializeSession failed", e);
            }
        }
        return syncResult.isValid();
    }

    private void onInitializeSessionResult(Boolean initSessionResult) {
        Logger.debug(TAG, String.format("initializeSession status: %s", initSessionResult));
        // Initialize session complete
        startAction(initSessionResult ? "fi.velvotro.polarflow.service.fwupdate.action.READ_FILE" : "fi.velvotro.polarflow.service.fwupdate.action.ERROR");
    }

    /**
     * Send saved change event to backend.
     * If this is called, assume the FW Update success
     * @return always true
     */
    private Boolean syncDeviceDataChangelog() {
        // One timestamp at second precision is used for start, end and modified. For example,
        // 12,345 ms gives 12 s.
        final long timeInMillis = DateTime.now().getMillis();
        final SyncTransportProto.DataMetadata metadata = SyncTransportProto.DataMetadata.newBuilder()
                .setId((device.getUuid()).getUuid())
                .setDomainId(UserDeviceDomain.INSTANCE.getDomainId())
                .setStartTimestamp(Timestamp.newBuilder().setSeconds(timeInMillis / 1000).build())
                .setEndTimestamp(Timestamp.newBuilder().setSeconds(timeInMillis / 1000).build())
                .setModifiedTimestamp(Timestamp.newBuilder().setSeconds(timeInMillis / 1000).build())
                .build();

        SyncTransportProto.DataContainer deviceData =
                deviceDao.getDeviceDataContainerBlocking(
                        device.getUuid(),
                        metadata);

        ChangelogChange change = new ChangelogChange(deviceData,
                SyncTransportProto.ChangeEventType.UPDATE,
                metadata.getStartTimestamp());

        // The change is stored locally first, and the changelog sync below then sends it.
        changelogDatabaseAccessor.addOrUpdateBlocking(
                Collections.singletonList(change),
                true
        );
        // Proceed with the changelog sync
        final SyncTask localSyncTask =
                changelogSynchronizer.createSyncTask(Collections.singletonList(
                        new ChangelogSyncParameters(PolarFeatureType.USER_DEVICE_DATA, LocalDate.now(), LocalDate.now())));
        // Only USER_DEVICE_DATA is synced, for a range from today to today, and the call blocks
        // the io thread until it ends.
        try {
            final FutureTask<SyncTaskResult> syncSingle = LegacySyncManager
                    .launchSyncSingle(localSyncTask, false, executorProvider.isConnected());
            syncSingle.get();
        } catch (InterruptedException | ExecutionException e) {
            final Throwable e2 = e;
            Logger.error(TAG, "Changelog sync failed", e2);
        }
        // The update is marked successful even if the sync failed.
        return true;
    }

    private void onSessionCompleted(Boolean completed) {
        // Assume successful update
        status = "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED";
        // These are set before STOP_SESSION so that stopSync and onStopSessionsResult see a
        // completed update. STOP_SESSION does not change status synchronously, so the broadcast
        // after it still carries STATUS_COMPLETED.
        syncCompleted = true;
        startAction("fi.velvotro.polarflow.service.fwupdate.action.STOP_SESSION");
        broadcastStatus();
    }

    private void saveChangeEvent() {
        Logger.debug(TAG, "saveChangeEvent");
        // The changelog work runs on the io thread, and onSessionCompleted always receives true.
        disposables.add(
                 Single.fromCallable(this::syncDeviceDataChangelog)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onSessionCompleted));
    }

    /**
     * This fires 60 s after ACTION_WAIT_CONNECT_AFTER_WRITE unless AlleRoReceiver cleared the
     * handler first.
     */
    private void onConnectWaitTimeout() {
        Logger.warn(TAG, "mWaitBootHandler TIMEOUT");
        startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
    }

    /**
     * This fires 60 s after BOOTING unless a connection in STATUS_BOOTING cleared the handler
     * first.
     */
    private void onBootingTimeout() {
        Logger.warn(TAG, "mWaitBootHandler TIMEOUT");
        startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
    }

    // Write Firmware update ----------------------------------------------------------------------
    /**
     * Write FW update to device
     * @return result of the WriteUpdate sync
     */
    private Boolean writeUpdateImage(String deviceFirmwareVersionConflict) {
        Logger.debug(TAG, "writeUpdatePackage");
        SyncTaskResult status = SyncTaskResult.Failed.INSTANCE;
        // A disconnected device means no write and a false result.
        if (deviceConnection.isConnected()) {
            try {
                final FutureTask<SyncTaskResult> taskResult = LegacySyncManager.launchSyncWithDevice(
                        new WriteDeviceUpdateImageSyncTask(
                                deviceFirmwareVersionConflict, device.getUuid()),
                        deviceConnection);
                // The blocking get holds the io thread until the file is written or the task
                // fails.
                status = taskResult.get();
                Logger.info(TAG, String.format("writeUpdatePackage result: %s", status));
            } catch (InterruptedException |  ExecutionException e) {
                Logger.error(TAG, "writeUpdatePackage failed", e);
            }
        }
        return status.isValid();
    }

    private void onWriteUpdateResult(String deviceFirmwareVersionConflict, Boolean updatePackage) {
        Logger.debug(TAG, String.format("writeUpdatePackage status: %s", updatePackage));
        if ( !updatePackage) {
            startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
        } else {
            // SYSUPDAT.IMG, in any letter case, is treated as the final file, and BOOTING follows.
            // Any other name waits for a reconnect. The flow then goes through
            // START_INITIAL_SESSION, READ_FILE and CHECK_RECORDING_STATUS to the next
            // WRITE_UPDATE.
            if ( deviceFirmwareVersionConflict.equalsIgnoreCase("SYSUPDAT.IMG")) {
                startAction("fi.velvotro.polarflow.service.fwupdate.action.BOOTING");
            } else {
                // More file to be written
                startAction("fi.velvotro.polarflow.service.fwupdate.action.ACTION_WAIT_CONNECT_AFTER_WRITE");
            }
        }
    }

    private static void logConnectFailure(Throwable t) {
        Logger.exception(TAG, "Failed to connect to the sensor", t);
    }


    /**
     * Called once the connected-sensor list turns non-empty. CONNECT_SENSOR then takes its next
     * step.
     */
    private void onConnectRetry() {
        startAction("fi.velvotro.polarflow.service.fwupdate.action.CONNECT_SENSOR");
    }

    private void onConnectError(Throwable t) {
        startAction("fi.velvotro.polarflow.service.fwupdate.action.ERROR");
    }


    /**
     * Hands same-process clients the service instance itself.
     */
    public static class LocalBinder extends Binder {
        private SensorDeviceUpdateService service;
        LocalBinder(SensorDeviceUpdateService service) {
            this.service = service;
        }
        public SensorDeviceUpdateService getService() {
            return service;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The binder is created in initService, which onCreate runs before any client can bind.
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate");

        // Logs every connectedSubject value, including the initial false.
        disposables.add(connectedSubject
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SensorDeviceUpdateService::logSensorConnected));

        try {
            // The bind goes through the application context, the same context that onDestroy
            // unbinds from. bound records whether to unbind.
            getApplicationContext().bindService(
                new Intent(getApplicationContext(), BluetoothSensorService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
        } catch (Exception e) {
            Logger.error(TAG, "Failed to bind BluetoothSensorService", e);
        }
        initService();
    }

    private static void logSensorConnected(Boolean connected) {
        Logger.debug(TAG,"*** Sensor connected: " + connected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(bound) {
            getApplicationContext().unbindService(serviceConnection);
            bound = false;
        }

        Logger.debug(TAG, "onDestroy");

        final androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(mAlleRoReceiver);
        // Passing true also removes the foreground notification.
        stopForeground(true);

        if ( !disposables.isDisposed() ) {
            // Disposal cancels every Rx wait, timer and background chain. Callbacks posted to
            // handler are not covered by this.
            disposables.dispose();
            disposables.dispose();
        }

        if ( wakeLock.isHeld() ) {
            wakeLock.release();
        }
    }

    /**
     * Built with this service when the instance is constructed, and registered with the local
     * broadcast manager in initService.
     */
    private final BroadcastReceiver mAlleRoReceiver = new AlleRoReceiver(this);

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            Logger.debug(TAG, "BluetoothSensorService Connected");

            final Context context = getApplicationContext();

            // Once this is set, the steps that use sensorInterface can run.
            sensorInterface = ((BluetoothSensorService.LocalBinder)iBinder).getService();

            try {
                Logger.debug(TAG, "About to initDeviceListener");
                // A failure here is only logged, and sensorInterface stays set.
                sensorInterface.connectDevice(
                        BleScanController.getBleHost(context),
                        new IoSchedulerProvider());
            } catch (Exception e) {
                Logger.warn(TAG, "Failed to init mBtSensorInterface listener");
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.debug(TAG, "BluetoothSensorService Disconnected");
        }
    };

    /**
     * Starts as false, so the connection waits hold back until AlleRoReceiver reports a connection.
     */
    final BehaviorSubject<Boolean> connectedSubject =
            BehaviorSubject.createDefault(Boolean.FALSE);


    /**
     * Multi-connection is turned back on only when disableDoubleBleIfEnabled found it on. Errors
     * are logged and ignored.
     */
    private void restoreDoubleBle() {
        if(!device.getDeviceSpec().isDoubleBleSupported()) {
            return;
        }

        try {
            if(doubleBleWasEnabled) {
                Logger.debug(TAG, "Restoring double BLE setting...");
                sensorInterface.setMultiConnectionSetting(true);
            } else {
                Logger.debug(TAG, "Double BLE was disabled; not restoring");
            }
        } catch (Exception e) {
            Logger.error(TAG, "Failed to restore double BLE setting", e);
        }
    }

}
