/*
 * Runs data synchronisation between the connected device, the remote backend and local entities as
 * an Android service. Callers use the static launch methods, which send this service a start
 * intent carrying an Action ordinal. onStartCommand handles scan, disconnect and cancel requests
 * at once and queues any other request as a PrimarySyncTask on a one-thread executor. A primary
 * task runs one of several flows, each of which submits SyncTask objects through launchSyncTask to
 * a separate pool, waits on each result in turn and averages them into a success percentage.
 * Static flags, task lists and managers are shared by every instance and by the static helpers,
 * and results are reported through local broadcasts and EventBus events.
 */
package fi.velvotro.polarflow.service.sync;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.fwupdate.FwUpdateActivityTestUI;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.SyncInfoProto;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.UserDeviceSettings;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.language.CleanTempLanguages;
import fi.velvotro.polarflow.data.language.FetchLanguage;
import fi.velvotro.polarflow.data.language.LanguageUpdateQuery;
import fi.velvotro.polarflow.data.language.SendLanguage;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.service.RemoteManager;
import fi.velvotro.polarflow.service.smartnotification.PolarNotificationService;
import fi.velvotro.polarflow.service.thirdparty.ExternalServicesSyncTask;
import fi.velvotro.polarflow.service.thirdparty.ThirdPartyDataManager;
import fi.velvotro.polarflow.sync.DeviceCleanupTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.BaseSettings;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.SyncInfo;
import fi.qvik.android.util.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import protocol.PftpNotification;
import protocol.PftpResponse;
import fi.velvotro.polarflow.core.device.DeviceManager;

/**
 * Started repeatedly through startService. The executors, task lists, running flags and managers
 * are static, so they persist across service instances and are visible to the static helpers.
 */
public class SyncService extends Service
{

    /**
     * These are local broadcasts sent with LocalBroadcastManager, so only receivers in this
     * process see them. DEVICE_SYNC_STARTED and DEVICE_SYNC_FINISHED bracket the device part of
     * executeDeviceAndWebSyncTasks, and FINISHED is only sent when the SyncInfo read succeeded.
     */
    public static final String ACTION_DEVICE_SYNC_STARTED = "fi.velvotro.polarflow.service.sync.DEVICE_SYNC_STARTED";
    public static final String ACTION_DEVICE_SYNC_FINISHED = "fi.velvotro.polarflow.service.sync.DEVICE_SYNC_FINISHED";
    /**
     * Sent at the end of executeDeviceAndWebSyncTasks, including the early return for a
     * non-operational device. The result code is stored under an extra whose key is this same
     * action string.
     */
    public static final String ACTION_FULL_SYNC_FINISHED = "fi.velvotro.polarflow.service.sync.FULL_SYNC_FINISHED";
    /**
     * Sent from cancelPrimarySyncTask, and only when a primary task existed and was cancelled.
     */
    public static final String ACTION_SYNC_TASKS_CANCELED = "fi.velvotro.polarflow.service.sync.ACTION_SYNC_TASKS_CANCELED";

    /**
     * Broadcast when the device reports its inactivity pre-alert value as set during a device
     * sync; otherwise the pending pre-alert notification is removed.
     */
    public static final String ACTION_INACTIVITY_PRE_ALERT_INTENT = "fi.velvotro.polarflow.service.sync.inactivity_pre_alert";

    /**
     * Log tags. TIMES_TAG is used by SyncTaskFuture for per-task durations.
     */
    public static final String DEVICE_SYNC_TAG = "DeviceSync";
    public static final String REMOTE_SYNC_TAG = "RemoteSync";
    public static final String FW_UPDATE_TAG = "FwUpdate";
    public static final String TIMES_TAG = "SyncTimes";

    /**
     * Result codes of executeDeviceAndWebSyncTasks. Individual SyncTask results use two
     * conventions in this class: some are compared with 0 for success and others are percentages
     * compared with 100.
     */
    private static final int SYNC_SUCCESSFUL = 0;
    private static final int SYNC_FAILED = 1;

    /**
     * Intent extra that carries an Action ordinal. onStartCommand reads it with a default of -1,
     * so an intent without it is ignored.
     */
    private static final String INTENT_ACTION_NAME = "sync_action";
    private static final String INTENT_DISABLE_TOAST = "show_toast";

    /**
     * Return values of handleSyncInfo. They pick the branch of executeDeviceAndWebSyncTasks: no
     * further tasks, only the activity path, or the full task list.
     */
    private static final int SYNC_TASKS_NOTHING = 0;
    private static final int SYNC_TASKS_ACTIVITY = 1;
    private static final int SYNC_TASKS_ALL = 2;
    /**
     * Read only by START_AUTOSYNC, where a missing extra means true. When it is false, a refused
     * auto sync request does not fall back to a web-only sync.
     */
    private static final String EXTRA_EXECUTE_REMOTE_SYNC = "fi.velvotro.polarflow.service.sync.EXTRA_EXECUTE_REMOTE_SYNC";

    public static final String TAG = SyncService.class.getSimpleName();

    /**
     * Returned from onBind so that bound in-process clients reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Shared managers handed to every SyncTask in launchSyncTask. onCreate creates them only when
     * they are still null, so a RemoteManager set earlier through injectRemoteManager is kept.
     */
    private static RemoteManager web;
    static DeviceManager device = null;
    private static ThirdPartyDataManager thirdpartyManager;
    /**
     * Runs individual SyncTasks. It must stay separate from mPrimaryTaskExecutor, because the
     * primary task blocks on get() for each SyncTask; if they were submitted to the one-thread
     * primary pool, they would stay queued behind the waiting task forever.
     */
    private static final ExecutorService mSyncTaskExecutor = Executors.newFixedThreadPool(50);
    /**
     * Holds every future created by launchSyncTask so cancelPrimarySyncTask can cancel them. It is
     * used from pool threads and from the service thread, so each access is synchronized on the
     * list itself.
     */
    private static final List<FutureTask<Integer>> mSynctaskList = new ArrayList<FutureTask<Integer>>();
    /**
     * Has one thread, so queued PrimarySyncTasks run strictly one after another in submission
     * order.
     */
    private static final ExecutorService mPrimaryTaskExecutor = Executors.newFixedThreadPool(1);
    /**
     * PrimarySyncTask futures. updateAndLogCurrentTaskLists prunes it to unfinished entries, and
     * cancelPrimarySyncTask cancels them together.
     */
    private static final List<FutureTask<Integer>> mPrimaryTaskList = new ArrayList<FutureTask<Integer>>();
    /**
     * Static copies set in onCreate. Static helpers such as runBalanceSyncTasks use them, so those
     * helpers need onCreate to have run first.
     */
    private static SyncNotificationManager mNotificationManager = null;
    private static LocalBroadcastManager mLocalBroadcastManager = null;
    private final BaseSettings settings = BaseSettings.getInstance();

    /**
     * Set by setNeedUserSync and consumed by launchUserSyncCheck, which clears it whether or not
     * it started a sync.
     */
    private static boolean needUserSync = false;
    /**
     * While this is true, onStartCommand queues no new PrimarySyncTask. It is updated from the
     * log-out broadcast.
     */
    static boolean logOutOngoing = false;
    /**
     * Mirrors the sport profile list start and end broadcasts. onCreate resets it, so a new
     * instance starts at false.
     */
    static boolean sSportProfileListSyncOngoing = false;

    /**
     * The latest queued or running PrimarySyncTask. onStartCommand checks it to decide whether a
     * new request replaces the current one.
     */
    private static FutureTask<Integer> mPrimaryTask = null;
    /**
     * Running flags read by isSyncRunning. The isDeviceAndWebSyncRunning() method also clears the
     * device flag lazily once the device no longer reports syncing.
     */
    private static boolean isOnlyWebSyncRunning = false;
    private static boolean isDeviceAndWebSyncRunning = false;

    /**
     * Timestamps of recent activity sample syncs, filled by Utils in onCreate. Every flow that
     * syncs dailyActivitySamplesList first checks Utils.isActivitySyncAllowed on this array and
     * records a timestamp afterwards, so device and web syncs share one limit per service
     * instance.
     */
    private Long[] activitySyncTimestamps;

    /**
     * Maps each device MAC address to its smart notification mode. It is filled from the PNS
     * settings broadcast, read by getSmartNotificationMode and cleared in onCreate.
     */
    HashMap<String, PolarNotificationService.SmartNotificationMode> smartNotificationModeMap = new HashMap<String, PolarNotificationService.SmartNotificationMode>();

    /**
     * Scratch list that updateAndLogCurrentTaskLists reuses to rebuild each task list without
     * finished entries.
     */
    List<FutureTask<Integer>> newList = new ArrayList<FutureTask<Integer>>();

