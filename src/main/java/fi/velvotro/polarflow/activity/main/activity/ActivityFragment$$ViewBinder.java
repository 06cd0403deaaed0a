package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names given as strings are only used in error messages. They must stay matched to the
    // @Bind fields.
    view = finder.findRequiredView(source, R.id.activity_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.activity_scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.activity_layout, "field 'root'");
    target.root = finder.castView(view, R.id.activity_layout, "field 'root'");
    view = finder.findRequiredView(source, R.id.activity_header_textview, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.activity_header_textview, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.activity_breakdown_layout, "field 'activityBreakdownLayout'");
    target.activityBreakdownLayout = finder.castView(view, R.id.activity_breakdown_layout, "field 'activityBreakdownLayout'");
    view = finder.findRequiredView(source, R.id.activity_status_layout, "field 'activityStatusLayout'");
    target.activityStatusLayout = finder.castView(view, R.id.activity_status_layout, "field 'activityStatusLayout'");
    view = finder.findRequiredView(source, R.id.activity_fragment_activity_goal_progressbar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.activity_goal_completion_graph_layout, "field 'activityGoalCompletionGraphLayout'");
    target.activityGoalCompletionGraphLayout = finder.castView(view, R.id.activity_goal_completion_graph_layout, "field 'activityGoalCompletionGraphLayout'");
    view = finder.findRequiredView(source, R.id.activity_weight_graph_layout, "field 'weightGraphLayout'");
    target.weightGraphLayout = finder.castView(view, R.id.activity_weight_graph_layout, "field 'weightGraphLayout'");
    view = finder.findRequiredView(source, R.id.activity_stats_layout, "field 'activityStatsLayout'");
    target.activityStatsLayout = finder.castView(view, R.id.activity_stats_layout, "field 'activityStatsLayout'");
    view = finder.findRequiredView(source, R.id.activity_sleep_stats_layout, "field 'sleepStatsLayout'");
    target.sleepStatsLayout = finder.castView(view, R.id.activity_sleep_stats_layout, "field 'sleepStatsLayout'");
  }

  /**
   * Clears every bound view reference so that a fragment which outlives its view does not keep the
   * view alive.
   */
  @Override public void unbind(T target) {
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
