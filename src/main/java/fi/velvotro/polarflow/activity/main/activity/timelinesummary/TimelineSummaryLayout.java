/*
 * Custom layout that shows one page of daily timeline data: an activity graph, a heart-rate graph
 * fed by three HrGraphData objects, an event view, seven percentage texts and seven date segments.
 * setData is the entry point. It loads the child views, fills the percentages on a worker thread
 * when there are exactly seven days, then lays out the segments. In mode 1 these are equal day
 * columns; in other modes they are week-wide columns sized from the shared UiValues bar geometry.
 * Week sizing needs the view width, so while the width is still 0 it is deferred to a one-shot
 * global layout listener guarded by pendingBackgroundUpdate. Tapping a segment broadcasts a tab
 * change for its date, and a long press drives a touch slider on the heart-rate graph while paging
 * is disabled through the optional PagerGestureController.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import app.binding.TimelineSummaryBinding;
import app.heartrate.TimelineData;

import activity.ActivityBaseFragment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.util.ResourceUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import dagger.hilt.android.EntryPointAccessors;
import androidx.core.content.ContextCompat;
import timeutil.AppComponent;
import timeutil.DateFormatter;
import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;

public class TimelineSummaryLayout extends PercentRelativeLayout {

    private static final String TAG = "TimelineSummaryLayout";
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here. The formatter supplies the second label line of each segment.
     */
    private final DateFormatter dataProvider = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).dateFormatter();
    /**
     * Static, so every instance and any caller of prepareUiValues share one geometry object, and
     * each call reconfigures it for its own count and width.
     */
    private static final UiValues sharedUiValues = new UiValues();
    /**
     * One label pair per bar slot, built in onFinishInflate in the same order as barLayouts.
     */
    private final SegmentLabels[] segmentLabels = new SegmentLabels[7];
    /**
     * Created in initialize. Index i drives the i-th view of segmentLayouts, dayLayouts and
     * barLayouts.
     */
    private final SegmentData[] segments = new SegmentData[7];
    /**
     * One object per heart-rate statistic type. All three are loaded together in setData and
     * cleared together in resetData.
     */
    private final HrGraphData hrGraphData3 = new HrGraphData(3);
    private final HrGraphData hrGraphData4 = new HrGraphData(4);
    private final HrGraphData hrGraphData5 = new HrGraphData(5);
    /**
     * Filled in onFinishInflate; the position in each list is the segment or day index used by the
     * update methods.
     */
    List percentViews = new ArrayList<>(7);
    List segmentLayouts = new ArrayList<>(7);
    List dayLayouts = new ArrayList<>(7);
    List barLayouts = new ArrayList<>(7);
    private TimelineSummaryBinding binding;
    private PagerGestureController pagerController;
    private GestureDetector gestureDetector;
    private LocalDate startDate = null;
    /**
     * 1 is a seven-day page whose end date is the start plus six. Any other value gives a month
     * page ending on the last day of the start month; the other checks test for 2.
     */
    private int viewMode = 1;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Joda day of week, from 1 (Monday) to 7 (Sunday). It is -1 until setData runs, and
     * computeSegmentDates rejects any value outside that range.
     */
    private int firstDayOfWeek = -1;
    /**
     * Number of days on the current page; it is also the bar count handed to UiValues.
     */
    private int dataCount = 0;
    /**
     * Set when a week layout is requested before the view has a width. The global layout listener
     * clears it and then does the deferred work.
     */
    private boolean pendingBackgroundUpdate = false;
    private int stripeColor;
    /**
     * True from a long press until the next up or cancel; while it is set, move events are
     * forwarded to the heart-rate graph.
     */
    private boolean detailActive = false;
    /**
     * Starts the detail slider at the press position and disables pager swipes until
     * onInterceptTouchEvent sees the gesture end.
     */
    private final GestureDetector.SimpleOnGestureListener longPressListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            Logger.debug(TAG, "Detail slider activated");
            detailActive = true;
            binding.hrGraph.setTouchPosition(e.getX());
            if (pagerController != null) {
                pagerController.setPagingDisabled(true);
            }
        }
    };
    /**
     * Two-argument constructor used when the view is inflated from XML. All field initializers,
     * including both listeners, have already run when initialize is called.
     */
    public TimelineSummaryLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        initialize(context);
    }

    /**
     * Resets dates, weights, week-start indices and week distances of all seven segments before
     * each layout pass.
     */
    private void clearSegments() {
        for (SegmentData segment : segments) {
            segment.clear();
        }
    }

    // Returns the shared instance, reconfigured for the given data count and width
    static UiValues prepareUiValues(final int dataCount, final float width) {
        // configure divides the width by this count, so a zero or negative count is rejected here.
        if (dataCount <= 0) {
            throw new IllegalArgumentException("Data count must be greater than zero");
        }
        UiValues instance = TimelineSummaryLayout.sharedUiValues;
        instance.configure(dataCount, width);
        return instance;
    }

    /**
     * Must run before any layout pass, because every update method dereferences the segments
     * created here.
     */
    private void initialize(Context context) {
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new SegmentData();
        }

        stripeColor = ResourceUtils.resolveThemeAttribute(context, 2130968890);
        // The detector receives every intercepted event so that it can recognise long presses.
        gestureDetector = new GestureDetector(context, longPressListener);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Month-mode dates: builds one segment per week touched by the data. Example with Monday as
     * the first day: data starting on a Wednesday gets segment 0 dated the Monday before, with
     * week-start index -1. It then gets one segment for each Monday in the data, holding that
     * Monday's index (5, 12 and so on).
     */
    private void computeSegmentDates() {
        if (firstDayOfWeek < DateTimeConstants.MONDAY || firstDayOfWeek > DateTimeConstants.SUNDAY) {
            throw new IllegalArgumentException("Invalid first day of week: " + firstDayOfWeek);
        }

        int currentWeek = startDate.getDayOfWeek();
        int segmentIndex = 0;

        if (currentWeek != firstDayOfWeek) {
            // First segment is for previous week
            segments[segmentIndex].setWeekStartIndex(-1);

            // Walk backwards to the first day of week (beginning of previous week)
            LocalDate previousSegment = startDate.minusDays(1);
            while (previousSegment.getDayOfWeek() != firstDayOfWeek) {
                previousSegment = previousSegment.minusDays(1);
            }

            segments[segmentIndex].setDate(previousSegment);
            segments[segmentIndex].setDiffToCurrentWeek(getWeekDistance(previousSegment));
            segmentIndex++;
        }

        // When startDate itself starts a week, this loop fills segment 0 with index 0, so no
        // segment has index -1.
        for (int i = 0; i < dataCount; i++) {
            LocalDate currentSegment = startDate.plusDays(i);
            if (firstDayOfWeek == currentSegment.getDayOfWeek()) {
                segments[segmentIndex].setDate(currentSegment);
                segments[segmentIndex].setWeekStartIndex(i);
                segments[segmentIndex].setDiffToCurrentWeek(getWeekDistance(currentSegment));
                segmentIndex++;
            }
        }
    }

    /**
     * Week mode: one segment per day. Week-start indices and week distances keep their cleared
     * values of -1 and 0.
     */
    private void computeWeekDates() {
        for (int i = 0; i < 7; i++) {
            segments[i].setDate(startDate.plusDays(i));
        }
    }

    /**
     * Sizes each segment as the share of graph width between its first day's slot and the next
     * segment's first slot. Because getBarStart(i) equals i times slotWidth, the weight is day
     * count over dataCount. Example: 31 days at width 310 give slotWidth 10, so a segment from
     * index 5 to index 12 gets 70/310, about 0.226.
     */
    private void updateSegmentWeights(UiValues uiValues) {
        int segmentIdx = 0;
        while (segmentIdx < segments.length) {
            float segmentStart;
            float segmentEnd;
            if (segmentIdx == 0) {
                // First segment is for previous week
                segmentStart = 0;
                // Segment 0 always starts at the left edge, whether it is the partial leading week
                // or a week that starts at index 0.
                segmentEnd = UiValues.getBarStart(
                        uiValues,
                        segments[1].getWeekStartIndex());
            } else {
                // The first unused segment ends the pass; it and every later segment keep the
                // weight 0 set by clearSegments.
                if (segments[segmentIdx].getWeekStartIndex() == -1) {
                    break;
                }
                // The seventh segment has no successor, so it runs to the graph's right edge.
                if (segmentIdx == segments.length - 1) {
                    segmentStart = UiValues.getBarStart(
                            uiValues,
                            segments[segmentIdx].getWeekStartIndex());
                    segmentEnd = uiValues.graphWidth;
                } else {
                    int nextSegmentWeekStartIndex = segments[segmentIdx + 1].getWeekStartIndex();

                    segmentStart = UiValues.getBarStart(
                            uiValues,
                            segments[segmentIdx].getWeekStartIndex());
                    // An unused next segment means this is the last week, so it extends to the
                    // right edge.
                    segmentEnd = nextSegmentWeekStartIndex == -1 ? uiValues.graphWidth :
                            UiValues.getBarStart(
                                    uiValues,
                                    nextSegmentWeekStartIndex);
                }
            }

            float segWeight = (segmentEnd - segmentStart) / uiValues.graphWidth;
            segments[segmentIdx].setWeight(segWeight);
            segmentIdx++;
        }
    }

    private void setEqualWeights() {
        for (SegmentData segment : segments) {
            // One seventh each, so the seven day columns share the width equally.
            segment.setWeight(0.14285715f);
        }
    }

    /**
     * Casts to LinearLayout params, so each segment view's parent must be a LinearLayout. Width 0
     * lets the weight alone decide the size.
     */
    private void setSegmentWeight(View segmentLayout, float weight) {
        ViewGroup.LayoutParams layoutParams = segmentLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).weight = weight;
        ((LinearLayout.LayoutParams) layoutParams).width = 0;
        segmentLayout.requestLayout();
    }

    /**
     * Applies the same weights to the dayLayouts row so that it lines up with the backgrounds and
     * labels.
     */
    private void applyBarWeights() {
        for (int i = 0; i < segments.length; i++) {
            View dayLayout = (View) dayLayouts.get(i);
            setSegmentWeight(dayLayout, segments[i].getWeight());
        }
    }

    /**
     * Sizes each bar slot and fills its labels. In mode 2, a segment with week-start index -1 gets
     * blank labels; that is either the leading partial week or an unused slot.
     */
    private void updateLabels() {
        for (int i = 0; i < segments.length; i++) {
            SegmentLabels segmentLabels = this.segmentLabels[i];
            SegmentData segmentData = segments[i];
            View segmentLayout = (View) barLayouts.get(i);
            setSegmentWeight(segmentLayout, segmentData.getWeight());
            // Passing getWidth() means month labels are only centred once the view has been
            // measured; a width of 0 skips centring.
            segmentLabels.bind(
                    viewMode == 2 && segmentData.getWeekStartIndex() == -1 ?
                            null :
                            segmentData.getDate(),
                    getWidth());

        }
    }

    /**
     * Alternates backgrounds by week parity: an even distance from the current week gets the
     * drawable, and an odd distance gets the theme stripe colour. In week mode every distance is
     * still 0, so all seven segments get the drawable.
     */
    private void updateBackgrounds() {
        Context context = getContext();
        for (int i = 0; i < segments.length; i++) {
            View segment = (View) segmentLayouts.get(i);
            setSegmentWeight(segment, segments[i].getWeight());
            if (segments[i].getDiffToCurrentWeek() % 2 == 0) {
                segment.setBackground(ContextCompat.getDrawable(context,
                        2131232121));
            } else {
                segment.setBackground(null);
                segment.setBackgroundColor(stripeColor);
            }
        }
    }

    /**
     * Percentages exist only for exactly seven days. Any other length, such as a month page, hides
     * the row.
     */
    private void updatePercentages(TimelineData[] data, float maxActivityCalories) {
        if (data == null || data.length != 7) {
            binding.summaryContainer.setVisibility(View.INVISIBLE);
            return;
        }

        binding.summaryContainer.setVisibility(View.VISIBLE);
        // The percent computation runs off the UI thread, and postPercentages hands each result
        // back through View.post.
        new Thread(() -> {
            postPercentages(data, maxActivityCalories);
        }).start();
    }

    private void updateSegmentLayout() {
        clearSegments();
        if (viewMode == 1) {
            setEqualWeights();
            computeWeekDates();
            updateBackgrounds();
            updateLabels();
            applyBarWeights();
        } else {
            computeSegmentDates();
            int width = this.getWidth();
            if (width == 0) {
                pendingBackgroundUpdate = true;
                getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            } else {
                UiValues uiValues = prepareUiValues(dataCount, width);
                updateSegmentWeights(uiValues);
                updateBackgrounds();
                updateLabels();
                applyBarWeights();
            }
        }
    }

    private int getWeekDistance(LocalDate weekStart) {
        // This is the start of today's week, which never falls after today. The result is the
        // absolute number of whole weeks, so weeks before and after the current one both count
        // upward from 0.
        LocalDate today = new LocalDate();
        // Example with Sunday (7) as the first day and today a Wednesday: withDayOfWeek stays
        // inside the Monday-based week and returns the coming Sunday. That date is after today, so
        // one week is subtracted.
        LocalDate currentWeekStart = today.withDayOfWeek(firstDayOfWeek);
        if (currentWeekStart.isAfter(today)) {
            currentWeekStart = currentWeekStart.minusWeeks(1);
        }

        // Example: a week start two weeks before currentWeekStart and one two weeks after it both
        // give 2.
        return currentWeekStart.isAfter(weekStart) ?
                Weeks.weeksBetween(weekStart, currentWeekStart).getWeeks() :
                Weeks.weeksBetween(currentWeekStart, weekStart).getWeeks();
    }

    /**
     * Negative values mean no data and show "- %"; for example, 85 shows "85 %".
     */
    private void setPercentText(int segmentIndex, int percentValue) {
        ((TextView) percentViews.get(segmentIndex)).setText(
                percentValue >= 0 ?
                        String.format("%s %%", percentValue) :
                        "- %");
    }

    /**
     * Runs on the worker thread. It reads data but touches views only through post, so every text
     * change happens on the UI thread. Null days get -1.
     */
    private void postPercentages(TimelineData[] data, float maxActivityCalories) {
        for (int index = 0; index < 7; index++) {
            TimelineData dayData = data[index];
            int percent = dayData == null ?
                    -1 :
                    dayData.getActivityPercent(maxActivityCalories);
            TimelineSummaryLayout layout = this;
            final int segmentIndex = index;
            final int percentValue = percent;
            ((TextView) percentViews.get(index)).post(() -> layout.setPercentText(segmentIndex, percentValue));
        }
    }

    /**
     * Maps the tapped view to a segment index by its id, with three ids accepted per position. An
     * unknown id leaves the index at -1, and the tap is ignored.
     */
    void onSegmentClick(View view) {
        int segmentIndex = -1;
        int viewId = view.getId();
        if (viewId != R.id.segment_day_one &&
                viewId != R.id.binding_segment_one &&
                viewId != R.id.one) {
            if (viewId != R.id.segment_day_two &&
                    viewId != R.id.binding_segment_two &&
                    viewId != R.id.two) {
                if (viewId != R.id.segment_day_three &&
                        viewId != R.id.binding_segment_three &&
                        viewId != R.id.three) {
                    if (viewId != R.id.segment_day_four &&
                            viewId != R.id.binding_segment_four &&
                            viewId != R.id.four) {
                        if (viewId != R.id.segment_day_five &&
                                viewId != R.id.binding_segment_five &&
                                viewId != R.id.five) {
                            if (viewId != R.id.segment_day_six &&
                                    viewId != R.id.binding_segment_six &&
                                    viewId != R.id.six) {
                                if (viewId == R.id.segment_day_seven ||
                                        viewId == R.id.binding_segment_seven ||
                                        viewId == R.id.seven) {
                                    segmentIndex = 6;
                                }
                            } else {
                                segmentIndex = 5;
                            }
                        } else {
                            segmentIndex = 4;
                        }
                    } else {
                        segmentIndex = 3;
                    }
                } else {
                    segmentIndex = 2;
                }
            } else {
                segmentIndex = 1;
            }
        } else {
            segmentIndex = 0;
        }
        // A tab change is broadcast only for segments dated today or earlier that have data in
        // their range. The range is the single day in mode 1 and seven days from the segment date
        // otherwise.
        if (segmentIndex >= 0) {
            final LocalDate segmentDate = segments[segmentIndex].getDate();
            Logger.debug(TAG,
                    "Segment " + segmentIndex + " clicked: " + segmentDate);
            if (!segmentDate.isAfter(LocalDate.now())) {
                if (ActivityBaseFragment.hasDataInRange(
                        segmentDate,
                        viewMode ==
                                1 ?
                                segmentDate :
                                segmentDate.plusDays(6))) {
                    Logger.debug(TAG, "Send ACTION_TAB_CHANGED with date " + segmentDate);
                    // Sent through LocalBroadcastManager, so it is delivered only within this
                    // process, with the segment's date as the FIRST_DATE extra.
                    Intent intent = new Intent("fi.velvotro.polarflow.activity.main.activity.CHANGE_TAB");
                    intent.putExtra("fi.velvotro.polarflow.activity.main.activity.FIRST_DATE", segmentDate);
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Returning true consumes the long click, so no click follows it; the slider is driven by the
     * gesture detector instead.
     */
    boolean onSegmentLongClick(View view) {
        return true;
    }

    /**
     * Entry point for a new page. Mode, first day of week and start date are stored first because
     * every later step reads them. activityGoal reaches only the activity graph.
     */
    public void setData(
            TimelineData[] dayData,
            LocalDate startDate,
            int mode,
            int activityGoal,
            int firstDayOfWeek,
            float maxActivityCalories) {
        this.viewMode = mode;
        this.firstDayOfWeek = firstDayOfWeek;
        this.startDate = startDate;

        // Null data resets the page instead and sets dataCount to 0.
        if (dayData != null) {
            dataCount = dayData.length;
            // Example: a month page starting on the 1st of a 30-day month ends on the 30th.
            LocalDate pageEndDate = this.viewMode == 1 ?
                    startDate.plusDays(6) :
                    startDate.withDayOfMonth(startDate.dayOfMonth().getMaximumValue());

            // All three heart-rate objects must be loaded before hrGraph.setData receives them.
            hrGraphData3.load(dayData, viewMode, firstDayOfWeek, this.startDate,
                    pageEndDate);
            hrGraphData4.load(dayData, viewMode, firstDayOfWeek, this.startDate,
                    pageEndDate);
            hrGraphData5.load(dayData, viewMode, firstDayOfWeek, this.startDate,
                    pageEndDate);
            binding.activityGraph
                    .setDayData(dayData, this.startDate, viewMode, activityGoal,
                            maxActivityCalories);
            binding.hrGraph
                    .setData(
                            hrGraphData3,
                            hrGraphData4,
                            hrGraphData5,
                            viewMode, dataCount,
                            this.startDate);
            binding.eventView.setData(dayData, viewMode);
            updatePercentages(dayData, maxActivityCalories);
            // Segment layout comes last, once dataCount, viewMode and startDate hold this page's
            // values.
            updateSegmentLayout();
        } else {
            dataCount = 0;
            resetData(mode);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = TimelineSummaryBinding.bind(this);
        // Runs before percentViews is filled, so in mode 1 only the container visibility and the
        // graphs are reset here.
        resetData(UserDataRepository.getInstance().getActivityViewMode());
        percentViews.add(binding.caloriesText);
        percentViews.add(binding.durationText);
        percentViews.add(binding.distanceText);
        percentViews.add(binding.stepsText);
        percentViews.add(binding.sleepText);
        percentViews.add(binding.averageText);
        percentViews.add(binding.maxText);
        segmentLayouts.add(binding.activityLabel);
        segmentLayouts.add(binding.eventLabel);
        segmentLayouts.add(binding.hrLabel);
        segmentLayouts.add(binding.gapOne);
        segmentLayouts.add(binding.gapTwo);
        segmentLayouts.add(binding.gapThree);
        segmentLayouts.add(binding.gapFour);
        dayLayouts.add(binding.dividerOne);
        dayLayouts.add(binding.dividerTwo);
        dayLayouts.add(binding.dividerThree);
        dayLayouts.add(binding.dividerFour);
        dayLayouts.add(binding.dividerFive);
        dayLayouts.add(binding.dividerSix);
        dayLayouts.add(binding.dividerSeven);
        // Slot roots are later cast to LinearLayout, and each one holds the day and value
        // TextViews that SegmentLabels looks up.
        barLayouts.add(binding.slotOne.getRoot());
        barLayouts.add(binding.slotTwo.getRoot());
        barLayouts.add(binding.slotThree.getRoot());
        barLayouts.add(binding.slotFour.getRoot());
        barLayouts.add(binding.slotFive.getRoot());
        barLayouts.add(binding.slotSix.getRoot());
        barLayouts.add(binding.slotSeven.getRoot());
        for (View segmentLayout : (List<View>) this.segmentLayouts) {
            segmentLayout.setOnClickListener(this::onSegmentClick);
            segmentLayout.setOnLongClickListener(this::onSegmentLongClick);
        }
        for (View segmentLayout : (List<View>) dayLayouts) {
            segmentLayout.setOnClickListener(this::onSegmentClick);
            segmentLayout.setOnLongClickListener(this::onSegmentLongClick);
        }
        for (LinearLayout barLayout : (List<LinearLayout>) barLayouts) {
            barLayout.setOnClickListener(this::onSegmentClick);
            barLayout.setOnLongClickListener(this::onSegmentLongClick);
        }
        // Labels are built in barLayouts order, so label i belongs to segment i.
        for (int i = 0; i < barLayouts.size(); i++) {
            View segmentSlot = ((View) barLayouts.get(i));
            segmentLabels[i] = new SegmentLabels(segmentSlot);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 2:
                if (detailActive) {
                    binding.hrGraph.setTouchPosition(ev.getX());
                }
                gestureDetector.onTouchEvent(ev);
                return false;
            case 1:
            // At the end of the gesture, -1 clears the slider position and paging is enabled
            // again.
            case 3:
                if (detailActive) {
                    Logger.debug("TimelineSummaryLayout", "Detail slider deactivated");
                    detailActive = false;
                    binding.hrGraph.setTouchPosition(-1);
                    if (pagerController != null) {
                        pagerController.setPagingDisabled(false);
                    }
                }
                gestureDetector.onTouchEvent(ev);
                return false;
            default:
                gestureDetector.onTouchEvent(ev);
                return false;
        }
    }

    /**
     * One-shot: it unregisters itself on its first call. It then does the deferred month layout
     * only if a request is pending, the view has a width and the mode is still 2.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (!pendingBackgroundUpdate) {
                return;
            }
            pendingBackgroundUpdate = false;
            int width = getWidth();
            if (width > 0 && viewMode == 2) {
                updateSegmentWeights(prepareUiValues(dataCount, width));
                updateBackgrounds();
                updateLabels();
                applyBarWeights();
            } else {
                Logger.warn(TAG, "Unable to update background");
            }
        }
    };

    /**
     * Mode 1 shows the percentage row with "- %" in each text, while other modes hide it.
     */
    public void resetData(int mode) {
        if (mode == 1) {
            binding.summaryContainer.setVisibility(View.VISIBLE);
            for (TextView percentView : (List<TextView>) percentViews) {
                percentView.setText("- %");
            }
        } else {
            binding.summaryContainer.setVisibility(View.INVISIBLE);
        }
        hrGraphData3.clear();
        hrGraphData4.clear();
        hrGraphData5.clear();
        binding.activityGraph.clear();
        binding.hrGraph.clear();
    }

    public void setDetailMode(int flag) {
        binding.activityGraph.setDetailMode(flag);
    }

    /**
     * Optional: when it is null, long presses still start the slider, but paging is not toggled.
     */
    public void setPagerGestureController(PagerGestureController controller) {
        this.pagerController = controller;
    }

    /**
     * Per-segment layout state, reset by clearSegments before each pass.
     */
    private static class SegmentData {

        private LocalDate mLocalDate = null;
        private float mWeight = 0.0f;
        /**
         * In month mode, -1 marks either the leading partial week or an unused segment.
         */
        private int mWeekStartIndex = -1; // Index in input data
        /**
         * Absolute number of whole weeks from today's week; its parity picks the background.
         */
        private int mDiffToCurrentWeek = 0;

        public int getDiffToCurrentWeek() {
            return mDiffToCurrentWeek;
        }

        public LocalDate getDate() {
            return mLocalDate;
        }

        public int getWeekStartIndex() {
            return mWeekStartIndex;
        }

        public float getWeight() {
            return mWeight;
        }

        public void setDiffToCurrentWeek(int value) {
            mDiffToCurrentWeek = value;
        }

        public void setDate(LocalDate date) {
            mLocalDate = date;
        }

        public void setWeekStartIndex(int value) {
            mWeekStartIndex = value;
        }

        public void setWeight(float weight) {
            mWeight = weight;
        }

        void clear() {
            mLocalDate = null;
            mWeight = 0.0f;
            mWeekStartIndex = -1;
            mDiffToCurrentWeek = 0;
        }

        @Override
        public String toString() {
            return "SegmentData{" +
                    "mLocalDate=" + mLocalDate +
                    ", mWeight=" + mWeight +
                    ", mWeekStartIndex=" + mWeekStartIndex +
                    ", mDiffToCurrentWeek=" + mDiffToCurrentWeek +
                    '}';
        }
    }

    /**
     * Bar geometry for dataCount equal slots across the graph width. barBounds[i] holds a bar's
     * start, end and centre.
     */
    static class UiValues {

        int barCount = 0;
        float slotWidth = -1;
        float barWidth = -1;
        float barMargin = -1;
        float graphWidth = -1;
        // Gap between the graph edge and the nearest bar edge; a neighbouring page's bar is this far outside
        float edgeOffset = 0;
        float[][] barBounds = null;

        private static float getBarStart(UiValues uiValues, int index) {
            return uiValues.computeBarStart(index);
        }

        /**
         * barBounds[index][0] is barMargin plus index times slotWidth, so this returns index times
         * slotWidth, the left edge of slot index.
         */
        private float computeBarStart(int index) {
            return barBounds[index][0] - barMargin;
        }

        private void reset() {
            barBounds = null;
            barCount = 0;
            barWidth = -1;
            barMargin = -1;
            graphWidth = -1;
        }

        void configure(int dataCount, float measuredWidth) {
            if (dataCount <= 0 || measuredWidth <= 0) {
                reset();
            }
            // Same count and same width return at once, leaving the existing arrays in place.
            if (dataCount == barCount && measuredWidth == graphWidth) {
                return;
            }
            slotWidth = measuredWidth / dataCount;
            barCount = dataCount;
            graphWidth = measuredWidth;
            barBounds = new float[dataCount][3];

            // Bar takes a third of the slot if dataCount is 7, otherwise half of it
            barWidth = dataCount == 7 ?
                    slotWidth / 3 :
                    slotWidth / 2;
            // The bar is centred in its slot. Example: 7 bars over 700 px give a slot of 100, a
            // bar of about 33.3 and a margin of about 33.3, so bar 0 spans 33.3 to 66.7 with its
            // centre at 50. 30 bars over 600 px give a slot of 20, a bar of 10 and a margin of 5.
            barMargin = slotWidth / 2 - barWidth / 2;
            edgeOffset = barMargin;
            float currentBarOffset = 0;
            for (int i = 0; i < dataCount; i++) {
                float currentBarStart = barMargin + currentBarOffset;
                float currentBarEnd = currentBarStart + barWidth;
                barBounds[i][0] = currentBarStart;
                barBounds[i][1] = currentBarEnd;
                barBounds[i][2] = currentBarStart + barWidth / 2;
                currentBarOffset += slotWidth;
            }
        }

        @Override
        public String toString() {
            return "UiValues{" +
                    "mBarCount=" + barCount +
                    ", mBarWidth=" + barWidth +
                    ", mBarMargin=" + barMargin +
                    ", mGraphWidth=" + graphWidth +
                    '}';
        }
    }

    /**
     * Non-static, so bind can read the outer layout's viewMode, dataCount and date formatter.
     */
    class SegmentLabels {

        TextView dayText;
        TextView valueText;

        private SegmentLabels(View segmentSlot) {
            dayText = segmentSlot.findViewById(R.id.segment_slot_day);
            valueText = segmentSlot.findViewById(R.id.segment_slot_value);
        }

        /**
         * Falls back to an unconstrained measure when the view has not been laid out yet, which
         * gives its natural width.
         */
        private int measureWidth(View view) {
            int width = view.getWidth();
            if(width == 0) {
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                width = view.getMeasuredWidth();
            }
            return width;
        }

        /**
         * A null date blanks both texts. Week mode centres the texts with gravity. Month mode
         * left-aligns them and, once the width is known, shifts each so that it sits centred over
         * the first day slot of the segment.
         */
        private void bind(LocalDate date, int width) {
            if (date != null) {
                dayText.setText(String.valueOf(date.getDayOfMonth()));
                valueText.setText(String.valueOf(
                     dataProvider.format(date)));
                LinearLayout.LayoutParams dayTextParams = (LinearLayout.LayoutParams) dayText
                        .getLayoutParams();

                LinearLayout.LayoutParams valueTextParams = (LinearLayout.LayoutParams) valueText
                        .getLayoutParams();
                // Margins are reset first so that a label reused from a month page does not keep
                // its old offset in week mode.
                dayTextParams.leftMargin = 0;
                valueTextParams.leftMargin = 0;
                if (viewMode == 1) {
                    dayTextParams.gravity = Gravity.CENTER_HORIZONTAL;
                    valueTextParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    dayTextParams.gravity = Gravity.LEFT;
                    valueTextParams.gravity = Gravity.LEFT;
                    if (width > 0) {
                        UiValues uiValues = prepareUiValues(dataCount, width);
                        centerLabel(uiValues, measureWidth(dayText), dayTextParams);
                        centerLabel(uiValues, measureWidth(valueText), valueTextParams);
                    }
                }
            } else {
                valueText.setText("");
                dayText.setText("");
            }
        }

        private void centerLabel(UiValues uiValues, int labelWidth,
                LinearLayout.LayoutParams layoutParams) {
            // Example: a slot of 20 and a label of 14 give a margin of 3. A label wider than the
            // slot gives a negative value, and the margin then stays 0.
            int margin = (int) (uiValues.slotWidth / 2 - labelWidth / 2.0f);
            if (margin > 0) {
                layoutParams.leftMargin = margin;
            }
        }
    }
}
