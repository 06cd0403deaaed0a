/*
 * Shows one page of activity data for a single day, week or month, chosen by an integer mode (0
 * day, 1 week, 2 month). Its state arrives as a Bundle of arguments, goes back into the saved
 * instance state, and is read again when the view is created. The view is either inflated or
 * popped from a stack of recycled views kept by ActivityFragmentAdapter. onResume checks the date
 * and then rebuilds all content through the inner DataBuilder, which first collects data objects
 * and then pushes them into the layouts. A minute tick receiver keeps the "contains today" flag
 * current and sends a local day-changed broadcast when the date rolls over; tapping parts of the
 * page opens a shared info popup.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityBreakdownLayout;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityFragmentScrollView;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityInfoLayout;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityStatusLayout;
import fi.velvotro.polarflow.activity.main.activity.view.ActivitySummaryGraphView;
import fi.velvotro.polarflow.view.CircleProgressView;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.activity.ActivityDataContainer;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.activity.SleepData;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.util.FlowDateTimeFormats;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ValueUnitView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Page fragment; scrollChangedListener and circleProgressViewListener must be set before
 * onCreateView, because only onCreateView hands them to the views.
 */
public class ActivityFragment extends Fragment {
    public static final String TAG = ActivityFragment.class.getSimpleName();

    /**
     * Bundle keys, used both for the fragment arguments and for the saved instance state.
     */
    public static final String UNIQUE_DAY_ID = "UNIQUE_DAY_ID";
    public static final String MODE = "MODE";
    public static final String DAILY_ACTIVITY = "DAILY_ACTIVITY";
    public static final String DAILY_WEIGHT = "DAILY_WEIGHT";
    public static final String IMPERIAL = "IMPERIAL";
    public static final String FIRST_DAY_OF_WEEK = "FIRST_DAY_OF_WEEK";
    public static final String SHOW_SUMMARY = "SHOW_SUMMARY";
    public static final String CURRENT_ACTIVITY_GOAL = "CURRENT_ACTIVITY_GOAL";
    /**
     * Sent through LocalBroadcastManager when a minute tick finds that the date has changed since
     * the last check.
     */
    public static final String ACTION_DAY_CHANGED = "fi.velvotro.polarflow.activity.main.activity.DAY_CHANGED";

    public static final boolean ANIMATE_SUMMARY_MODE_SWITCH = true;

    @BindView(R.id.activity_breakdown_layout) ActivityBreakdownLayout activityBreakdownLayout;
    @BindView(R.id.activity_scroll_view) ActivityFragmentScrollView scrollView;
    @BindView(R.id.activity_layout) PercentRelativeLayout root;
    @BindView(R.id.activity_header_textview) TextView dateTextView;
    @BindView(R.id.activity_status_layout) ActivityStatusLayout activityStatusLayout;
    @BindView(R.id.activity_fragment_activity_goal_progressbar) View progressBar;
    @BindView(R.id.activity_goal_completion_graph_layout) HorizontalBarChart activityGoalCompletionGraphLayout;
    @BindView(R.id.activity_weight_graph_layout) WeightGraphLayout weightGraphLayout;
    @BindView(R.id.activity_stats_layout) CenteredGridLayout activityStatsLayout;
    @BindView(R.id.activity_sleep_stats_layout) CenteredGridLayout sleepStatsLayout;

    /**
     * First day of the page as an ISO date string; LocalDate.parse is called on it in several
     * places, so it must be set and valid before the view is built.
     */
    private String uniqueDayId;
    /**
     * 0 = day, 1 = week, 2 = month, as used by the title, toString and visibility switches.
     */
    private int mode;
    /**
     * Index 0 is passed to the circle data separately; the page's days start at index 1. The array
     * needs at least two entries, because allDays[0] is read in every mode.
     */
    private ActivityData[] dailyActivity;
    private CalendarWeight[] dailyWeights;
    private int firstDayOfWeek = 1;
    private boolean useImperialUnits = false;
    private Context context;
    private FlowDateTimeFormats format;
    /**
     * Falls back to -1 when the bundle has no goal, so a value of 0 or below means "no current
     * goal".
     */
    private float mCurrentActivityGoal;
    private ActivityInfoLayout activityInfo;
    private boolean showSummary;
    /**
     * Recomputed by updateTime; decides in day mode whether the progress bar tap shows guidance
     * for today or the benefit info.
     */
    private boolean containsCurrentDate;
    /**
     * Date seen on the last updateTime call, compared with now to detect the day changing.
     */
    private LocalDate previousDate;

