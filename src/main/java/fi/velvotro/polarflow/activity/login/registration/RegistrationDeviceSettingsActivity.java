/*
 * Drives the device step of registration: it takes a newly paired device through a first-time-use
 * (FTU) sync, then lets the user pick device settings and hands off to the next screen. On start
 * it reads the pairing session and loads physical information off the main thread. It then either
 * shows the settings of an already registered session or starts the FTU sync, first connecting and
 * arming a 20 second timeout if the device is not connected yet. A background task runs the
 * registration sync steps and reports progress, and its result decides whether settings, a failure
 * or the next screen appear. Device events arrive through handleMessage and sync broadcasts
 * through a local receiver, while FtuData flags track whether the FTU sync is required, ongoing or
 * needed.
 */
package fi.velvotro.polarflow.activity.login.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.list.ListIntentFactory;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDataPackage;
import fi.velvotro.polarflow.activity.main.fwupdate.TrainingComputerUpdateActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesSync;
import fi.velvotro.polarflow.data.device.sync.DevicesSyncTask;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.data.deviceregistration.DeviceRegistrationSync;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestSync;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestSync;
import fi.velvotro.polarflow.data.sleep.hypnogram.sync.HypnogramSync;
import fi.velvotro.polarflow.data.sleep.sleepscore.sync.SleepScoreSync;
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeSync;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sports_data.sync.SportSync;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationSync;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.MacAddressUtils;
import fi.velvotro.polarflow.util.SleepRecommendationUtils;
import fi.velvotro.polarflow.util.TextUtils;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.view.GridAnimationLayout;
import fi.velvotro.polarflow.view.LocationSpinnerAdapter;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.DurationPickerDialog;
import fi.velvotro.polarflow.view.dialog.PoolLengthCallback;
import fi.velvotro.polarflow.view.dialog.PoolLengthDialog;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Preferences;

import fi.velvotro.polarflow.core.device.DeviceManager;
import ia.DeviceRegistrationHelper;

import ba.PairingManager;

import userdata.UserData2;
import catalogue.DeviceCatalogue;
import q9.DeviceCatalogueEntry;
import sa.EmptySyncTask;
import wd.StringFormatUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Implements DurationSelectedListener so the sleep duration picker opened from the sleep button
 * reports back through onDurationSelected.
 */
@SuppressWarnings("PMD.PrematureDeclaration")
public class RegistrationDeviceSettingsActivity extends SyncProgressActivity implements DurationPickerDialog.DurationSelectedListener {
    private static final String TAG = "RegistrationDeviceSettingsActivity";

    private ImageView deviceImage;
    private TextView deviceInfoText;
    private RelativeLayout takingInUseView;
    private LinearLayout deviceSettingsView;
    private RelativeLayout completedView;
    private TextView takingInUseText;
    private Button languageButton;
    private TextView languageHint;
    private SegmentedSelector timeFormatSelector;
    private TextView timeFormatHint;
    private Button sleepButton;
    private TextView sleepPreferredTimeText;
    private TextView sleepInfoText;
    private TextView poolLengthText;
    private TextView poolLengthHint;
    private Spinner locationSpinner;
    private GridAnimationLayout animationLayout;
    /**
     * Pairing session read in loadRegistrationInfo. It is set to null once the session is cleared
     * after a successful registration step, and from then on saveRegistrationInfo does nothing.
     */
    private PairingManager.PairingSession registrationInfo = null;
    private SegmentedSelector handednessSelector;
    private ImageView takingInUseBackground;
    private ProgressBar takingInUseProgress;
    private TextView handednessHint;
    private TextView completedHeader;
    private TextView completedText;
    private String deviceModelName;
    /**
     * Device id from the pairing session, used to match device events, to check the connection and
     * to key most sync tasks.
     */
    private String deviceId;
    private boolean rightHanded;
    private boolean use12HourFormat;
    private User user;
    /**
     * Obtained once in onCreate; every connect, sync, time, file and disconnect call to the device
     * goes through it.
     */
    private DeviceManager deviceSyncManager;
    /**
     * Null until the registration sync succeeds or the session is already registered.
     * setTakingInUseState(false), updateViews and the pool methods dereference it, so they must
     * only run after it is set.
     */
    private TrainingComputer trainingComputer = null;
    /**
     * Set when the connect timeout fires or a device type 7 sync fails; only then may back leave
     * while the taking-in-use view is visible.
     */
    private boolean timedOut = false;
    /**
     * When true, onDestroy leaves the device connection open because another screen or sync takes
     * over.
     */
    private boolean navigatingAway = false;
    /**
     * Set by the DEVICE_SYNC_STARTED broadcast for device type 7 and cleared by openMainActivity.
     * While set, disconnect events go to the base class instead of ending registration.
     */
    private boolean deviceSyncStarted = false;
    /**
     * Maps each display name in languageNames to its language code; both are rebuilt together in
     * setupLanguageSelector.
     */
    private Map<String, String> languageCodeMap;
    /**
     * Index into languageNames of the shown language; starts at 0 and is passed to the selection
     * list as the preselected item.
     */
    private int selectedLanguageIndex;
    private String languageCode;
    /**
     * Wear location from the pairing session or the location spinner; written to the device
     * settings only when the handedness selector is hidden.
     */
    private int wearLocation = 0;
    private PhysicalInformation physicalInformation;
    private final Handler handler = new Handler();
    /**
     * Posted 20 seconds after a connect attempt; removed when the FTU sync starts or the activity
     * is destroyed.
     */
    private final SyncTimeoutRunnable timeoutTask = new SyncTimeoutRunnable();
    private IntroductionDataPackage introductionData;
    private Disposable introDataDisposable;
    private SleepDurationRecommendation sleepRecommendation;
    /**
     * The sleep goal split into hours and minutes by showSleepGoal; saveSleepGoal joins them back
     * into minutes, and the picker starts from them.
     */
    private int sleepGoalHours;
    private int sleepGoalMinutes;
    /**
     * The three FTU flags are set by the registration sync from device capabilities and the
     * inherited userData; if any is set, a feature introduction screen is started after
     * registration.
     */
    private boolean sleepWriteFtuNeeded = false;
    private boolean secondaryFtuNeeded = false;
    private boolean opticalHrFtuNeeded = false;
    private boolean continueWearFtu = false;
    private ArrayList<String> languageNames;
    /**
     * Preferences read from the device during the sync when it supports FTU language selection;
     * they are the first source in resolveLanguageCode.
     */
    private Preferences.PbGeneralPreferences devicePreferences = null;
    private TextView wearHeaderText;
    private TextView wearContentText;
    private TextView changePoolLengthInfoText;
    /**
     * True when the device already holds a settings file at sync time; the time format selector is
     * then hidden and the user's time format preference is left untouched.
     */
    private boolean standaloneFtuDone = false;
    /**
     * Guards onRegistrationDeviceNextClick so its steps run at most once per activity instance.
     */
    private boolean nextClicked = false;
    /**
     * Holds the physical information load and the sleep goal saves so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    DeviceCatalogue deviceModelCatalog;

    @Inject
    LanguageRepository languageRepository;

    @Inject
    SportSync sportSync;

    @Inject
    TrainingSessionSync trainingSessionSync;

    @Inject
    TrainingSessionTargetSync trainingSessionTargetSync;

    @Inject
    DeviceRegistrationSync deviceRegistrationSync;

    @Inject
    UserPhysicalInformationSync userPhysicalInformationSync;

    @Inject
    UserPreferencesRepository userPreferencesRepository;

    @Inject
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;

    @Inject
    JumpTestSync jumpTestSync;

    @Inject
    FitnessTestSync fitnessTestSync;

    @Inject
    OrthostaticTestSync orthostaticTestSync;

    @Inject
    RrRecordingTestSync rrRecordingTestSync;

    @Inject
    AutomaticSamplesSync automaticSamplesSync;

    @Inject
    SleepWakeSync sleepWakeSync;

    @Inject
    SleepScoreSync sleepScoreSync;

    @Inject
    HypnogramSync hypnogramSync;

    /**
     * Pool length dialog callback; savePoolLength stores the chosen value and then shows it.
     */
    private final PoolLengthCallback poolLengthCallback = this::savePoolLength;

