package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityBreakdownLayout;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityFragmentScrollView;
import fi.velvotro.polarflow.activity.main.activity.view.ActivityStatusLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.activity.main.activity.view.HorizontalBarChart;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.widget.TextView;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  private T target;

  public ActivityFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Field names given as strings are only used in error messages. They must stay matched to the
    // @Bind fields.
    view = Utils.findRequiredView(source, R.id.activity_scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.activity_scroll_view, "field 'scrollView'", ActivityFragmentScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_layout, "field 'root'");
    target.root = Utils.castView(view, R.id.activity_layout, "field 'root'", PercentRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_header_textview, "field 'dateTextView'");
    target.dateTextView = Utils.castView(view, R.id.activity_header_textview, "field 'dateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_breakdown_layout, "field 'activityBreakdownLayout'");
    target.activityBreakdownLayout = Utils.castView(view, R.id.activity_breakdown_layout, "field 'activityBreakdownLayout'", ActivityBreakdownLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_status_layout, "field 'activityStatusLayout'");
    target.activityStatusLayout = Utils.castView(view, R.id.activity_status_layout, "field 'activityStatusLayout'", ActivityStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'");
    target.progressBar = view;
    view = Utils.findRequiredView(source, R.id.activity_goal_completion_graph_layout, "field 'activityGoalCompletionGraphLayout'");
    target.activityGoalCompletionGraphLayout = Utils.castView(view, R.id.activity_goal_completion_graph_layout, "field 'activityGoalCompletionGraphLayout'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.activity_weight_graph_layout, "field 'weightGraphLayout'");
    target.weightGraphLayout = Utils.castView(view, R.id.activity_weight_graph_layout, "field 'weightGraphLayout'", WeightGraphLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_stats_layout, "field 'activityStatsLayout'");
    target.activityStatsLayout = Utils.castView(view, R.id.activity_stats_layout, "field 'activityStatsLayout'", CenteredGridLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_sleep_stats_layout, "field 'sleepStatsLayout'");
    target.sleepStatsLayout = Utils.castView(view, R.id.activity_sleep_stats_layout, "field 'sleepStatsLayout'", CenteredGridLayout.class);
  }

  /**
   * Clears every bound view reference so that a fragment which outlives its view does not keep the
   * view alive.
   */
  @Override public void unbind() {
    T target = this.target;
    target.scrollView = null;
    target.root = null;
    target.dateTextView = null;
    target.activityBreakdownLayout = null;
    target.activityStatusLayout = null;
    target.progressBar = null;
    target.activityGoalCompletionGraphLayout = null;
    target.weightGraphLayout = null;
    target.activityStatsLayout = null;
    target.sleepStatsLayout = null;
  }
}
