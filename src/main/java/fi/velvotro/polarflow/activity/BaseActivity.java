/*
 * Base activity for the app's screens. It wraps each subclass layout in a shared base layout that
 * can include a toolbar, a notification view and a service sync progress bar. It also listens for
 * sync-start, settings-update and device-update broadcasts, and shows location, Bluetooth and
 * notification-access dialogs. Runtime permission requests are chained through fixed request
 * codes. A static ForegroundEventMap, shared by every instance, records which prompts have run
 * during the current foreground period so each is shown once until handleOnActivityResumed or
 * resetForegroundStatus clears it. The notification helpers rely on setContentView having run
 * first, because that is where the notification and progress views are found.
 */
package fi.velvotro.polarflow.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import providers.RemoteManager;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.SettingsClient;
import com.velvotro.pftp.blescan.BleScanController;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Completable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.healthconnect.HealthConnectRepository;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.SnackbarFactoryImpl;
import preferences.PermissionSharedPreferences;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.activity.login.MandatoryUpdateActivity;
import fi.velvotro.polarflow.activity.login.PhysicalReminderActivity;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity;
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity;
import fi.velvotro.polarflow.activity.popup.PopupActivity;
import fi.velvotro.polarflow.models.remoteconfig_models.ProblematicPhoneModelsConfig;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.service.mediacontrol.MediaControlService;
import fi.velvotro.polarflow.service.smartnotification.PolarNotificationService;
import fi.velvotro.polarflow.sync.RemoteSyncExecutor;
import fi.velvotro.polarflow.sync.ServiceSyncStatus;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import fi.velvotro.polarflow.util.PermissionUtils;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.PhoneLocationSettingsUtils;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo;
import fi.velvotro.polarflow.core.utils.DeviceInfo;
import fi.velvotro.polarflow.util.DisposableHost;
import fi.velvotro.polarflow.util.PhoneUtils;
import fi.velvotro.polarflow.util.ReceiverRegistry;
import fi.velvotro.polarflow.view.PolarNotificationView;
import fi.velvotro.polarflow.view.TextViewHolder;
import fi.velvotro.polarflow.view.NotificationStateView;
import fi.velvotro.polarflow.view.TrainingRecordingErrorNotification;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.messaging.BackgroundExecutor;
import app.messaging.EventBus;

import fi.velvotro.polarflow.db.LocationPermissionStore;
import appstate.AppEventReporter;
import userdata.UserData2;

import org.joda.time.LocalDate;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.core.device.DeviceManager;
import devicescan.DeviceRegistrationHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * BaseActivity that implements the basic needs for an activity. This should provide application
 * state information in one place that is independent of the actual activity implementation.
 */