    /**
     * Receives the sync broadcasts registered in onCreate. For device type 7 they only move the
     * progress bar to 70, 90 and 100, and the last one shows the completed view. For any other
     * device, or while trainingComputer is null, a device sync start means registration is done
     * and the main screen opens.
     */
    private final BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED":
                    if (trainingComputer != null && trainingComputer.getDeviceType() == 7) {
                        AppLogger.info(TAG, "Receive ACTION_DEVICE_SYNC_STARTED, updating progress");
                        deviceSyncStarted = true;
                        takingInUseProgress.setProgress(70);
                    } else {
                        AppLogger.info(TAG, "Receive ACTION_DEVICE_SYNC_STARTED, finishing activity");
                        // Marks the exit as a hand-over so onDestroy keeps the device connection
                        // for the sync that just started.
                        navigatingAway = true;
                        DeviceRegistrationHelper.notifyRegistrationCompleted(getApplicationContext(), deviceModelCatalog);
                        openMainActivity();
                    }
                    break;
                case "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED":
                    if (trainingComputer != null && trainingComputer.getDeviceType() == 7) {
                        AppLogger.info(TAG, "Receive ACTION_DEVICE_SYNC_FINISHED, updating progress");
                        takingInUseProgress.setProgress(90);
                    }
                    break;
                case "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED":
                    AppLogger.info(TAG, "Receive ACTION_FULL_SYNC_FINISHED");
                    if (trainingComputer != null && trainingComputer.getDeviceType() == 7) {
                        takingInUseProgress.setProgress(100);
                        showSetupCompleted(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_device_settings_activity);

        deviceImage = (ImageView) findViewById(R.id.registration_device_image);
        deviceInfoText = (TextView) findViewById(R.id.registration_device_info_text);
        takingInUseView = (RelativeLayout) findViewById(R.id.registration_taking_in_use_view);
        takingInUseBackground = (ImageView) findViewById(R.id.registration_taking_in_use_bg);
        deviceSettingsView = (LinearLayout) findViewById(R.id.registration_device_settings_view);
        takingInUseText = (TextView) findViewById(R.id.registration_taking_in_use_text);
        languageButton = (Button) findViewById(R.id.registration_select_language_button);
        timeFormatHint = (TextView) findViewById(R.id.registration_select_time_format_hint);
        languageHint = (TextView) findViewById(R.id.registration_select_language_hint);
        sleepButton = (Button) findViewById(R.id.registration_select_sleep_button);
        sleepPreferredTimeText = (TextView) findViewById(R.id.registration_sleep_preferred_time_text);
        sleepInfoText = (TextView) findViewById(R.id.registration_sleep_preference_info_text);
        poolLengthText = (TextView) findViewById(R.id.registration_pool_length_select);
        poolLengthHint = (TextView) findViewById(R.id.registration_select_pool_length_hint);
        animationLayout = (GridAnimationLayout) findViewById(R.id.registration_grid_animation);
        handednessHint = (TextView) findViewById(R.id.registration_select_handedness_hint);
        completedView = (RelativeLayout) findViewById(R.id.registration_device_settings_completed_view);
        wearHeaderText = (TextView) findViewById(R.id.info_how_to_wear_wrist_band_header_text);
        wearContentText = (TextView) findViewById(R.id.info_how_to_wear_wrist_band_content_text);
        changePoolLengthInfoText = (TextView) findViewById(R.id.info_change_pool_length_text);
        takingInUseProgress = (ProgressBar) findViewById(R.id.registration_taking_in_use_progress);
        completedHeader = (TextView) findViewById(R.id.registration_setup_completed_header);
        completedText = (TextView) findViewById(R.id.registration_setup_completed_text);
        ImageView completedImage = (ImageView) findViewById(R.id.registration_device_image_completed);

        // Registered before any async work starts so no sync broadcast is missed; it is
        // unregistered in onDestroy and also on two exits of onRegistrationDeviceNextClick.
        IntentFilter filter = new IntentFilter();
        filter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED");
        filter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED");
        filter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncBroadcastReceiver, filter);

        // The null check keeps a manager that is already set; otherwise the singleton is fetched
        // here.
        if (deviceSyncManager == null) {
            deviceSyncManager = DeviceManager.getInstance(this);
        }

        // load the registration info
        loadRegistrationInfo();

        // Runs after loadRegistrationInfo so both selectors start from the handedness and time
        // format stored in the pairing session.
        handednessSelector = (SegmentedSelector) findViewById(R.id.registration_handedness_select);
        handednessSelector.setOptions(getString(R.string.settings_left_wrist), getString(R.string.settings_right_wrist),
                rightHanded ? SegmentedSelector.Selection.RIGHT : SegmentedSelector.Selection.LEFT);

        handednessSelector.setOnValueChangedListener(this::onHandednessChanged);

        locationSpinner = (Spinner) findViewById(R.id.registration_device_location_select);
        // The adapter gets six locations from getLocationCount. The spinner stays hidden until
        // updateViews shows it for device type 13, and the touch listener delays the selection
        // listener as described in onLocationTouch.
        LocationSpinnerAdapter locationAdapter = new LocationSpinnerAdapter(this, getLocationCount());

        locationSpinner.setAdapter(locationAdapter);
        locationSpinner.setOnTouchListener((view, motionEvent) -> onLocationTouch(locationAdapter, view, motionEvent));
        locationSpinner.setVisibility(View.GONE);

        timeFormatSelector = (SegmentedSelector) findViewById(R.id.registration_time_format_select);
        // The left option is 12 h, matching onTimeFormatChanged where value 0 means the 12-hour
        // format.
        timeFormatSelector.setOptions(getString(R.string.device_registration_time_format_12h),
                getString(R.string.device_registration_time_format_24h),
                use12HourFormat ? SegmentedSelector.Selection.LEFT : SegmentedSelector.Selection.RIGHT);

        timeFormatSelector.setOnValueChangedListener(this::onTimeFormatChanged);

        DateTimeUtils.applyHintStyle(timeFormatHint);
        DateTimeUtils.applyHintStyle(languageHint);
        DateTimeUtils.applyHintStyle(handednessHint);
        DateTimeUtils.applyHintStyle(sleepPreferredTimeText);

        // The current user is read before the background load so the registration sync, the pool
        // methods and the language fallback can use it.
        user = EntityManager.getCurrentUser();

        // The load runs on an io thread, and the rest of the setup continues in
        // onPhysicalInformationLoaded on the main thread, so the sleep goal, the feature
        // introduction and the FTU start all wait for it.
        disposables.add(Single.fromCallable(this::loadPhysicalInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(physicalInformation -> onPhysicalInformationLoaded(completedImage,
                        physicalInformation)));
    }


    private void onIntroductionDataLoaded(IntroductionDataPackage idp) throws Throwable {
        AppLogger.info(TAG, "Firebase result success: " + idp);
        setIntroductionData(idp);
    }

    /**
     * Both outcomes store a package: the loaded one on success and the locally parsed one on
     * error, so hasFeatureIntroduction can still answer when loading fails.
     */
    private void onIntroductionDataError(IntroductionDataPackage idp, Throwable e) throws Throwable {
        AppLogger.warnWithThrowable(TAG, "Got no firebase result!", e);
        setIntroductionData(idp);
    }

    /**
     * Saves local physical information after changes.
     */
    private void saveLocalPhysicalInformation() throws Throwable {
        // Runs on an io thread, called from saveSleepGoal after the goal has been set on
        // physicalInformation.
        physicalInformationAdapter.updateLocalPhysicalInformation(physicalInformation);
    }

    /**
     * Request code 7 is the one onActivityResult checks. If the factory returns no intent, the
     * failure is only logged and nothing opens.
     */
    private void openLanguageSelection(View view) {
        Intent intent = ListIntentFactory.createSelectionIntent(this, languageNames, selectedLanguageIndex);
        if (intent != null) {
            startActivityForResult(intent, 7);
        } else {
            AppLogger.warn(TAG, "Failed to get intent for starting language selection activity");
        }
    }

