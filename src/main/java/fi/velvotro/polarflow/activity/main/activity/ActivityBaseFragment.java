/*
 * Runs the shared base of the day, week and month activity summary screens: subclasses load data
 * through their controller and react to date, preference and detail-mode changes, while this class
 * binds the views, draws controller snapshots in updateUi and places the floating info layout.
 * Class-level state keeps one timeline cache of DayData, keyed by ISO date string, for all
 * instances. TimelineDataLoadRunnable fills that cache on background threads from activity,
 * training session, sleep and automatic sample updates. For each day it changes, it sends a local
 * DATE_UPDATED broadcast, which every attached fragment receives in dateUpdateReceiver and passes
 * to onDatesUpdated. onCreateView registers receivers and observers and starts the async goal and
 * sample-count loads. onResume reloads data and starts the minute tick, and onPause and
 * onDestroyView undo that work.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityBreakdownLayout;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityInfoLayout;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineGraphLayout;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;
import fi.velvotro.polarflow.activity.main.overlayintroduction.OverlayIntroductionActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.activity.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.sleep.hypnogram.DetailedSleepData;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.util.AppLogger;
import timeutil.DateFormatter;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.PermissionUtils;
import fi.velvotro.polarflow.util.SunAngleUtils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.GradientProgressBar;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.polarflow.view.dialog.ActivityInfoDialog;
import fi.velvotro.remote.representation.protobuf.Types;

import app.messaging.BackgroundExecutor;
import timeline.DayData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import userdata.UserData2;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * mode and selectedDay come from setArguments, and onCreateView can replace them with saved
 * instance state. Subclasses provide the data reload, the controller and the reactions to dates,
 * preferences and detail-mode changes through the abstract hooks below.
 */
public abstract class ActivityBaseFragment extends PolarBaseFragment implements ActivityController.ActivityDataListener {
    private static final String TAG = "ActivityBaseFragment";

