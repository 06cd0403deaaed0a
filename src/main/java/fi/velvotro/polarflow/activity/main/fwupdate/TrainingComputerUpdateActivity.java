/*
 * Runs the firmware update screen for one device. It takes the device and flags from the launching
 * intent or saved state, binds FwUpdateService through FwServiceConnection, and switches the views
 * between the start, running phase, low battery, reconnect, connection lost and final states. A
 * start runs through scheduleReconnect, then resumeOrScan (which binds the service or waits for
 * the device), then a battery check, an optional feature introduction screen, and finally
 * startFirmwareUpdate. Status values from the service arrive in applyUpdateStatus, which picks the
 * phase view, while a CountDownTimer moves the progress bar once per second against an estimated
 * duration. Flags such as mUpdateRunning, mBindPending and mDeviceDisconnected are shared with the
 * connection callbacks and decide which step runs next.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import device.prefs.DevicePreferences;

import notifications.NotificationServiceManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.registration.RegistrationDeviceReadyForUseActivity;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.core.utils.ForegroundServiceKt;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.notifications.FlowNotificationManager;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import fi.velvotro.polarflow.models.remoteconfig_models.BlockFwuWhileChargingConfig;
import fi.velvotro.polarflow.models.remoteconfig_models.BlockFwuWhileChargingEntry;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDataPackage;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateService;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.GridAnimationLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONObject;
import fi.velvotro.polarflow.activity.main.fwupdate.FwDevice;

/**
 * Each Disposable field owns one RxJava subscription. onDestroy disposes five of them. The service
 * connection disposes the status, ready and what's new subscriptions, and onPause disposes the
 * introduction fetch.
 */
public class TrainingComputerUpdateActivity extends TrainingComputerUpdateActivityBase {
    private static final String TAG = "TrainingComputerUpdateActivity";
    private static final String EXTRA_FW_DEVICE = "fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity.EXTRA_FW_DEVICE";
    private static final String EXTRA_FTU_STARTED_BEFORE_LOGIN = "fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN";
    private static final String EXTRA_FEATURE_INTRODUCTION_CONTENT = "fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT";
    /**
     * The status is saved as its enum ordinal, so restoring it through values() depends on
     * UpdateStatus keeping the same constant order.
     */
    private static final String STATE_STATUS = "fi.velvotro.polarflow.activity.main.fwupdate.STATE_STATUS";
    private static final int REQUEST_FEATURE_INTRODUCTION = 1432;

    DeviceRepository deviceRepository;
    UserPreferencesObserver userPreferencesObserver;
    DeviceManager syncController;
    DevicePreferences devicePreferences;
    NotificationServiceManager notificationManager;
    RemoteConfig remoteConfig;
    CurrentDeviceProvider currentDeviceProvider;
    CurrentDeviceReceiver currentDeviceReceiver;
    private FwDevice mFwDevice;
    private TextView mTitleView;
    private TextView mSubtitleView;
    private TextView mWhatsNewLinkView;
    private TextView mPhaseTextView;
    private TextView mWolfiWarningView;
    private Button mPrimaryButton;
    private View mRetryContainer;
    private Button mCloseButton;
    private Button mFinishButton;
    private GridAnimationLayout mAnimationLayout;
    private PolarGlyphView mGlyphView;
    private ProgressBar mProgressBar;
    private ImageView mDeviceImage;
    private ImageView mOverlayImage;
    /**
     * Default estimate in minutes. computeDefaultMinutes sets it to 7, 50 or 20, and onCreate
     * turns it into the first progress bar max in seconds (20 gives 1200).
     */
    private int mDefaultMinutes = 20;
    /**
     * Whole minutes left on the running timer, rounded down. applyUpdateStatus copies it into
     * mLastActionStartMinutes on every status.
     */
    private int mMinutesLeft = 20;
    /**
     * Minutes left when the last status arrived. Once mRetrying is set, calculateEstimatedTimeLeft
     * returns this instead of computing a new estimate.
     */
    private int mLastActionStartMinutes;
    /**
     * Raw sync status from the intent. A value of 1 adds the need-to-synchronize line in
     * showStartView, and a value of 0 makes onBackPressed pass skipCheck true to startPairing.
     */
    private int mSyncStatus;
    private Disposable mIntroDisposable = null;
    private Disposable mConnectionDisposable;
    private Disposable mStatusDisposable;
    /**
     * Holds the subscription to the service's update progress stream, which resumeOrScan opens and
     * which feeds mDataSpeed.
     */
    private Disposable mBatteryDisposable;
    private Disposable mWhatsNewDisposable;
    private Disposable mReconnectDisposable;
    private Disposable mBatteryCheckDisposable;
    private IntroductionDataPackage mIntroductionData = null;
    private FwUpdateService mFwService;
    private final ServiceConnection mServiceConnection = new FwServiceConnection(this);
    private CountDownTimer mProgressTimer = null;
    private UpdateStatus mUpdateStatus = UpdateStatus.NOT_STARTED;
    /**
     * Last value from the update progress stream. While it is zero, calculateEstimatedTimeLeft
     * falls back to mDefaultMinutes unless mRetrying is set.
     */
    private long mDataSpeed = 0;
    /**
     * Last value of the service ready stream, set by FwServiceConnection. This differs from
     * mConnectionBound, which only records that a bindService call succeeded and an unbind is
     * still owed.
     */
    private boolean mServiceBound = false;
    private boolean mConnectionBound = false;
    private boolean mDeviceDisconnected = false;
    /**
     * While true, onBackPressed only logs. setCloseDisabled keeps this flag in step with the close
     * button's visibility.
     */
    private boolean mCloseDisabled;
    /**
     * Set by the first estimate built from file size and speed. From then on every estimate reuses
     * mLastActionStartMinutes.
     */
    private boolean mRetrying;
    private boolean mAnimationRunning;
    private boolean mMandatory = false;
    private boolean ftuStartedBeforeLogin = false;
    /**
     * Set when resumeOrScan had to bind the service first. onBoundState clears it and retries once
     * the ready stream reports true.
     */
    private boolean mBindPending = false;
    /**
     * Blocks scheduleReconnect while set. Only showLowBatteryView and onStillPlugged clear it,
     * which lets the primary button start again.
     */
    private boolean mUpdateRunning;
    /**
     * Set after the connection lost view is shown, so the next CONNECTION_TIMED_OUT goes straight
     * to the final view.
     */
    private boolean mFirstNoteDisplayed;
    /**
     * Set in onCreate when the remote block-while-charging config matches this device.
     * scheduleReconnect then waits for the device to be unplugged.
     */
    private boolean mBlockedWhileCharging = false;

    @Override
    public boolean allowSyncOnResume() {
        return false;
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        return false;
    }

    @Override
    protected boolean shouldShowToolBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the feature introduction screen continues into startFirmwareUpdate,
        // including a cancelled one, because resultCode is not checked.
        if (requestCode == REQUEST_FEATURE_INTRODUCTION) {
            startFirmwareUpdate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_firmware_update);
        // Keeps the display on for the whole time this screen exists; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        if (intent != null) {
            // Intent extras come first. Saved state only fills values the intent left null or
            // false, so a true flag from the intent is never overridden.
            mSyncStatus = intent.getIntExtra("sync_status_key", 0);
            mFwDevice = intent.getParcelableExtra(EXTRA_FW_DEVICE);
            mMandatory = intent.getBooleanExtra("is_mandatory", false);
            ftuStartedBeforeLogin = intent.getBooleanExtra(EXTRA_FTU_STARTED_BEFORE_LOGIN, false);

            if (mFwDevice == null && savedState != null) {
                mFwDevice = savedState.getParcelable(EXTRA_FW_DEVICE);
            }

            if (!mMandatory && savedState != null) {
                mMandatory = savedState.getBoolean("is_mandatory", false);
            }

