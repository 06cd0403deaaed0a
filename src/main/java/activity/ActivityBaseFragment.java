/*
 * Abstract base fragment that shows an activity summary for one day, week or month (mode 0, 1 or
 * 2) and keeps a process-wide, date-keyed TimelineData cache that every instance shares.
 * onCreateView subscribes to preferences, activity-data updates, goal loading, device features,
 * automatic samples and sleep updates. Each update source turns the changed dates into DayEntry
 * objects and hands them to TimelineDataLoadRunnable on a background thread. That runnable holds
 * dataLock while it fills or creates cache entries, links neighbouring days, refreshes them and
 * sends a local DATE_UPDATED broadcast, which dateUpdatedReceiver passes to subclasses through
 * onDatesUpdated. Static initialisers register cache-wide listeners for weight updates, logout and
 * training session snapshots once per process.
 */
package activity;

import io.reactivex.rxjava3.core.Single;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleKt;

import app.binding.ActivityViewBinding;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.overlayintroduction.OverlayIntroductionActivity;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityInfoLayout;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityDataLegacyAccess;
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.SunAngleCalculator;
import fi.velvotro.polarflow.util.ThemeManager;
import fi.velvotro.polarflow.view.dialog.InfoDialog;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import preferences.LocationPreferences;

import kotlin.Unit;

import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import app.heartrate.TimelineData;

import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

/**
 * Subclasses supply the abstract hooks for background alpha, detail mode, preferences, time format
 * and changed dates. Period data reaches the fragment through the ActivityDataListener callback
 * onDataReady.
 */
public abstract class ActivityBaseFragment extends HiltComponentFragment implements ActivityDayFragment.ActivityDataListener {
    private static final String TAG = "ActivityBaseFragment";
    /**
     * broadcastDateUpdate sends this action and dateUpdatedReceiver listens for it; the receiver
     * forwards only intents that also carry DATES_STRING_ARRAY_EXTRA.
     */
    private static final String DATE_UPDATED_INTENT_ACTION = "fi.velvotro.polarflow.activity.main.activity.DATE_UPDATED";
    private static final String DATES_STRING_ARRAY_EXTRA = "fi.velvotro.polarflow.activity.main.activity.EXTRA_DATES";
    /**
     * These keys are used for the fragment arguments, the saved instance state and the overlay
     * introduction bundle.
     */
    protected final static String ARG_MODE = "MODE";
    protected final static String ARG_SELECTED_DAY = "SELECTED_DAY";
    /**
     * This key and the next are read only by the overlay introduction bundle built in
     * openOverlayIntroduction.
     */
    private static final String DETAIL_MODE_EXTRA = "DETAIL_MODE";
    private static final String GRAPH_HEIGHT_EXTRA = "graph_height";

    private final static String ARG_TOGGLE_GLYPH_ID = "toggle_glyph";
    protected static final String ARG_TOGGLE_GLYPH_POINT = "toggle_point";
    private static final String ARG_CONTINUOUS_HR = "supports_continuous_hr";
    private static final String INTRO_TYPE_EXTRA = "fi.velvotro.polarflow.activity.main.overlayintroduction.INTRO_TYPE";
    private static final String BUNDLE_EXTRA = "fi.velvotro.polarflow.activity.main.overlayintroduction.BUNDLE";

    /**
     * A single static monitor, so TimelineDataLoadRunnable runs started by different sources and
     * fragments fill and link the shared cache one batch at a time.
     */
    private static final Object dataLock = new Object();
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Holds the last data given to applyData; updateActivityGoalView returns early while it is
     * still null.
     */
    ActivityDayFragment.ActivityDayData dataSnapshot = null;
    protected ActivityViewBinding binding;
    /**
     * Removes any child of the container that has the same tag before adding the new layout, so
     * only one info layout per tag is attached. Intensity 2 shows it freely, 1 above the toggle
     * and 0 below it; any other value leaves it attached but GONE.
     */
    final IntensityClickListener intensityListener = new IntensityClickListener() {
        @Override
        public void onIntensityAction(ActivityInfoLayout activityInfoContainer, int intensity, View groupToggle) {
            ActivityInfoLayout existing = (ActivityInfoLayout) container.findViewWithTag(activityInfoContainer.getTag());
            if (existing != null) {
                container.removeView(existing);
            }
            activityInfoContainer.setVisibility(View.GONE);
            container.addView(activityInfoContainer);
            if (intensity == 2) {
                activityInfoContainer.show();
            } else if (intensity == 1) {
                activityInfoContainer.showAboveAnchor(groupToggle);
            } else if (intensity == 0) {
                activityInfoContainer.showBelowAnchor(groupToggle);
            }
        }
    };

    CurrentUserProvider currentUserProvider;
    /**
     * These repositories and adapters are used from onCreateView and its callbacks, so they must
     * be set before the view is created.
     */
    FusedLocationProvider fusedLocationProvider;
    UserPreferencesObserver userPreferencesObserver;
    LocationPreferences locationSource;
    DevicesJavaAdapter devicesAdapter;
    AutomaticSamplesRepository automaticSamplesRepository;
    HypnogramRepository hypnogramRepository;
    DailyActivityGoalRepositoryCoroutineJavaAdapter dailyActivityGoalRepository;
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter;
    DailyActivityRepository dailyActivityRepository;
    AutomaticSamplesRepositoryCoroutineJavaAdapter automaticSamplesAdapter;

    DateFormatter dateFormatter;
    /**
     * ISO text of the first day of the shown period; onDataReady compares incoming ids against it,
     * and isSelectedDayInMode and getDateTitle parse it.
     */
    String uniqueDayId;
    /**
     * 0 is day, 1 is week and 2 is month, as modeName shows. detailMode is flipped between 0 and 1
     * by onDetailToggleClicked and saved separately for day and for week/month.
     */
    int mode = 0;
    int detailMode = 0;
    ThemeManager colorScheme;
    ActivityInfoLayout activityView;
    ViewGroup container;
    Context context;
    Resources resources;
    int primaryTextColor;
    int secondaryTextColor;
    /**
     * Compared against -7 and 0 in updateSunAngleColors. Without location permission it is set to
     * 100000, which falls into the last band.
     */
    private float sunAngle = 0;
    /**
     * Stays -1 until onActivityGoalLoaded runs; updateActivityGoalView uses the fragment goal only
     * when it is positive.
     */
    private float activityGoal = -1;
    /**
     * updateSunAngleColors sets this to a value from 1 to 6. The initial 6 is the value that band
     * uses for the 24-hour clock, so the first recomputation only redraws the background if the
     * band or the clock setting differs.
     */
    private int timeFormatMode = 6;
    /**
     * Uses Joda's day-of-week numbering (Monday 1 to Sunday 7), as produced by mapStartDayOfWeek
     * and consumed by withDayOfWeek in the week navigation helpers.
     */
    private int startDayOfWeek = 1;
    private boolean useImperialUnits = false;
    private boolean supportsContinuousHr = false;

    /**
     * Static so that static helpers such as TimelineDataLoadRunnable and fillDayEntry can reach
     * repositories without a fragment instance.
     */
    final static RepositoryProvider repositoryProvider;

