/*
 * Drives the weight-balance screen: it binds the layout's views and refreshes them from the
 * current user's balance program, physical information and recent calendar weights. Data is read
 * on BackgroundExecutor threads and handed to the UI thread with runOnUiThread, where most UI
 * steps first check isViewReady. onResume starts a load, either a remote sync when connected or a
 * local redisplay otherwise, and a SyncFinished status from the sync LiveData leads to
 * checkProgramUpdate, which redraws only when the program id or the latest snapshot date has
 * changed. updateBalanceStatus computes the goal status, trend and scale targets, and
 * updateBalanceUi uses that status to choose the status row, energy figures and countdown texts.
 * One Handler runs three self-posting tasks (needle animation, food label rotation, notification
 * hide) that share the fragment's animation and food fields; onPause removes the first two.
 */
package fi.velvotro.polarflow.balance;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.messaging.BackgroundExecutor;

import network.NetworkConnectionStatusProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.popup.PopupActivity;
import fi.velvotro.polarflow.balance.BalanceUtils.WeightGoalStatus;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.balance.BalanceProgram;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus;
import fi.velvotro.polarflow.models.useraccount.UserInformation;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.polarmathsmart.weightmanagement.ActivityGuidance;
import fi.velvotro.polarmathsmart.weightmanagement.ActivityGuidanceCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.weightmanagement.BodyMassIndexCalculator;
import fi.velvotro.polarmathsmart.weightmanagement.BodyMassIndexCalculatorAndroidImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Fragment class for displaying the Balance statistics.
 */

public class BalanceFragment extends BaseBalanceFragment {

    /**
     * Selects what showFoodActivityRow draws; FOOD_ACTIVITY_NORMAL only gets the shared visibility
     * changes made before the switch, and FOOD_ACTIVITY_MAINTAIN and FOOD_ACTIVITY_LOSING_TOO_FAST
     * share one branch that hides the status row.
     */
    private static enum FoodActivityRowType {
        FOOD_ACTIVITY_NORMAL,
        FOOD_ACTIVITY_ON_STREAK,
        FOOD_ACTIVITY_UNDERWEIGHT,
        FOOD_ACTIVITY_ON_GOAL,
        FOOD_ACTIVITY_MAINTAIN,
        FOOD_ACTIVITY_LOSING_TOO_FAST,
        FOOD_ACTIVITY_GREAT_JOB,
        FOOD_ACTIVITY_NO_DATA,
        FOOD_ACTIVITY_OLD_DATA
    }

    /**
     * Phases of scaleAnimationTask: OVER swings the needle past the delta to scaleUpperBound,
     * LOWER swings back past it to scaleLowerBound, TARGET settles on weightDelta, and IDLE pins
     * the needle to weightDelta without posting another tick, which ends the chain.
     */
    private enum ScaleArrowMoveType {
        SCALE_ARROW_MOVE_IDLE,
        SCALE_ARROW_MOVE_OVER,
        SCALE_ARROW_MOVE_LOWER,
        SCALE_ARROW_MOVE_TARGET
    }

    private BalanceWeightTrendView weightTrendView;
    private RelativeLayout activityInfoLayout;
    private Button actionButton;
    private Button detailsButton;
    private ImageView statusIconView;
    private TextView energyTargetView;
    private TextView energyDeficitView;
    private TextView activityTargetView;
    private TextView statusTitleView;
    private TextView lightActivityLabel;
    private TextView moderateActivityLabel;
    private TextView vigorousActivityLabel;
    private TextView lightActivityView;
    private TextView moderateActivityView;
    private TextView vigorousActivityView;
    private LinearLayout weightRowLayout;
    private LinearLayout activityRowLayout;
    private LinearLayout statusRowLayout;
    private LinearLayout notificationLayout;
    private TextView popupMessageView;
    private TextView statusMessageView;
    private ImageView goalIconView;
    private ImageView firstFoodIcon;
    private ImageView secondFoodIcon;
    private ImageView leftStatusIcon;
    private ImageView rightStatusIcon;
    private BalanceScaleImageView scaleView;
    private TextView bmiValueView;
    private ImageView bmiPointerIcon;
    private ImageView scaleBarImage;
    private TextView underweightLimitView;
    private TextView normalLimitView;
    private TextView overweightLimitView;
    private TextView obeseLimitView;
    private TextView underweightRangeView;
    private TextView normalRangeView;
    private TextView overweightRangeView;
    private TextView obeseRangeView;
    private TextView bmiInfoView;
    private BMIWeeksImageView bmiWeeksImage;
    private TextView speechBubbleLayout;
    private TextView speechBubbleText;
    private TextView speechBubbleTextWide;
    private RelativeLayout firstMarkerLayout;
    private RelativeLayout secondMarkerLayout;
    private RelativeLayout thirdMarkerLayout;
    private RelativeLayout fourthMarkerLayout;
    private BalanceInfoGridImageView infoGridImage;
    private LinearLayout goalInfoLayout;
    private TextView weightRangeView;
    private TextView weightChangeView;
    private TextView daysLeftView;
    private TextView firstFoodName;
    private TextView secondFoodName;
    private TextView thirdFoodName;
    private TextView firstFoodAmount;
    private TextView secondFoodAmount;
    private TextView thirdFoodAmount;
    private ImageView firstFoodImage;
    private ImageView secondFoodImage;
    private ImageView thirdFoodImage;
    /**
     * The three items on screen, kept so that showFoodType can reformat their amounts without
     * advancing the rotation.
     */
    private BalanceFoodItem firstFoodItem;
    private BalanceFoodItem secondFoodItem;
    private BalanceFoodItem thirdFoodItem;
    /**
     * Starts at -1 so the first nextFoodItem call increments it to 0 and returns the first list
     * entry.
     */
    private int foodIndex = -1;
    /**
     * Raw list of BalanceFoodItem entries, filled by onCreateView from BalanceFoodItemFactory and
     * cycled through by nextFoodItem, which casts each entry on read.
     */
    private final ArrayList foodItems = new ArrayList();
    /** Part of the daily energy deficiency target covered by activity. */
    int dailyEnergyTarget = 0;
    /** Rest of the daily energy deficiency target. */
    int remainingEnergyTarget = 0;
    /**
     * Monthly weight change (mChange of a trend summary over 4.34812 weeks) set by
     * updateBalanceStatus; updateBalanceUi and updateBmiLabels read it, so updateBalanceStatus has
     * to run before them for the values to match the same weights.
     */
    private double weightChange = 0.0d;
    /**
     * Needle swing limits and per-tick step, set together in updateBalanceStatus; their signs
     * follow the sign of weightDelta, so the comparisons in scaleAnimationTask flip with it.
     */
    private double scaleUpperBound = 0.0d;
    private double scaleLowerBound = 0.0d;
    private double scaleStepValue = 0.0d;
    /**
     * Current needle position, moved by scaleStepValue on each animation tick and reset to 0
     * whenever a new animation starts.
     */
    private double animatedScaleValue = 0.0d;
    /**
     * weightChange clamped for the scale dial: to ±5 kg in metric, or to the kilogram equivalent
     * of ±10 lb in imperial; the needle ends here.
     */
    private double weightDelta = 0.0d;
    private String userName;

    /** Daily Activity Goal data provider. */
    private final providers.CalculatedDataProvider activityGoalStore = new providers.CalculatedDataProvider();
    private boolean foodActivityShown = false;
    /**
     * Last program id and last synchronized snapshot date drawn; checkProgramUpdate compares both
     * with the stored data to decide whether to redraw and show dialogs.
     */
    private long programId;
    private long lastSnapshotDate;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; all
     * three Runnable tasks below are posted to it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the popup subscriptions from showPopup; onDestroyView clears it so a goal fetch that
     * finishes after the view is gone does not start the popup.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private ScaleArrowMoveType scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_IDLE;
    /**
     * Food rotation state: TEXT shows unit labels, UNIT shows typed amounts, NEXT moves to the
     * next three items.
     */
    private enum ChangeFoodType { CHANGE_FOOD_TEXT, CHANGE_FOOD_UNIT, CHANGE_FOOD_NEXT };
    ChangeFoodType changeFoodType = ChangeFoodType.CHANGE_FOOD_TEXT;

    /**
     * Collaborators set on the fragment before use; onCreateView already calls deviceRepository
     * and remoteSyncManager, so they must be in place before the view is created.
     */
    DailyActivityGoalRepositoryCoroutineJavaAdapter dailyActivityGoalAdapter;
    DeviceRepository deviceRepository;
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
    RemoteSyncManager remoteSyncManager;
    RemoteSyncManagerCoroutineAdapter remoteSyncAdapter;
    NetworkConnectionStatusProvider connectivityChecker;
    PayableFeaturesRepositoryAdapter calendarWeightSource;
    UserProfileRepository userProfileRepository;
    UserPreferencesObserver userPreferencesObserver;
    /**
     * Sentinel values: a program id of -1 and a snapshot date of 0 make the first
     * checkProgramUpdate with a real program id count as a change.
     */
    public BalanceFragment() {
        programId = -1;
        lastSnapshotDate = 0;
    }

