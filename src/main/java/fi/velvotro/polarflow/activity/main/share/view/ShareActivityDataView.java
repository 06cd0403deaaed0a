/*
 * Rebuilds this view's children from one of three share layouts chosen by the ratio code, then
 * fills them from the held share data: the goal percentage goes into a text label and a gradient
 * progress bar, and the activity data is turned into items for a centered grid. setData must run
 * before setRatio, because setRatio reads the holder on every call. Each later setRatio call
 * clears the current layout and repeats the whole fill for the new shape.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.GradientProgressBar;

import java.util.List;

public class ShareActivityDataView extends RelativeLayout {
    private Context context;

    private ShareDataHolder shareDataHolder;

    // 0 = square, 1 = landscape, 2 = portrait
    private int ratio = 0;

    /**
     * Both stay -1 until a ratio case assigns them; they are passed to the grid as its icon font
     * size and element width.
     */
    private int iconFontSize = -1;
    private int elementWidth = -1;

    public ShareActivityDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setData(ShareDataHolder shareDataHolder) {
        this.shareDataHolder = shareDataHolder;
        // Re-runs the full rebuild with the current ratio, so new data appears in whichever layout
        // is already showing.
        setRatio(ratio);
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;

        // Old children are removed first so that switching ratio replaces the previous layout;
        // without this each inflate into this view would stack another copy.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (ratio) {
            case 0:
                inflater.inflate(R.layout.share_activity_square, this);
                iconFontSize = (int) getResources().getDimension(R.dimen.share_grid_element_icon_font_size_square);
                elementWidth = (int) getResources().getDimension(R.dimen.share_grid_element_width);
                break;
            case 1:
                inflater.inflate(R.layout.share_activity_landscape, this);
                // Landscape takes the portrait icon font size but the square element width.
                iconFontSize = (int) getResources().getDimension(R.dimen.share_grid_element_icon_font_size_portrait);
                elementWidth = (int) getResources().getDimension(R.dimen.share_grid_element_width);
                break;
            case 2:
                inflater.inflate(R.layout.share_activity_portrait, this);
                iconFontSize = (int) getResources().getDimension(R.dimen.share_grid_element_icon_font_size_portrait);
                elementWidth = (int) getResources().getDimension(R.dimen.share_grid_element_width_portrait);
        }


        TextView goalText = (TextView) findViewById(R.id.share_activity_goal_percent_textview);
        GradientProgressBar goalProgresss = (GradientProgressBar) findViewById(R.id.share_activity_goal_progressbar);

        // The same value feeds both widgets, e.g. 85 shows as "85%" and sets the bar's progress to
        // 85.
        int goalPercent = shareDataHolder.getActivityData().getActivityPercent();
        goalText.setText(goalPercent + "%");
        goalProgresss.setProgress(goalPercent);

        CenteredGridLayout gridLayout = (CenteredGridLayout) findViewById(R.id.activity_share_item_center_grid_layout);

        List<CenteredGridLayout.GridItem> gridList = FeedUtils.initializeFeedGrid(shareDataHolder.getActivityData(), context, EntityManager.getCurrentUser().getUserPreferences().isImperialUnits());
        // Items and element sizes are applied only when the grid reports no items, so otherwise
        // the list built just above is dropped.
        if (!gridLayout.hasItems()) {
            gridLayout.setItems(gridList);
            gridLayout.setElementSizes(iconFontSize, -1, -1, elementWidth);
        }

        gridLayout.setElementLayout(R.layout.grid_view_activity_share_element);

        invalidate();
    }

}