    /**
     * 0 is day, 1 is week and 2 is month, as getModeName shows. It chooses which layouts are
     * visible, which detail preference is read and written, and whether the sun-angle background
     * applies.
     */
    int mode = 0;
    /**
     * Parsed with LocalDate.parse by getDateTitle and isDayInMode, so it must hold an ISO date
     * string. onResume falls back to today's date when it is null or empty.
     */
    String uniqueDayId;
    /**
     * refreshSunAngle sets this to white when the sun angle is below -7 and to black otherwise.
     */
    int statusTextColor = Color.BLACK;
    int grayColor = Color.BLACK;
    DateFormatter formatter;
    /**
     * Resolved once, when the class is first loaded. It is static so that static handlers such as
     * fillDayData and onTrainingSessionUpdated can reach the repositories without a fragment
     * instance.
     */
    static final RepositoryProvider repositories = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.appContext, RepositoryProvider.class);

    @BindView(R.id.activity_swipe_refresh_layout)
    SwipeToSyncLayout mSwipeRefreshLayout;

    @BindView(R.id.timeline_static_graph_layout)
    TimelineGraphLayout mStaticGraphLayout;

    @BindView(R.id.activity_stats_layout)
    CenteredGridLayout mActivityStatsLayout;

    @BindView(R.id.activity_sleep_stats_layout)
    CenteredGridLayout mSleepStatsLayout;

    @BindView(R.id.activity_breakdown_layout)
    ActivityBreakdownLayout mActivityBreakdownLayout;

    @BindView(R.id.activity_header_textview)
    TextView mDateTextView;

    @BindView(R.id.activity_status_layout)
    RelativeLayout mActivityStatusLayout;

    @BindView(R.id.activity_goal_percent_textview)
    TextView mGoalPercentTextView;

    @BindView(R.id.activity_goal_header_textview)
    TextView mGoalHeaderTextView;

    @BindView(R.id.activity_fragment_activity_goal_progressbar)
    GradientProgressBar mProgressBar;

    @BindView(R.id.activity_mode_toggle)
    PolarGlyphView mDetailModeToggle;

    @BindView(R.id.activity_info_dialog_toggle)
    PolarGlyphView mOverlayIntroToggle;

    @BindView(R.id.activity_weight_graph_layout)
    WeightGraphLayout mWeightGraphLayout;

    @BindView(R.id.activity_scroll_view)
    CustomScrollView mScrollView;

    /**
     * Stays at -1 until onDailyGoalLoaded stores the repository value. updateGoalProgress treats a
     * goal of zero or less as having no goal and shows benefit info instead of guidance.
     */
    private float activityGoal = -1;
    /**
     * Starts at one of the values refreshSunAngle assigns, so the first refresh reports a change
     * only when the computed state differs from it.
     */
    private int timeOfDayState = 6;
    /**
     * Holds a Joda day-of-week constant, converted from the user preference by toCalendarDay. It
     * decides where weeks start in isDayInMode.
     */
    private int firstDayOfWeek = DateTimeConstants.MONDAY;

    private Unbinder unbinder;
    /**
     * Flipped between 0 and 1 by onDetailModeClick. onSampleCountLoaded sets it from the stored
     * day or week preference, or forces it to 1 for day mode without heart rate data.
     */
    private int detailMode = 0;
    private boolean    imperialUnits                   = false;

    ActivityInfoLayout infoLayout;

    private final CompositeDisposable disposables      = new CompositeDisposable();
    /**
     * Holds the last snapshot given to updateUi. While it is null, updateGoalProgress does
     * nothing.
     */
    ActivityController.ActivityDataSnapshot dataSnapshot = null;
    private boolean                   supportsContinuousHr = false;

    /**
     * These static tables are shared by every fragment instance and by the loader threads. On log
     * out they are replaced with new tables, but a loader thread that has already started keeps
     * writing to the table it was given.
     */
    static Hashtable<String, CalendarWeight> calendarWeights = new Hashtable<>();
    static Hashtable<String, DayData>        timelineCache = new Hashtable<>();
    /**
     * Held by TimelineDataLoadRunnable.run for a whole batch, so two batches never update the
     * cache at the same time.
     */
    static final Object                      cacheLock = new Object();
    /**
     * Starts one month before today. onCreateView lowers it to selectedDay when the restored day
     * is earlier, and log out resets it.
     */
    static       LocalDate                   minDate;

    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramAdapter;
    DailyActivityGoalRepositoryCoroutineJavaAdapter dailyGoalRepository;
    AutomaticSamplesRepository automaticSamplesRepository;
    AutomaticSamplesRepositoryCoroutineJavaAdapter automaticSamplesAdapter;
    HypnogramRepository sleepRepository;

    LocalDate selectedDay = null;

    Context context;
    Resources resources;

    /**
     * Parent view group from onCreateView. Info layouts are added to this group, not to the
     * fragment's own view, so they can float over it.
     */
    ViewGroup container;

    /**
     * Called from onResume and every minute by timeTickReceiver. The first argument tells whether
     * refreshSunAngle saw the time-of-day state change.
     */
    abstract void reloadData(boolean refreshSunAngle, int timeOfDayState);

    abstract ActivityController getController();

    /**
     * Receives the ISO date strings carried by a DATE_UPDATED broadcast.
     */
    abstract void onDatesUpdated(String... updatedDates);

    /**
     * Gives the alpha for the sun-angle background, which is used only in day mode when detailMode
     * is not 0.
     */
    abstract int getBackgroundAlpha();

    abstract void onPreferencesChanged(UserPreferences userPreferences);

    /**
     * Called after the sample count loads and after each click on the detail toggle, with the new
     * detailMode.
     */
    abstract void onDetailModeChanged(int mode);

    private final View.OnClickListener               dialogClickListener = this::onDialogToggle;
    /**
     * Refers to a static handler, so the update does not depend on this fragment. It is registered
     * with observeForever in onCreateView.
     */
    private final Observer<List<LocalDate>>          sleepDataObserver   = ActivityBaseFragment::onSleepDataUpdated;
    /**
     * Registered in onResume and unregistered in onPause, so the reload that follows each system
     * minute tick runs only while the fragment is resumed.
     */
    private final BroadcastReceiver                  timeTickReceiver    = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            reloadData(refreshSunAngle(), timeOfDayState);
        }
    };

    private        float                       sunAngle      = 0;
    private        Observer<List<LocalDate>>   automaticSamplesObserver;

    /**
     * Registered once for the whole class by the static initializer. A daily activity update
     * starts a loader thread. A calendar weight update keeps the newest weight for each day. Log
     * out resets the shared caches.
     */
    static final BroadcastReceiver entityUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            if ("fi.velvotro.polarflow.data.ENTITY_UPDATED".equals(intent.getAction())) {
                List<TimelineDataRequest> requests = new ArrayList<>();
                if (intent.hasExtra("fi.velvotro.polarflow.data.DAILY_ACTIVITY")) {
                    ActivityData activityData = intent.getParcelableExtra("fi.velvotro.polarflow.data.DAILY_ACTIVITY");
                    requests.add(new TimelineDataRequest(activityData));
                } else if (intent.hasExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT")) {
                    CalendarWeight calendarWeight = intent.getParcelableExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT");
                    String dayId = DateTimeUtils.toDateString(calendarWeight.getDate());
                    // Example: if the stored weight for a day has getDate 1000 and the incoming
                    // one has 2000, the new weight replaces it and that day is broadcast. An
                    // incoming value with an equal or earlier getDate is ignored, and nothing is
                    // sent.
                    if (!calendarWeights.containsKey(dayId) ||
                            (calendarWeights.containsKey(dayId) && calendarWeights.get(dayId).getDate() < calendarWeight.getDate())) {
                        calendarWeights.put(dayId, calendarWeight);
                        sendDatesUpdated(dayId);
                    }
                }

                // Only the daily activity branch adds requests, so a weight update never starts a
                // loader thread.
                if (requests.size() > 0) {
                    new Thread(new TimelineDataLoadRunnable(requests, timelineCache), "TimelineDataLoaderThread").start();
                }
            } else if ("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT".equals(intent.getAction())) {
                // Replacing the tables, rather than clearing them, gives later loads a new empty
                // cache.
                minDate = getDefaultMinDate();
                calendarWeights = new Hashtable<>();
                timelineCache = new Hashtable<>();
            }
        }
    };
    /**
     * Both training session sources send their updates to the same static handler. Being static,
     * these observers belong to the class-level registrations made in the static initializer.
     */
    private static final Observer<TrainingSessionSnapshot> sessionSnapshotObserver = ActivityBaseFragment::onTrainingSessionUpdated;
    private static final Observer<TrainingSessionSnapshot> snapshotChangedObserver   = ActivityBaseFragment::onTrainingSessionUpdated;

    /**
     * Each fragment has its own receiver, registered in onCreateView. It drops every broadcast
     * while the fragment is not added or is detached.
     */
    final BroadcastReceiver                         dateUpdateReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isAdded() || isDetached()) {
                return;
            }

            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.activity.DATE_UPDATED")) {
                if (intent.hasExtra("fi.velvotro.polarflow.activity.main.activity.EXTRA_DATES")) {
                    String[] updatedDates = intent.getStringArrayExtra("fi.velvotro.polarflow.activity.main.activity.EXTRA_DATES");
                    onDatesUpdated(updatedDates);
                }
            } else if (intent.getAction().equals("fi.velvotro.polarflow.data.ENTITY_UPDATED")) {
                if (intent.hasExtra("fi.velvotro.polarflow.data.USER_PREFERENCES")) {
                    UserPreferences userPreferences = intent.getParcelableExtra("fi.velvotro.polarflow.data.USER_PREFERENCES");
                    applyPreferences(userPreferences);
                    // Applies the preferences to this class before the subclass hook runs, so the
                    // hook sees the updated firstDayOfWeek and imperialUnits.
                    onPreferencesChanged(userPreferences);
                }
            } else if (intent.getAction().equals("fi.velvotro.polarflow.data.device.sync.ACTION_ACTIVITY_DEVICES_UPDATED")) {
                // The extra only triggers the update. The support flag itself is read from
                // UserData2, and setToggleVisibility can show the toggles but never hides them.
                if (intent.hasExtra("Has247OpticalHrSupport")) {
                    supportsContinuousHr = UserData2.getInstance().has247OpticalHrSupport();
                    setToggleVisibility(supportsContinuousHr);
                }
            }
        }
    };

    /**
     * Removes any view in the container with the same tag before adding the new one. The layout is
     * added hidden, then shown centered for gravity 2, above dataView for 1 and below it for 0.
     * Any other gravity leaves it GONE.
     */
    final InfoLayoutListener infoLayoutListener = new InfoLayoutListener() {
        @Override
        public void showLayout(final ActivityInfoLayout layout, final int gravity, final View dataView) {
            final ActivityInfoLayout exists = (ActivityInfoLayout) container.findViewWithTag(layout.getTag());
            if (exists != null) {
                container.removeView(exists);
            }
            layout.setVisibility(View.GONE);
            container.addView(layout);

            if (gravity == 2) {
                layout.showCentered();
            } else if (gravity == 1) {
                layout.showAbove(dataView);
            } else if (gravity == 0) {
                layout.showBelow(dataView);
            }
        }
    };

    static {

        // A static initializer runs once per class load. If BaseApplication.appContext is null at
        // that moment, the entity receiver and both training session observers are not attached
        // for the rest of the process.
        IntentFilter filter = new IntentFilter("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        filter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
        Context context = BaseApplication.appContext;
        if(context != null) {
            LocalBroadcastManager.getInstance(context).registerReceiver(entityUpdateReceiver, filter);

            repositories.getTrainingSessionRepository().getTrainingSessionSnapshotChanged().observeForever(snapshotChangedObserver);

            repositories.getTrainingSessionSync().getUpdatedTrainingSessionSnapshots().observeForever(sessionSnapshotObserver);
        }
    }

 
    /**
     * Only day mode gets a background. detailMode 0 uses the fixed timeline drawable, and any
     * other value uses a drawable built from the current sunAngle with the subclass's alpha.
     */
    private void updateBackground() {
        if (mode != 0) {
            mActivityStatusLayout.setBackgroundResource(0);
        } else if (this.getDetailMode() == 0) {
            mActivityStatusLayout.setBackgroundResource(R.drawable.timeline_background);
        } else {
            Drawable background = SunAngleBackground.getDrawable(context, sunAngle);
            background.setAlpha(getBackgroundAlpha());
            mActivityStatusLayout.setBackground(background);
        }
    }

    private void observeAutomaticSamples() {
        // The observer is kept per fragment, so unregistering removes this fragment's own
        // observer.
        automaticSamplesObserver = ActivityBaseFragment.this::onAutomaticSamplesUpdated;

        automaticSamplesRepository.getStatusProvider().getAutomaticSamplesUpdated().observeForever(automaticSamplesObserver);
    }

    /**
     * Example: in day mode with no optical heart rate support and a count of 0, detailMode becomes
     * 1 and both toggles are hidden. In week or month mode, the stored week preference is used and
     * the toggles stay visible. The glyph, the subclass hook and the background are then
     * refreshed, in that order.
     */
    private void onSampleCountLoaded(int count) {


        UserData2 userData = UserData2.getInstance();
        AppLogger.debug(TAG, "Sample count: " + count);
        supportsContinuousHr = userData.has247OpticalHrSupport() || count > 0;
        if (supportsContinuousHr) {
            detailMode = mode == 0 ? userData.getDayDetailMode() : userData.getWeekDetailMode();
            mDetailModeToggle.setVisibility(View.VISIBLE);
            mOverlayIntroToggle.setVisibility(View.VISIBLE);
        } else {
            if (mode == 0) {

                detailMode = 1;
                mDetailModeToggle.setVisibility(View.GONE);
                mOverlayIntroToggle.setVisibility(View.GONE);
            } else {
                detailMode = userData.getWeekDetailMode();
                mDetailModeToggle.setVisibility(View.VISIBLE);
                mOverlayIntroToggle.setVisibility(View.VISIBLE);
            }
        }
        mDetailModeToggle.setGlyph(getString(getDetailGlyph()));
        onDetailModeChanged(detailMode);
        updateBackground();
    }

    /**
     * Day mode shows the sleep stats, week mode shows neither, and month or any other mode shows
     * the weight graph.
     */
    private void updateGraphVisibility() {
        if (mode == 0) {
            mWeightGraphLayout.setVisibility(View.GONE);
            mSleepStatsLayout.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            mWeightGraphLayout.setVisibility(View.GONE);
            mSleepStatsLayout.setVisibility(View.GONE);
        } else {
            mWeightGraphLayout.setVisibility(View.VISIBLE);
            mSleepStatsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap builds a new info layout through ensureInfoLayout and shows it above the tapped
     * view. The controller's selected intensity changes only in day mode.
     */
    private void onIntensityClick(int intensity, View dataView) {
        ensureInfoLayout();
        infoLayout.setupWithActivityIntensitiesInfo(intensity);
        infoLayout.showAbove(dataView);
        if (mode == 0) {
            ActivityController controller = this.getController();
            if(controller != null) {
                controller.setIntensity(intensity);
            }
        }
    }

    /**
     * Guidance toward the goal is computed only when the day shown is today in day mode and the
     * average goal percent is under 100. Every other case shows the benefit info for the
     * activities in the snapshot.
     */
    private void updateGoalProgress() {
        if (dataSnapshot == null) {
            return;
        }

        ensureInfoLayout();

        final ActivityData[] activityData = dataSnapshot.activities;

        if (mode == 0 && this.isDayInMode(mode, this.uniqueDayId, firstDayOfWeek))
        {
            // Prefers the day's own goal when it is positive, else the repository goal. Example: a
            // day goal of 0 with activityGoal still at -1 gives -1, which takes the benefit
            // branch.
            float goal     = (activityData[0] != null && activityData[0].getActivityGoal() > 0) ? activityData[0].getActivityGoal() : activityGoal;

            if (goal > 0 && dataSnapshot.summary.getAvgGoalPercent() < 100) {

                // Captures the activity, goal and data before posting to the executor, because the
                // lambda runs on a background thread. computeAchievedGoal checks the captured
                // activity for null before posting back.
                final Activity activity             = getActivity();
                final float    activityGoalCopy     = goal;
                final ActivityData data = activityData[0];

                BackgroundExecutor.getInstance()
                        .execute(() -> computeAchievedGoal(data, activity, activityGoalCopy));

            } else {
                infoLayout.setupWithActivityBenefit(activityData);
                updateProgressInfoLayout();
            }
        }
        else
        {
            infoLayout.setupWithActivityBenefit(activityData);
            updateProgressInfoLayout();
        }
    }

    /**
     * Places the info layout on whichever side of the progress bar has more of the visible area.
     * Example: scrollY 200 and height 1000 give a centre of 700. If the bar's centre is at 500,
     * the layout goes above it.
     */
    private void updateProgressInfoLayout() {
        int scrollY  = mScrollView.getScrollY();
        int centerY  = scrollY + mScrollView.getHeight() / 2;
        int progressY = getProgressCenterY();

        if (centerY > progressY) {
            infoLayout.showAbove(mProgressBar);
        } else {
            infoLayout.showBelow(mProgressBar);
        }
    }

    private void resetInfoLayouts() {
        ensureInfoLayout();
        infoLayout.setupWithInactivityAlert();
        infoLayout.showCentered();
    }

    /**
     * Sends the toggle's position on screen and the graph height to the introduction overlay. The
     * graph is looked up by id in the activity for day or other modes, falling back to the static
     * graph layout when it is not found.
     */
    private void openOverlayIntroduction() {
        Intent intent = new Intent(getActivity(), OverlayIntroductionActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.main.overlayintroduction.INTRO_TYPE", 0);

        int yPos[] = new int[2];
        mDetailModeToggle.getLocationOnScreen(yPos);
        Point togglePoint = new Point(yPos[0], yPos[1]);

        View graphView = (mode == 0) ?
                requireActivity().findViewById(R.id.timeline_graph_view) : requireActivity().findViewById(R.id.timeline_summary_hr_graph_view);
        graphView = (graphView != null) ? graphView : mStaticGraphLayout;

        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bundle.putInt("DETAIL_MODE", detailMode);
        bundle.putInt("graph_height", graphView.getHeight());
        bundle.putInt("toggle_glyph", getDetailGlyph());
        bundle.putBoolean("supports_continuous_hr", supportsContinuousHr);
        bundle.putParcelable("toggle_point", togglePoint);
        startActivity(intent.putExtra("fi.velvotro.polarflow.activity.main.overlayintroduction.BUNDLE", bundle));
    }

    /**
     * Builds one refresh request for each calendar day a session covers, reading start and end in
     * UTC, and loads them on a new thread. Example: a session that ends two days after it starts
     * yields the start day and the next two days. An end time of 0 or less yields only the start
     * day.
     */
    private static void onTrainingSessionUpdated(TrainingSessionSnapshot snapshot) {
        if (snapshot == null) {
            AppLogger.warning(TAG, "Got null snapshot!");
            return;
        }
        AppLogger.info(TAG, "Training session update received: " + snapshot.getDateTime());

        List<TimelineDataRequest> requests = new ArrayList<>();

        LocalDate startDate = LocalDate.parse(snapshot.getDateTime().toString(), ISODateTimeFormat.dateTime().withZoneUTC());

        List<String> dates = new ArrayList<>();
        dates.add(startDate.toString());
        final long endTimeUTC = snapshot.getEndDateTime().getMillis();
        if (endTimeUTC > 0) {
            LocalDate endDate = LocalDate.parse(DateTimeUtils.toIsoDateTime(endTimeUTC), ISODateTimeFormat.dateTime().withZoneUTC());
            if (!endDate.equals(startDate)) {
                // Once the end date differs from the start date, the do-while loop adds at least
                // one following day before it checks the end.
                do {
                    startDate = startDate.plusDays(1);
                    dates.add(startDate.toString());
                } while (endDate.isAfter(startDate));
            }
        }
        for (String dayId : dates) {
            TimelineDataRequest request = new TimelineDataRequest(dayId);
            requests.add(request);
        }

        if (requests.size() > 0) {
            AppLogger.info(TAG, "Launching ts TimelineDataLoadRunnable");
            new Thread(new TimelineDataLoadRunnable(requests, timelineCache), "TimelineDataLoaderThread").start();
        }
    }

    /**
     * Only day mode reads the sun angle; other modes return false and keep their state. Without
     * coarse location permission the angle stays 100000, which falls into the last branch. Each
     * band has one state for 24-hour clocks and another for 12-hour clocks.
     */
    private boolean refreshSunAngle() {
        boolean changed = false;

        if (mode == 0) {
            sunAngle = 100000;
            if (PermissionUtils.hasPermission(this.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                sunAngle = SunAngleUtils.calculateSunAngle(UserData2.getInstance());
            }
            AppLogger.verbose("SunAngleCalculator", "Sun angle: " + sunAngle);

            boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
            final int timeOfDayState;
            if (sunAngle < -7) {
                timeOfDayState = is24HourFormat ? 4 : 3;
                statusTextColor = Color.WHITE;
            } else if (sunAngle >= -7 && sunAngle < 0) {
                timeOfDayState = is24HourFormat ? 6 : 5;
                statusTextColor = Color.BLACK;
            } else {
                timeOfDayState = is24HourFormat ? 2 : 1;
                statusTextColor = Color.BLACK;
            }
            // The local variable shadows the field, so the field is named in full for the
            // comparison and for the assignment below.
            changed = (ActivityBaseFragment.this.timeOfDayState != timeOfDayState);

            // sunAngle has already been updated here, so the redrawn background matches the new
            // angle.
            if (changed) {
                updateBackground();
            }

            ActivityBaseFragment.this.timeOfDayState = timeOfDayState;
        }

        return changed;
    }

    /**
     * Links the day both ways to any neighbours already in the cache. It records those neighbours
     * and the day itself in updatedDays so the runnable saves and broadcasts each of them. The
     * neighbour lookups come before the put.
     */
    static void linkAdjacentDays(DayData dayData, Hashtable<String, DayData> cache, SortedMap<String, DayData> updatedDays) {
        LocalDate date = dayData.getDate();
        DayData previousDay = cache.get(date.minusDays(1).toString());
        if (previousDay != null) {
            previousDay.linkNext(dayData);
            dayData.linkPrevious(previousDay);
            updatedDays.put(previousDay.getDate().toString(), previousDay);
        }

        DayData nextDay = cache.get(date.plusDays(1).toString());
        if (nextDay != null) {
            nextDay.linkPrevious(dayData);
            dayData.linkNext(nextDay);
            updatedDays.put(nextDay.getDate().toString(), nextDay);
        }

        String key = date.toString();
        cache.put(key, dayData);
        updatedDays.put(key, dayData);
    }

    /**
     * The request's dayId must name the same date as dayData, or an IllegalArgumentException is
     * thrown. Data carried by the request always wins. Without it, an initial load reads every
     * part from the repositories. A refresh flag with initialLoad false re-reads sessions only for
     * refreshSessions, and sets samples or sleep to null otherwise.
     */
    public static void fillDayData(DayData dayData, TimelineDataRequest request, boolean initialLoad) {
        if (!dayData.getDate().equals(LocalDate.parse(request.dayId))) {
            throw new IllegalArgumentException("Dates does not match: " + dayData.getDate() + " vs " + LocalDate.parse(request.dayId));
        }

        if (request.activityData != null) {
            dayData.setActivityData(request.activityData);
        } else if (initialLoad) {
            dayData.setActivityData(ActivityData.getActivityData(dayData.getDate()));
        }

        if (request.sampleSessions != null) {
            dayData.setSampleSessions(request.sampleSessions);
        } else if (initialLoad || request.refreshSessions || request.refreshSamples) {
            final AutomaticSampleSessions sampleSessions = initialLoad || request.refreshSessions ? repositories.getAutomaticSamplesRepository()
                    .getAutomaticSampleSessionsByDate(dayData.getDate()) : null;
            dayData.setSampleSessions(sampleSessions);
        }

        if (request.sleepData != null) {
            dayData.setSleepData(request.sleepData);
        } else if (initialLoad || request.refreshSleep) {
            final DetailedSleepData sleepData = initialLoad ? repositories.getHypnogramRepository().getDetailedSleepDataByDate(dayData.getDate()) : null;
            dayData.setSleepData(sleepData);
        }
    }

    /**
     * Returns true only when dayId is the first day of the current period, using the device's
     * current date: today for day mode, the start of this week for week mode, and the first of
     * this month for month mode. Any other mode returns false.
     */
    public static boolean isDayInMode(int mode, String dayId, int firstDayOfWeek) {
        if(dayId == null || dayId.isEmpty()) {
            AppLogger.warning(TAG, "Unique day id was null or empty. Mode: " + mode + "First day of week: " + firstDayOfWeek);
            return false;
        }

        LocalDate selectedDay = LocalDate.parse(dayId);
        LocalDate now = LocalDate.now();
        switch (mode) {
            case 0: {
                return now.equals(selectedDay);
            }
            case 1: {
                LocalDate startDay = DateTimeUtils.getStartOfWeek(now, firstDayOfWeek);
                return startDay.equals(selectedDay);
            }
            case 2: {
                LocalDate startDay = now.withDayOfMonth(1);
                return startDay.equals(selectedDay);
            }
        }

        return false;
    }

    private void applyPreferences(UserPreferences userPreferences) {
        firstDayOfWeek = toCalendarDay(userPreferences.getFirstDayOfWeek());
        imperialUnits = userPreferences.isImperialUnits();
    }

    /**
     * In day mode, detailMode 1 shows the graph glyph and anything else shows the donut. In other
     * modes, 0 shows the active-time bar and anything else shows the goal bar.
     */
    private int getDetailGlyph() {
        return mode == 0 ?
                (detailMode == 1 ? R.string.glyph_graph : R.string.glyph_donut) :
                (detailMode == 0 ? R.string.glyph_active_time_bar : R.string.glyph_activity_goal_bar);

    }

    private String getModeName(int mode) {
        switch (mode) {
            case 0:
                return "DAY";
            case 1:
                return "WEEK";
            case 2:
                return "MONTH";
        }

        return "Unknown";
    }

    /**
     * Builds the range end shown by toString. For week mode it is the Sunday of the date's ISO
     * week, and for month mode the last day of the month. Day mode and an empty id give the text
     * "null".
     */
    private String formatRangeEnd(String uniqueDayId, int mode) {
        if(uniqueDayId == null || uniqueDayId.isEmpty() || mode == 0) {
            return "null";
        }

        LocalDate date = LocalDate.parse(uniqueDayId);
        if(this.mode == 1) {
            LocalDate endTime = date.withDayOfWeek(date.dayOfWeek().getMaximumValue());
            return endTime.toString();
        } else if (this.mode == 2) {
            LocalDate endTime = date.withDayOfMonth(date.dayOfMonth().getMaximumValue());
            return endTime.toString();
        }
        return "Unknown";
    }

    private static LocalDate getDefaultMinDate() {
        return LocalDate.now().minusMonths(1);
    }

    /**
     * In day mode it checks only the next day. In week mode it scans forward through the end of
     * the following week. Otherwise it scans through the end of next month. It returns the first
     * cached day with data for detailMode. Example: with Monday first and a Wednesday given, the
     * next Monday plus six days is the end, so Thursday through that Sunday are checked, 11 days.
     */
    public static DayData findNextCachedDay(final LocalDate current, int mode, int firstDayOfWeek, final int detailMode) {
        if (timelineCache == null || timelineCache.size() == 0) {
            return null;
        }

        if (mode == 0) {
            final DayData nextDay = timelineCache.get(current.plusDays(1).toString());
            return nextDay != null && hasDataForMode(nextDay, detailMode) ? nextDay : null;
        }

        LocalDate startOfWeek;
        LocalDate endOfWeek;

        if (mode == 1) {
            startOfWeek = current.withDayOfWeek(firstDayOfWeek);
            // withDayOfWeek stays inside the ISO week, so a start on or before current moves one
            // week ahead to the next start strictly after current.
            startOfWeek = startOfWeek.isAfter(current) ? startOfWeek : startOfWeek.plusWeeks(1);
            endOfWeek = startOfWeek.plusDays(6);
        } else {
            endOfWeek = current.plusMonths(1).withDayOfMonth(current.plusMonths(1).dayOfMonth().getMaximumValue());
        }

        LocalDate date = current;
        while (!date.isEqual(endOfWeek)) {
            final LocalDate next = date.plusDays(1);
            final DayData nextCachedDayData = timelineCache.get(next.toString());

            if (nextCachedDayData != null && hasDataForMode(nextCachedDayData, detailMode))
                return nextCachedDayData;

            date = next;
        }

        return null;
    }

    /**
     * Scans backward from the day before current down to the start of the previous week, or the
     * first day of the previous month, and returns the first cached day with data for detailMode.
     * Example: a Wednesday with Monday first checks Tuesday back to the Monday of the week before,
     * 9 days.
     */
    public static DayData findPreviousCachedDay(final LocalDate current, int mode, int firstDayOfWeek, final int detailMode) {
        if (timelineCache == null || timelineCache.size() == 0) {
            return null;
        }

        if (mode == 0) {
            final DayData prevDay = timelineCache.get(current.minusDays(1).toString());
            return prevDay != null && hasDataForMode(prevDay, detailMode) ? prevDay : null;
        }

        LocalDate startOfWeek = mode == 1 ? current.minusWeeks(1).withDayOfWeek(firstDayOfWeek) : current.minusMonths(1).withDayOfMonth(1);
        LocalDate endOfWeek = current;

        LocalDate date = endOfWeek;
        while (!date.isEqual(startOfWeek)) {
            final LocalDate next = date.minusDays(1);
            final DayData prevCachedDayData = timelineCache.get(next.toString());

            if (prevCachedDayData != null && hasDataForMode(prevCachedDayData, detailMode))
                return prevCachedDayData;

            date = next;
        }

        return null;
    }

    /**
     * Adds the status layout's top, the bar's top and half the bar's height to get the bar's
     * middle.
     */
    private int getProgressCenterY() {
        return mActivityStatusLayout.getTop() + mProgressBar.getTop() + (mProgressBar.getBottom() - mProgressBar.getTop()) / 2;
    }

    /**
     * Both ends are inclusive, and only days whose samples are present count. Example: from and
     * until on the same date check just that one cache entry.
     */
    public static boolean hasDataInRange(LocalDate from, LocalDate until) {
        if (from.isAfter(until)) {
            throw new IllegalArgumentException("First date after last date");
        }

        if(timelineCache == null || timelineCache.size() == 0) {
            return false;
        }

        LocalDate date = new LocalDate(from);
        do {
            final DayData dayData = timelineCache.get(date.toString());
            if (dayData != null && dayData.hasSamples()) {
                return true;
            }

            date = date.plusDays(1);
        } while(!date.isAfter(until));

        return false;
    }

    /**
     * 3 checks activities, 4 checks sample sessions and 5 checks sleep. Any other value returns
     * false, so the cache searches find nothing for it.
     */
    private static boolean hasDataForMode(DayData dayData, int detailMode) {
        switch (detailMode) {
            case 3:
                return dayData.getActivityCount() > 0;
            case 4:
                return dayData.getSampleSessionCount() > 0;
            case 5:
                return dayData.getSleepCount() > 0;
            default:
                return false;
        }
    }

    /**
     * Each call makes a new info layout and adds it to the container in place of the previous
     * one. It does nothing when the view has not been created.
     */
    private void ensureInfoLayout() {
        if (container == null) {
            return;
        }

        if (infoLayout != null) {
            container.removeView(infoLayout);
        }
        infoLayout = new ActivityInfoLayout(context);
        container.addView(infoLayout);

        ActivityController controller = getController();
        if(controller != null) {
            controller.setInfoLayout(infoLayout);
        }
    }

    /**
     * Runs on the background executor and reads sleep data for each date there, one call at a
     * time. A null result makes the request a sleep refresh. The loader then runs on its own
     * thread with the shared cache.
     */
    private static void loadSleepDataForDates(List dates, List requests) {
        for (LocalDate date : (List<LocalDate>) dates) {
            DetailedSleepData data = repositories.getHypnogramRepository().getDetailedSleepDataByDate(date);
            requests.add(new TimelineDataRequest(data, date.toString()));
        }
        new Thread(new TimelineDataLoadRunnable(requests, timelineCache), "TimelineDataLoaderThread").start();
    }

    /**
     * A null list is ignored. Repository reads are moved off the observer's thread to the
     * background executor.
     */
    private static void onSleepDataUpdated(List dates) {
        AppLogger.info(TAG, "Sleep data update received!");

        if (dates != null) {
            List<TimelineDataRequest> requests = new ArrayList<>();
            BackgroundExecutor.getInstance().execute(() -> loadSleepDataForDates(dates, requests));
        }
    }

    private void onDialogToggle(View view) {
        resetInfoLayouts();
    }

    /**
     * Runs on the computation scheduler, as subscribed in onCreateView.
     */
    private Float loadDailyGoal() throws Exception {
        return dailyGoalRepository.getDailyActivityGoalMetMins();
    }

    /**
     * Runs on the main thread and only stores the value. The UI sees it the next time
     * updateGoalProgress runs.
     */
    private void onDailyGoalLoaded(Float goal) throws Throwable {
        activityGoal = goal;
    }

    private void onProgressBarClick(View view) {
        updateGoalProgress();
    }

    /**
     * Returning false removes this idle handler after its first run, so the introduction opens
     * only once for each registration.
     */
    private boolean showIntroOnIdle() {
        openOverlayIntroduction();
        return false;
    }

    /**
     * Shows the detail toggle only while the fragment is attached. It still queues a refresh for
     * every date, whether attached or not.
     */
    private void onAutomaticSamplesUpdated(List dates) {
        AppLogger.info(ActivityBaseFragment.TAG, "Automatic samples update received!");
        if (dates != null) {
            if (isAdded() && !isDetached()) {
                if (mDetailModeToggle != null) {
                    mDetailModeToggle.setVisibility(View.VISIBLE);
                }
            }
            List<TimelineDataRequest> requests = new ArrayList<>();
            for (LocalDate date : (List<LocalDate>) dates) {
                TimelineDataRequest request = new TimelineDataRequest(date.toString());
                requests.add(request);
            }
            new Thread(new TimelineDataLoadRunnable(requests, timelineCache), "TimelineDataLoaderThread").start();
        }
    }

    /**
     * Sends to every registered instance through the local broadcast manager. It does nothing when
     * there is no application context and still sends when the array is empty.
     */
    static void sendDatesUpdated(String... dates) {
        if(BaseApplication.appContext == null) {
            return;
        }

        AppLogger.debug(ActivityBaseFragment.TAG, "Send update intent for dates: " + Arrays.toString(dates));
        Intent intent = new Intent("fi.velvotro.polarflow.activity.main.activity.DATE_UPDATED")
                .putExtra("fi.velvotro.polarflow.activity.main.activity.EXTRA_DATES", dates);
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
    }

    /**
     * Only shows the toggles. A false value, unbound views or a fragment that is not added leave
     * them unchanged.
     */
    private void setToggleVisibility(boolean visibility) {
        if (!visibility || mDetailModeToggle == null || mOverlayIntroToggle == null || !isAdded()) {
            return;
        }

        mDetailModeToggle.setVisibility(View.VISIBLE);
        mOverlayIntroToggle.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the background executor. A null activity data counts as 0 achieved, and the result
     * is handed to the UI thread.
     */
    private void computeAchievedGoal(ActivityData activityData, Activity activity, float activityGoal) {
        float achievedGoal = (activityData != null) ? activityData.getAchievedActivity(repositories.getPhysicalInformation().getLocalPhysicalInformation().getGenderForPms()) : 0f;
        if (activity != null) {
            activity.runOnUiThread(() -> updateGoalPercent(achievedGoal, activityGoal));
        }
    }

    /**
     * The scroll view check makes this return once the views have been unbound by onDestroyView.
     */
    private void updateGoalPercent(float achievedGoal, float activityGoal) {
        if (mScrollView == null) {
            return;
        }
        infoLayout.setupWithActivityGuidance(achievedGoal, activityGoal);
        updateProgressInfoLayout();
    }

    /**
     * Saturday and Sunday map to their Joda constants. Monday and any other value give Monday.
     */
    private int toCalendarDay(Types.PbStartDayOfWeek startDayOfWeek) {
        switch (startDayOfWeek) {
            case SATURDAY:
                return DateTimeConstants.SATURDAY;
            case SUNDAY:
                return DateTimeConstants.SUNDAY;
            default:
                return DateTimeConstants.MONDAY;

        }
    }

    private void unregisterSamplesObserver() {
        if (automaticSamplesObserver != null) {
            automaticSamplesRepository.getStatusProvider().getAutomaticSamplesUpdated().removeObserver(automaticSamplesObserver);
        }
    }

    /**
     * Returns without storing anything when the fragment is not attached. Otherwise it stores the
     * snapshot first, so later goal taps use it, and then fills every section.
     */
    void updateUi(ActivityController.ActivityDataSnapshot snapshot) {
        if (isDetached() || !isAdded()) {
            return;
        }

        this.dataSnapshot = snapshot;

        long startTime = System.currentTimeMillis();

        final String dateTitle = getDateTitle();
        mDateTextView.setText(dateTitle);

        
        mActivityBreakdownLayout.setNonWearTimeInSeconds(snapshot.summary.getTimeNonWear());
        mActivityBreakdownLayout.setRestTime(snapshot.summary.getTimeSleep());
        mActivityBreakdownLayout.setSittingTime(snapshot.summary.getTimeSedentary());
        mActivityBreakdownLayout.setStandingTime(snapshot.summary.getTimeLight());
        mActivityBreakdownLayout.setWalkingTime(snapshot.summary.getTimeModerate());
        mActivityBreakdownLayout.setRunningTime(snapshot.summary.getTimeVigorous());

        // Only month mode shows the weight graph, which matches updateGraphVisibility.
        if (mode == 2) {
            mWeightGraphLayout.setData(snapshot.weightData);
        }

        final String goalHeader;
        if (mode == 0) {
            goalHeader = resources.getString(R.string.daily_activity_goal_status);
        } else {
            goalHeader = resources.getString(R.string.average_activity_goal_status);
        }
        mGoalHeaderTextView.setText(goalHeader);

        mActivityStatsLayout.setItems(snapshot.activityStats);
        mActivityStatsLayout.refresh();

        // Sleep stats are visible only in day mode, so they are filled only there.
        if (mode == 0) {
            mSleepStatsLayout.setItems(snapshot.sleepStats);
            mSleepStatsLayout.refresh();
            mSleepStatsLayout.setOnClickListener(snapshot.sleepClickListener);
        }

        
        int progress = mProgressBar.getPercent();
        int goalPercent = snapshot.summary.getAvgGoalPercent();
        final String percentString = goalPercent + "%";
        mGoalPercentTextView.setText(percentString);

        // The animation lasts half the animator's default length plus one millisecond per
        // percentage point. Example: from 40 to 75 with the 300 ms default gives 150 + 35 = 185
        // ms.
        if (goalPercent != progress) {
            ObjectAnimator progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", progress, goalPercent);
            long animationTime = Math.abs(progress - goalPercent);
            long duration = (progressAnimator.getDuration() / 2) + animationTime;
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.start();
        }

        final long totalTime = System.currentTimeMillis() - startTime;
        AppLogger.debug(TAG, this + ": UI updated in " + totalTime + " ms");
    }

    void refreshStaticGraph() {
        mStaticGraphLayout.setDetailMode(this.getDetailMode());
    }

    @OnClick(R.id.activity_info_dialog_toggle)
    void onActivityInfoDialogToggleClick(View view) {
        ActivityInfoDialog infoDialog = new ActivityInfoDialog(this.context);
        infoDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Views are bound before anything touches them. With no current user it returns null
        // before any receiver or observer is registered.
        View view = inflater.inflate(R.layout.activity_fragment, parent, false);
        unbinder = ButterKnife.bind(this, view);

        this.container = parent;

        User user = EntityManager.getCurrentUser();
        if (user == null) {
            return null;
        }

        if (minDate == null) {
            minDate = getDefaultMinDate();
        }

        // A saved mode replaces the one from the arguments, but a saved day is used only when the
        // arguments gave none.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("MODE");
            if (selectedDay == null) {
                selectedDay = (LocalDate) savedInstanceState.getSerializable("SELECTED_DAY");
            }
        }

        if (selectedDay != null && selectedDay.isBefore(minDate)) {
            minDate = selectedDay;
        }

        UserPreferences userPreferences = user.getUserPreferences();
        applyPreferences(userPreferences);

        this.context = getContext();
        this.resources = this.getResources();
        this.formatter = new DateFormatter(context, Locale.getDefault());
        grayColor = ContextCompat.getColor(context, R.color.activity_general_gray);

        // The result arrives on the main thread. Clearing disposables in onDestroyView drops it if
        // the view is gone first.
        disposables.add(io.reactivex.rxjava3.core.Single.fromCallable(ActivityBaseFragment.this::loadDailyGoal)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ActivityBaseFragment.this::onDailyGoalLoaded));

        IntentFilter intentFilter = new IntentFilter("fi.velvotro.polarflow.activity.main.activity.DATE_UPDATED");
        intentFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        intentFilter.addAction("fi.velvotro.polarflow.data.device.sync.ACTION_ACTIVITY_DEVICES_UPDATED");
        // Unregistered in onDestroyView, so date updates reach this fragment only while its view
        // exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dateUpdateReceiver, intentFilter);

        observeAutomaticSamples();

        mActivityBreakdownLayout.setIntensityClickListener(ActivityBaseFragment.this::onIntensityClick);

        mProgressBar.setOnClickListener(ActivityBaseFragment.this::onProgressBarClick);

        updateGraphVisibility();

        // The count decides the detail mode and toggle visibility in onSampleCountLoaded, on the
        // main thread.
        disposables.add(io.reactivex.rxjava3.core.Single.fromCallable(automaticSamplesAdapter::getAutomaticSamplesCount)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ActivityBaseFragment.this::onSampleCountLoaded));

        sleepRepository.getStatusProvider().getSleepDataUpdated().observeForever(sleepDataObserver);

        setHasOptionsMenu(false); 

        return view;
    }

    @Override
    public void onDestroyView() {
        if (!disposables.isDisposed()) {
            // clear, unlike dispose, leaves the composite usable, so a view created again can add
            // new subscriptions.
            disposables.clear();
        }

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dateUpdateReceiver);
        unregisterSamplesObserver();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Clears the shared activity cache, flips detailMode between 0 and 1, and saves it as the day
     * or the week preference according to mode.
     */
    @OnClick(R.id.activity_mode_toggle)
    void onDetailModeClick(View view) {
        ActivityCacheHolder.cache.clear();
        detailMode = detailMode == 0 ? 1 : 0;
        updateBackground();
        onDetailModeChanged(detailMode);
        mDetailModeToggle.setGlyph(getString(getDetailGlyph()));
        if (mode == 0) {
            UserData2.getInstance().setDayDetailMode(detailMode);
        } else {
            UserData2.getInstance().setWeekDetailMode(detailMode);
        }
    }

    @Override
    public void onPause() {
        // Matches the registration in onResume.
        requireActivity().unregisterReceiver(timeTickReceiver);

        super.onPause();
    }

    /**
     * Reloads first, then starts the minute tick. On the first run it only records the current
     * time. Later, while the overlay toggle is visible and the intro has not been shown, it opens
     * the intro when the main thread goes idle once at least one whole hour has passed. Example:
     * 90 minutes gives 1 and shows it, 59 minutes gives 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(uniqueDayId == null || uniqueDayId.isEmpty()) {
            AppLogger.warning(TAG, "Resume used null or empty unique day id. Mode : " + mode);
            uniqueDayId = LocalDate.now().toString();
        }

        reloadData(refreshSunAngle(), this.timeOfDayState);
        requireActivity().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        if (infoLayout != null) {
            infoLayout.requestLayout();
        }

        UserData2 userData = UserData2.getInstance();
        long lastShowTime = userData.getLastOverlayShownTime();

        if (lastShowTime <= 0) {
            userData.setLastOverlayShownTime(System.currentTimeMillis());
        } else if (mOverlayIntroToggle.getVisibility() == View.VISIBLE && !userData.isOverlayIntroShown()) {
            long timeDiffHours = (System.currentTimeMillis() - lastShowTime) / (1000 * 60 * 60);

            if (timeDiffHours > 0) {
                Looper.myQueue().addIdleHandler(ActivityBaseFragment.this::showIntroOnIdle);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These are the keys that onCreateView reads back.
        outState.putInt("MODE", mode);
        outState.putSerializable("SELECTED_DAY", selectedDay);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDateTextView.setText(getDateTitle());
        refreshStaticGraph();
    }

    @Override
    public void onDataLoaded(String uniqueDayId, ActivityController.ActivityDataSnapshot snapshot) {
        // Snapshots for other days are ignored, so a late result for a previous day cannot
        // overwrite this one.
        if (this.uniqueDayId.equals(uniqueDayId)) {
            updateUi(snapshot);
        }
    }

    @Override
    public String toString() {
        // Used by the timing log in updateUi.
        String key = getModeName(mode) + " [" + uniqueDayId + " - " + formatRangeEnd(uniqueDayId, mode) + "]";

        return "ActivityBaseFragment Mode: " + key;
    }

    /**
     * Gravity 2 centers the layout, 1 shows it above the view and 0 below it.
     */
    public interface InfoLayoutListener {
        void showLayout(ActivityInfoLayout layout, int gravity, View view);
    }

    int getDetailMode() {
        return detailMode;
    }

    boolean isImperialUnits() {
        return imperialUnits;
    }

    /**
     * Month titles pass true to the formatter. A mode other than 0, 1 or 2 gives "N/A".
     */
    protected String getDateTitle() {
        LocalDate date = LocalDate.parse(uniqueDayId);
        switch (this.mode) {
            case 0:
                return formatter.getDayTitle(date);
            case 1:
                return formatter.getWeekTitle(date);
            case 2:
                return formatter.getMonthTitle(date, true);
        }
        return "N/A";
    }

    int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public void setArguments(Bundle args) {
        // A missing MODE defaults to day mode.
        mode = args.getInt("MODE", 0);
        selectedDay = (LocalDate) args.getSerializable("SELECTED_DAY");

        super.setArguments(args);
    }

    View.OnClickListener getDialogClickListener() {
        return dialogClickListener;
    }

    float getSunAngle() {
        return sunAngle;
    }

    float getActivityGoal() {
        return activityGoal;
    }

    

    /**
     * Hilt entry point, looked up once from the application context for the static repositories
     * field.
     */
    public interface RepositoryProvider {
        TrainingSessionRepository getTrainingSessionRepository();
        TrainingSessionSync getTrainingSessionSync();
        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();
        AutomaticSamplesRepositoryCoroutineJavaAdapter getAutomaticSamplesRepository();
        PhysicalInformationCoroutineJavaAdapter getPhysicalInformation();
        HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter getHypnogramRepository();
    }

    /**
     * Each instance runs on its own thread and holds cacheLock for its whole batch. updatedDays
     * sorts in reverse, and ISO date strings sort like dates, so days are saved and broadcast
     * newest first.
     */
    static class TimelineDataLoadRunnable implements Runnable {
        private final List<TimelineDataRequest> requests;
        private final Hashtable<String, DayData> cache;
        private final HashSet<String> pendingDates = new HashSet<>();
        /**
         * True from the two-argument constructor and false from the one with pending dates. Only
         * when it is true does a day missing from the cache get a full initial fill.
         */
        private final boolean isInitialLoad;


        TimelineDataLoadRunnable(List<TimelineDataRequest> requests, Hashtable<String, DayData> cache) {
            this.requests = requests;
            this.cache = cache;
            this.isInitialLoad = true;
        }

   
        /**
         * Dates in pendingDates are broadcast after the batch even if none of them changed.
         */
        TimelineDataLoadRunnable(List<TimelineDataRequest> requests, Hashtable<String, DayData> cache, HashSet<String> dates) {
            this.requests = requests;
            this.cache = cache;
            this.pendingDates.addAll(dates);
            isInitialLoad = false;
        }

        @Override
        public void run() {
            synchronized (cacheLock) {
                SortedMap<String, DayData> updatedDays = new TreeMap<>(Collections.reverseOrder());

                try {
                    for (TimelineDataRequest request : requests) {
                        DayData dayData = cache.get(request.dayId);

                        boolean isNew = false;

                        if (dayData == null) {
                            // A newly created day is treated as an initial load only for runnables
                            // built with the two-argument constructor. Otherwise it gets just the
                            // data the request carries.
                            isNew = isInitialLoad;
                            dayData = new DayData(repositories.getTrainingSessionRepositoryAdapter(), request.dayId, repositories.getPhysicalInformation().getLocalPhysicalInformation().getGenderForPms());
                        }

                        fillDayData(dayData, request, isNew);

                        linkAdjacentDays(dayData, cache, updatedDays);

                    }

                    boolean changed = !updatedDays.keySet().isEmpty();

                    for (String key : updatedDays.keySet()) {
                        
                        // Each day is saved before its broadcast, so receivers that react to the
                        // date see the saved data. Removing it from pendingDates stops a second
                        // broadcast for it.
                        updatedDays.get(key).save();

                        sendDatesUpdated(key);

                        pendingDates.remove(key);
                    }

                    // Remaining dates are broadcast unless every date was already sent above
                    if (!pendingDates.isEmpty() || !changed) {
                        sendDatesUpdated(pendingDates.toArray(new String[pendingDates.size()]));
                    }
                } catch (ConcurrentModificationException e) {
                    AppLogger.error(ActivityBaseFragment.TAG, "Exception while loading TimeLine data: " + e);
                }
            }
        }
    }

    /**
     * Carries one day id plus either data to store or flags telling fillDayData which parts to
     * re-read.
     */
    static class TimelineDataRequest {
        private final String            dayId;
        private       ActivityData      activityData    = null;
        private       AutomaticSampleSessions sampleSessions  = null;
        private       DetailedSleepData sleepData;
        private       boolean           refreshSamples  = false;
        private       boolean           refreshSessions = false;
        private       boolean           refreshSleep    = false;

        /**
         * Asks for both refresh flags. For a day already cached, fillDayData re-reads its sample
         * sessions by date.
         */
        TimelineDataRequest(String dayId) {
            this.dayId = dayId;
            refreshSessions = true;
            refreshSamples = true;
        }

        /**
         * The day id comes from the activity itself, so the activity data and the cache key always
         * match.
         */
        TimelineDataRequest(ActivityData activityData) {
            this.activityData = activityData;
            dayId = activityData.getUniqueDayId();
        }

        TimelineDataRequest(AutomaticSampleSessions sampleSessions) {
            this.sampleSessions = sampleSessions;
            dayId = sampleSessions.getDate().toString();
        }

        /**
         * A null sleep value turns the request into a sleep refresh instead of storing nothing.
         */
        TimelineDataRequest(DetailedSleepData sleepData, String dayId) {
            this.sleepData = sleepData;
            this.dayId = dayId;
            refreshSleep = sleepData == null;
        }

        AutomaticSampleSessions getSampleSessions() {
            return sampleSessions;
        }

        /**
         * On its own, with no initial load and no session refresh, fillDayData sets the day's
         * sample sessions to null.
         */
        void requestSampleRefresh() {
            this.refreshSamples = true;
        }

        void setSleepData(DetailedSleepData sleepData) {
            this.sleepData = sleepData;
        }

        void setSampleSessions(AutomaticSampleSessions sampleSessions) {
            this.sampleSessions = sampleSessions;
        }
    }

}