    static {
        // Resolved once, when the class loads, through Hilt's EntryPointAccessors on the
        // application context, so BaseApplication.appContext must already be set by then.
        repositoryProvider =
                dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.appContext, RepositoryProvider.class);
    }

    /**
     * Completes when the daily goal is loaded. Because a CompletableSubject replays completion,
     * subscribers that arrive later still see it.
     */
    protected final CompletableSubject onAllDataLoaded = CompletableSubject.create();

    /**
     * Static lower bound on the dates shown. It starts one month before today, moves back to a
     * month before an older selected day, and is reset on logout.
     */
    static LocalDate minDate;
    LocalDate selectedDay = null;

    /**
     * Kept in a field so the same observer instance is registered against the view lifecycle in
     * each onCreateView.
     */
    private final Observer<List<LocalDate>> sleepDataObserver = this::onSleepDataUpdated;

    /**
     * Week and month clear the footer background. In day mode, detail mode 0 uses a fixed drawable
     * and any other detail mode builds a gradient from the sun angle and the active theme, using
     * the alpha the subclass returns.
     */
    private void updateBackground() {
        if (mode != 0) {
            binding.footerLayout.setBackgroundResource(0);
            return;
        }

        if (getDetailMode() == 0) {
            binding.footerLayout.setBackgroundResource(2131232113);
        } else {
            Drawable gradient = GradientBitmapUtils.createGradientDrawable(context, sunAngle, colorScheme.isDarkThemeActive());
            gradient.setAlpha(getBackgroundAlpha());
            binding.footerLayout.setBackground(gradient);
        }
    }

    private void observeAutomaticSamples() {
        // Bound to the view lifecycle owner, so delivery stops when the view is destroyed and
        // starts again when it is recreated.
        Observer<List<LocalDate>> automaticSamplesObserver = this::onAutomaticSamplesUpdated;
        automaticSamplesRepository.getStatusProvider().getAutomaticSamplesUpdated()
                .observe(getViewLifecycleOwner(), automaticSamplesObserver);
    }

    /**
     * Static accessor that lets timeTickReceiver read the private field through the fragment
     * reference.
     */
    static int getTimeFormatMode(ActivityBaseFragment activityBaseFragment) {
        return activityBaseFragment.timeFormatMode;
    }

    /**
     * Continuous heart rate counts as supported when the user has an optical all-day device or the
     * sample count is positive. In that case the saved detail mode for the current mode group is
     * restored and both glyphs are shown. Otherwise day mode is forced to detail 1 and hides the
     * glyphs, for example count 0 with no such device gives detailMode 1. Week and month still
     * restore their saved mode and keep the glyphs. The glyph text, the subclass hook and the
     * background are then refreshed in that order.
     */
    private void updateSampleCount(final int count) {
        UserDataRepository prefs = UserDataRepository.getInstance();
        Logger.debug(TAG, "Sample count: " + count);
        supportsContinuousHr = prefs.hasOptical247HrDevice() || count > 0;
        if (supportsContinuousHr) {
            detailMode = mode == 0 ?
                    prefs.getActivityDetailModeDay() : prefs.getActivityDetailModeWeekAndMonth();
            binding.glyphSecond.setVisibility(View.VISIBLE);
            binding.glyphFirst.setVisibility(View.VISIBLE);
        } else {
            if (mode == 0) {
                detailMode = 1;
                binding.glyphSecond.setVisibility(View.GONE);
                binding.glyphFirst.setVisibility(View.GONE);
            } else {
                detailMode = prefs.getActivityDetailModeWeekAndMonth();
                binding.glyphSecond.setVisibility(View.VISIBLE); // To show toggle glyph
                binding.glyphFirst.setVisibility(View.VISIBLE); // To show info glyph
            }
        }
        binding.glyphSecond.setGlyph(getString(getToggleGlyphResId()));
        onDetailModeChanged(detailMode);
        updateBackground();
    }

    /**
     * Static wrapper used by timeTickReceiver to start a new sun angle request.
     */
    static void refreshSunAngle(ActivityBaseFragment fragment) {
        fragment.requestSunAngleUpdate();
    }

    /**
     * The overlay belongs to the host activity, so nothing happens while the fragment has no
     * activity or the activity lacks that view.
     */
    private void setOverlayVisible(boolean visible) {
        Activity activity = getActivity();
        if (activity != null) {
            View overlay = activity.findViewById(R.id.activity_pager_overlay);
            if (overlay != null) {
                overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private static LocalDate defaultMinDate() {
        return oneMonthAgo();
    }

    /**
     * Both caches are static and shared by every instance, keyed by LocalDate.toString text.
     * Hashtable synchronises single calls only, so iteration elsewhere takes the table monitor or
     * dataLock. On logout both are replaced with new tables rather than cleared.
     */
    static Hashtable<String, CalendarWeight> calendarWeights = new Hashtable<>();
    static Hashtable<String, TimelineData> dayCache = new Hashtable<>();

    /**
     * Day shows the first grid, week shows neither and any other mode shows the weight graph.
     */
    private void updateTabVisibility() {
        if (mode == 0) {
            binding.weightGraph.setVisibility(View.GONE);
            binding.gridFirst.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            binding.weightGraph.setVisibility(View.GONE);
            binding.gridFirst.setVisibility(View.GONE);
        } else {
            binding.weightGraph.setVisibility(View.VISIBLE);
            binding.gridFirst.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the days immediately before and after by ISO key and links each one both ways. A
     * linked neighbour is also put into updates so it gets refreshed. For example, adding day D
     * when D-1 is cached but D+1 is not puts D-1 and D into updates. Finally the day itself is
     * stored and recorded.
     */
    static void linkNeighbours(TimelineData day, Hashtable<String, TimelineData> cache, SortedMap<String, TimelineData> updates) {
        LocalDate date = day.getDate();
        String previousDay = date.minusDays(1).toString();

        TimelineData prev = cache.get(previousDay);
        if (prev != null) {
            prev.setNext(day);
            day.setPrevious(prev);
            updates.put(prev.getDate().toString(), prev);
        }

        String nextDay = date.plusDays(1).toString();

        TimelineData next = cache.get(nextDay);
        if (next != null) {
            next.setPrevious(day);
            day.setNext(next);
            updates.put(next.getDate().toString(), next);
        }

        String curDay = date.toString();

        cache.put(curDay, day);
        updates.put(curDay, day);
    }

    /**
     * Sets up the benefit content first and then positions the info layout relative to the
     * progress view.
     */
    private void setupActivityBenefit(ActivityData[] activities) {
        activityView.setupWithActivityBenefit(activities);

        updateScrollIndicator();
    }

    /**
     * Checks whether the period that starts at uniqueDayID contains today, so the id must be the
     * period's first day. Day compares with today, week with today's week start for
     * startDayOfWeek, and month with the first of this month. A null or empty id logs a warning
     * and returns false. A malformed id makes LocalDate.parse throw, and unknown modes return
     * false.
     */
    public static boolean isSelectedDayInMode(final int mode,
                                      final String uniqueDayID,
                                      final int startDayOfWeek) {
        if (uniqueDayID == null || uniqueDayID.isEmpty()) {
            Logger.warn(
                    TAG,
                    "Unique day id was null or empty. Mode: " +
                            mode +
                            "First day of week: " +
                            startDayOfWeek
            );
            return false;
        }
        LocalDate selectedDate = LocalDate.parse(uniqueDayID);
        LocalDate currentDate = LocalDate.now();
        switch (mode) {
            case 0:
                return currentDate.equals(selectedDate);
            case 1:
                return FormatUtils.getWeekStartOnOrBefore(currentDate, startDayOfWeek)
                        .equals(selectedDate);
            case 2:
                return currentDate.withDayOfMonth(1).equals(selectedDate);
            default:
                return false;
        }
    }

    /**
     * Attaches the shared info layout, fills it for the chosen intensity and shows it above the
     * clicked view. Only day mode forwards the choice to the presenter.
     */
    private void onIntensityClicked(int index, View thiz) {
        attachActivityView();
        activityView.setupWithActivityIntensitiesInfo(index);
        activityView.showAboveAnchor(thiz);
        if (mode == 0) {
            ActivityDayFragment presenter = getOurPresenter();
            if (presenter != null) {
                presenter.onIntensitySelected(index);
            }
        }
    }

    public interface IntensityClickListener {
        void onIntensityAction(ActivityInfoLayout activityInfoContainer, int intensity, View groupToggle);
    }

    /**
     * Only today's day view shows goal progress. The goal comes from the day's own data when it is
     * positive and from the loaded daily goal otherwise. Below 100 percent, progress is posted
     * from a background task; at 100 percent or more, the benefit content is shown. A goal of zero
     * or less shows nothing beyond attaching the layout. Every other period or date shows the
     * benefit content. activities must have at least one element in day mode.
     */
    private void updateActivityGoalView() {
        if (dataSnapshot == null) {
            return;
        }
        attachActivityView();

        final ActivityData[] activities = dataSnapshot.activities;
        if (mode == 0
                && isSelectedDayInMode(mode, uniqueDayId, startDayOfWeek)) {
            final ActivityData day = activities[0];

            final float goal;
            if (day != null && day.getActivityGoal() > 0) {
                goal = day.getActivityGoal();
            } else {
                goal = ActivityBaseFragment.this.getActivityGoal();
            }

            if (goal > 0) {
                if (dataSnapshot.summary.getAverageGoalPercent() < 100) {
                    // The activity is read on the calling thread, so the background task needs
                    // only that reference; if it is null, nothing is posted.
                    Activity activity = getActivity();
                    BackgroundExecutor.getInstance().execute(() -> postActivityProgress(day, activity, goal));
                } else {
                    setupActivityBenefit(activities);
                }
            }
        } else {
            setupActivityBenefit(activities);
        }
    }

    /**
     * Compares the centre of the visible scroll area with the centre of the progress view. For
     * example, scrollY 400 and height 1000 give a view centre of 900; if the progress centre is
     * 700, the layout is shown above the progress view, otherwise below it.
     */
    private void updateScrollIndicator() {
        int viewCenter = binding.scrollView.getScrollY() + binding.scrollView.getHeight() / 2;
        int positionOfActivitySectionCenter = getScrollCenterY();
        if (viewCenter > positionOfActivitySectionCenter) {
            activityView.showAboveAnchor(binding.gradientProgress);
        } else {
            activityView.showBelowAnchor(binding.gradientProgress);
        }
    }

    /**
     * Used by the shared click listener: it shows the layout with empty content in its default
     * position.
     */
    private void refreshActivityView() {
        attachActivityView();
        activityView.setupEmptyContent();
        activityView.show();
    }

    /**
     * Adds the footer's top to the progress view's top inside the footer, then adds half of the
     * progress view's height.
     */
    private int getScrollCenterY() {
        int progressTop = binding.footerLayout.getTop() + binding.gradientProgress.getTop();
        return progressTop + (binding.gradientProgress.getBottom() - binding.gradientProgress.getTop()) / 2;
    }

    /**
     * Both ends are inclusive and the cache is checked one day at a time, so begin equal to end
     * checks exactly one date. Returns true at the first cached day whose hasData is true. A begin
     * after the end throws IllegalArgumentException.
     */
    public static boolean hasDataInRange(LocalDate begin, LocalDate end) {

        if (begin.isAfter(end)) {
            throw new IllegalArgumentException("First date after last date");
        }

        if (dayCache == null || dayCache.isEmpty()) {
            return false;
        }

        LocalDate currentDate = new LocalDate(begin);

        do {
            TimelineData data = dayCache.get(currentDate.toString());
            if (data != null && data.hasData()) {
                return true;
            }
            currentDate = currentDate.plusDays(1);
        }
        while (!currentDate.isAfter(end));

        return false;
    }

    /**
     * Only modes 3, 4 and 5 map to the first, second and third stat value; every other mode
     * returns false, so the cache searches below find nothing for them.
     */
    private static boolean hasDataForMode(TimelineData day, int mode) {
        switch (mode) {
            case 3:
                return day.getFirstStatValue() > 0;

            case 4:
                return day.getSecondStatValue() > 0;

            case 5:
                return day.getThirdStatValue() > 0;

            default:
                return false;
        }
    }

    /**
     * Same mapping as observeUserPreferences; it runs on the main thread for each later change.
     */
    private void applyUserPreferences(UserPreferencesData preferencesData) {
        this.startDayOfWeek = mapStartDayOfWeek(preferencesData.getStartDayOfWeek());
        this.useImperialUnits = preferencesData.getUseImperialUnits();
    }

    /* Returns null if no data found on cache */
    public static TimelineData findPreviousCachedDay(LocalDate originalDate, int period, int startDayOfWeek, int mode) {

        if (dayCache == null || dayCache.isEmpty()) {
            return null;
        }

        LocalDate currentDate = new LocalDate(originalDate);

        if (period == 0) {
            TimelineData data = dayCache.get(currentDate.minusDays(1).toString());
            if (data != null && hasDataForMode(data, mode)) {
                return data;
            }
            return null;
        }

        LocalDate firstDate;

        if (period == 1) {
            firstDate = currentDate
                    .minusWeeks(1)
                    .withDayOfWeek(startDayOfWeek);
        } else {
            firstDate = currentDate
                    .minusMonths(1)
                    .withDayOfMonth(1);
        }

        while (!currentDate.isEqual(firstDate)) {
            currentDate = currentDate.minusDays(1);

            TimelineData data = dayCache.get(currentDate.toString());
            if (data != null && hasDataForMode(data, mode)) {
                return data;
            }
        }

        return null;
    }

    /* Returns null if no data found on cache */
    public static TimelineData findNextCachedDay(LocalDate originalDate, int period, int startDayOfWeek, int mode) {

        if (dayCache == null || dayCache.isEmpty()) {
            return null;
        }

        LocalDate currentDate = new LocalDate(originalDate);

        if (period == 0) {
            TimelineData data = dayCache.get(currentDate.plusDays(1).toString());
            if (data != null && hasDataForMode(data, mode)) {
                return data;
            }
            return null;
        }

        LocalDate lastDate;

        if (period == 1) {
            lastDate = currentDate
                    .withDayOfWeek(startDayOfWeek);

            if (!lastDate.isAfter(currentDate)) {
                lastDate = lastDate.plusWeeks(1);
            }
            lastDate = lastDate.plusDays(6);
        } else {
            lastDate = currentDate
                    .plusMonths(1)
                    .withDayOfMonth(currentDate.plusMonths(1).dayOfMonth().getMaximumValue());
        }

        while (!currentDate.isEqual(lastDate)) {
            currentDate = currentDate.plusDays(1);

            TimelineData data = dayCache.get(currentDate.toString());
            if (data != null && hasDataForMode(data, mode)) {
                return data;
            }
        }

        return null;
    }

    /**
     * Intents are ignored while the fragment is not added. The filter also admits ENTITY_UPDATED,
     * but only DATE_UPDATED intents that carry the dates extra reach onDatesUpdated.
     */
    final BroadcastReceiver dateUpdatedReceiver = new BroadcastReceiver()  {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ActivityBaseFragment.this.isAdded() && !ActivityBaseFragment.this.isDetached()) {
                if (intent.getAction() == null) {
                    return;
                }
                if (intent.getAction().equals(DATE_UPDATED_INTENT_ACTION)
                        && intent.hasExtra(DATES_STRING_ARRAY_EXTRA)) {
                    onDatesUpdated(intent.getStringArrayExtra(DATES_STRING_ARRAY_EXTRA));
                }
            }
        }
    };

    /**
     * Sends the toggle glyph's screen position, the current modes, heart rate support and a graph
     * height. The height comes from the activity's graph view in day mode and its graph layout
     * otherwise, and falls back to this fragment's timeline graph when the activity has neither.
     */
    private void openOverlayIntroduction() {
        Intent intent = new Intent(getActivity(), OverlayIntroductionActivity.class);
        intent.putExtra(INTRO_TYPE_EXTRA, 0);

        int[] location = new int[2];
        binding.glyphSecond.getLocationOnScreen(location);
        Point point = new Point(location[0], location[1]);

        View graph;
        if (mode == 0) {
            graph = requireActivity().findViewById(R.id.graph_view);
        } else {
            graph = requireActivity().findViewById(R.id.graph_layout);
        }
        if (graph == null) {
            graph = binding.timelineGraph;
        }

        Bundle extras = new Bundle();
        extras.putInt(ARG_MODE, mode);
        extras.putInt(DETAIL_MODE_EXTRA, detailMode);
        extras.putInt(GRAPH_HEIGHT_EXTRA, graph.getHeight());
        extras.putInt(ARG_TOGGLE_GLYPH_ID, getToggleGlyphResId());
        extras.putBoolean(ARG_CONTINUOUS_HR, supportsContinuousHr);
        extras.putParcelable(ARG_TOGGLE_GLYPH_POINT, point);

        intent.putExtra(BUNDLE_EXTRA, extras);
        startActivity(intent);
    }

    /**
     * Registered for ACTION_TIME_TICK in onResume and unregistered in onPause, so the sun angle
     * and time format are refreshed each minute only while the fragment is resumed.
     */
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSunAngle(ActivityBaseFragment.this);
            updateTimeFormat(getTimeFormatMode(ActivityBaseFragment.this));
        }
    };

    /**
     * Static so that observeForever in the static initialiser does not hold a fragment instance.
     */
    private static final Observer<TrainingSessionSnapshot> updatedSnapshotObserver =
            snapshot -> onTrainingSessionUpdated(snapshot);

    /**
     * Builds one date-only DayEntry for each calendar day the session touches, parsing start and
     * end in UTC. For example, a start on day D and an end on D+2 gives D, D+1 and D+2. When the
     * end time is zero or less, only the start day is used. The entries are loaded on a new
     * thread, so the loader fetches heart rate sessions for those days.
     */
    private static void onTrainingSessionUpdated(final TrainingSessionSnapshot snapshot) {
        if (snapshot == null) {
            Logger.warn(TAG, "Got null snapshot!");
            return;
        }

        Logger.verbose(TAG, "Training session update received: " + snapshot.getDateTime());

        List<DayEntry> days = new ArrayList<>();

        LocalDate now = LocalDate.parse(
                snapshot.getDateTime().toString(),
                ISODateTimeFormat.dateTime().withZoneUTC());

        ArrayList<String> dayIds = new ArrayList<>();
        dayIds.add(now.toString());
        long endTimeMillis = snapshot.getEndDateTime().getMillis();
        if (endTimeMillis > 0) {
            String isoString = DateTimeUtils
                    .toIsoString(endTimeMillis);
            LocalDate endDate = LocalDate
                    .parse(isoString, ISODateTimeFormat.dateTime().withZoneUTC());

            if (!endDate.equals(now)) {
                do {
                    now = now.plusDays(1);
                    dayIds.add(now.toString());
                }
                while (endDate.isAfter(now));
            }
        }

        for (String dayString : dayIds) {
            days.add(new DayEntry(dayString));
        }

        if (days.isEmpty()) {
            return;
        }

        Logger.verbose(TAG, "Launching ts TimelineDataLoadRunnable");

        Thread thread = new Thread(
                new TimelineDataLoadRunnable(days, dayCache),
                "TimelineDataLoaderThread");
        thread.start();
    }

    /**
     * Parses uniqueDayId, so it must hold a valid ISO date here; modes other than 0, 1 or 2 give
     * "N/A".
     */
    protected String getDateTitle() {
        LocalDate date = LocalDate.parse(uniqueDayId);

        switch (mode) {
            case 0:
                return dateFormatter.formatDay(date);
            case 1:
                return dateFormatter.formatWeek(date);
            case 2:
                return dateFormatter.formatMonth(date, true);
        }
        return "N/A";
    }

    /**
     * Alpha applied to the gradient background in day mode when detail mode is not 0.
     */
    abstract int getBackgroundAlpha();

    abstract void onDetailModeChanged(int mode);

    abstract void onUserPreferencesUpdated(UserPreferencesData preferencesData);

    /**
     * May return null; every caller here checks for null before use.
     */
    abstract ActivityDayFragment getOurPresenter();

    /**
     * The binding and the glyph listeners are set up before the user check. With no current user
     * the method returns null and none of the subscriptions or receivers below are created. A mode
     * restored from saved state overrides the argument, while selectedDay is taken from saved
     * state only when the arguments did not supply one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityViewBinding.inflate(inflater, container, false);

        binding.glyphSecond.setOnClickListener(this::onDetailToggleClicked);
        binding.glyphFirst.setOnClickListener(this::onInfoClicked);

        this.container = container;

        if (EntityManager.getCurrentUser() == null) {
            return null;
        }

        if (minDate == null) {
            minDate = oneMonthAgo();
        }

        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt(ARG_MODE);
            if (selectedDay == null) {
                selectedDay = (LocalDate) savedInstanceState.getSerializable(ARG_SELECTED_DAY);
            }
        }

        if (selectedDay != null) {
            // A selected day older than minDate moves the bound to one month before that day.
            if (selectedDay.isBefore(minDate)) {
                minDate = selectedDay.minusMonths(1);
            }

            if (uniqueDayId == null || uniqueDayId.isEmpty()) {
                uniqueDayId = selectedDay.toString();
            }
        }

        // Preferences are subscribed first because observeUserPreferences seeds startDayOfWeek
        // synchronously before anything reads it.
        disposables.add(observeUserPreferences());
        disposables.add(observeActivityDataUpdates());

        context = getContext();
        resources = getResources();
        dateFormatter = repositoryProvider.getDateFormatter();
        activityView = new ActivityInfoLayout(context);

        // The goal is read on an io thread and delivered on the main thread, because
        // onActivityGoalLoaded writes to the binding.
        disposables.add(
                Single.fromCallable(this::loadDailyActivityGoal)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onActivityGoalLoaded));

        disposables.add(
                devicesAdapter
                        .getAvailableDeviceFeaturesFlowable()
                        .subscribe(this::onDeviceFeaturesUpdated));

        IntentFilter dateUpdatedFilter = new IntentFilter(DATE_UPDATED_INTENT_ACTION);
        dateUpdatedFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");

        // Registered with the local broadcast manager and unregistered in onDestroyView.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(dateUpdatedReceiver, dateUpdatedFilter);

        observeAutomaticSamples();

        binding.activityBreakdown.addListener(this::onIntensityClicked);
        binding.gradientProgress.setOnClickListener(this::onGradientProgressClicked);

        updateTabVisibility();

        // The count query is blocking, so it runs on io; updateSampleCount touches views, so the
        // result is delivered on the main thread.
        Disposable sampleCountObserver =
                Single.fromCallable(automaticSamplesAdapter::getAutomaticSamplesCount)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::updateSampleCount);

        disposables.add(sampleCountObserver);

        hypnogramRepository.getStatusProvider().getSleepDataUpdated()
                .observe(getViewLifecycleOwner(), sleepDataObserver);

        setHasOptionsMenu(false);

        // These theme colours are resolved once here; updateSunAngleColors later replaces
        // primaryTextColor.
        primaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        secondaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968912);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so the subscriptions made when the
        // view is recreated can be added again.
        disposables.clear();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(dateUpdatedReceiver);
        // The binding is dropped after the receiver is removed, so later callbacks must check
        // isAdded before touching views.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Balances the registration in onResume.
        requireActivity().unregisterReceiver(timeTickReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to today so that getDateTitle and isSelectedDayInMode can parse the id.
        if (uniqueDayId == null || uniqueDayId.isEmpty()) {
            Logger.warn(TAG, "Resume used null or empty unique day id. Mode : " + mode);
            uniqueDayId = LocalDate.now().toString();
        }

        requestSunAngleUpdate();
        updateTimeFormat(timeFormatMode);
        requireActivity().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        if (activityView != null) {
           activityView.requestLayout();
        }

        // Activity intro texts
        UserDataRepository prefs = UserDataRepository.getInstance();
        // On the first visit the entry time is recorded and the overlay is shown. On later visits,
        // while the info glyph is visible and the intro is not marked as shown, at least one whole
        // hour since that entry opens the intro. For example, 90 minutes gives 5,400,000 ms
        // divided by 3,600,000, which is 1, so the intro opens; 30 minutes gives 0 and only the
        // overlay shows. The intro waits until the main looper is idle, and returning false
        // removes the idle handler after one run.
        long created = prefs.getActivityBaseFragmentFirstEntryTime();
        if (created <= 0) {
            prefs.setActivityBaseFragmentFirstEntryTime(System.currentTimeMillis());
            setOverlayVisible(true);
        } else if (binding.glyphFirst.getVisibility() == View.VISIBLE
                && !prefs.isActivityViewOverlayIntroShown()) {
            long onScreenTime = System.currentTimeMillis() - created;
            long onScreenHours = onScreenTime / (1000 * 60 * 60);

            if (onScreenHours > 0) {
                setOverlayVisible(false);
                Looper.myQueue().addIdleHandler(() -> {
                    openOverlayIntroduction();
                    return false;  // Don't call back further
                });
            } else {
                setOverlayVisible(true);
            }
        } else {
            setOverlayVisible(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves what onCreateView restores: mode and the selected day.
        outState.putInt(ARG_MODE, mode);
        outState.putSerializable(ARG_SELECTED_DAY, selectedDay);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        // Both values are read before super is called; args must be non-null.
        mode = args.getInt(ARG_MODE, 0);
        selectedDay = (LocalDate) args.getSerializable(ARG_SELECTED_DAY);
        super.setArguments(args);
    }

    @Override
    public void onDataReady(String dayId, ActivityDayFragment.ActivityDayData data) {
        // Data for other periods is ignored; uniqueDayId must be set before the first callback.
        if (uniqueDayId.equals(dayId)) {
            applyData(data);
        }
    }

    /**
     * Describes one date for TimelineDataLoadRunnable together with whatever data the caller
     * already has. The flags tell fillDayEntry which missing parts to fetch, clear or leave alone.
     */
    static class DayEntry {

        private ActivityData activityData = null;

        private AutomaticSampleSessions sessions = null;

        private boolean placeholder;
        private boolean fallback;

        private boolean sleepMissing = false;

        private DetailedSleepData sleepData;

        private final String dateKey;

        /**
         * Date-only entry: fallback makes fillDayEntry fetch the day's automatic sample sessions.
         * Activity and sleep are loaded only when a full reload is forced.
         */
        DayEntry(final String dateKey) {
            this.dateKey = dateKey;
            this.fallback = true;
            this.placeholder = true;
        }

        /**
         * A null sleepData sets sleepMissing, which makes fillDayEntry clear the day's sleep end
         * unless a full reload fetches it again.
         */
        DayEntry(DetailedSleepData sleepData,
                 final String dateKey) {

            placeholder = false;
            fallback = false;
            sleepMissing = false;

            this.sleepData = sleepData;
            this.dateKey = dateKey;

            if (sleepData == null) {
                sleepMissing = true;
            }
        }

        /**
         * The key is taken from the data's date, so activityData must be non-null.
         */
        DayEntry(ActivityData activityData) {
            placeholder = false;
            fallback = false;
            sleepMissing = false;

            this.activityData = activityData;
            dateKey = activityData.getDate().toString();
        }

        DayEntry(AutomaticSampleSessions sessions) {
            placeholder = false;
            fallback = false;
            sleepMissing = false;

            this.sessions = sessions;
            dateKey = sessions.getDate().toString();
        }

        static ActivityData getActivityData(DayEntry entry) {
            return entry.activityData;
        }

        static AutomaticSampleSessions getSessions(DayEntry entry) {
            return entry.sessions;
        }

        static DetailedSleepData getSleepData(DayEntry entry) {
            return entry.sleepData;
        }

        static boolean shouldLoadFallback(DayEntry entry) {
            return entry.fallback;
        }

        static boolean isSleepMissing(DayEntry entry) {
            return entry.sleepMissing;
        }

        static boolean isPlaceholder(DayEntry entry) {
            return entry.placeholder;
        }

        static String getDateKey(DayEntry entry) {
            return entry.dateKey;
        }

        /**
         * Marks the entry as a placeholder; without sessions or fallback, fillDayEntry then sets
         * the day's heart rate sessions to null.
         */
        void markAsPlaceholder() {
            placeholder = true;
        }

        void setSleepData(DetailedSleepData sleepData) {
            this.sleepData = sleepData;
        }

        void setSessions(AutomaticSampleSessions sessions) {
            this.sessions = sessions;
        }

        AutomaticSampleSessions getSessionsValue() {
            return this.sessions;
        }
    }

   /**
    * Wraps one emitted record in a DayEntry and loads it on an io thread, so the data is applied
    * without another repository read.
    */
   private static void loadActivityData(ActivityData activityData) {
        List<DayEntry> activityDays = new ArrayList<>();
        activityDays.add(new DayEntry(activityData));

        io.reactivex.rxjava3.core.Completable.fromRunnable(new TimelineDataLoadRunnable(activityDays, dayCache))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Makes one blocking repository call per date and appends the results to the caller's list; it
     * is run from an io-scheduled Completable.
     */
    private static void loadSleepEntries(List<LocalDate> dates, List<DayEntry> days) {

        for (LocalDate date : dates) {
            DetailedSleepData data =
                    repositoryProvider
                            .getHypnogramAdapter()
                            .getDetailedSleepDataByDate(date);

            DayEntry day = new DayEntry(data, date.toString());

            days.add(day);
        }
    }

    private static void loadTimelineData(List<DayEntry> days) {
        io.reactivex.rxjava3.core.Completable.fromRunnable(new TimelineDataLoadRunnable(days, dayCache))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Sleep entries are fetched first on io. Only after that step completes does loadTimelineData
     * start the loader, so the list is fully filled before it is read. A null list is ignored.
     */
    private void onSleepDataUpdated(List<LocalDate> dates) {

        Logger.verbose(TAG, "Sleep data update received!");

        if (dates == null) return;

        List<DayEntry> days = new ArrayList<>();

        Disposable disposable = io.reactivex.rxjava3.core.Completable.fromAction(() -> loadSleepEntries(dates, days))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnComplete(() -> loadTimelineData(days))
                .subscribe();

        disposables.add(disposable);
    }

    private void onActivityViewClicked(View ignored) {
        refreshActivityView();
    }

    /**
     * Blocking repository call; onCreateView runs it through Single.fromCallable on the io
     * scheduler.
     */
    private Float loadDailyActivityGoal() {
        return dailyActivityGoalRepository.getDailyActivityGoalMetMins();
    }

    /**
     * Unboxes the goal, completes onAllDataLoaded, then refreshes the title and the graph's detail
     * mode.
     */
    private void onActivityGoalLoaded(Float metMins) {
        activityGoal = metMins;
        onAllDataLoaded.onComplete();
        binding.tertiaryText.setText(getDateTitle());
        updateGoalStatus();
    }

    /**
     * Only ever makes the glyphs visible; turning the feature off leaves their current visibility
     * unchanged.
     */
    private void onDeviceFeaturesUpdated(AvailableUserDeviceFeatures availableUserDeviceFeatures) {
        supportsContinuousHr = availableUserDeviceFeatures.getHrTracking247();
        setHrTrackingVisible(supportsContinuousHr);
    }

    private void onGradientProgressClicked(View ignored) {
        updateActivityGoalView();
    }

    private void setHrTrackingVisible(boolean visible) {
        if (visible && this.isAdded()) {
            binding.glyphSecond.setVisibility(View.VISIBLE);
            binding.glyphFirst.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list is ignored. Each date becomes a date-only entry, so the loader fetches that
     * day's sample sessions. The glyph is changed only while the fragment is added.
     */
    private void onAutomaticSamplesUpdated(List<LocalDate> dates) {
        Logger.verbose(TAG, "Automatic samples update received!");

        if (dates == null) return;

        if (isAdded() && !isDetached()) {
            binding.glyphSecond.setVisibility(View.VISIBLE); // To show toggle glyph
        }

        List<DayEntry> days = new ArrayList<>();

        for (LocalDate date : dates) {
            DayEntry day = new DayEntry(date.toString());
            days.add(day);
        }

        disposables.add(
                io.reactivex.rxjava3.core.Completable.fromRunnable(new TimelineDataLoadRunnable(days, dayCache))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe());
    }

    /**
     * The first value is the achieved activity and the second the daily goal, as passed by
     * postActivityProgress.
     */
    private void showActivityProgress(float pieValue, float ringValue) {
        activityView.bindStatsValues(pieValue, ringValue);

        updateScrollIndicator();
    }

    private void postActivityProgress(ActivityData day, Activity activity, float dailyActivityGoal) {
        // A missing day counts as zero progress, and nothing is posted when there is no activity.
        float progress = day != null ? day.getAchievedActivity() : 0;
        if (activity != null) {
            activity.runOnUiThread(() -> showActivityProgress(progress, dailyActivityGoal));
        }
    }

    /**
     * The Kotlin callback type requires a Unit return, so this returns null after storing the
     * angle and recomputing colours.
     */
    private Unit onSunAngleReceived(Float sunAngle) {
        this.sunAngle = sunAngle;
        updateSunAngleColors();
        return null;
    }

    /**
     * Subscribes on io, and each emitted record is cached through loadActivityData.
     */
    private Disposable observeActivityDataUpdates() {
        return ActivityDataLegacyAccess.getUpdatesFlowable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(data -> loadActivityData(data));
    }

    private Disposable observeUserPreferences() {
        // Seeds the fields synchronously from the latest value, so start of week and units are
        // valid before the first change arrives on the main thread.
        startDayOfWeek = mapStartDayOfWeek(userPreferencesObserver.latest().getStartDayOfWeek());
        useImperialUnits = userPreferencesObserver.latest().getUseImperialUnits();
        return userPreferencesObserver.observeChanges()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPreferencesChanged);
    }

    private void onPreferencesChanged(UserPreferencesData preferencesData) {
        applyUserPreferences(preferencesData);
        onUserPreferencesUpdated(preferencesData);
    }

    // Moves the shared info layout into this fragment's container
    private void attachActivityView() {
        // Without a container the layout cannot be attached, so nothing happens.
        if (container == null) {
            return;
        }
        // A view can have only one parent and addView throws if it already has one, so the layout
        // is removed from any previous parent first.
        if (activityView.getParent() != null) {
            ((ViewGroup) activityView.getParent()).removeView(activityView);
        }
        container.addView(activityView);
        ActivityDayFragment presenter = getOurPresenter();
        if (presenter != null) {
            presenter.setActivityInfoLayout(activityView);
        }
    }

    /**
     * Converts the preference to Joda's day-of-week numbers: Saturday 6, Sunday 7, and every other
     * value 1 (Monday).
     */
    private int mapStartDayOfWeek(final StartDayOfWeek dayOfWeek) {
        switch (dayOfWeek) {
            case SATURDAY:
                return 6;
            case SUNDAY:
                return 7;
            default:
                return 1;
        }
    }

    /**
     * Keeps keys from 60 days before displayedDay through 60 days after lastValidDay, both ends
     * inclusive. For example, with both dates equal to D, the cache keeps D-60 to D+60. Keys are
     * collected while holding the table's monitor, which Hashtable's own methods also use, and
     * removed afterwards, so removal does not disturb the key iteration. Every key must parse as
     * an ISO date.
     */
    void removeCachedDays(LocalDate displayedDay, LocalDate lastValidDay) {

        LocalDate innerLimit = displayedDay;
        LocalDate outerLimit = lastValidDay;

        innerLimit = innerLimit.minusDays(60);
        outerLimit = outerLimit.plusDays(60);

        List<String> evictedDays = new ArrayList<>();
        Hashtable<String, TimelineData> cache = dayCache;

        synchronized (cache) {
            for (String key : cache.keySet()) {
                LocalDate dayKey = LocalDate.parse(key);

                if (dayKey.isBefore(innerLimit) || dayKey.isAfter(outerLimit)) {
                    evictedDays.add(key);
                }
            }
        }

        for (String key : evictedDays) {
            cache.remove(key);
        }
    }

    /**
     * Three sun angle bands pick a pair of time format modes, chosen by the device's 24-hour
     * setting: below -7 gives 3 or 4, from -7 up to 0 gives 5 or 6, and 0 or more gives 1 or 2.
     * For example, -3 on a 24-hour clock gives 6. The local variable shadows the fragment's mode,
     * which is read as this.mode.
     */
    private void updateSunAngleColors() {
        Logger.info("SunAngleCalculator", "Sun angle: " + sunAngle);

        boolean is24h = DateFormat.is24HourFormat(getContext());
        int mode;

        if (sunAngle < -7) {
            mode = is24h ? 4 : 3;
            // Only in the lowest band, in day mode with detail mode 0 or 1, is the fixed colour
            // value -1 used; every other case resolves the theme attribute.
            if (this.mode == 0) {
                if (detailMode == 1 || detailMode == 0) {
                    primaryTextColor = -1;
                } else {
                    primaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
                }
            } else {
                primaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
            }
        } else if (sunAngle >= -7 && sunAngle < 0) {
            mode = is24h ? 6 : 5;
            primaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        } else {
            mode = is24h ? 2 : 1;
            primaryTextColor = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        }

        // The background is redrawn only when the computed value differs from the stored one, and
        // the stored value is updated afterwards.
        if (timeFormatMode != mode) {
            updateBackground();
        }

        timeFormatMode = mode;
    }

    private static LocalDate oneMonthAgo() {
        return LocalDate.now().minusMonths(1);
    }

    /**
     * Receives the value computed by updateSunAngleColors, from 1 to 6.
     */
    abstract void updateTimeFormat(int mode);

    /**
     * Used only by toString. The parameter only excludes 0; the branch follows the fragment's mode
     * field. Week gives the Sunday of the ISO week that contains the start date, month gives the
     * last day of the month, and day mode or a missing id gives the text "null".
     */
    private String getPeriodEnd(String startDate, int mPeriod) {
        if (startDate == null || startDate.isEmpty() || mPeriod == 0) {
            return "null";
        }
        LocalDate firstDate = LocalDate.parse(startDate);
        if (mode == 1) {
            LocalDate lastDate =
                    firstDate.withDayOfWeek(firstDate.dayOfWeek().getMaximumValue());
            return lastDate.toString();
        } else if (mode == 2) {
            LocalDate lastDate = firstDate
                    .withDayOfMonth(firstDate
                            .dayOfMonth()
                            .getMaximumValue());
            return lastDate.toString();
        }
        return "Unknown";
    }

    private void requestSunAngleUpdate() {
        // Only day mode uses the sun angle.
        if (mode != 0) return;
        if (PermissionUtils.hasPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The calculation runs in the fragment lifecycle's coroutine scope and reports back
            // through onSunAngleReceived.
            SunAngleCalculator.getSunAngle(
                    LifecycleKt.getCoroutineScope(getLifecycle()),
                    fusedLocationProvider,
                    locationSource,
                    this::onSunAngleReceived);
        } else {
            // This value is far above 0, so without permission the colours use the last band.
            sunAngle = 100000f;
            updateSunAngleColors();
        }
    }

    /**
     * Receives the ISO date strings carried by the DATE_UPDATED broadcast.
     */
    abstract void onDatesUpdated(String... dates);

    private String modeName(int mode) {
        switch (mode) {
            case 0:
                return "DAY";
            case 1:
                return "WEEK";
            case 2:
                return "MONTH";
            default:
                return "Unknown";
        }
    }

    @Override
    public String toString() {
        // Used in the applyData log line, for example a week with its start and end dates.
        return TAG + " Mode: " + modeName(mode) + " [" + uniqueDayId + " - " + getPeriodEnd(uniqueDayId, mode) + "]";
    }

    void onInfoClicked(View ignored) {
        InfoDialog infoDialog = new InfoDialog(context);
        infoDialog.show();
    }

    void onDetailToggleClicked(View ignored) {
        // The pager adapter's shared view cache is emptied before the mode changes.
        ActivityPagerAdapter.viewCache.clear();

        // Flips 0 and 1; any other stored value becomes 0.
        detailMode = detailMode == 0 ? 1 : 0;
        updateBackground();
        onDetailModeChanged(detailMode);
        binding.glyphSecond.setGlyph(getString(getToggleGlyphResId()));
        // In day mode, when the tertiary text equals that string resource, the primary text takes
        // the theme colour below -7 degrees outside detail 1 and primaryTextColor otherwise; every
        // other case uses the secondary colour.
        if (ActivityBaseFragment.this.sunAngle < -7.0f
                && detailMode != 1
                && mode == 0
                && binding.tertiaryText.getText().equals(context.getString(2131955210))) {
            binding.primaryText.setTextColor((ResourceUtils.resolveThemeAttribute(requireContext(), 2130968911)));
        } else if (mode == 0 &&
                binding.tertiaryText.getText().equals(context.getString(2131955210))) {
            binding.primaryText.setTextColor(primaryTextColor);
        } else {
            binding.primaryText.setTextColor((secondaryTextColor));
        }

        // Save the state
        if (mode == 0) {
            UserDataRepository.getInstance().setActivityDetailModeDay(detailMode);
        } else {
            UserDataRepository.getInstance().setActivityDetailModeWeekAndMonth(detailMode);
        }
    }

    float getActivityGoal() {
        return activityGoal;
    }

    int getDetailMode() {
        return detailMode;
    }

    float getSunAngle() {
        return sunAngle;
    }

    /**
     * Day mode and week/month use different pairs of glyph strings. Day mode tests for detail 1
     * while week/month tests for detail 0.
     */
    private int getToggleGlyphResId() {
        if (mode == 0) {
            return detailMode == 1 ?
                    2131953112 : 2131953092;
        } else {
            return detailMode == 0 ?
                    2131953057 : 2131953059;
        }
    }

    /**
     * Passes the current detail mode to the timeline graph.
     */
    void updateGoalStatus() {
        binding.timelineGraph.setDetailMode(getDetailMode());
    }

    /**
     * Skipped when the fragment is not attached, because the binding may be gone. The data is
     * stored for later goal clicks. The weight graph is filled only for month and the first grid
     * only for day.
     */
    void applyData(ActivityDayFragment.ActivityDayData data) {
        if (isDetached() || !isAdded()) {
            return;
        }

        this.dataSnapshot = data;

        long start = System.currentTimeMillis();

        binding.tertiaryText.setText(getDateTitle());

        // Activity classes.
        binding.activityBreakdown.setNonWearTimeInSeconds(data.summary.getNonWearTime());
        binding.activityBreakdown.setRestTime(data.summary.getSleepTime());
        binding.activityBreakdown.setSittingTime(data.summary.getSedentaryTime());
        binding.activityBreakdown.setStandingTime(data.summary.getLightTime());
        binding.activityBreakdown.setWalkingTime(data.summary.getModerateTime());
        binding.activityBreakdown.setRunningTime(data.summary.getVigorousTime());

        if (mode == 2) {
            binding.weightGraph.setData(data.weightData);
        }

        binding.primaryText.setText(mode == 0 ? resources
                .getString(2131952473) : resources.getString(2131951784));

        binding.gridSecond.setItems(data.secondGridItems);
        binding.gridSecond.layoutItems();

        if (mode == 0) {
            binding.gridFirst.setItems(data.firstGridItems);
            binding.gridFirst.layoutItems();
            binding.gridFirst.setOnClickListener(data.gridClickListener);
        }

        int currentPercent = binding.gradientProgress.getPercent();
        int percent = data.summary.getAverageGoalPercent();

        Logger.debug(TAG, "currentPercent: " + currentPercent + ", percent: " + percent);
        binding.secondaryText.setText(percent + "%");

        if (percent != currentPercent) {
            // ObjectAnimator looks up the progress setter by the name "progress". The duration is
            // half the default plus one millisecond per percent of change: with the platform
            // default of 300 ms, going from 40 to 75 takes 150 + 35 = 185 ms.
            ObjectAnimator animation = ObjectAnimator.ofInt(binding.gradientProgress, "progress", currentPercent, percent);
            animation.setDuration(animation.getDuration() / 2 + Math.abs(currentPercent - percent));
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }


        long duration = System.currentTimeMillis() - start;

        Logger.debug(TAG, this + ": UI updated in " + duration + " ms");
    }

    int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    boolean isImperialUnits() {
        return useImperialUnits;
    }

    /**
     * The field it returns is initialised when the fragment is constructed, so the later
     * declaration does not affect callers.
     */
    View.OnClickListener getClickListener() {
        return clickListener;
    }

    private final View.OnClickListener clickListener = this::onActivityViewClicked;

    /**
     * With the two-argument constructor fullLoad is true, so days missing from the cache are read
     * in full from the repositories. With the three-argument constructor fullLoad is false, and
     * the given pending dates are broadcast even when nothing was updated.
     */
    static class TimelineDataLoadRunnable implements Runnable {

        private final List<DayEntry> days;
        private final Hashtable<String, TimelineData> timelineData2;
        private final HashSet<String> pendingDays = new HashSet<>();
        private final boolean fullLoad;

        TimelineDataLoadRunnable(List<DayEntry> days, Hashtable<String, TimelineData> timelineData2) {
            this.days = days;
            this.timelineData2 = timelineData2;
            fullLoad = true;
        }

        TimelineDataLoadRunnable(List<DayEntry> days,
                                 Hashtable<String, TimelineData> timelineData2,
                                 HashSet<String> pendingDays) {
            this.days = days;
            this.timelineData2 = timelineData2;
            this.pendingDays.addAll(pendingDays);
            fullLoad = false;
        }

        @Override
        public void run() {

            synchronized (ActivityBaseFragment.dataLock) {
                // Reverse order over ISO date strings, which sort chronologically, so the latest
                // dates are refreshed and broadcast first.
                TreeMap<String, TimelineData> updates =
                        new TreeMap<>(Collections.reverseOrder());

                try {
                    for (DayEntry day : days) {
                        TimelineData data =
                                timelineData2.get(DayEntry.getDateKey(day));

                        boolean emptyCache = false;

                        // A new TimelineData gets the training session adapter, the date key and
                        // the gender from the local physical information. emptyCache follows
                        // fullLoad, so a newly created day is filled completely, while a cached
                        // day takes only what the entry carries.
                        if (data == null) {
                            data =
                                    new TimelineData(
                                            repositoryProvider.getTrainingSessionAdapter(),
                                            DayEntry.getDateKey(day),
                                            repositoryProvider
                                                    .getPhysicalInformationAdapter()
                                                    .getLocalPhysicalInformation()
                                                    .getGenderForPms()
                                    );

                            emptyCache = fullLoad;
                        }

                        fillDayEntry(data, day, emptyCache);
                        linkNeighbours(data, this.timelineData2, updates);
                    }

                    // Taken before the loop; with no updates, for example an empty list of days,
                    // one broadcast still goes out with the pending dates, even if that is an
                    // empty array.
                    boolean updatesEmpty = updates.keySet().isEmpty();

                    for (String dateKey : updates.keySet()) {
                        TimelineData updated = updates.get(dateKey);

                        // Each touched day, neighbours included, is refreshed and announced
                        // separately, and is dropped from pendingDays so it is not announced
                        // twice.
                        updated.refresh();
                        broadcastDateUpdate(dateKey);
                        pendingDays.remove(dateKey);
                    }

                    if (!pendingDays.isEmpty() || updatesEmpty) {
                        broadcastDateUpdate(pendingDays.toArray(new String[0]));
                    }
                } catch (ConcurrentModificationException e) {
                    Logger.error(TAG, "Exception while loading TimeLine data: " + e);
                }
            }
        }
    }

    static void broadcastDateUpdate(String... dates) {
        // Does nothing before the application context exists.
        if (BaseApplication.appContext == null) {
            return;
        }

        Logger.debug(TAG, "Send update intent for dates: " + Arrays.toString(dates));
        Intent updateAllIntent = new Intent(DATE_UPDATED_INTENT_ACTION)
                .putExtra(DATES_STRING_ARRAY_EXTRA, dates);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .sendBroadcast(updateAllIntent);
    }

    /**
     * The day and the entry must have the same date, otherwise IllegalArgumentException is thrown.
     * Activity uses the entry's data, or reloads it when forced. Sessions use the entry's value,
     * are fetched when forced or in fallback, or are set to null for a placeholder without either.
     * Sleep uses the entry's data, is fetched when forced, or is cleared when marked missing.
     * Anything not covered keeps its current value.
     */
    public static void fillDayEntry(TimelineData day,
                             DayEntry entry,
                             boolean forceReload) {

        if (!day.getDate().equals(LocalDate.parse(DayEntry.getDateKey(entry)))) {
            throw new IllegalArgumentException("Dates does not match: " +
                    day.getDate() + " vs " + LocalDate.parse(DayEntry.getDateKey(entry)));
        }

        if (DayEntry.getActivityData(entry) != null) {
            day.setActivityData(DayEntry.getActivityData(entry));
        } else if (forceReload) {
            day.setActivityData(ActivityDataLegacyAccess.getActivityData(day.getDate()));
        }

        if (DayEntry.getSessions(entry) != null) {
            day.setHeartRateSessions(DayEntry.getSessions(entry));
        } else if (forceReload ||
                DayEntry.shouldLoadFallback(entry) ||
                DayEntry.isPlaceholder(entry)) {
            day.setHeartRateSessions(
                    !(forceReload
                            || DayEntry.shouldLoadFallback(entry)) ?
                            null :
                            repositoryProvider
                                    .getAutomaticSamplesAdapter()
                                    .getAutomaticSampleSessionsByDate(day.getDate()));
        }

        if (DayEntry.getSleepData(entry) != null) {
            day.setSleepEnd(DayEntry.getSleepData(entry));
        } else if (forceReload || DayEntry.isSleepMissing(entry)) {
            day.setSleepEnd(
                    forceReload ?
                            repositoryProvider
                                    .getHypnogramAdapter()
                                    .getDetailedSleepDataByDate(day.getDate()) :
                            null);
        }
    }

    /**
     * Accessor interface resolved through Hilt's EntryPointAccessors in the static initialiser.
     */
    public interface RepositoryProvider {
        TrainingSessionRepository getTrainingSessionRepository();

        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionAdapter();

        PhysicalInformationCoroutineJavaAdapter getPhysicalInformationAdapter();

        RemoteSyncManagerCoroutineAdapter getRemoteSyncManagerAdapter();

        DateFormatter getDateFormatter();

        HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter getHypnogramAdapter();

        TrainingSessionSync getTrainingSessionSync();

        AutomaticSamplesRepositoryCoroutineJavaAdapter getAutomaticSamplesAdapter();
    }

    /**
     * Static receiver for weight updates and logout that acts on the shared caches.
     */
    private static final BroadcastReceiver entityUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() == null) return;

            if ("fi.velvotro.polarflow.data.ENTITY_UPDATED".equals(intent.getAction())) {
                if (intent.hasExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT")) {
                    CalendarWeight calendarWeight = intent.getParcelableExtra("fi.velvotro.polarflow.data.CALENDAR_WEIGHT");
                    // Weights are keyed by formatted date. A weight is stored only when none
                    // exists for that date or its getDate value is greater than the stored one,
                    // and then that date is broadcast; equal or older values are ignored.
                    String date = FormatUtils.formatDate(calendarWeight.getDate());
                    if (!calendarWeights.containsKey(date)
                            || (calendarWeights.containsKey(date)
                                && calendarWeights.get(date).getDate() < calendarWeight.getDate())) {
                        calendarWeights.put(date, calendarWeight);
                        broadcastDateUpdate(date);
                    }
                }
            } else if ("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT".equals(intent.getAction())) {
                // Logout resets minDate and swaps in new, empty caches; code that still holds the
                // old tables keeps its copy.
                minDate = defaultMinDate();
                calendarWeights = new Hashtable<>();
                dayCache = new Hashtable<>();
            }
        }
    };

    private static final Observer<TrainingSessionSnapshot> snapshotChangedObserver =
            snapshot -> onTrainingSessionUpdated(snapshot);

    static {
        // Runs once when the class loads. If the application context is not yet set, none of the
        // listeners are registered. observeForever keeps both observers for the life of the
        // process, which is why they are static.
        IntentFilter entityUpdateFilter = new IntentFilter("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        entityUpdateFilter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");

        Context context = BaseApplication.appContext;

        if (context != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context)
                    .registerReceiver(entityUpdateReceiver, entityUpdateFilter);

            repositoryProvider
                    .getTrainingSessionRepository()
                    .getTrainingSessionSnapshotChanged()
                    .observeForever(snapshotChangedObserver);

            repositoryProvider
                    .getTrainingSessionSync()
                    .getUpdatedTrainingSessionSnapshots()
                    .observeForever(updatedSnapshotObserver);
        }
    }
}
