/*
 * Hosts the timeline views inflated from its layout, routes timeline data to the event, bubble and
 * heart-rate graph views, and shows a floating summary while the user seeks along the graph. The
 * binding and the summary view exist only after onFinishInflate, which also wires the highlight
 * click and seek listeners and fills the hour labels. During a seek each reported millisecond
 * becomes a second of day, whose sample, time and activity class fill the summary, placed by a
 * left-margin percentage.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import app.binding.TimelineBinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import app.heartrate.HeartRateTimeline;
import app.heartrate.SleepTimeline;
import app.heartrate.TimelineData;

import activity.ActivityBaseFragment;

import fi.velvotro.polarflow.data.activity_data.models.ActivityDataFunctionsKt;
import fi.velvotro.polarflow.models.activity.ActivityClass;
import fi.velvotro.polarflow.models.activity.ActivityData;

import dagger.hilt.android.EntryPointAccessors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timeutil.AppComponent;
import timeutil.DateFormatter;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

import labels.ActivityClassLabels;

public class TimelineLayout extends PercentRelativeLayout
{
    TimelineHrView summaryView;

    private TimelineData activityData;

    private ActivityBaseFragment.IntensityClickListener activityInfoListener;

    private TimelineBinding binding;
    private Resources resources;

    /**
     * Obtained through the Hilt entry point in the constructor, so it is ready before inflation
     * finishes.
     */
    private final DateFormatter dateFormatter;

    public TimelineLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        dateFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).getDateFormatter();
    }

    /**
     * Linear map of v from start..end onto 0..a, clamped at both ends; e.g. a 100, start 0, end
     * 200 and v 50 give 25. The two early returns also keep a zero-length range from dividing by
     * zero.
     */
    public static float scaleWithinRange( float a, long v, long start, long end )
    {
        if ( v <= start ) return 0.0F;
        if ( v >= end ) return a;

        float s = end - start;
        float t = v - start;
        float tp = t / s;

        return tp * a;
    }

    View.OnClickListener highlightClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Expects the clicked view's tag to be a BubbleViewHolder and activityInfoListener to
            // have been set; opens an info view for that bubble's event.
            TimelineBubbleLayout.BubbleViewHolder viewHolder = (TimelineBubbleLayout.BubbleViewHolder) v.getTag();
            TimelineData.TimelineEventData eventData = viewHolder.getEventData();

            TimelineHighlightInfoView highlightInfoView = new TimelineHighlightInfoView(getContext());
            highlightInfoView.setHighlight(eventData);
            activityInfoListener.onIntensityAction(highlightInfoView, 1, v);
        }
    };

    TimelineHrGraphView.SeekListener seekListener = new TimelineHrGraphView.SeekListener()
    {
        // Only its UTC zone matters; withMillis below replaces the instant, so the formatted value
        // is the seek time on the epoch date in UTC.
        DateTime now = new DateTime(DateTimeZone.UTC);

        @Override
        public void onSeek(long millisOfDay)
        {
            if(activityData == null) return;
            // Milliseconds are cut to whole seconds; the summary is updated only for a sample with
            // a non-negative second and a positive value, otherwise the previous display stays.
            HeartRateTimeline.SamplePoint summary = activityData.getSummaryAt((int) (millisOfDay / 1000));
            if (summary.getSecondOfDay() >= 0 && summary.getValue() > 0)
            {

                // Falls back to NON_WEAR without activity data, and the label to "N/A" if the
                // lookup gives null.
                ActivityClass activityClass = ActivityClass.NON_WEAR;

                long summaryMillis = summary.getSecondOfDay() * 1000L;
                if (activityData != null && activityData.getActivityData() != null)
                    activityClass = ActivityDataFunctionsKt.getActivityClass(activityData.getActivityData(), summaryMillis);

                summaryView.setValues(
                        dateFormatter.formatDateTime(now.withMillis(summaryMillis)),
                        String.valueOf(summary.getValue()),
                        activityClass != null ? ActivityClassLabels.getLabel(resources, activityClass) : "N/A"
                );

                // Puts the anchor at the sample's fraction of the width; e.g. second 43,200 on a
                // 1000-pixel layout gives x 500 and a left margin of 0.5. The summary is then
                // shown below that anchor.
                int x = (int) ((summary.getSecondOfDay() / 86400f) * getWidth());
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) binding.contentView.getLayoutParams();

                layoutParams.getPercentLayoutInfo().leftMarginPercent = x / (float) getWidth();
                summaryView.showBelowAnchor(binding.contentView);
            }
        }

        @Override
        public void onSeekEnd()
        {
            summaryView.hide();
        }
    };

    /**
     * Null clears the bubble layout and the graph; the event layout gets the value either way.
     * Requires onFinishInflate to have created the binding.
     */
    public void setData(TimelineData activityData)
    {
        this.activityData = activityData;

        binding.eventLayout.setData(activityData);

        if (activityData != null) {
            SleepTimeline stats = activityData.getStats();

            binding.secondBubbleLayout.setData(stats, binding.hrGraphView);
            binding.hrGraphView.setData(stats);
        }
        else {
            binding.secondBubbleLayout.setData(null, null);
            binding.hrGraphView.setData(null);
        }
    }

    /**
     * Only updates the activity bar; the timeline data is untouched.
     */
    public void setData(ActivityData activityData) {
        binding.activityBarView.setData(activityData);
    }

    /**
     * Formats fixed hours on the epoch date in UTC. The midnight text is split in half, first half
     * to label1 and the rest to label5; a five-character text gives two characters to label1 and
     * three to label5. An empty text leaves both unchanged.
     */
    public void updateTimeLabels()
    {
        DateTime dummy = new DateTime(0L, DateTimeZone.UTC);

        binding.label2.setText(dateFormatter.formatHour(dummy.withHourOfDay(12)));
        binding.label3.setText(dateFormatter.formatHour(dummy.withHourOfDay(6)));
        binding.label4.setText(dateFormatter.formatHour(dummy.withHourOfDay(18)));

        String twelveHour = dateFormatter.formatHour(dummy.withHourOfDay(0));
        if (twelveHour.length() > 0) {
            binding.label5.setText(twelveHour.substring(twelveHour.length() / 2, twelveHour.length()));
            binding.label1.setText(twelveHour.substring(0, twelveHour.length() / 2));
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        binding = TimelineBinding.bind(this);
        resources = getResources();

        // Added as a child and hidden until a seek shows it.
        summaryView = new TimelineHrView(getContext());
        addView(summaryView);

        summaryView.setVisibility(GONE);

        binding.secondBubbleLayout.setHighlightOnClickListener(highlightClickListener);
        binding.hrGraphView.setGraphSeekListener(seekListener);

        updateTimeLabels();
    }

    public void setActivityInfoListener(ActivityBaseFragment.IntensityClickListener activityInfoListener)
    {
        this.activityInfoListener = activityInfoListener;
    }

    public void setInactivityBubbleOnClickListener(View.OnClickListener inactivityBubbleOnClickListener) {
        binding.eventLayout.setInactivityBubbleOnClickListener(inactivityBubbleOnClickListener);
    }

    public void setPagerGestureController(PagerGestureController pagerGestureController)
    {
        binding.hrGraphView.setPagerGestureController(pagerGestureController);
    }
}