    /**
     * Called on the main thread after loadSwimmingPoolInfo; shows the wear texts and the pool
     * section with the length formatted in meters or yards.
     */
    private void showPoolInfo(SwimmingPoolInfo pool) throws Throwable {
        wearHeaderText.setVisibility(View.VISIBLE);
        wearContentText.setVisibility(View.VISIBLE);
        poolLengthHint.setVisibility(View.VISIBLE);
        poolLengthText.setVisibility(View.VISIBLE);
        String poolSize = DateTimeUtils.formatPoolLength(pool.getPoolLength(),
                pool.isYard(), getApplicationContext());
        poolLengthText.setText(poolSize);
        changePoolLengthInfoText.setVisibility(View.VISIBLE);
    }

    private static void logPoolDataError(Throwable err) throws Throwable {
        AppLogger.warnWithThrowable(TAG, "Failed to get pool data", err);
    }

    /**
     * Needs trainingComputer and user set. Pool info is looked up by the device spec's model and
     * the user's imperial-units preference.
     */
    private SwimmingPoolInfo loadSwimmingPoolInfo() throws Exception {
        return SportProfileLegacyAccess.getSwimmingPoolInfo(deviceModelCatalog.getDeviceSpec(trainingComputer.getModelName()).getModel(), user.getUserPreferences().isImperialUnits());
    }

    /**
     * Copies the session values into fields. It runs from onCreate and again on each onResume, so
     * the values written by onPause are read back. The model name is taken from the session only
     * when none is set yet.
     */
    private void loadRegistrationInfo() {
        registrationInfo = PairingManager.getInstance().getSession();
        deviceId = registrationInfo.getDeviceId();
        if (deviceModelName == null || deviceModelName.length() < 1) {
            deviceModelName = registrationInfo.getModelName();
        }
        rightHanded = registrationInfo.isRightHanded();
        use12HourFormat = registrationInfo.is12HourFormat();
        AppLogger.debug(TAG, "Getting devicelocation from reg info! " + registrationInfo.getWearLocation());
        wearLocation = registrationInfo.getWearLocation();
        languageCode = registrationInfo.getLanguageCode();
    }

    /**
     * Parses a bundled JSON resource into an IntroductionDataPackage and passes it to the
     * repository to load. If the resource yields no JSON, nothing loads and introductionData stays
     * null, so hasFeatureIntroduction is false.
     */
    private void loadFeatureIntroduction() {
        JSONObject json = DateTimeUtils.readJsonFromRaw(this, R.raw.feature_onboarding);
        if (json != null) {
            IntroductionDataPackage idp = new Gson().fromJson(json.toString(), IntroductionDataPackage.class);
            // Kept in its own field rather than in disposables so onPause can dispose it.
            introDataDisposable = BaseApplication.getInstance().getFeatureIntroductionRepository().loadIntroductionData(idp)
                    .subscribe(idp1 -> this.onIntroductionDataLoaded(idp1),
                            e -> this.onIntroductionDataError(idp, e));
        }
    }