    /**
     * Registered in onCreate for the five actions in its filter and unregistered in onDestroy.
     * LocalBroadcastManager delivers to it on the main thread.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_PNS_SETTINGS"))
            {
                FlowLog.d(TAG, "INTENT_PFTP_DH_NOTIFICATION_PNS_SETTINGS received");
                if (intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA"))
                {
                    String deviceId = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_MAC_ADDRESS");
                    boolean notificationEnabled = false;
                    boolean previewEnabled = false;
                    PftpNotification.PbPftpPnsState dhNotificationPnsState;
                    try
                    {
                        // If parsing fails, both flags stay false and the device is recorded with
                        // the mode that getMode returns for (false, false). A field absent from
                        // the proto also counts as false.
                        dhNotificationPnsState = PftpNotification.PbPftpPnsState.parseFrom(intent.getByteArrayExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA"));

                        notificationEnabled = dhNotificationPnsState.hasNotificationsEnabled() ? dhNotificationPnsState.getNotificationsEnabled() : false;
                        previewEnabled = dhNotificationPnsState.hasPreviewEnabled() ? dhNotificationPnsState.getPreviewEnabled() : false;
                    } catch (InvalidProtocolBufferException e)
                    {
                        FlowLog.e(TAG, "PbPftpPnsState parcing failed.");
                        e.printStackTrace();
                    }
                    PolarNotificationService.SmartNotificationMode currentNotificationMode = PolarNotificationService.SmartNotificationMode.getMode(notificationEnabled, previewEnabled);
                    FlowLog.d(TAG, "Device: " + deviceId + ", PNS mode: " + currentNotificationMode);
                    // A broadcast without a MAC address is logged but not stored.
                    if (deviceId != null)
                    {
                        smartNotificationModeMap.put(deviceId, currentNotificationMode);
                    }
                }
            }
            else if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.ACTION_LOG_OUT") && intent.hasExtra("extra_login_ongoing"))
            {
                // Applied only when the extra is present. The value can be true or false, so the
                // same action both sets and clears the flag.
                logOutOngoing = intent.getBooleanExtra("extra_login_ongoing", false);
                FlowLog.d(TAG, "LogOut Ongoing: " + logOutOngoing);
            }
            else if (intent.getAction().equals("com.velvotro.pftp.SYSTEM_BUSY"))
            {
                // cancelDeviceSync sends CANCEL_SYNC only while a device sync is running, so a
                // busy signal during a web-only sync changes nothing.
                cancelDeviceSync();
            }
            else if ("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_STARTED".equals(intent.getAction()))
            {
                sSportProfileListSyncOngoing = true;
            }
            else if ("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_ENDED".equals(intent.getAction()))
            {
                sSportProfileListSyncOngoing = false;
            }
        }
    };

    @Override
    public void onCreate()
    {
        EntityManager.initializeBroadcastManager(this);
        mNotificationManager = SyncNotificationManager.getInstance();
        // Cancels any notifications the notification manager still holds, so a newly created
        // service starts without sync notifications left over.
        mNotificationManager.cancelAll();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        sSportProfileListSyncOngoing = false;
        smartNotificationModeMap.clear();

        if (web == null)
        {
            web = RemoteManager.getInstance( this );
        }
        if (device == null)
        {
            device = DeviceManager.getInstance( this );
        }
        if( thirdpartyManager == null)
        {
            thirdpartyManager = ThirdPartyDataManager.getInstance();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_PNS_SETTINGS");
        filter.addAction("fi.velvotro.polarflow.activity.main.ACTION_LOG_OUT");
        filter.addAction("com.velvotro.pftp.SYSTEM_BUSY");
        filter.addAction("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_STARTED");
        filter.addAction("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_ENDED");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);

        // The array is still null at this point, so each new instance starts from whatever Utils
        // builds for a null array.
        activitySyncTimestamps = Utils.initActivitySyncInHoursMaxAttempts(activitySyncTimestamps);

        // Sends a SCAN intent to this same service, so a scan for the current training computer
        // begins when onStartCommand handles it.
        startScanCommand();
    }

    /**
     * Decodes the Action ordinal from the intent. DISCONNECT, CANCEL_SYNC, SCAN and STOP_SCAN act
     * at once on the calling thread, and every other valid action becomes a PrimarySyncTask.
     * START_STICKY lets the system recreate the service after it is killed; the intent can then be
     * null, in which case only an error is logged.
     */
    @Override
    public int onStartCommand(Intent in, int flags, int startId)
    {
        if (in != null)
        {
            int action = in.getIntExtra(INTENT_ACTION_NAME, -1);
            FlowLog.d(TAG, "SyncService.onStartCommand: " + Action.getAction( action ) );

            // Negative values, including the -1 default for a missing extra, are ignored. A value
            // too large for Action passes this check and becomes a null action inside
            // PrimarySyncTask, which then returns 1.
            if (action >= 0)
            {
                // device can be null during onStartCommand, so we initialize it here
                if (device == null)
                {
                    device = DeviceManager.getInstance(this);
                }

                if (action == Action.DISCONNECT.ordinal())
                {
                    FlowLog.d(TAG, "* Action DISCONNECT: " + action);

                    device.disconnect();
                }
                else if (action == Action.CANCEL_SYNC.ordinal())
                {
                    FlowLog.d(TAG, "* Action CANCEL_SYNC: " + action);

                    // Cancellation comes first, so the primary task and its SyncTasks are
                    // interrupted before the device is told to stop.
                    cancelPrimarySyncTask();

                    // The stop is skipped while a firmware update of this device is pending and
                    // the app is in the foreground; see blockSendSyncStop.
                    if (!blockSendSyncStop())
                    {
                        // The stop command runs on its own thread so onStartCommand returns
                        // without waiting for the device. Failures are only printed.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    device.sendSyncStop(false);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
                else if (action == Action.SCAN.ordinal())
                {
                    device.scanToDevice(EntityManager.getCurrentTrainingComputer());
                }
                else if (action == Action.STOP_SCAN.ordinal())
                {
                    device.stopScan();
                }
                else
                {
                    // Bluetooth being off is only logged; the sync request is still queued.
                    if (!device.isBluetoothEnabled())
                    {
                        FlowLog.d( TAG, "BT is OFF" );
                    }

                    // drop finished tasks from the lists and log the running ones
                    updateAndLogCurrentTaskLists();

                    // A new request never interrupts a running device sync; it is dropped instead.
                    // Any other primary task still in progress, for example a web-only sync, is
                    // cancelled together with its SyncTasks and replaced by the new one.
                    if( mPrimaryTask != null && !mPrimaryTask.isDone() )
                    {
                        // This call also clears the device flag when the device has stopped
                        // syncing, and in that case the older task is cancelled.
                        if( isDeviceAndWebSyncRunning())
                        {
                            FlowLog.d( TAG, "PrimarySyncTask with device already running (DeviceSync), not starting a new PrimarySyncTask." );
                            return START_STICKY;
                        }
                        else
                        {
                            FlowLog.d( TAG, "Cancelling PrimarySyncTask(s)  (" + mPrimaryTaskList.size() + " running)." );
                            cancelPrimarySyncTask();
                        }
                    }

                    FlowLog.w( TAG, "logOutOngoing: " + logOutOngoing );
                    // During log-out nothing is queued, although a cancellation above may already
                    // have happened.
                    if (!logOutOngoing)
                    {
                        /* Start a new primary task for this action */
                        PrimarySyncTask task = new PrimarySyncTask(action, in);
                        // Wrapped in a FutureTask so it can be cancelled with interruption and
                        // checked with isDone.
                        mPrimaryTask = new FutureTask<Integer>(task);
                        FlowLog.d( TAG, "Executing PrimarySyncTask" );
                        mPrimaryTaskList.add(mPrimaryTask);
                        mPrimaryTaskExecutor.execute(mPrimaryTask);
                    }
                }
            }
        }
        else
        {
            FlowLog.e(TAG, "No action on intent");
        }
        return START_STICKY;
    }

    /**
     * Replaces the shared RemoteManager used by launchSyncTask and every flow. onCreate keeps a
     * non-null value, so this can be called before the service starts.
     */
    public static void injectRemoteManager(RemoteManager remoteCommunication)
    {
        web = remoteCommunication;
    }

    /**
     * Does nothing when no primary task is recorded. Otherwise it interrupts that task, every
     * unfinished primary task and every unfinished SyncTask, so a primary task waiting in get() is
     * woken with an exception. Both running flags are cleared and the remote-sync notification is
     * removed before ACTION_SYNC_TASKS_CANCELED is broadcast.
     */
    private void cancelPrimarySyncTask()
    {
        if( mPrimaryTask != null )
        {
            mPrimaryTask.cancel( true );
            // Nulling it makes onStartCommand treat the next request as having no current task.
            mPrimaryTask = null;

            for( FutureTask<Integer> task : mPrimaryTaskList)
            {
                if( !task.isDone() )
                {
                    task.cancel( true );
                }
            }

            // Locked because a primary task thread may be adding to this list through
            // launchSyncTask at the same time.
            synchronized (mSynctaskList)
            {
                for( FutureTask<Integer> task : mSynctaskList)
                {
                    if( !task.isDone() )
                    {
                        task.cancel( true );
                    }
                }
            }

            isDeviceAndWebSyncRunning = false;
            isOnlyWebSyncRunning = false;
            mNotificationManager.removeRemoteSyncInProgressNotification();
            mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_SYNC_TASKS_CANCELED));
            FlowLog.d( TAG, "Send broadcast ACTION_SYNC_TASKS_CANCELED" );
        }
    }

    /**
     * Finished futures are not removed anywhere else, so both lists are pruned here on each queued
     * sync request before being logged.
     */
    private void updateAndLogCurrentTaskLists()
    {
        // update list with only running tasks
        newList.clear();
        for (FutureTask<Integer> task : mPrimaryTaskList)
        {
            if (!task.isDone()) newList.add(task);
        }
        mPrimaryTaskList.clear();
        mPrimaryTaskList.addAll(newList);

        FlowLog.d( TAG, "Current running PrimarySyncTasks: " );
        for( FutureTask task : mPrimaryTaskList ) FlowLog.d( TAG, "-> " + task.toString() );
        if( mPrimaryTaskList.size() == 0 ) FlowLog.d( TAG, "-> none" );

        // update list with only running tasks
        newList.clear();
        // The SyncTask list is pruned under its lock for the same reason cancelPrimarySyncTask
        // locks it.
        synchronized (mSynctaskList)
        {
            for (FutureTask<Integer> task : mSynctaskList)
            {
                if (!task.isDone()) newList.add(task);
            }
            mSynctaskList.clear();
            mSynctaskList.addAll(newList);

            FlowLog.d( TAG, "Current running SyncTasks: " );
            for( FutureTask task : mSynctaskList ) FlowLog.d( TAG, "-> " + task.toString() );
            if( mSynctaskList.size() == 0 ) FlowLog.d( TAG, "-> empty" );
        }
    }

    /**
     * Runs on the primary thread while a device is connected. It opens a device sync session,
     * reads SyncInfo from the device, updates battery, clock and pre-alert state, and then lets
     * handleSyncInfo choose between no further tasks, the activity path and the full task list.
     * Each SyncTask is launched and awaited with get() before the next one starts, so launch order
     * is execution order. It returns SYNC_SUCCESSFUL or SYNC_FAILED and reports the result through
     * ACTION_FULL_SYNC_FINISHED.
     */
    private int executeDeviceAndWebSyncTasks()
    {
        // Starts as SYNC_FAILED, so any path that does not set it, such as a failed SyncInfo read,
        // reports failure.
        int result = 1;
        // Starts as SYNC_TASKS_ALL. If an exception is thrown before handleSyncInfo runs, the
        // extra web-only tasks further down still run when the remote is available.
        int syncType = SYNC_TASKS_ALL;
        isDeviceAndWebSyncRunning = true;

        try {
            FlowLog.d( DEVICE_SYNC_TAG, "Device sync started");
            mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_DEVICE_SYNC_STARTED));

            // sendSyncStart is skipped when the device already reports a session in progress.
            if (!device.isSyncing())
            {
                device.sendSyncStart();
            }

