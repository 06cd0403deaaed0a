/*
 * Lets the signed-in user view and edit their profile: names, motto, city and country, profile
 * image, physical data, sleep goal, training background and typical day, plus subscription details
 * and account actions such as logout, email or password change and account closure. onCreate loads
 * the current user, and loadUserData then starts the ProfileViewModel observers. The first
 * physical-data emission binds the views and registers the watchers; later emissions refresh them
 * only while nothing is edited. Edits set dirty flags that the validate methods consume; back or
 * toolbar navigation validates, saves changed parts through the view model, and onPause requests a
 * sync.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.binding.AtpAdvertisementBinding;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.material.snackbar.Snackbar;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.list.ChoiceListIntents;
import fi.velvotro.polarflow.activity.login.registration.CloseAccountUtils;
import fi.velvotro.polarflow.activity.main.account.consent.ConsentApprovalReminderActivity;
import fi.velvotro.polarflow.db.runtime.AccountVerificationData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.AppStoreLauncher;
import fi.velvotro.polarflow.core.utils.CompanionDeviceHelper;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.sso.AuthServerUtils;
import fi.velvotro.polarflow.data.user.UserRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.db.LocationPermissionStore;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.useraccount.Address;
import fi.velvotro.polarflow.models.useraccount.ConsentsResponse;
import fi.velvotro.polarflow.models.useraccount.ProfileInformation;
import fi.velvotro.polarflow.models.useraccount.UserInformation;
import fi.velvotro.polarflow.models.userentitlement.Store;
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlan;
import fi.velvotro.polarflow.models.userentitlement.SubscriptionState;
import fi.velvotro.polarflow.models.userphysicalinformation.HeartRate;
import fi.velvotro.polarflow.models.userphysicalinformation.ProfilePhysicalInformationData;
import fi.velvotro.polarflow.models.widgetmodels.WidgetType;
import fi.velvotro.polarflow.util.BitmapUtils;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.InputValidator;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.util.ProfileImageUtils;
import fi.velvotro.polarflow.util.RadioListAdapter;
import fi.velvotro.polarflow.util.TextUtils;
import fi.velvotro.polarflow.view.PolarNotificationView;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.polarflow.view.dialog.TextInputDialog;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepAnalyzerAndroidImpl;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation;
import fi.velvotro.remote.representation.protobuf.PhysData;

import app.background.DeviceToasts;
import app.units.UnitConverter;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import sync.SyncRequestFactory;
import network.NetworkConnectionStatusProvider;
import widget.WidgetSync;
import kotlin.Unit;
import browser.ChangePasswordRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.Years;

import retrofit2.HttpException;

/**
 * The activity is its own date-set and duration-select listener, so the birthday picker and the
 * sleep goal dialog report straight back to onDateSet and onDurationSelected on this instance.
 */
public class ProfileActivity extends ProfileActivityBase implements DatePickerDialog.OnDateSetListener, DurationSelectDialog.DurationSelectListener {
    private static final String TAG = "ProfileActivity";
    private static final String STATE_INSTANCE_IMAGE_URI = "imageUri";
    private static final String PROFILE_SCROLL_TAG = "profile_scroll_tag";
    /**
     * Request codes that onActivityResult switches on; the two consent screens use the literal
     * codes 25 and 26 instead of named constants.
     */
    private static final int REQUEST_CODE_SELECT_COUNTRY = 10;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 8;
    private static final int REQUEST_CODE_IMAGE_PICK = 9;
    /**
     * Used only as the number of seconds before the maintenance notification shown by
     * showProfileError is hidden again, not for any scrolling.
     */
    private static final long SCROLL_DELAY = 5;

    /** Intent extra that asks the activity to open the sleep goal. */
    private static final String EXTRA_SCROLL_TO_SLEEP_GOAL = "scroll_to_sleep_goal";

    /** Generated view binding. */
    private AtpAdvertisementBinding binding;

    /** Currently signed-in user. */
    private User currentUser;

    /** All user profile information. */
    ProfilePhysicalInformationData physicalInformation = null;
    /**
     * Non-null defaults so listeners and saveChangedSettings can read them before LiveData
     * arrives; updateUserInformation and updateAddress replace these objects with the loaded ones.
     */
    private UserInformation userInformation = new UserInformation("", "");
    private ProfileInformation profileInformation = new ProfileInformation();
    private Address address = new Address();

    /** List of available country names for the country selection. */
    private ArrayList<String> countryNames;

    /** Country codes by country name. */
    private Map<String, String> countryCodes;

    /** For getting the ACTION_IMAGE_CAPTURE result .. */
    private Uri imageUri;

    /** Index of the currently selected country. */
    private int selectedCountryIndex = -1;

    /** User entered physical activity-related data. */
    private double weightKg = 81.6f;    // = 180 lbs
    /**
     * Centimetres; replaced by setHeightDisplay on load and by validateHeight on edit, which first
     * converts the imperial feet and inches fields.
     */
    private double heightCm = 182f;
    private boolean isMale = false;
    /**
     * Sleep goal split from total minutes by setSleepGoal; zero hours and zero minutes together
     * mean no goal is set, and the recommendation's default is then shown instead.
     */
    private int sleepHours;
    private int sleepMinutes;
    /**
     * Derived from the user's age in updateSleepRecommendation; it must exist before
     * updateSleepGoalText, getSleepDurationLabel or the sleep dialog run, which
     * bindPhysicalInformation ensures by computing it before anything reads it.
     */
    private SleepDurationRecommendation sleepRecommendation;
    /**
     * Zero-based spinner position, not the stored value: setTrainingBackgroundIndex converts with
     * viewModel.scaleDown and TrainingBackgroundListener converts back with scaleUp.
     * Package-private so that listener can write it.
     */
    int trainingBackground;
    /**
     * Zero-based segment index; the stored typical day is one higher, so index 0 corresponds to
     * stored value 1.
     */
    private int typicalDayIndex;
    private LocalDate birthday;

    /**
     * Fixed day.month.year pattern with Locale.ROOT, so the birthday label reads the same whatever
     * the device locale is.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);

    /**
     * Default colours captured in loadUserData so the validate methods can restore fields after
     * painting them with the warning colour.
     */
    private ColorStateList labelTextColors;
    private ColorStateList valueTextColors;

    /**
     * Set by markUserSyncNeeded on any physical edit; onPause consumes it to flag the device and
     * request a sync, and logout clears it so no sync starts after signing out.
     */
    private boolean needsUserSync;
    /**
     * Set when the user is sent to the store; every later onResume then enqueues a subscription
     * sync, since nothing in this class sets it back to false.
     */
    private boolean subscriptionSyncRequested;

    /** Set once the physical information has been bound; data can be saved after that. */
    private boolean initialized;
    /**
     * Dirty flags for the profile motto and the address; saveChangedSettings sends each part only
     * when its flag is set.
     */
    private boolean profileChanged;
    private boolean addressChanged;

    /**
     * Set by every physical edit. Besides triggering the upload in saveChangedSettings, it makes
     * onPhysicalInformationLoaded skip refreshes so newer loaded data does not overwrite the
     * user's unsaved edits.
     */
    boolean physicalInfoChanged;
    /**
     * Created in onCreate before the user loads; package-private because
     * TrainingBackgroundListener calls scaleUp on it.
     */
    ProfileViewModel viewModel;
    /**
     * Store of the current subscription, or null when there is none; it picks the close-account
     * dialog text and the subscription action button behaviour.
     */
    private Store selectedStore = null;

    /**
     * Collaborators used throughout; none of them is assigned in this class, so they must be
     * populated before onCreate subscribes to devicesAdapter and before the user actions that use
     * the others.
     */
    UserRepository userRepository;
    DeviceDao deviceDao;
    DevicesJavaAdapter devicesAdapter;
    PayableFeaturesRepositoryAdapter payableFeaturesRepository;
    AuthServerUtils authServerUtils;
    CurrentDeviceProvider currentDeviceProvider;
    WidgetSync widgetRepository;
    CloseAccountUtils closeAccountUtils;
    NetworkConnectionStatusProvider networkConnectivity;
    ConsentRepository consentRepository;
    CurrentUserProvider currentUserProvider;
    LinkShareRepositoryCoroutineJavaAdapter linkShareRepository;

    /**
     * Remembers whether the balance-program layout is showing, so updateTrainingBackgroundUi
     * toggles the selector views only when that state actually changes.
     */
    private boolean balanceProgramActive;


    /**
     * Read from the launch intent in onCreate; while true, window focus subscribes to
     * settingsSubject, and scrollToSleepPreference clears it once the scroll has run.
     */
    private boolean scrollToSleepGoal = false;

    /**
     * Holds the Rx subscriptions; disposed on destroy and on logout. A disposed
     * CompositeDisposable disposes anything added later straight away, so subscriptions made after
     * logout never deliver.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Emits true once data is bound or settings are saved without physical changes, and false
     * after the scroll ran. As a BehaviorProcessor it replays the latest value, so window focus
     * and data binding may happen in either order.
     */
    private final io.reactivex.rxjava3.processors.BehaviorProcessor<Boolean> settingsSubject = io.reactivex.rxjava3.processors.BehaviorProcessor.create();

    /**
     * Receives every physical-information emission; onPhysicalInformationLoaded decides between a
     * first bind and a later refresh.
     */
    private final Observer<ProfilePhysicalInformationData> physicalInfoObserver = this::onPhysicalInformationLoaded;