    /**
     * Binds every view, starts the weight summary load, chooses the action buttons by whether a
     * training device exists, and subscribes to sync results for the view lifecycle; the
     * dependency fields must be set before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Add layout observer to initialize any elements that use relative size.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener runs on every layout pass until it removes itself, and it removes
                // itself only while the fragment is added, so a pass during detachment leaves it
                // registered for the next one.
                if (isAdded()) {
                    refreshFoodUnits(BalanceFragment.this);
                    positionMarkers(BalanceFragment.this);

                    // Staleness is measured in whole local days from the last synchronized
                    // snapshot's date to today; without a snapshot no notification is shown.
                    UserPhysicalInformationSnapshot ps = EntityManager.getCurrentUser().getPhysdataSnapshotList().getLastSynchronizedSnapshot();
                    if (ps != null) {
                        LocalDate dt = new LocalDate(ps.getDate());
                        // Example: a snapshot taken 15 days ago gives days = 15 and shows the
                        // notice; one taken exactly 14 days ago shows nothing.
                        int days = Days.daysBetween(dt, new LocalDate()).getDays();
                        if (days > 14) {
                            // Show notification when the last Physicaldata snapshot is more than 2 weeks old
                            notificationLayout.setY(-notificationLayout.getHeight());
                            // The bar is first moved up by its own height, so the animation below
                            // slides it down into its layout position.
                            notificationLayout.setVisibility(View.VISIBLE);

                            // "MMMM d" prints the full month name and day of month in the default
                            // locale, inserted into the notification string.
                            DateTimeFormatter dateTimeFormat = DateTimeFormat.forPattern("MMMM d");
                            String message = String.format(getResources().getString(R.string.R_BALANCE_OLD_DATA_NOTIFICATION), dateTimeFormat.print(dt));

                            popupMessageView.setText(message);

                            // Slides the bar to translation 0 over one second;
                            // notificationHideTask slides it back out 8 seconds later.
                            notificationLayout.animate().translationY(0).setDuration(1000);
                            handler.postDelayed(notificationHideTask, 8000);
                        }
                    }

                    // Removing the listener here makes the marker placement and old-data notice
                    // run once per attached layout rather than on every later pass.
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Completes asynchronously; userName stays null until it resumes, and the end-of-program
        // popups read it.
        loadUserFirstName();
        // The food list is appended to on each view creation and then cycled by nextFoodItem.
        foodItems.addAll(BalanceFoodItemFactory.createFoodItems(getActivity().getApplicationContext(), getResources()));

        // attachToRoot is false; the fragment framework adds the returned view to the container.
        View v = inflater.inflate(R.layout.fragment_balance, container,false);

        SwipeToSyncLayout swipeToSyncLayout = (SwipeToSyncLayout)v.findViewById(R.id.swipe_to_sync_layout);
        // Pull-to-sync on this screen requests the same default feature set that syncRemoteData
        // uses.
        swipeToSyncLayout.setSyncableFeatures(sync.SyncRequestFactory.defaultFeatures());

        firstFoodImage = (ImageView)v.findViewById(R.id.food_image_1);
        firstFoodName = (TextView)v.findViewById(R.id.food_name_1);
        firstFoodAmount = (TextView)v.findViewById(R.id.food_amount_1);
        secondFoodImage = (ImageView)v.findViewById(R.id.food_image_2);
        secondFoodName = (TextView)v.findViewById(R.id.food_name_2);
        secondFoodAmount = (TextView)v.findViewById(R.id.food_amount_2);
        thirdFoodImage = (ImageView)v.findViewById(R.id.food_image_3);
        thirdFoodName = (TextView)v.findViewById(R.id.food_name_3);
        thirdFoodAmount = (TextView)v.findViewById(R.id.food_amount_3);
        lightActivityLabel = (TextView)v.findViewById(R.id.balance_light_activity_label);
        moderateActivityLabel = (TextView)v.findViewById(R.id.balance_moderate_activity_label);
        vigorousActivityLabel = (TextView)v.findViewById(R.id.balance_vigorous_activity_label);
        lightActivityView = (TextView)v.findViewById(R.id.balance_light_activity_value);
        moderateActivityView = (TextView)v.findViewById(R.id.balance_moderate_activity_value);
        vigorousActivityView = (TextView)v.findViewById(R.id.balance_vigorous_activity_value);
        goalIconView = (ImageView)v.findViewById(R.id.goal_img);
        firstFoodIcon = (ImageView)v.findViewById(R.id.food_background_1);
        secondFoodIcon = (ImageView)v.findViewById(R.id.food_background_2);
        scaleView = (BalanceScaleImageView)v.findViewById(R.id.scale_image);
        bmiValueView = (TextView)v.findViewById(R.id.bmi_value);
        bmiPointerIcon = (ImageView)v.findViewById(R.id.bmi_icon);
        scaleBarImage = (ImageView)v.findViewById(R.id.scale_bar);
        underweightLimitView = (TextView)v.findViewById(R.id.underweight_limit);
        underweightRangeView = (TextView)v.findViewById(R.id.underweight_range);
        normalLimitView = (TextView)v.findViewById(R.id.normalweight_limit);
        normalRangeView = (TextView)v.findViewById(R.id.normal_weight_range);
        overweightLimitView = (TextView)v.findViewById(R.id.overweight_limit);
        overweightRangeView = (TextView)v.findViewById(R.id.overweight_range);
        obeseLimitView = (TextView)v.findViewById(R.id.obesity_limit);
        obeseRangeView = (TextView)v.findViewById(R.id.obesity_range);
        weightTrendView = (BalanceWeightTrendView)v.findViewById(R.id.weight_trend);
        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.balance_progress);
        // The trend view gets the progress bar so it can show and hide loading itself.
        weightTrendView.setProgressBar(progressBar);
        statusIconView = (ImageView)v.findViewById(R.id.balance_activity_status_img);

        // Three extra buttons: reset restarts the food rotation, the empty button swallows clicks,
        // and the scale button opens BalanceScaleActivity.
        Button button = (Button)v.findViewById(R.id.balance_debug_reset_button);
        button.setOnClickListener(view -> onResetClicked(view));

        button = (Button)v.findViewById(R.id.balance_no_ui_elements_button);
        button.setOnClickListener(view -> onEmptyClicked(view));

        button = (Button)v.findViewById(R.id.balance_debug_scale_button);
        button.setOnClickListener(view -> onScaleClicked(view));

        activityInfoLayout = (RelativeLayout)v.findViewById(R.id.info_activity_status_layout);
        actionButton = (Button)v.findViewById(R.id.button_action);
        energyTargetView = (TextView)v.findViewById(R.id.total_calorie_value);
        energyDeficitView = (TextView)v.findViewById(R.id.balance_activity_status);
        activityTargetView = (TextView)v.findViewById(R.id.balance_activity_range);
        statusTitleView = (TextView)v.findViewById(R.id.info_activity_status_title);
        bmiInfoView= (TextView)v.findViewById(R.id.bmi_info);
        bmiWeeksImage = (BMIWeeksImageView)v.findViewById(R.id.bmi_weeks);
        speechBubbleLayout = (TextView)v.findViewById(R.id.balance_speech_container);
        speechBubbleText = (TextView)v.findViewById(R.id.balance_speech_text);
        speechBubbleTextWide = (TextView)v.findViewById(R.id.balance_speech_text_wide);

        // Runs after the speech bubble views above are bound, because the UI-thread callback
        // writes into them.
        loadWeightSummary(getContext());


        firstMarkerLayout = (RelativeLayout)v.findViewById(R.id.marker_start);
        secondMarkerLayout = (RelativeLayout)v.findViewById(R.id.marker_middle1);
        thirdMarkerLayout = (RelativeLayout)v.findViewById(R.id.marker_middle2);
        fourthMarkerLayout = (RelativeLayout)v.findViewById(R.id.marker_end);

        // One eighth of the screen width, used as the food row height; for a 1080 px wide screen
        // that is 135 px.
        int fiveEight = FormatUtils.getScreenWidth(getContext()) /8;
        LinearLayout foodLayout = (LinearLayout)v.findViewById(R.id.linearLayout1);
        ViewGroup.LayoutParams foodLayoutParams = foodLayout.getLayoutParams();
        // The params object is changed in place before the first layout, so the first layout pass
        // picks up the new height.
        foodLayoutParams.height = fiveEight;

        goalInfoLayout = (LinearLayout)v.findViewById(R.id.mini_info_goalstatus_layout);
        weightRangeView = (TextView)v.findViewById(R.id.mini_info_range);
        weightChangeView = (TextView)v.findViewById(R.id.mini_info_change);
        daysLeftView = (TextView)v.findViewById(R.id.mini_info_dayslefttime);

        infoGridImage = (BalanceInfoGridImageView)v.findViewById(R.id.image_balance_info);

        goalInfoLayout.setVisibility(View.GONE);
        statusMessageView = (TextView)v.findViewById(R.id.balance_status_message);
        statusMessageView.setVisibility(View.INVISIBLE);
        // This listener is never removed, so the info grid is recomputed after each layout pass of
        // the tree; updateInfoGrid checks isViewReady itself.
        statusMessageView.getViewTreeObserver().addOnGlobalLayoutListener(()-> updateInfoGrid());

        leftStatusIcon = (ImageView)v.findViewById(R.id.balance_status_icon_left);
        leftStatusIcon.setVisibility(View.INVISIBLE);
        rightStatusIcon = (ImageView)v.findViewById(R.id.balance_status_icon_right);
        rightStatusIcon.setVisibility(View.INVISIBLE);

        activityRowLayout = (LinearLayout)v.findViewById(R.id.activity_row_layout);
        weightRowLayout = (LinearLayout)v.findViewById(R.id.weight_row_layout);
        statusRowLayout = (LinearLayout)v.findViewById(R.id.status_row_layout);
        notificationLayout = (LinearLayout)v.findViewById(R.id.notification_layout);
        popupMessageView = (TextView)v.findViewById(R.id.popup_message);
        detailsButton = (Button)v.findViewById(R.id.button_action_details);
        detailsButton.setVisibility(View.GONE);
        // Blocking device lookup; the details button keeps this value for the lifetime of the
        // view, while updateBalanceUi and showFoodActivityRow query the repository again.
        boolean noDev = deviceRepository.getTrainingComputerDevicesBlocking().size() == 0;
        boolean finalNoDev = noDev;
        detailsButton.setOnClickListener(view -> onDetailsClicked(finalNoDev,view));
        if (noDev) {
            showNoDeviceState();
            actionButton.setOnClickListener(view -> onProductsClicked(view));
        }
        else {
            // With devices, the guidance rows start from a zero energy target and zero expected
            // weight until program data arrives.
            showBalanceCountdown(0, 0.0, 0.0);
            actionButton.setOnClickListener(view-> onPopupClicked(view));
        }
        // At this point remainingEnergyTarget is still its previous value (0 on a fresh fragment),
        // so the first food amounts are computed from it.
        resetFoodRotation();
        energyTargetView.setText("");
        energyDeficitView.setText("");
        activityTargetView.setText("");
        statusTitleView.setText("");

        // Observing with the view lifecycle owner stops sync callbacks once the view is destroyed.
        remoteSyncManager.getSyncedFeaturesLiveData().observe(getViewLifecycleOwner(), featureSyncStatus -> onSyncStatusChanged(featureSyncStatus));

        return v;
    }

    /**
     * clear() disposes the pending popup fetches but leaves the container usable, so a recreated
     * view can add new subscriptions.
     */
    @Override
    public void onDestroyView() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        super.onDestroyView();
    }

    /**
     * Stops the trend animation and the two repeating Handler tasks; a pending
     * notificationHideTask stays posted and runs later.
     */
    @Override
    public void onPause() {
        super.onPause();
        weightTrendView.stopAnimation();
        handler.removeCallbacks(scaleAnimationTask);
        handler.removeCallbacks(foodRotateTask);
    }

    /**
     * Restarts the data load on every resume; the needle animation is posted after 100 ms and the
     * food rotation after 8 seconds.
     */
    @Override
    public void onResume() {
        super.onResume();

        weightTrendView.stopAnimation();
        startUserDataLoad();

        handler.postDelayed(scaleAnimationTask, 100);
        handler.postDelayed(foodRotateTask, 8000);
    }

    /**
     * Only a finished sync refreshes; other statuses are ignored, and refreshUserData does nothing
     * while offline.
     */
    protected void onSyncStatusChanged(FeatureSyncStatus status) {
        if (status instanceof FeatureSyncStatus.SyncFinished) {
            refreshUserData();
            loadWeightSummary(getContext());
        }
    }

    /**
     * True while the fragment has an activity and is added; the UI-thread callbacks check it
     * because they can arrive after detachment.
     */
    private boolean isViewReady() {
        return getActivity() != null && isAdded();
    }

    /**
     * Called on the UI thread by updateProgramDisplay; updateBalanceStatus runs first as an
     * argument, so weightChange and the scale bounds are fresh before updateBalanceUi reads them.
     */
    private void updateBalanceProgramAsync(BalanceProgram program, PhysicalInformation physicalInformation) {
        if (isViewReady()) {
            List<CalendarWeight> weekWeights = BalanceUtils.getRecentWeights(calendarWeightSource);
            updateBalanceUi(program, updateBalanceStatus(program, weekWeights, physicalInformation), weekWeights, physicalInformation);
            updateBalanceStatus(program, weekWeights, physicalInformation);
        }
    }

    /**
     * Same steps as updateBalanceProgramAsync, reached from checkProgramUpdate when the program is
     * active.
     */
    private void updateBalanceProgram(BalanceProgram program, PhysicalInformation physicalInformation) {
        if (isViewReady()) {
            List<CalendarWeight> weekWeights = BalanceUtils.getRecentWeights(calendarWeightSource);
            updateBalanceUi(program, updateBalanceStatus(program, weekWeights, physicalInformation), weekWeights, physicalInformation);
            updateBalanceStatus(program, weekWeights, physicalInformation);
        }
    }

    /**
     * For a program that is not active, only the weight trend view is reloaded; the other rows
     * keep what they last showed.
     */
    private void clearBalanceProgram() {
        if (isViewReady()) {
            weightTrendView.loadWeights();
        }
    }

    /**
     * Runs on a BackgroundExecutor thread, reading the current program (true) and the previous one
     * (false) plus local physical information; UI work is posted to the activity's UI thread.
     */
    private void checkProgramUpdate(User currentUser, Activity activity) {
        BalanceProgram balanceProgram = currentUser.getBalanceProgramList().getBalanceProgram(true);
        BalanceProgram oldProgram = currentUser.getBalanceProgramList().getBalanceProgram(false);
        PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();

        if (balanceProgram != null) {
            long snapshotDate = 0;
            UserPhysicalInformationSnapshot ps = currentUser.getPhysdataSnapshotList().getLastSynchronizedSnapshot();
            if (ps != null) {
                snapshotDate = ps.getDate();
            }
            // Redraws when either value changed. Example: same program id and a newer snapshot
            // date count as a change; with no snapshot the date stays 0 and only an id change
            // triggers a redraw.
            if (programId != balanceProgram.getProgramId() || lastSnapshotDate != snapshotDate) {
                programId = balanceProgram.getProgramId();
                lastSnapshotDate = snapshotDate;

                // Show popup dialogs if new/old program status has changed
                showProgramDialogs(balanceProgram, oldProgram, physicalInformation);

                // Active programs get the full redraw; any other status only reloads the trend
                // view.
                if (balanceProgram.getProgramStatusEnum() == BalanceProgram.ProgramStatusType.PROGRAM_STATUS_ACTIVE) {
                    activity.runOnUiThread(()->updateBalanceProgram(balanceProgram, physicalInformation));
                }
                else {
                    activity.runOnUiThread(()->clearBalanceProgram());
                }
            }
        }
    }

    /**
     * Acts only when a user exists, both programs exist and at least one has its dialog flag set;
     * the current program is passed as the first program argument of showProgramEndPopup and the
     * previous one as the second.
     */
    private void showProgramDialogs(BalanceProgram currentProgram,
                                    BalanceProgram previousProgram,
                                    PhysicalInformation information) {
        if (EntityManager.getCurrentUser() != null && currentProgram != null && previousProgram != null
                && (currentProgram.isShowDialog() || previousProgram.isShowDialog())) {
            Activity activity = getActivity();
            if (activity != null && isAdded()) {
                activity.runOnUiThread(() -> showProgramEndPopup(currentProgram, activity, previousProgram, information));
            }
        }
    }

    /**
     * Fills the status rows, energy split, guidance and goal texts from the status that
     * updateBalanceStatus returned; the branches differ for weight-loss programs and all other
     * program types.
     */
    private void updateBalanceUi(BalanceProgram balanceProgram,
                                 BalanceUtils.WeightGoalStatus statusType,
                                 List<CalendarWeight> weekWeights,
                                 PhysicalInformation physicalInformation) {
        boolean showNoDeviceState = false;

        leftStatusIcon.setVisibility(View.INVISIBLE);
        rightStatusIcon.setVisibility(View.INVISIBLE);
        statusMessageView.setText("");

        statusTitleView.setVisibility(View.VISIBLE);
        energyDeficitView.setVisibility(View.VISIBLE);
        // The grid positions come from current view heights, so before the first layout they are
        // 0.
        infoGridImage.updateGrid(
                0,
                Math.round(getResources().getDimension(R.dimen.top_buttons_height_fhd)),
                weightRowLayout.getHeight() + activityRowLayout.getHeight()/2,
                activityInfoLayout.getHeight() + activityRowLayout.getHeight() + actionButton.getTop() + actionButton.getHeight()/2,
                false);

        // The calendar weight up to the end of today takes precedence over the stored
        // physical-information weight.
        float latestWeight = getLatestWeight(physicalInformation.getWeight());
        showNoDeviceState = deviceRepository.getTrainingComputerDevicesBlocking().size() == 0;
        // Weight-loss programs show the goal info block; the status row is chosen from
        // losing-too-fast or missing-weight states.
        if (balanceProgram.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_LOSS) {
            goalInfoLayout.setVisibility(View.VISIBLE);
            DateTime currentDay = new DateTime();
            double expectedWeight = BalanceUtils.estimateNextDayWeight(currentDay, latestWeight, weekWeights);
            // Losing too fast hides the status row; no weights or one weight go to
            // showWeighingStatus, which tells empty from old data.
            if (WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING_TOO_FAST == statusType) {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_LOSING_TOO_FAST, 0);
            }
            else if (WeightGoalStatus.WEIGHT_GOAL_STATUS_NO_WEIGHTS == statusType
                    || WeightGoalStatus.WEIGHT_GOAL_STATUS_ONE_WEIGHT == statusType) {
                showWeighingStatus(weekWeights);
            }

            // rounding errors between target and deficit
            dailyEnergyTarget = (int)(Math.floor(balanceProgram.getDailyEnergyDeficiencyTarget() * balanceProgram.getFractionOfActivity()));
            remainingEnergyTarget = balanceProgram.getDailyEnergyDeficiencyTarget() - dailyEnergyTarget;
            BalanceUtils.bindStatusViews(
                    balanceProgram,
                    statusType,
                    dailyEnergyTarget,
                    remainingEnergyTarget,
                    energyTargetView,
                    activityTargetView,
                    energyDeficitView,
                    statusTitleView,
                    getResources());

            // Without a training device, the no-device guidance replaces the activity guidance.
            if (showNoDeviceState) {//no device configured yet
                showNoDeviceState();
            } else {
                showBalanceCountdown(balanceProgram.getDailyEnergyDeficiencyTarget(),
                        balanceProgram.getFractionOfActivity(), expectedWeight);
            }
        }
        else {
            // Checked in order: missing weights, losing too fast, change within ±0.3 inclusive
            // (great job), any other negative change (great job), then a positive change with a
            // target of 0 or less (maintain). Example: change 0.5 with target 0 gives MAINTAIN;
            // change 0.5 with target 300 sets no row here.
            if (WeightGoalStatus.WEIGHT_GOAL_STATUS_NO_WEIGHTS == statusType
                || WeightGoalStatus.WEIGHT_GOAL_STATUS_ONE_WEIGHT == statusType) {
                showWeighingStatus(weekWeights);
            }
            else if (statusType == WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING_TOO_FAST) {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_LOSING_TOO_FAST, 0);
            }
            else if (weightChange <= 0.3 && weightChange >= -0.3) {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_GREAT_JOB, 0);
            }
            else if (weightChange < 0.0) {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_GREAT_JOB, 0);
            }
            else if (balanceProgram.getDailyEnergyDeficiencyTarget() <= 0) {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_MAINTAIN, 0);
            }

            // rounding errors between target and deficit
            dailyEnergyTarget = (int)(Math.floor(balanceProgram.getDailyEnergyDeficiencyTarget() * balanceProgram.getFractionOfActivity()));
            remainingEnergyTarget = balanceProgram.getDailyEnergyDeficiencyTarget() - dailyEnergyTarget;
            // Non-weight-loss programs never show the goal info block.
            goalInfoLayout.setVisibility(View.GONE);
            BalanceUtils.bindStatusViews(balanceProgram, statusType,
                    dailyEnergyTarget,
                    remainingEnergyTarget,
                    energyTargetView,
                    activityTargetView,
                    energyDeficitView,
                    statusTitleView,
                    getResources());
            DateTime currentDay = new DateTime();

            double expectedWeight = BalanceUtils.estimateNextDayWeight(currentDay, latestWeight, weekWeights);
            if (showNoDeviceState) {//no device configured yet
                showNoDeviceState();
            } else {
                showBalanceCountdown(balanceProgram.getDailyEnergyDeficiencyTarget(),
                        balanceProgram.getFractionOfActivity(), expectedWeight);
            }
        }

        // Difference is start weight minus latest weight. A negative value takes the
        // R_TEXT_LOSS_SIGN string and is made positive, a positive value takes R_TEXT_GAIN_SIGN,
        // and exactly 0 keeps the plus-minus sign. Example: start 80, latest 82 gives -2, shown
        // with the loss-sign string as 2.0.
        if (balanceProgram.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_LOSS) {
            float weightDelta = balanceProgram.getStartWeight() - latestWeight;
            String posSign = String.format("%c", '\u00B1');
            if (weightDelta < 0) {
                posSign = getResources().getString(R.string.R_TEXT_LOSS_SIGN);
                weightDelta *= -1;
            }
            else if(weightDelta > 0) {
                posSign = getResources().getString(R.string.R_TEXT_GAIN_SIGN);
            }
            // Both the change and the start-to-target range are formatted with one decimal,
            // converted to pounds in imperial mode; the arrow character separates start and
            // target.
            if (userPreferencesObserver.latest().getUseImperialUnits()) {
                String text = String.format("%s%.1f %s", posSign, BalanceUtils.kgToPounds(weightDelta), getResources().getString(R.string.R_TEXT_POUNDS));
                weightChangeView.setText(text);
                text = String.format("%.1f%c%.1f %s", BalanceUtils.kgToPounds(balanceProgram.getStartWeight()), '\u2192',
                        BalanceUtils.kgToPounds(balanceProgram.getTargetWeight()), getResources().getString(R.string.R_TEXT_POUNDS));
                weightRangeView.setText(text);
            }
            else {
                String text = String.format("%s%.1f %s", posSign, weightDelta, getResources().getString(R.string.R_TEXT_KILOGRAMS));
                weightChangeView.setText(text);
                text = String.format("%.1f%c%.1f %s", balanceProgram.getStartWeight(), '\u2192',
                        balanceProgram.getTargetWeight(), getResources().getString(R.string.R_TEXT_KILOGRAMS));
                weightRangeView.setText(text);
            }
            // Days from now in UTC to the program end, clamped at 0. Exactly 1 uses the one-day
            // string; 0 and 2 to 27 use the days string; 28 or more is converted with daysToWeeks
            // and shown with the weeks string.
            int daysLeft = Days.daysBetween(new DateTime(DateTimeZone.UTC), balanceProgram.getEndDateTime()).getDays();
            if (daysLeft < 0) {
                daysLeft = 0;
            }
            if (daysLeft == 1) {
                String text = String.format(getResources().getString(R.string.R_BALANCE_INFO_ONE_DAY).toLowerCase(), daysLeft);
                daysLeftView.setText(text);
            }
            else if (daysLeft < 28) {
                String text = String.format(getResources().getString(R.string.R_BALANCE_INFO_X_DAYS).toLowerCase(), daysLeft);
                daysLeftView.setText(text);
            }
            else {
                String text = String.format("%d %s", BalanceUtils.daysToWeeks(daysLeft),
                        getResources().getString(R.string.R_BALANCE_INFO_X_WEEKS).toLowerCase());

                // The weeks label is lowercased except for the German locale, which keeps the
                // resource string's own casing.
                Locale locale = FormatUtils.getPrimaryLocale(getContext());
                if (locale.equals(Locale.GERMANY)) {
                    text = String.format("%d %s", BalanceUtils.daysToWeeks(daysLeft),
                            getResources().getString(R.string.R_BALANCE_INFO_X_WEEKS));
                }
                daysLeftView.setText(text);
            }
        }

        // Re-reads the food items so their amounts use the remainingEnergyTarget just computed.
        resetFoodRotation();
    }

    /**
     * Computes the goal status from the recent weights, sets the scale dial, streak row and trend
     * view, stores weightChange, and starts a fresh needle animation; the returned status feeds
     * updateBalanceUi.
     */
    private BalanceUtils.WeightGoalStatus updateBalanceStatus(
            BalanceProgram balanceProgram,
            List<CalendarWeight> weekWeights,
            PhysicalInformation physicalInformation) {

        leftStatusIcon.setVisibility(View.INVISIBLE);
        rightStatusIcon.setVisibility(View.INVISIBLE);

        statusMessageView.setText("");
        statusTitleView.setVisibility(View.VISIBLE);
        energyDeficitView.setVisibility(View.VISIBLE);

        float latestWeight = getLatestWeight(physicalInformation.getWeight());
        boolean isWeightLossProgram = balanceProgram.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_LOSS;

        // statusDate defaults to now and is replaced by the date of the last list entry, which
        // this method treats as the most recent weighing.
        DateTime statusDate = DateTime.now();
        DateTime currentTime = DateTime.now();
        DateTime lastWeightDate = null;
        if (!weekWeights.isEmpty()) {
            lastWeightDate = new DateTime(weekWeights.get(weekWeights.size()-1).getDate());
            statusDate = new DateTime(weekWeights.get(weekWeights.size()-1).getDate());
        }
        // A summary over 4.34812 weeks (the average weeks per month, as noted in
        // showWeightGoalInfo) yields the monthly change stored in weightChange.
        WeightTrendInfo trendRow = BalanceUtils.buildTrendSummary(currentTime,lastWeightDate,weekWeights,4.34812,balanceProgram);
        weightChange = trendRow.mChange;

        double trendChange = 0.0d;
        // A second summary spans the weeks left until the program end, e.g. 21 days gives 3.0
        // weeks; it is built only when the end date lies after the last weighing, and its change
        // is narrowed to float.
        if(lastWeightDate != null
                && balanceProgram.getEndDateTime() != null
                && (balanceProgram.getEndDateTime().isAfter(lastWeightDate))) {
            WeightTrendInfo newRow = BalanceUtils.buildTrendSummary(
                    currentTime,
                    lastWeightDate,
                    weekWeights,
                    Days.daysBetween(statusDate,balanceProgram.getEndDateTime()).getDays()/7.0,
                    balanceProgram);
            if (newRow != null) {
                trendChange = (float) newRow.mChange;
            }
        }
        // A zero result, whether from no second summary or a true zero change, falls back to the
        // monthly change.
        if(trendChange == 0.0d) {
            trendChange = trendRow.mChange;
        }

        double latestWeightForUI = latestWeight;

        // Estimate the current weight if the last weight is from an earlier day
        DateTime today = currentTime.withTimeAtStartOfDay();
        // A last weighing from before today is projected to today's weight; otherwise statusDate
        // is moved to the start of today.
        if(today.isAfter(statusDate)) {
            latestWeightForUI = BalanceUtils.estimateNextDayWeight(currentTime,latestWeightForUI,weekWeights);
        } else {
            statusDate = today;
        }

        // Required weekly loss drives the scale tilt; the goal status compares the projected
        // weight with the expected weight for today.
        double requiredWeeklyLoss = BalanceUtils.getRequiredWeeklyLoss(balanceProgram,latestWeightForUI,today);
        WeightGoalStatus statusType = BalanceUtils.getWeightGoalStatus(trendRow,balanceProgram,latestWeightForUI,BalanceUtils.getExpectedWeight(balanceProgram, today));

        scaleView.setGoalStatus(statusType, isWeightLossProgram);
        scaleView.updateBalanceAngle(requiredWeeklyLoss);
        // A positive streak shows the streak row; otherwise a maintain program losing more than
        // 0.3 without losing too fast shows the on-goal row.
        int daysOnTrack = BalanceUtils.countDaysOnTrack(balanceProgram, weekWeights, statusType, statusDate);
        if (daysOnTrack > 0) {
            showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_ON_STREAK, daysOnTrack);
        }
        else if (balanceProgram.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_MAINTAIN
                && weightChange < -0.3
                && statusType != WeightGoalStatus.WEIGHT_GOAL_STATUS_LOSING_TOO_FAST) {
            showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_ON_GOAL, daysOnTrack);
        }
        // The dial and trend view both receive whether the summary counted at least four entries.
        scaleView.updateValueDisplay(weightChange, trendRow.mCount >= 4);
        weightTrendView.setProgram(balanceProgram, trendChange, trendRow.mCount >= 4);

        // A NaN change skips the BMI refresh and the needle animation, leaving the previous bounds
        // and needle in place.
        if (!Double.isNaN(weightChange)) {
            loadFoodImages();

            weightDelta = weightChange;
            // Example in metric: a change of 7.2 is clamped to 5.0 and -6 to -5.0; in imperial the
            // ±10 lb limit is converted back to kilograms.
            if (userPreferencesObserver.latest().getUseImperialUnits()) {
                double weightPounds = BalanceUtils.kgToPounds(weightDelta);
                if (weightPounds > 10.0) {
                    weightDelta = BalanceUtils.poundsToKg(10);
                }
                else if (weightPounds < -10.0) {
                    weightDelta = BalanceUtils.poundsToKg(-10);
                }
                //else keep original value
            }
            else {
                // metric units
                if (weightDelta > 5.0) {
                    weightDelta = 5.0;
                }
                else if (weightDelta < -5.0) {
                    weightDelta = -5.0;
                }
                //else keep original value
            }

            // Bounds swing the needle 2 beyond the delta and 1 back. Example: delta 1.2 gives
            // upper 3.2, lower 0.2, step +0.1; delta -1.5 gives upper -3.5, lower -0.5, step -0.1;
            // a delta of exactly 0 takes the negative branch.
            if (weightDelta > 0.0) {
                scaleUpperBound = weightDelta + 2.0;
                scaleLowerBound = weightDelta - 1.0;
                scaleStepValue = 0.1;
            }
            else {
                scaleUpperBound = weightDelta - 2.0;
                scaleLowerBound = weightDelta + 1.0;
                scaleStepValue = -0.1;
            }

            // Callbacks are removed before posting so only one animation chain runs at a time.
            animatedScaleValue = 0.0;
            scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_OVER;

            handler.removeCallbacks(scaleAnimationTask);
            handler.postDelayed(scaleAnimationTask, 100);
        }
        return statusType;
    }

    /**
     * Strictly above 25 counts, so a BMI of exactly 25.0 returns false; the weight comes from
     * getLatestWeight.
     */
    private boolean isOverweight(PhysicalInformation physicalInformation) {
        BodyMassIndexCalculator bmiCalculatorLib = new BodyMassIndexCalculatorAndroidImpl();
        float bmi = 0;
        float latestWeight = getLatestWeight(physicalInformation.getWeight());
        float latestHeight = physicalInformation.getHeight();
        bmi = Double.valueOf(bmiCalculatorLib.calculateBodyMassIndex(latestWeight, latestHeight)).floatValue();
        return bmi > 25.0f;
    }

    /**
     * Returns the newest calendar weight dated before the start of tomorrow, falling back to the
     * given physical-information weight when there is no current user or no such entry.
     */
    private float getLatestWeight(float physicsWeight) {
        float latestWeight = physicsWeight;

        User currentUser = EntityManager.getCurrentUser();
        if(currentUser != null) {
            // Use the latest calendar weight up to the end of today, if there is one.
            DateTime tomorrowStartTime = new DateTime().plusDays(1).withTimeAtStartOfDay();
            CalendarWeight latestDayWeight = currentUser.getCalendarWeightList().getLatestCalendarWeight(tomorrowStartTime.getMillis());
            if(latestDayWeight != null) {
                latestWeight = latestDayWeight.getWeight();
            }
        }
        return latestWeight;
    }

    /**
     * Re-checks the program on a background thread after a finished sync; with no activity, no
     * user or no connection it does nothing.
     */
    private void refreshUserData() {
        User currentUser = EntityManager.getCurrentUser();
        Activity activity = getActivity();
        if ((activity == null) || (currentUser == null)) {
            return;
        }
        if (connectivityChecker.isConnected()) {
            BackgroundExecutor.getInstance().execute(()-> checkProgramUpdate(currentUser, activity));
        }
    }

    /**
     * When connected, the blocking sync runs in the background and its SyncFinished status comes
     * back through the LiveData observer; offline, the locally stored program is drawn directly.
     */
    private void startUserDataLoad() {
        Activity activity = getActivity();
        User currentUser = EntityManager.getCurrentUser();
        if ((activity == null) || (currentUser == null)) {
            return;
        }
        if (connectivityChecker.isConnected()) {
            BackgroundExecutor.getInstance().execute(()-> syncRemoteData());
        } else {
            BackgroundExecutor.getInstance().execute(()-> updateProgramDisplay(currentUser, activity));
        }
    }

    /**
     * Blocks the calling BackgroundExecutor thread until the sync call returns.
     */
    private void syncRemoteData() {
        remoteSyncAdapter.syncFeaturesBlocking(sync.SyncRequestFactory.defaultFeatures(), false);
    }

    /**
     * Draws the stored active program without touching programId, lastSnapshotDate or the program
     * dialogs; a null program leaves the screen as it is.
     */
    private void updateProgramDisplay(User currentUser, Activity activity) {
        final BalanceProgram balanceProgram = currentUser.getBalanceProgramList().getBalanceProgram(true);
        PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        if (balanceProgram != null) {
            activity.runOnUiThread(() -> updateBalanceProgramAsync(balanceProgram, physicalInformation));
        }
    }

    /**
     * Hands a hand-written Continuation to the suspend call; any result that is not a
     * UserInformation is ignored, so userName can stay null.
     */
    private void loadUserFirstName() {
        userProfileRepository.getUserInformation(new kotlin.coroutines.Continuation(){
            @Override
            public void resumeWith(Object o) {
                if(o instanceof UserInformation) {
                    UserInformation userInformation = (UserInformation)o;
                    setUserName(userInformation.getFirstName());
                }
            }

            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
        });
    }

    /**
     * Reads physical information in the background and writes the latest weight into the speech
     * bubble on the UI thread.
     */
    private void loadWeightSummary(Context context) {
        Activity activity = getActivity();
        User currentUser = EntityManager.getCurrentUser();
        if ((activity == null) || (currentUser == null)) {
            return;
        }

        BackgroundExecutor.getInstance().execute(()-> updateWeightTextAsync(activity, context));
    }

    private void updateWeightTextAsync(Activity activity, Context context) {
        PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        activity.runOnUiThread(() -> updateWeightText(physicalInformation, context));
    }

    /**
     * Builds "<latest weight label> <number> <unit>" with the number formatted in the primary
     * locale, shrinks the number with a relative span, and picks the narrow or wide bubble by
     * measured width.
     */
    private void updateWeightText(PhysicalInformation physicalInformation, Context context) {
        if (isViewReady()) {
            float latestWeight = getLatestWeight(physicalInformation.getWeight());
            Logger.info("BalanceFragment", "Latest weight: " + latestWeight);
            int weightUnitResource = R.string.R_TEXT_KILOGRAMS;
            if (userPreferencesObserver.latest().getUseImperialUnits()) {
                latestWeight = BalanceUtils.kgToPounds(latestWeight);
                weightUnitResource = R.string.R_TEXT_POUNDS;
            }
            String weightString = String.format(FormatUtils.getPrimaryLocale(context), "%.1f", latestWeight);
            String message = String.format("%s %s %s",
                    getString(R.string.R_TEXT_LATEST_WEIGHT),
                    weightString,
                    getString(weightUnitResource));
            Spannable spannable = new SpannableString(message);
            // The span is applied only when the number sits strictly inside the message, with text
            // both before and after it.
            int weightStringPos = message.indexOf(weightString);
            if (weightStringPos > 0 && weightString.length() + weightStringPos < message.length()) {
                float numberSize = (float)getResources().getDimensionPixelSize(R.dimen.font_size_weight_speech_bubble_24)/
                        getResources().getDimensionPixelSize(R.dimen.font_size_weight_speech_bubble_30);
                RelativeSizeSpan numberSizeSpan = new RelativeSizeSpan(numberSize);
                spannable.setSpan(numberSizeSpan, weightStringPos,
                        weightStringPos + weightString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Text width plus the bubble's own measured width above 90% of the screen width
            // switches to the wide text view with a parent-wide bubble.
            int width = FormatUtils.measureTextWidth(speechBubbleText, spannable);
            width += FormatUtils.measureTextWidth(speechBubbleLayout, null);
            if (width > FormatUtils.getScreenWidth(getContext()) * 0.9f) {
                speechBubbleTextWide.setText(spannable);
                speechBubbleTextWide.setVisibility(View.VISIBLE);
                speechBubbleText.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                speechBubbleLayout.setLayoutParams(layoutParams);
            }
            else {
                speechBubbleText.setText(spannable);
                speechBubbleText.setVisibility(View.VISIBLE);
                speechBubbleTextWide.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                speechBubbleLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Wraps round the list. Example: with 5 items and foodIndex 4 the next call returns index 0.
     * With an empty list get(0) throws.
     */
    private BalanceFoodItem nextFoodItem() {
        foodIndex++;
        if (foodIndex >= foodItems.size()) {
            foodIndex = 0;
        }
        return (BalanceFoodItem)foodItems.get(foodIndex);
    }

    /**
     * The first program's dialog flag is checked before the second's, so one call shows at most
     * one popup. Each flag is cleared and saved before the popup starts, so it appears once.
     */
    private void showProgramEndPopup(BalanceProgram oldProgram,
                                     final Activity activity,
                                     BalanceProgram endProgram,
                                     PhysicalInformation information) {
        if (!isViewReady()) {
            return;
        }

        if (oldProgram.isShowDialog()) {
            oldProgram.setShowDialog(false);
            oldProgram.save();
            Intent popup = new Intent(activity, PopupActivity.class);
            popup.putExtra("intent_popup_layout", R.layout.balance_goal_updated);
            popup.putExtra("balance_goal_updated", oldProgram.getEndDate());
            startActivity(popup);
        }
        else if (endProgram.isShowDialog()) {
            endProgram.setShowDialog(false);
            endProgram.save();
            if (endProgram.getProgramStatusEnum() == BalanceProgram.ProgramStatusType.PROGRAM_STATUS_FAILED) {
                Intent popup = new Intent(activity, PopupActivity.class);
                popup.putExtra("intent_popup_layout", R.layout.balance_program_ends_layout);
                popup.putExtra("balance_program_end_type", PopupActivity.BalanceProgramEndType.BALANCE_PROGRAM_END_FAIL.ordinal());
                popup.putExtra("balance_program_user_name", this.userName);
                popup.putExtra("balance_program_overweight", isOverweight(information));
                startActivity(popup);
            }
            else if (endProgram.getProgramStatusEnum() == BalanceProgram.ProgramStatusType.PROGRAM_STATUS_ACHIEVED) {
                Intent popup = new Intent(activity, PopupActivity.class);
                popup.putExtra("intent_popup_layout", R.layout.balance_program_ends_layout);
                popup.putExtra("balance_program_end_type", PopupActivity.BalanceProgramEndType.BALANCE_PROGRAM_END_SUCCEES.ordinal());
                popup.putExtra("balance_program_user_name", this.userName);
                // Program length in days from the start day's midnight to the end date; the weight
                // passed is start weight minus latest weight.
                long days = Days.daysBetween(endProgram.getStartDateTime().withTimeAtStartOfDay(), endProgram.getEndDateTime()).getDays();
                popup.putExtra("balance_program_days", (int)days);
                popup.putExtra("balance_program_overweight", isOverweight(information));
                float latestWeight = getLatestWeight(information.getWeight());
                popup.putExtra("balance_program_weight", endProgram.getStartWeight() - latestWeight);
                startActivity(popup);
            }
        }
    }

    /**
     * Schedules the BMI label refresh; it is reached from updateBalanceStatus and from the first
     * layout pass in onCreateView.
     */
    private void loadFoodImages() {
        final Activity activity = getActivity();
        BackgroundExecutor.getInstance().execute(()-> updateBmiLabelsAsync(activity));
    }

    /**
     * A null activity drops the refresh after physical information has been read.
     */
    private void updateBmiLabelsAsync(final Activity activity) {
        PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        if (activity != null) {
            activity.runOnUiThread(() -> updateBmiLabels(physicalInformation));
        }
    }

    /**
     * Writes the BMI limit labels, the weight at each limit for the user's height, the BMI value
     * and the pointer position on the bar, and picks the info text for the user's BMI band.
     */
    private void updateBmiLabels(PhysicalInformation physicalInformation) {
        if (!isViewReady()) {
            return;
        }

        // Middle limit points
        float latestHeight = physicalInformation.getHeight();
        float latestWeight = getLatestWeight(physicalInformation.getWeight());
        // Each limit variable first holds a BMI printed as a label, then is replaced by
        // BalanceUtils.calculateBmi's weight at that BMI for the height, which the range labels
        // show.
        float limit = 16.0f;
        underweightLimitView.setText(String.format("%.1f", limit));

        limit = BalanceUtils.calculateBmi(limit, latestHeight);
        float limit2 = 18.5f;
        normalLimitView.setText(String.format("%.1f", limit2));

        limit2 = BalanceUtils.calculateBmi(limit2, latestHeight);
        float limit3 = 25.0f;
        overweightLimitView.setText(String.format("%.1f", limit3));

        limit3 = BalanceUtils.calculateBmi(limit3, latestHeight);
        float limit4 = 30.0f;
        obeseLimitView.setText(String.format("%.1f", limit4));

        limit4 = BalanceUtils.calculateBmi(limit4, latestHeight);

        if (userPreferencesObserver.latest().getUseImperialUnits()) {
            underweightRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_POUNDS_LOWER_BOUND),
                    String.format("%.1f", BalanceUtils.kgToPounds(limit))));
            normalRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_POUNDS_LOWER_BOUND),
                    String.format("%.1f", BalanceUtils.kgToPounds(limit2))));
            overweightRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_POUNDS_LOWER_BOUND),
                    String.format("%.1f", BalanceUtils.kgToPounds(limit3))));
            obeseRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_POUNDS_LOWER_BOUND),
                    String.format("%.1f", BalanceUtils.kgToPounds(limit4))));
        }
        else {
            underweightRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_KG_LOWER_BOUND),
                    String.format("%.1f", limit)));
            normalRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_KG_LOWER_BOUND),
                    String.format("%.1f", limit2)));
            overweightRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_KG_LOWER_BOUND),
                    String.format("%.1f", limit3)));
            obeseRangeView.setText(String.format(getResources().getString(R.string.R_PIM_RANGE_KG_LOWER_BOUND),
                    String.format("%.1f", limit4)));
        }

        BodyMassIndexCalculator bmiCalculatorLib = new BodyMassIndexCalculatorAndroidImpl();
        float bmi = 0f;

        bmi = Double.valueOf(bmiCalculatorLib.calculateBodyMassIndex(latestWeight, latestHeight)).floatValue();
        String bmi_string = String.format("%.1f", bmi);
        bmiValueView.setText(bmi_string);

        // Get the marker position
        // Get bitmap scale bar width
        float width = scaleBarImage.getMeasuredWidth();
        // 930 is the sum of the five segment widths below (150 + 180 + 265 + 190 + 145), so the
        // factor scales them to the measured bar width.
        float corrected_scale = width/930;
        float marker_x = scaleBarImage.getX(); // default position
        // Segments
        float section1_width = 150*corrected_scale; // (0...16)
        float section2_width = 180*corrected_scale; // (16...18.5)
        float section3_width = 265*corrected_scale; // (18.5...25)
        float section4_width = 190*corrected_scale; // (25...30)
        float section5_width = 145*corrected_scale; // (30...46)

        // Ranges share their end points; the first matching branch wins, and at a shared end point
        // both formulas give the same x. A negative BMI matches nothing and leaves the pointer at
        // the bar start. Example: width 465 px and BMI 22 give 75 + 90 + 3.5 × 132.5 / 6.5 ≈ 236.4
        // px from the bar start.
        if (bmi >= 0 && bmi <= 16) {
            marker_x = marker_x + (bmi * section1_width)/16;
            showUnderweightInfo(latestWeight, latestHeight);
        }
        else if (bmi >= 16 && bmi <= 18.5) {
            marker_x = marker_x + section1_width + ((bmi - 16) * section2_width)/2.5f;
            showUnderweightInfo(latestWeight, latestHeight);
        }
        else if (bmi >= 18.5 && bmi <= 25) {
            marker_x = marker_x + section1_width + section2_width + ((bmi - 18.5f) * section3_width)/6.5f;
            bmiInfoView.setText(getResources().getString(R.string.R_BALANCE_INFO_O_KILO_RANGE));
        }
        else if (bmi >= 25 && bmi <= 30) {
            // A change below -0.1 shows the weeks needed to reach BMI 25; otherwise the weight
            // above the BMI 25 weight is shown.
            if(weightChange < -0.1) {
                showWeightGoalInfo(latestWeight, latestHeight, weightChange, bmi);
            }
            else {
                float difference = latestWeight - BalanceUtils.calculateBmi(25.0f, latestHeight);
                showBmiWeightInfo(difference);
            }
            marker_x = marker_x + section1_width + section2_width + section3_width + ((bmi - 25) * section4_width)/5f;
        }
        else if (bmi >= 30) {
            if(weightChange < -0.1) {
                showWeightGoalInfo(latestWeight, latestHeight, weightChange, bmi);
            }
            else {
                float difference = latestWeight - BalanceUtils.calculateBmi(25.0f, latestHeight);
                showBmiWeightInfo(difference);
            }
            marker_x = marker_x + section1_width + section2_width + section3_width + section4_width +
                    ((bmi - 30) * section5_width)/16f;
        }
        // check boundaries
        if (marker_x > scaleBarImage.getX() + scaleBarImage.getMeasuredWidth() ||
                bmi >= 46.0f) {
            // The pointer is clamped to the bar's right end, and it is also forced there for any
            // BMI of 46 or more.
            marker_x = scaleBarImage.getX() + scaleBarImage.getMeasuredWidth();
        }
        // BMI icon
        bmiPointerIcon.setX(marker_x - bmiPointerIcon.getMeasuredWidth() / 2.0f);
        // The value text uses the pointer's width for centering, so both share one left edge.
        bmiValueView.setX(marker_x - bmiPointerIcon.getMeasuredWidth() / 2.0f);

    }

    /**
     * Formats the difference with one decimal and the unit; in imperial mode the pounds value, not
     * kilograms, is passed to the weeks image.
     */
    private void showBmiWeightInfo(double differenceKilograms) {
        String differenceString;
        if (userPreferencesObserver.latest().getUseImperialUnits()) {
            differenceKilograms = BalanceUtils.kgToPounds(differenceKilograms);
            differenceString = String.format("%.1f ", differenceKilograms);
            differenceString = differenceString + getResources().getString(R.string.R_TEXT_POUNDS);
        }
        else {
            differenceString = String.format("%.1f ", differenceKilograms);
            differenceString = differenceString + getResources().getString(R.string.R_TEXT_KILOGRAMS);
        }
        bmiWeeksImage.setBMIWeight(differenceKilograms);
        differenceString = String.format(getResources().getString(R.string.R_BALANCE_IMG_OVER_INFO), differenceString);
        bmiInfoView.setText(differenceString);
    }

    /**
     * Example: weight 90, BMI 25 weight 80 and a change of -2 per month give -2 / 4.34812 ≈ -0.46
     * per week and 10 / 0.46 ≈ 21.7 weeks. A zero change gives 0 weeks.
     */
    private void showWeightGoalInfo(float latestWeight, float latestHeight, double weightChange, float bmi) {
        double differenceToLimit = latestWeight - BalanceUtils.calculateBmi(25.0f, latestHeight);
        // 4.34812 is the average number of weeks in a month
        double weightChangePerWeek = weightChange / 4.34812;
        double weeks = 0.0;
        if (weightChangePerWeek != 0.0) {
            weeks = Math.abs(differenceToLimit / weightChangePerWeek);
        }
        String weeksString = String.format("%.1f", weeks);
        // From 100 weeks the value is shown as a whole number, e.g. 123.4 becomes "123".
        if (weeks >= 100.0) {
            weeksString= String.format("%d", (int) weeks);
        }
        // Set weeks column values
        String imgInfoString = String.format(getResources().getString(R.string.R_BALANCE_INFO_OVER_WEEKS), weeksString);
        bmiWeeksImage.updateWeightAndBmi(weeks, bmi);
        bmiInfoView.setText(imgInfoString);
    }

    /**
     * Difference is the BMI 18.5 weight minus the current weight, positive when the user is below
     * it; the underweight row is also shown.
     */
    private void showUnderweightInfo(float latestWeight, float latestHeight) {
        float differenceToLimit = BalanceUtils.calculateBmi(18.5f, latestHeight) - latestWeight;

        showBmiWeightInfo(differenceToLimit);

        showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_UNDERWEIGHT, 0);
    }

    /**
     * The action button gets the view-stats label only while no status row has been shown;
     * guidance is computed on a background thread.
     */
    private void showBalanceCountdown(final int dailyActivityEnergyMet,
                        final double met, final double expectedWeight) {

        if (!foodActivityShown) {
            actionButton.setText(getResources().getString(R.string.R_TEXT_VIEW_STATS));
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        BackgroundExecutor.getInstance().execute(()-> showActivityGuidanceAsync(activity, dailyActivityEnergyMet, met, expectedWeight));
    }

    /**
     * Physical information is read on the background thread, and the guidance views are filled on
     * the UI thread.
     */
    private void showActivityGuidanceAsync(final Activity activity,
                                           final int dailyActivityEnergyMet,
                                           final double met, final double expectedWeight) {
        PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        activity.runOnUiThread(() -> showActivityGuidance(physicalInformation,
                dailyActivityEnergyMet, met, expectedWeight));
    }

    /**
     * Fills the three activity rows from the guidance calculator; returns without change if the
     * fragment is detached.
     */
    private void showActivityGuidance(PhysicalInformation physicalInformation,
                                      int dailyActivityEnergyMet, double met, double expectedWeight) {
        // check here if UI exists yet
        if (!isViewReady()) {
            return;
        }
        // Each label uses the last entry of its typed array, so all three arrays must be non-empty
        // or nothing is shown.
        final int weightLength = getResources().obtainTypedArray(R.array.R_BALANCE_SCALE_WEIGHT).length() - 1;
        int moderateLength = getResources().obtainTypedArray(R.array.R_BALANCE_MODERATE_ACTIVITY).length() - 1;
        int vigorousLength = getResources().obtainTypedArray(R.array.R_BALANCE_VIGOROUS_ACTIVITY).length() - 1;
        if (weightLength >= 0 && moderateLength >= 0 && vigorousLength >= 0) {
            ActivityGuidanceCalculatorAndroidImpl activityGuidanceCalculatorLib = new ActivityGuidanceCalculatorAndroidImpl();
            // Age is whole years from the birthday to today; gender is male only when isMale is
            // true.
            LocalDate birthday = physicalInformation.getBirthday();
            int age = Years.yearsBetween(birthday, new LocalDate()).getYears();
            Gender gender = physicalInformation.isMale() ? Gender.MALE : Gender.FEMALE;

            ActivityGuidance activityGuidance = activityGuidanceCalculatorLib.calculateAdditionalActivityGuidance(
                    dailyActivityEnergyMet,
                    met,
                    age,
                    physicalInformation.getHeight(),
                    expectedWeight,
                    gender);

            String text = getResources().obtainTypedArray(R.array.R_BALANCE_SCALE_WEIGHT).getString(weightLength);
            lightActivityLabel.setText(text);
            // For the sv_SE default locale the light activity label is replaced by the generic
            // activity string.
            if (Locale.getDefault().toString().equals("sv_SE")) {
                text = getResources().getString(R.string.R_TEXT_ACTIVITY);
                lightActivityLabel.setText(text);
            }

            // Guidance amounts are minutes and are converted to milliseconds for the duration
            // formatter.
            FormatUtils.setDurationTextWithResources(lightActivityView,
                    TimeUnit.MINUTES.toMillis(activityGuidance.getAmountOfLightActivity()),
                    R.string.R_TEXT_DURATION_SINGULAR, R.string.R_TEXT_DURATION_PLURAL);
            text = getResources().obtainTypedArray(R.array.R_BALANCE_MODERATE_ACTIVITY).getString(moderateLength);
            moderateActivityLabel.setText(text);
            FormatUtils.setDurationTextWithResources(moderateActivityView,
                    TimeUnit.MINUTES.toMillis(activityGuidance.getAmountOfModerateActivity()),
                    R.string.R_TEXT_DURATION_SINGULAR, R.string.R_TEXT_DURATION_PLURAL);

            text = getResources().obtainTypedArray(R.array.R_BALANCE_VIGOROUS_ACTIVITY).getString(vigorousLength);
            vigorousActivityLabel.setText(text);
            FormatUtils.setDurationTextWithResources(vigorousActivityView,
                    TimeUnit.MINUTES.toMillis(activityGuidance.getAmountOfVigorousActivity()),
                    R.string.R_TEXT_DURATION_SINGULAR, R.string.R_TEXT_DURATION_PLURAL);
        }
    }

    /**
     * Swaps the guidance rows for setup texts and icons and hides the activity labels; the details
     * button is shown only after a status row has been shown.
     */
    private void showNoDeviceState() {
        statusIconView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.r_balance_info_status_icon_logo));
        actionButton.setText(getResources().getString(R.string.R_BALANCE_ACTION_OK));
        lightActivityLabel.setVisibility(View.GONE);
        moderateActivityLabel.setVisibility(View.GONE);
        vigorousActivityLabel.setVisibility(View.GONE);
        setTextViewHeight(vigorousActivityView, getResources().getString(R.string.R_BALANCE_IMG_INITIAL_INFO));
        setTextViewHeight(moderateActivityView, getResources().getString(R.string.R_TEXT_BLOCK_LOADING));
        setTextViewHeight(lightActivityView, getResources().getString(R.string.R_BALANCE_INFO_STATUS_PRODUCTS));
        statusTitleView.setText(getResources().getString(R.string.R_BALANCE_IMG_INFO_STATUS));
        activityTargetView.setText(getResources().getString(R.string.R_TEXT_ATTENTION));
        secondFoodIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.r_balance_info_questionmark_icon));
        firstFoodIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.r_balance_info_food_icon));
        goalIconView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.r_balance_seeworn_info_icon));
        // foodActivityShown only ever becomes true in showFoodActivityRow and is never set back,
        // so once a row is shown this branch keeps the details button.
        if (foodActivityShown) {
            detailsButton.setText(getResources().getString(R.string.R_BALANCE_ACTION_OK));
            detailsButton.setVisibility(View.VISIBLE);
        }
        else {
            detailsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the text view a fixed height of twice the micro font size and centers the text in it.
     */
    private void setTextViewHeight(TextView textView, String text) {
        textView.setText(text);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // Example: an 11 px micro font dimension gives a 22 px high row.
        params.height = (int)(2 * getResources().getDimension(R.dimen.font_size_micro_11));
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.requestLayout();
    }

    /**
     * Marks a status row as shown, hides the energy title and deficit, shows the details button,
     * then sets icons and message per row type; several types fall back to the no-device state
     * when no device exists.
     */
    private void showFoodActivityRow(FoodActivityRowType rowType, int streakDays) {
        foodActivityShown = true;
        statusTitleView.setVisibility(View.INVISIBLE);
        energyDeficitView.setVisibility(View.INVISIBLE);
        detailsButton.setVisibility(View.VISIBLE);
        // Blocking device lookup on each call, so a newly paired device is seen here.
        boolean noDev = deviceRepository.getTrainingComputerDevicesBlocking().size() == 0;
        switch (rowType) {
            case FOOD_ACTIVITY_NORMAL:
                break;
            case FOOD_ACTIVITY_ON_STREAK: {
                showScaleInfo();
                leftStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
                rightStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
                // One day uses its own string; any other count is passed to the streak string as
                // text.
                if (streakDays == 1) {
                    statusMessageView.setText(getResources().getString(R.string.R_BALANCE_UI_ON_GOAL_STREAK_1_DAY));
                }
                else {
                    String text = getString(R.string.R_BALANCE_UI_ON_GOAL_STREAK, String.valueOf(streakDays));
                    statusMessageView.setText(text);
                }
                if(noDev==true) {
                    showNoDeviceState();
                }
                break;
            }
            case FOOD_ACTIVITY_UNDERWEIGHT: {
                showScaleInfo();
                statusMessageView.setText(getResources().getString(R.string.R_BALANCE_UI_YOU_ARE_TOO_UNDERWEIGHT));
                leftStatusIcon.setImageResource(R.drawable.r_balance_info_food_underweight);
                rightStatusIcon.setImageResource(R.drawable.r_balance_info_food_underweight);
                if(noDev==true) {
                    showNoDeviceState();
                }
                break;
            }
            case  FOOD_ACTIVITY_ON_GOAL: {
                showScaleInfo();
                leftStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
                rightStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
				statusMessageView.setText(getResources().getString(R.string.R_BALANCE_UI_ON_GOAL_STREAK_1_DAY));
				if(noDev==true) {
                    showNoDeviceState();
                }
                break;
            }
            // Hiding the status row is the only change for these two types.
            case FOOD_ACTIVITY_MAINTAIN:
            case FOOD_ACTIVITY_LOSING_TOO_FAST: {
                statusRowLayout.setVisibility(View.GONE);
                break;
            }
            case FOOD_ACTIVITY_GREAT_JOB: {
                showScaleInfo();
                leftStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
                rightStatusIcon.setImageResource(R.drawable.r_coaching_icon_staircase);
                statusMessageView.setText(getResources().getString(R.string.R_BALANCE_UI_ON_GOAL_STREAK_1_DAY));
                break;
            }
            case FOOD_ACTIVITY_OLD_DATA: {
                showScaleInfo();
                leftStatusIcon.setVisibility(View.INVISIBLE);
                rightStatusIcon.setVisibility(View.INVISIBLE);
                statusMessageView.setText(getResources().getString(R.string.R_BALANCE_WEIGHT_DATA_OUTDATED));
                // notificationHideTask only slides the bar away and leaves it VISIBLE, so after a
                // first notice this check also prevents a second slide-in for the same view.
                if (notificationLayout.getVisibility() != View.VISIBLE) {
                    //Show notification
                    notificationLayout.setY(-notificationLayout.getHeight());
                    notificationLayout.setVisibility(View.VISIBLE);
                    popupMessageView.setText(getResources().getString(R.string.R_BALANCE_WEIGHT_DATA_OUTDATED));
                    notificationLayout.animate().translationY(0).setDuration(1000);
                    handler.postDelayed(notificationHideTask, 8000);
                }
                break;
            }
            case FOOD_ACTIVITY_NO_DATA: {
                showScaleInfo();
                leftStatusIcon.setVisibility(View.INVISIBLE);
                rightStatusIcon.setVisibility(View.INVISIBLE);
                statusMessageView.setText(getResources().getString(R.string.R_BALANCE_WEIGHT_DATA_MISSING));
                if (notificationLayout.getVisibility() != View.VISIBLE) {
                    //Show notification
                    notificationLayout.setY(-notificationLayout.getHeight());
                    notificationLayout.setVisibility(View.VISIBLE);
                    popupMessageView.setText(getResources().getString(R.string.R_BALANCE_NO_WEIGHT_SET_REASON));
                    notificationLayout.animate().translationY(0).setDuration(1000);
                    handler.postDelayed(notificationHideTask, 8000);
                }
                break;
            }
            default:
                break;
        }
    }

    private void showScaleInfo() {
        leftStatusIcon.setVisibility(View.VISIBLE);
        rightStatusIcon.setVisibility(View.VISIBLE);
        statusMessageView.setVisibility(View.VISIBLE);
        statusRowLayout.setVisibility(View.GONE);
    }

    /**
     * Example: an empty list or a last weighing 3 days ago gives the no-data row; a last weighing
     * 20 days ago gives the old-data row.
     */
    private void showWeighingStatus(List<CalendarWeight> weekWeights) {
        // Generate error message
        if(weekWeights.isEmpty()) {
            showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_NO_DATA, 0);
        }
        else {
            CalendarWeight lastWeight = weekWeights.get(weekWeights.size() - 1);
            if(Days.daysBetween(new DateTime(lastWeight.getDate()), new DateTime()).getDays() > 14) {
                // Show old data
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_OLD_DATA, 0);
            }
            else {
                showFoodActivityRow(FoodActivityRowType.FOOD_ACTIVITY_NO_DATA, 0);
            }
        }
    }

    /**
     * Static entry used by the layout listener in onCreateView.
     */
    private static void refreshFoodUnits(BalanceFragment fragment) {
        fragment.loadFoodImages();
    }

    /**
     * Rotation cycle: resetFoodRotation posts this at once with TEXT, which shows unit labels; 8 s
     * later UNIT shows typed amounts; 8 s later NEXT calls resetFoodRotation, so each set of three
     * stays 16 s.
     */
    private final Runnable foodRotateTask = new Runnable() {
        @Override
        public void run() {
            if (EntityManager.getCurrentUser() == null) {
                handler.removeCallbacks(this);
                return;
            }
            // Reposted before the work so the chain keeps running; the NEXT branch's
            // resetFoodRotation removes this post and starts a new chain.
            handler.postDelayed(this, 8000);
            if (changeFoodType == ChangeFoodType.CHANGE_FOOD_TEXT) {
                updateFoodText(BalanceFragment.this, ChangeFoodType.CHANGE_FOOD_TEXT);
                changeFoodType = ChangeFoodType.CHANGE_FOOD_UNIT;
            }
            else if (changeFoodType == ChangeFoodType.CHANGE_FOOD_UNIT) {
                updateFoodText(BalanceFragment.this, ChangeFoodType.CHANGE_FOOD_UNIT);
                changeFoodType = ChangeFoodType.CHANGE_FOOD_NEXT;
            }
            else {
                resetFoodRotation();
            }
        }
    };

    /**
     * Slides the notification up by its height over one second; removeCallbacks then drops any
     * further pending posts of this task.
     */
    private final Runnable notificationHideTask = new Runnable() {
        @Override
        public void run() {
            if (EntityManager.getCurrentUser() != null) {
                //Hide notification
                notificationLayout.animate().translationY(-notificationLayout.getHeight()).setDuration(1000);
            }
            handler.removeCallbacks(this);
        }
    };

    /**
     * Moves the needle every 50 ms through OVER, LOWER and TARGET. Example: delta 1.2 climbs from
     * 0 past 3.2, reverses down past 0.2, reverses again and snaps to 1.2, then IDLE stops
     * posting.
     */
    private final Runnable scaleAnimationTask = new Runnable() {
        @Override
        public void run() {
            if (EntityManager.getCurrentUser() == null) {
                handler.removeCallbacks(this);
                return;
            }
            // In IDLE this step is overwritten by weightDelta below, so a post while idle redraws
            // the needle at the final value once.
            animatedScaleValue = animatedScaleValue + scaleStepValue;

            // Beyond ±2 in metric or ±4 in imperial a second step is added, doubling the needle
            // speed in the outer range.
            if (userPreferencesObserver.latest().getUseImperialUnits()) {
                if (animatedScaleValue >= 4.0 || animatedScaleValue <= -4.0) {
                    animatedScaleValue = animatedScaleValue + scaleStepValue;
                }
            } else {
                if (animatedScaleValue >= 2.0 || animatedScaleValue <= -2.0) {
                    animatedScaleValue = animatedScaleValue + scaleStepValue;
                }
            }

            switch (scaleArrowMoveType) {
                case SCALE_ARROW_MOVE_IDLE: {
                    animatedScaleValue = weightDelta;
                    break;
                }
                // With a positive delta the needle must rise above the upper bound; otherwise it
                // must fall below it, since both the bound and the step are negative.
                case SCALE_ARROW_MOVE_OVER: {
                    if (weightDelta > 0.0) {
                        if (animatedScaleValue > scaleUpperBound) {
                            scaleStepValue = scaleStepValue * -1;
                            scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_LOWER;
                        }
                    }
                    else if (animatedScaleValue < scaleUpperBound) {
                        scaleStepValue = scaleStepValue * -1;
                        scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_LOWER;
                    }
                    handler.postDelayed(this, 50);
                    break;
                }
                case SCALE_ARROW_MOVE_LOWER: {
                    if (weightDelta > 0.0) {
                        if (animatedScaleValue < scaleLowerBound) {
                            scaleStepValue = scaleStepValue * -1;
                            scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_TARGET;
                        }
                    }
                    else if (animatedScaleValue > scaleLowerBound) {
                        scaleStepValue = scaleStepValue * -1;
                        scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_TARGET;
                    }
                    handler.postDelayed(this, 50);
                    break;
                }
                // Overshooting the delta snaps the needle exactly onto it before the state becomes
                // IDLE.
                case SCALE_ARROW_MOVE_TARGET: {
                    if (weightDelta > 0.0) {
                        if (animatedScaleValue > weightDelta) {
                            animatedScaleValue = weightDelta;
                            scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_IDLE;
                        }
                    }
                    else if (animatedScaleValue < weightDelta) {
                        animatedScaleValue = weightDelta;
                        scaleArrowMoveType = ScaleArrowMoveType.SCALE_ARROW_MOVE_IDLE;
                    }
                    handler.postDelayed(this, 50);
                    break;
                }
            }
            // The needle is updated and redrawn on every tick, including the final IDLE one.
            scaleView.updateNeedle(animatedScaleValue);
            scaleView.invalidate();
        }
    };

    /**
     * Static entry used by foodRotateTask.
     */
    private static void updateFoodText(BalanceFragment parent, ChangeFoodType show) {
        parent.showFoodType(show);
    }

    public void resetFoodRotation() {
        // Restarts the rotation: takes the next three list entries, shows their unit labels for
        // remainingEnergyTarget, and posts foodRotateTask at once. With fewer than three items
        // entries repeat, e.g. two items give indices 0, 1, 0.
        handler.removeCallbacks(foodRotateTask);

        // display first set
        firstFoodItem = nextFoodItem();
        firstFoodName.setText(firstFoodItem.getName());
        firstFoodAmount.setText(firstFoodItem.formatUnitLabel(remainingEnergyTarget));
        firstFoodImage.setImageBitmap(firstFoodItem.getImage());
        secondFoodItem = nextFoodItem();
        secondFoodName.setText(secondFoodItem.getName());
        secondFoodAmount.setText(secondFoodItem.formatUnitLabel(remainingEnergyTarget));
        secondFoodImage.setImageBitmap(secondFoodItem.getImage());
        thirdFoodItem = nextFoodItem();
        thirdFoodName.setText(thirdFoodItem.getName());
        thirdFoodAmount.setText(thirdFoodItem.formatUnitLabel(remainingEnergyTarget));
        thirdFoodImage.setImageBitmap(thirdFoodItem.getImage());

        changeFoodType = ChangeFoodType.CHANGE_FOOD_TEXT;
        handler.post(foodRotateTask);
    }

    /**
     * TEXT shows unit labels; UNIT and NEXT both show typed amounts in the current unit system.
     */
    private void showFoodType(ChangeFoodType changeFoodType) {
        if (changeFoodType == ChangeFoodType.CHANGE_FOOD_TEXT) {
            firstFoodAmount.setText(firstFoodItem.formatUnitLabel(remainingEnergyTarget));
            secondFoodAmount.setText(secondFoodItem.formatUnitLabel(remainingEnergyTarget));
            thirdFoodAmount.setText(thirdFoodItem.formatUnitLabel(remainingEnergyTarget));
        }
        else {
            boolean useImperialUnits = userPreferencesObserver.latest().getUseImperialUnits();
            firstFoodAmount.setText(firstFoodItem.formatTypeAmount(remainingEnergyTarget, useImperialUnits));
            secondFoodAmount.setText(secondFoodItem.formatTypeAmount(remainingEnergyTarget, useImperialUnits));
            thirdFoodAmount.setText(thirdFoodItem.formatTypeAmount(remainingEnergyTarget, useImperialUnits));
        }
    }

    /**
     * Static entry used by the layout listener in onCreateView.
     */
    private static void positionMarkers(BalanceFragment parent) {
        parent.positionScaleMarkers();
    }
    private void positionScaleMarkers() {
        // Markers sit at the cumulative segment ends 150, 330, 595 and 785 of 930, the BMI 16,
        // 18.5, 25 and 30 borders from updateBmiLabels. Example: a 465 px bar puts them at 75,
        // 165, 297.5 and 392.5 px, each centered on its own width.
        float width = scaleBarImage.getMeasuredWidth();
        float factor = width/930;

        float posX = (scaleBarImage.getX() + 150*factor);
        firstMarkerLayout.setX(posX - firstMarkerLayout.getMeasuredWidth()/2.0f);

        posX = (scaleBarImage.getX() + 330*factor);
        secondMarkerLayout.setX(posX - secondMarkerLayout.getMeasuredWidth()/2.0f);

        posX = (scaleBarImage.getX() + 595*factor);
        thirdMarkerLayout.setX(posX - thirdMarkerLayout.getMeasuredWidth()/2.0f);

        posX = (scaleBarImage.getX() + 785*factor);
        fourthMarkerLayout.setX(posX - fourthMarkerLayout.getMeasuredWidth()/2.0f);
    }

    /**
     * Set from loadUserFirstName's continuation; read when building end-of-program popups.
     */
    private void setUserName(String name) {
        userName = name;
    }

    /**
     * Reset button handler: advances to the next three items and restarts the rotation.
     */
    private void onResetClicked(View view) {
        resetFoodRotation();
    }

    private static void onEmptyClicked(View view) {
        // Do nothing
    }

    /**
     * Opens the scale screen in a new activity.
     */
    private void onScaleClicked(View view) {
        Context context = getContext();
        Intent scaleActivityIntent = new Intent(context, BalanceScaleActivity.class);
        startActivity(scaleActivityIntent);
    }

    /**
     * Unlike the call in updateBalanceUi, the grid uses the visible status message height, the
     * action button height alone and whether no status row has been shown.
     */
    private void updateInfoGrid() {
        if (isViewReady()) {
            int statusHeight = 0;
            if(statusMessageView.getVisibility() == View.VISIBLE) {
                statusHeight = statusMessageView.getHeight();
            }
            infoGridImage.updateGrid(
                    statusHeight,
                    Math.round(getResources().getDimension(R.dimen.top_buttons_height_fhd)),
                    weightRowLayout.getHeight() + activityRowLayout.getHeight()/2,
                    actionButton.getHeight(),
                    !foodActivityShown);
        }
    }

    /**
     * The device flag captured in onCreateView decides: with no device a browser opens through
     * BrowserLauncher; otherwise the daily activity popup opens.
     */
    private void onDetailsClicked(boolean noDevice, View view) {
        if (noDevice) {
            // Go to store
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("https://shop.example/en/products#pf11=1"));
            BrowserLauncher.launchBrowser(getView(), () -> startPolarProducts(intent));
        }
        else {
            showPopup();
        }
    }
    /**
     * Returns null as the Unit result of the launch callback.
     */
    private Unit startPolarProducts(Intent intent) {
        startActivity(intent);
        return null;
    }

    /**
     * Action button handler when no device exists: opens the same store page through
     * BrowserLauncher.
     */
    private void onProductsClicked(View view) {
        // Go to store
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://shop.example/en/products#pf11=1"));
        BrowserLauncher.launchBrowser(getView(), () -> startProductsActivity(intent));
    }
    private Unit startProductsActivity(Intent intent) {
        startActivity(intent);
        return null;
    }

    /**
     * Action button handler when a device exists.
     */
    private void onPopupClicked(View v) {
        showPopup();
    }

    private void showPopup() {
        if (getActivity() == null) return;

        // Daily activity popup
        Intent popup = new Intent(getActivity(), PopupActivity.class);
        // The popup intent is built first; the goal extras are added on the main thread once the
        // fetch completes.
        popup.putExtra("intent_popup_layout", R.layout.balance_daily_activity_exceeded);
        popup.putExtra("balance_daily_activity_type", PopupActivity.BalanceDailyActivityType.BALANCE_DAILY_ACTIVITY_SHOW.ordinal());

        // Set activity goals
        disposables.add(Single.fromCallable(()->{
            return fetchDailyActivityGoal();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe((met) -> {
                startDailyActivityPopup(popup, met);
            }));
    }

    /**
     * Called on an io scheduler thread from showPopup.
     */
    private Float fetchDailyActivityGoal() {
        return dailyActivityGoalAdapter.getDailyActivityGoalMetMins();
    }

    /**
     * setMet must come first because the three times that follow are read from activityGoalStore
     * after it; the popup starts only after all three extras are set.
     */
    private final void startDailyActivityPopup(Intent popup, Float metMinutes) {
        activityGoalStore.setMet(metMinutes);

        long deltaSeconds = activityGoalStore.lightActivityTime(9,0);
        popup.putExtra("goal_time_light", deltaSeconds);
        deltaSeconds = activityGoalStore.moderateActivityTime(8,0);
        popup.putExtra("goal_time_mod", deltaSeconds);
        deltaSeconds = activityGoalStore.vigorousActivityTime(7,0);
        popup.putExtra("goal_time_vig", deltaSeconds);

        startActivity(popup);
    }
}
