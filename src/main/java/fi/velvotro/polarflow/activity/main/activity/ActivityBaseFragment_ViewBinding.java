/*
 * Binds a fragment's activity-screen views. The constructor looks up fourteen views by id into the
 * fragment's fields and hooks the detail-mode and info-dialog toggles to click handlers that
 * receive the clicked view. unbind may run once: it nulls those fourteen fields, then detaches
 * both listeners through the views it kept for that purpose. Every lookup is required, so a layout
 * missing any of these ids fails while binding.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityBreakdownLayout;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineGraphLayout;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.GradientProgressBar;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import activity.ActivityBaseFragment;

public class ActivityBaseFragment_ViewBinding implements Unbinder {
    private ActivityBaseFragment target;

    /**
     * Holds the info-dialog toggle so unbind can clear its listener after the fragment's own field
     * has been nulled.
     */
    private View infoDialogToggleView;

    /**
     * Same role for the detail-mode toggle.
     */
    private View detailModeToggleView;

    public ActivityBaseFragment_ViewBinding(final ActivityBaseFragment target, View source) {
        this.target = target;

        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_scroll_view, "field 'mScrollView'", CustomScrollView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeToSyncLayout.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.activity_header_textview, "field 'mDateTextView'", TextView.class);
        // One lookup serves both the field and the click handler. The view is found once, cast to
        // the glyph type for mDetailModeToggle, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.activity_mode_toggle, "field 'mDetailModeToggle' and method 'onDetailModeClick'");
        target.mDetailModeToggle = Utils.castView(view, R.id.activity_mode_toggle, "field 'mDetailModeToggle'", PolarGlyphView.class);
        detailModeToggleView = view;
        // ButterKnife's debouncing listener drops clicks that follow an accepted click too
        // closely, so a double tap toggles detail mode once; the clicked view is passed on as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailModeClick(p0);
            }
        });
        // The info-dialog toggle follows the same find, cast and listen pattern, with its handler
        // also receiving the clicked view.
        view = Utils.findRequiredView(source, R.id.activity_info_dialog_toggle, "field 'mOverlayIntroToggle' and method 'onActivityInfoDialogToggleClick'");
        target.mOverlayIntroToggle = Utils.castView(view, R.id.activity_info_dialog_toggle, "field 'mOverlayIntroToggle'", PolarGlyphView.class);
        infoDialogToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivityInfoDialogToggleClick(p0);
            }
        });
        // The remaining lookups only fill fields, each checked against the expected class; no
        // handlers are attached to them.
        target.mActivityBreakdownLayout = Utils.findRequiredViewAsType(source, R.id.activity_breakdown_layout, "field 'mActivityBreakdownLayout'", ActivityBreakdownLayout.class);
        target.mWeightGraphLayout = Utils.findRequiredViewAsType(source, R.id.activity_weight_graph_layout, "field 'mWeightGraphLayout'", WeightGraphLayout.class);
        target.mActivityStatsLayout = Utils.findRequiredViewAsType(source, R.id.activity_stats_layout, "field 'mActivityStatsLayout'", CenteredGridLayout.class);
        target.mSleepStatsLayout = Utils.findRequiredViewAsType(source, R.id.activity_sleep_stats_layout, "field 'mSleepStatsLayout'", CenteredGridLayout.class);
        target.mGoalPercentTextView = Utils.findRequiredViewAsType(source, R.id.activity_goal_percent_textview, "field 'mGoalPercentTextView'", TextView.class);
        target.mGoalHeaderTextView = Utils.findRequiredViewAsType(source, R.id.activity_goal_header_textview, "field 'mGoalHeaderTextView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_fragment_activity_goal_progressbar, "field 'mProgressBar'", GradientProgressBar.class);
        target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.activity_status_layout, "field 'mActivityStatusLayout'", RelativeLayout.class);
        target.mStaticGraphLayout = Utils.findRequiredViewAsType(source, R.id.timeline_static_graph_layout, "field 'mStaticGraphLayout'", TimelineGraphLayout.class);
    }

    @Override
    public void unbind() {
        ActivityBaseFragment target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mScrollView = null;
        target.mSwipeRefreshLayout = null;
        target.mDateTextView = null;
        target.mDetailModeToggle = null;
        target.mOverlayIntroToggle = null;
        target.mActivityBreakdownLayout = null;
        target.mWeightGraphLayout = null;
        target.mActivityStatsLayout = null;
        target.mSleepStatsLayout = null;
        target.mGoalPercentTextView = null;
        target.mGoalHeaderTextView = null;
        target.mProgressBar = null;
        target.mActivityStatusLayout = null;
        target.mStaticGraphLayout = null;
        // Listeners are removed last, through the stored views, because the fragment's fields for
        // these toggles were already set to null above.
        detailModeToggleView.setOnClickListener(null);
        detailModeToggleView = null;
        infoDialogToggleView.setOnClickListener(null);
        infoDialogToggleView = null;
    }
}
