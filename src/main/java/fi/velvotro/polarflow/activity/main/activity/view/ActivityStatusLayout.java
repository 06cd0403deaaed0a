package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Color;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.ActivityBackgroundGenerator;
import fi.velvotro.polarflow.util.FlowDateTimeFormats;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.SunAngleCalculator;
import fi.velvotro.polarflow.view.GradientProgressBar;

import java.util.Locale;

import junit.framework.Assert;

import org.joda.time.LocalDate;
import fi.velvotro.polarflow.view.CircleProgressView;

/**
 * Activity status header showing goal text, percent bar and, depending on mode, either the daily
 * circle view or the weekly or monthly summary graph.
 */
public class ActivityStatusLayout extends PercentRelativeLayout
{
    private Context context;

    private View rootView;
    private LayoutInflater layoutInflater;

    @BindView(R.id.activity_fragment_activity_status_container)
    RelativeLayout activityStatusContainer;

    @BindView(R.id.activity_goal_header_textview)
    TextView goalHeaderTextView;

    @BindView(R.id.activity_goal_percent_textview)
    TextView goalPercentTextView;
    @BindView(R.id.activity_fragment_activity_goal_progressbar)
    GradientProgressBar progressBar;

    // mode = 0 means daily mode is active, the day summary graph will be displayed
    // mode = 1 means weekly mode is active, the week summary graph will be displayed
    // mode = 2 means monthly mode is active, the month summary graph will be displayed
    private int mode;

    // CircleProgressView is only visible in daily mode
    private CircleProgressView circleProgressView;

    // ActivitySummaryGraphView is only visible in weekly and monthly mode
    ActivitySummaryGraphView activitySummaryGraphView;
    private FrameLayout activitySummaryGraphXValues;
    private ActivitySummaryGraphView.ActivitySummaryGraphViewData activityGraphData;

    private FlowDateTimeFormats format;

    public ActivityStatusLayout(Context context)
    {
        super(context);
        init(context);
    }

    public ActivityStatusLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ActivityStatusLayout (Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        format = new FlowDateTimeFormats(this.context, Locale.getDefault());
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, and binding must follow so the bound fields exist.
        rootView = layoutInflater.inflate(R.layout.activity_status_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Must be called once before setData or the other mode-dependent methods; mode 0 inflates the
     * circle view, any other value the summary graph and its x value container.
     */
    public void inflateActivityGraph(int mode)
    {
        this.mode = mode;

        if (mode == 0) {
            layoutInflater.inflate(R.layout.activity_graph_day, activityStatusContainer);
            circleProgressView = (CircleProgressView) findViewById(R.id.activity_graph_day_circle_progress_view);
        }
        else {
            layoutInflater.inflate(R.layout.activity_graph_week_or_month, activityStatusContainer);
            activitySummaryGraphView = (ActivitySummaryGraphView) findViewById(R.id.activity_summary_graph);
            activitySummaryGraphXValues = (FrameLayout) findViewById(R.id.summary_graph_x_values);
        }
    }

    public void setActivityGoalHeader(String text)
    {
        goalHeaderTextView.setText(text);
    }

    /**
     * The same number is both shown as text and used as progress bar value, with no clamping here.
     */
    public void setActivityGoalPercent(int percent)
    {
        goalPercentTextView.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    /**
     * Only valid in mode 0; the progress is then set to a full 360 degree circle.
     */
    public void setData(CircleProgressView.CircleProgressViewData data)
    {
        Assert.assertTrue("Trying to set CircleProgressViewData to ActivityStatusLayout that is inflated in MODE_WEEK" +
                " or MODE_MONTH mode.", mode == 0);

        circleProgressView.setData(data);

        circleProgressView.setProgress(360.0F);
    }

    /**
     * Only valid in modes 1 and 2; the previous data must be kept so x values are rebuilt only
     * when the first date changes.
     */
    public void setData(ActivitySummaryGraphView.ActivitySummaryGraphViewData data)
    {
        Assert.assertTrue("Trying to set ActivitySummaryGraphViewData to ActivityStatusLayout that is inflated in " +
                "MODE_DAY mode.", mode == 1 || mode == 2);

        // Clear all x values from the summary graph if there is no previous summary
        // or if the first date of the current summary is different from last summary
        boolean clearXValues = activityGraphData == null || !activityGraphData.getFirstDate().equals(data.getFirstDate());

        if (clearXValues) {
            activitySummaryGraphXValues.removeAllViews();
        }

        this.activityGraphData = data;

        // The graph receives this layout so it can call buildXValues back with its bar positions.
        activitySummaryGraphView.setData(this, data);
        activitySummaryGraphView.requestLayout();
    }

    public int getProgressBarTop()
    {
        return getTop() + progressBar.getTop();
    }

    public int getProgressBarBottom()
    {
        return getTop() + progressBar.getBottom();
    }

    /**
     * Vertical centre of the progress bar in the parent's coordinates, e.g. layout top 100, bar
     * top 20 and bottom 40 give 130.
     */
    public int getProgressBarMidLine()
    {
        return getTop() + progressBar.getTop() + (progressBar.getBottom() - progressBar.getTop()) / 2;
    }

    // Build left and right values to the x axis of the weekly and monthly summary graph
    public void buildXValues(float[][] barCoordinates)
    {
        // Needs activityGraphData set through setData first, and at least two bars since the
        // adjustment reads the second bar.
        activitySummaryGraphXValues.removeAllViews();

        LocalDate currentDate = activityGraphData.getFirstDate(); // First date of the current summary graph
        int firstDayOfWeek = activityGraphData.getFirstDayOfWeek(); // Weeks start day (1 = monday, 7 = sunday)
        int mainViewHeight = activitySummaryGraphXValues.getHeight();
        int mainViewWidth = activitySummaryGraphXValues.getWidth();

        // Adjust dates so that the bartop meets the middle of the x values
        int adjustFactor = (int) (barCoordinates[1][1] - barCoordinates[0][1]);

        for (int i = 0; i < barCoordinates.length; i++) {
            LocalDate date = currentDate.plusDays(i);

            // Build the value views for each day if weekly mode is active or build values only for the
            // day that corresponds to the start day of the week if monthly mode is active
            if (mode == 1 || firstDayOfWeek == date.getDayOfWeek()) {
                // Day of the month
                TextView day = new TextView(context);
                day.setText(String.valueOf(date.getDayOfMonth()));
                day.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                        R.dimen.text_small));
                day.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams dayParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // Left and right margins centre the label over bar i; the bottom margin keeps the
                // day number in the upper half.
                dayParams.setMargins((int) barCoordinates[i][0] - adjustFactor,
                        0,
                        (int) (mainViewWidth - barCoordinates[i][1]) - adjustFactor,
                        mainViewHeight / 2);

                // Day of the week (letter)
                TextView weekDay = new TextView(context);
                weekDay.setText(String.valueOf(format.formatWeekDayLetter(date)));
                weekDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                        R.dimen.text_small));
                weekDay.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams weekLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // The weekday letter uses the lower half of the container, below the day number.
                weekLayoutParams.setMargins((int) barCoordinates[i][0] - adjustFactor,
                        mainViewHeight / 2,
                        (int) (mainViewWidth - barCoordinates[i][1]) - adjustFactor,
                        0);

                // Add views to the layout
                activitySummaryGraphXValues.addView(day, dayParams);
                activitySummaryGraphXValues.addView(weekDay, weekLayoutParams);
            }
        }

