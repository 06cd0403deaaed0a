/*
 * Android service that keeps scanning for the current training computer and is the in-process
 * entry point for sending notifications to it. onCreate initialises SyncHelper, takes the
 * DeviceSyncService singleton, starts a scan and registers a local receiver that launches
 * MobileGpsService. The static startScan and stopScan helpers send START_SCAN or STOP_SCAN intents
 * that arrive in onStartCommand. Bound clients reach the instance through ConnectionBinder and
 * call sendNotification, which logs the notification and forwards it to DeviceSyncService.
 * syncManager is set only in onCreate, and Android runs onCreate before onStartCommand or onBind,
 * so the instance methods can rely on it.
 */
package fi.velvotro.polarflow.service.sync;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.legacy.content.WakefulBroadcastReceiver;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.service.mobilegps.MobileGpsService;
import fi.velvotro.polarflow.service.smartnotification.PolarNotificationService;
import fi.velvotro.polarflow.util.AppLog;

import protocol.PftpNotification.PbPftpPnsHDAttribute;
import protocol.PftpNotification.PbPftpPnsHDNotification;

public class ConnectionService extends Service
{

    /**
     * Class that can be used to get instance of this service.
     */
    public class ConnectionBinder extends Binder
    {
        /**
         * @return instance of ConnectionService
         */
        public ConnectionService getService()
        {
            return ConnectionService.this;
        }
    }

    /**
     * One binder per service instance. getService returns the enclosing object directly, so only
     * clients in the same process can cast the IBinder to ConnectionBinder and use it.
     */
    private final IBinder binder = new ConnectionBinder();

    /**
     * Assigned once in onCreate from the DeviceSyncService singleton. Every scan and notification
     * call delegates to it.
     */
    private DeviceSyncService syncManager;

    /**
     * Turns the local GPS start broadcast into a start of MobileGpsService, copying all of the
     * broadcast's extras into the service intent.
     */
    private final BroadcastReceiver gpsStartReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            AppLog.info(ConnectionService.class.getSimpleName(), "Start mobile GPS service");

            final Intent gpsServiceIntent = new Intent(ConnectionService.this, MobileGpsService.class);
            gpsServiceIntent.putExtras(intent);

