package activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

import app.heartrate.TimelineData;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityInfoLayout;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.view.ValueUnitView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * One page of the activity pager: a day, a week or a month (mode 0, 1 or 2) starting at its unique
 * day id. The page shows the period's goal circle; the period's numbers are worked out off the main
 * thread and handed to the parent fragment as an ActivityDayData.
 */
public class ActivityDayFragment extends Fragment {
    private static final String TAG = "ActivityDayFragment";

    static final String UNIQUE_DAY_ID = "UNIQUE_DAY_ID";
    static final String MODE = "MODE";
    static final String SHOW_SUMMARY = "SHOW_SUMMARY";
    static final String CLOCK_MODE = "CLOCK_MODE";
    static final String FIRST_DAY_OF_WEEK = "FIRST_DAY_OF_WEEK";
    static final String IMPERIAL = "IMPERIAL";
    static final String DETAIL_MODE = "DETAIL_MODE";
    static final String CURRENT_ACTIVITY_GOAL = "CURRENT_ACTIVITY_GOAL";
    static final String CONTAINS_CURRENT_DATE = "CONTAINS_CURRENT_DATE";

    /**
     * Written by CalendarFragmentBinder; used for the distance and calories of the summary.
     */
    PhysicalInformationCoroutineJavaAdapter userPreferencesObserver;
    /**
     * Written by CalendarFragmentBinder; gives the sleep that ends on a day for the day's sleep grid.
     */
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter automaticSamplesAdapter;

    /**
     * Receives a page's data once it is built. The parent fragment is told only about the page
     * whose day id it shows.
     */
    public interface ActivityDataListener {
        void onDataReady(String dayId, ActivityDayData data);
    }

    /**
     * Told when the page's circle is tapped, with the page's day id and mode.
     */
    public interface DayClickCallback {
        void onDayClicked(String uniqueDayId, int mode);
    }

    /**
     * The numbers of one page. Built once per load and not changed afterwards.
     */
    public static class ActivityDayData {
        public final ActivityData[] activities;
        public final ActivityDataContainer summary;
        public final WeightGraphLayout.WeightData weightData;
        public final List<CenteredGridLayout.GridItem> firstGridItems;
        public final List<CenteredGridLayout.GridItem> secondGridItems;
        public final View.OnClickListener gridClickListener;

        ActivityDayData(ActivityData[] activities, ActivityDataContainer summary, WeightGraphLayout.WeightData weightData,
                        List<CenteredGridLayout.GridItem> firstGridItems, List<CenteredGridLayout.GridItem> secondGridItems,
                        View.OnClickListener gridClickListener) {
            this.activities = activities;
            this.summary = summary;
            this.weightData = weightData;
            this.firstGridItems = firstGridItems;
            this.secondGridItems = secondGridItems;
            this.gridClickListener = gridClickListener;
        }
    }

    private String uniqueDayId;
    private int mode = 0;
    private boolean showSummary = false;
    private int clockMode = 6;
    private int firstDayOfWeek = 1;
    private boolean imperial = false;
    private int detailMode = 0;
    private float activityGoal = -1.0f;
    private boolean containsCurrentDate = false;

    private TimelineData[] timelineData = new TimelineData[0];
    private CalendarWeight[] weights = new CalendarWeight[0];

    private DayClickCallback selectionListener;
    private View.OnClickListener clickListener;
    private ActivityBaseFragment.IntensityClickListener intensityClickListener;
    private View.OnClickListener dayClickListener;
    private PagerGestureController sourceHandler;

    private CircleProgressView presenter;
    private ActivityInfoLayout activityInfoLayout;
    private int selectedIntensity = -1;
    private ActivityDayData dayData;
    private Disposable pendingLoad;

    @Override
    public void setArguments(Bundle args) {
        uniqueDayId = args.getString(UNIQUE_DAY_ID);
        mode = args.getInt(MODE, 0);
        showSummary = args.getBoolean(SHOW_SUMMARY, false);
        clockMode = args.getInt(CLOCK_MODE, 6);
        firstDayOfWeek = args.getInt(FIRST_DAY_OF_WEEK, 1);
        imperial = args.getBoolean(IMPERIAL, false);
        detailMode = args.getInt(DETAIL_MODE, 0);
        activityGoal = args.getFloat(CURRENT_ACTIVITY_GOAL, -1.0f);
        containsCurrentDate = args.getBoolean(CONTAINS_CURRENT_DATE, false);
        super.setArguments(args);
    }