            if( device.isTCOperational() )
            {

                TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();

                SyncInfoProto syncInfo = trainingComputer.getSyncInfoProto();
                // syncFrom is set before the task is built: this read uses 1 and the later writes
                // use 4. The read runs with local sync only, and a result of 0 is taken as
                // success.
                syncInfo.syncFrom = 1;
                int percentage = (Integer) launchSyncTask( syncInfo.syncTask(), true, false ).get();
                boolean syncInfoReadOk = percentage == 0;
                FlowLog.d( DEVICE_SYNC_TAG, "SyncInfo sync (read) finished: " + ( syncInfoReadOk ? "OK" : "FAILED" ) );


                // Read battery status and update device info accordingly
                PftpResponse.PbPFtpBatteryStatusResult resp = device.readBatteryStatus();
                // Battery level and last sync time are saved only when the device answered with a
                // battery status; otherwise the training computer is left unchanged.
                if (resp != null && resp.hasBatteryStatus())
                {
                    int batteryStatus = resp.getBatteryStatus();
                    FlowLog.i(TAG, "Device batteryStatus: " + batteryStatus);
                    trainingComputer.setBatteryStatus(batteryStatus);
                    trainingComputer.setDeviceLastSyncTime( System.currentTimeMillis() );
                    trainingComputer.save();
                }

                if (device.readInactivityPreAlertValue())
                {
                    FlowLog.d(DEVICE_SYNC_TAG,"Sending inactivity pre alert notification");
                    Intent inactivityPreAlertIntent = new Intent(ACTION_INACTIVITY_PRE_ALERT_INTENT);
                    mLocalBroadcastManager.sendBroadcast(inactivityPreAlertIntent);
                }
                else
                {
                    mNotificationManager.removeInactivityPreAlertNotification();
                }

                // Clock writes are logged but never change the result.
                if (!device.writeLocalDateTime(Utils.getPbNowLocal()))
                {
                    FlowLog.d(DEVICE_SYNC_TAG,"Failed to write local date time");
                }

                if (device.writeSystemDateTime(Utils.getPbNow()))
                {
                    FlowLog.d(DEVICE_SYNC_TAG,"System date time write: OK");
                }
                else
                {
                    FlowLog.d(DEVICE_SYNC_TAG,"Failed to write system date time");
                }

                // When the SyncInfo read fails, the whole data sync is skipped, result stays
                // SYNC_FAILED and ACTION_DEVICE_SYNC_FINISHED is not sent.
                if( syncInfoReadOk )
                {

                    // handleSyncInfo reads the SyncInfo proto that the read task just filled.
                    web.login( false );
                    // TODO: check that login was succesfull
                    syncType = handleSyncInfo();

                    if (syncType == SYNC_TASKS_NOTHING)
                    {
                        result = SYNC_SUCCESSFUL;
                    }
                    else if( syncType == SYNC_TASKS_ACTIVITY )
                    {

                        int userPercentSuccessful;

                        // This local variable hides the BaseSettings field for the rest of this
                        // branch. Without device settings, the user part counts as fully
                        // successful.
                        UserDeviceSettings settings = trainingComputer.userDeviceSettings;
                        if( settings != null )
                        {
                            settings.setSyncToDevice( true );
                            // The settings are marked for sending to the device before their task
                            // runs.
                            percentage = (Integer) launchSyncTask( settings.syncTask(), true, web.remoteAvailable ).get();
                            // This task reports 0 on success. Mapping the result to 100 or 0 lets
                            // it be averaged with the percentage results.
                            userPercentSuccessful = percentage == 0 ? 100 : 0;
                        }
                        else
                        {
                            userPercentSuccessful = 100;
                        }

                        int activityPercentSuccessful;

                        // The goal is valid only when it is present, has content and has a proto.
                        // For example, a goal whose proto is null is invalid, is synced below, and
                        // the total is then averaged over three terms.
                        boolean activityUserSettingsValid = false;
                        if( EntityManager.getCurrentUser().dailyActivityGoal == null ) activityUserSettingsValid = false;
                        else if( EntityManager.getCurrentUser().dailyActivityGoal.dailyActivityGoalNoContent ) activityUserSettingsValid = false;
                        else if( EntityManager.getCurrentUser().dailyActivityGoal.getProto() == null ) activityUserSettingsValid = false;
                        else activityUserSettingsValid = true;

                        // sync the daily activity goal when the current one has no usable content
                        if (!activityUserSettingsValid && EntityManager.getCurrentUser().dailyActivityGoal != null)
                        {
                            // This runs when the goal is present but invalid; a null
                            // dailyActivityGoal cannot be synced and counts as failed.
                            percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivityGoal.syncTask(), true, web.remoteAvailable ).get();
                            activityPercentSuccessful = (percentage == 0) ? 100 : 0;
                            FlowLog.d( DEVICE_SYNC_TAG, activityPercentSuccessful + "% of device daily activity goal SyncTasks finished successfully," );
                        }
                        else
                        {
                            // Not used when the goal is valid, because the average then divides by
                            // 2 and leaves this term out. A missing goal counts as 0.
                            activityPercentSuccessful = 0;
                        }

                        // Defaults to 100 so that an activity sync blocked by the timestamp limit
                        // counts as successful.
                        percentage = 100;

                        if( Utils.isActivitySyncAllowed( activitySyncTimestamps ) )
                        {
                            percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivitySamplesList.syncTask(), true, web.remoteAvailable ).get();
                            Utils.addActivitySyncTimestamp( activitySyncTimestamps );
                            FlowLog.d( DEVICE_SYNC_TAG, ((Integer)percentage).intValue() + "% of device activity SyncTasks finished successfully," );
                        }
                        else
                        {
                            FlowLog.w( DEVICE_SYNC_TAG, "Activity sync blocked! first timestamp in list = " + Utils.formatMillisToISO8601( activitySyncTimestamps[ 0 ].longValue() ) );
                        }

                        // Example with a valid goal: settings synced (100) and activity samples at
                        // 100 give (100 + 100) / 2 = 100, so SyncInfo is written. With activity
                        // samples at 50 the total is 75 and the sync fails.
                        int totalPercent = !activityUserSettingsValid ? (activityPercentSuccessful + percentage + userPercentSuccessful) / 3 :
                                (percentage + userPercentSuccessful) / 2;

                        if( totalPercent == 100 )
                        {

                            // SyncInfo is written back with syncFrom 4 only after a run whose
                            // total is 100. The write's own result is logged but does not change
                            // the outcome.
                            syncInfo = EntityManager.getCurrentTrainingComputer().getSyncInfoProto();

                            syncInfo.syncFrom = 4;
                            boolean syncInfoWriteOk = ((Integer) launchSyncTask( syncInfo.syncTask(), true, web.remoteAvailable ).get() ) == 0;

                            FlowLog.d( DEVICE_SYNC_TAG, "SyncInfo sync (write) finished: " + ( syncInfoWriteOk ? "OK" : "FAILED" ) );

                            result = SYNC_SUCCESSFUL;
                        }
                        else
                        {
                            FlowLog.d( DEVICE_SYNC_TAG, "Not writing SyncInfo..." );
                            result = SYNC_FAILED;
                        }
                    }
                    else if( syncType == SYNC_TASKS_ALL )
                    {

                        // In the full path each entity's SyncTask runs in turn. The device flag is
                        // true for all of them except the sport list and the default sport profile
                        // list, which run without the device here.
                        int deviceInfoSyncPercent = (Integer) launchSyncTask( trainingComputer.getDeviceInfoProto().syncTask(), true, web.remoteAvailable ).get();

                        int userSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().syncTask(), true, web.remoteAvailable ).get();

                       // The language chain queries the backend, fetches, sends to the device and
                       // then cleans temporary data. Fetch and cleanup run only if the query
                       // succeeded, send runs only if fetch succeeded, and cleanup runs whether or
                       // not send succeeded. None of these results enter the total.
                       if (EntityManager.getCurrentTrainingComputer() != null &&
                                EntityManager.getCurrentTrainingComputer().isLanguageChangeSupported())
                        {
                            UserPreferences userPreferences = EntityManager.getCurrentUser().userPreferences;

                            if (userPreferences != null)
                            {
                                /* Check if selected language exists in TC, if not update selected language to TC from BE first */
                                if (device.isLanguageUpdateNeededInDevice(userPreferences.getLanguage()))
                                {
                                    boolean languageUpdateSuccess = ((Integer) launchSyncTask(new LanguageUpdateQuery().syncTask(), true,
                                            web.remoteAvailable ).get()) == 0;

                                    FlowLog.i(TAG,"LanguageUpdateQuery sync task result success ? " + languageUpdateSuccess);

                                    /* Check a language update exist in BE, if so get it and send it to Device, else don't do much */
                                    if (languageUpdateSuccess)
                                    {
                                        languageUpdateSuccess = ((Integer) launchSyncTask(new FetchLanguage().syncTask(),
                                                true, web.remoteAvailable).get()) == 0;

                                        FlowLog.i(TAG, "FetchLanguage sync task result success ? " + languageUpdateSuccess);

                                        if (languageUpdateSuccess)
                                        {
                                            languageUpdateSuccess = ((Integer) launchSyncTask(new SendLanguage().syncTask(),
                                                    true, web.remoteAvailable).get()) == 0;

                                            FlowLog.i(TAG, "SendLanguage sync task result success ? " + languageUpdateSuccess);
                                        }

                                        languageUpdateSuccess = ((Integer) launchSyncTask(new CleanTempLanguages().syncTask(),
                                                true, web.remoteAvailable).get()) == 0;

                                        FlowLog.i(TAG, "CleanTempLanguages sync task result success ? " + languageUpdateSuccess);
                                    }
                                }
                            }
                        }

                        int deviceSensorListSyncPercentSuccessful =
                                (Integer) launchSyncTask( trainingComputer.getDeviceSensorList().syncTask(), true, web.remoteAvailable ).get();