            // Starts the GPS service through WakefulBroadcastReceiver, which holds a wake lock
            // while the service starts.
            WakefulBroadcastReceiver.startWakefulService(ConnectionService.this, gpsServiceIntent);
        }
    };


    @Override
    public void onCreate()
    {
        super.onCreate();
        AppLog.info(ConnectionService.class.getSimpleName(), "Service created");

        SyncHelper.getInstance(this).initialize();

        syncManager = DeviceSyncService.getInstance(this);
        // Scanning starts as soon as the service is created. When startScan() creates the service,
        // onCreate scans here and onStartCommand then calls startScan a second time.
        syncManager.startScan(EntityManager.getCurrentTrainingComputer());

        // For GPS start
        LocalBroadcastManager.getInstance(this).registerReceiver(gpsStartReceiver,
                                                                 new IntentFilter(
                                                                         "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_START_GPS_MEASUREMENT"));
    }

    @Override
    public void onDestroy()
    {
        // Removes the receiver registered in onCreate so it does not outlive the service.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(gpsStartReceiver);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId)
    {
        // The system delivers a null intent when it restarts a sticky service that has no pending
        // start request. There is then no action to handle, and the service stays sticky.
        if (intent == null) {
            return START_STICKY;
        }
        AppLog.info(ConnectionService.class.getSimpleName(), "onStartCommand: " + intent.getAction());

        // The constant is compared first, so a null action is handled. Any action other than
        // START_SCAN or STOP_SCAN is ignored.
        if ("fi.velvotro.polarflow.service.sync.START_SCAN".equals(intent.getAction())) {
            syncManager.startScan(EntityManager.getCurrentTrainingComputer());
        }
        else if ("fi.velvotro.polarflow.service.sync.STOP_SCAN".equals(intent.getAction())) {
            syncManager.stopScan();
        }

        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent)
    {
        return binder;
    }

    /**
     * @return DeviceSyncService
     */
    public DeviceSyncService getSyncManager()
    {
        return syncManager;
    }

    /**
     * @return PolarNotificationService.SmartNotificationMode
     */
    public PolarNotificationService.SmartNotificationMode getNotificationMode()
    {
        return syncManager.getSmartNotificationMode();
    }

    /**
     * Sends new notification to DeviceSyncService.
     * @param notification Polar Notification
     * @return true if succeed else false
     */
    public synchronized boolean sendNotification(final PbPftpPnsHDNotification notification)
    {
        AppLog.info(PolarNotificationService.class.getSimpleName(), "----------------------------");
        AppLog.info(PolarNotificationService.class.getSimpleName(), "Sending Notification:");
        AppLog.info(PolarNotificationService.class.getSimpleName(), "- " + notification.getNotificationId());
        AppLog.info(PolarNotificationService.class.getSimpleName(), "- " + notification.getCategoryId());
        AppLog.info(PolarNotificationService.class.getSimpleName(), "- " + notification.getAction());
        AppLog.info(PolarNotificationService.class.getSimpleName(), "- " + notification.getIssueTime());

        // The optional protobuf fields are logged only when they are set.
        if (notification.hasNewSameCategoryNotifications()) {
            AppLog.info(PolarNotificationService.class.getSimpleName(),
                     "- " + notification.getNewSameCategoryNotifications());
        }

        if (notification.hasUnreadSameCategoryNotifications()) {
            AppLog.info(PolarNotificationService.class.getSimpleName(),
                     "- " + notification.getUnreadSameCategoryNotifications());
        }

        for (final PbPftpPnsHDAttribute attribute : notification.getAttributesList()) {
            AppLog.info(PolarNotificationService.class.getSimpleName(), " " + attribute.getType());

            if (attribute.hasData()) {
                AppLog.info(PolarNotificationService.class.getSimpleName(), " - " + attribute.getData());
            }

            if (attribute.hasAttributeFullSize()) {
                AppLog.info(PolarNotificationService.class.getSimpleName(), " - size: " + attribute.getAttributeFullSize());
            }
        }

        // Any exception from DeviceSyncService becomes a false return. The finally block writes
        // the closing separator on success, on failure and on exception.
        try {

            final boolean result = syncManager.sendNotification(notification);

            if (result) {
                AppLog.info(PolarNotificationService.class.getSimpleName(), "-> Successful.");
            }
            else {
                AppLog.info(PolarNotificationService.class.getSimpleName(), "-> Failed.");
            }

            return result;
        }
        catch (final Exception e) {
            AppLog.exception(PolarNotificationService.class.getSimpleName(), "-> Failed.", e);
            return false;
        }
        finally {
            AppLog.info(PolarNotificationService.class.getSimpleName(), "----------------------------");
        }
    }

    /**
     * Create new Intent and start scanning from the service.
     */
    public static void startScan()
    {
        // Goes through startService, so the action reaches onStartCommand. If the service is not
        // running, it is created first.
        BaseApplication.context.startService(createServiceIntent("fi.velvotro.polarflow.service.sync.START_SCAN"));
    }

    /**
     * Create new Intent and stop scanning from the service.
     */
    public static void stopScan()
    {
        BaseApplication.context.startService(createServiceIntent("fi.velvotro.polarflow.service.sync.STOP_SCAN"));
    }

    /**
     * Create Intent for ConnectionService with the given action.
     * @param action Intent action
     * @return new Intent
     */
    private static Intent createServiceIntent(final String action)
    {
        // Explicit intent aimed at this service class and built from the application context, so
        // callers need no Context of their own.
        final Intent intent = new Intent(BaseApplication.context, ConnectionService.class);
        intent.setAction(action);

        return intent;
    }
}