    private ActivityFragmentScrollView.OnScrollChangedListener scrollChangedListener;
    private View.OnClickListener circleProgressViewListener;
    private Resources res;

    /**
     * Registered in onResume for ACTION_TIME_TICK, which arrives once a minute, and unregistered
     * in onPause.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }

    };

    /**
     * Parsing here fills the fields as soon as arguments are attached, before any lifecycle
     * callback runs.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        parseArgumentsFromBundle(args);
    }

    /**
     * Missing keys leave the defaults of Bundle's getters in place, except the goal, which
     * defaults to -1.
     */
    private void parseArgumentsFromBundle(Bundle bundle) {
        uniqueDayId = bundle.getString(UNIQUE_DAY_ID);
        mode = bundle.getInt(MODE);
        useImperialUnits = bundle.getBoolean(IMPERIAL);
        firstDayOfWeek = bundle.getInt(FIRST_DAY_OF_WEEK);
        showSummary = bundle.getBoolean(SHOW_SUMMARY);
        mCurrentActivityGoal = bundle.getFloat(CURRENT_ACTIVITY_GOAL, -1);

        Parcelable[] array;
        array = bundle.getParcelableArray(DAILY_ACTIVITY);
        if (array != null) {
            // Copies the Parcelable[] into a typed array; copyOfRange with a target class throws
            // ArrayStoreException if an element is not of that type.
            dailyActivity = Arrays.copyOfRange(array, 0, array.length, ActivityData[].class);
        }
        array = bundle.getParcelableArray(DAILY_WEIGHT);
        if (array != null) {
            dailyWeights = Arrays.copyOfRange(array, 0, array.length, CalendarWeight[].class);
        }
    }

