/*
 * Runs a device firmware update as a chain of steps. startAction switches on an action string,
 * sets the status field and starts an AsyncTask. Each task's onPostExecute calls startAction with
 * the next action, so blocking sync work runs on worker threads and every hand-off happens on the
 * main thread. Clients bind through LocalBinder and must call setSessionAndDevice before any
 * startAction, since nearly every step uses syncSession and device. A local receiver turns sensor
 * connect, write progress and low battery events into further steps, and updateUi broadcasts each
 * status change with the status string as the intent action. One path runs START, DOWNLOAD,
 * CONNECT, START_INITIAL_SESSION, READ_FILE, CHECK_RECORDING_STATUS, WRITE_UPDATE, BOOTING,
 * BOOT_UP, READ_FILE again, then send file, STOP_SESSION, CLEAN_TEMP_PACKAGE and COMPLETE.
 */
package fi.velvotro.polarflow.service.fwupdate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.format.DateUtils;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.data.device.UpdatableDevice;
import fi.velvotro.polarflow.data.device.sync.FetchDeviceUpdatePackageSyncTask;
import fi.velvotro.polarflow.service.PolarServiceHelper;
import fi.velvotro.polarflow.service.sync.DeviceSyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.util.concurrent.ExecutionException;

import protocol.PftpResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * State fields are changed only from startAction, the receiver and onPostExecute callbacks, which
 * all run on the main thread. The doInBackground bodies read syncSession, device and serviceHelper
 * from worker threads.
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";

    // Firmware update staus
    public static final String STATUS_NOT_STARTED                = "fi.velvotro.polarflow.service.fwupdate.STATUS_NOT_STARTED";
    public static final String STATUS_SEARCHING                  = "fi.velvotro.polarflow.service.fwupdate.STATUS_SEARCHING";
    public static final String STATUS_WAIT_CONNECT               = "fi.velvotro.polarflow.service.fwupdate.STATUS_WAIT_CONNECT";
    public static final String STATUS_WAITING                    = "fi.velvotro.polarflow.service.fwupdate.STATUS_WAITING";
    public static final String STATUS_DOWNLOAD                   = "fi.velvotro.polarflow.service.fwupdate.STATUS_DOWNLOAD";
    public static final String STATUS_UPDATING                   = "fi.velvotro.polarflow.service.fwupdate.STATUS_UPDATING";
    public static final String STATUS_UPTODATE                   = "fi.velvotro.polarflow.service.fwupdate.STATUS_UPTODATE";
    public static final String STATUS_BOOTING                    = "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOTING";
    public static final String STATUS_BOOT_UP                    = "fi.velvotro.polarflow.service.fwupdate.STATUS_BOOT_UP";
    public static final String STATUS_COMPLETED                  = "fi.velvotro.polarflow.service.fwupdate.STATUS_COMPLETED";
    public static final String STATUS_ERROR                      = "fi.velvotro.polarflow.service.fwupdate.STATUS_ERROR";
    public static final String STATUS_BATTERY_ERROR              = "fi.velvotro.polarflow.service.fwupdate.STATUS_BATTERY_ERROR";
    public static final String STATUS_DELETE_RECORD              = "fi.velvotro.polarflow.service.fwupdate.STATUS_DELETE_RECORD";
    public static final String STATUS_REMOTE_UPDATE_COMPLETED    = "fi.velvotro.polarflow.service.fwupdate.STATUS_REMOTE_UPDATE_COMPLETED";
    /**
     * Broadcast by the receiver during a write, carrying a percent from 0 to 90. It is never
     * assigned to the status field.
     */
    public static final String STATUS_DATA_PROGRESS              = "fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS";
    /**
     * Only an extra key for percent values, shared by STATUS_DATA_PROGRESS and the 94 and 97
     * percent STATUS_BOOT_UP broadcasts. It is never a status.
     */
    public static final String STATUS_DATA_PROGRESS_PERCENT      = "fi.velvotro.polarflow.service.fwupdate.STATUS_DATA_PROGRESS_PERCENT";

    // Firmware update actions
    public static final String ACTION_NOT_STARTED               = "fi.velvotro.polarflow.service.fwupdate.action.NOT_STARTED";
    /**
     * These actions are case labels in startAction, not intent actions. ACTION_NOT_STARTED above
     * only marks currentAction as idle and has no case, and any unknown string falls through the
     * switch after the log line.
     */
    public static final String ACTION_START                     = "fi.velvotro.polarflow.service.fwupdate.action.START";
    public static final String ACTION_START_INITIAL_SESSION     = "fi.velvotro.polarflow.service.fwupdate.action.START_INITIAL_SESSION";
    public static final String ACTION_START_WITHOUT_DOWNLOAD    = "fi.velvotro.polarflow.service.fwupdate.action.START_WITHOUT_DOWNLOAD";
    public static final String ACTION_CONNECT                   = "fi.velvotro.polarflow.service.fwupdate.action.CONNECT";
    public static final String ACTION_DOWNLOAD                  = "fi.velvotro.polarflow.service.fwupdate.action.DOWNLOAD";
    public static final String ACTION_READ_FILE                 = "fi.velvotro.polarflow.service.fwupdate.action.READ_FILE";
    public static final String ACTION_WRITE_UPDATE              = "fi.velvotro.polarflow.service.fwupdate.action.WRITE_UPDATE";
    public static final String ACTION_UPTODATE                  = "fi.velvotro.polarflow.service.fwupdate.action.UPTODATE";
    public static final String ACTION_ERROR                     = "fi.velvotro.polarflow.service.fwupdate.action.ERROR";
    public static final String ACTION_BATTERY_ERROR             = "fi.velvotro.polarflow.service.fwupdate.action.BATTERY_ERROR";
    public static final String ACTION_ACTION_SEND_FILE          = "fi.velvotro.polarflow.service.fwupdate.action.ACTION_SEND_FILE";
    public static final String ACTION_BOOTING                   = "fi.velvotro.polarflow.service.fwupdate.action.BOOTING";
    public static final String ACTION_BOOT_UP                   = "fi.velvotro.polarflow.service.fwupdate.action.BOOT_UP";
    public static final String ACTION_COMPLETE                  = "fi.velvotro.polarflow.service.fwupdate.action.COMPLETE";
    public static final String ACTION_CLEAN_TEMP_PACKAGE        = "fi.velvotro.polarflow.service.fwupdate.action.CLEAN_TEMP_PACKAGE";
    public static final String ACTION_STOP_SESSION              = "fi.velvotro.polarflow.service.fwupdate.action.STOP_SESSION";
    public static final String ACTION_CHECK_RECORDING_STATUS    = "fi.velvotro.polarflow.service.fwupdate.action.CHECK_RECORDING_STATUS";
    public static final String ACTION_DELETE_RECORD             = "fi.velvotro.polarflow.service.fwupdate.action.DELETE_RECORD";

    /**
     * Added only to STATUS_ERROR broadcasts. It carries currentAction so a listener can tell which
     * step failed.
     */
    public static final String EXTRA_ONGOING_ACTION = "fi.velvotro.polarflow.service.fwupdate.extra.ONGOING_ACTION";

    /**
     * One minute. This is how long BOOTING waits for the sensor to reconnect before the timeout
     * forces ACTION_ERROR.
     */
    private static final long TIMEOUT = DateUtils.MINUTE_IN_MILLIS;

    /**
     * Set in initService and used by the send and fetch tasks to ask whether the remote service is
     * reachable.
     */
    protected PolarServiceHelper serviceHelper = null;
    /**
     * Built in initService, which onCreate calls before any onBind, so onBind returns a ready
     * binder.
     */
    protected IBinder binder;

    /**
     * The current state. It is compared with equals in startAction and the receiver, and updateUi
     * uses it as the broadcast action.
     */
    private String status = STATUS_NOT_STARTED;
    /**
     * The step most recently entered. It goes into error broadcasts, and ACTION_STOP_SESSION does
     * nothing while it is ACTION_NOT_STARTED.
     */
    private String currentAction = ACTION_NOT_STARTED;
    private UpdatableDevice device;
    /**
     * Together with device, null until setSessionAndDevice. startAction reads syncSession in its
     * first log line, so calling it earlier throws a NullPointerException.
     */
    private DeviceSyncService syncSession = null;
    /**
     * Set only by SendProtoFileTask: true when the service reports no further update, false when
     * sending failed. StopSessionTask passes it to stopSession.
     */
    private boolean syncResult = false;
    /**
     * Set when START connects without fetching a package. Cleared when a new update is found and
     * on COMPLETE. It gates STATUS_REMOTE_UPDATE_COMPLETED in StopSessionTask.
     */
    private boolean noCurrentVersion = false;
    /**
     * Created when the service is constructed, so it posts to the main looper. It only carries the
     * boot timeout, which the receiver or onDestroy removes.
     */
    private Handler bootHandler = new Handler();
    /**
     * Package size in bytes from FetchPackageTask, used as the denominator for write progress.
     * While it is zero, no progress is broadcast.
     */
    private int updateFileSize = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.debug(TAG, "onCreate");
        initService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.debug(TAG, "onDestroy");
        // Pairs with the registration in initService. A pending boot timeout on bootHandler is
        // removed here too.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAlleRoReceiver);
        bootHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called once from onCreate. The receiver is registered with LocalBroadcastManager, so only
     * in-process local broadcasts of these four actions reach it. updateUi sends through the
     * context's sendBroadcast instead.
     */
    protected void initService() {
        AppLog.debug(TAG, "init");
        serviceHelper = PolarServiceHelper.getInstance(this);
        binder = new LocalBinder(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED");
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED");
        filter.addAction("fi.velvotro.polarflow.service.sync.allero.action.WRITE_PROGRESS");
        filter.addAction("fi.velvotro.polarflow.service.allero.operation.BATTERY_TOO_LOW");
        LocalBroadcastManager.getInstance(this).registerReceiver(mAlleRoReceiver, filter);
    }

    /**
     * Moves the update one step. Many cases call startAction again to chain steps at once. Cases
     * that start a task return right away, and the chain continues in that task's onPostExecute.
     */
    public void startAction(String action) {

        AppLog.info(TAG, "startAction: " + action + " connected: " + syncSession.isConnected() + " " +
                "Status: " + status + " current action: " + currentAction);
        switch (action) {

            case ACTION_START:
                status = STATUS_SEARCHING;
                updateUi();
                // With a known current version and no software update API call required, the
                // package is fetched first. Otherwise the device is connected and its info read
                // and sent to the service, with no package fetch. noCurrentVersion then records
                // that this run began that way.
                if (device.getDeviceSwInfo().getCurrentVersion() != null &&
                        !device.getDeviceSwInfo().isSoftwareUpdateAPICallRequired()) {
                    startAction(ACTION_DOWNLOAD);
                } else {
                    noCurrentVersion = true;
                    AppLog.info(TAG, "startAction: " + action + " Special case remote has no " +
                            "current version, no fetch needed");
                    // connectDevice comes before CONNECT. If the link is not up yet, CONNECT
                    // leaves status WAITING, and the receiver resumes on SENSOR_CONNECTED.
                    syncSession.connectDevice(device);
                    startAction(ACTION_CONNECT);
                }
                break;
            case ACTION_START_WITHOUT_DOWNLOAD:
                status = STATUS_SEARCHING;
                currentAction = ACTION_START_WITHOUT_DOWNLOAD;
                updateUi();

                // Skips the package fetch, so updateFileSize keeps its previous value, zero on a
                // fresh service. If the size is zero, the write sends no progress.
                if(!syncSession.isConnected()) {
                    syncSession.resetConnection();
                    syncSession.connectDevice(device);
                    startAction(ACTION_CONNECT);
                } else {
                    startAction(ACTION_START_INITIAL_SESSION);
                }
                break;
            case ACTION_DOWNLOAD:
                status = STATUS_DOWNLOAD;
                currentAction = ACTION_DOWNLOAD;
                updateUi();

                // The fetch runs in the background while the connection is opened in parallel. A
                // SENSOR_CONNECTED arriving now is ignored because status is DOWNLOAD.
                // FetchPackageTask's CONNECT step sees the link through isConnected instead.
                createFetchPackageTask().execute();
                if(!syncSession.isConnected()) {
                    syncSession.connectDevice(device);
                }
                break;
            case ACTION_CONNECT:
                // No updateUi here, so this case broadcasts neither WAIT_CONNECT nor WAITING.
                // WAITING is the state the receiver needs in order to start the session on
                // connect.
                status = STATUS_WAIT_CONNECT;
                if (syncSession.isConnected()) {
                    startAction(ACTION_START_INITIAL_SESSION);
                } else {
                    status = STATUS_WAITING;
                }
                break;
            case ACTION_START_INITIAL_SESSION:
                // After a reboot the session is not started again, and the device info is read
                // directly.
                if(!status.equals(STATUS_BOOT_UP)) {
                    currentAction = ACTION_START_INITIAL_SESSION;
                    createInitSessionTask().execute();
                }
                else {
                    startAction(ACTION_READ_FILE);
                }
                break;
            case ACTION_READ_FILE:
                currentAction = ACTION_READ_FILE;
                createReadProtoTask().execute();
                break;
            case ACTION_WRITE_UPDATE:
                // Outside BOOT_UP, status becomes UPDATING, which the receiver requires before it
                // turns write offsets into progress broadcasts.
                if (!status.equals(STATUS_BOOT_UP)) {
                    status = STATUS_UPDATING;
                    updateUi();
                }

                currentAction = ACTION_WRITE_UPDATE;
                createWriteUpdateTask().execute();
                break;
            case ACTION_ACTION_SEND_FILE:
                currentAction = ACTION_ACTION_SEND_FILE;
                // During the post-boot pass, 97 percent is broadcast on the BOOT_UP action before
                // the device info is sent, following the 94 sent at boot-up.
                if (status.equals(STATUS_BOOT_UP)) {
                    Intent intent = new Intent(STATUS_BOOT_UP);
                    intent.putExtra(STATUS_DATA_PROGRESS_PERCENT, 97);
                    sendBroadcast(intent);
                }
                createSendFileTask().execute();
                break;
            case ACTION_UPTODATE:
                status = STATUS_UPTODATE;
                updateUi();
                break;
            case ACTION_BOOTING:
                status = STATUS_BOOTING;
                // The posted runnable turns the wait into ERROR after TIMEOUT. The receiver
                // removes it when the sensor reconnects in BOOTING, and onDestroy removes any
                // pending one.
                bootHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLog.warn(TAG, "mWaitBootHandler TIMEOUT");
                        startAction(UpdateService.ACTION_ERROR);
                    }
                }, TIMEOUT);
                updateUi();
                break;
            case ACTION_BOOT_UP:
                status = STATUS_BOOT_UP;
                // Broadcasts 94 percent, then reads the device info again. updateUi follows
                // READ_FILE, but that step only starts a task whose result arrives on a later
                // main-thread turn, so the broadcast still carries BOOT_UP.
                Intent intent = new Intent(STATUS_BOOT_UP);
                intent.putExtra(STATUS_DATA_PROGRESS_PERCENT, 94);
                sendBroadcast(intent);
                startAction(ACTION_READ_FILE);
                updateUi();
                break;
            case ACTION_ERROR:
                status = STATUS_ERROR;
                updateUi();
                break;
            case ACTION_BATTERY_ERROR:
                status = STATUS_BATTERY_ERROR;
                updateUi();
                break;
            case ACTION_STOP_SESSION:
                // While idle, a stop request starts nothing, so no cleanup or COMPLETE follows it.
                if (!currentAction.equals(ACTION_NOT_STARTED)) {
                    createStopSessionTask().execute();
                }
                break;
            case ACTION_COMPLETE:
                // Resets these fields so a later run starts from the initial state. This case does
                // not reset syncResult or updateFileSize.
                status = STATUS_NOT_STARTED;
                currentAction = ACTION_NOT_STARTED;
                noCurrentVersion = false;
                updateUi();
                break;
            case ACTION_CLEAN_TEMP_PACKAGE:
                // CleanTempPackageTask moves to COMPLETE whether or not the cleanup succeeds.
                currentAction = ACTION_CLEAN_TEMP_PACKAGE;
                createCleanTempTask().execute();
                break;
            case ACTION_CHECK_RECORDING_STATUS:
                currentAction = ACTION_CHECK_RECORDING_STATUS;
                createCheckRecordingTask().execute();
                break;
            case ACTION_DELETE_RECORD:
                // Entered after STATUS_DELETE_RECORD was shown. It marks the step and goes on to
                // the same write used when no recording exists. WRITE_UPDATE then overwrites
                // currentAction.
                currentAction = ACTION_DELETE_RECORD;
                startAction(ACTION_WRITE_UPDATE);
                break;
        }

    }

    /**
     * Hands this service instance to in-process clients, which then call setSessionAndDevice and
     * startAction on it directly.
     */
    public class LocalBinder extends Binder {
        private UpdateService service;

        LocalBinder(UpdateService service) {
            this.service = service;
        }

        public UpdateService getService() {
            return service;
        }
    }

    /**
     * Tasks read these fields when they run, not when they are created. Replacing them during a
     * run changes what later steps and already started tasks use. Status is left as it is.
     */
    public void setSessionAndDevice(DeviceSyncService session, UpdatableDevice device) {
        syncSession = session;
        this.device = device;
    }

    /**
     * SENSOR_CONNECTED and WRITE_PROGRESS are ignored in ERROR. A connect acts only in WAITING,
     * which starts the session, or BOOTING, which completes the reboot. Disconnects are only
     * logged. Low battery moves to BATTERY_ERROR in any status, and a task already running still
     * chains on when it finishes.
     */
    private BroadcastReceiver mAlleRoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            AppLog.info(TAG, "mAlleRoReceiver: " + intent.getAction() + " status: " + status);
            if (intent.getAction().equals("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_CONNECTED")
                    && !status.equals(STATUS_ERROR)) {
                if (status.equals(STATUS_WAITING)) {
                    AppLog.info(TAG, "mAlleRoReceiver waiting first AlleRo connection");
                    startAction(ACTION_START_INITIAL_SESSION);
                } else if (status.equals(STATUS_BOOTING)) {
                    AppLog.info(TAG, "mAlleRoReceiver waiting AlleRo connection after STATUS_BOOTING");
                    // The boot timeout is removed before BOOT_UP so it cannot turn a finished
                    // reboot into ERROR a minute later.
                    bootHandler.removeCallbacksAndMessages(null);
                    startAction(ACTION_BOOT_UP);
                }
            } else if (intent.getAction().equals("fi.velvotro.polarflow.service.sync.allero.action.WRITE_PROGRESS")
                    && !status.equals(STATUS_ERROR)) {
                AppLog.debug(TAG, "mAlleRoReceiver ACTION_WRITE_PROGRESS");
                if (intent.getExtras().containsKey(
                        "fi.velvotro.polarflow.service.sync.allero.extra.WRITE_PROGRESS_OFFSET")) {
                    Long offset = intent.getLongExtra(
                            "fi.velvotro.polarflow.service.sync.allero.extra.WRITE_PROGRESS_OFFSET", 0);
                    AppLog.warn(TAG, "mAlleRoReceiver getUpdateFileSize: " +
                            getUpdateFileSize() + " offset: " + offset);
                    if (status.equals(STATUS_UPDATING) && getUpdateFileSize() > 0) {
                        // Scales write progress into 0..90 percent of the bar, leaving the rest
                        // for the boot and resend steps that broadcast 94 and 97. For example,
                        // offset 512000 of a 1024000 byte package gives 45. No progress is sent
                        // while the file size is unknown (zero).
                        int progress = (int) ((float) offset / (float) getUpdateFileSize() * (float) 90);
                        AppLog.debug(TAG, "mAlleRoReceiver" +
                                " sent STATUS_DATA_PROGRESS");
                        Intent intentProgress = new Intent(STATUS_DATA_PROGRESS);
                        intentProgress.putExtra(STATUS_DATA_PROGRESS_PERCENT, progress);
                        sendBroadcast(intentProgress);
                    }
                }
            } else if (intent.getAction().equals("fi.velvotro.polarflow.service.sync.allero.action.SENSOR_DISCONNECTED")) {
                AppLog.info(TAG, "mAlleRoReceiver ACTION_DEVICE_DISCONNECTED");
                //TODO: update notification status?
            } else if (intent.getAction().equals("fi.velvotro.polarflow.service.allero.operation.BATTERY_TOO_LOW")) {
                AppLog.info(TAG, "mAlleRoReceiver ACTION_BATTERY_TOO_LOW");
                startAction(ACTION_BATTERY_ERROR);
                //TODO: update notification status?
            }
        }
    };

    /**
     * Each step builds a new task because an AsyncTask instance can be executed only once. The
     * factories are protected and can be overridden to supply other tasks.
     */
    protected AsyncTask<Void, Integer, Boolean> createReadProtoTask() {
        return new ReadProtoFileTask();
    }

    protected AsyncTask<Void, Integer, Boolean> createWriteUpdateTask() {
        return new WriteUpdateTask();
    }

    protected AsyncTask<Void, Void, Boolean> createInitSessionTask() {
        return new InitSessionTask();
    }

    protected AsyncTask<Void, Integer, Boolean> createSendFileTask() {
        return new SendProtoFileTask();
    }

    protected AsyncTask<Void, Integer, Integer> createFetchPackageTask() {
        return new FetchPackageTask();
    }

    protected AsyncTask<Void, Void, Boolean> createStopSessionTask() {
        return new StopSessionTask();
    }

    protected AsyncTask<Void, Integer, Boolean> createCleanTempTask() {
        return new CleanTempPackageTask();
    }

    protected AsyncTask<Void, Integer, Boolean> createCheckRecordingTask() {
        return new CheckRecordingTask();
    }

    /**
     * A non-null recording status with a non-empty sample data identifier counts as an existing
     * recording. A null result counts as none, and the update is written.
     */
    private class CheckRecordingTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG,"CheckRecordingStatusAsyncTask");
            PftpResponse.PbRequestRecordingStatusResult result = syncSession.requestRecordingStatus();
            if (result != null && !result.getSampleDataIdentifier().isEmpty()) {
                AppLog.info(TAG,"CheckRecordingStatusAsyncTask recording exists");
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean recordExist) {
            AppLog.debug(TAG,"CheckRecordingStatusAsyncTask recordExist: " + recordExist);
            if(recordExist) {
                AppLog.warn(TAG,"CheckRecordingStatusAsyncTask recordExist");
                // The chain stops here. It resumes only when a client sends ACTION_DELETE_RECORD
                // after showing this status.
                status = STATUS_DELETE_RECORD;
                updateUi();
            } else {
                startAction(ACTION_WRITE_UPDATE);
            }
        }
    }

    private class CleanTempPackageTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG, "CleanTempDeviceUpdatePackage");
            // The result starts as Failed, so an interruption or execution failure returns false.
            // The other tasks follow the same pattern.
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            try {
                result = SyncManager.executeBlocking(device.cleanTempDeviceUpdatePackageSyncTask(), false,
                        false);
            } catch (InterruptedException | ExecutionException e) {
                AppLog.logException(TAG, "CleanTempDeviceUpdatePackage failed", e);
            }
            AppLog.debug(TAG, "CleanTempDeviceUpdatePackage result: " + result);
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG, "CleanTempDeviceUpdatePackage status: " + status);
            if(!status) {
                AppLog.warn(TAG, "CleanTempDeviceUpdatePackage fail");
                //TODO: update notification status?
            }
            // Cleanup failure is only logged, and the run always ends with COMPLETE.
            startAction(ACTION_COMPLETE);
        }
    }


    private class StopSessionTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG, "StopSessionAsyncTask");
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            try {
                // Success here means only that stopSession threw nothing. syncResult reports the
                // outcome decided by SendProtoFileTask.
                syncSession.stopSession(syncResult);
                result = new SyncTaskResult.Success(false, false);
            } catch (Exception e) {
                AppLog.logException(TAG, "StopSessionAsyncTask failed", e);
            }
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG, "StopSessions status: " + status + " mSyncResult: " + syncResult);
            // REMOTE_UPDATE_COMPLETED is broadcast only when the stop succeeded, the service
            // reported no further update, and the run began without a stored current version.
            // Cleanup follows in every case.
            if (status && syncResult && noCurrentVersion) {
                UpdateService.this.status = STATUS_REMOTE_UPDATE_COMPLETED;
                updateUi();
            }
            startAction(ACTION_CLEAN_TEMP_PACKAGE);
        }
    }


    private class InitSessionTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG,"InitializeSessionAsyncTask");
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
            // A session that is not ready is never started. The result stays Failed, and
            // onPostExecute moves to ERROR.
            boolean sessionReady = syncSession.isSessionReady();
            if (sessionReady) {
                try {
                    syncSession.startSession(false);
                    result = new SyncTaskResult.Success(false, false);
                } catch (Exception e) {
                    AppLog.logException(TAG,"InitializeSessionAsyncTask failed", e);
                }
            }
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG,"InitializeSessionAsyncTask status: " + status);
            startAction(status ? ACTION_READ_FILE : ACTION_ERROR);
        }
    }


    private class WriteUpdateTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG,"WriteUpdatePackageAsyncTask");
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
            // Without a connection the write is skipped and ends in ERROR. With one, get() blocks
            // this worker until the write finishes, while offsets arrive meanwhile as
            // WRITE_PROGRESS broadcasts.
            if(syncSession.isConnected()) {
                try {
                    result = SyncManager.executeOnDevice(device.writeUpdatePackageSyncTask(), syncSession).get();
                    AppLog.info(TAG,"WriteUpdatePackageAsyncTask result: " + result);
                } catch (InterruptedException | ExecutionException e) {
                    AppLog.logException(TAG,"WriteUpdatePackageAsyncTask failed", e);
                    e.printStackTrace();
                }
            }
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG,"WriteUpdatePackageAsyncTask status: " + status);
            // A successful write goes to BOOTING, which waits for the device to reconnect after
            // flashing.
            startAction(status ? ACTION_BOOTING : ACTION_ERROR);
        }
    }

    private class SendProtoFileTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG,"SendUpdateProtoFileAsyncTask");
            boolean remote = serviceHelper.isRemoteAvailable();
            AppLog.debug(TAG,"Start SendUpdateProtoFileAsyncTask remote: " + remote);
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            // Offline, the device's own proto bytes are set back on it and the record saved with
            // SugarRecord. The result stays Failed, so onPostExecute treats this path as a failed
            // send.
            if (remote) {
                try {
                    result = SyncManager.executeOnDevice(device.updateDeviceSwInfoToServiceSyncTask(false),
                            syncSession).get();
                    AppLog.info(TAG,"SendUpdateProtoFileAsyncTask result: " + result);
                } catch (InterruptedException | ExecutionException e) {
                    AppLog.logException(TAG,"SendUpdateProtoFileAsyncTask failed", e);
                    e.printStackTrace();
                }
            } else {
                device.setDeviceInfoProtoBytes(device.getDeviceInfoProtoBytes());
                SugarRecord.save(device);
            }
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG,"SendUpdateProtoFileAsyncTask status: " + status);

            if(status) {
                // The service still reports an update, so the run restarts from START with
                // noCurrentVersion cleared. That fetches the package and goes on to write it.
                if (device.getDeviceSwInfo().isDeviceUpdateAvailable()) {
                    AppLog.info(TAG, "SendUpdateProtoFileAsyncTask DeviceUpdateAvailable");
                    noCurrentVersion = false;
                    startAction(ACTION_START);
                } else { //Current remote no longer needs FW update
                    UpdateService.this.status = STATUS_COMPLETED;
                    syncResult = true;
                    startAction(ACTION_STOP_SESSION);
                }
            } else { //Sending current FW to Remote had issue
                UpdateService.this.status = STATUS_COMPLETED;
                syncResult = false;
                startAction(ACTION_STOP_SESSION);
            }
            // This runs after the chained startAction returns. Those steps only start tasks, so
            // the stop paths broadcast COMPLETED here. The restart path repeats whatever status
            // START left, such as DOWNLOAD.
            updateUi();
        }
    }

    private class ReadProtoFileTask extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            AppLog.debug(TAG,"ReadProtoFileAsyncTask");
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
            // Reads the device info proto from the connected device. Without a connection, or on
            // failure, the result stays Failed, and onPostExecute goes to ERROR with currentAction
            // READ_FILE.
            if(syncSession.isConnected()) {
                try {
                    result = SyncManager.executeOnDevice(device.readDeviceInfoProtoSyncTask(false),
                            syncSession).get();
                    AppLog.info(TAG,"ReadProtoFileAsyncTask result: " + result);
                } catch (InterruptedException e) {
                    AppLog.logException(TAG,"ReadProtoFileAsyncTask interrupt", e);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    AppLog.logException(TAG,"ReadProtoFileAsyncTask failed", e);
                    e.printStackTrace();
                }
            }
            return (result instanceof SyncTaskResult.Success);
        }

        @Override
        protected void onPostExecute(final Boolean status) {
            AppLog.debug(TAG,"ReadProtoFileAsyncTask status: " + status);

            if(status) {
                DeviceSwInfo swInfo = device.getDeviceSwInfo();
                byte[] deviceProto = device.getDeviceInfoProtoBytes();

                // Both values come from the device record after the read. If either is missing,
                // the run cannot compare versions and ends in ERROR.
                if (deviceProto == null || swInfo == null) {
                    AppLog.error(TAG, "device proto or deviceInfo is null");
                    startAction(ACTION_ERROR);
                } else {
                    AppLog.debug(TAG,"ReadProtoFileAsyncTask get Sensor Firmware Version: " +
                            DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto));
                    AppLog.debug(TAG,"ReadProtoFileAsyncTask get deviceSwInfo current versio: "
                            + swInfo.getCurrentVersion());
                    AppLog.debug(TAG,"ReadProtoFileAsyncTask get deviceSwInfo new versio: " +
                            swInfo.getNewVersion());

                    // The device firmware from the proto is checked against the stored current and
                    // new versions. With no current version, or an API call required, the device
                    // info goes to the service. With equal current versions, the sign of the
                    // comparison against newVersion decides. For example, a comparison of 1 leads
                    // to the recording check and then the write, 0 to sending the info, and a
                    // negative result to UPTODATE. When the versions differ, the comparison
                    // against the current version decides the same way.
                    if (swInfo.getCurrentVersion() == null) {
                        //current remove has null value (dummy)
                        AppLog.info(TAG, "Remote Current version is null --> send deviceProto" +
                                " remote");
                        startAction(ACTION_ACTION_SEND_FILE);
                    } else if (swInfo.isSoftwareUpdateAPICallRequired()) {
                        AppLog.info(TAG, "Remote SoftwareUpdateAPICallRequired");
                        startAction(ACTION_ACTION_SEND_FILE);
                    } else if (DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto).equals
                            (swInfo.getCurrentVersion())) {
                        //Same current Version
                        if (DeviceUpdateHelper.compareFirmWareVersions(
                                DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto),
                                swInfo.getNewVersion()) >= 1) {
                            //remote has Update newer version
                            AppLog.info(TAG, "remote has Update newer version " +
                                    "---> update device");
                            startAction(ACTION_CHECK_RECORDING_STATUS); //Start FW update
                        } else if (DeviceUpdateHelper.compareFirmWareVersions(
                                DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto),
                                swInfo.getNewVersion()) == 0) {
                            AppLog.info(TAG, "Current version is same remote and device, and " +
                                    "also newVersion, Update done --> send deviceProto remote");
                            // The device already runs newVersion, so sending its info lets the
                            // service record that and close the run.
                            startAction(ACTION_ACTION_SEND_FILE);
                        } else {
                            //No Update required
                            AppLog.info(TAG, "Current version is same remote and device, No " +
                                    "newer version from remote ---> No Update");
                            startAction(ACTION_UPTODATE);
                        }
                    } else {
                        //Current sensror version different with current version
                        if (DeviceUpdateHelper.compareFirmWareVersions(
                                DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto),
                                swInfo.getCurrentVersion()) >= 1) {
                            AppLog.info(TAG, "remote has newer current version ---> update device");
                            startAction(ACTION_CHECK_RECORDING_STATUS); //Start FW update
                        } else if (DeviceUpdateHelper.compareFirmWareVersions(
                                DeviceUpdateHelper.getDeviceFirmwareVersion(deviceProto),
                                swInfo.getCurrentVersion()) < 0) {
                            AppLog.info(TAG, "remote has older current version ---> update remote");
                            startAction(ACTION_ACTION_SEND_FILE);
                        } else {
                            // Reached only when the strings differ but compare as 0. Nothing
                            // further is started or broadcast, so the run stays in its current
                            // status.
                            AppLog.warn(TAG, "no need for update");
                        }
                    }
                }
            } else {
                //TODO: update notification status?
                startAction(ACTION_ERROR);
            }
        }
    }

    private class FetchPackageTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            AppLog.debug(TAG,"FetchPackageAsyncTask");
            final FetchDeviceUpdatePackageSyncTask fetchUpdatePackageSyncTask =
                    (FetchDeviceUpdatePackageSyncTask) device.fetchUpdatePackageSyncTask(false);
            try {
                SyncManager.execute(fetchUpdatePackageSyncTask,false, serviceHelper.isRemoteAvailable()).get();
            } catch (InterruptedException | ExecutionException e) {
                AppLog.logException(TAG,"FetchPackageAsyncTask failed", e);
            }

            // The size is read even if get() threw, so a failed fetch reports whatever size the
            // task holds.
            return fetchUpdatePackageSyncTask.getFetchResultDataSize();
        }

        @Override
        protected void onPostExecute(final Integer size) {
            AppLog.debug(TAG,"FetchPackageAsyncTask updateFileSize: " + size);
            // A size above 1 counts as a fetched package, for example 1024000 bytes, and is stored
            // as the progress denominator before connecting. A size of 0 or 1 ends in ERROR.
            if (size > 1) {
                updateFileSize = size;
                startAction(ACTION_CONNECT);
            } else {
                //TODO: update notification status?
                startAction(ACTION_ERROR);
            }
        }
    }

    private int getUpdateFileSize() {
        return updateFileSize;
    }

    /**
     * Broadcasts through the context's sendBroadcast rather than LocalBroadcastManager, with the
     * status string as the action. For example, a failed write broadcasts STATUS_ERROR carrying
     * ACTION_WRITE_UPDATE.
     */
    private void updateUi() {
        AppLog.info(TAG, "updateUi with action: " + currentAction + " and Status: " + status);
        Intent intent = new Intent(status);
        if (status.equals(STATUS_ERROR)) {
            intent.putExtra(EXTRA_ONGOING_ACTION, currentAction);
        }
        sendBroadcast(intent);
    }
}
