/*
 * Fills an info panel for a single timeline event with a header, the event's time and its heart
 * rate. onInflated builds the content and creates the time formatter, and the matching
 * view-binding class fills the three text fields, so setHighlight works only after both have run.
 * The shared timeline content layout is reused with its glyph, activity title and activity value
 * hidden.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import timeline.DayData;

import fi.velvotro.polarflow.R;
import timeutil.DateFormatter;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimelineHighlightInfoLayout extends ActivityInfoLayout
{

    private DateFormatter timeFormatter;

    @BindView(R.ViewIds.timeline_info_header_textview)
    TextView mHeaderTextView;
    @BindView(R.ViewIds.timeline_info_time_value_textview)
    TextView mTimeValueTextView;
    @BindView(R.ViewIds.timeline_info_hr_value_textview)
    TextView mHrValueTextView;

    public TimelineHighlightInfoLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onInflated(RelativeLayout contentView)
    {
        timeFormatter = new DateFormatter(context, Locale.getDefault());
        
        setTag("TimelineHighlightInfoLayout");

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentRootView = inflater.inflate(R.layout.activity_info_content_timeline, contentView, true);

        contentRootView.findViewById(R.ViewIds.timeline_info_activity_glyph).setVisibility(View.GONE);
        contentRootView.findViewById(R.ViewIds.timeline_info_activity_title_textview).setVisibility(View.GONE);
        contentRootView.findViewById(R.ViewIds.timeline_info_activity_value_textview).setVisibility(View.GONE);

        // The cast requires contentView to sit in a LinearLayout; the margins come from
        // getSideMargin, so both stay in step.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        params.leftMargin = getSideMargin();
        params.rightMargin = getSideMargin();

        Resources resources = getResources();
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_padding_vertical);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_padding_horizontal);

        contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    protected int getSideMargin()
    {
        Resources resources = getResources();
        return resources.getDimensionPixelSize(R.dimen.timeline_info_margin);
    }

    public void setHighlight(DayData.TimelineEvent event)
    {
        Resources resources = context.getResources();
        // Only types 3, 4 and 5 replace this header; any other type shows the literal N/A.
        String header = "N/A";

        switch (event.type) {
            case 3:
                header = resources.getString(R.string.continuous_hr_highest_hr_daytime);
                break;
            case 4:
                header = resources.getString(R.string.continuous_hr_lowest_hr_daytime);
                break;
            case 5:
                header = resources.getString(R.string.continuous_hr_lowest_hr_sleep);
                break;
        }

        // The timestamp is wrapped as a UTC date-time before formatting, the same way the event
        // list formats its row times.
        DateTime dateTime = new DateTime(event.timestamp, DateTimeZone.UTC);
        String time = timeFormatter.formatTime(dateTime);
        // Formatted with the default locale, so a heart rate of 58 becomes 58 followed by a space
        // and the localized bpm string.
        String hr = String.format(Locale.getDefault(), "%d %s", event.heartRate, resources.getString(R.string.training_analysis_bpm));

        mHeaderTextView.setText(header);
        mTimeValueTextView.setText(time);
        mHrValueTextView.setText(hr);
    }
}
