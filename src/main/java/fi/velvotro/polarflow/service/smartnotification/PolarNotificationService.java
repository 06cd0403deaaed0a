/*
 * Forwards phone notifications and incoming calls to the connected watch as protobuf notification
 * messages, and remembers what was sent so that later updates and removals can follow. Posted and
 * removed notification callbacks are queued as NotificationEventTask on one worker HandlerThread,
 * so parsing, sending and changes to the id-keyed map happen one after another there. The map and
 * incomingCallNumber are guarded by the service monitor, and the single incoming-call record by a
 * separate lock object. Incoming calls take their own path: CallStateListener records the ringing
 * number and schedules IncomingCallTask, and DelayedNotificationTask sends the call's removal once
 * ringing stops. Device responses arrive as local broadcasts and are matched back to a stored
 * notification, either to cancel the phone notification or to fire one of its action
 * PendingIntents.
 */
package fi.velvotro.polarflow.service.smartnotification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.protobuf.InvalidProtocolBufferException;

import javax.inject.Inject;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.settings.DeviceSettings;
import fi.velvotro.polarflow.models.device.settings.MediaControlMode;
import fi.velvotro.polarflow.models.smartnotification_models.SmartNotificationModels.SmartNotificationMode;
import fi.velvotro.polarflow.service.mediacontrol.MediaSessionStateProcessor;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepositoryCoroutineJavaAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import protocol.PftpNotification;
import protocol.PftpNotification.PbPftpPnsDHAttribute;
import protocol.PftpNotification.PbPftpPnsDHAttributeType;
import protocol.PftpNotification.PbPftpPnsDHNotificationResponse;
import protocol.PftpNotification.PbPftpPnsHDCategoryID;
import protocol.PftpNotification.PbPftpPnsHDNotification;

/**
 * Status-bar callbacks, getActiveNotifications and cancelNotification come through
 * InjectableNotificationListener; onCreate calls super.onCreate() before it reads any of the
 * injected fields below.
 */
public class PolarNotificationService extends InjectableNotificationListener {
    public static final String TAG = "PolarNotificationService";

    /**
     * Fixed id stamped on every call notification by IncomingCallTask, so that a device response
     * carrying this id is matched to incomingCallNotification in handleDhNotificationResponse.
     */
    private static final int INCOMING_CALL_NOTIFICATION_ID = -615321821;


    @Inject
    UserRepository userRepository;

    /**
     * Used both for the current smart notification mode and for the actual send; every outgoing
     * message goes through sendNotification, which checks the mode again.
     */
    @Inject
    DeviceManager smartNotificationGateway;

    @Inject
    DeviceRepository deviceRepository;

    @Inject
    DevicesJavaAdapter devicesAdapter;

    @Inject
    CurrentDeviceProvider currentDeviceProvider;

    @Inject
    SmartNotificationAppRepositoryCoroutineJavaAdapter smartNotificationAppRepository;

    private LocalBroadcastManager localBroadcastManager = null;
    private Notification foregroundNotification = null;

    private TelephonyManager telephonyManager = null;
    private CallStateListener callStateListener = null;

    /**
     * The call notification last sent to the device, or null when no call is tracked; read and
     * written only under lock, and never stored in notificationsById.
     */
    private PolarNotificationData incomingCallNotification = null;

    /**
     * Guards incomingCallNotification only; the map and incomingCallNumber use the service's own
     * monitor through the synchronized accessors.
     */
    private final Object lock = new Object();

    /**
     * Null before onCreate sets it and after onDestroy clears it; callers check for null and
     * silently drop their task in that case.
     */
    private Handler workerHandler = null;
    private HandlerThread workerThread = null;

    /**
     * Set by CallStateListener while ringing and cleared in any other call state;
     * createIncomingCallNotification returns null while this is null.
     */
    private String incomingCallNumber = null;

    /**
     * Keyed by PolarNotificationParser.getNotificationHash; holds the data last sent for each
     * status-bar notification and decides whether a post is sent as CREATED or UPDATED.
     */
    private SparseArray<PolarNotificationData> notificationsById = new SparseArray<>();

    /**
     * Lowercased package of the latest media session; the empty default means none, so the media
     * filter in processPostedNotification cannot match.
     */
    private String currentMediaPackage = "";

    private Disposable mediaSessionSubscription = null;

    private WakeLock wakeLock = null;

    private Disposable deviceFlowSubscription = null;

