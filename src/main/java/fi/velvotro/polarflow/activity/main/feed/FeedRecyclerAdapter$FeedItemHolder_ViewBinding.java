/*
 * Looks up the fourteen views of a feed row in the inflated row layout by resource id and stores
 * them in the holder's fields, then sets them all back to null on unbind so the holder no longer
 * refers to the views. The constructor has to run before the holder touches any of these fields. A
 * missing view or one of the wrong type makes the lookup throw, and the message names the quoted
 * field. Each binding can be cleared once; a null target marks it as done.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CenteredGridLayout;

public class FeedRecyclerAdapter$FeedItemHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets this to null, and that is how a repeated
     * unbind is detected.
     */
    private FeedRecyclerAdapter.FeedItemHolder target;

    public FeedRecyclerAdapter$FeedItemHolder_ViewBinding(FeedRecyclerAdapter.FeedItemHolder target, View source) {
        this.target = target;

        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_activity_layout, "field 'activityLayout'", RelativeLayout.class);
        target.feedItemCenterGrid = Utils.findRequiredViewAsType(source, R.id.feed_item_center_grid_layout, "field 'feedItemCenterGrid'", CenteredGridLayout.class);
        target.feedItemHeader = Utils.findRequiredViewAsType(source, R.id.feed_item_header_layout, "field 'feedItemHeader'", FeedItemHeader.class);
        target.activityProgress = Utils.findRequiredViewAsType(source, R.id.feed_item_activity_progress, "field 'activityProgress'", ProgressBar.class);
        target.activityText = Utils.findRequiredViewAsType(source, R.id.feed_item_activity_progress_text, "field 'activityText'", TextView.class);
        // This is the only lookup without a type check, because the field is a plain View.
        target.feedActivityBottomLine = Utils.findRequiredView(source, R.id.feed_item_activity_bottom_line, "field 'feedActivityBottomLine'");
        target.feedItemLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_main_layout, "field 'feedItemLayout'", LinearLayout.class);
        target.likeElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_like, "field 'likeElement'", FeedItemSidebarElement.class);
        target.commentElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_comment, "field 'commentElement'", FeedItemSidebarElement.class);
        target.coachCommentElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_coach_comment, "field 'coachCommentElement'", FeedItemSidebarElement.class);
        target.reliveElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_relive, "field 'reliveElement'", FeedItemSidebarElement.class);
        target.analysisElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_analysis, "field 'analysisElement'", FeedItemSidebarElement.class);
        target.shareElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_share, "field 'shareElement'", FeedItemSidebarElement.class);
        target.activityElement = Utils.findRequiredViewAsType(source, R.id.feed_item_sidebar_activity, "field 'activityElement'", FeedItemSidebarElement.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the holder's fields can still be
        // reached below.
        FeedRecyclerAdapter.FeedItemHolder target = this.target;
        // Throws if unbind already ran, so each binding is cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there needs a matching
        // line here.
        target.activityLayout = null;
        target.feedItemCenterGrid = null;
        target.feedItemHeader = null;
        target.activityProgress = null;
        target.activityText = null;
        target.feedActivityBottomLine = null;
        target.feedItemLayout = null;
        target.likeElement = null;
        target.commentElement = null;
        target.coachCommentElement = null;
        target.reliveElement = null;
        target.analysisElement = null;
        target.shareElement = null;
        target.activityElement = null;
    }
}