            if (!ftuStartedBeforeLogin && savedState != null) {
                ftuStartedBeforeLogin = savedState.getBoolean(EXTRA_FTU_STARTED_BEFORE_LOGIN, false);
            }

            if (mFwDevice == null) {
                // Fall back to the current device
                mFwDevice = createFwDevice(currentDeviceProvider.get(), false);
            }

            Logger.debug(TAG, String.format("Launched FW update activity for FW device %s", mFwDevice));

            Intent serviceIntent = new Intent(this, FwUpdateService.class);
            // BIND_IMPORTANT without BIND_AUTO_CREATE does not create the service. This only
            // attaches to an update service that was already started, for example one still
            // running when the activity is recreated.
            if (bindService(serviceIntent, mServiceConnection, Context.BIND_IMPORTANT)) {
                mConnectionBound = true;
                Logger.debug(TAG, "Existing service found and bound");
            }

            if (savedState != null) {
                // Restore the last update status
                int i = savedState.getInt(STATE_STATUS, 0);
                // A missing key gives 0, the first UpdateStatus constant. An ordinal outside the
                // enum's range would throw here.
                mUpdateStatus = UpdateStatus.values()[i];
            }

            // The device stays marked as updating until onDestroy, onBackPressed or
            // releaseSyncState clears the flag.
            devicePreferences.setFirmwareUpdating(true);

        } else {
            Logger.warn(TAG, "No intent");
            finish();
            return;
        }

        // Must run before mProgressBar.setMax below, which reads mDefaultMinutes.
        computeDefaultMinutes();
        mDeviceImage = findViewById(R.id.FwImage);
        mDeviceImage.setImageResource(mFwDevice.getDrawableRes());
        mTitleView = findViewById(R.id.FwUpdateTitle);
        mSubtitleView = findViewById(R.id.FwUpdateSubTitle);
        mWhatsNewLinkView = findViewById(R.id.FwUpdateWhatsNewLink);
        mPhaseTextView = findViewById(R.id.FwUpdatePhase);
        mWolfiWarningView = findViewById(R.id.FwUpdateWolfiWarning);
        mPrimaryButton = findViewById(R.id.FwUpdatePrimaryButton);
        mRetryContainer = findViewById(R.id.FwUpdateRetryContainer);
        mCloseButton = findViewById(R.id.FwUpdateCloseButton);
        mFinishButton = findViewById(R.id.FwUpdateFinishButton);
        mAnimationLayout = findViewById(R.id.FwUpdateGridAnimationLayout);
        mAnimationLayout.setVisibility(View.GONE);
        mGlyphView = findViewById(R.id.FwUpdateGlyph);
        mGlyphView.setVisibility(View.GONE);
        mProgressBar = findViewById(R.id.FwUpdateProgressBar);
        mOverlayImage = findViewById(R.id.FwUpdateOverlay);
        mOverlayImage.setVisibility(View.GONE);
        mProgressBar.setMax(mDefaultMinutes * 60);

        BlockFwuWhileChargingConfig fwuBlockConfig = remoteConfig.getBlockFwuWhileChargingConfig();
        Logger.debug(TAG, "FW device model name: " + mFwDevice.getDeviceName() + ", version: " + mFwDevice.getCurrentVersion());
        Logger.debug(TAG, "Block config: " + fwuBlockConfig);

        // The device is blocked while charging only when an entry's model name matches the device
        // name, ignoring case, and compareVersionStrings gives a negative result for the current
        // version against that entry's allVersionsBelow. The first match ends the loop.
        if (fwuBlockConfig != null && fwuBlockConfig.getDoNotAllowFwuWhileCharging() != null) {
            for (BlockFwuWhileChargingEntry entry : fwuBlockConfig.getDoNotAllowFwuWhileCharging()) {
                if (entry.getModelName().equalsIgnoreCase(mFwDevice.getDeviceName())) {
                    if (VersionUtils.compareVersionStrings(mFwDevice.getCurrentVersion(), entry.getAllVersionsBelow()) < 0) {
                        Logger.debug(TAG, "Found blocking config for the current device");
                        mBlockedWhileCharging = true;
                        break;
                    }
                }
            }
        }

        // showStartView draws only while the status is NOT_STARTED. A restored activity keeps the
        // layout defaults here and is redrawn by the block below.
        showStartView();
        mPrimaryButton.setOnClickListener(this::onRetryClick);
        mCloseButton.setOnClickListener(this::onCloseClick);
        mFinishButton.setOnClickListener(this::onFinishClick);
        // Starts the introduction fetch early, so the data can be in place by the time hasIxvaRex
        // is checked after the battery check.
        loadIntroductionData();

        // we've been recreated so show UI for current state
        if (mUpdateStatus != UpdateStatus.NOT_STARTED) {
            // The recreated screen gets the same running layout startFirmwareUpdate builds, but
            // without calling startUpdate on the service again.
            Logger.debug(TAG, "Recreated activity, restoring the UI state");
            UserDevice device = currentDeviceProvider.get();
            mDeviceImage.setImageResource(device.getDeviceSpec().getDeviceImageByColor(device.getColor()));
            mOverlayImage.setVisibility(View.GONE);
            showGlyph(false, false);
            mAnimationRunning = true;
            mAnimationLayout.setAnimating(true);
            mAnimationLayout.setVisibility(View.VISIBLE);
            mAnimationLayout.bringToFront();
            showPhaseOneView(1);
            // applyUpdateStatus then switches to the phase view that matches the restored status.
            applyUpdateStatus(mUpdateStatus);
        }
    }

    @Override
    protected void onDestroy() {
        // The updating flag is cleared first, whatever state the update is in.
        devicePreferences.setFirmwareUpdating(false);
        if (mConnectionDisposable != null && !mConnectionDisposable.isDisposed()) {
            mConnectionDisposable.dispose();
            mConnectionDisposable = null;
        }
        if (mBatteryDisposable != null && !mBatteryDisposable.isDisposed()) {
            mBatteryDisposable.dispose();
            mBatteryDisposable = null;
        }
        if (mStatusDisposable != null && !mStatusDisposable.isDisposed()) {
            mStatusDisposable.dispose();
            mStatusDisposable = null;
        }
        if (mReconnectDisposable != null && !mReconnectDisposable.isDisposed()) {
            mReconnectDisposable.dispose();
            mReconnectDisposable = null;
        }
        if (mBatteryCheckDisposable != null && !mBatteryCheckDisposable.isDisposed()) {
            mBatteryCheckDisposable.dispose();
            mBatteryCheckDisposable = null;
        }
        // Unbind only while the connection is registered. unbindFwService clears the flag, so an
        // unbind is never repeated.
        if (mConnectionBound) {
            unbindService(mServiceConnection);
            mConnectionBound = false;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only the grid animation pauses; the progress timer keeps counting while the screen is
        // paused.
        if (mAnimationRunning) {
            mAnimationLayout.setAnimating(false);
        }
        // The introduction fetch is dropped when the screen pauses. Any result that arrives
        // afterwards is lost, and hasIxvaRex stays false.
        if (mIntroDisposable != null && !mIntroDisposable.isDisposed()) {
            mIntroDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the animation paused in onPause and raises the grid above the other views
        // again.
        if (mAnimationRunning) {
            mAnimationLayout.setAnimating(true);
            mAnimationLayout.bringToFront();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the intent extra keys, so onCreate's saved state fallback reads these values back
        // under the same names.
        outState.putInt(STATE_STATUS, mUpdateStatus.ordinal());
        outState.putParcelable(EXTRA_FW_DEVICE, mFwDevice);
        outState.putBoolean("is_mandatory", mMandatory);
        outState.putBoolean(EXTRA_FTU_STARTED_BEFORE_LOGIN, ftuStartedBeforeLogin);
    }

    public static Intent createIntent(Context context, UserDevice device, int syncStatus, boolean isSyncNeeded,
                                      boolean isMandatoryUpdate, boolean fromOnboarding) {
        Intent intent = new Intent(context, TrainingComputerUpdateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the screen to be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FwDevice fwDevice = createFwDevice(device, isSyncNeeded);
        intent.putExtra(EXTRA_FW_DEVICE, fwDevice);
        intent.putExtra("sync_status_key", syncStatus);
        intent.putExtra("is_mandatory", isMandatoryUpdate);
        intent.putExtra(EXTRA_FTU_STARTED_BEFORE_LOGIN, fromOnboarding);
        return intent;
    }

    /**
     * Builds the parcelable device description passed to this screen and to the service. Sensor
     * devices get the spec's plain image and all three introduction flags false. Other devices get
     * the image for their color and flags that also depend on the user: sleep write only when not
     * logged in, the GPS intro only for A370 when not premium, and 24/7 HR only when dark theme is
     * off.
     */
    private static FwDevice createFwDevice(UserDevice currentDevice, boolean syncNeeded) {
        String uuid = currentDevice.getUuid().getUuid();
        String name = currentDevice.getModelName();
        int drawableRes;
        boolean sleepWriteSupported = false;
        boolean gpsIntroSupported = false;
        boolean hr247Supported = false;

        DeviceSpec deviceSpec = currentDevice.getDeviceSpec();
        if (!currentDevice.getFeatures().isSensorDevice()) {
            drawableRes = currentDevice.getDeviceSpec().getDeviceImageByColor(currentDevice.getColor());
            UserDataRepository userRepository = UserDataRepository.getInstance();
            sleepWriteSupported = !userRepository.isUserLoggedIn() && currentDevice.getFeatures().supportsSleepWrite();
            gpsIntroSupported = !userRepository.isPremium() && currentDevice.getDeviceModel() == DeviceModel.A370;
            hr247Supported = !userRepository.isDarkThemeEnabled() && currentDevice.getFeatures().supports247OpticalHr();
        } else {
            drawableRes = deviceSpec.getDeviceImageResource();
        }

        String salesRegion = currentDevice.getSalesRegion();

        return new FwDevice(uuid, name, deviceSpec.getMarketingName(), currentDevice.getDeviceModel(), currentDevice.getFirmwareVersion(), drawableRes,
                sleepWriteSupported, gpsIntroSupported, hr247Supported, syncNeeded, salesRegion);
    }

    public static void startUpdateActivity(Context context, UserDevice currentDevice, NotificationServiceManager notificationServiceManager,
                                           FlowNotificationManager flowNotificationManager, DeviceManager syncController, int syncStatus,
                                           boolean syncNeeded, boolean onBoarding) {
        // An update is mandatory if either the device's firmware update info marks it mandatory or
        // the user repository says a firmware update is mandatory.
        boolean isMandatoryUpdate = (currentDevice.getFirmwareUpdateInfo() != null
                && currentDevice.getFirmwareUpdateInfo().getMandatoryFirmware()) || UserDataRepository.getInstance().isFirmwareUpdateMandatory();
        Intent intent = createIntent(context, currentDevice, syncStatus, syncNeeded, isMandatoryUpdate, onBoarding);
        context.startActivity(intent);
        // After the screen is launched, the firmware update notification is removed and the
        // Bluetooth service is stopped.
        flowNotificationManager.deleteNotification(NotificationType.FIRMWARE_UPDATE);
        notificationServiceManager.stopBluetoothService();
        // setAlleroMode runs off the main thread. A failure is only logged and does not stop the
        // update screen, which has already been started.
        Completable.fromAction(() -> applySyncStop(syncController, isMandatoryUpdate))
                .subscribeOn(Schedulers.io()).subscribe(TrainingComputerUpdateActivity::noOp, TrainingComputerUpdateActivity::logSyncStopError);
    }

    /**
     * Runs on an io thread from startUpdateActivity. Any exception it throws reaches
     * logSyncStopError instead of the caller.
     */
    private static void applySyncStop(DeviceManager syncController, boolean isMandatoryUpdate) {
        syncController.setAlleroMode(isMandatoryUpdate);
    }

    /**
     * Completion handler for the setAlleroMode call; success needs no action.
     */
    private static void noOp() {
    }

    private static void logSyncStopError(Throwable error) {
        Logger.warn(TAG, "Failed to send sync stop to device", error);
    }

    /**
     * The Disposable is not kept and no error consumer is given, because sendSyncStop catches
     * every Exception itself.
     */
    private void sendSyncStopAsync(boolean skipCheck) {
        Completable.fromAction(() -> sendSyncStop(skipCheck)).subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void sendSyncStop(boolean skipCheck) {
        try {
            Logger.debug(TAG, "sendSyncStop");
            // startPairing runs with the application context, so it does not hold on to this
            // activity.
            syncController.startPairing(skipCheck, getApplicationContext());
        } catch (Exception e) {
            Logger.warn(TAG, "sendSyncStop failed", e);
        }
    }

    @Override
    public void onBackPressed() {
        // A mandatory update disables close in showStartView, so back press is ignored until a
        // view re-enables it.
        if (mCloseDisabled) {
            Logger.warn(TAG, "User tried to close this activity when close is disabled.");
        } else {
            // unbindFwService stops the service and sets mFwService to null before the sync
            // decision below.
            unbindFwService();
            devicePreferences.setFirmwareUpdating(false);
            releaseSyncState();
            // A device flagged as needing a sync gets a full sync request. Otherwise a sync stop
            // is sent, with skipCheck true when mSyncStatus is 0.
            if (mFwDevice.isSyncNeeded()) {
                LegacySyncManager.getInstance().requestSync(null);
            } else {
                sendSyncStopAsync(mSyncStatus == 0);
                if (mFwService != null && mFwService.isUpdateInProgress()) {
                    currentDeviceReceiver.setCurrentDevice(UserDevice.getUnknownDevice());
                }
            }
            // MainActivity is started before the default back handling finishes this screen.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            super.onBackPressed();
        }
    }

    private void onRetryClick(View view) {
        // The primary button both starts the update and serves as the low battery try-again
        // button; both go through scheduleReconnect.
        scheduleReconnect();
    }

    private void onCloseClick(View view) {
        onBackPressed();
    }

    private void onFinishClick(View view) {
        // This is checked before unbindFwService clears mFwService. An update still in progress
        // leaves the current device set to the unknown device.
        if (mFwService != null && mFwService.isUpdateInProgress()) {
            currentDeviceReceiver.setCurrentDevice(UserDevice.getUnknownDevice());
        }

        unbindFwService();
        releaseSyncState();

        // A device needing a sync goes to openPostUpdateScreen. That method finishes by itself
        // only on its introduction branch, and the finish below covers both branches.
        if (mFwDevice.isSyncNeeded()) {
            openPostUpdateScreen();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Entry point for every start and retry. It does nothing while an update runs, and it replaces
     * any earlier unplug monitor, so only one poll runs at a time.
     */
    private void scheduleReconnect() {
        if (mUpdateRunning) {
            // The update is already running
            return;
        }

        // Cancel any ongoing monitoring
        if (mReconnectDisposable != null && !mReconnectDisposable.isDisposed()) {
            mReconnectDisposable.dispose();
            mReconnectDisposable = null;
        }

        if (mBlockedWhileCharging) {
            // Wait in an interval until plugged out, then proceed with the update
            mPrimaryButton.setVisibility(View.GONE);
            mRetryContainer.setVisibility(View.VISIBLE);
            // Reads the charging state every second and lets the first not-charging reading
            // through. take(1) plus ignoreElements turn that reading into completion and a call to
            // onDeviceUnplugged. If 30 seconds pass with no reading let through, timeout errors
            // into onStillPlugged. Both run on the main thread.
            mReconnectDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .map(value -> syncController.getBatteryStatus().getCharging())
                    .filter(TrainingComputerUpdateActivity::invertBoolean)
                    .take(1L)
                    .timeout(30L, TimeUnit.SECONDS, Schedulers.computation())
                    .ignoreElements()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> onDeviceUnplugged(),
                            throwable -> onStillPlugged(throwable)
                    );

        } else {
            // A device not blocked while charging goes straight on.
            resumeOrScan();
        }
    }

    private static boolean invertBoolean(Boolean input) {
        return !input;
    }

    /**
     * Shared by the back and finish paths: it resets the stored firmware update info in userData
     * and clears the updating flag whatever the outcome.
     */
    private void releaseSyncState() {
        if (mUpdateStatus == UpdateStatus.FAILED) {
            // Only a failed update writes 0 as the device's last firmware update check timestamp;
            // other outcomes keep the stored value.
            deviceRepository.setLastFirmwareUpdateCheckTimeStampBlocking(currentDeviceProvider.get().getUuid(), 0);
        }
        userData.resetFirmwareUpdateInfo();
        devicePreferences.setFirmwareUpdating(false);
    }

    private void onDeviceUnplugged() {
        Logger.debug(TAG, "Device is now unplugged, proceeding with FWU");
        // Restores the button layout changed by scheduleReconnect before continuing with
        // resumeOrScan.
        mPrimaryButton.setVisibility(View.VISIBLE);
        mRetryContainer.setVisibility(View.GONE);
        resumeOrScan();
    }

    private void onStillPlugged(Throwable throwable) {
        Logger.debug(TAG, "Device is still plugged; return to initial state");
        mPrimaryButton.setVisibility(View.VISIBLE);
        mRetryContainer.setVisibility(View.GONE);
        // Clearing mUpdateRunning lets the primary button run scheduleReconnect again.
        mUpdateRunning = false;
    }

    /**
     * Does nothing once mFwService is null, for example after onServiceDisconnected.
     * stopForeground(true) also removes the service's notification before stopService and
     * unbindService. Clearing mConnectionBound keeps onDestroy from unbinding a second time.
     */
    private void unbindFwService() {
        if (mFwService != null) {
            mFwService.stopForeground(true);
            stopService(new Intent(this, FwUpdateService.class));
            unbindService(mServiceConnection);
            mConnectionBound = false;
            mFwService = null;
        }
    }

    private void saveMinutesLeft() {
        // applyUpdateStatus calls this on every status, so a later estimate starts from the
        // minutes left when the latest status arrived.
        mLastActionStartMinutes = mMinutesLeft;
    }

    private void openPostUpdateScreen() {
        // With introduction content for this device, the ready-for-use screen gets that content
        // wrapped in a Bundle under the same key, plus the onboarding flag, and this screen
        // finishes. Otherwise it opens MainActivity.
        if (hasIxvaRex()) {
            Logger.debug(TAG, "Feature intro available for device: " + mFwDevice.getDeviceDescription());
            Intent intent = new Intent(getApplicationContext(), RegistrationDeviceReadyForUseActivity.class);
            Bundle content = new Bundle();
            content.putParcelable(EXTRA_FEATURE_INTRODUCTION_CONTENT,
                    mIntroductionData.getDeviceByName(mFwDevice.getDeviceDescription(), mFwDevice.getSalesRegion()));
            intent.putExtra(EXTRA_FEATURE_INTRODUCTION_CONTENT, content);
            intent.putExtra(EXTRA_FTU_STARTED_BEFORE_LOGIN, ftuStartedBeforeLogin);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void startFeatureIntroduction() {
        // Goes straight to the update when introduction content exists for the device or none of
        // the three feature flags is set. Otherwise it opens FeatureIntroductionActivity, whose
        // result arrives in onActivityResult.
        if (hasIxvaRex() || !needsFeatureIntroduction()) {
            startFirmwareUpdate();
        } else {
            Intent intent = new Intent(this, FeatureIntroductionActivity.class);
            int i = 0;
            int[] introActionList = new int[4];
            // Codes are filled from index 0 in a fixed order. For example, a device with 24/7 HR
            // and the GPS intro but no sleep write gives [2, 3, 6, 0].
            if (mFwDevice.isHr247Supported()) {
                introActionList[i] = 2;
                i++;
            }
            if (mFwDevice.isSleepWriteSupported()) {
                introActionList[i] = 1;
                i++;
            }
            if (mFwDevice.isGpsIntroSupported()) {
                introActionList[i] = 3;
                i++;
            }
            // 6 always closes the list at index i. At most three codes come before it, so four
            // slots are enough, and unused trailing slots stay 0.
            introActionList[i] = 6;
            intent.putExtra("ACTION_LIST", introActionList);
            startActivityForResult(intent, REQUEST_FEATURE_INTRODUCTION);
        }
    }

    private void resumeOrScan() {
        // Without a service, it binds and sets mBindPending, and onBoundState calls
        // scheduleReconnect again once the ready stream reports true.
        if (mFwService == null) {
            mBindPending = true;
            bindFwService();
        } else {
            if (mServiceBound) {
                // Device is connected, start the update
                mUpdateRunning = true;
                showStartView();
                // Each progress value is a data speed for onDataSpeedUpdated, observed on the main
                // thread because it restarts the timer and changes views.
                mBatteryDisposable = mFwService.getUpdateProgressStream()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> onDataSpeedUpdated((Long) value));
                // No schedulers are set, so onBatteryStatus runs on whatever thread the battery
                // check emits on. A BATTERY_OK result leads on to the feature introduction and the
                // update.
                mBatteryCheckDisposable = mFwService.createBatteryCheck()
                        .subscribe(status -> onBatteryStatus((FwUpdateService.BatteryStatus) status), error -> logBatteryError((Throwable) error));
            } else {
                Logger.debug(TAG, "Device disconnected, start scan and set reconnect view");
                // Set so that the next true value from the ready stream in onBoundState calls
                // scheduleReconnect again.
                mDeviceDisconnected = true;
                // Gives the sync controller the current device before the reconnect view asks the
                // user to bring it close.
                syncController.setUserDevice(currentDeviceProvider.get());
                showReconnectView();
            }
        }
    }

    private static void logBatteryError(Throwable error) {
        Logger.warn(TAG, "Error while checking battery levels", error);
    }

    private void onDataSpeedUpdated(Long value) {
        // Each new speed restarts the timer, so the estimate and the bar scale follow the latest
        // value.
        mDataSpeed = value;
        startProgressTimer();
    }

    private void startFirmwareUpdate() {
        // Runs after a passed battery check, either directly or after the introduction screen.
        // Without a service it only binds and does not call startUpdate in this call.
        if (mFwService == null) {
            bindFwService();
        } else {
            UserDevice device = currentDeviceProvider.get();
            // The device image is switched from the intent's drawable to the one for the current
            // device's color, and the grid animation is raised above it.
            mDeviceImage.setImageResource(device.getDeviceSpec().getDeviceImageByColor(device.getColor()));
            mOverlayImage.setVisibility(View.GONE);
            showGlyph(false, false);
            Logger.debug(TAG, "Starting FW update");
            mAnimationRunning = true;
            mAnimationLayout.setAnimating(true);
            mAnimationLayout.setVisibility(View.VISIBLE);
            mAnimationLayout.bringToFront();
            showPhaseOneView(1);
            // The service starts the update using the current device's features; its progress then
            // returns through the status and progress streams.
            mFwService.startUpdate(device.getFeatures());
        }
    }

    private void bindFwService() {
        Intent intent = new Intent(this, FwUpdateService.class);
        intent.putExtra("fi.velvotro.polarflow.service.fwupdate.EXTRA_FW_DEVICE", mFwDevice);
        // The service is started, not only bound, and gets mFwDevice under its own extra key.
        // BIND_AUTO_CREATE creates it on binding if it is not running yet.
        ForegroundServiceKt.startForegroundServiceSafely(this, BaseApplication.isAppInForeground(), intent);
        if (bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
            mConnectionBound = true;
        }
    }

    private void onIntroLoadFailed(IntroductionDataPackage out, Throwable error) {
        // A remote config failure falls back to the bundled package parsed in
        // loadIntroductionData.
        mIntroductionData = out;
        Logger.warn(TAG, "Got no firebase result!", error);
    }

    private void setIntroductionData(IntroductionDataPackage out) {
        mIntroductionData = out;
    }

    private void loadIntroductionData() {
        // mIntroductionData ends up as the remote package, the bundled default, or stays null when
        // readJsonResource returns null.
        final JSONObject json = FormatUtils.readJsonResource(this, R.raw.feature_introduction);
        if (null != json) {
            Gson gson = new Gson();
            final IntroductionDataPackage out = gson.fromJson(json.toString(), IntroductionDataPackage.class);

            // No schedulers are given, so the callbacks run on the thread the remote config Single
            // emits on. onPause disposes this fetch.
            mIntroDisposable = remoteConfig.getIntroductionDataPackageOrDefault(out)
                    .subscribe(this::setIntroductionData, throwable -> onIntroLoadFailed(out, throwable));
        }
    }

    private boolean hasIxvaRex() {
        // True only when introduction data has loaded and lists onboarding features for this
        // device's description.
        Logger.verbose(TAG, "Checking feature intro for: " + mFwDevice.getDeviceDescription());
        return mIntroductionData != null && mIntroductionData.hasOnboardingFeatures(mFwDevice.getDeviceDescription());
    }

    private boolean needsFeatureIntroduction() {
        // True when any of the three feature flags from createFwDevice is set.
        return mFwDevice.isSleepWriteSupported() || mFwDevice.isGpsIntroSupported() || mFwDevice.isHr247Supported();
    }

    private void showStartView() {
        // Draws only before the update starts, so calls from resumeOrScan during a resumed update
        // leave the phase views alone.
        if (mUpdateStatus == UpdateStatus.NOT_STARTED) {
            Logger.debug(TAG, "setStartView: entry ");
            mPhaseTextView.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
            mSubtitleView.setVisibility(View.VISIBLE);

            String text = getString(R.string.firmware_update_estimated_update_time,
                    mFwDevice.getDeviceDescription(), String.valueOf(mDefaultMinutes));

            mSubtitleView.setText(text);

            loadWhatsNewLink();

            mFinishButton.setVisibility(View.GONE);
            mPrimaryButton.setVisibility(View.VISIBLE);
            mPrimaryButton.setText(R.string.firmware_update_button_start_firmware_update);

            UserDevice currentDevice = currentDeviceProvider.get();
            if (mMandatory) {
                mTitleView.setText(getString(R.string.firmware_update_mandatory));
                setCloseDisabled(true);
            } else {
                // Without firmware update info, the version in the title is an empty string.
                String firmwareVersion = currentDevice.getFirmwareUpdateInfo() != null ?
                        currentDevice.getFirmwareUpdateInfo().getFirmwareVersion() : "";
                String title = getString(R.string.firmware_update_new_text, firmwareVersion) + "\n" + getString(R.string.firmware_update_sure_you_want_to_update);
                mTitleView.setText(title);
                setCloseDisabled(false);
                // Sync status 1 prepends the need-to-synchronize line to the same estimate text.
                if (mSyncStatus == 1) {
                    text = getString(R.string.firmware_update_need_synchronize) + "\n" +
                            getString(R.string.firmware_update_estimated_update_time,
                                    mFwDevice.getDeviceDescription(),
                                    String.valueOf(mDefaultMinutes));
                    mSubtitleView.setText(text);
                }
            }

            // The warning appears only for a WOLFI device that the charging block applies to;
            // showPhaseOneView hides it again.
            if (currentDevice.getDeviceModel() == DeviceModel.WOLFI && mBlockedWhileCharging) {
                mWolfiWarningView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadWhatsNewLink() {
        // Single.just evaluates getWhatsNewLink right away on the calling thread, and the
        // schedulers only move delivery. An empty link is filtered out, so the link view keeps its
        // layout visibility.
        mWhatsNewDisposable = Single.just(getWhatsNewLink())
                .filter(link -> !link.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showWhatsNewLink);
    }

    // Only Polar OS and Kona OS devices have a "what's new" link
    private String getWhatsNewLink() {
        DeviceSpec deviceSpec = currentDeviceProvider.get().getDeviceSpec();
        // Devices that are neither Polar OS nor Kona OS get an empty string, which
        // loadWhatsNewLink filters out.
        if (!deviceSpec.isPolarOsDevice() && !deviceSpec.isKonaOsDevice()) {
            return "";
        }
        return deviceSpec.getWhatsNewLink();
    }

    private void showWhatsNewLink(String link) {
        // Adds underlining to the paint flags already set instead of replacing them.
        mWhatsNewLinkView.setPaintFlags(mWhatsNewLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mWhatsNewLinkView.setVisibility(View.VISIBLE);
        mWhatsNewLinkView.setOnClickListener(view -> onWhatsNewClick(link, view));
    }

    private void onWhatsNewClick(String link, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Appends utm_source=Flow_InApp_Link and utm_medium=app to the link. A link that already
        // has a query keeps its own parameters ahead of these two.
        intent.setData(Uri.parse(link).buildUpon().appendQueryParameter("utm_source", "Flow_InApp_Link")
                .appendQueryParameter("utm_medium", "app").build());
        // Launches through BrowserLauncher with the root view and the openLink callback, which
        // starts the ACTION_VIEW intent.
        BrowserLauncher.launchBrowser(mPrimaryButton.getRootView(), () -> openLink(intent));
    }

    private Unit openLink(Intent intent) {
        startActivity(intent);
        return null;
    }

    private void showSendingFilesView() {
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setPhaseThreeView: entry ");
        mPhaseTextView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        // Subtitle contains estimated time and it should always be visible during update
        if (mProgressTimer == null) {
            Logger.debug(TAG, "mProgressTimer == null, start new progress timer ");
            startProgressTimer();
        }
        mPrimaryButton.setVisibility(View.GONE);
        setCloseDisabled(true);
        mFinishButton.setVisibility(View.GONE);
        mTitleView.setText(getString(R.string.firmware_update_sending_files, mFwDevice.getDeviceDescription()));
        mPhaseTextView.setText(getString(R.string.firmware_update_phase_text, mFwDevice.getDeviceDescription()));
    }

    /**
     * FIRST_RFS view: it uses the same layout as the sending files view, with the restoring
     * settings title.
     */
    private void showFirstRfsView() {
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setPhaseTwoView: entry ");
        mPhaseTextView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        // Subtitle contains estimated time and it should always be visible during update
        if (mProgressTimer == null) {
            Logger.debug(TAG, "mProgressTimer == null, start new progress timer ");
            startProgressTimer();
        }
        mPrimaryButton.setVisibility(View.GONE);
        setCloseDisabled(true);
        mFinishButton.setVisibility(View.GONE);
        mTitleView.setText(getString(R.string.firmware_update_restoring_settings, mFwDevice.getDeviceDescription()));
        mPhaseTextView.setText(getString(R.string.firmware_update_phase_text, mFwDevice.getDeviceDescription()));
    }

    /**
     * Step 1 (SECOND_RFS or SETTING_TIME) shows the restoring settings title, step 2
     * (RESTORING_BACKUP) the finalizing title, and any other step a default title.
     */
    private void showPhaseFourView(int step) {
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setPhaseFourView: entry ");
        mPhaseTextView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        // This is the only phase view that shows the subtitle itself; the others rely on
        // showEstimatedTime to show it.
        mSubtitleView.setVisibility(View.VISIBLE);
        if (mProgressTimer == null) {
            Logger.debug(TAG, "mProgressTimer == null, start new progress timer ");
            startProgressTimer();
        }
        mPrimaryButton.setVisibility(View.GONE);
        setCloseDisabled(true);
        mFinishButton.setVisibility(View.GONE);
        if (step == 1) {
            mTitleView.setText(getString(R.string.firmware_update_restoring_settings, mFwDevice.getDeviceDescription()));
        } else if (step == 2) {
            mTitleView.setText(getString(R.string.firmware_update_finalizing, mFwDevice.getDeviceDescription()));
        } else {
            mTitleView.setText(getString(R.string.firmware_update_step_default));
        }
        mPhaseTextView.setText(getString(R.string.firmware_update_phase_text, mFwDevice.getDeviceDescription()));
    }

    /**
     * Shared by INITIAL_FULL_SYNC, CLEANING_UP and FULL_SYNC.
     */
    private void showPhaseFiveView() {
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setPhaseFiveView: entry ");
        mPhaseTextView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        if (mProgressTimer == null) {
            Logger.debug(TAG, "mProgressTimer == null, start new progress timer ");
            startProgressTimer();
        }
        mPrimaryButton.setVisibility(View.GONE);
        setCloseDisabled(true);
        mFinishButton.setVisibility(View.GONE);
        mTitleView.setText(getString(R.string.firmware_update_restoring_files));
        mPhaseTextView.setText(getString(R.string.firmware_update_phase_text, mFwDevice.getDeviceDescription()));
    }

    private void showPhaseOneView(int step) {
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setPhaseOneView: entry ");
        mPhaseTextView.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.VISIBLE);
        mWolfiWarningView.setVisibility(View.GONE);
        // Subtitle contains estimated time and it should always be visible during update
        setProgressValue(1);
        if (mProgressTimer == null) {
            Logger.debug(TAG, "mProgressTimer == null, start new progress timer ");
            startProgressTimer();
        }
        mPrimaryButton.setVisibility(View.GONE);
        setCloseDisabled(true);
        mFinishButton.setVisibility(View.GONE);
        // Step 1 (CREATING_BACKUP) shows the backup title; any other step, such as 2 for
        // FETCHING_FW_PACKAGE, shows the fetch title.
        if (step == 1) {
            mTitleView.setText(getString(R.string.firmware_update_creating_backup, mFwDevice.getDeviceDescription()));
        } else {
            mTitleView.setText(getString(R.string.firmware_update_fetch));
        }
        mPhaseTextView.setText(getString(R.string.firmware_update_phase_text, mFwDevice.getDeviceDescription()));
    }

    private void showFinalPhaseView() {
        if (mProgressTimer != null) {
            // The timer is cancelled but the reference is kept, so phase views shown afterwards do
            // not start a new timer.
            mProgressTimer.cancel();
        }
        mOverlayImage.setVisibility(View.GONE);
        Logger.debug(TAG, "setFinalPhaseView: entry ");
        Logger.debug(TAG, "setFinalPhaseView: mProgressBar.setVisibility(View.GONE) ");
        mProgressBar.setVisibility(View.GONE);
        setLayoutMargins(false);
        mAnimationRunning = false;
        mAnimationLayout.setAnimating(false);
        mAnimationLayout.setVisibility(View.GONE);
        mPhaseTextView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
        mSubtitleView.setVisibility(View.VISIBLE);
        mDeviceImage.setImageAlpha(255);
        mPrimaryButton.setVisibility(View.GONE);

        // setCloseDisabled(true) hides the close button, then mCloseDisabled is set to false
        // directly. Back press can leave the screen while only the finish button is visible.
        setCloseDisabled(true);

        mFinishButton.setVisibility(View.VISIBLE);
        mCloseDisabled = false;

        // Any status other than SUCCESS, such as FAILED or CONNECTION_TIMED_OUT, gets the
        // unsuccessful texts and a hidden glyph.
        if (mUpdateStatus == UpdateStatus.SUCCESS) {
            if (mFwDevice.isSyncNeeded()) {
                mTitleView.setText(getString(R.string.firmware_update_sync_needed_title));
                mSubtitleView.setText(getString(R.string.firmware_update_sync_needed_text, mFwDevice.getDeviceDescription()));
            } else {
                mTitleView.setText(getString(R.string.firmware_update_finish_title_successful));
                mSubtitleView.setText(getString(R.string.firmware_update_finish_text_successful, mFwDevice.getDeviceDescription()));
            }
        } else {
            showGlyph(false, false);
            mTitleView.setText(getString(R.string.firmware_update_finish_title_unsuccessful));
            mSubtitleView.setText(getString(R.string.firmware_update_finish_text_unsuccessful, mFwDevice.getDeviceDescription()));
        }
    }

    private void showLowBatteryView(boolean phoneBatteryLow, boolean deviceBatteryLow) {
        // Does nothing when both flags are false. BATTERY_LOW_GENERAL passes true for both and
        // keeps the generic text and the device image.
        if (phoneBatteryLow || deviceBatteryLow) {
            String model = mFwDevice.getDeviceDescription();
            String title = getString(R.string.firmware_update_low_battery_title);
            String text = getString(R.string.firmware_update_low_battery_text, model);
            int drawableId = mFwDevice.getDrawableRes();

            // Only device low gives the device battery text; only phone low gives the phone
            // battery text and the phone icon.
            if (deviceBatteryLow && !phoneBatteryLow) {
                text = getString(R.string.firmware_update_low_device_battery, model);
            } else if (phoneBatteryLow && !deviceBatteryLow) {
                text = getString(R.string.firmware_update_low_phone_battery);
                drawableId = R.drawable.ui_icon_fwu_low_battery_phone;
            }

            Logger.debug(TAG, "setPhoneBatteryLowView: entry ");
            showGlyph(true, false);
            // Raises the low barrier view above the other views in its parent.
            findViewById(R.id.FwUpdateLowBarrier).bringToFront();
            mProgressBar.setVisibility(View.INVISIBLE);
            mPhaseTextView.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
            mSubtitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
            mSubtitleView.setText(text);
            mDeviceImage.setImageResource(drawableId);
            // Clears mUpdateRunning so the try-again button can pass scheduleReconnect's guard.
            mUpdateRunning = false;
            mPrimaryButton.setVisibility(View.VISIBLE);
            mPrimaryButton.setText(R.string.firmware_update_low_battery_try_again);
            mFinishButton.setVisibility(View.GONE);
            mDeviceImage.setImageAlpha(90);
            mOverlayImage.setVisibility(View.GONE);
            setLayoutMargins(false);
            // Close stays disabled only for a mandatory update.
            setCloseDisabled(mMandatory);
        }
    }

    private void showReconnectView() {
        Logger.debug(TAG, "setReconnectView: entry ");
        // Shown when the ready stream reports false. The primary button is hidden, so the flow
        // continues only when onBoundState sees the device ready with mDeviceDisconnected set.
        showGlyph(true, true);
        mDeviceImage.setImageAlpha(90);
        mPhaseTextView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(getString(R.string.firmware_update_connection_lost));
        mSubtitleView.setVisibility(View.VISIBLE);
        UserDevice currentDevice = currentDeviceProvider.get();
        DeviceSpec deviceSpec = currentDevice.getDeviceSpec();
        String modelName = deviceSpec.getMarketingName();
        // The help text comes from the device spec, built from the device id and the marketing
        // name.
        mSubtitleView.setText(deviceSpec.getHowToConnectText(this, currentDevice.getUuid().getDeviceId(), modelName));
        mFinishButton.setVisibility(View.GONE);
        mPrimaryButton.setVisibility(View.GONE);
        // Resets the button text, so a later showing of the button offers the start again rather
        // than the low battery retry.
        mPrimaryButton.setText(R.string.firmware_update_button_start_firmware_update);
        setLayoutMargins(false);
        setCloseDisabled(mMandatory);
    }

    private void showConnectionLostView() {
        Logger.debug(TAG, "setConnectionLostView: entry ");
        // Stops the grid animation and shows the overlay image over the offset device image with
        // the Bluetooth search glyph.
        showGlyph(true, true);
        mProgressBar.setVisibility(View.VISIBLE);
        mAnimationRunning = false;
        mAnimationLayout.setAnimating(false);
        mAnimationLayout.setVisibility(View.GONE);
        mPhaseTextView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
        mSubtitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(getString(R.string.firmware_update_connection_lost));
        mSubtitleView.setText(getString(R.string.firmware_update_connection_close_by, mFwDevice.getDeviceDescription()));
        mOverlayImage.setVisibility(View.VISIBLE);
        mOverlayImage.setImageAlpha(90);
        mPrimaryButton.setVisibility(View.GONE);
        mFinishButton.setVisibility(View.GONE);
        setLayoutMargins(true);
        setCloseDisabled(mMandatory);
        mDeviceImage.setImageAlpha(90);
        Logger.debug(TAG, "setConnectionLostView mFirstNoteDisplayed to true");
        // The next CONNECTION_TIMED_OUT now goes to the final view; onBoundState clears this flag
        // when it finds a finished update.
        mFirstNoteDisplayed = true;
    }

    private void setCloseDisabled(boolean disabled) {
        // Button visibility and the back press flag always change together here.
        if (disabled) {
            mCloseButton.setVisibility(View.GONE);
            mCloseDisabled = true;
        } else {
            mCloseButton.setVisibility(View.VISIBLE);
            mCloseDisabled = false;
        }
    }

    private void setLayoutMargins(boolean extraMargin) {
        if (extraMargin) {
            // Builds fresh FrameLayout params from each view's current ones and sets all four
            // margins. The offset layout moves the overlay 60 dp left and the device image 220 dp
            // right, with dpToPx converting to pixels.
            ViewGroup.LayoutParams dimensions = new FrameLayout.LayoutParams(mOverlayImage.getLayoutParams());
            ((FrameLayout.LayoutParams) dimensions).setMargins(FormatUtils.dpToPx(-60, this), 0, 0, 0);
            mOverlayImage.setLayoutParams(dimensions);

            dimensions = new FrameLayout.LayoutParams(mDeviceImage.getLayoutParams());
            ((FrameLayout.LayoutParams) dimensions).setMargins(0, 0, FormatUtils.dpToPx(-220, this), 0);
            mDeviceImage.setLayoutParams(dimensions);
        } else {
            ViewGroup.LayoutParams dimensions = new FrameLayout.LayoutParams(mOverlayImage.getLayoutParams());
            ((FrameLayout.LayoutParams) dimensions).setMargins(0, 0, 0, 0);
            mOverlayImage.setLayoutParams(dimensions);

            dimensions = new FrameLayout.LayoutParams(mDeviceImage.getLayoutParams());
            ((FrameLayout.LayoutParams) dimensions).setMargins(0, 0, 0, 0);
            mDeviceImage.setLayoutParams(dimensions);
        }
    }

    private void showGlyph(boolean show, boolean reconnect) {
        if (show) {
            mGlyphView.setVisibility(View.VISIBLE);
            // The reconnect glyph is the Bluetooth search icon; otherwise the battery low icon.
            if (reconnect) {
                mGlyphView.setGlyph(getString(R.string.icon_bluetooth_search));
            } else {
                mGlyphView.setGlyph(getString(R.string.icon_battery_low));
            }
        } else {
            mGlyphView.setVisibility(View.GONE);
        }
    }

    private void setProgressValue(int progress) {
        // Also makes the bar visible, which undoes the INVISIBLE set by the low battery view.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
    }

    private int calculateEstimatedTimeLeft() {
        Logger.debug(TAG, "calculateEstimatedTimeLeft: entry");
        long fwSize = userData.getFirmwareFileSize();
        long languageSize = userData.getLanguageFileSize();
        Logger.debug(TAG, String.format(Locale.ROOT, "Fw file size %d", fwSize));
        Logger.debug(TAG, String.format(Locale.ROOT, "Language file size %d", languageSize));
        Logger.debug(TAG, String.format(Locale.ROOT, "Data speed %d", mDataSpeed));
        int estimateTimeLeftMinutes;
        // Once mRetrying is set, this path always wins, so only the first estimate built from file
        // size and speed is ever computed.
        if (mRetrying) {
            estimateTimeLeftMinutes = mLastActionStartMinutes;
            Logger.debug(TAG, String.format(Locale.ROOT, "action failed, retry started with mLastActionStartMinutes %d", estimateTimeLeftMinutes));
        } else if (fwSize + languageSize > 0 && mDataSpeed > 0) { // Calculate new estimated time related to data size and speed
            Logger.debug(TAG, "Calculate new estimated time related to data size and data speed");
            // Integer division rounds down. For example, 900,000 + 300,000 with a speed of 1,000
            // gives 1,200,000 / 1,000 / 60 = 20, plus 7 gives 27, or 25 for HONDA.
            long estimatedDataTransferringTime = (fwSize + languageSize) / mDataSpeed / 60;
            Logger.debug(TAG, String.format(Locale.ROOT, "estimatedDataTransferringTime %d minutes", estimatedDataTransferringTime));
            if (mFwDevice.getDeviceModel() == DeviceModel.HONDA) {
                estimateTimeLeftMinutes = ((int) estimatedDataTransferringTime) + 5;
            } else {
                estimateTimeLeftMinutes = ((int) estimatedDataTransferringTime) + 7;
            }
            mRetrying = true;
        } else {
            // With no sizes or no speed, the default from computeDefaultMinutes is used and
            // mRetrying stays false.
            estimateTimeLeftMinutes = mDefaultMinutes;
            Logger.debug(TAG, String.format(Locale.ROOT, "No file size known, use default update time %d", estimateTimeLeftMinutes));
        }
        Logger.debug(TAG, String.format(Locale.ROOT, "New estimateTimeLeftMinutes %d", estimateTimeLeftMinutes));
        return estimateTimeLeftMinutes;
    }

    private void showEstimatedTime(int estimatedTimeLeft) {
            mSubtitleView.setVisibility(View.VISIBLE);
            // Also shows the subtitle, so each call makes the estimate visible.
            mSubtitleView.setText(getString(R.string.firmware_update_estimated_time, Integer.toString(estimatedTimeLeft)));
    }

    private int scaleProgress(int estimateTimeLeftMinutes) {
        float oldMax = mProgressBar.getMax();
        float newMax = estimateTimeLeftMinutes * 60;
        float currentProgress = mProgressBar.getProgress();
        Logger.debug(TAG, "CurrentProgress " + currentProgress);
        Logger.debug(TAG, "NewMaxValue " + newMax);
        Logger.debug(TAG, "CurrentMaxValue " + oldMax);
        // Keeps the same fraction done on the new scale. For example, progress 300 of 1,200 with a
        // 27 minute estimate gives a max of 1,620 and a progress of 405.
        float newProgress = (currentProgress / oldMax) * newMax;

        mProgressBar.setMax((int) newMax);
        Logger.debug(TAG, String.format("New progress: %s", newProgress));
        return (int) newProgress;
    }

    private void computeDefaultMinutes() {
        // HONDA always gets 7. Other models get 50 for the language codes ja and zh from the
        // latest user preferences, and 20 otherwise.
        if (mFwDevice.getDeviceModel() == DeviceModel.HONDA) {
            mDefaultMinutes = 7;
        } else {
            final String language = userPreferencesObserver.latest().getLanguage();
            if (language.equals("ja") || language.equals("zh")) {
                mDefaultMinutes = 50;
            } else {
                mDefaultMinutes = 20;
            }
        }
    }

    private void onBatteryStatus(FwUpdateService.BatteryStatus bs) {
        // Any result other than BATTERY_OK stops and unbinds the service before the low battery
        // view is shown, so a retry has to bind again.
        if (bs != FwUpdateService.BatteryStatus.BATTERY_OK) {
            unbindFwService();
        }
        switch (bs) {
            case BATTERY_LOW_PHONE:
                showLowBatteryView(true, false);
                break;
            case BATTERY_LOW_DEVICE:
                showLowBatteryView(false, true);
                break;
            case BATTERY_LOW_GENERAL:
                showLowBatteryView(true, true);
                break;
            case BATTERY_OK:
                startFeatureIntroduction();
                break;
            default:
                break;
        }
    }

    private void applyUpdateStatus(UpdateStatus status) {
        Logger.debug(TAG, String.format("Received new FW update status: %s", status.name()));
        mUpdateStatus = status;
        // Stores the minutes left as the status arrives, so a later estimate restarts from this
        // point.
        saveMinutesLeft();
        switch (status) {
            case CREATING_BACKUP:
                mAnimationRunning = true;
                mAnimationLayout.setAnimating(true);
                mAnimationLayout.setVisibility(View.VISIBLE);
                mAnimationLayout.bringToFront();
                showPhaseOneView(1);
            break;
            case FETCHING_FW_PACKAGE:
                showPhaseOneView(2);
            break;
            case SENDING_FILES:
                showSendingFilesView();
            break;
            case FIRST_RFS:
                showFirstRfsView();
            break;
            case SECOND_RFS:
            // SECOND_RFS and SETTING_TIME share the same view.
            case SETTING_TIME:
                showPhaseFourView(1);
            break;
            case RESTORING_BACKUP:
                showPhaseFourView(2);
            break;
            case INITIAL_FULL_SYNC:
            case CLEANING_UP:
            case FULL_SYNC:
                showPhaseFiveView();
                break;
            case SUCCESS:
                if (mProgressTimer != null) {
                    mProgressTimer.cancel();
                    mProgressTimer = null;
                }
                // Disposing the status subscription means no later status can redraw over the
                // success screen.
                if (mStatusDisposable != null && !mStatusDisposable.isDisposed()) {
                    mStatusDisposable.dispose();
                }
                // Show zero minutes left
                showEstimatedTime(0);
                // Moves the bar from its current value to the max with a 2 ms duration.
                Animation anim = new ProgressBarAnimation(mProgressBar, mProgressBar.getProgress(), mProgressBar.getMax());
                anim.setDuration(2);
                mProgressBar.setAnimation(anim);
                // Show the final page after 4 seconds
                Completable.complete()
                        .delay(4, TimeUnit.SECONDS, Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showFinalPhaseView);
            break;
            case CONNECTION_TIMED_OUT:
                // Show the failure view only once the connection lost note has already been shown
                if (mFirstNoteDisplayed) {
                    // Without the note shown first, the connection lost view appears instead and
                    // sets mFirstNoteDisplayed.
                    showFinalPhaseView();
                } else {
                    showConnectionLostView();
                }
            break;
            case FAILED:
                showFinalPhaseView();
              break;
            default:
                break;
        }
    }

    private void startProgressTimer() {
        // The estimate and the rescaled position are computed before the old timer is cancelled.
        // For example, a 27 minute estimate runs a 1,620,000 ms timer with 1,000 ms ticks.
        int estimateTimeLeftMinutes = calculateEstimatedTimeLeft();
        int fixedProgress = scaleProgress(estimateTimeLeftMinutes);
        Logger.debug(TAG, "startProgressTimer: fixedProgress " + fixedProgress);
        Logger.debug(TAG, "Initialize estimated time left " + estimateTimeLeftMinutes);
        showEstimatedTime(estimateTimeLeftMinutes);
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        mProgressTimer = new CountDownTimer(estimateTimeLeftMinutes * 60 * 1000, 1000) {
            // each progress is based of delta minute and current fixed progress point
            int mDeltaMinutes = 0;
            int mTotalProgress = 0;
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds down to whole minutes. For example, 1,619,000 ms left gives 26.
                mMinutesLeft = (int) (millisUntilFinished / 1000 / 60);
                mTotalProgress++;
                // The bar moves one unit per tick from the rescaled position, and the max is in
                // seconds, so one unit is one second.
                setProgressValue(fixedProgress + mTotalProgress);
                mDeltaMinutes++;
                // The subtitle is refreshed once every 60 ticks, that is about once a minute,
                // while the bar moves every second.
                if (mDeltaMinutes == 60) {
                    Logger.debug(TAG, "set estimated time left " + mMinutesLeft);
                    if (mMinutesLeft >= 0) {
                        showEstimatedTime(mMinutesLeft);
                    }
                    mDeltaMinutes = 0;
                }
            }

            @Override
            public void onFinish() {
                // NOP
            }
        }.start();
    }

    /**
     * These package-private static accessors let FwServiceConnection read and write the activity's
     * private fields and call its private methods.
     */
    static void setFwService(TrainingComputerUpdateActivity activity, FwUpdateService service) {
        activity.mFwService = service;
    }

    static FwUpdateService getFwService(TrainingComputerUpdateActivity activity) {
        return activity.mFwService;
    }

    static void setConnectionDisposable(TrainingComputerUpdateActivity activity, Disposable disposable) {
        activity.mConnectionDisposable = disposable;
    }

    static Disposable getConnectionDisposable(TrainingComputerUpdateActivity activity) {
        return activity.mConnectionDisposable;
    }

    static void setStatusDisposable(TrainingComputerUpdateActivity activity, Disposable disposable) {
        activity.mStatusDisposable = disposable;
    }

    static Disposable getStatusDisposable(TrainingComputerUpdateActivity activity) {
        return activity.mStatusDisposable;
    }

    static void setWhatsNewDisposable(TrainingComputerUpdateActivity activity, Disposable disposable) {
        activity.mWhatsNewDisposable = disposable;
    }

    static Disposable getWhatsNewDisposable(TrainingComputerUpdateActivity activity) {
        return activity.mWhatsNewDisposable;
    }

    static void setServiceBound(TrainingComputerUpdateActivity activity, boolean bound) {
        activity.mServiceBound = bound;
    }

    static boolean isConnected(TrainingComputerUpdateActivity activity) {
        // Returns the last ready stream value, not whether the service binding itself exists.
        return activity.mServiceBound;
    }

    static void setLayoutOffset(TrainingComputerUpdateActivity activity, boolean extraMargin) {
        activity.setLayoutMargins(extraMargin);
    }

    static boolean isDeviceDisconnected(TrainingComputerUpdateActivity activity) {
        return activity.mDeviceDisconnected;
    }

    static void setDeviceDisconnected(TrainingComputerUpdateActivity activity, boolean disconnected) {
        activity.mDeviceDisconnected = disconnected;
    }

    static boolean isBindPending(TrainingComputerUpdateActivity activity) {
        return activity.mBindPending;
    }

    static void setBindPending(TrainingComputerUpdateActivity activity, boolean pending) {
        activity.mBindPending = pending;
    }

    static void scheduleReconnectFor(TrainingComputerUpdateActivity activity) {
        activity.scheduleReconnect();
    }

    static void setFirstNoteDisplayed(TrainingComputerUpdateActivity activity, boolean displayed) {
        activity.mFirstNoteDisplayed = displayed;
    }

    static ImageView getDeviceImage(TrainingComputerUpdateActivity activity) {
        return activity.mDeviceImage;
    }

    static void setGlyphVisible(TrainingComputerUpdateActivity activity, boolean show, boolean reconnect) {
        activity.showGlyph(show, reconnect);
    }

    static void setAnimationRunning(TrainingComputerUpdateActivity activity, boolean running) {
        activity.mAnimationRunning = running;
    }

    static GridAnimationLayout getAnimationLayout(TrainingComputerUpdateActivity activity) {
        return activity.mAnimationLayout;
    }

    static void setUpdateStatus(TrainingComputerUpdateActivity activity, UpdateStatus status) {
        // Writes the status without redrawing; dispatchUpdateStatus is the path that also updates
        // the views.
        activity.mUpdateStatus = status;
    }

    static void dispatchUpdateStatus(TrainingComputerUpdateActivity activity, UpdateStatus status) {
        activity.applyUpdateStatus(status);
    }
}