    /**
     * Foreground start and stop are posted here because updateForegroundState runs on the worker
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered on the LocalBroadcastManager in onCreate and unregistered in onDestroy; actions
     * other than the five below fall through the switch and are ignored.
     */
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && (intent.getAction() != null)) {
                String action = intent.getAction();
                switch (action) {
                    case "com.velvotro.pftp.DEVICE_DISCONNECTED":
                        Logger.debug(TAG, "ACTION_DEVICE_DISCONNECTED received -> clear notification data");
                        // With the map empty, every notification after a reconnection is sent
                        // again as CREATED rather than UPDATED.
                        clearAll();
                        break;
                    case "fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET":
                        Logger.debug(TAG, "ACTION_TRAINING_COMPUTER_SET received");
                        refreshForegroundState();
                        break;
                    case "com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_RESPONSE":
                        Logger.debug(TAG, "INTENT_PFTP_DH_NOTIFICATION_RESPONSE received");
                        // Both response actions carry the same protobuf response under different
                        // extra keys; a missing extra is ignored and a parse failure is only
                        // logged.
                        if (intent.hasExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA")) {
                            try {
                                PbPftpPnsDHNotificationResponse notificationResponse =
                                        PbPftpPnsDHNotificationResponse.parseFrom(
                                                intent.getByteArrayExtra("com.velvotro.pftp.KEY_PFTP_DH_NOTIFICATION_DATA"));
                                handleDhNotificationResponse(notificationResponse);
                            } catch (InvalidProtocolBufferException e) {
                                Logger.error(TAG, "PbPftpPnsDHNotificationResponse parcing failed", e);
                            }
                        }
                        break;
                    case "fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_RESPONSE":
                        Logger.debug(TAG, "INTENT_ALLERO_DH_NOTIFICATION_RESPONSE received");
                        if (intent.hasExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA")) {
                            try {
                                PbPftpPnsDHNotificationResponse notificationResponse =
                                        PbPftpPnsDHNotificationResponse.parseFrom(
                                                intent.getByteArrayExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA"));
                                handleDhNotificationResponse(notificationResponse);
                            } catch (InvalidProtocolBufferException e) {
                                Logger.error(TAG, "PbPftpPnsDHNotificationResponse parcing failed", e);
                            }
                        }
                        break;
                    case "fi.velvotro.polarflow.service.smartnotification.EXTRA_MANDATORY_APPLICATION_UPDATE":
                        Logger.debug(TAG, "EXTRA_MANDATORY_APPLICATION_UPDATE received");
                        // Foreground mode stays off until refreshForegroundState runs again, for
                        // example after a device change or a training computer broadcast.
                        stopForeground(true);
                        break;
                }
            }
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.verbose(TAG, "onCreate()");

        // On Android 12 and later, a missing BLUETOOTH_CONNECT grant makes the service ask to be
        // stopped; refreshForegroundState repeats the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!fi.velvotro.polarflow.core.utils.PermissionUtils.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                stopSelf();
            }
        }
        PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fi.velvotro.polarflow:PolarNotificationService");
        // Runs before workerHandler exists, so only the map and the call record are reset here.
        clearAll();
        setIncomingCallNumber(null);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velvotro.pftp.INTENT_PFTP_DH_NOTIFICATION_RESPONSE");
        intentFilter.addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_RESPONSE");
        intentFilter.addAction("fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET");
        intentFilter.addAction("com.velvotro.pftp.DEVICE_DISCONNECTED");
        intentFilter.addAction("fi.velvotro.polarflow.service.smartnotification.EXTRA_MANDATORY_APPLICATION_UPDATE");


        // Each new media session package is delivered on the main looper, updates
        // currentMediaPackage and withdraws a tracked notification from that package; errors and
        // completion go to no-op handlers.
        this.mediaSessionSubscription = MediaSessionStateProcessor.INSTANCE.getSerializedProcessor()
            .observeOn(AndroidSchedulers.from(getMainLooper()))
            .subscribe(
                    new Consumer<String>() {
                        public void accept(String s) {
                            onMediaSessionChanged(s);
                        }
                    },
                    new Consumer<Throwable>() {
                        public void accept(Throwable throwable) {
                            onRxError(throwable);
                        }
                    },
                    new Action() {
                        public void run() {
                            onRxComplete();
                        }
                    });

        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.localBroadcastManager.registerReceiver(this.actionReceiver, intentFilter);

        // Started early so the call state is known; if permission is missing, getCallState and
        // processPostedNotification retry this lazily.
        startPhoneStateListening();

        // One worker thread serializes notification processing, incoming-call tasks and
        // foreground-state evaluation, which does blocking settings reads.
        this.workerThread = new HandlerThread("PolarNotificationServiceThread");
        this.workerThread.start();
        Looper looper = this.workerThread.getLooper();
        if (looper != null) {
            this.workerHandler = new Handler(looper);
        }

        // The same string serves as channel id and name; buildForegroundNotification uses it as
        // the channel id, so both must keep reading the same resource.
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            String channelName = getString(R.string.notification_service_channel_name);
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Every emission of the current device re-evaluates whether the service should run in the
        // foreground.
        this.deviceFlowSubscription = devicesAdapter.getCurrentDeviceFlowable()
                .subscribe(this::onDeviceChanged);


       refreshForegroundState();
    }

    @Override
    public void onDestroy() {

        Logger.verbose(TAG, "onDestroy()");

        // Unregistering first stops broadcasts from arriving while the rest of the state is torn
        // down.
        this.localBroadcastManager.unregisterReceiver(this.actionReceiver);

        if (this.mediaSessionSubscription != null) {
            this.mediaSessionSubscription.dispose();
            this.mediaSessionSubscription = null;
        }

        clearAll();

        stopPhoneStateListening();
        if (this.workerHandler != null) {
            // Queued tasks are dropped here so that quitSafely does not run pending sends after
            // the service is gone.
            this.workerHandler.removeCallbacksAndMessages(null);
            this.workerHandler = null;
        }

        // quitSafely lets a task already running finish before the looper stops.
        this.workerThread.quitSafely();
        this.workerThread = null;

        if (this.deviceFlowSubscription != null && !this.deviceFlowSubscription.isDisposed()) {
            this.deviceFlowSubscription.dispose();
            this.deviceFlowSubscription = null;
        }

        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // The 30-second timeout is an upper bound; handleStatusBarNotification only queues work,
        // so the lock is released right after the hand-off.
        if (wakeLock != null) {
            wakeLock.acquire(30000);
        }
        if (statusBarNotification != null) {
            Logger.info(TAG, "onNotificationPosted");
            handleStatusBarNotification(statusBarNotification, false);
        } else {
            Logger.warn(TAG, "onNotificationPosted: null status bar notification");
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        if (wakeLock != null) {
            wakeLock.acquire(30000);
        }
        if (statusBarNotification != null) {
            Logger.info(TAG, "onNotificationRemoved");
            handleStatusBarNotification(statusBarNotification, true);
        } else {
            Logger.warn(TAG, "onNotificationRemoved: null status bar notification");
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Builds a CREATED call notification from the ringing number. Its label comes from the app
     * that handles calls, falling back to this app, and its title from the contact name or the raw
     * number. It carries the fixed key and id. Returns null when no number is known.
     */
    private PolarNotificationData createIncomingCallNotification() {
        String phoneNumber = getIncomingCallNumber();
        if (phoneNumber == null) {
            return null;
        }

        UserDevice currentDevice = currentDeviceProvider.get();
        // ACTION_ANSWER is tried before ACTION_DIAL; when neither resolves, this app's own package
        // is used so that a label can still be derived.
        String callAppPackage = getCallAppPackage();
        if (callAppPackage == null) {
            callAppPackage = getPackageName();
        }
        String callAppLabel = getAppLabel(callAppPackage);

        PolarNotificationData incomingCallNotification = PolarNotificationParser.createSimpleNotification(
                PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL,
                callAppLabel,
                lookupContactName(phoneNumber),
                "fi.velvotro.polarflow.service.smartnotification.INCOMING_CALL_NOTIFICATION_KEY",
                INCOMING_CALL_NOTIFICATION_ID,
                false,
                callAppPackage,
                System.currentTimeMillis(),
                PftpNotification.Action.CREATED,
                currentDevice.getFeatures().getMaxLengthOfSmartNotificationAttribute());
        return incomingCallNotification;
    }

    /**
     * Returns the package manager's label, or the package name itself when the package is not
     * found; for example, an uninstalled "com.example.app" yields "com.example.app".
     */
    private String getAppLabel(String packageName) {
        Context context = getApplicationContext();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        String appLabel = applicationInfo != null ? pm.getApplicationLabel(applicationInfo).toString() : null;
        if (appLabel == null) {
            appLabel = packageName;
        }
        return appLabel;
    }

    private void onDeviceChanged(final UserDevice userDevice) {
        refreshForegroundState();
    }

    private void showForegroundNotification() {
        // The notification id is 100, and the same cached Notification instance is passed on every
        // start.
        ForegroundServiceKt.startForegroundCompat(this, 100, buildForegroundNotification());
    }

    private void stopForegroundNotification() {
        stopForeground(true);
    }

    /**
     * Runs on the worker thread because of the blocking settings read. Foreground mode is needed
     * only when a user is logged in and the current device's settings have smart watch
     * notifications enabled. Null settings or null notification settings count as disabled. The
     * actual start or stop is posted to the main thread.
     */
    private void updateForegroundState() {

        boolean isForegroundNotificationNeeded = false;

        if (userRepository.isUserLoggedIn()) {
            UserDevice device = currentDeviceProvider.get();

            DeviceSettings settings = deviceRepository.getDeviceSettingsBlocking(device.getUuid());

            if (settings != null &&
                    settings.getSmartWatchNotificationSettings() != null &&
                    settings.getSmartWatchNotificationSettings().getEnabled()) {
                isForegroundNotificationNeeded = true;
            }
        }

        if (isForegroundNotificationNeeded) {
            Logger.debug(TAG, "Start running in the foreground");
            this.mainHandler.post(this::showForegroundNotification);
        } else {
            Logger.debug(TAG, "Stop running in the foreground");
            this.mainHandler.post(this::stopForegroundNotification);
        }
    }

    /**
     * Built once and cached, so later calls return the same instance even if the strings change
     * while the service runs.
     */
    private Notification buildForegroundNotification() {
        if (foregroundNotification == null) {
            String channelId = getString(R.string.notification_service_channel_name);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setSmallIcon(R.drawable.ic_cpo_notification);
            builder.setContentTitle(getString(R.string.service_notification_text));
            builder.setColor(ContextCompat.getColor(this, R.color.cpo_blue_main_1));
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
            builder.setShowWhen(false);
            Intent notificationIntent = new Intent(this, DeviceSettingsViewPagerActivity.class);
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this request, and
            // FLAG_IMMUTABLE keeps the intent from being modified by the sender.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this,0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingNotificationIntent);
            foregroundNotification = builder.build();

        }
        return foregroundNotification;
    }

    /**
     * A status-bar key matches when it equals the tag of the tracked call notification; a null key
     * or no tracked call gives false.
     */
    private boolean isCurrentIncomingCallKey(String key) {
        synchronized(this.lock) {
            return ((this.incomingCallNotification != null) && (key != null) && (key.equals(this.incomingCallNotification.getTag())));
        }
    }

    /**
     * Looks the number up through ContactsContract.PhoneLookup when READ_CONTACTS is granted and
     * returns the first row's display name. Otherwise it returns the number itself, so a null,
     * empty or unknown number comes back unchanged. The cursor is closed on both the normal and
     * the exception path. Only IllegalArgumentException is caught; other failures propagate after
     * the close.
     */
    private String lookupContactName(String phoneNumber) {
        Logger.debug(TAG, "Get contact name for " + phoneNumber);
        String contactName = null;
        if (phoneNumber != null && (phoneNumber.length() > 0) && PermissionUtils.hasPermission(this, "android.permission.READ_CONTACTS")) {
            String[] projection = new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            try {
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                try {
                    if ((cursor != null) && (cursor.moveToFirst())) {
                        // getColumnIndex returns -1 when the column is absent, and the name stays
                        // null in that case.
                        int column = cursor.getColumnIndex("display_name");
                        if (column > -1) {
                            contactName = cursor.getString(column);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable e) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw e;
                }
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "Error while getting contact name", e);
            }
        }
        return (contactName != null ? contactName : phoneNumber);
    }

    /**
     * Returns the package whose default activity handles ACTION_ANSWER, else the one that handles
     * ACTION_DIAL, else null.
     */
    private String getCallAppPackage() {
        String incomingCallPackage = null;
        PackageManager pm = getPackageManager();
        String appPackage = resolvePackageName(Intent.ACTION_ANSWER, pm);
        if (appPackage != null) {
            incomingCallPackage = appPackage;
        } else {
            String dialPackage = resolvePackageName(Intent.ACTION_DIAL, pm);
            if (dialPackage != null) {
                incomingCallPackage = dialPackage;
            }
        }
        return incomingCallPackage;
    }

    private String resolvePackageName(String action, PackageManager pm) {
        String packageName = null;
        // MATCH_DEFAULT_ONLY restricts resolution to activities that accept CATEGORY_DEFAULT; an
        // action with no match leaves info null.
        ActivityInfo info = new Intent(action).resolveActivityInfo(pm, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            packageName = info.packageName;
        }
        return packageName;
    }

    /**
     * A notification counts as coming from the call app only while the phone is ringing and only
     * when its package equals the resolved call package; the package manager is not queried when
     * the phone is not ringing.
     */
    private boolean isDefaultDialerNotification(StatusBarNotification statusBarNotification) {
        boolean defaultDialerNotification = false;
        if (isPhoneRinging()) {
            String callAppPackage = getCallAppPackage();
            defaultDialerNotification = ((callAppPackage != null) &&
                    (callAppPackage.equals(statusBarNotification.getPackageName())));
        }
        return defaultDialerNotification;
    }

    /**
     * Called on the listener callback thread. A logged-out user clears all tracked state and
     * queued tasks, and mode OFF drops the event. Otherwise the event is queued for the worker
     * thread, and it is dropped if the handler is gone.
     */
    private void handleStatusBarNotification(StatusBarNotification statusBarNotification, boolean isRemoved) {
        if (this.userRepository.isUserLoggedIn()) {
            SmartNotificationMode snMode = this.smartNotificationGateway.getSmartNotificationMode();
            Logger.debug(TAG, "Smart notification mode: " + snMode);
            if (snMode != SmartNotificationMode.OFF) {
                if (this.workerHandler != null) {
                    this.workerHandler.post(new NotificationEventTask(statusBarNotification, isRemoved));
                }
            }
        } else {
            this.clearAll();
        }
    }

    /**
     * Runs on the worker thread. It rechecks the user and the mode, because either may have
     * changed since the task was queued. It then applies the media-session filter and the
     * relevance and blocklist checks. A new id is sent as CREATED, or routed to the call path, and
     * a known id is sent as UPDATED. A notification that became irrelevant is withdrawn.
     */
    private void processPostedNotification(StatusBarNotification statusBarNotification) {
        if (statusBarNotification == null) {
            return;
        }
        int id = PolarNotificationParser.getNotificationHash(statusBarNotification);
        final User user = EntityManager.getCurrentUser();
        final String appLabel = getAppLabel(statusBarNotification.getPackageName());

        PolarNotificationParser.logNotification(statusBarNotification, appLabel);

        final SmartNotificationMode snMode = smartNotificationGateway.getSmartNotificationMode();

        if ((user != null) && (snMode != SmartNotificationMode.OFF)) {
            final UserDevice currentDevice = currentDeviceProvider.get();
            DeviceSettings deviceSettings = this.deviceRepository.getDeviceSettingsBlocking(currentDevice.getUuid());
            if (deviceSettings != null &&
                    deviceSettings.getMediaControlSettings() != null &&
                    deviceSettings.getMediaControlSettings().getMode() != MediaControlMode.ALWAYS_OFF) {
                // The lowercased session package is matched as a substring of the package name as
                // posted; the filter applies only while media control is not ALWAYS_OFF.
                if (!currentMediaPackage.isEmpty() && statusBarNotification.getPackageName().contains(currentMediaPackage)) {
                    Logger.verbose(TAG, "Notification blocked from current media session: " + currentMediaPackage );
                    return;
                }
            }

            int maxActions = currentDevice.getFeatures().getMaxNumberOfSmartNotificationsActions();
            int maxLength = currentDevice.getFeatures().getMaxLengthOfSmartNotificationAttribute();

            // Retries listener setup in case READ_PHONE_STATE was granted after onCreate.
            if (telephonyManager == null) {
                startPhoneStateListening();
            }

            PolarNotificationData notification = getNotificationById(id);

            boolean isSnOn = snMode == SmartNotificationMode.ON;
            boolean isRelevantNotification = PolarNotificationParser.isRelevant(this, statusBarNotification);

            // The blocklist is queried with both the package and its label.
            boolean isBlockedApplication = smartNotificationAppRepository.checkOrCreateBlockedApp(statusBarNotification.getPackageName(), appLabel);

            Logger.debug(TAG, "Is relevant notification: " + isRelevantNotification);
            Logger.debug(TAG, "Is application blocked: " + isBlockedApplication);

            if (isRelevantNotification && !isBlockedApplication) {
                // serviceName is read from a string resource and passed to the parser together
                // with the other limits.
                String serviceName = this.getResources().getString(2131954698);
                PolarNotificationData newNotification;
                if (notification == null) {
                    newNotification = PolarNotificationParser.createNotification(statusBarNotification,
                            appLabel,
                            id,
                            PftpNotification.Action.CREATED,
                                    serviceName,
                            this.getPackageName().equals(statusBarNotification.getPackageName()),
                            isSnOn,
                            maxLength,
                            maxActions);

                    // Only new ids take the call path, and call notifications are never stored in
                    // the map. One is forwarded only if a call record already exists, the phone is
                    // still ringing, the category is INCOMINGCALL and the data is complete;
                    // otherwise it is discarded. Both branches return.
                    boolean isDefaultDialerNotification = isDefaultDialerNotification(statusBarNotification);
                    if (isDefaultDialerNotification || PolarNotificationParser.isIncomingCall(statusBarNotification)) {
                        Logger.info(TAG, "Incoming call notification RECEIVED from "
                                + (isDefaultDialerNotification ? "default package: " : "package: ")
                                + statusBarNotification.getPackageName());
                        if (isDefaultDialerNotification) {
                            // Notifications from the call app are forced into the call category
                            // even if the parser chose another one.
                            newNotification.setCategoryId(PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL);
                        }
                        synchronized(this.lock) {
                            if (this.incomingCallNotification != null &&
                                    isPhoneRinging() &&
                                    (newNotification.getCategoryId() == PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL) &&
                                    newNotification.isComplete()) {
                                Logger.info(TAG, "Process incoming call notification");
                                postIncomingCall(newNotification);
                            } else {
                                Logger.info(TAG, "Discard incoming call notification");
                            }
                        }
                        return;
                    }
                    // An incomplete notification is not stored, so a later post with the same id
                    // is again treated as new.
                    if (!newNotification.isComplete()) {
                        Logger.warn(TAG, "Invalid notification data: " + newNotification.getTag());
                        return;
                    }
                    Logger.info(TAG, "Notification ADDED");
                } else {
                    newNotification = PolarNotificationParser.createNotification(statusBarNotification,
                            appLabel,
                            id,
                            PftpNotification.Action.UPDATED,
                                    serviceName,
                            this.getPackageName().equals(statusBarNotification.getPackageName()),
                            isSnOn,
                            maxLength,
                            maxActions);
                    // Identical content sends nothing and leaves the stored entry in place.
                    if (!notification.isDifferentFrom(newNotification)) {
                        Logger.debug(TAG, "Do not update notification: " + notification.getTag());
                        return;
                    }
                    Logger.info(TAG, "Notification UPDATED");
                    // The old entry is deactivated so that device responses matched to it no
                    // longer trigger actions.
                    notification.deactivate();
                    putNotification(id, notification);
                }
                boolean isAlertable = true;
                // Posted notifications are always built as alertable, which lets a CLEAR_ACTION
                // from the device cancel them.
                PftpNotification.PbPftpPnsHDNotification hdNotification = newNotification.buildNotification(isAlertable);
                // The map is updated only after a successful send, so a failed CREATED send leaves
                // the id unknown and the next post retries as CREATED.
                if (sendNotification(hdNotification)) {
                    putNotification(id, newNotification);
                }
            } else {
                // The notification is no longer relevant, or its app is now blocked. If it had
                // been sent, it is withdrawn from the device. If it is the tracked call
                // notification, the call is rebuilt from the ringing number instead.
                if (notification != null) {
                    Logger.info(TAG, "Remove not valid notification from " + statusBarNotification.getPackageName());
                    removeNotification(id);
                    PftpNotification.PbPftpPnsHDNotification removedNotification = notification.buildRemovedNotification(statusBarNotification.getPostTime());
                    sendNotification(removedNotification);
                } else if (isCurrentIncomingCallKey(statusBarNotification.getKey())) {
                    postIncomingCall(null);
                }
            }
        }
    }

    /**
     * Runs on the worker thread. Removing the tracked call's status-bar notification sends
     * nothing, because call removal follows the call state. Other notifications send a removal
     * only if they were tracked, and the map entry is dropped in every case.
     */
    private void processRemovedNotification(StatusBarNotification statusBarNotification) {
        int id = PolarNotificationParser.getNotificationHash(statusBarNotification);
        if (!isCurrentIncomingCallKey(statusBarNotification.getKey())) {
            PolarNotificationData notification = getNotificationById(id);
            if ((notification != null) &&
                    (sendNotification(notification.buildRemovedNotification(statusBarNotification.getPostTime())))) {
                Logger.info(TAG, "Notification REMOVED");
            }
        }
        removeNotification(id);
    }

    private boolean isPhoneRinging() {
        return getCallState() == TelephonyManager.CALL_STATE_RINGING;
    }

    /**
     * Returns CALL_STATE_IDLE when no TelephonyManager is available or the query throws, so
     * isPhoneRinging is false and the call paths discard calls in that case.
     */
    private int getCallState() {
        try {
            if (this.telephonyManager == null) {
                startPhoneStateListening();
            }

            if (this.telephonyManager != null) {
                return this.telephonyManager.getCallState();
            }
        } catch (Exception e) {
            Logger.warn(TAG, "Failed to get phone state", e);
        }
        return TelephonyManager.CALL_STATE_IDLE;
    }

    private synchronized PolarNotificationData getNotificationById(int notificationId) {
        return getNotifications().get(notificationId);
    }

    private synchronized String getIncomingCallNumber() {
        return this.incomingCallNumber;
    }

    /**
     * Recreates the map if it was nulled, so callers never see null.
     */
    private synchronized SparseArray<PolarNotificationData> getNotifications() {
        if (this.notificationsById == null) {
            this.notificationsById = new SparseArray<>();
        }
        return this.notificationsById;
    }

    /**
     * The id is matched first against the call record and then against the map. Only an active
     * notification whose tag still equals the key of a currently shown status-bar notification is
     * acted on. Attributes are scanned in order: a CLEAR_ACTION cancels an alertable notification,
     * otherwise the first attribute with a PendingIntent fires it. For example, attributes [A
     * without intent, B with intent] fire B's intent.
     */
    private void handleDhNotificationResponse(PbPftpPnsDHNotificationResponse pbPftpPnsDHNotificationResponse) {
        final int id = pbPftpPnsDHNotificationResponse.getNotificationId();
        PolarNotificationData notification = null;
        synchronized(this.lock) {
            if ((this.incomingCallNotification != null) &&
                    (id == this.incomingCallNotification.getNotificationId())) {
                notification = this.incomingCallNotification;
            }
        }
        if (notification == null) {
            notification = getNotificationById(id);
        }

        if (notification != null) {
            PolarNotificationData triggeredNotification = notification;
            if (triggeredNotification.isActive()) {
                StatusBarNotification[] statusBarNotifications = getActiveNotifications();
                if (statusBarNotifications != null) {
                    boolean found = false;
                    for (StatusBarNotification sbn : statusBarNotifications) {
                        if (sbn.getKey().equals(triggeredNotification.getTag())) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        for (PbPftpPnsDHAttribute action : pbPftpPnsDHNotificationResponse.getAttributesList()) {
                            Logger.debug(TAG, "Type of triggered action: " + action.getType());
                            if (action.getType() == PbPftpPnsDHAttributeType.CLEAR_ACTION) {
                                if (triggeredNotification.isAlertable()) {
                                    cancelNotification(triggeredNotification.getTag());
                                } else {
                                    Logger.warn(TAG, "Clear action for non clearable notification");
                                }
                                break;
                            }
                            PendingIntent pendingIntent = triggeredNotification.getIntent(action.getType());
                            if (pendingIntent != null) {
                                sendPendingIntent(pendingIntent);
                                break;
                            } else {
                                Logger.warn(TAG, "Action intent for type " + action.getType().name() + " without data!");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the mode is not OFF and the gateway reports success; an exception
     * counts as not sent. Callers use the result to decide whether to store state.
     */
    private boolean sendNotification(PbPftpPnsHDNotification hdNotification) {
        boolean sent = false;
        try {
            if (this.smartNotificationGateway.getSmartNotificationMode() != SmartNotificationMode.OFF) {
                sent = this.smartNotificationGateway.sendNotification(hdNotification);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "Failed to send notification", e);
            return sent;
        }
        return sent;
    }

    /**
     * A canceled PendingIntent is only logged.
     */
    private void sendPendingIntent(PendingIntent pendingIntent) {
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.error(TAG, "Intent sending failed", e);
            }
        }
    }

    private synchronized void putNotification(int id, PolarNotificationData notification) {
        getNotifications().put(id, notification);
    }

    private synchronized void removeNotification(int id) {
        getNotifications().remove(id);
    }

    /**
     * Drops queued worker tasks, including pending sends, as well as the tracked map and the call
     * record; no removal messages are sent to the device.
     */
    private synchronized void clearAll() {
        if (this.workerHandler != null) {
            this.workerHandler.removeCallbacksAndMessages(null);
        }
        getNotifications().clear();
        synchronized(this.lock) {
            this.incomingCallNotification = null;
        }
    }

    private synchronized void setIncomingCallNumber(String callNumber) {
        this.incomingCallNumber = callNumber;
    }

    /**
     * Called with the lowercased new session package. The first tracked entry matching it is
     * removed from the map and its removal message is queued for the worker thread; the loop stops
     * after that match.
     */
    private void removeNotificationsForMediaPackage(String mediaPackage) {
        // The iteration runs on the main thread, where media session changes are delivered, and
        // holds the same lock as the map accessors.
        synchronized (this) {
            SparseArray notifications = getNotifications();
            for (int i = 0; i < notifications.size(); i++) {
                // Substring match so that packages derived from the media session package are covered too
                if (((PolarNotificationData)notifications.valueAt(i)).getPackageName().contains(mediaPackage)) {
                    Logger.debug(TAG, "Removing notification matching the current media session package: " + mediaPackage);
                    this.runOnWorkerThread(new NotificationRemovalTask((PolarNotificationData)notifications.valueAt(i)));
                    notifications.removeAt(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs the task inline when already on the worker thread, so a call from
     * processPostedNotification executes IncomingCallTask while the caller still holds lock. From
     * any other thread the task is posted, and it is dropped when the handler is null.
     */
    private void runOnWorkerThread(Runnable runnable) {
        if (Thread.currentThread() == this.workerThread) {
            runnable.run();
        } else if (this.workerHandler != null) {
            this.workerHandler.post(runnable);
        }
    }

    /**
     * Null means rebuild the call notification from the ringing number; a non-null argument must
     * already be in the call category, or IllegalArgumentException is thrown.
     */
    private void postIncomingCall(PolarNotificationData incomingCall) {
        if (incomingCall != null &&
                (incomingCall.getCategoryId() != PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL)) {
            throw new IllegalArgumentException("Category should be " + PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL.name());
        }
        runOnWorkerThread(new IncomingCallTask(incomingCall));
    }

    /**
     * Without READ_PHONE_STATE, telephonyManager stays null and later callers retry; each
     * successful call registers a fresh listener.
     */
    protected void startPhoneStateListening() {
        if (PermissionUtils.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            this.callStateListener = new CallStateListener();
            this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (this.telephonyManager != null) {
                this.telephonyManager.listen(this.callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else {
            Logger.info(TAG, "No permission for telephony granted");
        }
    }

    private void onMediaSessionChanged(String newSessionPackageName) {
        this.currentMediaPackage = newSessionPackageName.toLowerCase();
        this.removeNotificationsForMediaPackage(this.currentMediaPackage);
    }

    /**
     * The listener is unregistered with LISTEN_NONE only while permission is still held, but both
     * fields are cleared in every case.
     */
    protected void stopPhoneStateListening() {
        if ((this.telephonyManager != null) && (PermissionUtils.hasPermission(this, "android.permission.READ_PHONE_STATE"))) {
            this.telephonyManager.listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        this.telephonyManager = null;
        this.callStateListener = null;
    }

    /**
     * Without BLUETOOTH_CONNECT on Android 12 and later, foreground state is left as it is;
     * otherwise it is re-evaluated on the worker thread.
     */
    protected void refreshForegroundState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!fi.velvotro.polarflow.core.utils.PermissionUtils.hasPermission(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                Logger.info(TAG, "No permission for bluetooth granted");
                return;
            }
        }
        runOnWorkerThread(this::updateForegroundState);
    }

    private static void onRxError(Throwable error) {
    }

    private static void onRxComplete() {
    }



    /**
     * Ringing stores the number and schedules a freshly built call notification. Any other state,
     * idle or off-hook, clears the number and schedules the call's removal.
     */
    private class CallStateListener extends PhoneStateListener {
        CallStateListener() { }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                Logger.debug(PolarNotificationService.TAG, "Incoming call: " + phoneNumber);
                setIncomingCallNumber(phoneNumber);
                postIncomingCall(null);
            } else {
                setIncomingCallNumber(null);
                Logger.debug(PolarNotificationService.TAG, "Phone is not ringing -> remove incoming call notification");
                runOnWorkerThread(new DelayedNotificationTask());
            }
        }
    }

    /**
     * Sends a removal for the tracked call, stamped with the time this task was created, then
     * clears the record whether or not the send succeeded. Nothing is sent when no call is
     * tracked. The send happens outside lock.
     */
    private class DelayedNotificationTask implements Runnable {
        private final long createdAt = System.currentTimeMillis();

        public void run() {
            PbPftpPnsHDNotification hdNotification = null;
            synchronized(PolarNotificationService.this.lock) {
                if (PolarNotificationService.this.incomingCallNotification != null) {
                    PolarNotificationService.this.incomingCallNotification.deactivate();
                    hdNotification = PolarNotificationService.this.incomingCallNotification.buildRemovedNotification(this.createdAt);
                } else {
                    return;
                }
            }
            PolarNotificationService.this.sendNotification(hdNotification);
            synchronized(PolarNotificationService.this.lock) {
                PolarNotificationService.this.incomingCallNotification = null;
            }
        }
    }

    /**
     * Sends a removal stamped with the run time for a notification already taken out of the map;
     * failures are only logged.
     */
    private class NotificationRemovalTask implements Runnable {
        private final PolarNotificationData notification;

        NotificationRemovalTask(PolarNotificationData notification) {
            this.notification = notification;
        }

        public void run() {
            try {
                PftpNotification.PbPftpPnsHDNotification removedNotification = this.notification.buildRemovedNotification(System.currentTimeMillis());
                PolarNotificationService.this.sendNotification(removedNotification);
            } catch (Exception e) {
                Logger.warn(PolarNotificationService.TAG, "Failed to send notification", e);
            }
        }
    }

    /**
     * Carries one status-bar event to the worker thread and dispatches it by the removed flag.
     */
    private class NotificationEventTask implements Runnable {
        private final boolean removed;
        private final StatusBarNotification statusBarNotification;

        private NotificationEventTask(StatusBarNotification sbn, boolean removed) {
            this.removed = removed;
            this.statusBarNotification = sbn;
        }

        public void run() {
            if (this.removed) {
                PolarNotificationService.this.processRemovedNotification(this.statusBarNotification);
                return;
            }
            PolarNotificationService.this.processPostedNotification(this.statusBarNotification);
        }
    }

    /**
     * Uses the given notification if it is still active, else builds one from the ringing number.
     * When the phone is no longer ringing, the record is cleared without sending a removal. A null
     * build leaves the record unchanged. The first send is CREATED; later ones deactivate the old
     * record and send UPDATED, but only if the content differs. The record then becomes the new
     * notification, or null if the send failed, so the next task starts again with CREATED.
     */
    private class IncomingCallTask implements Runnable {
        private final PolarNotificationData incomingCall;

        private IncomingCallTask(PolarNotificationData incomingCall) {
            this.incomingCall = incomingCall;
        }

        public void run() {
            PolarNotificationData callNotification = null;
            if ((this.incomingCall == null) || (!this.incomingCall.isActive())) {
                callNotification = createIncomingCallNotification();
            } else {
                callNotification = this.incomingCall;
            }

            boolean notificationUpdateNeeded = true;
            if (!isPhoneRinging()) {
                Logger.info(TAG, "Phone not ringing -> do not send incoming call notification");
                synchronized(PolarNotificationService.this.lock) {
                    PolarNotificationService.this.incomingCallNotification = null;
                }
                return;
            } else if (callNotification == null) {
                Logger.warn(TAG, "Could not initialize incoming call notification");
                return;
            } else {
                // While a call is tracked, updates from this one in-call UI package are skipped
                // and the existing record is kept.
                if ((PolarNotificationService.this.incomingCallNotification != null) &&
                        (callNotification.getPackageName().equals("com.samsung.android.incallui"))) {
                    Logger.info(TAG, "Not updating incoming call notification for Samsung because it removes callers name");
                    return;
                }
                callNotification.setNotificationId(INCOMING_CALL_NOTIFICATION_ID);
                synchronized(PolarNotificationService.this.lock) {
                    if (PolarNotificationService.this.incomingCallNotification != null) {
                        notificationUpdateNeeded = PolarNotificationService.this.incomingCallNotification.isDifferentFrom(callNotification);
                        if (!notificationUpdateNeeded) {
                            Logger.info(TAG, "No need to update incoming call notification");
                        }
                        PolarNotificationService.this.incomingCallNotification.deactivate();
                        callNotification.setAction(PftpNotification.Action.UPDATED);
                    } else {
                        callNotification.setAction(PftpNotification.Action.CREATED);
                    }
                }
                if (notificationUpdateNeeded) {
                    PftpNotification.PbPftpPnsHDNotification hdNotification = callNotification.buildNotification(true);
                    if (!PolarNotificationService.this.sendNotification(hdNotification)) {
                        callNotification = null;
                    }
                }
                synchronized(PolarNotificationService.this.lock) {
                    PolarNotificationService.this.incomingCallNotification = callNotification;
                }
            }
        }
    }
}
