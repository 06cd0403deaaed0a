/*
 * Shows a time, heart-rate and activity readout in the timeline's info panel, reusing the shared
 * timeline content layout with its header hidden and a long down arrow in place of the default.
 * Values arrive as ready-made strings through setValues, into fields bound by the matching
 * view-binding class. hide only sets the view to GONE.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import fi.velvotro.polarflow.R;

public class TimelineHrInfoLayout extends ActivityInfoLayout
{
    @BindView(R.ViewIds.timeline_info_time_value_textview)
    TextView mTimeValueTextView;
    @BindView(R.ViewIds.timeline_info_hr_value_textview)
    TextView mHrValueTextView;
    @BindView(R.ViewIds.timeline_info_activity_value_textview)
    TextView mActivityValueTextView;

    private ImageView arrowView;

    public TimelineHrInfoLayout(Context context)
    {
        super(context);
    }

    @Override
    public void hide()
    {
        setVisibility(View.GONE);
    }

    @Override
    protected void onInflated(RelativeLayout contentView)
    {
        setTag("timeline_hr");

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentRootView = inflater.inflate(R.layout.activity_info_content_timeline, contentView, true);

        contentRootView.findViewById(R.ViewIds.timeline_info_header_textview).setVisibility(View.GONE);

        // The cast requires contentView to sit in a LinearLayout; the margin is the same dimension
        // that getSideMargin returns.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.timeline_info_margin);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.timeline_info_margin);

        Resources resources = getResources();
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_padding_vertical);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_padding_horizontal);

        contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Looked up from the whole layout rather than from the inflated content, and kept for
        // getArrowWidth, which reads its drawable.
        arrowView = (ImageView)findViewById(R.ViewIds.activity_info_down_arrow);
        arrowView.setImageResource(R.drawable.activity_info_arrow_down_long);

        ViewGroup.LayoutParams arrowParams = arrowView.getLayoutParams();
        arrowParams.height = resources.getDimensionPixelSize(R.dimen.timeline_info_down_arrow_height);
    }

    @Override
    protected int getArrowWidth()
    {
        // Adds 2 px to the drawable's intrinsic width, so a 20 px arrow reports 22; arrowView must
        // have been set by onInflated, or this throws a NullPointerException.
        return arrowView.getDrawable().getIntrinsicWidth() + 2;
    }

    @Override
    protected int getSideMargin()
    {
        Resources resources = getResources();
        return resources.getDimensionPixelSize(R.dimen.timeline_info_margin);
    }

    public void setValues(String time, String hr, String activity)
    {
        mTimeValueTextView.setText(time);
        mHrValueTextView.setText(hr);
        mActivityValueTextView.setText(activity);
    }
}