public abstract class BaseActivity extends HiltComponentActivity
        implements Handler.Callback, ShowNotificationListener, DisposableHost
{
    /**
     * Key under which mDeviceUpdateAvailableReceiver is registered in ReceiverRegistry. onCreate
     * and onDestroy must use this same key so that the unregister call matches the registration.
     */
    private static final String KEY_DEVICE_UPDATE_AVAILABLE =
            "fi.velvotro.polarflow.activity.KEY_DEVICE_UPDATE_AVAILABLE";
    private static final String TAG = "BaseActivity";
    /**
     * Seconds the service sync progress bar stays at full progress before
     * hideServiceSyncProgressBar hides it and resets it to 0.
     */
    private static final int DISMISS_DELAY_SERVICE_SYNC_PROGRESS_BAR = 2;
    /**
     * Upper limit on how many times the problematic phone notification is shown.
     * checkProblematicPhoneModels stops once the stored count reaches it, and
     * handleProblematicPhoneError sets the count straight to this value so the notification does
     * not come back.
     */
    private static final int MAX_PHONE_NOTIFICATION_COUNT = 3;

    /**
     * Static, so it is shared by all instances. startActivityExternal and
     * startActivityForResultExternal set it to true. While it is true, allowSyncOnResume returns
     * false and the next handleOnActivityResumed skips the foreground reset.
     * handleOnActivityResumed and resetForegroundStatus set it back to false.
     */
    private static boolean externalActivityStarted = false;

    /**
     * Static, and reassigned in every onCreate from RemoteManager.getInstance with the application
     * context, so all subclasses read the same field.
     */
    protected static RemoteManager web;
    protected static final BackgroundExecutor ws = BackgroundExecutor.getInstance();

    /**
     * Sent as a local broadcast each time startActivityExternal or startActivityForResultExternal
     * runs, just before the external activity is started.
     */
    public static final String ACTION_EXTERNAL_ACTIVITY_STARTED =
            "fi.velvotro.polarflow.activity.BaseActivity.ACTION_EXTERNAL_ACTIVITY_STARTED";
    /**
     * Settings action launched from the positive button of the notification access dialog.
     */
    public static final String ACTION_NOTIFICATION_ACCESS =
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Single map shared by all instances, keyed by integer event ids. A prompt marked in one
     * screen therefore stays suppressed in every other screen until the map is reset.
     */
    private static final ForegroundEventMap sForegroundEventMap = new ForegroundEventMap();

    /**
     * Obtained from eb.register in onResume only while null. onPause leaves it registered, and
     * only onDestroy unregisters it, so handleMessage can still receive events while the activity
     * is paused.
     */
    private Handler eventHandler;

    // Members set by ActivityMemberInjector; the injector of each subclass runs those setters too.
    protected FirebaseImageLoader firebaseImageLoader;
    protected Analytics mAnalytics;
    protected CurrentDeviceProvider currentDeviceProvider;
    protected DeviceManager deviceController;
    protected DeviceRepository deviceRepository;
    protected DevicesJavaAdapter devicesJavaAdapter;
    protected FirmwareUpdateInfoBroadcaster firmwareUpdateInfoBroadcaster;
    protected HealthConnectRepository mHealthConnectRepository;
    protected InAppNotificationController inAppNotificationController;
    protected PermissionSharedPreferences notificationPermissionHelper;
    protected RemoteSyncManager remoteSyncManager;
    protected SnackbarFactoryImpl popupFactory;
    protected TrainingRecordingPreferences trainingRecordingPreferences;
    /**
     * Package-private injected members. fusedLocationProvider is stopped when location permissions
     * are granted, remoteSyncExecutor supplies the service sync status LiveData, and
     * deviceModelLookup resolves device specs by model name.
     */
    FusedLocationProvider fusedLocationProvider;
    RemoteSyncExecutor remoteSyncExecutor;
    DeviceCatalogue deviceModelLookup;

    /**
     * Last dialog shown by makeInputDialog and the notification, location and media-control
     * dialogs. isDialogShowing reads it so that dialogs do not stack. makeInputDialogEULA does not
     * store its dialog here, so that dialog is not counted by the check.
     */
    private AlertDialog dialog = null;

    /**
     * True from onResume until onPause. The dialog builders return early while it is false.
     */
    protected boolean activityOnTop = false;
    protected final EventBus eb = EventBus.getInstance();

    /**
     * Set by changeFragment and cleared by removeFragment. The three-argument changeFragment sets
     * it before the transaction, so it holds the new fragment even if the commit fails.
     */
    protected Fragment openFragment = null;
    protected final UserData2 userData = UserData2.getInstance();
    /**
     * Written only by the three-argument changeFragment and read by the four-argument one. Because
     * it is never reset, a later direct call to the four-argument overload still uses the last
     * value.
     */
    private boolean addBackStack = false;
    /**
     * Copied from the argument of showEnableBluetoothStatus. It tells onActivityResult, for
     * request code 1, whether to start a sync after the user answers the Bluetooth enable request.
     */
    private boolean startSyncOnEnableBtResult = true;
    /**
     * An empty value keeps the toolbar logo. setupToolbar reads this field during setContentView,
     * so setToolbarText must be called before that to have any effect.
     */
    private String toolbarText = "";
    private Toolbar mToolbar = null;
    /**
     * -1 keeps the layout's own navigation icon. Any value of 0 or more is passed to
     * setNavigationIcon in setupToolbar.
     */
    private int mToolbarNavigationIcon = -1;
    protected View mRootView = null;
    protected PolarNotificationView mPolarNotificationView = null;
    private ProgressBar mServiceSyncProgressBar = null;
    /**
     * Subscription to the device sync progress Flowable. Each call of showDeviceSyncProgress that
     * subscribes replaces it, and onDestroy disposes it.
     */
    private Disposable mDeviceSyncProgressDisposable;
    /**
     * Subscription to the service sync progress Flowable. showServiceSyncProgress replaces it, and
     * onDestroy disposes it.
     */
    private Disposable mServiceSyncProgressDisposable;
    /**
     * Holds the timer and remote-config subscriptions. onDestroy disposes the composite rather
     * than clearing it, so any disposable added after that point is disposed at once.
     */
    private final CompositeDisposable mCompositeDisposable =
            new CompositeDisposable();

    /**
     * Disposables grouped by lifecycle event through addDisposable. onAny clears the group whose
     * key equals the event being delivered.
     */
    private final Map<Lifecycle.Event, CompositeDisposable> composites =
            new HashMap<>();

    /**
     * Each listener holds a permission, its request code and its foreground event id. For example,
     * READ_PHONE_STATE uses request code 2, which onRequestPermissionsResult handles, and
     * foreground event 0, which requestPermissionOrShowRationale checks.
     */
    private final PermissionClickListener mReadPhoneStatePermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.READ_PHONE_STATE, 2, 0);
    private final PermissionClickListener mReadContactsPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.READ_CONTACTS, 3, 1);
    private final PermissionClickListener mAccessFineLocationPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.ACCESS_FINE_LOCATION, 1, 2);
    private final PermissionClickListener mAccessBackgroundLocationPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 9, 7);
    private final PermissionClickListener mReadCallLogPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.READ_CALL_LOG, 8, 6);
    private final PermissionClickListener mAccessNearbyDevicesPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.BLUETOOTH_SCAN, 10, 10);
    /**
     * Notification permission (Android 13+): request code and event id 11.
     */
    private final PermissionClickListener mPostNotificationsPermissionOnClickListener =
            new PermissionClickListener(Manifest.permission.POST_NOTIFICATIONS, 11, 11);

    /**
     * Reacts only to the two sync-start actions registered in onCreate. A device sync start calls
     * showDeviceSyncProgress with true, which animates the notification view in. A service sync
     * start shows the service progress bar.
     */
    private final BroadcastReceiver mSyncNotifyReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED"
                    .equals(intent.getAction()))
            {
                showDeviceSyncProgress(true);
            }
            else if ("fi.velvotro.polarflow.sync.syncsequence.servicesync.ACTION_SERVICE_SYNC_STARTED"
                    .equals(intent.getAction()))
            {
                showServiceSyncProgress();
            }
        }
    };

    /**
     * Registered only while the activity is resumed. When settings change, it clears the matching
     * foreground event so the related access dialog can appear again even after an earlier
     * dismissal in the same foreground period.
     */
    private final BroadcastReceiver mDeviceSettingUpdatedReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Device settings screens are skipped, so neither dialog is shown while the user is
            // editing settings.
            if (BaseActivity.this instanceof DeviceSettingsViewPagerActivity)
            {
                // do not show dialogs when device settings page is shown
            }
            else if (intent.getBooleanExtra("fi.velvotro.polarflow.data.EXTRA_SMART_NOTIFICATION_SETTINGS_UPDATED", false))
            {
                // Clearing event 5 re-enables the smart notification access dialog, which uses 5
                // as its popupIndex.
                sForegroundEventMap.clearEvent(5);
                showSmartNotificationDialogsIfNeeded();
            }
            else if (intent.getBooleanExtra("fi.velvotro.polarflow.data.EXTRA_MEDIA_CONTROL_SETTINGS_UPDATED", false))
            {
                // Clearing event 8 re-enables the media control access dialog, which uses 8 as its
                // popupIndex.
                sForegroundEventMap.clearEvent(8);
                showMediaControlNotificationDialogIfNeeded();
            }
        }
    };

    /**
     * Returns the result of handleDeviceUpdateAvailableIntent. That result is false only when the
     * intent carries a different action; intents with missing extras still count as handled.
     */
    private final ReceiverRegistry.ReceiverCallback mDeviceUpdateAvailableReceiver =
            new ReceiverRegistry.ReceiverCallback()
            {
                @Override
                public boolean onReceive(Context context, Intent intent)
                {
                    AppLogger.info(TAG, intent.getAction() + " received by " + BaseActivity.this);
                    return handleDeviceUpdateAvailableIntent(intent);
                }
            };

    /**
     * Static entry point for other code to mark a foreground event as done, which suppresses the
     * prompt tied to that id until the next reset.
     */
    public static void foregroundEventOccurred(int event)
    {
        sForegroundEventMap.setEventOccurred(event);
    }

    /**
     * Clears every recorded foreground event and the external-activity flag, so all prompts can
     * show again and the next resume is treated normally.
     */
    public static void resetForegroundStatus()
    {
        AppLogger.debug(TAG, "Reset foreground status");
        sForegroundEventMap.reset();
        externalActivityStarted = false;
    }

    private static boolean isCurrentVersionAtLeast(int version)
    {
        return Build.VERSION.SDK_INT >= version;
    }

    /**
     * Chooses the permission group by API level. Level 31 and above requests fine and coarse
     * location together. Level 29 only also adds background location. Everything else requests
     * fine location alone; for example, API 30 gets a one-element array.
     */
    private static String[] getFineLocationPermissions()
    {
        if (isCurrentVersionAtLeast(31)) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else if (isCurrentVersionAtLeast(29) && Build.VERSION.SDK_INT < 30) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    /**
     * Expands a single permission into the set requested at once. Either Bluetooth permission
     * yields both BLUETOOTH_SCAN and BLUETOOTH_CONNECT, fine location depends on the API level,
     * and any other permission becomes a one-element array.
     */
    static String[] permissionsFor(String permission)
    {
        switch (permission) {
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                return new String[]{ Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT };
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return getFineLocationPermissions();
            default:
                return new String[]{ permission };
        }
    }

    /**
     * Chooses the base layout in both setContentView overloads. When false, getToolBarHeight
     * returns 0.
     */
    protected abstract boolean shouldShowToolBar();

    /**
     * Allow the sync to be run partially or completely
     *
     * @return true if remote data can be synchronized to trigger remote synchronization
     */
    public boolean allowSyncOnResume()
    {
        // Sync on resume is blocked while an external activity was just started or while a
        // training recording is running.
        return !externalActivityStarted && !isRecordingOngoing();
    }

    /**
     * The external-activity flag is cleared unconditionally afterwards, so only the first resume
     * after an external activity skips the reset and the mandatory update check.
     */
    public void handleOnActivityResumed(boolean fromBackground)
    {
        // Foreground events are reset only when returning from background without an external
        // activity having been started.
        if (fromBackground && !externalActivityStarted) {
            sForegroundEventMap.reset();
            AppLogger.debug(TAG, "Activity " + TAG + " resumed from background");
            checkMandatoryUpdate();
        }

        externalActivityStarted = false;
    }

    private void checkMandatoryUpdate()
    {
        // The subscription is kept in mCompositeDisposable. When an update is mandatory and no
        // recording is running, it opens MandatoryUpdateActivity with NEW_TASK and CLEAR_TOP and
        // then finishes this activity. During a recording nothing happens until the next return
        // from background.
        mCompositeDisposable.add(BaseApplication.mandatoryUpdateRequired()
                .subscribe(mandatory -> {
                            if (mandatory && !isRecordingOngoing()) {
                                AppLogger.info(TAG, "Version update is mandatory, show reminder");
                                final Intent intent = new Intent(this, MandatoryUpdateActivity.class);
                                intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                ));
    }

    private boolean isRecordingOngoing()
    {
        return AppEventReporter.INSTANCE.isRecordingOngoing();
    }

    /**
     * Creates the composite for an event on first use; later disposables for the same event join
     * that composite.
     */
    @Override
    public void addDisposable(Lifecycle.Event event, Disposable d)
    {
        if (!composites.containsKey(event)) {
            CompositeDisposable composite = new CompositeDisposable();
            composite.add(d);
            composites.put(event, composite);
        } else {
            Objects.requireNonNull(composites.get(event)).add(d);
        }
    }

    /**
     * Uses clear rather than dispose so the same composite can accept disposables for the next
     * occurrence of that lifecycle event.
     */
    private void cleanComposite(Lifecycle.Event event)
    {
        CompositeDisposable composite = composites.get(event);
        if (composite != null && !composite.isDisposed()) {
            composite.clear();
        }
    }

    /**
     * Stores addBack in addBackStack and then delegates with no custom animations. The
     * four-argument overload reads addBackStack.
     */
    protected void changeFragment(int layoutId, Fragment frag, boolean addBack)
    {
        openFragment = frag;
        addBackStack = addBack;
        changeFragment(layoutId, frag, null, null);
    }

    /**
     * When addBackStack is true, the slide animations are set after animIn and animOut and
     * therefore replace them. An IllegalStateException thrown while building or committing, for
     * example a commit after state is saved, is logged and the fragment stays unchanged.
     */
    protected void changeFragment(int layoutId, Fragment frag, Integer animIn, Integer animOut)
    {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animIn != null && animOut != null) {
                transaction.setCustomAnimations(animIn, animOut);
            }
            if (addBackStack) {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right);
                transaction.addToBackStack("frag");
            }
            transaction.replace(layoutId, frag);
            transaction.commit();
            openFragment = frag;
        } catch (IllegalStateException e) {
            AppLogger.warning(TAG, "Could not perform fragment change", e);
        }
    }

    /**
     * Same error handling as changeFragment. openFragment is set to null only after the commit
     * returns without an exception.
     */
    protected void removeFragment(Fragment frag, Integer animIn, Integer animOut)
    {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animIn != null && animOut != null) {
                transaction.setCustomAnimations(animIn, animOut);
            }
            transaction.remove(frag);
            transaction.commit();
            openFragment = null;
        } catch (IllegalStateException e) {
            AppLogger.warning(TAG, "Could not perform fragment change", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Refreshes the static RemoteManager reference on each create, using the application
        // context rather than the activity.
        web = RemoteManager.getInstance(getApplicationContext());

        // Paired with the unregister call in onDestroy, which uses the same key and callback
        // object.
        ReceiverRegistry
                .forKey(KEY_DEVICE_UPDATE_AVAILABLE)
                .register(mDeviceUpdateAvailableReceiver,
                        new IntentFilter(
                                "fi.velvotro.polarflow.data.DEVICE_UPDATE_AVAILABLE"));

        IntentFilter intentSyncNotifyFilter = new IntentFilter();
        intentSyncNotifyFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED");
        intentSyncNotifyFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.servicesync.ACTION_SERVICE_SYNC_STARTED");
        // Local broadcast registration that lasts for the whole activity lifetime, unlike
        // mDeviceSettingUpdatedReceiver, which is tied to resume and pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mSyncNotifyReceiver, intentSyncNotifyFilter);
    }

    private boolean handleDeviceUpdateAvailableIntent(Intent intent)
    {
        // Returns false only here, so the registry can pass intents with other actions to other
        // handlers.
        if (!"fi.velvotro.polarflow.data.DEVICE_UPDATE_AVAILABLE".equals(intent.getAction())) {
            return false;
        }

        String fwRemoteVersion =
                intent.getStringExtra("fi.velvotro.polarflow.data.DEVICE_UPDATE_VERSION");
        String fwUpdateUrl = intent.getStringExtra("fi.velvotro.polarflow.data.DEVICE_UPDATE_FW_UPDATE_URL");
        boolean isUpdateMandatory =
                intent.getBooleanExtra("fi.velvotro.polarflow.data.DEVICE_UPDATE_MANDATORY", false);
        // When either the version or the URL is missing, the intent is logged and reported as
        // handled without changing any stored data.
        if (fwRemoteVersion == null || fwUpdateUrl == null) {
            AppLogger.error(TAG, "Invalid extras in device update available intent");
            return true;
        }

        // The pending version is stored before the model check, so it is recorded whether or not
        // the model supports the update.
        userData.setPendingUpdateVersion(fwRemoteVersion);

        TrainingComputer computer = EntityManager.getCurrentTrainingComputer();
        String deviceName = computer.getModelName();

        AppLogger.debug(TAG,
                "DEVICE UPDATE AVAILABLE for " + deviceName + ", version: " + fwRemoteVersion);

        // Check if the device model supports the update
        if (deviceModelLookup.getDeviceSpec(deviceName).supportsUpdate()) {
            // For a supported model, the device id, availability, mandatory flag, URL and version
            // are all written to userData. Nothing is shown to the user in this branch.
            userData.setFirmwareDeviceId(computer.getDeviceId());
            AppLogger
                    .debug(TAG, "DEVICE_UPDATE_AVAILABLE for device ID " + userData.getFirmwareDeviceId());
            userData.setFirmwareUpdateAvailable(true);
            AppLogger.debug(TAG, "DEVICE_UPDATE_AVAILABLE: setFirmwareUpdateNeeded to true");
            userData.setFirmwareUpdateMandatory(isUpdateMandatory);
            AppLogger.debug(TAG, "DEVICE_UPDATE_AVAILABLE: is update mandatory: " + isUpdateMandatory);
            userData.setFirmwareUpdateUrl(fwUpdateUrl);
            AppLogger.debug(TAG, "DEVICE_UPDATE_AVAILABLE: fw update URL : " + fwUpdateUrl);
            userData.setFirmwareUpdateVersion(fwRemoteVersion);
        } else {
            // For a model that does not support the update, the user is shown the PopupActivity
            // update screen instead of having the data stored.
            updateRequiredPopup(computer.getDeviceDescription(), isUpdateMandatory);
        }

        return true;
    }

    public void updateRequiredPopup(String deviceDescription, boolean isUpdateMandatory)
    {
        // Opens PopupActivity with the update layout, the device description and the mandatory
        // flag as extras.
        final Intent intent = new Intent(this, PopupActivity.class);
        intent.putExtra("intent_popup_layout", R.layout.popup_update_device);
        intent.putExtra("intent_update_device", deviceDescription);
        intent.putExtra("intent_update_mandatory", isUpdateMandatory);
        startActivity(intent);
    }

    /**
     * Called when this activity is destroyed
     */
    @Override
    protected void onDestroy()
    {
        // Unregisters the event handler and both receivers, and disposes all subscriptions, before
        // calling super. Callbacks therefore stop before the views are torn down.
        if (eventHandler != null) {
            eb.unregister(eventHandler);
            eventHandler = null;
        }
        ReceiverRegistry
                .forKey(KEY_DEVICE_UPDATE_AVAILABLE)
                .unregister(mDeviceUpdateAvailableReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSyncNotifyReceiver);
        // Each subscription is checked for null because it exists only if a sync progress view was
        // actually subscribed.
        if ((mDeviceSyncProgressDisposable != null) && (!mDeviceSyncProgressDisposable
                .isDisposed())) {
            mDeviceSyncProgressDisposable.dispose();
        }

        if ((mServiceSyncProgressDisposable != null) && (!mServiceSyncProgressDisposable
                .isDisposed())) {
            mServiceSyncProgressDisposable.dispose();
        }

        if ((mCompositeDisposable != null) && (!mCompositeDisposable.isDisposed())) {
            mCompositeDisposable.dispose();
        }

        super.onDestroy();
    }

    private void setupToolbar()
    {
        // Requires the base_activity layout to be in place already, since tool_bar is looked up in
        // it. If the layout lacks this id, the calls that follow fail.
        mToolbar = findViewById(R.id.tool_bar);
        // A non-empty text hides the logo and shows the text view. For example,
        // setToolbarText("Settings") before setContentView shows "Settings" instead of the logo.
        if (!toolbarText.equals("")) {
            AppLogger.info(TAG, "Toolbar text is set to:" + toolbarText);
            mToolbar.findViewById(R.id.toolbar_logo).setVisibility(View.GONE);
            TextView textView = mToolbar.findViewById(R.id.toolbar_text);
            textView.setText(toolbarText);
            textView.setVisibility(View.VISIBLE);
        }
        if (mToolbarNavigationIcon >= 0) {
            mToolbar.setNavigationIcon(mToolbarNavigationIcon);
        }
        // The up button is enabled and the default title hidden after the toolbar becomes the
        // action bar, so only the custom logo or text is shown.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setupToolbarLayout(int layoutId)
    {
        setupToolbar();
        // Inflates the subclass layout into the stub of the toolbar base layout.
        ViewStub stub = findViewById(R.id.base_activity_view_stub);
        stub.setLayoutResource(layoutId);
        stub.inflate();
    }

    protected void setupToolbarLayout(View view)
    {
        setupToolbar();
        // View-based variant. The frame layout is made visible only when content is added to it.
        FrameLayout frameLayout = findViewById(R.id.base_activity_frame_layout);
        frameLayout.addView(view);
        frameLayout.setVisibility(View.VISIBLE);
    }

    protected void setToolbarHomeButtonVisible(boolean visible)
    {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        }
    }

    protected void setToolbarNavigationIcon(int mToolbarNavigationIcon)
    {
        this.mToolbarNavigationIcon = mToolbarNavigationIcon;
    }

    protected void setToolbarText(String toolbarText)
    {
        this.toolbarText = toolbarText;
    }

    public int getRootViewYPositionInWindow()
    {
        // Gives the y position of the root view in window coordinates, or 0 before setContentView
        // has found the root view.
        if (mRootView != null) {
            int[] location = new int[2];
            mRootView.getLocationInWindow(location);
            return location[1];
        }
        return 0;
    }

    public int getToolBarHeight()
    {
        // Returns 0 when there is no toolbar, or when the toolbar has not been found yet.
        if (!shouldShowToolBar()) {
            return 0;
        }
        return mToolbar != null ? mToolbar.getHeight() : 0;
    }

    /**
     * Called when this activity is resumed
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Set before any dialog code can run, so makeInputDialog calls made from subclasses after
        // super.onResume are allowed.
        activityOnTop = true;

        // Paired with the unregister call in onPause, so settings-update dialogs appear only while
        // this activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeviceSettingUpdatedReceiver,
                new IntentFilter("fi.velvotro.polarflow.data.INTENT_DEVICE_SETTINGS_UPDATED"));

        // Registers with the event bus only once per activity, because the handler survives pause.
        if (eventHandler == null) {
            eventHandler = eb.register(this);
        }
        // When no device sync is running or it has finished, a leftover notification is hidden. A
        // service sync error is kept so that its own 5-second timer can hide it.
        if (!SyncManager.isDeviceSyncRunning() || SyncManager.getInstance().isDeviceSyncFinished()) {
            if (mPolarNotificationView != null && mPolarNotificationView.getPolarNotificationState() !=
                    PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR) {
                hideNotification();
            }
        }
        // While a device sync runs, the service bar is hidden. The notification is also hidden if
        // the user has dismissed the progress view.
        if (SyncManager.isDeviceSyncRunning()) {
            if (mServiceSyncProgressBar != null) {
                mServiceSyncProgressBar.setVisibility(View.GONE);
            }
            if (mPolarNotificationView != null && !shouldShowSyncProgressView()) {
                hideNotification();
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        activityOnTop = false;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeviceSettingUpdatedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar up button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // msg.what is used as an ordinal of BaseEvents. Only LOG_OUT is handled, by finishing;
        // every other event returns false so the message is not treated as consumed.
        final BaseEvents event = BaseEvents.values()[msg.what];

        switch (event) {

            case LOG_OUT:
                finish();
                return true;

            default:
                break;
        }

        return false;
    }

    /*
     * DIALOG POPUPS
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Returns the last dialog stored in dialog, which may already be dismissed.
     */
    public AlertDialog getDialog()
    {
        return dialog;
    }

    /**
     * Dismisses the Dialog
     */
    public void dismissDialog()
    {
        // Does nothing when no dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The most generic dialog, most properties can be omitted for the more specific dialogs
     *
     * @param title        title, can be Integer ID or CharSequence
     * @param message      can be Integer ID or CharSequence
     * @param positiveText can be Integer ID or CharSequence
     * @param positiveCall call, which is called when "positive" button is pressed, can be null
     * @param negativeText can be Integer ID or CharSequence
     * @param negativeCall call, which is called when "negative" button is pressed, can be null
     * @param dismissCall  call, which is called when dismiss is called (from system or by pressing
     *                     outside dialog), can be null
     */
    public <T> void makeInputDialog(final T title, final T message, final T positiveText,
            final DialogInterface.OnClickListener positiveCall, final T negativeText,
            final DialogInterface.OnClickListener negativeCall,
            final DialogInterface.OnDismissListener dismissCall)
    {
        // When the activity is not on top, dismissCall runs at once with a null dialog, so a
        // caller's cleanup still happens even though nothing is shown.
        if (!activityOnTop) {
            if (dismissCall != null) {
                dismissCall.onDismiss(null);
            }
            return;
        }

        // The on-top state is checked again on the UI thread because the activity may pause
        // between posting and running. An already showing dialog also causes the same early
        // dismissCall.
        runOnUiThread(() -> {

            // Highly unlikely there is a 'ghost' dialog open when this code
            // is executed, but might as well check too.
            if (!activityOnTop || isDialogShowing()) {
                if (dismissCall != null) {
                    dismissCall.onDismiss(null);
                }
                return;
            }

            // Create builder with our custom style.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(BaseActivity.this,
                            R.style.AlertDialogTheme);

            // Add all given parameters to the builder
            if (title != null) {
                // Each text argument may be a resource id (Integer) or a CharSequence. Any other
                // type is ignored, so that part of the dialog is left out.
                if (title instanceof Integer) {
                    builder.setTitle((Integer) title);
                } else if (title instanceof CharSequence) {
                    builder.setTitle((CharSequence) title);
                }
            }
            if (message != null) {
                if (message instanceof Integer) {
                    builder.setMessage((Integer) message);
                } else if (message instanceof CharSequence) {
                    builder.setMessage((CharSequence) message);
                }
            }
            if (positiveText != null) {
                if (positiveText instanceof Integer) {
                    builder.setPositiveButton((Integer) positiveText, positiveCall);
                } else if (positiveText instanceof CharSequence) {
                    builder.setPositiveButton((CharSequence) positiveText, positiveCall);
                }
            }
            if (negativeText != null) {
                if (negativeText instanceof Integer) {
                    builder.setNegativeButton((Integer) negativeText, negativeCall);
                } else if (negativeText instanceof CharSequence) {
                    builder.setNegativeButton((CharSequence) negativeText, negativeCall);
                }
            }

            // If dismiss actions are defined, they are set, else popup is not cancelable.
            if (dismissCall != null) {
                builder.setOnDismissListener(dismissCall);
            } else {
                builder.setCancelable(false);
            }

            // Stored so that isDialogShowing and dismissDialog can see this dialog.
            dialog = builder.show();
        });
    }

    /**
     * Variant with a custom bold title. It is not cancelable, has no dismiss callback, and is not
     * stored in dialog.
     */
    protected void makeInputDialogEULA(final CharSequence title, final CharSequence message,
            final CharSequence positiveText, final DialogInterface.OnClickListener positiveCall,
            final CharSequence negativeText, final DialogInterface.OnClickListener negativeCall)
    {
        if (!activityOnTop) {
            return;
        }

        runOnUiThread(() -> {
            if (!activityOnTop) {
                return;
            }

            // Create builder with our custom style.
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(BaseActivity.this,
                            R.style.AlertDialogTheme);

            // Set title using custom view
            if (null != title) {
                // A TextView is used as a custom title so it can be bold and black with the
                // theme's dialog padding.
                TextView titleView = new TextView(builder.getContext());
                titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.text_medium));

                TypedValue typedValue = new TypedValue();
                builder.getContext().getTheme()
                        .resolveAttribute(R.attr.dialogPreferredPadding, typedValue, true);
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                        .getMetrics(metrics);

                // The padding is resolved from dialogPreferredPadding, with half of it on top and
                // none at the bottom. For example, a value of 24 px gives padding of 24 left, 12
                // top, 24 right and 0 bottom.
                int padding = (int) typedValue.getDimension(metrics);
                titleView.setPadding(padding, padding / 2, padding, 0);
                titleView.setText(title);
                builder.setCustomTitle(titleView);
            }

            // Add all given parameters to the builder
            if (message != null) {
                builder.setMessage(message);
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveCall);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeCall);
            }

            builder.setCancelable(false);

            // The dialog is shown without being kept, so dismissDialog cannot close it.
            builder.show();
        }
        );
    }


    public boolean isDialogShowing()
    {
        // False when no dialog exists or the stored one has already been dismissed.
        return dialog != null && dialog.isShowing();
    }

    protected void updateBackgroundImage(ImageView view)
    {
        // Loads the general background image through the application's image loader rather than
        // the injected firebaseImageLoader field.
        BaseApplication.getInstance().getImageLoader().loadImage(view, FirebaseImageLoader.ImageType.GENERAL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults)
    {
        // Each case checks only the first permission and result. Request codes match the
        // PermissionClickListener fields. Codes with no case, such as 8 and 11, go to super.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])) {
                    AppLogger.info(TAG, "ACCESS_FINE_LOCATION permission granted");
                    // Restarts the BLE scan only below API 31, where scanning relies on location
                    // permission. From API 31, scanning relies on BLUETOOTH_SCAN, which request
                    // code 10 handles.
                    if (Build.VERSION.SDK_INT < 31) {
                        BleScanController.getInstance(getApplicationContext()).restartScan();
                    }
                    fusedLocationProvider.stopLocationUpdates();
                }
                break;
            }
            case 2:
                if (grantResults.length > 0
                        && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && Manifest.permission.READ_PHONE_STATE.equals(permissions[0])
                        && !PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_CONTACTS)
                        ) {
                    // Continues the smart notification chain: a granted phone-state permission
                    // leads to a contacts request when contacts are not yet granted.
                    requestReadContactsPermission();
                }
                break;
            case 3:
                if (grantResults.length > 0
                        && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && Manifest.permission.READ_CONTACTS.equals(permissions[0])
                        && !PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_CALL_LOG)
                ) {
                    // Next step of the chain: granted contacts lead to a call log request when it
                    // is missing.
                    requestReadCallLogPermission();
                }
                break;
            case 9: {
                if (grantResults.length > 0
                        && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissions[0])) {
                    AppLogger.info(TAG, "ACCESS_BACKGROUND_LOCATION permission granted");
                    // A granted background location permission also stops the fused location
                    // updates, as the fine location case does.
                    fusedLocationProvider.stopLocationUpdates();
                }
                break;
            }
            case 10: {
                if (grantResults.length > 0
                        && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && Manifest.permission.BLUETOOTH_SCAN.equals(permissions[0])) {
                    AppLogger.info(TAG, "Bluetooth scan permission granted");
                    BleScanController.getInstance(getApplicationContext()).restartScan();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    // / DIALOGS END HERE

    @Override
    public void setContentView(int layoutId)
    {
        // Wraps the subclass layout in one of two base layouts. Both branches end in
        // setNotificationAndSyncViews, which expects the notification ids to be present in either
        // base layout.
        if (!shouldShowToolBar()) {
            super.setContentView(R.layout.base_activity_no_tool_bar);
            ViewStub stub = findViewById(R.id.base_activity_view_stub);
            stub.setLayoutResource(layoutId);
            stub.inflate();
        } else {
            super.setContentView(R.layout.base_activity);
            setupToolbarLayout(layoutId);
        }
        setNotificationAndSyncViews();
    }

    @Override
    public void setContentView(View view)
    {
        // Same wrapping for a ready-made view, added to the base frame layout.
        if (!shouldShowToolBar()) {
            super.setContentView(R.layout.base_activity_no_tool_bar);
            FrameLayout frameLayout = findViewById(R.id.base_activity_frame_layout);
            frameLayout.addView(view);
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            super.setContentView(R.layout.base_activity);
            setupToolbarLayout(view);
        }
        setNotificationAndSyncViews();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        // Compose content (setContent) arrives here and gets the base layout as other views do.
        view.setLayoutParams(params);
        setContentView(view);
    }

    private void setNotificationAndSyncViews()
    {
        // Must run after a base layout is set. The notification view is looked up by the
        // sync_progress_bar id, and its clicks go to onNotificationClicked with its current state.
        mRootView = findViewById(R.id.base_activity_root_view);
        mPolarNotificationView = findViewById(R.id.sync_progress_bar);
        mPolarNotificationView.setOnClickListener(v -> onNotificationClicked(
                mPolarNotificationView.getPolarNotificationState()));
        // Passing false shows any running device sync without the slide-in animation.
        showDeviceSyncProgress(false);
        mServiceSyncProgressBar = findViewById(R.id.service_sync_progress_bar);
        // Observation is tied to this activity's lifecycle. showServiceSyncProgress then
        // subscribes directly if a service sync is already running.
        remoteSyncExecutor.getServiceSyncStatus().observe(this, this::handleServiceSyncStatus);
        showServiceSyncProgress();
    }

    /**
     * Shows a dialog asking the user to enable location services and opens the location settings
     * page if the user accepts.
     */
    public void showEnableLocationDialogIfNeeded()
    {
        // Location services are not needed anymore since Android 12.
        if (Build.VERSION.SDK_INT >= 31) {
            AppLogger.trace(TAG, "No need to request location for Android 12 or newer");
            return;
        }

        // The dialog is shown only when foreground event 3 has not occurred, no other dialog is
        // showing, and location is off. Event 3 is set on any dismissal, so it appears at most
        // once per foreground period.
        if (!sForegroundEventMap.hasEventOccurred(3)
                && !isDialogShowing()
                && !PhoneLocationSettingsUtils.isLocationEnabled(this)) {
            AppLogger.info(TAG, "showEnableLocationDialog");
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(BaseActivity.this, R.style.AlertDialogTheme);
            builder.setTitle(R.string.enable_location_header);
            builder.setMessage(R.string.enable_location_text);
            builder.setNegativeButton(R.string.cancel, null);
            // Opens settings through startActivityExternal, so returning from settings does not
            // reset the foreground events.
            builder.setPositiveButton(R.string.smart_notifications_enable_popup_button_1,
                    (dialog, which) -> startActivityExternal(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));

            builder.setOnDismissListener(dialog -> {
                AppLogger.info(TAG, "Enable location dialog dismissed");
                sForegroundEventMap.setEventOccurred(3);
            });
            dialog = builder.show();
        }
    }

    /**
     * Asks the user to enable Bluetooth by opening the system activity for it, or requests the
     * nearby devices permission first if it is missing.
     */
    public boolean showEnableBluetoothStatus(boolean isForegroundEvent, boolean startSyncOnEnableBtResult)
    {
        // When isForegroundEvent is true, the once-per-foreground check on event 4 is bypassed.
        // The method returns true only when the system enable request was started.
        if (isForegroundEvent || !sForegroundEventMap.hasEventOccurred(4)) {
            // Permission check is needed for Android 12 and beyond
            if (Build.VERSION.SDK_INT < 31 || PermissionUtils.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN)) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 is answered in onActivityResult, which reads
                // startSyncOnEnableBtResult stored just below.
                startActivityForResultExternal(enableBtIntent, 1);
                sForegroundEventMap.setEventOccurred(4);
                this.startSyncOnEnableBtResult = startSyncOnEnableBtResult;
                return true;
            } else if (!sForegroundEventMap.hasEventOccurred(10)) {
                requestBluetoothScanPermissions(isForegroundEvent);
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        AppLogger.debug(TAG, "onActivityResult");
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {

                    // With Bluetooth on and no registered device, a sync starts only when the flag
                    // is set and the current user has an empty computer list. A null user or a
                    // null list starts nothing.
                    if (!DeviceRegistrationHelper.hasRegisteredDevice(getApplicationContext())) {
                        if (startSyncOnEnableBtResult) {
                            User currentUser = EntityManager.getCurrentUser();
                            List<TrainingComputer> trainingComputerList = null;
                            if (currentUser != null) {
                                trainingComputerList = currentUser
                                        .trainingComputerList.getTrainingComputers();
                            }
                            if (trainingComputerList != null && trainingComputerList.size() < 1) {
                                SyncManager.startSyncAfterBluetoothEnabled();
                            }
                        }
                    } else {
                        // With a registered device of type 7, a device sync starts if the flag is
                        // set and DeviceManager reports a connection. Any other type shows the
                        // location dialog instead.
                        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
                        if (trainingComputer.getDeviceType() == 7) {
                            if (startSyncOnEnableBtResult && DeviceManager.getInstance(
                                    getApplicationContext()).isConnected()) {
                                SyncManager.startDeviceSync(true);
                            }
                        } else {
                            showEnableLocationDialogIfNeeded();
                        }
                    }
                } else {
                    // When the user declines, a sync without Bluetooth starts if the flag is set.
                    if (startSyncOnEnableBtResult) {
                        SyncManager.startSyncWithoutBluetooth();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Each lifecycle event delivered here clears the disposables registered for that same event
     * through addDisposable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event)
    {
        cleanComposite(event);
    }

    protected void handleServiceSyncStatus(ServiceSyncStatus status)
    {
        // Statuses that arrive before setContentView has found the bar are ignored.
        if (mServiceSyncProgressBar != null) {
            if (status instanceof ServiceSyncStatus.NoInternetConnection) {
                handleNoInternetConnectionStatus();
            } else if (status instanceof ServiceSyncStatus.InProgress) {
                mServiceSyncProgressBar.setVisibility(View.VISIBLE);
                int progress = ((ServiceSyncStatus.InProgress) status).getProgress();
                // Progress is set with animation on each InProgress status.
                mServiceSyncProgressBar.setProgress(progress, true);
            } else if ((status instanceof ServiceSyncStatus.Completed) || (status
                    instanceof ServiceSyncStatus.Failed)) {
                // Let the progress bar finish the animation to 100% progress and then hide.
                if (mServiceSyncProgressBar.getVisibility() == View.VISIBLE) {
                    // Completed and Failed are ignored when the bar is already hidden, so a second
                    // terminal status does not restart the hide timer.
                    mServiceSyncProgressBar.setProgress(100, true);
                    hideServiceSyncProgressBar();
                }
            }
        }
    }

    /**
     * Hides and resets the bar, shows the service error with the no-internet text, and hides the
     * notification after 5 seconds through a timer kept in mCompositeDisposable.
     */
    private void handleNoInternetConnectionStatus()
    {
        AppLogger.trace(TAG, "No internet connection, hiding progress bar and notifying user");
        mServiceSyncProgressBar.setVisibility(View.GONE);
        mServiceSyncProgressBar.setProgress(0);
        mPolarNotificationView.showStateWithResource(
                PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR,
                R.string.sync_notification_remote_failed_no_internet);
        mCompositeDisposable.add(Completable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideNotification));
    }

    private void hideServiceSyncProgressBar()
    {
        // Delays hiding so the animation to 100 can finish. The bar is then reset to 0 for the
        // next sync.
        mCompositeDisposable.add(
                Completable.timer(DISMISS_DELAY_SERVICE_SYNC_PROGRESS_BAR, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            mServiceSyncProgressBar.setVisibility(View.GONE);
                            mServiceSyncProgressBar.setProgress(0);
                        }));
    }

    protected void checkProblematicPhoneModels()
    {
        // The notification is shown only when the model matches the remote config, fewer than 3
        // have been shown, and more than 86,400,000 ms (24 hours) have passed since the last one.
        // For example, a count of 2 with the last showing 25 hours ago passes, and the 8-second
        // timer then raises the count to 3.
        Disposable disposable = BaseApplication.getInstance()
                .getRemoteConfig().getProblematicPhoneModelsConfig()
                .subscribe(
                        // onNext
                        (ProblematicPhoneModelsConfig config) -> {
                            DeviceInfo deviceInfo = new AndroidDeviceInfo();
                            if (PhoneUtils.Companion.isProblematicPhoneModel(deviceInfo, config)
                                    && userData.getProblematicPhoneCount() < MAX_PHONE_NOTIFICATION_COUNT //following every 24h, max 3 times
                                    && System.currentTimeMillis() - userData.getProblematicPhoneTime() > 24*60*60*1000L)
                            {
                                AppLogger.trace(TAG, "Showing problematic phone notification.");
                                showProblematicPhoneNotification(R.layout.problematic_phone_notification_layout);
                            }
                        },
                        // onError
                        error -> AppLogger.error(TAG, "Error when fetching problematic phone models!")
                );
        mCompositeDisposable.add(disposable);

    }

    public void showSmartNotificationDialogsIfNeeded()
    {

        // Skipped on LoginActivity and when there is no current training computer.
        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();

        if (!(this instanceof LoginActivity) && trainingComputer != null)
        {
            // Enabled only when the computer supports smart notifications and the user setting is
            // on.
            boolean isSmartNotificationSettingsEnabled = trainingComputer.isSmartNotificationsSupported() &&
                    trainingComputer.userDeviceSettings.getSmartNotificationsSettings().getEnabled();
            if (isSmartNotificationSettingsEnabled)
            {
                // Requests only the first missing permission of the three. The next one follows
                // from onRequestPermissionsResult once the current one is granted.
                if (!PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_PHONE_STATE))
                {
                    requestReadPhoneStatePermission();
                } else if (!PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_CONTACTS))
                {
                    requestReadContactsPermission();
                } else if (!PermissionUtils.hasPermission(BaseActivity.this, Manifest.permission.READ_CALL_LOG))
                {
                    requestReadCallLogPermission();
                }
            }
            // Uses foreground event 5. The access dialog appears only when the feature is enabled
            // and notification listener access is missing for the service's package.
            showEnableNotificationAccessIfNeeded(isSmartNotificationSettingsEnabled, 5,
                    PolarNotificationService.class.getPackage(),
                    R.string.smart_notifications_enable_popup_header,
                    R.string.smart_notifications_enable_popup_text,
                    R.string.smart_notifications_enable_popup_button_1,
                    R.string.smart_notifications_enable_popup_button_2);
        }
    }

    /**
     * Logs whether the notification listener service is among the running services.
     */
    private void checkNotificationServiceRunning()
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices;
        if (activityManager != null) {
            // Integer.MAX_VALUE asks for every running service entry the system will return.
            runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        } else {
            runningServices = Collections.emptyList();
        }
        boolean serviceFound = false;
        if (runningServices != null) {
            Iterator<ActivityManager.RunningServiceInfo> iterator = runningServices.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo info = iterator.next();
                // Matches by fully qualified class name of the notification service.
                if (PolarNotificationService.class.getName().equals(info.service.getClassName())) {
                    serviceFound = true;
                    break;
                }
            }
        }
        if (serviceFound) {
            AppLogger.debug("PolarNotificationService", "PNS found from running services");
        } else {
            AppLogger.error("PolarNotificationService",
                    "PNS not found from running services even though notification access is granted");
        }
    }

    public void showMediaControlNotificationDialogIfNeeded()
    {
        // Skipped on the login, firmware update and reminder screens.
        if (!(this instanceof LoginActivity)
                && !(this instanceof TrainingComputerUpdateActivity)
                && !(this instanceof PhysicalReminderActivity))
        {
            TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
            boolean isMediaControlsEnabled = currentTrainingComputer.isMediaControlsSupported()
                    && currentTrainingComputer.isMediaControlsEnabled();
            // Uses foreground event 8. The access dialog appears when media controls are supported
            // and enabled but listener access is missing.
            showEnableNotificationAccessIfNeeded(isMediaControlsEnabled, 8,
                    MediaControlService.class.getPackage(),
                    R.string.media_controls_enable_popup_header,
                    R.string.media_controls_enable_popup_text,
                    R.string.media_controls_enable_popup_button_1,
                    R.string.media_controls_enable_popup_button_2);
            if (isMediaControlsEnabled)
            {
                // Runs only when media controls are enabled. The follow-up prompt itself requires
                // that listener access is already granted.
                showDialogForMediaControlProblematicPhonesIfNeeded();
            }
        }
    }

    private boolean shouldNotShowDialog(int foregroundEventId)
    {
        // True when a dialog is showing or the event has already occurred, which suppresses a new
        // dialog.
        return isDialogShowing() || sForegroundEventMap.hasEventOccurred(foregroundEventId);
    }

    private void showEnableNotificationAccessIfNeeded(final boolean showPopup, final int popupIndex,
                                                        Package packagePath, final int titleStringId, final int messageStringId,
                                                        final int positiveButtonStringId, final int negativeButtonStringId)
    {
        // This check runs before posting to avoid needless work. shouldNotShowDialog repeats it on
        // the UI thread, because another dialog may appear or the event may be set in between.
        if (!sForegroundEventMap.hasEventOccurred(popupIndex) && showPopup && !DateUtils2.isNotificationListenerEnabled(packagePath))
        {
            runOnUiThread(() -> {

                if (shouldNotShowDialog(popupIndex)) {
                    return;
                }
                DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                    try {
                        // NEW_TASK is added and the settings screen is opened through
                        // startActivityExternal. A missing settings activity is logged instead of
                        // crashing.
                        Intent intent = new Intent(ACTION_NOTIFICATION_ACCESS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityExternal(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLogger.error(TAG, "Could not open Notification access activity");
                    }
                };
                AlertDialog.Builder builder=
                        new AlertDialog.Builder(BaseActivity.this, R.style.AlertDialogTheme);
                builder.setTitle(titleStringId);
                builder.setMessage(messageStringId);
                builder.setPositiveButton(positiveButtonStringId, positiveListener);
                builder.setNegativeButton(negativeButtonStringId, null);
                // Dismissal from any button or from outside marks popupIndex, so the dialog does
                // not return in this foreground period.
                builder.setOnDismissListener(dialog -> {
                    AppLogger.info(TAG, "Enable notifications access dialog dismissed");
                    sForegroundEventMap.setEventOccurred(popupIndex);
                });
                dialog = builder.show();
            });
        }
    }

    private void showDialogForMediaControlProblematicPhonesIfNeeded() {

        // Returns unless every condition holds: the device check passes, the prompt is not
        // disabled, it was not shown today, listener access is granted, event 9 has not occurred
        // and no dialog is open.
        if (!PhoneUtils.Companion.isHuaweiDevice(new AndroidDeviceInfo()) ||
                userData.isMediaControlPromptDisabled() ||
                isMessageShownToday(userData.getMediaControlPromptTime())  ||
                (!DateUtils2.isNotificationListenerEnabled(MediaControlService.class.getPackage())) ||
                shouldNotShowDialog(9))
        {
            return;
        }
        showDialogForMediaControlProblematicPhones();
    }

    private boolean isMessageShownToday(long msgShowTime)
    {
        // Compares calendar dates in the default time zone. For example, a time stamp from 23:59
        // yesterday does not count as today.
        return new LocalDate(msgShowTime).equals(LocalDate.now());
    }

    private void showDialogForMediaControlProblematicPhones()
    {
        runOnUiThread(() -> {
            // The positive button disables the prompt permanently and opens the power-saving URI
            // with plain startActivity, so the external-activity flag is not set.
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                userData.disableMediaControlPrompt();
                startActivity(new Intent(Intent.ACTION_VIEW, PhoneUtils.Companion.getPowerSavingUri()));
            };
            // Tapping a button also dismisses the dialog, so this runs after either button as
            // well. Counts 1 and 2 record the time, which blocks the prompt for the rest of that
            // day. The third dismissal disables it.
            DialogInterface.OnDismissListener dismissListener = dialog -> {
                sForegroundEventMap.setEventOccurred(9);
                int count = userData.getMediaControlPromptCount() + 1;
                userData.setMediaControlPromptCount(count);
                if (count < 3) {
                    userData.setMediaControlPromptTime(System.currentTimeMillis());
                } else {
                    userData.disableMediaControlPrompt();

                }
            };

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(BaseActivity.this, R.style.AlertDialogTheme);
            builder.setTitle(R.string.media_controls_settings_how_to_fix);
            builder.setMessage(R.string.media_controls_enable_popup_note_to_problematic_phones);
            builder.setPositiveButton(R.string.support, positiveListener);
            builder.setNegativeButton(R.string.cancel, null);
            builder.setOnDismissListener(dismissListener);
            dialog = builder.show();
        });
    }

    private void onNotificationClicked(final PolarNotificationView.PolarNotificationState state)
    {
        AppLogger.trace(TAG, "Notification " + state + " clicked!");

        // A tap on a device sync error that is not yet dismissed animates the view out and marks
        // it dismissed.
        if (!mPolarNotificationView.isNotificationDismissed() && (state == PolarNotificationView.PolarNotificationState.DEVICE_SYNC_ERROR) )
        {
            startNotificationHideAnimation();
            mPolarNotificationView.setNotificationDismissed(true);
        }

        // A tap on the progress circle animates it out and sets the progress-dismissed flag. Later
        // progress updates are then skipped and shouldShowSyncProgressView returns false.
        if (!mPolarNotificationView.isProgressBarDismissed() &&
                (state == PolarNotificationView.PolarNotificationState.INDETERMINATE
                        || state == PolarNotificationView.PolarNotificationState.DETERMINATE))
        {
            startNotificationHideAnimation();
            mPolarNotificationView.setProgressCircleDismissed(true);
        }

        switch (state)
        {
            case PROBLEMATIC_PHONE_NOTIFICATION:
                handleProblematicPhoneError();
                break;

            // Firmware update taps go through the same handler as training recording errors.
            case FIRMWARE_UPDATE_NOTIFICATION:
            case TRAINING_RECORDING_ERROR:
                handleTrainingRecordingError();
                break;
            // These states are hidden at once, without animation.
            case SERVICE_SYNC_ERROR:
            case TRAINING_HOW_TO_STOP:
            case WARNING_NOTIFICATION:
                hideNotification();
                break;
            default:
                break;
        }
    }

    private void handleProblematicPhoneError()
    {
        // Sets the count to the maximum, which stops checkProblematicPhoneModels from showing it
        // again, and then opens the troubleshooting URI.
        startNotificationHideAnimation();
        userData.setProblematicPhoneCount(MAX_PHONE_NOTIFICATION_COUNT); //don't show again
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(PhoneUtils.Companion.getTroubleshootingUri());
        startActivity(intent);
    }

    private void handleTrainingRecordingError() {
        AppLogger.trace(TAG, "Training recording error notification clicked!");
        // The custom notification is cast to TrainingRecordingErrorNotification, and a null
        // notification does nothing.
        TrainingRecordingErrorNotification customNotification = (TrainingRecordingErrorNotification) mPolarNotificationView.getCustomNotification();
        if (customNotification != null) {
            switch (customNotification.getErrorType()) {
                // Location-off errors open location settings through startActivityExternal and
                // then animate the notification out.
                case LOCATION_SETTING_IS_OFF:
                    AppLogger.trace(TAG, "Starting the phone's settings activity via notification click.");
                    startActivityExternal(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    startNotificationHideAnimation();
                    break;
                case GPS_UNAVAILABLE:
                case HR_SENSOR_UNAVAILABLE:
                case GPS_AND_HR_SENSOR_UNAVAILABLE:
                case NEARBY_DEVICES_PERMISSION_DISABLED:
                case LOCATION_PERMISSION_DISABLED:
                    // The other error types are only animated out once and marked dismissed.
                    if (!mPolarNotificationView.isNotificationDismissed()) {
                        startNotificationHideAnimation();
                        mPolarNotificationView.setNotificationDismissed(true);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Show progress bar for the device sync.
     * User can press the progress circle if needed.
     *
     * @param modelsUpdated whether the notification view is animated into view
     */
    private void showDeviceSyncProgress(boolean modelsUpdated)
    {
        // Nothing is done without a current training computer.
        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
        if (trainingComputer == null) {
            return;
        }

        // Progress is shown only when the view is not dismissed, the computer wants a progress
        // view, and a device sync is running but not finished. Otherwise the notification is
        // hidden unless it shows a service sync error.
        if ((shouldShowSyncProgressView() && trainingComputer.shouldShowSyncProgressView()) && SyncManager.isDeviceSyncRunning() &&
                !SyncManager.getInstance().isDeviceSyncFinished()) {
            if (mServiceSyncProgressBar != null) {
                // The service bar is hidden while the device sync progress is shown.
                mServiceSyncProgressBar.setVisibility(View.GONE);
            }
            Flowable<Integer> syncProgressObservable = SyncManager.getInstance().getDeviceSyncProgress();
            // A visible problematic phone notification is not replaced by device sync progress.
            if (syncProgressObservable != null && mPolarNotificationView != null &&
                    !(mPolarNotificationView.getVisibility() == View.VISIBLE &&
                            mPolarNotificationView.getPolarNotificationState() ==
                                    PolarNotificationView.PolarNotificationState.PROBLEMATIC_PHONE_NOTIFICATION))
            {

                // The device image is chosen from the model spec and the computer's colour. The
                // state starts as INDETERMINATE, and its text is only seen if the state changes
                // later.
                mPolarNotificationView.setDeviceImage(deviceModelLookup.getDeviceSpec(trainingComputer.getModelName())
                        .getDeviceImageByColor(trainingComputer.getColor()));
                mPolarNotificationView.showStateWithResource(PolarNotificationView.PolarNotificationState.INDETERMINATE,
                        R.string.sync_failed_connection_lost);

                mPolarNotificationView.setProgressCircleDismissed(false);

                if (modelsUpdated) {
                    // The view slides in from half the root height above its current offset. For
                    // example, a translation of 0 with a root height of 800 gives -400.
                    float traslationY = mPolarNotificationView.getTranslationY() -
                            (mRootView.getHeight() / 2f);
                    mPolarNotificationView.animateIn(traslationY);
                }
                mPolarNotificationView.setVisibility(View.VISIBLE);
                // Progress values are ignored once the user dismisses the circle. The error and
                // completion branches both dispose this subscription and clear the stored progress
                // in SyncManager.
                mDeviceSyncProgressDisposable = syncProgressObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                integer -> {
                                    if (!mPolarNotificationView.isProgressBarDismissed()) {
                                        mPolarNotificationView.setSyncProgressPercent(integer);
                                    }
                                },
                                error -> {
                                    // On error, the view switches to DEVICE_SYNC_ERROR and both
                                    // dismissed flags are reset, so the error is shown even if
                                    // progress had been dismissed.
                                    mPolarNotificationView.setVisibility(View.VISIBLE);
                                    mPolarNotificationView.setPolarNotificationState(
                                            PolarNotificationView.PolarNotificationState.DEVICE_SYNC_ERROR);
                                    mPolarNotificationView.setNotificationDismissed(false);
                                    mPolarNotificationView.setProgressCircleDismissed(false);
                                    if ((mDeviceSyncProgressDisposable != null)
                                            && (!mDeviceSyncProgressDisposable.isDisposed())) {
                                        mDeviceSyncProgressDisposable.dispose();
                                    }
                                    SyncManager.getInstance().clearDeviceSyncProgress();
                                },
                                () -> {
                                    if ((mDeviceSyncProgressDisposable != null)
                                            && (!mDeviceSyncProgressDisposable.isDisposed())) {
                                        mDeviceSyncProgressDisposable.dispose();
                                    }
                                    SyncManager.getInstance().clearDeviceSyncProgress();
                                    // After completion, a view that was not dismissed shows
                                    // COMPLETED for 3 seconds and then slides out. Either way the
                                    // dismissed flag is reset for the next sync.
                                    if (!mPolarNotificationView.isProgressBarDismissed()) {

                                        mPolarNotificationView.setPolarNotificationState(
                                                PolarNotificationView.PolarNotificationState.COMPLETED);

                                        Completable.timer(3, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(() -> {
                                                    startNotificationHideAnimation();
                                                    mPolarNotificationView.setProgressCircleDismissed(
                                                            false); //set as not dismissed to show again properly when sync again.
                                                });

                                    } else {
                                        mPolarNotificationView.setProgressCircleDismissed(false);
                                    }
                                });
            }

        } else if (mPolarNotificationView != null && mPolarNotificationView.getPolarNotificationState() !=
                PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR) {
            hideNotification();
        }
    }

    protected boolean shouldShowSyncProgressView()
    {
        // False before the notification view is found and after the user dismisses the progress
        // circle.
        return mPolarNotificationView != null
                && !mPolarNotificationView.isProgressBarDismissed();
    }

    private void showServiceSyncProgress()
    {
        // Subscribes only when a service sync is running and progress is not dismissed.
        if (SyncManager.isServiceSyncRunning() && shouldShowSyncProgressView()) {
            Flowable<Integer> syncProgressObservable = SyncManager.getInstance().getServiceSyncProgress();
            if (syncProgressObservable != null && mServiceSyncProgressBar != null) {
                mServiceSyncProgressBar.setVisibility(View.VISIBLE);
                // Each value sets the bar's progress. An error shows the no-internet service error
                // and hides the notification after 5 seconds. Completion hides the bar after
                // DISMISS_DELAY_SERVICE_SYNC_PROGRESS_BAR seconds.
                mServiceSyncProgressDisposable = syncProgressObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                integer -> mServiceSyncProgressBar.setProgress(integer),
                                error -> {
                                    mPolarNotificationView.showStateWithResource(
                                            PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR,
                                            R.string.sync_notification_remote_failed_no_internet);
                                    mServiceSyncProgressBar.setVisibility(View.GONE);
                                    mServiceSyncProgressBar.setProgress(0);
                                    mCompositeDisposable.add(Completable.timer(5, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(this::hideNotification));
                                },
                                this::hideServiceSyncProgressBar);
            }
        }
    }

    /**
     * Shows the problematic phone notification for 8 seconds, at most 3 times.
     * Clicking the notification opens the FAQ page.
     */
    public void showProblematicPhoneNotification(int layoutId)
    {
        // Shown only when the notification view is not already visible, so no other notification
        // is interrupted.
        if (mPolarNotificationView.getVisibility() != View.VISIBLE) {
            View customLayoutView = getLayoutInflater().inflate(layoutId, null);
            TextViewHolder notification = new TextViewHolder(customLayoutView);
            mPolarNotificationView.showCustomNotification(
                    PolarNotificationView.PolarNotificationState.PROBLEMATIC_PHONE_NOTIFICATION,
                    notification);

            // After 8 seconds the notification slides out, the stored count rises by one and the
            // time is recorded. The 24-hour window in checkProblematicPhoneModels starts from that
            // time.
            Disposable
                    disposable = Completable.timer(8, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> {
                                AppLogger.trace(TAG, "Hiding problematic phone notification.");
                                startNotificationHideAnimation();
                                int count = userData.getProblematicPhoneCount();
                                userData.setProblematicPhoneCount(count + 1);
                                userData.setProblematicPhoneTime(System.currentTimeMillis());
                            });

            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Shows a training recording notification at the top of the application. The notification
     * is hidden after 5 seconds if it is set to hide automatically.
     */
    public void showTrainingRecordingNotification(NotificationStateView trainingNotificationInfo)
    {
        // Shown only when nothing else is visible. Auto-hiding after 5 seconds happens only for
        // notifications reporting isNotificationActive.
        if (mPolarNotificationView.getVisibility() != View.VISIBLE) {
            mPolarNotificationView.showCustomNotification(trainingNotificationInfo.getNotificationState(),
                    trainingNotificationInfo);
            if (trainingNotificationInfo.isNotificationActive()) {
                Disposable disposable =
                        Completable.timer(5, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        () -> {
                                            AppLogger.trace(TAG,
                                                    "Hiding training notification: "
                                                            + trainingNotificationInfo.getNotificationState());
                                            startNotificationHideAnimation();
                                        });
                mCompositeDisposable.add(disposable);
            }
        }
    }

    @Override
    public void showWarningNotification(int messageStringId)
    {
        // Shown only when the view is free. This 5-second hide timer is not added to
        // mCompositeDisposable.
        if (mPolarNotificationView.getVisibility() != View.VISIBLE) {
            mPolarNotificationView.showStateWithResource(
                    PolarNotificationView.PolarNotificationState.WARNING_NOTIFICATION,
                    messageStringId);
            Completable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideNotification);
        }
    }

    private void startNotificationHideAnimation()
    {
        // Slides out by half the root height from the current translation, mirroring the slide-in
        // in showDeviceSyncProgress.
        float traslationY = mPolarNotificationView.getTranslationY() -
                (mRootView.getHeight() / 2f);
        mPolarNotificationView.animateOut(traslationY);
    }

    public void hideNotification()
    {
        // Hides at once without animation, whatever state is shown.
        mPolarNotificationView.setVisibility(View.GONE);
    }

    public void hideTrainingRecordingNotification()
    {
        // Hides only training recording error notifications; other custom content stays.
        if (mPolarNotificationView.getCustomNotification() instanceof TrainingRecordingErrorNotification) {
            mPolarNotificationView.setVisibility(View.GONE);
        }
    }

    public void showFirmwareUpdateNotification()
    {
        // The needed flag is cleared once the notification is shown, so it appears once per
        // update. While the view is busy, the flag is kept for a later call.
        if (UserData2.getInstance().isFirmwareUpdateNeeded()) {
            if (mPolarNotificationView.getVisibility() != View.VISIBLE) {
                mPolarNotificationView.showStateWithResource(
                        PolarNotificationView.PolarNotificationState.FIRMWARE_UPDATE_NOTIFICATION,
                        R.string.device_view_fw_update_available_sync_to_update);
                TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
                mPolarNotificationView.setDeviceImage(deviceModelLookup.getDeviceSpec(trainingComputer.getModelName())
                        .getDeviceImageByColor(trainingComputer.getColor()));
                UserData2.getInstance().setFirmwareUpdateNeeded(false);
            }
        }
    }

    /*
     * PERMISSIONS SECTION
     */

    /**
     * Requests android permissions from the user. Note that this does not check if permissions
     * are already granted/refused.
     *
     * @param permission  android permission request
     * @param requestCode callback id
     * @param type        ForegroundEventMap id
     */
    private void requestPermission(final String permission, int requestCode, int type)
    {
        // Skips requests from an activity that is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        ActivityCompat.requestPermissions(this, permissionsFor(permission), requestCode);
        // The event is marked right after requesting, so requestPermissionOrShowRationale blocks
        // repeat requests for this type until the foreground map is reset.
        sForegroundEventMap.setEventOccurred(type);
    }

    /**
     * Requests android permissions from the user, or shows the rationale when needed. Note that
     * this does not check if permissions are already granted/refused.
     *
     * @param permission     android permission request
     * @param requestCode    callback id
     * @param rationaleCode  string resource id to show when user needs to give permission
     * @param type           id in ForegroundEventMap
     * @param clickListener  listener that is activated after user has given permission in the
     *                       rationale snackbar
     * @param skipShowingRationale if true, the rationale is shown instead of requesting the
     *                             permission directly
     */
    private void requestPermissionOrShowRationale(final String permission, int requestCode,
            int rationaleCode, int type, View.OnClickListener clickListener,
            boolean skipShowingRationale)

    {
        // Returns when this event id has already occurred in the current foreground period.
        if (sForegroundEventMap.hasEventOccurred(type)) {
            return;
        }

        final boolean denied =
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

        // When the system asks for a rationale, or when skipShowingRationale is true, the snackbar
        // is shown and the event is not marked. Its action then calls requestPermission through
        // the click listener.
        if (denied || skipShowingRationale) {
            showRationale(clickListener, rationaleCode);
        } else {
            requestPermission(permission, requestCode, type);
        }
    }

    /**
     * Requests location permission from the user.
     *
     * @param isForegroundEvent indicates whether or not this was called as a result of a
     *                          foreground event
     * @param rationaleCode     string resource id to show when user needs to give permission
     */
    public void requestLocationPermissionIfNeeded(boolean isForegroundEvent,
            int rationaleCode)
    {
        // When fine location is already held, the method moves on to background location.
        // Otherwise fine location is requested with request code 1 and event 2.
        final boolean denied =
                PermissionUtils.hasFineLocation(this);

        if (denied) {
            requestAlwaysOnLocationPermissionIfNeeded(isForegroundEvent);
        }

        else {
            requestPermissionOrShowRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    1,
                    rationaleCode,
                    2,
                    mAccessFineLocationPermissionOnClickListener,
                    isForegroundEvent);
        }

        // Both branches record that location was asked and then try the HMS location settings
        // resolution.
        LocationPermissionStore.setLocationPermissionAsked();

        requestHmsCoreLocationPermissionIfNeeded();
    }

    private void requestAlwaysOnLocationPermissionIfNeeded(boolean isForegroundEvent) {
        // Background location exists as a separate permission from API 29. It is requested with
        // request code 9 and event 7.
        if (isCurrentVersionAtLeast(29) && !PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            requestPermissionOrShowRationale(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    9,
                    isCurrentVersionAtLeast(31) ? R.string.record_exercise_location_off : R.string.access_background_location,
                    7,
                    mAccessBackgroundLocationPermissionOnClickListener,
                    isForegroundEvent
            );
        }
    }

    /**
     * Asks for the notification permission on Android 13 and later when it is not granted; after
     * an earlier denial the rationale snackbar is shown first. At most once per foreground period.
     */
    public void requestPostNotificationPermissionIfNeededWithRationale() {
        // The notification permission exists from API 33. Here the rationale is shown only when
        // the system reports an earlier denial.
        if (isCurrentVersionAtLeast(33)
                && !PermissionUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            requestPermissionOrShowRationale(
                    Manifest.permission.POST_NOTIFICATIONS,
                    11,
                    R.string.notification_permission_rationale,
                    11,
                    mPostNotificationsPermissionOnClickListener,
                    false);
        }
    }

    public void requestBluetoothScanPermissionIfNeeded(boolean isForegroundEvent) {
        // From API 31, the scan permission is requested with code and event 10 when it is not
        // held; the variable is true when it is held. Below API 31, scanning needs location, so
        // the location request runs instead.
        if (isCurrentVersionAtLeast(31)) {
            final boolean denied = PermissionUtils.hasPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            if (!denied) {
                requestPermissionOrShowRationale(
                        Manifest.permission.BLUETOOTH_SCAN,
                        10,
                        R.string.settings_nearby_devices_permission_new_device,
                        10,
                        mAccessNearbyDevicesPermissionOnClickListener,
                        isForegroundEvent);
            }
        } else {
            requestLocationPermissionIfNeeded(
                    isForegroundEvent, R.string.polar_flow_location_use_permission);
        }
    }

    private void requestBluetoothScanPermissions(boolean isForegroundEvent) {
        // Skips the rationale path and requests directly. The event 10 check is bypassed for
        // foreground events.
        if (isForegroundEvent || !sForegroundEventMap.hasEventOccurred(10)) {
            requestPermission(
                    Manifest.permission.BLUETOOTH_SCAN,
                    10,
                    10);
        }
    }

    /**
     * Requests the HMS Core location setting resolution, at most three times.
     */
    private void requestHmsCoreLocationPermissionIfNeeded() {
        // This local variable shadows the field but refers to the same UserData2 singleton.
        UserData2 userData = UserData2.getInstance();

        int requestCount = userData.getHmsPermissionRequestCount();
        // Stops after three attempts, because the stored count is incremented only when a
        // resolution is started.
        if (requestCount >= 3) {
            return;
        }

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(new LocationRequest());
        settingsClient
                .checkLocationSettings(builder.build())
                .addOnFailureListener(e -> {
                    // The failure is cast to ApiException. Only status code 6 starts the
                    // resolution, with request code 0, which onActivityResult passes to super.
                    ApiException apiException = (ApiException) e;
                    if (apiException.getStatusCode() == 6) {
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(this, 0);
                            UserData2.getInstance().setHmsPermissionRequestCount(requestCount + 1);
                        } catch (IntentSender.SendIntentException sie) {
                            AppLogger.error(TAG, "Error while trying to request HMS Core permission", e);
                        }
                    }
                });
    }

    /**
     * Requests permission to read phone state
     */
    private void requestReadPhoneStatePermission()
    {
        // Uses request code 2, which chains to contacts when granted, and event 0. Call log uses
        // the same rationale text with code 8 and event 6.
        requestPermissionOrShowRationale(Manifest.permission.READ_PHONE_STATE,
                2,
                R.string.polar_flow_phone_use_permission,
                0,
                mReadPhoneStatePermissionOnClickListener, false);
    }

    private void requestReadContactsPermission()
    {
        requestPermissionOrShowRationale(Manifest.permission.READ_CONTACTS,
                3,
                R.string.polar_flow_contacts_use_permission,
                1,
                mReadContactsPermissionOnClickListener, false);
    }

    private void requestReadCallLogPermission()
    {
        requestPermissionOrShowRationale(Manifest.permission.READ_CALL_LOG,
                8,
                R.string.polar_flow_phone_use_permission,
                6,
                mReadCallLogPermissionOnClickListener, false);
    }

    /**
     * Shows a snackbar explaining why a permission is needed.
     *
     * @param listener that allows the user to trigger the permission request
     * @param text     id of the resource to be displayed in the snackbar
     */
    private void showRationale(View.OnClickListener listener, int text)
    {
        // Clears decor padding and looks for the content view, falling back to the decor's root
        // view. If neither is found, it only logs.
        View windowDecor = getWindow().getDecorView();
        windowDecor.setPadding(0, 0, 0, 0);
        View rootView = windowDecor.findViewById(android.R.id.content);
        if (rootView == null) {
            rootView = windowDecor.getRootView();
        }
        if (rootView == null) {
            AppLogger.error(TAG, "Could not find content view for " + TAG);
            return;
        }
        PermissionUtils.makeSnackbar(rootView, listener, text,
                getApplicationContext()).show();
    }

    /**
     * Shows a snackbar explaining why the physical activity permission is needed.
     *
     * @param listener that allows the user to trigger the permission request
     */
    public void showActivityRecognitionPermissionRationale(View.OnClickListener listener)
    {
        showRationale(listener, R.string.physical_data_share_permission);
    }

    public void startActivityExternal(Intent intent)
    {
        AppLogger.debug(TAG, "startActivityExternal");
        // The broadcast and flag are set before startActivity, so the flag is already true when
        // this activity pauses and later resumes.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(BaseActivity.ACTION_EXTERNAL_ACTIVITY_STARTED));
        externalActivityStarted = true;
        startActivity(intent);
    }

    public void startActivityForResultExternal(Intent intent, int requestCode)
    {
        AppLogger.debug(TAG, "startActivityForResultExternal");
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(BaseActivity.ACTION_EXTERNAL_ACTIVITY_STARTED));
        // Same as startActivityExternal, with a request code whose result arrives in
        // onActivityResult.
        externalActivityStarted = true;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Requests the given permission when the rationale snackbar action is clicked.
     */
    private class PermissionClickListener implements View.OnClickListener
    {
        private final String permission;
        private final int requestCode;
        private final int eventType;

        /**
         * Holds the values passed to requestPermission, matching the request codes in
         * onRequestPermissionsResult and the event ids in the foreground map.
         */
        private PermissionClickListener(String permission, int requestCode, int eventType)
        {
            this.permission = permission;
            this.requestCode = requestCode;
            this.eventType = eventType;
        }

        @Override
        public void onClick(View view)
        {
            // Requests directly without the occurred-event check, so every snackbar tap asks again
            // and marks the event.
            requestPermission(permission, requestCode, eventType);
        }
    }
}