    /**
     * Enabled from creation, so it replaces the default back action: the screen closes only when
     * validation passes, otherwise it stays open with the offending field highlighted in the
     * warning colour.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (ProfileActivity.this.validateChangedSettings()) {
                ProfileActivity.this.saveChangedSettings();
                finish();
            } else {
                Logger.warn(TAG, "onBackPressed, validateChangedSettings fail");
            }
        }
    };

    private final Observer<SubscriptionState> subscriptionObserver = this::updateSubscriptionUi;

    private final SegmentedSelector.OnValueChangedListener genderListener = this::onGenderChanged;

    /**
     * Keeps three things in step on each tap: the index field, the stored one-based typical day,
     * and the description text below the selector.
     */
    private final SegmentedSelector.OnValueChangedListener typicalDayListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(final int activeIndex) {
                setTypicalDayIndex(activeIndex);
                // Stored value is one-based, so index 2 stores 3; bindPhysicalInformation
                // subtracts the same one when reading it back.
                physicalInformation.getPhysicalInformation().setTypicalDay(typicalDayIndex + 1);
                binding.textView8.setText(getTrainingBackgroundStringRes(activeIndex));
                markUserSyncNeeded();
                physicalInfoChanged = true;
        }
    };

    /**
     * Opens the sectioned chooser pre-selected at the current country; the picked index returns
     * through onActivityResult under REQUEST_CODE_SELECT_COUNTRY.
     */
    private final View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final Intent chooserIntent = ChoiceListIntents.createSectionedListIntent(ProfileActivity.this, REQUEST_CODE_SELECT_COUNTRY, countryNames, selectedCountryIndex);

            if (chooserIntent != null) {
                ProfileActivity.this.startActivityForResult(chooserIntent, REQUEST_CODE_SELECT_COUNTRY);
            } else {
                Logger.warn(TAG, "Failed to get intent for starting location selection activity");
            }
        }
    };

    /**
     * An empty entry stores an empty motto and shows the default placeholder text; non-empty text
     * is stored and shown wrapped in quotes.
     */
    private final TextInputDialog.OnTextChangedListener mottoListener = new TextInputDialog.OnTextChangedListener() {
        @Override
        public void onTextChanged(final String motto) {
            final String oldMotto = profileInformation.getMotto();
            if (!motto.isEmpty()) {
                profileInformation.setMotto(motto);
                binding.textView15.setText(String.format("\"%s\"", motto));
            } else {
                profileInformation.setMotto("");
                binding.textView15.setText(R.string.string_pref_user_motto_default);
            }

            // Compares with the motto before the edit, so confirming the same text again does not
            // mark the profile dirty; a null previous motto always counts as a change.
            if (oldMotto == null || !oldMotto.equals(profileInformation.getMotto())) {
                profileChanged = true;
            }
        }
    };

    /**
     * Shared by the metric field and both imperial fields; it only marks height dirty and
     * revalidates everything, so the displayed error state follows each keystroke.
     */
    private final TextWatcher heightWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileActivity.this.heightChanged = true;
            validateChangedSettings();
        }
    };

    /**
     * Marks the max heart rate dirty and revalidates on every text change, so the warning colours
     * update while typing.
     */
    private final TextWatcher maxHeartRateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileActivity.this.maxHeartRateChanged = true;
            validateChangedSettings();
        }
    };

    /**
     * Same pattern as the max heart rate watcher, for the resting heart rate field.
     */
    private final TextWatcher restingHeartRateWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileActivity.this.restingHeartRateChanged = true;
            validateChangedSettings();
        }
    };

    /**
     * Per-field dirty flags set by the text watchers; each validate method clears its own flag
     * before checking, and validateChangedSettings runs a field's check only while its flag is
     * set.
     */
    private boolean heightChanged = false;
    private boolean weightChanged = false;
    private boolean maxHeartRateChanged = false;
    private boolean restingHeartRateChanged = false;

    /**
     * Parses the field as an integer; empty or non-numeric text throws NumberFormatException,
     * which falls through to the same warning state as an out-of-range value. A valid value that
     * differs from the stored one is saved with SOURCE_USER and marks physical data for upload.
     */
    boolean validateMaxHeartRate() {
        maxHeartRateChanged = false;
        try {
            final int maxHeartRate = Integer.parseInt(binding.innerBinding1.sixthInput.getText().toString());
            if (InputValidator.isValidHeight(maxHeartRate)) {
                // Comparing first means retyping the current value restores the normal look
                // without marking a sync.
                if (physicalInformation.getPhysicalInformation().getMaximumHeartRate().getValue() != maxHeartRate) {
                    physicalInformation.getPhysicalInformation().setMaximumHeartRate(new HeartRate(maxHeartRate, PhysData.PbUserHrAttribute.HrSettingSource.SOURCE_USER));
                    markUserSyncNeeded();
                    physicalInfoChanged= true;
                }
                binding.innerBinding1.seventhLabel.setTextColor(labelTextColors);
                binding.innerBinding1.sixthInput.setTextColor(valueTextColors);
                binding.innerBinding1.eighthLabel.setTextColor(labelTextColors);
                binding.innerBinding1.seventhLabel.setText(getResources().getString(R.string.string_profile_max_heartrate));
                return true;
            }
        } catch (NumberFormatException e) { /* pass */}
        // Reached on parse failure or range failure; label, input and unit label turn the warning
        // colour and the label gains the error suffix from formatValidationError.
        binding.innerBinding1.seventhLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.sixthInput.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.eighthLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.seventhLabel.setText(formatValidationError(R.string.string_profile_max_heartrate));
        return false;
    }

    /**
     * Same flow as validateMaxHeartRate for the resting field: integer parse, range check, store
     * with SOURCE_USER when changed, and warning colours on failure.
     */
    boolean validateRestingHeartRate() {
        restingHeartRateChanged = false;
        try {
            final int restingHeartRate = Integer.parseInt(binding.innerBinding1.ninthInput.getText().toString());
            if (InputValidator.isValidDiastolic(restingHeartRate)) {
                if (physicalInformation.getPhysicalInformation().getRestingHeartRate().getValue() != restingHeartRate) {
                    physicalInformation.getPhysicalInformation().setRestingHeartRate(new HeartRate(restingHeartRate, PhysData.PbUserHrAttribute.HrSettingSource.SOURCE_USER));
                    markUserSyncNeeded();
                    physicalInfoChanged= true;
                }
                binding.innerBinding1.ninthLabel.setTextColor(labelTextColors);
                binding.innerBinding1.ninthInput.setTextColor(valueTextColors);
                binding.innerBinding1.tenthLabel.setTextColor(labelTextColors);
                binding.innerBinding1.ninthLabel.setText(R.string.string_profile_resting_heartrate);
                return true;
            }
        } catch (NumberFormatException e) { /* pass */}
        binding.innerBinding1.ninthLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.ninthInput.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.tenthLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        return false;
    }

    /**
     * Marks weight dirty and revalidates on each change, so the warning state follows typing.
     */
    private final TextWatcher weightWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileActivity.this.weightChanged = true;
            validateChangedSettings();
        }
    };

    private boolean cityChanged = false;

    /**
     * Only sets the flag; unlike the numeric watchers it does not revalidate per keystroke, so the
     * city is checked when settings are validated.
     */
    private final TextWatcher cityWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            ProfileActivity.this.cityChanged = true;
        }
    };

    private final View.OnClickListener consentsClickListener = this::onConsentsClick;

    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the activity is started; whatever result comes back, the user is logged out locally.
     */
    private final ActivityResultLauncher<Intent> changeEmailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEmailChangeResult);

    /**
     * Only ever hides the section; nothing here makes it visible again, so once features without
     * activity arrive the section stays hidden for this instance.
     */
    private void updateActivityVisibility(AvailableUserDeviceFeatures features) {
        if (!features.getActivity()) {
            binding.linearLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume but enqueues work only after a store launch set the flag, so returning
     * from the store picks up subscription changes.
     */
    private void enqueueSubscriptionSync() {
        if (subscriptionSyncRequested) {
            WorkRequest workRequest = SyncRequestFactory.createSyncRequest(Collections.singletonList(PolarFeatureType.SUBSCRIPTION), true);
            WorkManager.getInstance(getApplicationContext()).enqueue(workRequest);
        }
    }

    private void setUser(User user) {
        currentUser = user;
    }

    /**
     * Enqueues a WorkManager sync for the profile feature set; called once per creation and from
     * onPause when no auto sync is requested.
     */
    private void enqueueProfileSync() {
        WorkRequest workRequest = SyncRequestFactory.createSyncRequest(SyncRequestFactory.getProfileFeatures(), true);
        WorkManager.getInstance(getApplicationContext()).enqueue(workRequest);
    }

    private static void logUserError(Throwable t) {
        Logger.error(TAG, t.toString());
    }

    /**
     * Sends only the changed parts through the view model. Callers run validateChangedSettings
     * first, so physical values sent here have passed the range checks.
     */
    private void saveChangedSettings() {
        // Before the first bind physicalInformation is still null and the fields hold no loaded
        // values, so nothing may be saved yet.
        if (currentUser == null || !initialized) {
            Logger.warn(TAG, "Can't update changed settings, not initialized yet!");
            return;
        }

        if (profileChanged) {
            Logger.debug(TAG, "updateChangedSettings: sendUser Profile");
            viewModel.updateProfileInformation(profileInformation);
        }

        if (addressChanged) {
            Logger.debug(TAG, "updateChangedSettings: sendUser Address");
            viewModel.updateUserAddress(address);
        }

        // Without a physical update, true is pushed to settingsSubject instead, which lets a
        // waiting scroll-to-sleep-goal subscriber proceed.
        if (physicalInfoChanged) {
            viewModel.updatePhysicalInformation(physicalInformation.getPhysicalInformation());
        } else {
            settingsSubject.onNext(true);
        }

        // Names use no dirty flag; the edit fields are compared with the loaded names directly,
        // and both loaded names must be non-null for any name update to be sent.
        if (userInformation.getFirstName() != null && userInformation.getLastName() != null) {
            if (!userInformation.getFirstName().equals(binding.emojiEditText1.getText().toString())
                    || !userInformation.getLastName().equals(binding.emojiEditText2.getText().toString())) {
                Logger.info(TAG, "updateChangedSettings: sendUser Names");
                viewModel.updateUserInformation(new UserInformation(
                        binding.emojiEditText1.getText().toString(),
                        binding.emojiEditText2.getText().toString()));
            }
        }

        showVerificationViews();
    }

    /**
     * Chooses between the done text and the generic error text by the boolean result of the resend
     * request.
     */
    private void showResendEmailResult(Boolean wasSuccess) {
        Logger.debug(TAG, "ResendEmail was success: " + wasSuccess);
        DeviceToasts.showToast(getApplicationContext(), wasSuccess
                ? getString(R.string.string_profile_account_verification_resend_email_done)
                : getString(R.string.string_something_went_wrong_nolineshift));
    }

    /**
     * Checks dirty numeric fields and the city in a fixed order, stopping at the first failure so
     * only one error is highlighted, then always checks both names. Before the first bind it
     * returns false, which also keeps back navigation from closing the screen.
     */
    private boolean validateChangedSettings() {
        if (currentUser == null || !initialized) {
            return false;
        }

        if (maxHeartRateChanged && !validateMaxHeartRate()) {
            return false;
        }

        if (restingHeartRateChanged && !validateRestingHeartRate()) {
            return false;
        }

        if (weightChanged && !validateWeight()) {
            return false;
        }

        if (heightChanged && !validateHeight()) {
            return false;
        }

        if (cityChanged && !validateCity()) {
            return false;
        }

        // First name uses isValidName and last name isValidLabel; on failure the field and its
        // label turn the warning colour and the scroll view jumps to that label.
        if (!InputValidator.isValidName(binding.emojiEditText1.getText().toString())) {
            binding.emojiEditText1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
            binding.textView12.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
            binding.textView12.setText(formatValidationError(R.string.string_profile_new_user_name));
            binding.scrollView.scrollTo(0, (int) getViewPositionY(binding.textView12));
            return false;
        }

        if (!InputValidator.isValidLabel(binding.emojiEditText2.getText().toString())) {
            binding.emojiEditText2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
            binding.textView13.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
            binding.textView13.setText(formatValidationError(R.string.string_profile_new_user_last_name));
            binding.scrollView.scrollTo(0, (int) getViewPositionY(binding.textView13));
            return false;
        }

        return true;
    }

    /**
     * An ActivityNotFoundException gets the no-email-app text, any other throwable its own
     * message, and one without a message the literal fallback text.
     */
    private void showError(Throwable t) {
        String errorMessage = "Error";

        if (t instanceof ActivityNotFoundException) {
            errorMessage = getString(R.string.there_is_no_e_mail_app_on_this_device);
        } else if (t.getMessage() != null) {
            errorMessage = t.getMessage();
        }
        Snackbar.make(this, mRootView, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The city is written to address whenever it is within the length limit, but addressChanged is
     * set only when the text differs from the previous city; a null previous city always counts as
     * changed.
     */
    private boolean validateCity() {
        cityChanged = false;
        final String newCity = binding.emojiEditText3.getText().toString();
        if (InputValidator.isWithinLengthLimit(newCity)) {
            final String oldCity = address.getCity();
            address.setCity(newCity);
            if (!newCity.equals(oldCity)) {
                addressChanged = true;
            }
            binding.textView7.setTextColor(labelTextColors);
            binding.emojiEditText3.setTextColor(valueTextColors);
            return true;
        }
        binding.textView7.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.emojiEditText3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.textView7.setText(formatValidationError(R.string.string_profile_new_user_city));
        return false;
    }

    /**
     * The metric text is parsed loosely first; with imperial units that value is replaced by the
     * feet and inches fields in centimetres. For example 5 ft 11 in is 71 inches, about 180.3 cm
     * at 2.54 cm per inch.
     */
    private boolean validateHeight() {
        heightChanged = false;
        heightCm = FormatUtils.parseDoubleLoose(binding.innerBinding1.firstInput.getText().toString());

        if (physicalInformation.isImperialUnits()) {
            heightCm = getHeightInCm();
        }

        // A zero result, as from empty fields, fails before the range check.
        if (heightCm > 0f && InputValidator.isValidSystolic(heightCm)) {
            if (physicalInformation.getPhysicalInformation().getHeight() != heightCm) {
                physicalInformation.getPhysicalInformation().setHeight((float) heightCm);
                markUserSyncNeeded();
                physicalInfoChanged = true;
            }

            // Success restores the metric and the imperial views together, since either row may
            // have been painted with the warning colour earlier.
            binding.innerBinding1.firstLabel.setTextColor(labelTextColors);
            binding.innerBinding1.firstInput.setTextColor(valueTextColors);
            binding.innerBinding1.secondLabel.setTextColor(labelTextColors);
            binding.innerBinding1.firstLabel.setText(getResources().getString(R.string.string_profile_user_height));

            binding.innerBinding1.thirdLabel.setTextColor(labelTextColors);
            binding.innerBinding1.fourthLabel.setTextColor(labelTextColors);
            binding.innerBinding1.secondInput.setTextColor(valueTextColors);
            binding.innerBinding1.thirdInput.setTextColor(valueTextColors);
            return true;
        } else {
            // Every height view, metric and imperial, is coloured because only one row is visible
            // and the error has to show in whichever it is.
            final int errorColor = ContextCompat.getColor(getApplicationContext(), R.color.warning_light);

            binding.innerBinding1.thirdLabel.setTextColor(errorColor);
            binding.innerBinding1.fourthLabel.setTextColor(errorColor);

            binding.innerBinding1.secondInput.setTextColor(errorColor);
            binding.innerBinding1.thirdInput.setTextColor(errorColor);

            binding.innerBinding1.firstLabel.setTextColor(errorColor);
            binding.innerBinding1.firstInput.setTextColor(errorColor);
            binding.innerBinding1.secondLabel.setTextColor(errorColor);

            binding.innerBinding1.firstLabel.setText(String.format("%s %s",
                    getResources().getString(R.string.string_profile_user_height),
                    getResources().getString(R.string.string_error_text_height)));
            return false;
        }
    }

    /**
     * Has a Unit return type so BrowserLauncher.launchBrowser can take it as a Kotlin function
     * reference.
     */
    private Unit openDataExportHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://support.vendor.example/en/how-to-download-all-your-data?blredir&utm_source=InApp_Link&utm_medium=app")));
        return null;
    }

    /**
     * Only a failure is shown to the user, as a dialog; success is just logged.
     */
    private void onDisableLinksResult(Boolean wasSuccess) {
        if (wasSuccess) {
            Logger.debug(TAG, "Disable links success");
        } else {
            Logger.debug(TAG, "Disable links failed");
            showDisableLinksError();
        }
    }

    private static void logDisableLinksError(Throwable t) {
        Logger.warn(TAG, "Unable to disable shared links", t);
    }

    /**
     * Runs the blocking repository call on the io scheduler and handles the result on the main
     * thread. The subscription is handed to LifecycleDisposableUtils with ON_DESTROY instead of
     * being added to disposables.
     */
    private void disableSharedLinks(DialogInterface dialog, int id) {
        LifecycleDisposableUtils.addDisposableToLifecycle(
                Single.fromCallable(linkShareRepository::disableAllSharedLinks)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProfileActivity.this::onDisableLinksResult, ProfileActivity::logDisableLinksError),
                Lifecycle.Event.ON_DESTROY, this);
    }

    /**
     * Normalises the decimal digits, then parses in the unit shown, with FormatUtils converting
     * pounds to kilograms; 150 lb becomes about 68.0 kg. The comparison is at float precision
     * because the stored weight is a float.
     */
    private boolean validateWeight() {
        weightChanged = false;
        final String weightStr = FormatUtils.normalizeDecimalDigits(binding.innerBinding1.fifthInput.getText().toString());

        try {
            weightKg = FormatUtils.parseWeightAsKg(weightStr, physicalInformation.isImperialUnits());
            if (weightKg > 0f && InputValidator.isValidWeight(weightKg)) {
                if (physicalInformation.getPhysicalInformation().getWeight() != (float) weightKg) {
                    physicalInformation.getPhysicalInformation().setWeight((float) weightKg);
                    markUserSyncNeeded();
                    physicalInfoChanged = true;
                }
                binding.innerBinding1.fifthLabel.setTextColor(labelTextColors);
                binding.innerBinding1.fifthInput.setTextColor(valueTextColors);
                binding.innerBinding1.sixthLabel.setTextColor(labelTextColors);
                binding.innerBinding1.fifthLabel.setText(getResources().getString(R.string.string_profile_user_weight));
                return true;
            }
        } catch (final NumberFormatException e) { /* pass */ }

        binding.innerBinding1.fifthLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.fifthInput.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.sixthLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.warning_light));
        binding.innerBinding1.fifthLabel.setText(String.format("%s %s", getResources().getString(R.string.string_profile_user_weight), getResources().getString(R.string.string_error_text_weight)));
        return false;
    }

    /**
     * Removes the companion-device association and resets the location-permission asked time for
     * the current device. It also disposes all subscriptions so no late callbacks touch the
     * screen, and clears needsUserSync so onPause starts no sync. Only then does it sign out and
     * refresh both widgets.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int chosenAction) {
        final String currentDeviceMacAddress = currentDeviceProvider.get().getDeviceMac();
        if (currentDeviceMacAddress != null) {
            CompanionDeviceHelper.disassociate(currentDeviceMacAddress, this, TAG);
            LocationPermissionStore.setDeviceLocationPermissionAskedMillis(currentDeviceMacAddress, 0L);
        } else {
            Logger.info(TAG, "currentDeviceMacAddress is null!");
        }

        Logger.debug(TAG, "Log out confirmed");

        if (!disposables.isDisposed()) {
            disposables.dispose();
        }

        needsUserSync = false;

        logOutUserWithSso();
        widgetRepository.sync(WidgetType.ACTIVITY_WIDGET);
        widgetRepository.sync(WidgetType.TRAINING_WIDGET);
    }

    private void onCameraConfirmed(DialogInterface dialogInterface, int chosenAction) {
        openCameraCapture();
    }

    private void onGalleryConfirmed(DialogInterface dialogInterface, int chosenAction) {
        openImagePicker();
    }

    private static void onPhotoDialogDismissed(DialogInterface dialogInterface) {
        Logger.info(TAG, "Dismiss profile select photo dialog");
    }

    /**
     * Unboxes the processor's values for the filter in onWindowFocusChanged, letting only true
     * through.
     */
    private static boolean toBoolean(Boolean b) {
        return b;
    }

    /** Scrolls to the sleep preference and opens its dialog. */
    private void scrollToSleepPreference(Boolean aBoolean) {
        if (!scrollToSleepGoal) {
            return;
        }
        binding.scrollView.scrollTo(0, (int) getViewPositionY(binding.textView20));
        onSleepPreferenceClick(binding.textView20);
        this.scrollToSleepGoal = false;
        this.settingsSubject.onNext(false);
    }

    /**
     * Replaces the working address with the loaded one. The country label changes only when the
     * localized name, built as in loadCountries, is found in the list. That needs loadCountries to
     * have run, which loadUserData does before observeAddress.
     */
    private void updateAddress(Address adr) {
        if (adr == null) {
            return;
        }
        address = adr;
        if (adr.getCountryCode() != null && countryNames != null) {
            // Pairing the code with the default language makes getDisplayCountry answer in the
            // user's language, as in loadCountries; Locale also upper-cases the code, so a
            // lower-case code still matches.
            Locale loc = new Locale(Locale.getDefault().getLanguage(), adr.getCountryCode());
            String countryCode = loc.getCountry();
            String countryDisplayName = loc.getDisplayCountry();
            final String fullCountryName = FormatUtils.withRegionSuffix(countryCode, countryDisplayName, this);
            final int index = countryNames.indexOf(fullCountryName);

            if (index > -1) {
                selectedCountryIndex = index;
                binding.textView14.setText(countryNames.get(index));
            }
        }

        binding.emojiEditText3.setText(adr.getCity());
        binding.emojiEditText3.setSelection(binding.emojiEditText3.length());
    }

    /**
     * With balance enabled and a weight-loss program active, the selector is hidden and a fixed
     * text shown. Otherwise, when bindTrainingBackgroundList is true, the selector is restored if
     * hidden, or its selection and description are set. When false, only the selection is set.
     */
    private void updateTrainingBackgroundUi(boolean bindTrainingBackgroundList, Boolean balanceEnabled) {
        User user = EntityManager.getCurrentUser();
        if (balanceEnabled && user != null && user.getBalanceProgramList().isWeightLossProgramActive()) {
            Logger.debug(TAG, "Balance program is active");
            if (!balanceProgramActive) {
                binding.linearLayout2.setFocusable(false);
                binding.segmentedSelector.setVisibility(View.GONE);
                binding.textView8.setVisibility(View.VISIBLE);
                binding.textView8.setText(getString(R.string.string_yourselectedbackgroundforbalancetrainingis));
                balanceProgramActive = true;
            }
        } else if (bindTrainingBackgroundList) {
            if (balanceProgramActive) {
                binding.linearLayout2.setFocusable(true);
                binding.segmentedSelector.setVisibility(View.VISIBLE);
                binding.textView8.setVisibility(View.VISIBLE);
                setTrainingBackgroundSelection(typicalDayIndex);
                balanceProgramActive = false;
            } else {
                setTrainingBackgroundSelection(typicalDayIndex);
                binding.textView8.setText(getTrainingBackgroundStringRes(typicalDayIndex));
            }
        } else {
            setTrainingBackgroundSelection(typicalDayIndex);
        }
    }

    private void onDisableLinksClick(View view) {
        openDisableLinksDialog();
    }

    /**
     * Null, blank or a lone colon show the default text and leave the stored motto as it was;
     * anything else is stored and shown in quotes.
     */
    private void updateMotto(String motto) {
        if (motto == null || motto.isBlank() || motto.equals(":")) {
            binding.textView15.setText(R.string.string_pref_user_motto_default);
        } else {
            profileInformation.setMotto(motto);
            binding.textView15.setText(String.format("\"%s\"", motto));
        }
    }

    private void loadProfileImage(String imagePath) {
        ProfileImageUtils.showProfileImage(getApplicationContext(), binding.imageView, imagePath);
    }

    /**
     * Keeps the loaded names as the baseline that saveChangedSettings compares the edit fields
     * against.
     */
    private void updateUserInformation(UserInformation info) {
        if (info == null) {
            return;
        }
        userInformation = info;
        binding.emojiEditText1.setText(info.getFirstName());
        // Moves the cursor to the end so further typing appends to the loaded name.
        binding.emojiEditText1.setSelection(binding.emojiEditText1.length());

        binding.emojiEditText2.setText(userInformation.getLastName());
        binding.emojiEditText2.setSelection(binding.emojiEditText2.length());

        showVerificationViews();
    }

    /**
     * The loaded response is not passed on; its arrival only signals that consents could be
     * loaded. Code 26 is what onActivityResult checks to react to this screen's result.
     */
    private void openPrivacyConsents(ConsentsResponse consentsResponse) {
        startActivityForResult(new Intent(ProfileActivity.this, PrivacyConsentsSettingActivity.class), 26);
    }

    /**
     * An HTTP 503 shows the maintenance notification and hides it again after SCROLL_DELAY
     * seconds; every other error shows a toast.
     */
    private void showProfileError(Throwable throwable) {
        if (throwable instanceof HttpException &&  ((HttpException) throwable).code() == 503) {
            String formatter = getString(R.string.databank_synchronization_fail_maintenance_link);
            // A literal replace of the first-argument placeholder fills in the status page address
            // without running the text through String.format.
            String errorMessage = formatter.replace("%1$s", "https://status.vendor.example/");
            mPolarNotificationView.showStateWithText(PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR, errorMessage);
            disposables.add(Completable.timer(SCROLL_DELAY, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::hideNotification)
            );
            return;
        }
        DeviceToasts.showToast(getApplicationContext(), getString(R.string.string_profile_load_error_for_data_privacy));
    }

    /**
     * Logs the user out locally when the change password redirect is received.
     */
    private void handleAuthorizeRedirect() {
        // The intent data is cleared before the check so a later onResume does not handle the same
        // redirect twice; only an exact match of the redirect URI logs the user out.
        final Uri intentData = this.getIntent().getData();
        if (intentData == null) {
            return;
        }

        getIntent().setData(null);

        if (Objects.equals(intentData.toString(), "flowapp://authorize-sign-in")) {
            Logger.debug(TAG, "Change password redirect received. Logging user out.");
            logOutUserLocally();
        }
    }

    /**
     * Only ever shows the verification views, and only when verification is needed and the user
     * information carries an email verification; nothing here hides them.
     */
    private void showVerificationViews() {
        if (AccountVerificationData.INSTANCE.isAccountVerifyNeeded() && userInformation.getEmailVerification() != null) {
            binding.linearLayout1.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.glyphView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The URI is kept in imageUri because onActivityResult needs it for the camera result;
     * onSaveInstanceState and onRestoreInstanceState carry it across recreation.
     */
    private void openCameraCapture() {
        final Uri imageCaptureUri = ProfileImageUtils.getProfileImageUri(this);
        if (imageCaptureUri != null) {
            imageUri = imageCaptureUri;
            startActivityForResult(ProfileImageUtils.createCameraIntent(imageCaptureUri), ProfileActivity.REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            Logger.warn(TAG, "Created capture image uri was null");
        }
    }

    private void openDisableLinksDialog() {
        makeInputDialog(
                R.string.string_profile_disable_shared_links_title,
                R.string.string_profile_disable_shared_links,
                android.R.string.ok,
                this::disableSharedLinks,
                android.R.string.cancel,
                null,
                null);
    }

    /**
     * Appends the common error suffix to the given label text, giving "label suffix" with one
     * space between.
     */
    private String formatValidationError(int errorStringRes) {
        return String.format("%s %s", getResources().getString(errorStringRes), getResources().getString(R.string.string_error_text_in));
    }

    private void openImagePicker() {
        startActivityForResult(BitmapUtils.createGalleryIntent(), ProfileActivity.REQUEST_CODE_IMAGE_PICK);
    }

    /**
     * @return rating label of the current sleep goal against the sleep recommendation.
     */
    private String getSleepDurationLabel() {
        // No goal set counts as good, matching updateSleepGoalText, which then shows the
        // recommendation's default duration.
        if (sleepHours == 0 && sleepMinutes == 0) {
            return "(" + getString(R.string.string_profile_sleep_goal_good) + ")";
        }
        // Bounds come in hours and are compared in minutes. Outside the appropriate range is bad,
        // inside it but outside the recommended range okay, otherwise good. With 7 to 9
        // recommended and 6 to 10 appropriate, a 6 h 30 min goal is 390 minutes, between 360 and
        // 420, so okay.
        final int minOptimal = 60 * sleepRecommendation.getMinRecommended();
        final int minAppropriate = 60 * sleepRecommendation.getMinAppropriate();
        final int maxOptimal = 60 * sleepRecommendation.getMaxRecommended();
        final int maxAppropriate = 60 * sleepRecommendation.getMaxAppropriate();
        final int sleepGoal = 60 * sleepHours + sleepMinutes;
        String sleepRecommendation;
        if (sleepGoal < minAppropriate || sleepGoal > maxAppropriate) {
            sleepRecommendation = "(" + getString(R.string.string_profile_sleep_goal_bad) + ")";
        } else if (sleepGoal < minOptimal || sleepGoal > maxOptimal) {
            sleepRecommendation = "(" + getString(R.string.string_profile_sleep_goal_okay) + ")";
        } else {
            sleepRecommendation = "(" + getString(R.string.string_profile_sleep_goal_good) + ")";
        }
        return sleepRecommendation;
    }

    /**
     * Shows the verification views before the request; the result arrives through the
     * resend-result LiveData observed in onCreate.
     */
    private void resendVerificationEmail() {
        showVerificationViews();
        viewModel.resendEmailVerification();
    }

    /**
     * The list order is the spinner order, and each position is what viewModel.scaleUp turns into
     * the stored value. The resource numbers are not in ascending order, so reordering entries
     * changes what each position saves.
     */
    private List<String> getTrainingBackgroundOptions() {
        List<String> trainingBackgroundOptions = new ArrayList<>();
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_1));
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_3));
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_6));
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_5));
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_2));
        trainingBackgroundOptions.add(getString(R.string.string_profile_activelevel_4));
        return trainingBackgroundOptions;
    }

    private void observeAddress() {
        viewModel.getAddressLiveData().observe(this, this::updateAddress);
    }

    /**
     * Segment indexes 1 and 2 get their own description; 0 and any other index fall back to the
     * first description.
     */
    private int getTrainingBackgroundStringRes(final int index) {
        if (index == 1) {
            return R.string.string_profile_typicalday_portion_duration_1;
        } else if (index == 2) {
            return R.string.string_profile_typicalday_portion_duration_2;
        }
        return R.string.string_profile_typicalday_portion_duration_0;

    }

    /**
     * Also keeps the date in the birthday field, which updateSleepRecommendation and the date
     * picker read.
     */
    private void setBirthdayDisplay(final LocalDate birthday) {
        this.birthday = birthday;
        binding.innerBinding1.eleventhLabel.setText(dateFormat.format(birthday.toDate().getTime()));
    }

    /**
     * Get Y position for focused view so scroll view can be scrolled to it.
     *
     * @param view focused
     * @return y of the view
     */
    private float getViewPositionY(View view) {
        Logger.debug(TAG, "getViewComponentPositionY");
        float y = view.getY();
        View parent = view;
        // Adds each ancestor's Y up to, but not including, the tagged scroll container, giving the
        // offset inside the scroll content that scrollTo expects; without the tag the sum would
        // run up to the root.
        while (parent.getParent() != null) {
            parent = (View) parent.getParent();
            // Limit scrolling to scroll layout
            if (parent.getTag() != null && ((String) parent.getTag()).equals(PROFILE_SCROLL_TAG)) {
                break;
            }
            y += parent.getY();
        }
        return y;
    }

    /**
     * Called with false from onCreate and with true after each physical-data emission; each call
     * adds another subscription to the flowable, all of them updating the same views.
     */
    private void loadBalanceState(boolean bindTrainingBackgroundList) {
        binding.textView9.setText(getString(R.string.string_profile_training_background_label));
        disposables.add(payableFeaturesRepository.isBalanceEnabledFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(balanceProgramEnabled -> updateTrainingBackgroundUi(bindTrainingBackgroundList, balanceProgramEnabled))
        );
    }

    /**
     * Picks the pound or kilogram unit label for the weight row.
     */
    private static int getWeightUnitStringRes(boolean isImperialUnits) {
        return (isImperialUnits ? R.string.imperial_unit_weight_lb : R.string.metric_unit_weight_kg);
    }

    /**
     * Fills the three typical-day segments, selects activeIndex and attaches typicalDayListener;
     * callers pass typicalDayIndex.
     */
    private void setTrainingBackgroundSelection(int activeIndex) {
        binding.segmentedSelector.setThreeItemsByIndex(
                getString(R.string.string_profile_typicalday_portion_2),
                getString(R.string.string_typical_day_portion_1),
                getString(R.string.string_profile_typicalday_portion_3),
                activeIndex);
        binding.segmentedSelector.setOnValueChangedListener(typicalDayListener);
    }

    /**
     * Empty fields count as zero, so 6 ft with empty inches is 72 inches before conversion.
     */
    private double getHeightInCm() {
        final double feet = binding.innerBinding1.secondInput.getText().length() > 0 ? Double.parseDouble(binding.innerBinding1.secondInput.getText().toString()) : 0f;
        final double inches = binding.innerBinding1.thirdInput.getText().length() > 0 ? Double.parseDouble(binding.innerBinding1.thirdInput.getText().toString()) : 0f;

        return UnitConverter.toCentimeters(feet * 12f + inches);
    }

    /**
     * Index 0 (left) is male and 1 (right) female, the same mapping onGenderChanged uses when
     * reading taps back.
     */
    private void setGenderSelection(boolean isMale) {
        this.isMale = isMale;
        binding.innerBinding1.segmentedSelector.setSelectedItem(isMale ? SegmentedSelector.Selection.LEFT : SegmentedSelector.Selection.RIGHT);
        binding.innerBinding1.segmentedSelector.setTwoItemsByIndex(
                getString(R.string.string_profile_gender_male),
                getString(R.string.string_profile_gender_female),
                isMale ? 0 : 1);
    }

    /**
     * Builds the chooser list from every available locale, one entry per distinct localized name.
     * Locales without a country, or with a non-letter region code such as the numeric 419, are
     * skipped. The list is then sorted and the country row made clickable, so it responds only
     * after loading.
     */
    private void loadCountries() {
        final Locale[] locs = Locale.getAvailableLocales();
        countryNames = new ArrayList<>();
        countryCodes = new HashMap<>();
        for (final Locale loc : locs) {
            final String countryOnlyCode = loc.getCountry();
            final String countryDisplayName = loc.getDisplayCountry(Locale.getDefault());
            final String fullCountryName = FormatUtils.withRegionSuffix(countryOnlyCode, countryDisplayName, this);
            if (!countryOnlyCode.isEmpty() && !fullCountryName.trim().isEmpty() && !countryNames.contains(fullCountryName) && countryOnlyCode.matches("[a-zA-Z]+")) {
                countryNames.add(fullCountryName);
                countryCodes.put(fullCountryName, loc.getCountry());
            }
        }
        // Sorting happens after names were mapped to codes, so countryCodes is unaffected while
        // indexes into countryNames refer to the sorted order.
        Collections.sort(countryNames);
        binding.textView14.setOnClickListener(countryClickListener);
    }

    /**
     * Metric height is rounded to whole centimetres, so 182.4 shows as 182; imperial height is
     * split by setHeightImperial.
     */
    private void setHeightDisplay(final double heightCm) {
        this.heightCm = heightCm;

        updateHeightUnitViews();

        if (physicalInformation.isImperialUnits()) {
            setHeightImperial(this.heightCm);
        } else {
            binding.innerBinding1.firstInput.setText(String.format(Locale.ROOT, "%d", Math.round(this.heightCm)));
            binding.innerBinding1.firstInput.setSelection(binding.innerBinding1.firstInput.length());
        }
    }

    /**
     * Bind UI components with the given physical information and register the input listeners.
     * Some of the views may not be shown at the start, but bind them anyway to keep things simple.
     */
    private void bindPhysicalInformation(final ProfilePhysicalInformationData physicalInformation) {
        // The adapter is set up first because its selection is posted and reads
        // trainingBackground, which setTrainingBackgroundIndex fills below before the post runs.
        setupTrainingBackgroundAdapter();

        this.physicalInformation = physicalInformation;

        setBirthdayDisplay(this.physicalInformation.getPhysicalInformation().getBirthday());

        setGenderSelection(this.physicalInformation.getPhysicalInformation().isMale());

        setHeightDisplay(this.physicalInformation.getPhysicalInformation().getHeight());

        setWeightDisplay(this.physicalInformation.getPhysicalInformation().getWeight());

        setSleepGoal(this.physicalInformation.getPhysicalInformation().getSleepGoal());

        setTrainingBackgroundIndex(this.physicalInformation.getPhysicalInformation().getTrainingBackground());

        // The stored typical day is one-based while the selector index is zero-based.
        setTypicalDayIndex(this.physicalInformation.getPhysicalInformation().getTypicalDay() - 1);

        setMaxHeartRateDisplay(this.physicalInformation.getPhysicalInformation().getMaximumHeartRate().getValue());

        setRestingHeartRateDisplay(this.physicalInformation.getPhysicalInformation().getRestingHeartRate().getValue());

        // Needs the birthday and sleep goal set above, so it must follow them.
        updateSleepRecommendation();

        loadBalanceState(true);

        if (AccountVerificationData.INSTANCE.isAccountVerifyNeeded()) {
            binding.linearLayout1.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.glyphView2.setVisibility(View.VISIBLE);
        }

        // Registered only after every field is filled, so the initial setText calls do not mark
        // fields dirty; later refreshes through updatePhysicalInformation do fire the watchers.
        registerTextWatchers();

        initialized = true; // Data can be saved now

        // Tells the waiting scroll subscriber that data is now bound; onWindowFocusChanged filters
        // for this true.
        if (scrollToSleepGoal) {
            settingsSubject.onNext(true);
        }
    }

    /**
     * Shows either the metric row or the feet and inches row and sets their unit labels to match.
     */
    private void updateHeightUnitViews() {
        if (physicalInformation.isImperialUnits()) {
            binding.innerBinding1.secondRow.setVisibility(View.GONE);
            binding.innerBinding1.thirdRow.setVisibility(View.VISIBLE);
            binding.innerBinding1.thirdLabel.setText(R.string.imperial_unit_height_ft);
            binding.innerBinding1.fourthLabel.setText(R.string.imperial_unit_height_in);
        } else {
            binding.innerBinding1.secondRow.setVisibility(View.VISIBLE);
            binding.innerBinding1.thirdRow.setVisibility(View.GONE);
            binding.innerBinding1.secondLabel.setText(R.string.metric_unit_height_cm);
        }
    }

    /**
     * Age is counted in whole years and floored at 1, so a birthday within the last year, or one
     * in the future, still gets a recommendation.
     */
    private void updateSleepRecommendation() {
        final SleepAnalyzerAndroidImpl calculateSleepDuration = new SleepAnalyzerAndroidImpl();
        final Years age = Years.yearsBetween(birthday, new LocalDate());
        sleepRecommendation = calculateSleepDuration.getSleepDurationRecommendation(Math.max(1, age.getYears()));
        updateSleepGoalText();
    }

    /**
     * Rounds to whole inches first, then splits them: 182 cm is about 71.65 in, rounded to 72,
     * giving 6 ft 0 in. Zero or negative height shows 0 ft 0 in.
     */
    private void setHeightImperial(double heightCm) {
        int feet = 0;
        int inches = 0;
        if (heightCm > 0d) {
            final int heightInches = (int) Math.round(UnitConverter.toInches(heightCm));
            feet = (int) Math.floor(heightInches / 12.0);
            inches = (int) Math.round(heightInches % 12.0);
        }
        binding.innerBinding1.secondInput.setText(String.valueOf(feet));
        binding.innerBinding1.thirdInput.setText(String.valueOf(inches));
        binding.innerBinding1.secondInput.setSelection(binding.innerBinding1.secondInput.length());
        binding.innerBinding1.thirdInput.setSelection(binding.innerBinding1.thirdInput.length());
    }

    private void setupPrivacyLink() {
        SpannableStringBuilder sleepPrivacyWithLink = TextUtils.INSTANCE.getTextWithLink(
                getApplicationContext(),
                R.string.string_profile_sleep_goal_privembedded,
                R.string.string_profile_sleep_goal_privlink,
                this::openSleepHelpLink);
        // LinkMovementMethod lets the clickable span inside the text react to taps.
        binding.textView18.setMovementMethod(LinkMovementMethod.getInstance());
        binding.textView18.setText(sleepPrivacyWithLink);
    }

    private Unit openSleepHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/en/how-much-sleep-do-you-need?blredir&utm_source=InApp_Link&utm_medium=app")));
        return null;
    }

    /**
     * Goes through BrowserLauncher, which receives openSleepHelp as the action to run.
     */
    private Unit openSleepHelpLink() {
        BrowserLauncher.launchBrowser(mRootView, this::openSleepHelp);
        return null;
    }

    /**
     * Also attaches the gender listener and the consents, disable-links and delete-account
     * buttons, so these stay inactive until the first bind.
     */
    private void registerTextWatchers() {
        binding.innerBinding1.segmentedSelector.setOnValueChangedListener(genderListener);

        binding.emojiEditText3.addTextChangedListener(cityWatcher);

        // Height
        binding.innerBinding1.firstInput.addTextChangedListener(heightWatcher);

        // Weight
        binding.innerBinding1.fifthInput.addTextChangedListener(weightWatcher);

        // Height imperial
        binding.innerBinding1.secondInput.addTextChangedListener(heightWatcher);
        binding.innerBinding1.thirdInput.addTextChangedListener(heightWatcher);

        // Max heart rate
        binding.innerBinding1.sixthInput.addTextChangedListener(maxHeartRateWatcher);

        // Resting heart rate
        binding.innerBinding1.ninthInput.addTextChangedListener(restingHeartRateWatcher);

        binding.innerBinding2.firstButton.setOnClickListener(consentsClickListener);
        binding.innerBinding2.secondButton.setOnClickListener(this::onDisableLinksClick);
        binding.button3.setOnClickListener(this::onDeleteAccountClick);
    }

    /**
     * Sets up the training background list adapter and its selection once the list is laid out.
     */
    private void setupTrainingBackgroundAdapter() {
        final RadioListAdapter trainingBackgroundAdapter = new RadioListAdapter(this, R.layout.item_profile_radio_list, getTrainingBackgroundOptions(), null);
        binding.innerBinding1.spinner.setAdapter(trainingBackgroundAdapter);
        // Posting defers the selection until the spinner has been laid out, and by then
        // trainingBackground has been set further down in bindPhysicalInformation.
        binding.innerBinding1.spinner.post(() -> setupTrainingBackgroundSelector(trainingBackgroundAdapter));
    }

    private void setMaxHeartRateDisplay(int maxHeartRate) {
        binding.innerBinding1.sixthInput.setText(String.format(Locale.ROOT, "%d", maxHeartRate));
        binding.innerBinding1.sixthInput.setSelection(binding.innerBinding1.sixthInput.length());
    }

    /**
     * Runs once the current user has loaded; a null user leaves the screen unbound. It starts the
     * observers for picture, user information, physical data, subscription, address and motto.
     */
    private void loadUserData() {
        if (currentUser == null) {
            return;
        }

        viewModel.loadUserProfilePicture(getFilesDir().toString());
        observeVerificationStatus();
        observeUserInformation();
        binding.textView10.setText(userRepository.getUsernameBlocking());

        // Physical data
        viewModel.loadPhysicalInformation().observe(this, physicalInfoObserver);
        viewModel.loadSubscriptionState().observe(this, subscriptionObserver);

        // Countries must be loaded before the address observer starts, so updateAddress can find
        // the country name in countryNames.
        loadCountries();
        observeAddress();

        observeUserName();

        if (AccountVerificationData.INSTANCE.isAccountVerifyNeeded()) {
            binding.linearLayout1.setVisibility(View.VISIBLE);
            binding.relativeLayout.setVisibility(View.VISIBLE);
            binding.glyphView2.setVisibility(View.VISIBLE);
        }

        // Captured here, before any validation could recolour the fields, as the colours to
        // restore after an error.
        labelTextColors = binding.innerBinding1.firstLabel.getTextColors();
        valueTextColors = binding.innerBinding1.firstInput.getTextColors();
    }

    /**
     * Update only components that may change when user updated the values - do not
     * re-register text listeners like bind does.
     */
    private void updatePhysicalInformation(final ProfilePhysicalInformationData physicalInformation) {
        this.physicalInformation = physicalInformation;

        setBirthdayDisplay(this.physicalInformation.getPhysicalInformation().getBirthday());
        setGenderSelection(this.physicalInformation.getPhysicalInformation().isMale());
        setHeightDisplay(this.physicalInformation.getPhysicalInformation().getHeight());
        setWeightDisplay(this.physicalInformation.getPhysicalInformation().getWeight());
        setSleepGoal(this.physicalInformation.getPhysicalInformation().getSleepGoal());
        setTrainingBackgroundIndex(this.physicalInformation.getPhysicalInformation().getTrainingBackground());
        setTypicalDayIndex(this.physicalInformation.getPhysicalInformation().getTypicalDay() - 1);
        // Reapplies the typical-day segments; the first bind reaches this through loadBalanceState
        // instead.
        setTrainingBackgroundSelection(typicalDayIndex);
        setMaxHeartRateDisplay(this.physicalInformation.getPhysicalInformation().getMaximumHeartRate().getValue());
        setRestingHeartRateDisplay(this.physicalInformation.getPhysicalInformation().getRestingHeartRate().getValue());

        setSleepGoal(this.physicalInformation.getPhysicalInformation().getSleepGoal());

        // Reuses the recommendation computed from the birthday; unlike onDateSet, it is not
        // recomputed here.
        updateSleepGoalText();
        loadBalanceState(true);
   }

    private void onDeleteAccountConfirmed(DialogInterface dialogInterface, int chosenAction) {
        CloseAccountUtils.redirectToWebCloseAccount(closeAccountUtils, this);
    }

    /**
     * Observes the motto LiveData and hands each value to updateMotto.
     */
    private void observeUserName() {
        viewModel.getMottoLiveData().observe(this, this::updateMotto);
    }

    /**
     * Subscribes to the profile picture path off the main thread and shows the image on it.
     */
    private void observeVerificationStatus() {
        disposables.add(viewModel.getUserProfilePicture()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadProfileImage));
    }

    private void setRestingHeartRateDisplay(int restingHeartRate) {
        binding.innerBinding1.ninthInput.setText(String.format(Locale.ROOT, "%d", restingHeartRate));
        binding.innerBinding1.ninthInput.setSelection(binding.innerBinding1.ninthInput.length());
    }

    /**
     * Sets the training background selection and its item listener.
     */
    private void setupTrainingBackgroundSelector(RadioListAdapter trainingBackgroundAdapter) {
        // The initial selection is set before the listener is attached; the listener's change
        // check keeps a selection that matches the stored value from marking the profile dirty.
        binding.innerBinding1.spinner.setSelection(trainingBackground);
        trainingBackgroundAdapter.setSelectedPosition(trainingBackground);
        binding.innerBinding1.spinner.setOnItemSelectedListener(new TrainingBackgroundListener(this, trainingBackgroundAdapter));
    }

    /**
     * Integer division splits the total, e.g. 465 minutes gives 7 hours and 45 minutes.
     */
    private void setSleepGoal(int sleepGoal) {
        sleepHours = sleepGoal / 60;
        sleepMinutes = sleepGoal - sleepHours * 60;
    }

    /**
     * The first emission binds; later ones refresh only while no physical edit is pending, so
     * newer data never overwrites an unsaved change. The refresh sets field text, which fires the
     * watchers, and validating afterwards processes the flags they set.
     */
    private void onPhysicalInformationLoaded(ProfilePhysicalInformationData pD) {
        if (physicalInformation == null) {
            bindPhysicalInformation(pD);
        } else if (!physicalInfoChanged) {
            updatePhysicalInformation(pD);
            validateChangedSettings();  // Validate new settings
        }
    }

    /**
     * With no goal, shows the recommendation's default hours split into hours and minutes, e.g.
     * 7.5 gives 7 h 30 min; the int casts truncate.
     */
    private void updateSleepGoalText() {
        int hours = this.sleepHours;
        int minutes = this.sleepMinutes;
        if (hours == 0 && minutes == 0) {
            double optimalSleeptime = sleepRecommendation.getDefaultRecommendation();
            hours = (int) optimalSleeptime;
            minutes = (int) (60 * (optimalSleeptime - hours));
        }
        String sleepDescription = hours + getResources().getString(R.string.hours) + " " + minutes + getResources().getString(R.string.string_profile_sleep_goal_min) + " ";
        sleepDescription += getSleepDurationLabel();
        binding.textView20.setText(sleepDescription);
    }

    /**
     * Flags a subscription sync so the next onResume, after returning from the store, enqueues it.
     */
    private void onSubscribeClick(final View view) {
        subscriptionSyncRequested = true;
        AppStoreLauncher.INSTANCE.launch("", this);
    }

    /**
     * Converts the stored value to a spinner position with scaleDown and selects it.
     */
    private void setTrainingBackgroundIndex(int trainingIndex) {
        this.trainingBackground = viewModel.scaleDown(trainingIndex);
        binding.innerBinding1.spinner.setSelection(this.trainingBackground);
    }

    /**
     * Launches the store with the plan's product id and flags a subscription sync for the next
     * resume.
     */
    private void onGooglePlaySubscriptionClick(SubscriptionPlan subscriptionPlan, final View view) {
        subscriptionSyncRequested = true;
        final String sku = subscriptionPlan.getSubscriptionPlanStoreInformation().getProductId();
        AppStoreLauncher.INSTANCE.launch(sku, this);
    }

    private void setTypicalDayIndex(int typicalDayIndex) {
        this.typicalDayIndex = typicalDayIndex;
    }

    /**
     * Left segment means male, as in setGenderSelection; the change is written to physical data
     * and flagged for sync and upload.
     */
    private void onGenderChanged(final int activeIndex) {
        isMale = activeIndex == 0;
        physicalInformation.getPhysicalInformation().setMale(isMale);
        markUserSyncNeeded();
        physicalInfoChanged = true;
    }

    private void observeUserInformation() {
        viewModel.getUserInformationLiveData().observe(this, this::updateUserInformation);
    }

    private void onConsentsClick(final View view) {
        Logger.debug(TAG, "mProfileConsents click");
        openPrivacyConsentsSettings();
    }

    /**
     * Package-private so TrainingBackgroundListener can flag a sync too.
     */
    void markUserSyncNeeded() {
        Logger.log(TAG, "setNeedUserSync: true");
        needsUserSync = true;
    }

    /**
     * The result code is not checked: returning from the email change flow always logs the user
     * out locally.
     */
    private void onEmailChangeResult(ActivityResult ignored) {
        Logger.debug(TAG, "Logging user out after email change");
        logOutUserLocally();
    }

    /**
     * Imperial shows pounds by dividing by 0.45359237 kg per pound, to one decimal; 81.6 kg shows
     * as 179.9.
     */
    private void setWeightDisplay(final double weightKg) {
        this.weightKg = weightKg;
        if (physicalInformation.isImperialUnits()) {
            binding.innerBinding1.fifthInput.setText(String.format(Locale.ROOT, "%.1f", this.weightKg / 0.45359237));
        } else {
            binding.innerBinding1.fifthInput.setText(String.format(Locale.ROOT, "%.1f", this.weightKg));
        }
        binding.innerBinding1.sixthLabel.setText(getWeightUnitStringRes(physicalInformation.isImperialUnits()));
        binding.innerBinding1.fifthInput.setSelection(binding.innerBinding1.fifthInput.length());
    }

    /**
     * Shows an information dialog with only an OK button.
     */
    private void onAppleSubscriptionClick(final View view) {
        makeInputDialog(
                R.string.subscription_cannot_be_changed_in_this_device_title,
                R.string.subscription_cannot_be_changed_in_this_device_text,
                R.string.string_ok,
                null,
                null,
                null,
                null
        );
    }

    private void showDisableLinksError() {
        makeInputDialog(
                null,
                R.string.string_profile_load_error_for_data_privacy,
                android.R.string.ok,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Null hides everything; no history shows only the advertisement; no current subscription
     * shows the card with a description and a subscribe button. A current subscription shows the
     * plan and a store-specific action. selectedStore is updated in every listed case.
     */
    private void updateSubscriptionUi(final SubscriptionState subscriptionState) {
        if (subscriptionState == null) {
            selectedStore = null;
            binding.innerBinding3.getRoot().setVisibility(View.GONE);
            binding.atpAdvertisementLayout.setVisibility(View.GONE);
        } else if (subscriptionState == SubscriptionState.NoSubscriptionHistory.INSTANCE) {
            selectedStore = null;
            binding.innerBinding3.getRoot().setVisibility(View.GONE);
            binding.atpAdvertisementLayout.setVisibility(View.VISIBLE);
        } else if (subscriptionState == SubscriptionState.NoCurrentSubscription.INSTANCE) {
            selectedStore = null;
            binding.atpAdvertisementLayout.setVisibility(View.GONE);
            binding.innerBinding3.subscriptionInfo.setVisibility(View.GONE);
            binding.innerBinding3.descriptionText.setVisibility(View.VISIBLE);
            binding.innerBinding3.getRoot().setVisibility(View.VISIBLE);
            binding.innerBinding3.actionButton.setOnClickListener(this::onSubscribeClick);

        } else if (subscriptionState instanceof SubscriptionState.CurrentSubscription) {
            final SubscriptionPlan subscriptionPlan = ((SubscriptionState.CurrentSubscription) subscriptionState).getSubscriptionPlan();
            selectedStore = subscriptionPlan.getSubscriptionPlanStoreInformation().getStore();
            binding.atpAdvertisementLayout.setVisibility(View.GONE);
            binding.innerBinding3.descriptionText.setVisibility(View.GONE);
            binding.innerBinding3.subscriptionInfo.setVisibility(View.VISIBLE);
            binding.innerBinding3.subscriptionInfo.setSubscriptionInformation(subscriptionPlan);
            binding.innerBinding3.getRoot().setVisibility(View.VISIBLE);

            // For any other store the title and button listener keep whatever they held before.
            if (selectedStore == Store.GOOGLE_PLAY_STORE) {
                binding.innerBinding3.titleText.setText(R.string.text_google_play_subscriptions);
                binding.innerBinding3.actionButton.setOnClickListener((view) -> onGooglePlaySubscriptionClick(subscriptionPlan, view));
            } else if (selectedStore == Store.APPLE_APP_STORE) {
                binding.innerBinding3.titleText.setText(R.string.text_apple_subscriptions);
                binding.innerBinding3.actionButton.setOnClickListener(this::onAppleSubscriptionClick);
            }
        }
    }

    private void openConsentApprovalReminder() {
        Logger.debug(TAG, "startConsentApprovalReminderActivity");
        startActivityForResult(new Intent(ProfileActivity.this, ConsentApprovalReminderActivity.class), 25);
    }

    private Unit launchChangePassword(ChangePasswordRequest changePasswordRequest) {
        // The change-password URI comes from authServerUtils; the redirect back to the app is
        // handled in handleAuthorizeRedirect.
        changePasswordRequest.launch(this, authServerUtils.getChangePasswordUri());
        return null;
    }

    private void openPrivacyConsentsSettings() {
        // Requires a connection; otherwise only a toast is shown. Loaded consents open the
        // settings screen, and load errors go to showProfileError.
        if (networkConnectivity.isConnected()) {
            Single<ConsentsResponse> consentsResponseSingle;
            long userId = currentUserProvider.getUserId();
            // Without a user id only the application consents can be loaded.
            if (userId != -1) {
                consentsResponseSingle = consentRepository.getConsents(userId);
            } else {
                consentsResponseSingle = consentRepository.getApplicationConsents();
            }
            disposables.add(consentsResponseSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProfileActivity.this::openPrivacyConsents, ProfileActivity.this::showProfileError));
        } else {
            Logger.log(TAG, "startPrivacySettingsActivity fail No Connection");
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.string_profile_load_error_for_data_privacy_no_connection));
        }
    }

    /**
     * Shows the close account dialog.
     *
     * @param view clicked
     */
    void onDeleteAccountClick(final View view) {
        // With a subscription, the message becomes the store-specific warning, a blank line and
        // the confirmation text, and the button reads continue. A store other than the two known
        // ones gets only the blank line and the confirmation text.
        String message = getString(R.string.string_profile_close_your_data_hit_close);
        int okTitleRes = R.string.string_profile_close_your_data_button;
        if (null != selectedStore) {
            StringBuilder sb = new StringBuilder();
            if (selectedStore == Store.GOOGLE_PLAY_STORE) {
                sb.append(getString(R.string.string_profile_close_your_data_google_play_text));

            } else if (selectedStore == Store.APPLE_APP_STORE) {
                sb.append(getString(R.string.string_profile_close_your_data_apple_text));

            }
            sb.append(System.lineSeparator()).append(System.lineSeparator()).append(getString(R.string.string_profile_close_your_data_ok));
            message = sb.toString();
            okTitleRes = R.string.string_ok_continue;
        }

        makeInputDialog(
                R.string.string_profile_close_your_data_title,
                message,
                okTitleRes,
                this::onDeleteAccountConfirmed,
                R.string.string_cancel,
                null,
                null);
        return;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return super.handleMessage(msg);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a country result, only the first selected index is used. It must lie within
        // countryNames and map to a code that differs from the current one before the label
        // changes and the address is marked dirty.
        if (requestCode == REQUEST_CODE_SELECT_COUNTRY) {
            if (resultCode == RESULT_OK && data != null) {
                int[] selectedItems = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS");
                if (selectedItems != null) {
                    final int index = selectedItems[0];
                    if (index >= 0 && index < countryNames.size()) {
                        String newCountry = countryNames.get(index);
                        String countryCode = countryCodes.get(newCountry);
                        if (countryCode != null && !countryCode.equals(address.getCountryCode())) {
                            selectedCountryIndex = index;
                            binding.textView14.setText(newCountry);
                            address.setCountryCode(countryCode);
                            addressChanged = true;
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_CAPTURE) {
            // The camera result carries no path, so the URI remembered in openCameraCapture is
            // used.
            if (resultCode == RESULT_OK) {
                Logger.log(TAG, "CAMERA RESULT OK: " + imageUri);
                viewModel.updateProfilePictureUri(getFilesDir().toString(), imageUri);
            }
        } else if (requestCode == REQUEST_CODE_IMAGE_PICK) {
            if (resultCode == RESULT_OK && data != null) {
                final String imagePath = FormatUtils.resolveImagePath(data, this);
                viewModel.updateProfilePicturePath(getFilesDir().toString(), imagePath);
            }
        } else if (requestCode == 26) {
            Logger.debug(TAG, "RequestCode.PRIVACY_CONSENTS_SETTING_ACTIVITY, result: " + resultCode);
            if (resultCode == 11) {
                openConsentApprovalReminder();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onChangeEmailClick(final View view) {
        Logger.log(TAG, "changeEmailAddressButton clicked");
        // The launcher passed in is the one registered at construction; its result logs the user
        // out.
        viewModel.changeEmail(changeEmailLauncher);
    }

    /**
     * Opens the change-password page through the browser launcher; the redirect back to the app is
     * picked up by handleAuthorizeRedirect on resume.
     */
    public void onChangePasswordClick(@SuppressWarnings("unused") final View view) {
        final ChangePasswordRequest request = new ChangePasswordRequest.Builder().build();
        BrowserLauncher.launchBrowser(mRootView, () -> launchChangePassword(request));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the scroll tag must be set before getViewPositionY runs, and the view
        // model must exist before the user load completes, because loadUserData uses it.
        super.onCreate(savedInstanceState);
        binding = AtpAdvertisementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getOnBackPressedDispatcher().addCallback(backPressedCallback);

        // Basic field initialization
        binding.scrollView.setTag(PROFILE_SCROLL_TAG);
        // The first call, with false, only sets the label and the selection; the bind later calls
        // it again with true.
        loadBalanceState(false);
        // get version
        final String appVersionName = BaseApplication.getVersion();
        binding.textView5.setText(getApplicationContext().getString(R.string.string_profile_consent_policy_version_label, appVersionName));

        disposables.add(devicesAdapter.getAvailableDeviceFeaturesFlowable()
                .subscribe(this::updateActivityVisibility));

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_SCROLL_TO_SLEEP_GOAL)) {
            scrollToSleepGoal = intent.getBooleanExtra(EXTRA_SCROLL_TO_SLEEP_GOAL, false);
        }

        // ignoreElement turns the loaded user into a completion, so loadUserData runs after
        // setUser has stored it; errors are only logged.
        disposables.add(EntityManager.getCurrentUserAsync()
                .doOnSuccess(this::setUser)
                .ignoreElement()
                .doOnComplete(this::loadUserData)
                .doOnError(ProfileActivity::logUserError)
                .subscribe());

        enqueueProfileSync();
        setupPrivacyLink();
        viewModel.getResendEmailResult().observe(this, this::showResendEmailResult);
        viewModel.getEmailErrorLiveData().observe(this, this::showError);
    }

    public void onDataExportClick(View view) {
        Logger.debug(TAG, "onDataExportClick");
        BrowserLauncher.launchBrowser(mRootView, this::openDataExportHelp);
    }

    public void onDateOfBirthClick(final View view) {
        // The current birthday pre-fills the picker; the choice returns through onDateSet.
        new DatePickerDialogWithLimits(this, this, birthday, true).show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Future dates are ignored. Otherwise the label is updated, the sleep recommendation is
        // recomputed from the new age, and the birthday is stored in physical data for upload.
        final LocalDate date = new LocalDate(year, month, day);
        if (date.isAfter(LocalDate.now())) {
            return;
        }
        setBirthdayDisplay(date);
        updateSleepRecommendation();
        physicalInformation.getPhysicalInformation().setBirthday(birthday);
        markUserSyncNeeded();
        physicalInfoChanged = true;
    }

    @Override
    protected void onDestroy() {
        // Disposes only if logout has not already disposed the composite.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDurationSelected(int hours, int minutes, int seconds) {
        // Seconds are ignored; the goal is stored in minutes, e.g. 8 h 15 min stores 495, and the
        // label is re-rated against the recommendation.
        sleepHours = hours;
        sleepMinutes = minutes;
        physicalInformation.getPhysicalInformation().setSleepGoal(60 * sleepHours + sleepMinutes);
        updateSleepGoalText();
        markUserSyncNeeded();
        physicalInfoChanged = true;
    }

    public void onLogoutClick(final View v) {
        Logger.debug(TAG, "onLogoutClick");
        // The logout work runs only after confirmation, in onLogoutConfirmed.
        makeInputDialog(
                R.string.profile_button_logout,
                R.string.profile_button_logout_are_you_sure_text,
                R.string.profile_button_logout,
                this::onLogoutConfirmed,
                R.string.string_cancel,
                null,
                null);
    }

    public void onMottoClick(final View v) {
        final TextInputDialog inputDialog = new TextInputDialog(this, mottoListener);
        // Caps the motto at 255 characters; the dialog is pre-filled with the existing motto when
        // there is one, and the hint is set in both cases.
        inputDialog.setMaxLength(255);
        if (profileInformation.getMotto() != null) {
            inputDialog.setHint(getString(R.string.string_pref_user_motto_hint));
            inputDialog.setText(profileInformation.getMotto());
        } else {
            inputDialog.setHint(getString(R.string.string_pref_user_motto_hint));
        }
        inputDialog.show();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the held intent lets handleAuthorizeRedirect in the following onResume see the
        // new intent's redirect data.
        this.setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug(TAG, "onOptionsItemSelected");
        // Returning true on failure consumes the item, so toolbar navigation does not leave the
        // screen while a field is invalid.
        if (validateChangedSettings()) {
            saveChangedSettings();
            return super.onOptionsItemSelected(item);
        } else {
            Logger.warn(TAG, "onOptionsItemSelected, validateChangedSettings fail");
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the current device as needing sync and asks for an auto sync; when none is
        // requested, only the profile features are synced with the remote. Clearing the flag
        // prevents a repeat on the next pause.
        if (needsUserSync) {
            Logger.debug(TAG, "Sync user onPause");
            final UserDevice currentDevice = currentDeviceProvider.get();
            deviceDao.setSyncNeededBlocking(currentDevice.getUuid(), true);
            if (!SyncManager.requestAutoSync(false)) {
                Logger.debug(TAG, "Auto sync was not requested, sync profile related data only with remote");
                enqueueProfileSync();
            }
            needsUserSync = false;
        }
    }

    public void onProfileImageClick(final View v) {
        // The camera and gallery buttons each lead to their own result code in onActivityResult;
        // dismissing the dialog only logs.
        makeInputDialog(
                R.string.profile_image_dialog_title,
                R.string.profile_image_dialog_text_new,
                R.string.profile_select_photo_camera,
                this::onCameraConfirmed,
                R.string.profile_select_photo_gallery,
                this::onGalleryConfirmed,
                ProfileActivity::onPhotoDialogDismissed);
    }

    public void onReSendEmailClick(View view) {
        Logger.log(TAG, "verificationResendButton clicked");
        // Without a connection only a toast is shown; otherwise the view model sends the request.
        if (networkConnectivity.isConnected()) {
            resendVerificationEmail();
        } else {
            DeviceToasts.showToast(getApplicationContext(), getString(R.string.ble_device_not_connected));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera URI so a capture result arriving after recreation still finds the
        // image.
        if (savedInstanceState.containsKey(STATE_INSTANCE_IMAGE_URI)) {
            imageUri = Uri.parse(savedInstanceState.getString(STATE_INSTANCE_IMAGE_URI));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        enqueueSubscriptionSync();
        // Check if we're coming back from the change password screen
        handleAuthorizeRedirect();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a capture was started; onRestoreInstanceState checks for the key before
        // parsing.
        if (imageUri != null) {
            outState.putString(STATE_INSTANCE_IMAGE_URI, imageUri.toString());
        }
    }

    public void onSleepPreferenceClick(View v) {
        // The dialog starts at the current goal and gets the recommendation; the choice returns
        // through onDurationSelected.
        new DurationSelectDialog(this, this, sleepRecommendation, sleepHours, sleepMinutes).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change while the flag is set adds a subscriber that waits for the first true.
        // Because the processor replays, data bound earlier passes at once; only the first
        // subscriber scrolls, as scrollToSleepPreference clears the flag.
        if (scrollToSleepGoal) {
            disposables.add(
                    settingsSubject
                            .filter(ProfileActivity::toBoolean)
                            .firstElement()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::scrollToSleepPreference));
        }
    }
}