                        int sensorListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().getSensorList().syncTask(), true, web.remoteAvailable ).get();

                        int physdataSnapshotListSyncPercentSuccessful = (Integer) launchSyncTask(
                                EntityManager.getCurrentUser().getPhysdataSnapshotList().syncTask(), true, web.remoteAvailable ).get();

                        // The assisted GPS result is logged but left out of the total.
                        int assistedGpsSyncPercentSuccessful = (Integer) launchSyncTask(
                                trainingComputer.getAssistedGps().syncTask(), true, web.remoteAvailable ).get();

                        // Stays at 100 when the timestamp limit blocks the activity sync, so
                        // blocking does not lower the total and still lets the recovery times
                        // check below pass.
                        int activitySamplesSyncPercentSuccessful = 100;

                        if( Utils.isActivitySyncAllowed( activitySyncTimestamps ) )
                        {
                            activitySamplesSyncPercentSuccessful =
                                    (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivitySamplesList.syncTask(), true, web.remoteAvailable ).get();
                            Utils.addActivitySyncTimestamp( activitySyncTimestamps );
                            FlowLog.d( DEVICE_SYNC_TAG, activitySamplesSyncPercentSuccessful + "% of device activity SyncTasks finished successfully," );
                        }
                        else
                        {
                            FlowLog.w( DEVICE_SYNC_TAG, "Activity sync blocked! first timestamp in list = " + Utils.formatMillisToISO8601( activitySyncTimestamps[ 0 ] ) );
                        }

                        int trainingSessionListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionList.syncTask(), true, web.remoteAvailable ).get();

                        int awardListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().getAwardList().syncTask(), true, web.remoteAvailable ).get();

                        int trainingSessionTargetListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionTargetList.syncTask(), true, web.remoteAvailable ).get();

                        int favouriteTrainingSessionTargetListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().favouriteTrainingSessionTargetList.syncTask(), true, web.remoteAvailable ).get();

                        int sportListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getSportList().syncTask(), false, web.remoteAvailable ).get();

                        int defaultSportProfileListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getDefaultSportProfileList().syncTask(), false, web.remoteAvailable ).get();

                        int sportProfileListSyncPercentSuccessful = (Integer) launchSyncTask(
                                EntityManager.getCurrentUser().getSportProfileList().syncTask(), true, web.remoteAvailable ).get();

                        int deviceSportsListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().deviceSportsList.syncTask(), true, web.remoteAvailable ).get();

                        int fitnessTestListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().fitnessTestList.syncTask(), true, web.remoteAvailable ).get();

                        int orthostaticTestListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().orthostaticTestList.syncTask(), true, web.remoteAvailable ).get();

                        int jumpTestListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().jumpTestList.syncTask(), true, web.remoteAvailable ).get();

                        int rrRecordingTestListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().rrTestList.syncTask(), true, web.remoteAvailable ).get();

                        int plannedRouteListSyncPercentSuccessful =
                                (Integer) launchSyncTask( EntityManager.getCurrentUser().plannedRouteList.syncTask(), true, web.remoteAvailable ).get();

                        int recoveryTimesProtoSyncPercentSuccessful = 100;
                        // Do RecoveryTimesProto sync ONLY if DailyActivitySampleList and TrainingSessionList were synced SUCCESSFULLY this time
                        if( ( activitySamplesSyncPercentSuccessful + trainingSessionListSyncPercentSuccessful ) == 200 )
                            recoveryTimesProtoSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().recoveryTimesProto.syncTask(), true, web.remoteAvailable ).get();

                        // Twenty results are added: every list above plus user, device info and
                        // recovery times, without assisted GPS. For example, nineteen at 100 and
                        // one at 99 sum to 1999, and 1999 / 20 = 99 after integer division, so
                        // SyncInfo is not written.
                        int sumOfPercentages = userSyncPercentSuccessful + sensorListSyncPercentSuccessful + deviceSensorListSyncPercentSuccessful
                                + trainingSessionListSyncPercentSuccessful + trainingSessionTargetListSyncPercentSuccessful
                                + favouriteTrainingSessionTargetListSyncPercentSuccessful + activitySamplesSyncPercentSuccessful + sportListSyncPercentSuccessful
                                + defaultSportProfileListSyncPercentSuccessful
                                + sportProfileListSyncPercentSuccessful + deviceSportsListSyncPercentSuccessful + fitnessTestListSyncPercentSuccessful
                                + orthostaticTestListSyncPercentSuccessful + jumpTestListSyncPercentSuccessful + rrRecordingTestListSyncPercentSuccessful
                                + plannedRouteListSyncPercentSuccessful + physdataSnapshotListSyncPercentSuccessful + recoveryTimesProtoSyncPercentSuccessful
                                + deviceInfoSyncPercent + awardListSyncPercentSuccessful;

                        int totalPercent = sumOfPercentages / 20;

                        FlowLog.d( DEVICE_SYNC_TAG, "User sync finished: " + userSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "DeviceInfoProtoSync finished: " + deviceInfoSyncPercent + "% successful");
                        FlowLog.d( DEVICE_SYNC_TAG, "DeviceSensorList sync finished: " + deviceSensorListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "SensorList sync finished: " + sensorListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "PhysdataSnapshotListSync finished: " + physdataSnapshotListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "DailyActivitySampleSync finished: " + activitySamplesSyncPercentSuccessful + "% of daily activity sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "TrainingSessionListSync finished: " + trainingSessionListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "AwardListSync finished: " + awardListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "TrainingSessionTargetListSync finished: " + trainingSessionTargetListSyncPercentSuccessful  + "% of sync tasks were successful");
                        FlowLog.d( DEVICE_SYNC_TAG, "FavouriteTrainingSessionTargetListSync finished: " + favouriteTrainingSessionTargetListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "SportsSync finished: " + sportListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "DefaultSportProfileListSync finished: " + defaultSportProfileListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "SportProfilesSync finished: " + sportProfileListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "DeviceSportsSync finished: " + deviceSportsListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "FitnessTestListSync finished: " + fitnessTestListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "OrthostaticTestListSync finished: " + orthostaticTestListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "JumpTestListSync finished: " + jumpTestListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "RRRecordingTestListSync finished: " + rrRecordingTestListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "PlannedRoutesList finished: " + plannedRouteListSyncPercentSuccessful + "% of sync tasks were successful" );
                        FlowLog.d( DEVICE_SYNC_TAG, "AssistedGpsSync finished: " + assistedGpsSyncPercentSuccessful + "% of sync tasks were successful" );

                        if ((activitySamplesSyncPercentSuccessful + trainingSessionListSyncPercentSuccessful )== 200)
                        {
                            FlowLog.d( DEVICE_SYNC_TAG, "RecoveryTimesProtoSync finished: " + recoveryTimesProtoSyncPercentSuccessful + "% successful");
                        }

                        // Feelings are fetched only when the remote is available, and the result
                        // is not checked.
                        if (web.remoteAvailable)
                        {
                            web.getFeelings(null);
                        }

                        FlowLog.d( DEVICE_SYNC_TAG, totalPercent + "% of device SyncTasks finished successfully." );

                        if( totalPercent == 100 )
                        {

                            syncInfo = trainingComputer.getSyncInfoProto();

                            syncInfo.syncFrom = 4;
                            boolean syncInfoWriteOk = ((Integer) launchSyncTask( syncInfo.syncTask(), true, web.remoteAvailable ).get() ) == 0;

                            FlowLog.d( DEVICE_SYNC_TAG, "SyncInfo sync (write) finished: " + ( syncInfoWriteOk ? "OK" : "FAILED" ) );

                            result = SYNC_SUCCESSFUL;
                            // Set only after a full sync whose total is 100. It stops the
                            // follow-up web-only sync below from running on later syncs.
                            settings.storeBoolean( "initial_sync_run", true );
                        }
                        else
                        {
                            FlowLog.d( DEVICE_SYNC_TAG, "Not writing SyncInfo..." );
                            result = SYNC_FAILED;
                        }

                        // Device cleanup runs after the result is decided, whatever that result
                        // is. Its percentage is only logged.
                        percentage = (Integer) launchSyncTask( new DeviceCleanupTask(), true, web.remoteAvailable ).get();
                        FlowLog.d( DEVICE_SYNC_TAG, "Memory clean up finished: " + percentage + "% of deletions were successful" );
                    }

                    FlowLog.d( DEVICE_SYNC_TAG, "Device sync finished.");
                    FlowLog.d( TAG, "SEND ACTION_DEVICE_SYNC_FINISHED" );
                    mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_DEVICE_SYNC_FINISHED));
                }
            }
            else
            {
                // A device that is not operational ends the sync at once; the running flag is
                // cleared and FULL_SYNC_FINISHED is sent with the failed result.
                device.sendSyncStop(true);

                FlowLog.d( TAG, "TC not operational, setting unknown training computer." );
                EntityManager.setCurrentTrainingComputer(TrainingComputerList.getUnknownTrainingComputerWithoutUser());
                isDeviceAndWebSyncRunning = false;
                FtuData.INSTANCE.setFtuSyncOngoing(false);
                Intent finishedIntent = new Intent(ACTION_FULL_SYNC_FINISHED);
                finishedIntent.putExtra(ACTION_FULL_SYNC_FINISHED, result);
                mLocalBroadcastManager.sendBroadcast(finishedIntent);
                return result;
            }
		}
		catch (InterruptedException e)
		{
            // An interruption from cancelPrimarySyncTask ends up here. result keeps whatever value
            // it had, and the steps below still run.
            FlowLog.e( DEVICE_SYNC_TAG, "Device sync interrupted.");
		} catch (Exception e)
        {
            // With no remote, any exception counts as success; with a remote, it counts as failure
            // and is logged.
            if( web.remoteAvailable )
            {
                result = SYNC_FAILED;
                FlowLog.e( DEVICE_SYNC_TAG, "Exception in device sync: " + Utils.exceptionToString( e ) );
                e.printStackTrace();
            }
            else
            {
                result = SYNC_SUCCESSFUL;
            }
        }

        // The user-data flag takes the remote availability for the steps below and is set back to
        // false before the final broadcast.
        UserData.getUserData().setDisableCancelSyncOnDisconnect(web.remoteAvailable);

        // Any FTU sync in progress is marked finished, whatever the result.
        if (FtuData.INSTANCE.isFtuSyncOngoing())
        {
            FlowLog.d(DEVICE_SYNC_TAG, "FTU sync done");
            FtuData.INSTANCE.setFtuSyncOngoing(false);
        }

        try
        {
            // On success, the device session is stopped unless blocked; if the initial web sync
            // has not run yet, the activity path follows up with a web-only sync. On failure,
            // DEVICE_SYNC_FAILED is dispatched and the session stopped with false unless blocked,
            // and a web-only sync runs if the initial one has not. Each web-only sync runs on this
            // thread before the method continues.
            if( result == SYNC_SUCCESSFUL )
            {
                FlowLog.d(DEVICE_SYNC_TAG, "Device sync successful.");
                if (!blockSendSyncStop())
                {
                    device.sendSyncStop(true);
                }

                if (web.remoteAvailable && !settings.loadBoolean("initial_sync_run", false))
                {
                    if (syncType == SYNC_TASKS_ACTIVITY)
                    {
                        executeOnlyWebSyncTasks();
                    }
                }
            }
            else
            {
                FlowLog.d(DEVICE_SYNC_TAG, "Device sync failed.");
                if (!blockSendSyncStop())
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.DEVICE_SYNC_FAILED.ordinal());
                    device.sendSyncStop(false);
                }

                if (web.remoteAvailable && !settings.loadBoolean("initial_sync_run", false))
                {
                    executeOnlyWebSyncTasks();
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Extra remote-only tasks run after the full path with device availability false. Their
        // results are only logged and do not change the returned result.
        if( syncType == SYNC_TASKS_ALL && web.remoteAvailable )
        {
            try
            {
                int alarmListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getPayableFeatureList().syncTask(), false, web.remoteAvailable ).get();

                int externalServicesPercentSuccessful =
                        (Integer) launchSyncTask( new ExternalServicesSyncTask(EntityManager.getCurrentUser() ), false, web.remoteAvailable ).get();

                int calendarWeightListSyncPercentSuccessful = (Integer) launchSyncTask(
                        EntityManager.getCurrentUser().getCalendarWeightList().syncTask(), false, web.remoteAvailable ).get();

                int balanceProgramListSyncPercentSuccessful = (Integer) launchSyncTask(
                        EntityManager.getCurrentUser().getBalanceProgramList().syncTask(), false, web.remoteAvailable ).get();

                int feedSyncQueuePercentSuccessful = (Integer) launchSyncTask(
                        EntityManager.getCurrentUser().getFeedSyncQueue().syncTask(), false, web.remoteAvailable ).get();

                int notificationsListPercentSuccessful = (Integer) launchSyncTask(
                        EntityManager.getCurrentUser().getNotificationsList().syncTask(), false, web.remoteAvailable ).get();

                int dailyActivityGoalPercentSuccessful = 100;
                // The daily activity goal is resynced only when the payable feature list contains
                // that named feature; otherwise it counts as 100.
                if( EntityManager.getCurrentUser().getPayableFeatureList().hasPayableFeature( "Polar Balance" ) )
                {
                    dailyActivityGoalPercentSuccessful = 0;
                    int percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivityGoal.syncTask(), false, web.remoteAvailable ).get();
                    if( percentage == 0) dailyActivityGoalPercentSuccessful = 100;
                    else dailyActivityGoalPercentSuccessful = 0;
                }


                FlowLog.d( DEVICE_SYNC_TAG, "PayableFeatureListSync finished: " + alarmListSyncPercentSuccessful + "% of sync tasks were successful" );
                FlowLog.d( DEVICE_SYNC_TAG, "External service statuses sync finished: " + externalServicesPercentSuccessful + "% of sync tasks were successful" );
                FlowLog.d( DEVICE_SYNC_TAG, "CalendarWeightListSync finished: " + calendarWeightListSyncPercentSuccessful + "% of sync tasks were successful" );
                FlowLog.d( DEVICE_SYNC_TAG, "BalanceProgramListSync finished: " + balanceProgramListSyncPercentSuccessful + "% of sync tasks were successful" );
                FlowLog.d( DEVICE_SYNC_TAG, "FeedSyncQueue sync finished: " + feedSyncQueuePercentSuccessful + "% of sync tasks were successful" );
                FlowLog.d( DEVICE_SYNC_TAG, "NotificationsList sync finished, result successful ? " + (notificationsListPercentSuccessful == 0) );
                
                if( EntityManager.getCurrentUser().getPayableFeatureList().hasPayableFeature( "Polar Balance" ) )
                    FlowLog.d( DEVICE_SYNC_TAG, "DailyActivityGoalResync finished: " + dailyActivityGoalPercentSuccessful + "% of sync tasks were successful" );

            } catch (InterruptedException e)
            {
                e.printStackTrace();
            } catch (ExecutionException e)
            {
                e.printStackTrace();
            }
        }

        UserData.getUserData().setDisableCancelSyncOnDisconnect( false );
        isDeviceAndWebSyncRunning = false;
        // Dispatched after every run that reaches this point, whatever the result.
        EventBus.getInstance().dispatchEvent( BaseEvents.SYNC_COMPLETED_SUCCESSFULLY.ordinal() );

        if( web.remoteAvailable )
        {
            // More than five unavailable responses from the remote raise SERVICE_UNAVAIL, and the
            // counters are then reset.
            if (web.getUnavailableResponsesCount() > 5)
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.SERVICE_UNAVAIL.ordinal());
                web.resetCounters();
            }
        }

        Intent intent = null;
        FlowLog.d( TAG, "Send broadcast ACTION_FULL_SYNC_FINISHED" );
        intent = new Intent(ACTION_FULL_SYNC_FINISHED);
        intent.putExtra(ACTION_FULL_SYNC_FINISHED, result);
        mLocalBroadcastManager.sendBroadcast(intent);
        return result;
    }

    /**
     * Syncs the user's data with the remote only, without the device. After logging in, each
     * entity's SyncTask runs one after another with device availability false, and 18 of the
     * results are averaged into the return value. The profile, picture, address and user are then
     * reloaded and the initial sync flag is stored. The in-progress notification is shown
     * throughout and removed on both return paths.
     */
    private int executeOnlyWebSyncTasks()
    {
        int result = SYNC_SUCCESSFUL;
        isOnlyWebSyncRunning = true;
        mNotificationManager.showRemoteSyncInProgressNotification();
        try
        {
            FlowLog.d(REMOTE_SYNC_TAG, "Remote sync started");

            // If login fails, no task runs and 100 is returned. The flag and notification are
            // handled here because the method returns early.
            if (!web.login(false))
            {
                result = 100;
                FlowLog.d(REMOTE_SYNC_TAG, "Login failed, no web synctasks run");
                isOnlyWebSyncRunning = false;
                if (web.getUnavailableResponsesCount() > 5)
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.SERVICE_UNAVAIL.ordinal());
                    web.resetCounters();
                }
                mNotificationManager.removeRemoteSyncInProgressNotification();
                return result;
            }

            Integer percentage;
            int userSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().syncTask(), false, web.remoteAvailable ).get();
            int payableFeatureListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getPayableFeatureList().syncTask(), false, web.remoteAvailable ).get();

            int externalServicesPercentSuccessful = (Integer) launchSyncTask( new ExternalServicesSyncTask(EntityManager.getCurrentUser() ), false, web.remoteAvailable ).get();

            int sensorListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getSensorList().syncTask(), false, web.remoteAvailable ).get();

            int physdataSnapshotListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getPhysdataSnapshotList().syncTask(), false, web.remoteAvailable ).get();

            int calendarWeightListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getCalendarWeightList().syncTask(), false, web.remoteAvailable ).get();

            int balanceProgramListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getBalanceProgramList().syncTask(), false, web.remoteAvailable ).get();

            // Starts at 100 so that an activity sync blocked by the timestamp limit is not
            // reported as a failure.
            percentage = 100;

            if( Utils.isActivitySyncAllowed( activitySyncTimestamps ) )
            {
                percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivitySamplesList.syncTask(), false, web.remoteAvailable ).get();
                Utils.addActivitySyncTimestamp( activitySyncTimestamps );
            }
            else
            {
                percentage = 100;
                FlowLog.w( REMOTE_SYNC_TAG, "Activity sync blocked! first timestamp in list = " + Utils.formatMillisToISO8601( activitySyncTimestamps[ 0 ].longValue() ) );
            }

            int activitySamplesSyncPercentSuccessful = percentage.intValue();
            int sportsListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getSportList().syncTask(), false, web.remoteAvailable ).get();
            int defaultSportProfilesListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getDefaultSportProfileList().syncTask(), false, web.remoteAvailable ).get();
            int sportProfileListSyncPercentSuccessful = (Integer) launchSyncTask(
                    EntityManager.getCurrentUser().getSportProfileList().syncTask(), false, web.remoteAvailable ).get();
            int trainingSessionListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionList.syncTask(), false, web.remoteAvailable ).get();
            int awardListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().getAwardList().syncTask(), false, web.remoteAvailable ).get();
            int trainingSessionTargetListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionTargetList.syncTask(), false, web.remoteAvailable ).get();
            int favouriteTrainingSessionTargetListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().favouriteTrainingSessionTargetList.syncTask(), false, web.remoteAvailable ).get();
            int fitnessTestListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().fitnessTestList.syncTask(), false, web.remoteAvailable ).get();
            int orthostaticTestListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().orthostaticTestList.syncTask(), false, web.remoteAvailable ).get();
            int jumpTestListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().jumpTestList.syncTask(), false, web.remoteAvailable ).get();

            int plannedRouteListSyncPercentSuccessful =
                    (Integer) launchSyncTask( EntityManager.getCurrentUser().plannedRouteList.syncTask(), false, web.remoteAvailable ).get();

            int feedSyncQueuePercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getFeedSyncQueue().syncTask(), false, web.remoteAvailable ).get();
            int notificationsListPercentSuccessful = (Integer) launchSyncTask(
                    EntityManager.getCurrentUser().getNotificationsList().syncTask(), false, web.remoteAvailable ).get();

            int dailyActivityGoalPercentSuccessful = 100;
            if( EntityManager.getCurrentUser().getPayableFeatureList().hasPayableFeature( "Polar Balance" ) )
            {
                dailyActivityGoalPercentSuccessful = 0;
                percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivityGoal.syncTask(), false, web.remoteAvailable ).get();
                if( percentage == 0 ) dailyActivityGoalPercentSuccessful = 100;
                else dailyActivityGoalPercentSuccessful = 0;
            }


            // Eighteen results are summed. Activity samples, default sport profiles, external
            // services and notifications are logged but not included. For example, seventeen at
            // 100 and one at 82 give 1782 / 18 = 99.
            int sumOfPercentages = userSyncPercentSuccessful + payableFeatureListSyncPercentSuccessful + sensorListSyncPercentSuccessful + trainingSessionListSyncPercentSuccessful
                    + trainingSessionTargetListSyncPercentSuccessful + favouriteTrainingSessionTargetListSyncPercentSuccessful + sportsListSyncPercentSuccessful + sportProfileListSyncPercentSuccessful
                    + fitnessTestListSyncPercentSuccessful + orthostaticTestListSyncPercentSuccessful + jumpTestListSyncPercentSuccessful + plannedRouteListSyncPercentSuccessful + awardListSyncPercentSuccessful + physdataSnapshotListSyncPercentSuccessful
                    + calendarWeightListSyncPercentSuccessful + balanceProgramListSyncPercentSuccessful +
                    feedSyncQueuePercentSuccessful + dailyActivityGoalPercentSuccessful;

            int totalPercent = sumOfPercentages / 18;
            result = totalPercent;

            FlowLog.d( REMOTE_SYNC_TAG, "User sync finished: " + userSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "Feature list sync finished: " + payableFeatureListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "External service statuses sync finished: " + externalServicesPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "SensorList sync finished: " + sensorListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "DailyActivitySampleSync finished: " + activitySamplesSyncPercentSuccessful + "% of daily activity sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "TrainingSessionListSync finished: " + trainingSessionListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "AwardListSync finished: " + awardListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "TrainingSessionTargetListSync finished: " + trainingSessionTargetListSyncPercentSuccessful  + "% of sync tasks were successful");
            FlowLog.d( REMOTE_SYNC_TAG, "FavouriteTrainingSessionTargetListSync finished: " + favouriteTrainingSessionTargetListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "Sports sync finished: " + sportsListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "DefaultSportProfileListSync: " + defaultSportProfilesListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "SportProfilesSync: " + sportProfileListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "FitnessTestListSync finished: " + fitnessTestListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "OrthostaticTestListSync finished: " + orthostaticTestListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "JumpTestListSync finished: " + jumpTestListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "PlannedRoutesList finished: " + plannedRouteListSyncPercentSuccessful + "% of sync tasks were successful");
            FlowLog.d( REMOTE_SYNC_TAG, "PhysdataSnapshotListSync finished: " + physdataSnapshotListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "CalendarWeightListSync finished: " + calendarWeightListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "BalanceProgramListSync finished: " + balanceProgramListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "FeedSyncQueue sync finished: " + feedSyncQueuePercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "NotificationsList sync finished, result successful ? "  + (notificationsListPercentSuccessful == 0) );

            if( EntityManager.getCurrentUser().getPayableFeatureList().hasPayableFeature( "Polar Balance" ))
                FlowLog.d( REMOTE_SYNC_TAG, "DailyActivityGoalResync finished: " + dailyActivityGoalPercentSuccessful + "% of sync tasks were successful" );

            // These loads run after the tasks, and their results are not checked.
            web.getFeelings(null);
            web.loadUserProfile();
            web.loadProfilePicture();
            web.loadUserAddress();
            web.getUser();

            // Stored only when no exception stopped the steps above, so a failed or cancelled run
            // leaves a later device sync free to run the web sync again.
            settings.storeBoolean("initial_sync_run", true);

            FlowLog.d(REMOTE_SYNC_TAG, result + "% of web SyncTasks finished successfully.");
        } catch (InterruptedException e)
        {
            FlowLog.e(REMOTE_SYNC_TAG, "Remote sync interrupted.");
        } catch (Exception ex)
        {
            FlowLog.e( REMOTE_SYNC_TAG, "Exception in remote sync: " + Utils.exceptionToString( ex ) );
            ex.printStackTrace();
        }

        // Reached after success, interruption and exception alike.
        isOnlyWebSyncRunning = false;

        EventBus.getInstance().dispatchEvent( BaseEvents.SYNC_COMPLETED_SUCCESSFULLY.ordinal() );

        if (web.getUnavailableResponsesCount() > 5)
        {
            EventBus.getInstance().dispatchEvent( BaseEvents.SERVICE_UNAVAIL.ordinal());
            web.resetCounters();
        }

        mNotificationManager.removeRemoteSyncInProgressNotification();

        return result;
    }

    /**
     * Builds an explicit intent to this service carrying the Action ordinal. onStartCommand
     * compares ordinals and getAction decodes them, so reordering Action changes which request an
     * intent makes.
     */
    protected static Intent getlaunchIntent(int action)
    {
        Intent intent = new Intent(BaseApplication.context, SyncService.class);
        intent.putExtra(INTENT_ACTION_NAME, action);
        return intent;
    }

    /**
     * Every launch method goes through startService, so each request becomes an onStartCommand
     * call on the service's main thread.
     */
    public static void launchBackgroundScan()
    {
        BaseApplication.context.startService( getlaunchIntent( Action.SCAN_BACKGROUND.ordinal() ) );
    }

    public static void launchWebSync()
    {

        BaseApplication.context.startService(getlaunchIntent(Action.START_WEB_SYNC.ordinal()));
    }

    public static void launchFullSync()
    {

        BaseApplication.context.startService(getlaunchIntent(Action.START_SYNC.ordinal()));

    }

    public static void launchAutoSync(boolean executeRemoteSync)
    {
        BaseApplication.context.startService(getlaunchIntent(Action.START_AUTOSYNC.ordinal()).putExtra(EXTRA_EXECUTE_REMOTE_SYNC, executeRemoteSync));
    }

    public static void launchTrainingSessionlSync()
    {
        BaseApplication.context.startService(getlaunchIntent(Action.START_TRAINING_SESSION_SYNC.ordinal()));
    }

    public static void launchBalanceSync()
    {
        BaseApplication.context.startService(getlaunchIntent(Action.START_BALANCE_SYNC.ordinal()));
    }

    /**
     * Example: after setNeedUserSync, the first call starts START_USER_SYNC, and a second call
     * does nothing until the flag is set again.
     */
    public static void launchUserSyncCheck()
    {
        if (needUserSync)
        {
            BaseApplication.context.startService(getlaunchIntent(Action.START_USER_SYNC.ordinal()));
        }
        needUserSync = false;
    }

    /**
     * Sends the same START_SYNC request as launchFullSync, with the INTENT_DISABLE_TOAST extra
     * added.
     */
    public static void launchFullSyncWithoutToast()
    {
        Intent intent = getlaunchIntent(Action.START_SYNC.ordinal());
        intent.putExtra(INTENT_DISABLE_TOAST, true);
        BaseApplication.context.startService(intent);
    }

    public static void launchWebSyncWithoutToast()
    {
        Intent intent = getlaunchIntent(Action.START_WEB_SYNC.ordinal());
        intent.putExtra(INTENT_DISABLE_TOAST, true);
        BaseApplication.context.startService(intent);
    }

    /**
     * Auto sync with remote fallback is requested only for device type 7 with a connected device
     * and a network connection. Every other case falls back to a web-only sync, including a null
     * training computer or managers not yet created.
     */
    public static void startSyncWithoutBluetooth()
    {
        TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
        if (tc != null && tc.getDeviceType() == 7 && device != null && device.connected() && web != null && web.checkNetworkConnection()){
            launchAutoSync(true);
        }
        else{
            launchWebSync();
        }
    }

    /**
     * Always sends CANCEL_SYNC. cancelDeviceSync, by contrast, checks first.
     */
    public static void cancelSync()
    {
        FlowLog.d( TAG, "cancelSync()" );
        BaseApplication.context.startService( getlaunchIntent( Action.CANCEL_SYNC.ordinal() ) );
    }

    /**
     * Cancels sync only when a device sync is running.
     */
    public static void cancelDeviceSync()
    {
        FlowLog.d( TAG, "cancelDeviceSync()" );

        // Uses the checking method, which clears the flag when the device has stopped syncing.
        if ( isDeviceAndWebSyncRunning())
        {
            BaseApplication.context.startService(getlaunchIntent(Action.CANCEL_SYNC.ordinal()));
        }
    }

    public static void launchReconnect()
    {

        BaseApplication.context.startService(getlaunchIntent(Action.RECONNECT.ordinal()));
    }

    public static void disconnect()
    {

        BaseApplication.context.startService(getlaunchIntent(Action.DISCONNECT.ordinal()));
    }

    /**
     * Opens the firmware update test screen. FLAG_ACTIVITY_NEW_TASK is required because the
     * activity is started from the application context.
     */
    public static void startFwUpdateTestUI()
    {
        FlowLog.d( FW_UPDATE_TAG, "startFwUpdate: entry" );
        Intent intent = new Intent(BaseApplication.context, FwUpdateActivityTestUI.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.context.startActivity(intent);
    }

    /**
     * Injects the shared managers and availability flags into the task, wraps it in SyncTaskFuture
     * for timing logs, runs it on the 50-thread pool and records it for cancellation. Callers
     * block on get() of the returned future, which throws ExecutionException if the task threw and
     * CancellationException if it was cancelled.
     */
    public static Future<Integer> launchSyncTask(SyncTask task, boolean localSync, boolean remoteSync)
    {
        task.setRemoteManager( web );
        task.setDeviceManager( device );
        task.setThirdPartyManager( thirdpartyManager );
        task.setDeviceAvailability( localSync );
        task.setRemoteAvailable( remoteSync );
        SyncTaskFuture resultFuture = new SyncTaskFuture( task );

        mSyncTaskExecutor.execute( resultFuture );

        // The future is recorded under the list lock, because several threads call this method.
        synchronized (mSynctaskList)
        {
            mSynctaskList.add( resultFuture );
        }
        return resultFuture;

    }

    /**
     * The ordinals are the values carried in intents.
     */
    protected enum Action
    {
        START_SYNC, START_WEB_SYNC, RECONNECT, SCAN, SCAN_BACKGROUND, DISCONNECT, START_TRAINING_SESSION_SYNC, START_USER_SYNC, CANCEL_SYNC, STOP_SCAN, START_BALANCE_SYNC, START_AUTOSYNC;

        /**
         * Any out-of-range index, including a negative one, makes the array access throw; the
         * exception is swallowed and null is returned.
         */
        static Action getAction(int action)
        {
            Action ret = null;
            try
            {
                ret = values()[action];
            } catch (Exception ex)
            {
                // out of range returns null
            }
            return ret;
        }
    }

    /**
     * Callable run on the one-thread primary executor. It dispatches the action to one of the sync
     * flows and returns 0, or 1 for an unknown ordinal; the flows' own results are not passed on.
     */
    private class PrimarySyncTask implements Callable<Integer>
    {

        private final Action action;
        private final Intent mIntent;

        /**
         * Stores the decoded action, which is null for an out-of-range ordinal, and keeps the
         * intent for extras such as EXTRA_EXECUTE_REMOTE_SYNC.
         */
        PrimarySyncTask(int action, Intent i)
        {
            this.action = Action.getAction( action );
            mIntent = i;
        }

        @Override
        public Integer call()
        {
            FlowLog.d( "SST", "Running primary task " + this.toString());

            if (action == null)
            {
                FlowLog.w( TAG, "PrimarySyncTask action is null.");
                return 1;
            }
            else
            {
                FlowLog.v( TAG, "start action: " + action );

                switch (action)
                {
                    case START_SYNC:
                        FlowLog.d(TAG, "Starting sync");
                        try
                        {
                            // With a connected device the combined flow runs; otherwise only the
                            // remote part runs.
                            if (device.connected())
                            {
                                executeDeviceAndWebSyncTasks();
                            }
                            else
                            {
                                executeOnlyWebSyncTasks();
                            }

                        } catch (Exception e)
                        {
                            // After any exception from the flows, the device session is stopped
                            // with false unless blocked, and DEVICE_DISCONNECT is dispatched.
                            FlowLog.e(TAG, "Error in sync: " + e.getLocalizedMessage());
                            e.printStackTrace();

                            if (!blockSendSyncStop())
                            {
                                try
                                {
                                    device.sendSyncStop(false);
                                } catch (Exception e1)
                                {
                                    e1.printStackTrace();
                                }
                            }
                            EventBus.getInstance().dispatchEvent(BaseEvents.DEVICE_DISCONNECT.ordinal());
                        }
                        break;

                    case START_TRAINING_SESSION_SYNC:
                        runTrainingSessionSyncTasks();
                        break;

                    case START_USER_SYNC:
                        // Training computers that support auto sync are asked first. The user web
                        // sync runs only when requestAutoSync returns false.
                        if (EntityManager.getCurrentTrainingComputer().supportsAutoSync())
                        {
                            if( !device.requestAutoSync() ) executeUserWebSync();
                        }
                        else
                        {
                            executeUserWebSync();
                        }
                        break;
                    case START_AUTOSYNC:
                        // The web-only sync runs only when auto sync is refused and the intent
                        // does not set EXTRA_EXECUTE_REMOTE_SYNC to false. For example,
                        // launchAutoSync(false) with a refused request does nothing further.
                        if( !device.requestAutoSync() && ( mIntent == null || mIntent.getBooleanExtra(EXTRA_EXECUTE_REMOTE_SYNC, true)))
                        {
                            executeOnlyWebSyncTasks();
                        }
                        break;
                    case START_WEB_SYNC:
                        FlowLog.d(TAG, "Starting web sync");
                        try
                        {
                            executeOnlyWebSyncTasks();
                        } catch (Exception e)
                        {
                            FlowLog.e(TAG, "Error in sync " + e.getLocalizedMessage());
                        }
                        break;

                    case START_BALANCE_SYNC:
                        runBalanceSyncTasks();
                        break;
                    case DISCONNECT:
                        break;
                    case RECONNECT:
                        break;
                    case SCAN:
                        device.scanToDevice( EntityManager.getCurrentTrainingComputer() );
                        break;
                    case STOP_SCAN:
                        device.stopScan();
                        break;
                    default:
                        FlowLog.w(TAG, "Unknown command: " + action);
                        break;
                }

                FlowLog.d( "SST", "Returning primary task " + this.toString() );

                return 0;
            }
        }

        @Override
        public String toString()
        {
            // Includes the action and the default Object string, so log lines can tell apart tasks
            // for the same action.
            return "ActionThread-" + action + "=" + super.toString();
        }
    }

    /**
     * Binder for clients in the same process.
     */
    public class LocalBinder extends Binder
    {
        public SyncService getService()
        {
            // Return this instance of SyncService so clients can call public methods
            return SyncService.this;
        }
    }

    /**
     * FutureTask that times every task but logs start and duration only for tasks whose class name
     * contains one of the listed substrings. It is also the type stored in mSynctaskList.
     */
    private static class SyncTaskFuture extends FutureTask<Integer>
    {
        private String name;
        private long mTaskTime = 0;

        public SyncTaskFuture( Callable<Integer> callable )
        {
            super( callable );

            // The simple class name of the callable, used only for the log filter and messages.
            name = callable.getClass().getSimpleName();
        }

        @Override
        public void run()
        {
            // Timing wraps super.run(), which runs the task and stores its result or exception for
            // get().
            startTimeTracker();
            super.run();
            stopTimeTracker( false );
        }

        @Override
        public boolean cancel( boolean mayInterruptIfRunning )
        {
            // Logs the time as cancelled before delegating; super.cancel still decides whether the
            // cancel takes effect.
            stopTimeTracker( true );
            return super.cancel( mayInterruptIfRunning );
        }

        protected void startTimeTracker()
        {
            mTaskTime = System.currentTimeMillis();
            if( name.contains( "List" ) || name.contains( "DeviceInfo" ) || name.contains( "SyncInfo" ) || name.contains( "RecoveryTimes") || name.contains("UserSync"))
                FlowLog.d( TIMES_TAG, name + " started." );
        }

        protected void stopTimeTracker( boolean cancelled )
        {
            // mTaskTime changes here from the start time to the elapsed time.
            // formatHoursMinutesSeconds returns the three parts used below.
            mTaskTime = System.currentTimeMillis() - mTaskTime;
            String[] myTime = Utils.formatHoursMinutesSeconds( mTaskTime, true );
            if( name.contains( "List" ) || name.contains( "DeviceInfo" ) || name.contains( "SyncInfo" ) || name.contains( "RecoveryTimes") || name.contains("UserSync"))
                FlowLog.d( TIMES_TAG, name + " " + ( cancelled ? "cancelled" : "finished" ) + " in " + myTime[ 0 ] + ":" + myTime[ 1 ] + ":" + myTime[ 2 ] + "." );
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    @Override
    public void onDestroy()
    {

        // Only the receiver is tied to the instance. The static executors, lists, flags and
        // managers stay for the next instance.
        mLocalBroadcastManager.unregisterReceiver( mBroadcastReceiver );
        super.onDestroy();
    }

    public static void startScanCommand()
    {
        BaseApplication.context.startService( getlaunchIntent( Action.SCAN.ordinal() ) );
    }

    public static void stopScanCommand()
    {
        BaseApplication.context.startService( getlaunchIntent( Action.STOP_SCAN.ordinal() ) );
    }

    /**
     * True when either flag is set. Unlike isDeviceAndWebSyncRunning(), it does not check the
     * device.
     */
    public static boolean isSyncRunning()
    {
        return isDeviceAndWebSyncRunning || isOnlyWebSyncRunning;
    }

    public static boolean isDeviceAndWebSyncRunning()
    {
        // Clears a flag left set once the device no longer reports syncing. This needs device to
        // be non-null.
        if( isDeviceAndWebSyncRunning && !device.isSyncing() ) isDeviceAndWebSyncRunning = false;
        return isDeviceAndWebSyncRunning;
    }

    public static boolean isSportProfileListSyncOngoing()
    {
        return sSportProfileListSyncOngoing;
    }

    /**
     * Runs only the user SyncTask with device availability false and returns its value, or 0 if
     * the task was interrupted or threw. The web running flag is set around the call.
     */
    private int executeUserWebSync()
    {
        int result = 0;
        isOnlyWebSyncRunning = true;
        try
        {
            int percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().syncTask(), false, web.remoteAvailable ).get();
            result = percentage;
            FlowLog.d( "UserSync", "User sync finished: " + result + "% of sync tasks were successful" );
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        } catch (ExecutionException e)
        {
            e.printStackTrace();
        }
        isOnlyWebSyncRunning = false;
        return result;
    }

    public static void setNeedUserSync()
    {
        needUserSync = true;
    }

    public static boolean getNeedUserSync()
    {
        return needUserSync;
    }

    /**
     * Averages five remote-only list syncs. For example, 100, 100, 100, 100 and 50 give 450 / 5 =
     * 90. The result is only logged.
     */
    public static void runTrainingSessionSyncTasks()
    {
        isOnlyWebSyncRunning = true;
        try
        {
            int sumOfPercent = 0;
            sumOfPercent += (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionList.syncTask(), false, web.remoteAvailable ).get();

            sumOfPercent += (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionTargetList.syncTask(), false, web.remoteAvailable ).get();

            sumOfPercent += (Integer) launchSyncTask( EntityManager.getCurrentUser().jumpTestList.syncTask(), false, web.remoteAvailable ).get();

            sumOfPercent += (Integer) launchSyncTask( EntityManager.getCurrentUser().orthostaticTestList.syncTask(), false, web.remoteAvailable ).get();

            sumOfPercent += (Integer) launchSyncTask( EntityManager.getCurrentUser().fitnessTestList.syncTask(), false, web.remoteAvailable ).get();

            sumOfPercent /= 5;
            FlowLog.d( "UserSync", "Training session sync finished: " + sumOfPercent + "% of sync tasks were successful" );

        } catch (InterruptedException e)
        {
            e.printStackTrace();
        } catch (ExecutionException e)
        {
            e.printStackTrace();
        }
        isOnlyWebSyncRunning = false;
    }

    /**
     * Syncs training session targets for the range, and when the range starts before the cutoff,
     * also training sessions and jump, orthostatic and fitness tests, then averages the results.
     * Returns true only for an average of exactly 100. It uses the live network check instead of
     * web.remoteAvailable and does not touch the running flags.
     */
    public static boolean runWeekTrainingSummarySyncTasks(DateTime from, DateTime to)
    {
        boolean result = false;
        int percentage = 0;
        // Counts the target task and the training session task. It is decremented if no session
        // task is built and incremented for each test task that is built.
        int taskCount = 2;
        try
        {
            boolean remoteConnectionStatus = web.checkNetworkConnection();
            FlowLog.i( "UserSync", "Week training summary remote sync tasks started" );
            FlowLog.i( "UserSync", "Sync training session targets [" + from + " - " + to + "]" );
            percentage += (Integer) launchSyncTask( EntityManager.getCurrentUser().trainingSessionTargetList.timeFrameSyncTask( from, to ), false, remoteConnectionStatus ).get();
            // The cutoff is midnight UTC two days after the current UTC day. For example, at 10:00
            // UTC on day D it is 00:00 UTC of day D+2, and a range ending later is clamped to it.
            DateTime to24h = DateTime.now( DateTimeZone.UTC ).plusDays( 2 ).withHourOfDay( 0 ).withMinuteOfHour( 0 ).withSecondOfMinute( 0 ).withMillisOfSecond( 0 );
            if ( from.isBefore( to24h ) )
            {
                if ( to.isAfter( to24h ) ) to = to24h;
                SyncTask task = EntityManager.getCurrentUser().trainingSessionList.timeFrameSyncTask( from, to );
                if ( task != null )
                {
                    FlowLog.i( "UserSync", "Sync training sessions [" + from + " - " + to + "]" );
                    percentage += (Integer) launchSyncTask( task, false, remoteConnectionStatus ).get();
                }
                else
                {
                    taskCount--;
                }
                task = EntityManager.getCurrentUser().jumpTestList.timeFrameSyncTask( from, to );
                if ( task != null )
                {
                    FlowLog.i( "UserSync", "Sync jump tests [" + from + " - " + to + "]" );
                    percentage += (Integer) launchSyncTask( task, false, remoteConnectionStatus ).get();
                    taskCount++;
                }
                task = EntityManager.getCurrentUser().orthostaticTestList.timeFrameSyncTask( from, to );
                if ( task != null )
                {
                    FlowLog.i( "UserSync", "Sync orthostatic tests [" + from + " - " + to + "]" );
                    percentage += (Integer) launchSyncTask( task, false, remoteConnectionStatus ).get();
                    taskCount++;
                }
                task = EntityManager.getCurrentUser().fitnessTestList.timeFrameSyncTask( from, to );
                if ( task != null )
                {
                    FlowLog.i( "UserSync", "Sync fitness tests [" + from + " - " + to + "]" );
                    percentage += (Integer) launchSyncTask( task, false, remoteConnectionStatus ).get();
                    taskCount++;
                }
            }
            else
            {
                // When the range starts at or after the cutoff, only the target task ran, so the
                // sum is divided by 1.
                taskCount = 1;
            }

            // Example: targets at 100, sessions at 100 and one jump test task at 70 give 270 / 3 =
            // 90, so the method returns false.
            percentage /= taskCount;

            FlowLog.d( "UserSync", "one week Training session sync tasks finished: " +
                    percentage + "% of sync tasks were successful" );

        } catch (InterruptedException | ExecutionException | NullPointerException e)
        {
            e.printStackTrace();
        }
        if( percentage == 100 )
        {
            result = true;
        }
        return result;
    }

    /**
     * Remote-only sync of four entities. The average decides between dispatching
     * BALANCE_SYNC_COMPLETED and BALANCE_SYNC_FAILED, and the in-progress notification is shown
     * while it runs.
     */
    public static void runBalanceSyncTasks()
    {
        isOnlyWebSyncRunning = true;
        mNotificationManager.showRemoteSyncInProgressNotification();
        int result = 0;
        try
        {
            int physdataSnapshotListSyncPercentSuccessful = (Integer) launchSyncTask(
                    EntityManager.getCurrentUser().getPhysdataSnapshotList().syncTask(), false, web.remoteAvailable ).get();

            int calendarWeightListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getCalendarWeightList().syncTask(), false, web.remoteAvailable ).get();

            int dailyActivityGoalPercentSuccessful = 0;
            // The goal task reports 0 on success and is mapped to 100 for the average.
            int percentage = (Integer) launchSyncTask( EntityManager.getCurrentUser().dailyActivityGoal.syncTask(), false, web.remoteAvailable ).get();
            if( percentage == 0 ) dailyActivityGoalPercentSuccessful = 100;
            else dailyActivityGoalPercentSuccessful = 0;

            int balanceProgramListSyncPercentSuccessful = (Integer) launchSyncTask( EntityManager.getCurrentUser().getBalanceProgramList().syncTask(), false, web.remoteAvailable ).get();

            FlowLog.d( REMOTE_SYNC_TAG, "PhysdataSnapshotListSync finished: " + physdataSnapshotListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "CalendarWeightListSync finished: " + calendarWeightListSyncPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "DailyActivityGoalSync finished: " + dailyActivityGoalPercentSuccessful + "% of sync tasks were successful" );
            FlowLog.d( REMOTE_SYNC_TAG, "BalanceProgramList finished: " + balanceProgramListSyncPercentSuccessful + "% of sync tasks were successful" );

            // Example: 100, 100, 100 and 96 give 396 / 4 = 99, which dispatches
            // BALANCE_SYNC_FAILED. An interruption leaves result at 0 and also fails.
            result = (physdataSnapshotListSyncPercentSuccessful + calendarWeightListSyncPercentSuccessful + dailyActivityGoalPercentSuccessful + balanceProgramListSyncPercentSuccessful) / 4;

        } catch (InterruptedException e)
        {
            e.printStackTrace();
        } catch (ExecutionException e)
        {
            e.printStackTrace();
        }

        mNotificationManager.removeRemoteSyncInProgressNotification();
        isOnlyWebSyncRunning = false;

        if( result == 100 )
        {
            EventBus.getInstance().dispatchEvent(BaseEvents.BALANCE_SYNC_COMPLETED.ordinal());
        }
        else
        {
            EventBus.getInstance().dispatchEvent(BaseEvents.BALANCE_SYNC_FAILED.ordinal());
        }
    }

    /**
     * Chooses how much to sync from the SyncInfo proto, the training computer's device type and
     * whether the app is in the foreground. A missing proto or a set full-sync flag always gives
     * SYNC_TASKS_ALL.
     */
    private int handleSyncInfo()
    {

        int result = SYNC_TASKS_NOTHING;

        TrainingComputer tc = EntityManager.getCurrentTrainingComputer();

        SyncInfo.PbSyncInfo syncInfoProto = tc.getSyncInfoProto().getProto();

        boolean dataSetChanged = syncInfoProto == null || syncInfoProto.getFullSyncRequired();
        boolean firstSync = (tc.getDeviceType() == 0);
        boolean foreground = BaseApplication.isApplicationAtForeground();
        // Only device type 5 can report no new data, meaning a null proto or zero changed paths.
        boolean noNewDataReported = ( tc.getDeviceType() == 5 ) && ( syncInfoProto == null || syncInfoProto.getChangedPathCount() == 0 );

        // without a full sync request these devices sync nothing in background and only activity data in foreground
        if (dataSetChanged || (!firstSync && !noNewDataReported) || foreground)
        {
            // Examples: device type 0 with no full-sync flag gives NOTHING in the background and
            // ACTIVITY in the foreground. Type 5 with changed paths, or any nonzero type other
            // than 5, gives ALL.
            if( !dataSetChanged && ( firstSync || noNewDataReported ) ) result = SYNC_TASKS_ACTIVITY;
            else result = SYNC_TASKS_ALL;
        }
        return result;
    }

    /**
     * Returns the mode recorded for the connected device's MAC address. It returns OFF when no
     * device is connected or no mode was recorded for that device.
     */
    public PolarNotificationService.SmartNotificationMode getSmartNotificationMode()
    {
        PolarNotificationService.SmartNotificationMode smartNotificationMode = PolarNotificationService.SmartNotificationMode.OFF;
        if (device != null && device.connected())
        {
            PolarNotificationService.SmartNotificationMode mode = smartNotificationModeMap.get(device.getCurrentDeviceMacAddress());
            if (mode != null)
            {
                return mode;
            }
        }
        return smartNotificationMode;
    }

    /**
     * Synchronized on the service instance, so concurrent callers send one notification at a time.
     * It logs the notification fields and attributes, then returns the device's result; any
     * exception is logged and reported as false.
     */
    public synchronized boolean sendNotification( PftpNotification.PbPftpPnsHDNotification notification )
    {
        boolean success = false;

        FlowLog.d( PolarNotificationService.TAG, "----------------------------" );
        FlowLog.d( PolarNotificationService.TAG, "Sending Notification:" );
        FlowLog.d( PolarNotificationService.TAG, "- " + notification.getNotificationId() );
        FlowLog.d( PolarNotificationService.TAG, "- " + notification.getCategoryId() );
        FlowLog.d( PolarNotificationService.TAG, "- " + notification.getAction() );
        FlowLog.d( PolarNotificationService.TAG, "- " + notification.getIssueTime() );
        if( notification.hasNewSameCategoryNotifications() ) FlowLog.d( PolarNotificationService.TAG, "- " + notification.getNewSameCategoryNotifications() );
        if( notification.hasUnreadSameCategoryNotifications() ) FlowLog.d( PolarNotificationService.TAG, "- " + notification.getUnreadSameCategoryNotifications() );
        for( PftpNotification.PbPftpPnsHDAttribute attribute : notification.getAttributesList() )
        {
            FlowLog.d( PolarNotificationService.TAG, " " + attribute.getType() );
            if( attribute.hasData() ) FlowLog.d( PolarNotificationService.TAG, " - " + attribute.getData() );
            if( attribute.hasAttributeFullSize() ) FlowLog.d( PolarNotificationService.TAG, " - size: " + attribute.getAttributeFullSize() );
        }

        try
        {
            success = device.sendNotification( notification );
            if( success ) FlowLog.d( PolarNotificationService.TAG, "-> Successful." );
            else FlowLog.d( PolarNotificationService.TAG, "-> Failed." );
            FlowLog.d( PolarNotificationService.TAG, "----------------------------" );
        } catch (Exception e)
        {
            FlowLog.e( PolarNotificationService.TAG, "-> Failed.", e );
            FlowLog.d( PolarNotificationService.TAG, "----------------------------" );
        }

        return success;
    }

    /**
     * True only when the current training computer is the one recorded for a firmware update, that
     * update is still needed and the app is in the foreground; callers then skip stopping the
     * device sync session. If the device matches but either condition fails, both conditions are
     * logged.
     */
    private boolean blockSendSyncStop()
    {
        boolean blockSyncStop = false;

        if (EntityManager.getCurrentTrainingComputer() != null &&
                EntityManager.getCurrentTrainingComputer().getDeviceId().equals(UserData.getUserData().getFirmwareUpdateDeviceID()))
        {
            if (UserData.getUserData().getFirmwareUpdateNeeded() && BaseApplication.isApplicationAtForeground())
            {
                blockSyncStop = true;
            }
            else
            {
                FlowLog.i(TAG, "getFirmwareUpdateNeeded " + UserData.getUserData().getFirmwareUpdateNeeded());
                FlowLog.i(TAG, "isApplicationAtForeground " + BaseApplication.isApplicationAtForeground());
            }
        }

        FlowLog.d(TAG, "blockSyncStop: " + blockSyncStop);
        return blockSyncStop;
    }
}