    /**
     * Injected from the parent pager's component, as the pager itself is (CalendarFragmentBinder's fields).
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ActivityDayFragmentInjector) ((GeneratedComponentManager<?>) getParentFragment()).generatedComponent()).onFragmentSelected(this);
    }

    /**
     * A page view dropped by the adapter is reused when one is cached, so paging does not inflate a
     * new circle for every page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View cached = ActivityPagerAdapter.popCachedView();
        if (cached instanceof CircleProgressView) {
            presenter = (CircleProgressView) cached;
            if (presenter.getParent() != null) {
                ((ViewGroup) presenter.getParent()).removeView(presenter);
            }
        } else {
            presenter = new CircleProgressView(inflater.getContext(), null);
        }
        presenter.setCircleProgress(0);
        presenter.setOnClickListener(this::onPresenterClicked);
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    private void onPresenterClicked(View view) {
        if (selectedIntensity >= 0 && activityInfoLayout != null) {
            activityInfoLayout.hide();
            selectedIntensity = -1;
        }
        if (dayClickListener != null) {
            dayClickListener.onClick(view);
        }
        if (selectionListener != null) {
            selectionListener.onDayClicked(uniqueDayId, mode);
        }
    }

    /**
     * Builds the page's numbers on an io thread and hands them to the parent on the main thread. A
     * load still running is dropped first.
     */
    private void loadData() {
        if (uniqueDayId == null) {
            return;
        }
        disposePendingLoad();
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final Resources resources = context.getResources();
        pendingLoad = Single.fromCallable(() -> buildDayData(context, resources))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDayDataBuilt,
                        error -> Logger.error(TAG, "Failed to build data for " + uniqueDayId, error));
    }

    private void onDayDataBuilt(ActivityDayData data) {
        dayData = data;
        showProgress();
        Fragment parent = getParentFragment();
        if (parent instanceof ActivityDataListener) {
            ((ActivityDataListener) parent).onDataReady(uniqueDayId, data);
        }
    }

    private ActivityDayData buildDayData(Context context, Resources resources) {
        ActivityData[] activities = new ActivityData[timelineData.length];
        for (int i = 0; i < timelineData.length; i++) {
            activities[i] = timelineData[i] != null ? timelineData[i].getActivityData() : null;
        }
        PhysicalInformation physicalInformation = userPreferencesObserver != null
                ? userPreferencesObserver.getLocalPhysicalInformation() : null;
        // Without physical information the container cannot work out distance or calories, so the
        // summary then stays empty instead of failing.
        ActivityDataContainer summary = new ActivityDataContainer(activityGoal > 0 ? activityGoal : null,
                physicalInformation != null ? activities : new ActivityData[0], physicalInformation);

        WeightGraphLayout.WeightData weightData = mode == 2 ? buildWeightData() : null;
        List<CenteredGridLayout.GridItem> firstGridItems = mode == 0 ? buildSleepGridItems(context, resources) : null;
        List<CenteredGridLayout.GridItem> secondGridItems = buildActivityGridItems(context, resources, summary);
        return new ActivityDayData(activities, summary, weightData, firstGridItems, secondGridItems, clickListener);
    }

    /**
     * Steps, distance, active time, calories and inactivity stamps of the period; weeks and months
     * add the daily average under the first four.
     */
    private List<CenteredGridLayout.GridItem> buildActivityGridItems(Context context, Resources resources, ActivityDataContainer data) {
        DecimalFormat df = new DecimalFormat("#.#");
        List<CenteredGridLayout.GridItem> items = new ArrayList<>();
        String distanceUnit = resources.getString(imperial ? R.string.training_analysis_unit_mile : R.string.training_analysis_unit_km);
        // Metres are cut to whole 100 m and shown in km or miles: 1234 m gives 1.2 km or 0.75 mi.
        float distance = (float) ((imperial ? 0.621371192 : 1f) * Math.floor(data.getDistance() / 100f) / 10f);

        CenteredGridLayout.GridItem steps = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_steps),
                resources.getString(R.string.steps_caps), new ValueUnitView.ContentItem(String.valueOf(data.getStepCount()), null));
        steps.setTag("steps");
        items.add(steps);

        CenteredGridLayout.GridItem distanceItem = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_distance),
                resources.getString(R.string.distance), new ValueUnitView.ContentItem(df.format(distance), distanceUnit));
        distanceItem.setTag("distance");
        items.add(distanceItem);

        CenteredGridLayout.GridItem activeTime = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_active_time),
                resources.getString(R.string.active_time_caps), ValueUnitView.createTimeContent(context, data.getActiveTime(), false));
        activeTime.setTag("active time");
        items.add(activeTime);

        CenteredGridLayout.GridItem calories = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_calories),
                resources.getString(R.string.calories_caps),
                new ValueUnitView.ContentItem(String.valueOf((int) data.getCalories()), resources.getString(R.string.target_calories_unit)));
        calories.setTag("calories");
        items.add(calories);

        CenteredGridLayout.GridItem inactivity = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_inactivity_alert),
                resources.getString(R.string.inactive_alerts), new ValueUnitView.ContentItem(String.valueOf(data.getInActivityTriggers()), null));
        inactivity.setTag("inactivity stamps");
        items.add(inactivity);

        if (mode != 0) {
            String average = resources.getString(R.string.activity_daily_avg);
            ValueUnitView.ContentItem[] time = ValueUnitView.createTimeContent(context, data.getAverageActiveTime(), false);
            float dailyDistance = (float) ((imperial ? 0.621371192 : 1f) * Math.floor(data.getDistancePerDay() / 100f) / 10f);
            steps.setSubtext(average + " " + data.getStepsPerDay());
            distanceItem.setSubtext(average + " " + df.format(dailyDistance) + " " + distanceUnit);
            activeTime.setSubtext(average + " " + time[0].value + time[0].unit + " " + time[1].value + time[1].unit);
            calories.setSubtext(average + " " + data.getCaloriesPerDay());
        }
        return items;
    }

    /**
     * The day's sleep: the sleep stored with the day's date is the one that ends on that day.
     */
    private List<CenteredGridLayout.GridItem> buildSleepGridItems(Context context, Resources resources) {
        List<CenteredGridLayout.GridItem> items = new ArrayList<>();
        long sleptSeconds = 0;
        if (automaticSamplesAdapter != null) {
            DetailedSleepData sleep = automaticSamplesAdapter.getDetailedSleepDataByDate(LocalDate.parse(uniqueDayId));
            if (sleep != null && sleep.getTimeSleptDuration() > 0) {
                sleptSeconds = sleep.getTimeSleptDuration();
            }
        }
        CenteredGridLayout.GridItem sleepItem = new CenteredGridLayout.GridItem(resources.getString(R.string.glyph_sleep),
                resources.getString(R.string.sleep), ValueUnitView.createTimeContent(context, sleptSeconds, false));
        sleepItem.setTag("sleep");
        items.add(sleepItem);
        return items;
    }

    /**
     * One value per day of the month (0 where a day has no weight); the latest weight is the one
     * shown as the month's weight. A month without weights gets no values, so its axis centres on
     * the graph's default weight.
     */
    private WeightGraphLayout.WeightData buildWeightData() {
        WeightGraphLayout.WeightData data = new WeightGraphLayout.WeightData();
        data.setDate(LocalDate.parse(uniqueDayId));
        data.setPounds(imperial);
        data.setLabelStep(firstDayOfWeek);
        float[] values = new float[weights.length];
        float latest = 0;
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] != null) {
                values[i] = weights[i].getWeight();
                latest = values[i];
            }
        }
        data.setWeight(latest);
        if (latest > 0) {
            data.setValues(values);
        }
        return data;
    }

    private void disposePendingLoad() {
        if (pendingLoad != null) {
            pendingLoad.dispose();
            pendingLoad = null;
        }
    }

    /**
     * Stops a running load and lets go of the listeners, so a page view handed to the adapter's
     * cache does not keep this fragment alive.
     */
    void releaseResources() {
        disposePendingLoad();
        if (presenter != null) {
            presenter.setOnClickListener(null);
        }
        activityInfoLayout = null;
    }

    View getPresenter() {
        return presenter;
    }

    ActivityDayData getDayData() {
        return dayData;
    }

    String getUniqueDayId() {
        return uniqueDayId;
    }

    int getMode() {
        return mode;
    }

    int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    boolean isImperial() {
        return imperial;
    }

    void setImperial(boolean imperial) {
        this.imperial = imperial;
    }

    void setTimelineData(TimelineData[] timelineData) {
        this.timelineData = timelineData != null ? timelineData : new TimelineData[0];
    }

    /**
     * Replaces the page's days and rebuilds its numbers when the page is showing.
     */
    void updateTimelineData(TimelineData[] timelineData) {
        setTimelineData(timelineData);
        if (isResumed()) {
            loadData();
        }
    }

    void setWeights(CalendarWeight[] weights) {
        this.weights = weights != null ? weights : new CalendarWeight[0];
    }

    void setSelectionListener(DayClickCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void setIntensityClickListener(ActivityBaseFragment.IntensityClickListener intensityClickListener) {
        this.intensityClickListener = intensityClickListener;
    }

    void setDayClickListener(View.OnClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    void setSourceHandler(PagerGestureController sourceHandler) {
        this.sourceHandler = sourceHandler;
    }

    void updateClockMode(int clockMode, boolean containsCurrentDate) {
        this.clockMode = clockMode;
        this.containsCurrentDate = containsCurrentDate;
    }

    /**
     * Called by the adapter when a tap on a circle flips every page between the period summary and
     * the latest day.
     */
    void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
        showProgress();
    }

    /**
     * The summary shows the period's average goal percent; otherwise the circle shows the goal
     * percent of the latest day of the period that has activity. On a day page both are the same
     * day. The ring is capped at a full circle.
     */
    private void showProgress() {
        if (presenter == null || dayData == null) {
            return;
        }
        int percent = showSummary ? dayData.summary.getAverageGoalPercent() : latestDayPercent();
        presenter.setCircleProgress(Math.max(0, Math.min(100, percent)));
    }

    private int latestDayPercent() {
        for (int i = timelineData.length - 1; i >= 0; i--) {
            if (timelineData[i] != null && timelineData[i].getActivityData() != null) {
                return timelineData[i].getActivityPercent(activityGoal);
            }
        }
        return 0;
    }

    void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    /**
     * Day pages only: the parent has already opened the class's info; the page keeps the tapped
     * class so that tapping the circle closes that info again.
     */
    void onIntensitySelected(int intensity) {
        selectedIntensity = intensity;
    }

    void setActivityInfoLayout(ActivityInfoLayout activityInfoLayout) {
        this.activityInfoLayout = activityInfoLayout;
    }
}