        // Check that there is the correct amount of values left and right for each bar in the graph
        if (mode == 1) {
            Assert.assertEquals("There should be left and right values for 7 bars.", 7, barCoordinates.length);
        }
        else if (mode == 2) {
            Assert.assertEquals("There should be left and right values for 31 bars.", 31, barCoordinates.length);
        }
    }

    public boolean hasXValues()
    {
        return activitySummaryGraphXValues.getChildCount() > 0;
    }

    public void activityIntensityPressed(int activityIntensity)
    {
        // Only the day mode has a circle progress view
        if (mode == 0) {
            circleProgressView.activityIntensityPressed(activityIntensity);
        }
    }

    /**
     * With showOnlyInDayMode true in day mode, the clock images and background follow the sun
     * angle; otherwise the grey header is used and the background is cleared.
     */
    public void updateTime(boolean showOnlyInDayMode)
    {
        if (showOnlyInDayMode) {
            if (mode == 0) {
                float angle = SunAngleCalculator.getSunAngle(context);
                FlowLog.i(SunAngleCalculator.TAG, "Sun angle: " + angle);

                // Change the CircleProgressView clock images according to the sun angle
                if (angle < -7) {
                    circleProgressView.setClockImages(101);
                    goalHeaderTextView.setTextColor(Color.WHITE);
                }
                else if (angle >= -7 && angle < 0) {
                    circleProgressView.setClockImages(102);
                    goalHeaderTextView.setTextColor(Color.BLACK);
                }
                else {
                    circleProgressView.setClockImages(100);
                    goalHeaderTextView.setTextColor(Color.BLACK);
                }

                // Change the background gradient to match time of day (daytime or nightime)
                rootView.setBackground(ActivityBackgroundGenerator.getActivityBackground(context, angle));
            }
            else {
                goalHeaderTextView.setTextColor(ContextCompat.getColor(context, R.color.activity_general_gray));
                // Resource id 0 removes the background.
                rootView.setBackgroundResource(0);
            }
        }
        else {
            goalHeaderTextView.setTextColor(ContextCompat.getColor(context, R.color.activity_general_gray));
            rootView.setBackgroundResource(0);

            if (mode == 0) {
                circleProgressView.setClockImages(102);
            }
        }

        // If circleProgressView exists, update its clock hand based on the boolean input
        if (circleProgressView != null) {
            circleProgressView.updateClockHand(showOnlyInDayMode);
        }
    }

    public void setInactivityBubbleOnClickListener(View.OnClickListener listener)
    {
        if (circleProgressView != null) {
            circleProgressView.setInactivityBubbleOnClickListener(listener);
        }
    }

    public void setCircleProgressViewListener(View.OnClickListener listener)
    {
        if (circleProgressView != null) {
            circleProgressView.setOnClickListener(listener);
        }
    }

    public void showSummary(boolean show)
    {
        if (circleProgressView != null) {
            circleProgressView.showSummary(show);
        }
    }

    public void setActivityInfoLayout(ActivityInfoLayout infoLayout)
    {
        if (circleProgressView != null) {
            circleProgressView.setActivityInfoLayout(infoLayout);
        }
    }
}