    /**
     * Mirror of parseArgumentsFromBundle; keys and types must match it, or restored pages lose
     * values.
     */
    private void putArgumentsToBundle(Bundle bundle) {
        bundle.putString(UNIQUE_DAY_ID, uniqueDayId);
        bundle.putInt(MODE, mode);
        bundle.putParcelableArray(DAILY_ACTIVITY, dailyActivity);
        bundle.putParcelableArray(DAILY_WEIGHT, dailyWeights);
        bundle.putBoolean(IMPERIAL, useImperialUnits);
        bundle.putInt(FIRST_DAY_OF_WEEK, firstDayOfWeek);
        bundle.putBoolean(SHOW_SUMMARY, showSummary);
        bundle.putFloat(CURRENT_ACTIVITY_GOAL, mCurrentActivityGoal);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are restored from saved state only when setArguments has not already filled them.
        if (savedInstanceState != null && uniqueDayId == null) {
            parseArgumentsFromBundle(savedInstanceState);
        }

        // Save some commonly used items as members.
        context = getContext();
        res = getResources();
        format = new FlowDateTimeFormats(context, Locale.getDefault());

        View view;
        // A popped recycled view keeps whatever activity graph it was inflated with;
        // inflateActivityGraph(mode) runs only for freshly inflated views.
        if (ActivityFragmentAdapter.recycledViews.isEmpty()) {
            // Updated in onResume() -> no need to call update here.
            view = inflater.inflate(R.layout.activity_fragment, container, false);
            ButterKnife.bind(this, view);
            activityStatusLayout.inflateActivityGraph(mode);

        } else {
            view = ActivityFragmentAdapter.recycledViews.pop();
            ButterKnife.bind(this, view);
            // Requests a redraw of the reused view; its content is refreshed later by update() in
            // onResume.
            view.postInvalidate();
        }

        // Runs for both fresh and recycled views, since a recycled view may still carry the
        // previous page's visibilities.
        setViewVisibilities();

        scrollView.setOnScrollChangedListener(scrollChangedListener);
        dateTextView.setText(formatPageTimePeriodTitle());

        activityBreakdownLayout.addListener(new ActivityBreakdownLayout.ActivityBreakdownListener() {
            @Override
            public void activityClassViewClicked(final int intensity, final View view) {
                showActivityClassInfo(intensity, view);
            }
        });
        activityStatusLayout.setInactivityBubbleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInactivityAlertInfo();
            }
        });

        // Passes whatever listener was set earlier; a null listener here means none was set before
        // view creation.
        activityStatusLayout.setCircleProgressViewListener(circleProgressViewListener);

        // Ensure using correct status layout mode.
        activityStatusLayout.showSummary(showSummary);

        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivityGuidanceOrActivityBenefitInfo();
            }
        });

        return view;
    }

    /**
     * updateTime runs before update so that containsCurrentDate is current when the content is
     * rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check that the time of this fragment is up to date.
        updateTime();

        update(uniqueDayId, dailyActivity, dailyWeights);

        // Registered on the hosting activity's context, so the unregister in onPause must use the
        // same activity.
        getActivity().registerReceiver(timeChangeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        // A popup created earlier is laid out again after the content has been rebuilt.
        if (activityInfo != null) {
            activityInfo.requestLayout();
        }
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(timeChangeReceiver);
        super.onPause();
    }

    /**
     * Writes the fields themselves, so state changed by update() or the setters is kept, not just
     * the original arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        putArgumentsToBundle(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Points the popup arrow at the tapped intensity view and places the popup just below the
     * breakdown layout. The offset is margin_large minus the arrow size.
     */
    final void showActivityClassInfo(int activityClass, View view) {
        initializeActivityInfoViewIfNeeded();

        activityInfo.upArrowPosition(view.getLeft(), view.getWidth());
        activityInfo.setupWithActivityIntensitiesInfo(activityClass);
        int y = activityBreakdownLayout.getBottom()
                + (int) (res.getDimension(R.dimen.margin_large)
                - res.getDimension(R.dimen.activity_info_arrow_size));
        activityInfo.show(y);

        activityStatusLayout.activityIntensityPressed(activityClass);
    }

    /**
     * In day mode on today's page it shows guidance toward the goal; otherwise it shows benefit
     * info for all days of the page.
     */
    final void showActivityGuidanceOrActivityBenefitInfo() {
        initializeActivityInfoViewIfNeeded();

        // Drops index 0, so allDays[0] is the page's first day.
        ActivityData[] allDays = Arrays.copyOfRange(dailyActivity, 1, dailyActivity.length);

        // Values for circle graph.
        if (mode == 0 && containsCurrentDate) {

            ActivityData currentDay = allDays[0];

            // The day's own goal wins when positive; otherwise the current goal is used. With
            // neither, goal is -1 and the method returns without showing anything, although the
            // popup view has already been created.
            float goal = currentDay != null && currentDay.getActivityGoal() > 0
                    ? currentDay.getActivityGoal()
                    : mCurrentActivityGoal;
            float activity = currentDay != null ? currentDay.getAchievedActivity() : 0;

            if (goal > 0) {
                activityInfo.setupWithActivityGuidance(activity, goal);
            } else {
                return;
            }
        } else {
            activityInfo.setupWithActivityBenefit(allDays);
        }

        int y;
        // Compares the middle of the visible scroll area with the progress bar's midline. When the
        // middle is below it, the popup opens under the bar with an up arrow; otherwise it opens
        // above the bar with a down arrow.
        if (scrollView.getScrollY() + scrollView.getHeight() / 2 > activityStatusLayout.getProgressBarMidLine()) {
            activityInfo.upArrowPosition(0, -1);
            y = activityStatusLayout.getProgressBarBottom() + (int) (res.getDimension(R.dimen.margin_large) - res.getDimension(R.dimen.activity_info_arrow_size));
        } else {
            activityInfo.downArrowPosition(0, -1);
            y = activityStatusLayout.getProgressBarTop() - (int) (res.getDimension(R.dimen.margin_large) - res.getDimension(R.dimen.activity_info_arrow_size));
        }

        activityInfo.show(y);
    }

    /**
     * The popup has no arrow and is centred on the visible part of the scroll view.
     */
    final void showInactivityAlertInfo() {
        initializeActivityInfoViewIfNeeded();

        activityInfo.setupWithInactivityAlert();
        activityInfo.hideArrow();

        // Middle of currently visible area.
        int y = scrollView.getScrollY() + scrollView.getHeight() / 2;
        activityInfo.show(y);
    }

    /**
     * Creates the popup only once per fragment and reuses it after that. It is added to root and
     * also given to the status layout.
     */
    private void initializeActivityInfoViewIfNeeded() {
        if (activityInfo == null) {
            // First check that this fragment isn't a recycled one which already has the infoView inflated.
            activityInfo = (ActivityInfoLayout) root.findViewById(ActivityInfoLayout.ID);
            if (activityInfo == null) {
                activityInfo = new ActivityInfoLayout(context);
                root.addView(activityInfo);
                activityStatusLayout.setActivityInfoLayout(activityInfo);
            }
        }
    }

    /**
     * Day shows the sleep grid only, week adds the goal completion chart, and month also shows the
     * weight graph. Any value other than 0 or 1 is treated as month.
     */
    private void setViewVisibilities() {
        if (mode == 0) {
            activityGoalCompletionGraphLayout.setVisibility(View.GONE);
            weightGraphLayout.setVisibility(View.GONE);
            sleepStatsLayout.setVisibility(View.VISIBLE);
        } else if (mode == 1){
            activityGoalCompletionGraphLayout.setVisibility(View.VISIBLE);
            weightGraphLayout.setVisibility(View.GONE);
            sleepStatsLayout.setVisibility(View.GONE);
        } else {
            activityGoalCompletionGraphLayout.setVisibility(View.VISIBLE);
            weightGraphLayout.setVisibility(View.VISIBLE);
            sleepStatsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the stored page data and rebuilds every layout from it, logging how long it took.
     * Called from onResume and from outside.
     */
    public void update(String uniqueDayId, ActivityData[] dailyActivity, CalendarWeight[] dailyWeights) {
        this.uniqueDayId = uniqueDayId;
        this.dailyActivity = dailyActivity;
        this.dailyWeights = dailyWeights;

        long start = System.currentTimeMillis();

        DataBuilder dataBuilder = new DataBuilder();
        dataBuilder.buildDataObjects();
        dataBuilder.setDataToLayouts();

        FlowLog.d(TAG, this + ": Content updated in " + (System.currentTimeMillis() - start) + " ms");
    }


    // Getter / setter.

    public String getUniqueDayId() {
        return uniqueDayId;
    }

    public int getMode() {
        return mode;
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setUseImperialUnits(boolean useImperialUnits) {
        this.useImperialUnits = useImperialUnits;
    }

    public boolean getUseImperialUnits() {
        return useImperialUnits;
    }

    /**
     * Needs the view to be bound, since it forwards to activityStatusLayout at once.
     */
    public void showSummary(boolean show) {
        showSummary = show;
        activityStatusLayout.showSummary(show);
    }

    /**
     * Only takes effect if set before onCreateView.
     */
    public void setOnScrollChangedListener(ActivityFragmentScrollView.OnScrollChangedListener onScrollChangedListener) {
        this.scrollChangedListener = onScrollChangedListener;
    }

    public void setCircleProgressViewListener(View.OnClickListener listener) {
        this.circleProgressViewListener = listener;
    }

    /**
     * An unknown mode leaves the title as "N/A".
     */
    private String formatPageTimePeriodTitle() {
        String title = "N/A";
        LocalDate firstDate = LocalDate.parse(uniqueDayId);

        switch (mode) {
            case 0:
                title = format.formatDay(firstDate);
                break;

            case 1:
                title = format.formatWeek(firstDate);
                break;

            case 2:
                title = format.formatMonth(firstDate);
                break;
        }

        return title;
    }

    /**
     * Checks does time of the fragment need to be updated. Either updates the time or sends
     * a broadcast to update all pages.
     */
    final void updateTime() {
        // Tracks the date with day precision; the check only fires when dayOfYear differs from the
        // previous call, and the first call only records the date.
        final LocalDate cal = LocalDate.now();
        // On a date change it only sends the broadcast; containsCurrentDate and the layouts are
        // left for the broadcast's receivers, and previousDate still moves forward.
        if (previousDate != null && !previousDate.dayOfYear().equals(cal.dayOfYear())) {
            // Midnight flip-over.
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(new Intent(ACTION_DAY_CHANGED));
        } else {
            // Reset first so that an unknown mode ends as false.
            containsCurrentDate = false;
            LocalDate firstDate = LocalDate.parse(uniqueDayId);
            LocalDate currentDate = LocalDate.now();
            switch (mode) {
                case 0:
                    containsCurrentDate = currentDate.equals(firstDate);
                    break;

                case 1:
                    // The week contains today when the week start found by
                    // Utils.getStartDayOfWeek, using firstDayOfWeek, equals the page's first date.
                    containsCurrentDate = Utils.getStartDayOfWeek(currentDate, firstDayOfWeek).equals(firstDate);
                    break;

                case 2:
                    // The month contains today when the first of the current month equals the
                    // page's first date.
                    containsCurrentDate = currentDate.withDayOfMonth(1).equals(firstDate);
                    break;
            }
            activityStatusLayout.updateTime(containsCurrentDate);
            weightGraphLayout.updateTime(containsCurrentDate);
        }
        previousDate = cal;
    }


    /**
     * Used in the update log; week and month pages also show their last date.
     */
    @Override
    public String toString() {
        LocalDate firstDate = LocalDate.parse(uniqueDayId);
        LocalDate lastDate = null;

        String modeString = "N/A";
        if (mode == 0) {
            modeString = "DAY";
        } else if (mode == 1) {
            modeString = "WEEK";
            // Joda's maximum day of week is 7, so the end shown is the last ISO weekday of
            // firstDate's week, whatever firstDayOfWeek is.
            lastDate = firstDate.withDayOfWeek(firstDate.dayOfWeek().getMaximumValue());
        } else if (mode == 2) {
            modeString = "MONTH";
            lastDate = firstDate.withDayOfMonth(firstDate.dayOfMonth().getMaximumValue());
        }

        StringBuilder builder = new StringBuilder();
        builder.append(ActivityFragment.this.getClass().getSimpleName())
                .append(" ").append(modeString)
                .append(" [").append(firstDate.toString()).append(lastDate != null ? " - " + lastDate.toString() : "")
                .append("]");
        return builder.toString();
    }


    /**
     * Collector for layout data components.
     */
    private class DataBuilder {
        /**
         * Prints at most one decimal, with none for whole numbers: 12.0 gives "12" and 7.64 gives
         * "7.6".
         */
        DecimalFormat df = new DecimalFormat("#.#");
        private List<CenteredGridLayout.GridElementData> gridElementData;
        private List<CenteredGridLayout.GridElementData> sleepGridElementData;
        private CircleProgressView.CircleProgressViewData circleData;
        private ActivitySummaryGraphView.ActivitySummaryGraphViewData activityGraphData;
        private HorizontalBarChart.BarChartData activityGoalCompletionData;
        private ActivityDataContainer summaryContainer;
        private WeightGraphLayout.WeightGraphData weightGraphData;

        /**
         * Builds every data object before any layout is touched; setDataToLayouts must run after
         * this.
         */
        void buildDataObjects() {
            ActivityData[] allDays = Arrays.copyOfRange(dailyActivity, 1, dailyActivity.length);

            // Add summary data to different main layout containers.
            if (mode == 0) {
                circleData = new CircleProgressView.CircleProgressViewData();
                // Day mode hands index 1 (the day) and index 0 to the circle data.
                circleData.set(dailyActivity[1], dailyActivity[0]);

            } else {
                LocalDate firstDate = LocalDate.parse(uniqueDayId);

                activityGraphData = new ActivitySummaryGraphView.ActivitySummaryGraphViewData();
                activityGraphData.setFirstDate(firstDate);
                activityGraphData.setFirstDayOfWeek(firstDayOfWeek);

                // One bar per day of the page.
                activityGoalCompletionData = new HorizontalBarChart.BarChartData(1, allDays.length);

                // Bar i is labelled with firstDate plus i days, so allDays must be in date order
                // starting at firstDate.
                for (int i = 0; i < allDays.length; i++) {
                    ActivityData data = allDays[i];
                    addToActivityGraphData(data);
                    addToActivityGoalCompletionData(firstDate.plusDays(i), data);
                }

                // Weight data is built only for the month page, which is the only mode that shows
                // the weight graph.
                if (mode == 2) {
                    weightGraphData = buildWeightGraphData();
                    weightGraphData.setFirstDayOfWeek(firstDayOfWeek);
                    weightGraphData.setUseImperial(useImperialUnits);
                }
            }

            // Totals and averages for the breakdown, the goal percent and the stats grid all come
            // from this container.
            summaryContainer = new ActivityDataContainer(mCurrentActivityGoal, allDays);
            gridElementData = buildActivityStatsGridData(summaryContainer);
            // Built in every mode, but buildSleepStatsGridData only fills values in day mode, and
            // the grid is shown only then.
            sleepGridElementData = buildSleepStatsGridData(allDays[0]);

        }


        /**
         * Sets collected data to GUI components.
         */
        void setDataToLayouts() {
            // Skips all view updates when the fragment has been detached.
            if (!isDetached()) {
                activityBreakdownLayout.setNonWearTimeInSeconds(summaryContainer.getTimeNonWear());
                activityBreakdownLayout.setRestTime(summaryContainer.getTimeSleep());
                activityBreakdownLayout.setSittingTime(summaryContainer.getTimeSedentary());
                activityBreakdownLayout.setStandingTime(summaryContainer.getTimeLight());
                activityBreakdownLayout.setWalkingTime(summaryContainer.getTimeModerate());
                activityBreakdownLayout.setRunningTime(summaryContainer.getTimeVigorous());

                // Day-, week- or month view data.
                if (mode == 0) {
                    activityStatusLayout.setData(circleData);

                } else {
                    activityStatusLayout.setData(activityGraphData);
                    activityGoalCompletionGraphLayout.setData(activityGoalCompletionData);

                    if (mode == 2) {
                        weightGraphLayout.setData(weightGraphData);
                    }
                }

                // Data shown in activity status graph under data graph.
                activityStatusLayout.setActivityGoalPercent(summaryContainer.getAvgGoalPercent());
                // The day page says "daily" goal; week and month pages say "average".
                activityStatusLayout.setActivityGoalHeader(
                        mode == 0 ? res.getString(R.string.daily_activity_goal_status) : res.getString(R.string.average_activity_goal_status));

                // Activity stats from [steps, distance etc.] grid.
                activityStatsLayout.initGrid(gridElementData);
                activityStatsLayout.updateContent();

                // Sleep stats grid.
                if (mode == 0) {
                    sleepStatsLayout.initGrid(sleepGridElementData);
                    sleepStatsLayout.updateContent();
                }
            }
        }

        /**
         * Adds one entry per day in the order called. A missing day adds an all-zero entry so
         * later days keep their positions.
         */
        private void addToActivityGraphData(ActivityData data) {
            if (data != null) {
                ActivityTimes activityTimes = data.getActivityTimes();
                // Multiplying by the long 1000l makes the products long, so large values cannot
                // overflow int.
                activityGraphData.addDaySummary(activityTimes.getNonWear() * 1000l, activityTimes.getVigorous() * 1000l,
                                                activityTimes.getModerate() * 1000l, activityTimes.getLight() * 1000l,
                                                activityTimes.getSedentary() * 1000l, activityTimes.getSleep() * 1000l);
            } else {
                activityGraphData.addDaySummary(0, 0, 0, 0, 0, 0);
            }
        }

        /**
         * @param date Actual date. This date is used to write weekday text at bottom of graph.
         */
        private void addToActivityGoalCompletionData(LocalDate date, ActivityData data) {
            // Picks the goal like the progress bar tap: the day's own goal, else the current goal,
            // else -1 with zero activity.
            float goal;
            float activity;

            if (data != null) {
                if (data.getActivityGoal() > 0) {
                    goal = data.getActivityGoal();
                    activity = data.getAchievedActivity();
                } else if (mCurrentActivityGoal > 0) {
                    goal = mCurrentActivityGoal;
                    activity = data.getAchievedActivity();
                } else {
                    goal = -1;
                    activity = 0;
                }
            } else {
                goal = -1;
                activity = 0;
            }
            // Activity 750 against goal 1000 gives 75. With goal -1 and activity 0 the result is
            // 0, and the label below shows "-". A positive goal can give more than 100.
            int progress = (int) (activity * 100 / goal);

            activityGoalCompletionData.addBarData(format.formatWeekDayLetter(date), progress,
                    String.format("%s %%", goal >= 0 ? String.valueOf(progress) : "-"),
                    ContextCompat.getColor(context, R.color.activity_progress_gradient_start),
                    ContextCompat.getColor(context, R.color.activity_progress_gradient_end));
            // The same background colour is set again for every bar added.
            activityGoalCompletionData.setProgressBarBackgroundColor(ContextCompat.getColor(context, R.color.activity_goal_bg));
        }


        /**
         * The element order is steps, distance, active time, calories, inactivity alerts; the
         * daily average step below looks them up by index 0 to 3.
         */
        private List<CenteredGridLayout.GridElementData> buildActivityStatsGridData(ActivityDataContainer data) {
            List<CenteredGridLayout.GridElementData> dataList = new ArrayList<>();

            // Convert km to miles if needed.
            String distanceUnitText;
            if (useImperialUnits) {
                distanceUnitText = getString(R.string.training_analysis_unit_mile);
            } else {
                distanceUnitText = res.getString(R.string.training_analysis_unit_km);
            }
            // Truncates to a tenth before the mile factor is applied. A raw distance of 12345
            // gives floor(123.45) / 10 = 12.3; in miles that is 12.3 × 0.621371192 ≈ 7.64, which
            // df prints as "7.6".
            float distanceValue = (float) ((useImperialUnits ? 0.621371192 : 1f) * Math.floor((float) data.getStepsDistance() / 100f) / 10f);

            // Steps.
            CenteredGridLayout.GridElementData element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_steps),
                    res.getString(R.string.steps_caps),
                    new ValueUnitView.ValueUnitPair(String.valueOf(data.getSteps()), null));
            element.setTag("steps");
            dataList.add(element);

            // Distance.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_distance),
                    res.getString(R.string.distance),
                    new ValueUnitView.ValueUnitPair(df.format(distanceValue), distanceUnitText));
            element.setTag("distance");
            dataList.add(element);

            // Active time.
            ValueUnitView.ValueUnitPair[] valueUnitPairs = ValueUnitView.valueUnitPairsForDuration(context, data.getActiveTime());
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_active_time),
                    res.getString(R.string.active_time_caps),
                    valueUnitPairs);
            element.setTag("active time");
            dataList.add(element);

            // Calories.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_calories),
                    res.getString(R.string.calories_caps),
                    new ValueUnitView.ValueUnitPair(String.valueOf((int)data.getCalories()), res.getString(R.string.target_calories_unit)));
            element.setTag("calories");
            dataList.add(element);

            // Inactivity alerts.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_inactivity_alert),
                    res.getString(R.string.inactive_alerts),
                    new ValueUnitView.ValueUnitPair(String.valueOf(data.getInactivityAlertCount()), null));
            element.setTag("inactivity stamps");
            dataList.add(element);


            // Set daily averages for week and month view.
            if (mode != 0) {
                // Week and month only. Element 4 (inactivity alerts) gets no average line.
                long activeTimeDailyAverage = data.getActiveTimeDailyAverage();
                ValueUnitView.ValueUnitPair[] activeTimeDailyAveragePairs = ValueUnitView.valueUnitPairsForDuration(context, activeTimeDailyAverage);
                // Uses the first two value/unit pairs, so the duration helper must return at least
                // two.
                String timeAverageString = String.format("%s%s%s%s",
                        activeTimeDailyAveragePairs[0].valueText, activeTimeDailyAveragePairs[0].unitText,
                        activeTimeDailyAveragePairs[1].valueText, activeTimeDailyAveragePairs[1].unitText);

                // Same truncation and mile conversion as the total distance.
                float dailyAverageDistance = (float)((useImperialUnits ? 0.621371192 : 1f)
                        * Math.floor((float)data.getStepsDistanceDailyAverage() / 100f) / 10f);

                element = dataList.get(0);
                element.setInfo2String(res.getString(R.string.activity_daily_avg)
                        + " " + data.getStepsDailyAverage());

                element = dataList.get(1);
                element.setInfo2String(res.getString(R.string.activity_daily_avg)
                        + " " + df.format(dailyAverageDistance) + " " + distanceUnitText);

                element = dataList.get(2);
                element.setInfo2String(res.getString(R.string.activity_daily_avg) + " " + timeAverageString);

                element = dataList.get(3);
                element.setInfo2String(res.getString(R.string.activity_daily_avg)
                        + " " + data.getCaloriesDailyAverage());
            }

            return dataList;
        }

        /**
         * Returns four elements in every case. Values stay "0" unless there is data and the page
         * is a day.
         */
        private List<CenteredGridLayout.GridElementData> buildSleepStatsGridData(ActivityData data) {
            List<CenteredGridLayout.GridElementData> dataList = new ArrayList<>();

            String sleepHoursText = "0";
            String sleepMinutesText = "0";
            String restfulHoursText = "0";
            String restfulMinutesText = "0";
            String restlessHoursText = "0";
            String restlessMinutesText = "0";
            String restfulPercentText = "0";
            CenteredGridLayout.GridElementData element;

            String hourUnitText = res.getString(R.string.training_analysis_unit_hour);
            String minuteUnitText = res.getString(R.string.training_analysis_unit_minutes);

            if (data != null && mode == 0) {
                SleepData sleepData = data.getSleepData();

                int sleepDuration = sleepData.getSleepDuration() / 60;      // Convert to minutes.
                float sleepQuality = sleepData.getSleepQuality();

                // Quality acts as the restful share. 27000 seconds of sleep is 450 minutes; with
                // quality 0.8, restful is 360 and restless 90.
                int restfulSleepDuration = sleepQuality >= 0 ? Math.round(sleepDuration * sleepQuality) : 0;
                int restlessSleepDuration = sleepQuality >= 0 ? sleepDuration - restfulSleepDuration : 0;

                // For those numbers the texts are 7 h 30 min, 6 h 0 min and 1 h 30 min, and the
                // percent below is 80.
                sleepHoursText = String.valueOf(sleepDuration / 60);
                sleepMinutesText = String.valueOf(sleepDuration % 60);
                restfulHoursText = String.valueOf(restfulSleepDuration / 60);
                restfulMinutesText = String.valueOf(restfulSleepDuration % 60);
                restlessHoursText = String.valueOf(restlessSleepDuration / 60);
                restlessMinutesText = String.valueOf(restlessSleepDuration % 60);
                // A negative quality means there is no value, so the text is "-". The restful and
                // restless minutes above are then left at zero.
                restfulPercentText = sleepQuality >= 0 ? String.valueOf(Math.round(sleepQuality * 100)) : "-";
            }

            // Sleep time.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_sleep),
                    res.getString(R.string.sleep_caps),
                    new ValueUnitView.ValueUnitPair(sleepHoursText, hourUnitText),
                    new ValueUnitView.ValueUnitPair(sleepMinutesText, minuteUnitText));
            element.setTag("sleep time");
            dataList.add(element);

            // Restful sleep percent.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_sleep),
                    res.getString(R.string.sleep_popup_restful_sleep),
                    new ValueUnitView.ValueUnitPair(restfulPercentText, "%"));
            element.setTag("sleep percent restful");
            dataList.add(element);

            // Restful sleep time.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_sleep),
                    res.getString(R.string.sleep_popup_restful_sleep),
                    new ValueUnitView.ValueUnitPair(restfulHoursText, hourUnitText),
                    new ValueUnitView.ValueUnitPair(restfulMinutesText, minuteUnitText));
            element.setTag("sleep time restful");
            dataList.add(element);

            // Restless sleep time.
            element = new CenteredGridLayout.GridElementData(
                    res.getString(R.string.glyph_sleep),
                    res.getString(R.string.sleep_popup_restless_sleep),
                    new ValueUnitView.ValueUnitPair(restlessHoursText, hourUnitText),
                    new ValueUnitView.ValueUnitPair(restlessMinutesText, minuteUnitText));
            element.setTag("sleep time restless");
            dataList.add(element);

            return dataList;
        }


        /**
         * With more than one entry each slot becomes a weight, and null slots become 0. A single
         * entry is used as the last known weight, and an empty array leaves only the first date
         * set.
         */
        private WeightGraphLayout.WeightGraphData buildWeightGraphData() {
            WeightGraphLayout.WeightGraphData weightGraphData = new WeightGraphLayout.WeightGraphData();
            weightGraphData.setFirstDate(LocalDate.parse(uniqueDayId));

            float[] weights = new float[dailyWeights.length];

            // A null array throws here, since the length is read before any check.
            if (dailyWeights.length > 1) {
                for (int i = 0; i < dailyWeights.length; i++) {
                    // Missing days are filled with 0 so the indexes still match the page's days.
                    weights[i] = dailyWeights[i] != null ? dailyWeights[i].getWeight() : 0;
                }
                weightGraphData.setWeights(weights);
            } else if (dailyWeights.length == 1) {
                // In case only one weight exists, use its value as "last known weight".
                weightGraphData.setLastKnownWeight(dailyWeights[0].getWeight());
            }

            // The caller then adds firstDayOfWeek and the unit choice to this object.
            return weightGraphData;
        }

    }

}