    /**
     * Persists the current physicalInformation
     */
    private void saveSleepGoal() {
        // Joins hours and minutes back into minutes, e.g. 7 h 30 min gives 450; the write itself
        // happens on an io thread.
        physicalInformation.setSleepGoal(sleepGoalHours * 60 + sleepGoalMinutes);
        disposables.add(Completable.fromAction(this::saveLocalPhysicalInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Writes the editable settings back into the pairing session and saves it; does nothing once
     * registrationInfo is null.
     */
    private void saveRegistrationInfo() {
        if (registrationInfo != null) {
            registrationInfo.setRightHanded(rightHanded);
            registrationInfo.set12HourFormat(use12HourFormat);
            registrationInfo.setLanguageCode(languageCode);
            registrationInfo.setWearLocation(wearLocation);
            registrationInfo.save();
        }
    }

    private void setIntroductionData(IntroductionDataPackage idp) {
        this.introductionData = idp;
    }

    /**
     * Chooses the current training computer: the user's computer with the session's remote id when
     * that id has more than one character and a user is logged in, otherwise the unknown training
     * computer without user, also used when the lookup finds nothing.
     */
    private void resolveCurrentTrainingComputer() {
        TrainingComputer newTrainingComputer = TrainingComputerList.getUnknownTrainingComputerWithoutUser();
        String deviceId = registrationInfo.getRemoteId();
        if (deviceId.length() > 1 && UserData2.getInstance().isLoggedIn()) {
            newTrainingComputer = EntityManager.getCurrentUser().trainingComputerList
                    .getTrainingComputerByRemoteId(deviceId);
            if (newTrainingComputer == null) {
                newTrainingComputer = TrainingComputerList.getUnknownTrainingComputerWithoutUser();
            }
        }
        EntityManager.setCurrentTrainingComputer(newTrainingComputer);
    }

    /**
     * Splits the minutes into whole hours and the remainder, e.g. 450 gives 7 and 30, stores them
     * for the picker and the save, and appends the recommendation text for that duration to the
     * button label.
     */
    private void showSleepGoal(int sleepDurationInMinutes) {
        sleepGoalHours = sleepDurationInMinutes / 60;
        sleepGoalMinutes = sleepDurationInMinutes % 60;
        String sleepGoalText = sleepGoalHours + getResources().getString(R.string.training_analysis_unit_hour)
                + " "
                + sleepGoalMinutes + getResources().getString(R.string.training_analysis_unit_minutes) + " ";
        sleepGoalText += SleepRecommendationUtils.getRecommendationText(RegistrationDeviceSettingsActivity.this,
                sleepRecommendation, sleepGoalHours, sleepGoalMinutes);
        sleepButton.setText(sleepGoalText);
    }

    /**
     * Replaces both the progress view and the settings view with the completed view; on failure
     * the header names the device and the body text is hidden.
     */
    private void showSetupCompleted(Boolean success) {
        animationLayout.setAnimationRunning(false);
        deviceImage.setImageAlpha(0xff);
        takingInUseView.setVisibility(View.GONE);
        deviceSettingsView.setVisibility(View.GONE);
        completedView.setVisibility(View.VISIBLE);

        // deviceModelName must have a catalogue entry here, since the entry is read in both
        // branches.
        DeviceCatalogueEntry deviceCatalogueEntry = this.deviceModelCatalog.getEntry(this.deviceModelName);
        if (success) {
            completedHeader.setText(getString(R.string.fwupdate_setup_completed));
            completedText.setText(getString(R.string.fwupdate_device_ready_for_use, deviceCatalogueEntry.getDisplayName(this)));
        } else {
            completedHeader.setText(getString(R.string.device_registration_taking_device_in_use_failed, deviceCatalogueEntry.getDisplayName(this)));
            completedText.setVisibility(View.GONE);
        }
    }

    /**
     * true dims the device image to alpha 0xb4 and runs the grid animation. false restores full
     * alpha and shows the settings, including the sleep controls when the device supports sleep
     * write; this branch needs trainingComputer to be non-null.
     */
    private void setTakingInUseState(Boolean takingInUse) {

        if (takingInUse) {
            takingInUseView.setVisibility(View.VISIBLE);
            deviceSettingsView.setVisibility(View.GONE);
            animationLayout.setAnimationRunning(true);
            deviceImage.setImageAlpha(0xb4);
        } else {
            animationLayout.setAnimationRunning(false);
            deviceImage.setImageAlpha(0xff);
            takingInUseView.setVisibility(View.GONE);
            deviceSettingsView.setVisibility(View.VISIBLE);

            if (trainingComputer.isSleepWriteSupported()) {
                sleepPreferredTimeText.setVisibility(View.VISIBLE);
                sleepButton.setVisibility(View.VISIBLE);
                setSleepInfoText();
                sleepInfoText.setVisibility(View.VISIBLE);
            }

            AppLogger.debug(TAG, "userData.getFirmwareUpdateNeeded() ? "
                    + userData.getFirmwareUpdateNeeded()
                    + " userData.getFirmwareUpdateMandatory() ? "
                    + userData.getFirmwareUpdateMandatory());
        }
    }

    /**
     * Builds a four-slot action list: the code of each needed FTU in the fixed order 2, 1, 3, then
     * nextAction. With sleep write and secondary needed and nextAction 5 the array is [1, 3, 5,
     * 0]; slots after nextAction stay 0. Four slots fit the three possible flags plus the action.
     */
    private void startFeatureIntroduction(int nextAction) {
        Intent intent = new Intent(this, FeatureIntroductionActivity.class);
        int[] arrayList = new int[4];
        int index = 0;
        if (opticalHrFtuNeeded) {
            arrayList[index] = 2;
            index++;
        }
        if (sleepWriteFtuNeeded) {
            arrayList[index] = 1;
            index++;
        }
        if (secondaryFtuNeeded) {
            arrayList[index] = 3;
            index++;
        }
        arrayList[index] = nextAction;

        intent.putExtra("ACTION_LIST", arrayList);
        startActivity(intent);
    }

    /**
     * Removes the connect timeout first so it cannot fire during the sync, and clears the required
     * flag so a later DEVICE_READY_FOR_FTU does not start a second task.
     */
    private void startFtuSync() {
        AppLogger.info(TAG, "StartSyncTask");
        handler.removeCallbacks(timeoutTask);
        FtuData.INSTANCE.setFtuSyncRequired(false);
        FtuData.INSTANCE.setFtuSyncOngoing(true);
        new RegistrationSyncTask().execute();
    }

    @Override
    protected boolean shouldShowSyncProgressView() {
        // Answers false to the base class, so its own sync progress view is not shown; this screen
        // uses takingInUseProgress instead.
        return false;
    }

    /**
     * When no device-specific introduction exists but an FTU flag is set, the feature introduction
     * runs first with next action 4. Otherwise the firmware update screen opens directly,
     * mandatory or not as UserData2 reports. Both paths finish this activity.
     */
    private void continueToFirmwareUpdate(TrainingComputer trainingComputer) {
        if (!hasFeatureIntroduction() && (sleepWriteFtuNeeded || secondaryFtuNeeded || opticalHrFtuNeeded)) {
            startFeatureIntroduction(4);
            finish();
        } else {
            TrainingComputerUpdateActivity.start(this, trainingComputer, deviceModelCatalog,
                    0, true, UserData2.getInstance().getFirmwareUpdateMandatory());
            finish();
        }
    }

    /**
     * Resets deviceSyncStarted so later disconnect events are no longer passed straight to the
     * base class.
     */
    private void openMainActivity() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        deviceSyncStarted = false;
        finish();
    }

    /**
     * Ends registration early from back, the timeout or an FTU device disconnect: clears all FTU
     * flags and the pairing session, makes sure some training computer is current, and opens the
     * main screen.
     */
    private void finishRegistration() {
        FtuData.INSTANCE.setFtuNeeded(false);
        FtuData.INSTANCE.setFtuSyncOngoing(false);
        if (trainingComputer == null) {
            resolveCurrentTrainingComputer();
        }
        PairingManager.getInstance().clearSession();
        FtuData.INSTANCE.setFtuSyncRequired(false);
        openMainActivity();
    }

    private int getLocationCount() {
        return 6;
    }

    /**
     * Shows the language button only if the device supports language change from the mobile and a
     * language list arrived. The starting code comes from resolveLanguageCode; if the device's
     * list lacks that code, both language controls are hidden.
     */
    private void setupLanguageSelector(DeviceLanguages languages) {
        if (trainingComputer.isMobileLanguageChangeSupported() && languages != null && languages.getLanguages() != null) {
            languageNames = new ArrayList();
            languageCodeMap = new HashMap();
            LanguageUtils.buildLanguageListForUI(languages, languageNames, languageCodeMap);

            languageCode = resolveLanguageCode(trainingComputer);
            if (!languages.getLanguages().contains(languageCode)) {
                AppLogger.warn(TAG, "Error, selected language (code: " + languageCode + ") not found from the list of supported languages.");
                languageButton.setVisibility(View.GONE);
                languageHint.setVisibility(View.GONE);
                return;
            }
            // Matches by display name: the code's language name, in that language and capitalized,
            // is looked up in languageNames. If it is not found, selectedLanguageIndex and the
            // button text stay as they were.
            Locale locale = new Locale(languageCode);
            String selectedLanguage = StringFormatUtils.capitalize(locale.getDisplayLanguage(locale));
            int selectedLanguageIndex = languageNames.indexOf(selectedLanguage);
            if (selectedLanguageIndex > -1) {
                this.selectedLanguageIndex = selectedLanguageIndex;
                languageButton.setText(languageNames.get(selectedLanguageIndex));
            }

            languageButton.setOnClickListener(this::openLanguageSelection);
        } else {
            languageButton.setVisibility(View.GONE);
            languageHint.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the settings view after a successful registration sync; does nothing while
     * trainingComputer is null.
     */
    private void updateViews(DeviceLanguages languages) {
        AppLogger.debug(TAG, "updateViews");
        if (trainingComputer != null) {
            DeviceCatalogueEntry modelCatalogEntry = this.deviceModelCatalog.getEntry(this.trainingComputer.getModelName());
            deviceImage.setImageResource(deviceModelCatalog.getEntry(trainingComputer.getModelName()).getImageResource(trainingComputer.getColor()));
            trainingComputer.getDeviceDescription();
            deviceInfoText.setText(getString(R.string.device_registration_product_settings_info, modelCatalogEntry.getDisplayName(this)));
            takingInUseText.setText(getString(R.string.device_registration_taking_device_in_use, modelCatalogEntry.getDisplayName(this)));
            takingInUseBackground.setImageResource(modelCatalogEntry.getImageResource(trainingComputer.getColor()));

            // Device type 7 hides time format and language; every other type gets the language
            // selector.
            if (trainingComputer.getDeviceType() == 7) {
                timeFormatSelector.setVisibility(View.GONE);
                timeFormatHint.setVisibility(View.GONE);
                languageButton.setVisibility(View.GONE);
                languageHint.setVisibility(View.GONE);
            } else {
                setupLanguageSelector(languages);
            }

            // Update the settings UI depending on the device type
            if (trainingComputer.getDeviceType() == 13) {
                // Device type 13 swaps the time format and handedness controls for the location
                // spinner.
                timeFormatHint.setVisibility(View.GONE);
                timeFormatSelector.setVisibility(View.GONE);
                handednessSelector.setVisibility(View.GONE);
                locationSpinner.setVisibility(View.VISIBLE);
            } else if (trainingComputer.getDeviceType() == 28) {
                timeFormatHint.setVisibility(View.GONE);
                timeFormatSelector.setVisibility(View.GONE);
                handednessHint.setVisibility(View.GONE);
                handednessSelector.setVisibility(View.GONE);
                Maybe.fromCallable(this::loadSwimmingPoolInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(physicalInformation -> showPoolInfo(physicalInformation),
                                err -> logPoolDataError(err));
            }
            // Applies after the type checks, so a device that already had its settings file never
            // shows the time format selector.
            if (standaloneFtuDone) {
                timeFormatHint.setVisibility(View.GONE);
                timeFormatSelector.setVisibility(View.GONE);
            }
        }
    }

    private boolean onLocationTouch(LocationSpinnerAdapter adapter, View view, MotionEvent motionEvent) {
        // wearLocation is reset to 1 on the first touch, and the selection listener is attached only
        // then, so callbacks from setting up the adapter cannot overwrite it before the user interacts.
        // Returning false lets the spinner still handle the touch.
        if (locationSpinner.getOnItemSelectedListener() != null) {
            return false;
        }
        wearLocation = 1;
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The adapter maps the spinner position to the stored location value.
                RegistrationDeviceSettingsActivity.this.wearLocation = adapter.getLocation(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return false;
    }

    private void onTimeFormatChanged(int newValue) {
        // Index 0 is the left option, which is 12 h.
        use12HourFormat = (newValue == 0);
    }

    private void onHandednessChanged(int newValue) {
        // Index 0 is the left-wrist option, so any other value means right-handed.
        rightHanded = (newValue != 0);
    }

    /**
     * Returns the first non-empty code from the preferences read from the device, the training
     * computer's current language, the user's language preference, and finally en. Example: with
     * no device preferences and an empty computer code, a user preference of fi is returned.
     */
    private String resolveLanguageCode(TrainingComputer trainingComputer) {
        String deviceLanguageCode = "";
        if (devicePreferences != null) {
            deviceLanguageCode = devicePreferences.getLocalizationPreferences().getLanguage().getLanguage();
        }
        if (deviceLanguageCode.isEmpty()) {
            deviceLanguageCode = trainingComputer.getCurrentLanguageCode();
        }
        if (deviceLanguageCode.isEmpty()) {
            deviceLanguageCode = user.userPreferences.getLanguage();
        }
        if (deviceLanguageCode.isEmpty()) {
            deviceLanguageCode = "en";
        }
        return deviceLanguageCode;
    }

    @Override
    @SuppressWarnings("fallthrough")
    public boolean handleMessage(Message msg) {
        // msg.what is read as a BaseEvents ordinal, so senders must follow that enum's order.
        BaseEvents type = BaseEvents.values()[msg.what];
        boolean ftuDeviceDisconnect = true;
        switch (type) {
            case DEVICE_READY_FOR_FTU:
                if (isMessageForDevice(msg, deviceId)) {
                    AppLogger.info(TAG, "DEVICE_READY_FOR_FTU in registration device settings activity");
                    if (FtuData.INSTANCE.isFtuSyncRequired()) {
                        AppLogger.info(TAG, "isFtuSyncRequired = true");
                        startFtuSync();
                    } else {
                        AppLogger.debug(TAG, "isFtuSyncRequired = false");
                    }
                    // Consumed here without reaching the base class, whether or not a sync was
                    // started.
                    return true;
                } else {
                    // A DEVICE_READY_FOR_FTU for another device has no break, so it falls through
                    // into the disconnect handling below.
                    AppLogger.warn(TAG, "DEVICE_READY_FOR_FTU message for incorrect device");
                }
            case FTU_DEVICE_DISCONNECT:
                AppLogger.warn(TAG, "FTU_DEVICE_DISCONNECTED");
                // Once the device sync has started, a disconnect belongs to that sync and does not
                // end registration.
                if (deviceSyncStarted) {
                    return super.handleMessage(msg);
                }

                Bundle dataBundle = msg.getData();
                // Without the address key the disconnect is treated as coming from the FTU device.
                // With it, the address must equal deviceId converted by
                // MacAddressUtils.toMacAddress, otherwise registration carries on.
                if (dataBundle.containsKey("intent_device_mac_address")) {
                    String deviceAddress = dataBundle.getString("intent_device_mac_address");
                    AppLogger.warn(TAG, "Disconnected device's mac address: " + deviceAddress);
                    if (deviceAddress == null || !deviceAddress.equals(MacAddressUtils.toMacAddress(deviceId))) {
                        AppLogger.warn(TAG, "Disconnected device is not FTU device!");
                        ftuDeviceDisconnect = false;
                    } else {
                        AppLogger.warn(TAG, "Disconnected device is FTU device!");
                    }
                }
                if (ftuDeviceDisconnect) {
                    finishRegistration();
                }
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Handles only the language list; resultCode -1 is Activity.RESULT_OK. The first selected
        // index is mapped through languageNames and languageCodeMap, and the choice is kept and
        // saved only when both the index and the code differ from the current ones.
        if (requestCode == 7) {
            if (resultCode == -1 && result != null) {
                int languageItemNameCodeIndex = result.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")[0];
                if (languageItemNameCodeIndex != selectedLanguageIndex) {
                    String languageString = languageNames.get(languageItemNameCodeIndex);
                    String code = languageCodeMap.get(languageString);
                    if (code != null && !code.equals(languageCode)) {
                        AppLogger.debug(TAG, "Selected language: " + languageString + " (" + code + ")");
                        languageCode = code;
                        selectedLanguageIndex = languageItemNameCodeIndex;
                        languageButton.setText(languageString);
                        saveRegistrationInfo();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void onBackPressed() {
        // While the taking-in-use view shows, back is ignored unless the timeout fired. Otherwise
        // registration is finished and the main screen opened before the default back handling,
        // whose exceptions are printed and ignored.
        if (takingInUseView.getVisibility() == View.VISIBLE && !timedOut) {
            AppLogger.info(TAG, "Blocking back button while taking in use..");
        } else {
            finishRegistration();
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppLogger.info(TAG, "onDestroy");
        // Removes the receiver and the pending timeout and clears the FTU sync required flag. The
        // device is disconnected unless navigatingAway shows another screen took over.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver);
        handler.removeCallbacks(timeoutTask);
        FtuData.INSTANCE.setFtuSyncRequired(false);
        if (!navigatingAway) {
            deviceSyncManager.disconnect();
        }

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onDurationSelected(int hours, int minutes, int seconds) {
        // Seconds are ignored; e.g. 8 h 15 min is shown and saved as 495 minutes.
        showSleepGoal(hours * 60 + minutes);
        saveSleepGoal();
    }

    @Override
    protected void onPause() {
        // Saves the settings to the session so onResume reads them back, pauses the animation and
        // disposes a pending introduction load; onResume does not start that load again.
        saveRegistrationInfo();
        if (takingInUseView.getVisibility() == View.VISIBLE) {
            animationLayout.setAnimationRunning(false);
            deviceImage.setImageAlpha(0xff);
        }
        if (introDataDisposable != null && !introDataDisposable.isDisposed()) {
            introDataDisposable.dispose();
        }
        super.onPause();
    }

    /**
     * Loads the current user's pool info off the main thread and opens the pool length dialog with
     * it; a load error is only logged.
     */
    public void onPoolLengthValueClick(View view) {
        User user = EntityManager.getCurrentUser();

        Maybe.fromCallable(() -> loadPoolInfoForUser(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pool -> showPoolLengthDialog(pool),
                        err -> logPoolLoadError(err));
    }

    private SwimmingPoolInfo loadPoolInfoForUser(User user) throws Exception {
        return SportProfileLegacyAccess.getSwimmingPoolInfo(deviceModelCatalog.getDeviceSpec(trainingComputer.getModelName()).getModel(), user.getUserPreferences().isImperialUnits());
    }

    /**
     * Opens with the stored length and unit; the chosen values come back through
     * poolLengthCallback to savePoolLength.
     */
    private void showPoolLengthDialog(SwimmingPoolInfo pool) throws Throwable {
        PoolLengthDialog dialog = new PoolLengthDialog(this, poolLengthCallback, pool.getPoolLength(),
                pool.isYard());
        dialog.show();
    }

    private static void logPoolLoadError(Throwable err) throws Throwable {
        AppLogger.warnWithThrowable(TAG, "Failed to get pool data", err);
    }

    /**
     * Continues onCreate on the main thread once physical information is loaded. An unregistered
     * session marks the FTU sync required, shows the taking-in-use view at 10 and either syncs now
     * or connects and waits. A registered session goes straight to the settings view with the
     * current training computer.
     */
    private void onPhysicalInformationLoaded(ImageView completedImage, PhysicalInformation information) throws Throwable {
        physicalInformation = information;
        loadSleepGoal();
        sleepButton.setOnClickListener(this::openSleepDurationDialog);
        loadFeatureIntroduction();
        if (!registrationInfo.isRegistered()) {
            FtuData.INSTANCE.setFtuSyncRequired(true);
            takingInUseText.setText(getString(R.string.device_registration_taking_device_in_use,
                    deviceModelCatalog.getEntry(deviceModelName).getDisplayName(this)));
            int imageResource = deviceModelCatalog.getEntry(deviceModelName)
                    .getImageResource(EntityManager.getCurrentTrainingComputer().getColor());
            takingInUseBackground.setImageResource(imageResource);
            completedImage.setImageResource(imageResource);
            setTakingInUseState(true);
            takingInUseProgress.setProgress(10);
            // If already connected the sync starts now; otherwise DEVICE_READY_FOR_FTU in
            // handleMessage starts it once the device is ready.
            if (deviceSyncManager.isDeviceConnected(deviceId)) {
                startFtuSync();
            } else {
                // Connect to the device and give up if it is not ready in time
                TrainingComputer newTrainingComputer = new TrainingComputer();
                newTrainingComputer.setDeviceId(deviceId);
                newTrainingComputer.setDeviceModelNameAndType(deviceModelName, deviceModelCatalog);
                deviceSyncManager.connect(newTrainingComputer, deviceModelCatalog);
                // 20000 ms: if startFtuSync has not removed it within 20 seconds,
                // SyncTimeoutRunnable reports failure.
                handler.postDelayed(timeoutTask, 20000L);
            }
        } else {
            if (trainingComputer == null) {
                trainingComputer = EntityManager.getCurrentTrainingComputer();
            }
            setTakingInUseState(false);
        }
    }

    private void openSleepDurationDialog(View view) {
        new DurationPickerDialog(view.getContext(), this, sleepRecommendation, sleepGoalHours, sleepGoalMinutes).show();
    }

    /**
     * Leaves the completed view: marks a hand-over so the connection stays open, clears the FTU
     * needed flag and opens the main screen.
     */
    public void onRegistrationCompletedOkClick(View view) {
        navigatingAway = true;
        FtuData.INSTANCE.setFtuNeeded(false);
        openMainActivity();
    }

    /**
     * Applies the chosen settings and picks the next screen. The flag is set before any other
     * check, so only the first call passes it; an unregistered session returns without doing more.
     */
    public void onRegistrationDeviceNextClick(View view) {
        if (nextClicked) {
            return;
        }
        nextClicked = true;
        AppLogger.debug(TAG, "onRegistrationDeviceNextClick, isRegistered ? "
                + registrationInfo.isRegistered()
                + ", standalone device ftu done? "
                + standaloneFtuDone);
        if (!registrationInfo.isRegistered()) {
            return;
        }
        // When the device already had its settings file, the app's time format preference is not
        // overwritten.
        if (!standaloneFtuDone) {
            user.userPreferences.setTimeFormat(use12HourFormat);
        }

        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();
        // Subscribed without handlers, so the flow does not wait for the language to be stored.
        userPreferencesRepository.setLanguage(user.userPreferences, trainingComputer, languageCode, false)
                .subscribe();

        // Handedness is stored when its selector is visible; otherwise the wear location is
        // stored, which covers device types 13 and 28 where updateViews hides the selector.
        if (trainingComputer.userDeviceSettings != null) {
            if (handednessSelector.getVisibility() == View.VISIBLE) {
                trainingComputer.userDeviceSettings.setRightHanded(rightHanded);
            } else {
                trainingComputer.userDeviceSettings.setWearLocation(wearLocation);
            }
        }

        // Clearing the session and nulling registrationInfo makes any later saveRegistrationInfo,
        // including the one in onPause, do nothing.
        PairingManager pmInstance = PairingManager.getInstance();
        pmInstance.clearSession();
        registrationInfo = null;
        FtuData.INSTANCE.setFtuNeeded(false);

        AppLogger.info(TAG, "Starting full sync, device connected ? "
                + deviceSyncManager.isConnected()
                + " Syncing ? "
                + deviceSyncManager.isSyncing());

        // Order of checks: firmware update first, then a device-specific introduction, then the
        // generic FTU introduction with next action 5, and only otherwise the full sync on this
        // screen.
        if (userData.getFirmwareUpdateNeeded()) {
            navigatingAway = true;
            continueToFirmwareUpdate(trainingComputer);
        } else if (hasFeatureIntroduction()) {
            navigatingAway = true;
            // The receiver is dropped before the full sync so its DEVICE_SYNC_STARTED handling
            // cannot also open the main screen while the next screen starts.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver);
            SyncManager.startFullSync();
            Intent intent = new Intent(getApplicationContext(), RegistrationDeviceReadyForUseActivity.class);
            Bundle extra = new Bundle();
            extra.putParcelable("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT",
                    introductionData.findDevice(deviceModelName));
            intent.putExtra("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT", extra);
            startActivity(intent);
            finish();
        } else if (sleepWriteFtuNeeded || secondaryFtuNeeded || opticalHrFtuNeeded) {
            navigatingAway = true;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver);
            startFeatureIntroduction(5);
            finish();
        } else {
            // Stays on this screen with the progress bar hidden; the receiver's
            // DEVICE_SYNC_STARTED then opens the main screen for devices other than type 7.
            SyncManager.startFullSync();
            takingInUseProgress.setVisibility(View.GONE);
            setTakingInUseState(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session values are read again so fields match what onPause saved.
        loadRegistrationInfo();
        // Restores the animation if the taking-in-use view is still showing.
        if (takingInUseView.getVisibility() == View.VISIBLE) {
            animationLayout.setAnimationRunning(true);
            deviceImage.setImageAlpha(0xb4);
        }

        if (continueWearFtu) {
            AppLogger.info(TAG, "Continue wear ftu!");
            // Set by the device type 7 introduction path; cleared before the sync starts so a
            // later resume does not start it again.
            continueWearFtu = false;
            SyncManager.startFullSync();
        }
    }

    private void loadSleepGoal() {
        // The recommendation derives from the birthday. A stored goal above zero is shown as is;
        // otherwise the default recommendation in hours becomes minutes and is saved, e.g. 8.0
        // hours gives 480.
        sleepRecommendation = SleepRecommendationUtils.getRecommendation(physicalInformation.getBirthday());
        if (physicalInformation.getSleepGoal() > 0) {
            showSleepGoal(physicalInformation.getSleepGoal());
        } else {
            showSleepGoal((int) (sleepRecommendation.getDefaultRecommendation() * 60));
            saveSleepGoal();
        }
    }

    private PhysicalInformation loadPhysicalInformation() throws Exception {
        return physicalInformationAdapter.getLocalPhysicalInformation();
    }

    /**
     * Builds an HTML paragraph with a link whose text is localized, converts it to a Spannable,
     * formats its links and lets them be clicked.
     */
    private void setSleepInfoText() {
        String link = "<a href=\"https://support.example/en/how-much-sleep-do-you-need?blredir\">"
                + getString(R.string.settings_physical_preferred_sleep_time_info_link_text)
                + "</a></p>";
        String infoText = "<p>"
                + getString(R.string.settings_physical_preferred_sleep_time_info, link);

        sleepInfoText.setText(TextUtils.Companion.formatLinks((Spannable) DateTimeUtils.fromHtml(infoText)));
        sleepInfoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void saveSwimmingPoolInfo(SwimmingPoolInfo poolInfo) throws Throwable {
        // Runs on an io thread; keyed like loadSwimmingPoolInfo by the device model and the user's
        // unit preference.
        SportProfileLegacyAccess.setSwimmingPoolInfo(deviceModelCatalog.getDeviceSpec(trainingComputer.getModelName()).getModel(), user.getUserPreferences().isImperialUnits(), poolInfo);
    }

    private void showPoolLength(double poolLength, boolean isYard) throws Throwable {
        String poolSize = DateTimeUtils.formatPoolLength(poolLength, isYard, getApplicationContext());
        poolLengthText.setText(poolSize);
    }

    private void savePoolLength(double poolLength, boolean isYard) {
        // Stores the length as a float; the save runs on io and the label is updated on the main
        // thread only after it completes.
        SwimmingPoolInfo poolInfo = new SwimmingPoolInfo((float) poolLength, isYard);
        Completable.fromAction(() -> saveSwimmingPoolInfo(poolInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showPoolLength(poolLength, isYard))
                .subscribe();
    }

    /**
     * Runs on the main thread through handler. It makes a training computer current, shows the
     * failure text, sets timedOut and one second later calls onBackPressed, which with timedOut
     * set finishes registration.
     */
    private class SyncTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            resolveCurrentTrainingComputer();
            takingInUseText.setText(getString(R.string.device_registration_taking_device_in_use_failed,
                    deviceModelCatalog.getEntry(deviceModelName).getDisplayName(getApplicationContext())));
            timedOut = true;
            handler.postDelayed(RegistrationDeviceSettingsActivity.this::onBackPressed, 1000);
        }
    }

    private boolean hasFeatureIntroduction() {
        // True only when introduction data exists and has an entry for this device model.
        return introductionData != null && introductionData.findDevice(deviceModelName) != null;
    }

    /**
     * Runs the registration sync on a background thread, blocking on each sync future, and reports
     * progress to the bar on the main thread. languages is filled here for onPostExecute to pass
     * to updateViews.
     */
    private class RegistrationSyncTask extends AsyncTask<Void, Integer, SyncTaskResult> {
        /**
         * Starts at 10 to continue from the value set before the task; publishProgressStep adds to
         * it.
         */
        private int progress = 10;
        DeviceLanguages languages = null;

        private RegistrationSyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progressUpdate) {
            super.onProgressUpdate(progressUpdate);
            takingInUseProgress.setProgress(progressUpdate[0]);
        }

        @Override
        protected SyncTaskResult doInBackground(Void... param) {
            boolean web = BaseActivity.web.isOnline();
            AppLogger.debug(TAG, "Start registration sync for device " + deviceId + ", connected: " + deviceSyncManager.isConnected() + ", web: " + web);
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            boolean targetDeviceConnected = deviceSyncManager.isDeviceConnected(deviceId);
            // Proceeds only when the paired device is the one connected and the network is online;
            // otherwise the result is Failed, with a log entry when some other device is
            // connected.
            if (targetDeviceConnected && web) {
                try {
                    // A sync start is sent only if no sync is already running.
                    if (!deviceSyncManager.isSyncing()) {
                        deviceSyncManager.sendSyncStart(false, false);
                    }

                    // Sync the device registration data
                    SyncTask task = deviceRegistrationSync.getDefaultFullSyncTask(deviceId);
                    Future<SyncTaskResult> artsFuture = SyncManager.runSyncTask(task, true, true);
                    // A null future counts as Failed; each step's result is folded into result
                    // with and.
                    SyncTaskResult deviceSyncResult = artsFuture != null
                            ? artsFuture.get() : SyncTaskResult.Failed.INSTANCE;
                    result = deviceSyncResult.and(result);
                    publishProgressStep(10);

                    DevicesSyncTask devicesSyncTask = new DevicesSyncTask(BaseApplication.appContext, user);
                    artsFuture = SyncManager.runSyncTask(devicesSyncTask, true, true);
                    result = (artsFuture != null ? artsFuture.get() : SyncTaskResult.Failed.INSTANCE).and(result);
                    publishProgressStep(10);

                    // The remaining steps run only while the folded result is still a Success.
                    // Progress so far: 20 after the registration data and 30 after the devices
                    // list.
                    if (result instanceof SyncTaskResult.Success) {
                        // The device list just synced must contain deviceId; the computer is made
                        // current before time and date are sent, bringing progress to 50.
                        trainingComputer = user.trainingComputerList.getTrainingComputer(deviceId);
                        trainingComputer.userDeviceSettings.initDefaultProto();

                        EntityManager.setCurrentTrainingComputer(trainingComputer);
                        BaseApplication.getInstance().getTrainingComputerManager().refresh(getApplicationContext());
                        deviceSyncManager.sendLocalTime(DateTimeUtils.getLocalTime());
                        publishProgressStep(10);
                        deviceSyncManager.sendLocalDate(DateTimeUtils.getLocalDate());
                        publishProgressStep(10);
                        DeviceCapabilities.PbDeviceCapabilities capabilities = trainingComputer.getDeviceCapabilitiesProto();
                        // Only devices supporting FTU language selection have their preferences
                        // file read and parsed; read or parse errors are logged and
                        // devicePreferences stays null. standaloneFtuDone comes from whether the
                        // settings file exists.
                        if (capabilities.getSupportsFtuLanguageSelection()) {
                            try {
                                byte[] prefArray = deviceSyncManager.readFile("/U/0/S/PREFS.BPB").data;
                                devicePreferences = Preferences.PbGeneralPreferences.parseFrom(prefArray);
                            } catch (InterruptedException | ExecutionException | InvalidProtocolBufferException ioe) {
                                AppLogger.warnWithThrowable(TAG, "device Prefs load failed: ", ioe);
                            }
                            RegistrationDeviceSettingsActivity registration = RegistrationDeviceSettingsActivity.this;
                            registration.standaloneFtuDone = registration.deviceSyncManager.fileExists("/SYS/DEVSET.BPB");
                        }

                        // The secure identification result is only logged and does not change
                        // result.
                        task = deviceRegistrationSync.createDeviceSecureIdentificationSyncTask(deviceId);
                        artsFuture = SyncManager.runSyncTask(task, true, true);

                        if (artsFuture != null) {
                            AppLogger.debug(TAG, "Device deviceSecureIdentificationSyncTask: "
                                    + artsFuture.get());
                        }

                        // Each FTU flag is set only when its screen has not been shown before and
                        // the device supports the feature; the secondary one depends on device
                        // type 12.
                        if (!userData.isSleepFtuShown()
                                && capabilities.getSupportsSleepWrite()) {
                            sleepWriteFtuNeeded = true;
                        }

                        if (!userData.isSecondaryFtuShown()
                                && trainingComputer.getDeviceType() == 12) {
                            secondaryFtuNeeded = true;
                        }

                        if (!userData.isOpticalHrFtuShown()
                                && capabilities.getSupports247OpticalHr()) {
                            opticalHrFtuNeeded = true;
                        }

                        final int wristDeviceType = 7;
                        // The remaining registration steps are skipped for this device type
                        if (trainingComputer.getDeviceType() != wristDeviceType) {
                            // Physical information sync; only on success is the data written to
                            // the device, and a failed write is logged without failing
                            // registration. Progress reaches 60.
                            Future<SyncTaskResult> syncResult = SyncManager.runSyncTask(userPhysicalInformationSync.getDefaultFullSyncTask(""),
                                    false, true);
                            SyncTaskResult userPhysicalInfoResult = syncResult != null ?
                                    syncResult.get() : SyncTaskResult.Failed.INSTANCE;
                            publishProgressStep(10);

                            if (userPhysicalInfoResult instanceof SyncTaskResult.Success) {
                                // Write shared physical information to device
                                try {
                                    boolean writeSuccessful =
                                            physicalInformationAdapter.writeUserPhysicalInformationToDevice();
                                    if (writeSuccessful) {
                                        AppLogger.debug(TAG, "Physical information written to device");
                                    } else {
                                        AppLogger.error(TAG,
                                                "Writing physical information to device failed!");
                                    }
                                } catch (Exception exception) {
                                    AppLogger.errorWithThrowable(TAG,
                                            "Writing physical information to device failed!",
                                            exception);
                                }
                            } else {
                                AppLogger.error(TAG, "Reading physical information failed!");
                            }

                            Future<SyncTaskResult> deviceInfoTask = SyncManager.runSyncTask(
                                    EntityManager.getCurrentTrainingComputer()
                                            .getDeviceInfoProto()
                                            .syncTask(),
                                    true,
                                    true
                            );
                            SyncTaskResult getVariableId = deviceInfoTask != null
                                    ? deviceInfoTask.get() : SyncTaskResult.Failed.INSTANCE;
                            AppLogger.info(TAG, "Device info proto sync task result: "
                                    + getVariableId);

                            // Progress reaches 70 here and 80 after the language fetch; device
                            // type 28 then adds 2 per sport step.
                            publishProgressStep(10);

                            // A failed fetch leaves languages null, which hides the language
                            // controls in setupLanguageSelector.
                            try {
                                languages = languageRepository
                                        .getDeviceLanguages(trainingComputer)
                                        .blockingGet();
                            } catch (RuntimeException exception) {
                                AppLogger.warnWithThrowable(TAG, "Device languages fetch failed.", exception);
                            }
                            publishProgressStep(10);
                            if (trainingComputer.getDeviceType() == 28) {
                                syncSportData();
                            }
                            // Before a firmware update the backup flag is set on userData and the
                            // device data is backed up.
                            if (userData.getFirmwareUpdateNeeded()) {
                                userData.setBackupBeforeFirmwareUpdate(true);
                                backUpDevice();
                            }
                        }
                    }
                } catch (ExecutionException | CancellationException | InterruptedException e) {
                    e.printStackTrace();
                    // A failed or interrupted wait on any step turns the whole result into Failed.
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            } else if (!targetDeviceConnected && deviceSyncManager.isConnected()) {
                AppLogger.error(TAG, "Tried to sync with wrong device");
                result = SyncTaskResult.Failed.INSTANCE;
            } else {
                result = SyncTaskResult.Failed.INSTANCE;
            }
            AppLogger.debug(TAG, "Stop device sync, result: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(SyncTaskResult result) {
            super.onPostExecute(result);

            // On success, device type 7 finishes its registration here and hands over to a full
            // sync or an introduction; other types mark the session registered and show the
            // settings. On failure the sync is stopped and a failure is shown.
            if ((result instanceof SyncTaskResult.Success)) {
                if (trainingComputer != null && trainingComputer.getDeviceType() == 7) {

                    if (trainingComputer.userDeviceSettings != null) {
                        trainingComputer.userDeviceSettings.setRightHanded(rightHanded);
                    }

                    PairingManager.getInstance().clearSession();
                    FtuData.INSTANCE.setFtuSyncRequired(false);
                    registrationInfo = null;

                    // continueWearFtu makes onResume start the full sync when the user returns
                    // from the introduction.
                    if (sleepWriteFtuNeeded || secondaryFtuNeeded || opticalHrFtuNeeded) {
                        continueWearFtu = true;
                        startFeatureIntroduction(6);
                    } else {
                        SyncManager.startFullSync();
                    }
                } else {
                    takingInUseProgress.setProgress(100);
                    // Marking the session registered lets onRegistrationDeviceNextClick pass its
                    // isRegistered check.
                    registrationInfo.setRegistered(true);
                    registrationInfo.save();
                    updateViews(languages);
                    setTakingInUseState(false);
                    if (trainingComputer != null && trainingComputer.getDeviceType() == 13) {
                        // Device type 13 skips waiting for the user by calling the Next handler
                        // directly with a null view.
                        onRegistrationDeviceNextClick(null);
                    }
                }

                // Logged for every successful registration; the model name is added when known.
                Bundle params = new Bundle();
                if (trainingComputer != null) {
                    params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_RESULT.eventParam, trainingComputer.getModelName());
                }
                BaseApplication.getInstance().getAnalytics().logEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_REGISTER_NEW_DEVICE, params);
            } else {
                // stopDeviceSync declares waiting exceptions, so it runs on a new thread instead
                // of the main thread.
                new Thread(this::stopDeviceSync).start();
                if (trainingComputer != null && trainingComputer.getDeviceType() == 7) {
                    resolveCurrentTrainingComputer();
                    timedOut = true;
                    if (trainingComputer == null) {
                        resolveCurrentTrainingComputer();
                    }
                    PairingManager.getInstance().clearSession();
                    FtuData.INSTANCE.setFtuSyncRequired(false);
                    // Device type 7 shows the failed completed view after clearing the session and
                    // FTU sync flag.
                    showSetupCompleted(false);
                } else {
                    // Other devices reuse the timeout path, which shows the failure text and then
                    // leaves through onBackPressed.
                    handler.post(timeoutTask);
                }
            }
        }

        private void stopDeviceSync() {
            try {
                AppLogger.debug(TAG, "sendSyncStop false");
                // Failures are printed and logged only; nothing further depends on the stop.
                deviceSyncManager.sendSyncStop(false);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                AppLogger.error(TAG, "sendSyncStop: Exception " + e.getMessage());
            }
        }

        /**
         * Adds step to the running total and publishes it, e.g. from 10 two steps of 10 give 30.
         */
        private void publishProgressStep(int step) {
            progress += step;
            publishProgress(progress);
        }

        /**
         * Backs up device data before a firmware update: sport profiles first, then eleven sync
         * tasks in fixed order, each result only logged. An exception stops the remaining tasks
         * but is logged and does not fail registration. Each task adds 2 to progress and the end
         * adds 2 more, 24 in total when all run.
         */
        private void backUpDevice() throws ExecutionException, InterruptedException {
            User user = EntityManager.getCurrentUser();
            String deviceId = trainingComputer.getDeviceId();
            String remoteDeviceId = trainingComputer.getRemoteId();

            Future<SyncTaskResult> artsFuture = SyncManager.runSyncTask(user.getSportProfileList().syncTask(), true, true);
            SyncTaskResult getVariableId = artsFuture != null
                    ? artsFuture.get() : SyncTaskResult.Failed.INSTANCE;
            AppLogger.info(TAG, "Sport profile sync task result: " + getVariableId);

            List<SyncTask> tasks;

            SyncTask jumpTest = jumpTestSync.getDefaultFullSyncTask(deviceId);
            SyncTask fitnessTest = fitnessTestSync.getDefaultFullSyncTask(deviceId);
            SyncTask orthostaticTest = orthostaticTestSync.getDefaultFullSyncTask(deviceId);
            SyncTask rrRecordingTest = rrRecordingTestSync.getDefaultFullSyncTask(deviceId);
            SyncTask trainingSessionTarget = trainingSessionTargetSync.getDefaultFullSyncTask(deviceId);
            // Automatic samples and sleep-wake use the remote id, where the other tasks use the
            // device id.
            SyncTask automaticSamples = automaticSamplesSync.getDefaultFullSyncTask(remoteDeviceId);
            SyncTask trainingSession = trainingSessionSync.getDefaultFullSyncTask(deviceId);
            EmptySyncTask sleepSync = new EmptySyncTask();
            SyncTask hypnogram = hypnogramSync.getDefaultFullSyncTask(deviceId);
            SyncTask sleepScore = sleepScoreSync.getDefaultFullSyncTask(deviceId);
            SyncTask sleepWakeSync =
                    RegistrationDeviceSettingsActivity.this.sleepWakeSync.getDefaultFullSyncTask(remoteDeviceId, deviceId);

            tasks = new ArrayList<>();
            try {
                tasks.add(trainingSession);
                tasks.add(jumpTest);
                tasks.add(fitnessTest);
                tasks.add(orthostaticTest);
                tasks.add(rrRecordingTest);
                tasks.add(trainingSessionTarget);
                tasks.add(automaticSamples);
                tasks.add(hypnogram);
                tasks.add(sleepScore);
                tasks.add(sleepWakeSync);
                tasks.add(sleepSync);

                for (SyncTask task : tasks) {
                    SyncTaskResult result = null;
                    // A null future counts as Failed; the last flag passed to runSyncTask is false
                    // here, unlike the other calls in this task.
                    Future<SyncTaskResult> syncResult = SyncManager.runSyncTask(task, true, false);
                    result = (syncResult != null) ? syncResult.get() : SyncTaskResult.Failed.INSTANCE;

                    AppLogger.info(TAG, "Sync task " + task.getName() + " completed "
                            + "with result: " + result.toString());

                    publishProgressStep(2);
                }
            } catch (Exception e) {
                AppLogger.warnWithThrowable(TAG, "Exception when backing up device", e);
            }
            publishProgressStep(2);
        }

        /**
         * Syncs sport data and then the current user's sport profile list, adding 2 to progress
         * after each; results are only logged and do not affect registration.
         */
        private void syncSportData() throws ExecutionException, InterruptedException {
            Future<SyncTaskResult> artsFuture = SyncManager.runSyncTask(sportSync.getDefaultFullSyncTask(""), true, true);
            SyncTaskResult getVariableId = artsFuture != null
                    ? artsFuture.get() : SyncTaskResult.Failed.INSTANCE;
            AppLogger.info(TAG, "Sport sync task result: " + getVariableId);
            publishProgressStep(2);

            SyncTask sportProfileListSyncTask = EntityManager.getCurrentUser().getSportProfileList().syncTask();

            artsFuture = SyncManager.runSyncTask(sportProfileListSyncTask, true, true);
            getVariableId = artsFuture != null
                    ? artsFuture.get() : SyncTaskResult.Failed.INSTANCE;
            AppLogger.info(TAG, "Sport profile sync task result: " + getVariableId);

            publishProgressStep(2);
        }
    }

}
