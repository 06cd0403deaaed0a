/*
 * Connects the timeline layout's graph, bubble, activity bar, event and seek views and its five
 * x-axis labels to views found by id under the source view, and clears them again on unbind. Each
 * lookup fails at once, naming the field, if the view is missing or of the wrong type, so a layout
 * lacking any one of these ids cannot be bound. The class implements Unbinder directly, so there
 * is no parent binding to call in either direction.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TimelineLayout_ViewBinding implements Unbinder {
  private TimelineLayout target;

  public TimelineLayout_ViewBinding(TimelineLayout target, View source) {
    this.target = target;

    target.mTimelineHrBubbleLayout = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_hr_bubble_layout, "field 'mTimelineHrBubbleLayout'", TimelineBubbleLayout.class);
    target.mTimelineHrGraphView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_graph_view, "field 'mTimelineHrGraphView'", TimelineHrGraphView.class);
    target.mActivityBarView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_activity_bar_view, "field 'mActivityBarView'", TimelineActivityBarView.class);
    target.mEventLayout = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_event_layout, "field 'mEventLayout'", TimelineEventLayout.class);
    // The seek view is bound as a plain View with no type check, unlike the other nine fields.
    target.mSeekView = Utils.findRequiredView(source, R.ViewIds.timeline_seek_view, "field 'mSeekView'");
    target.mAxisStart = Utils.findRequiredViewAsType(source, R.ViewIds.x_axis_start, "field 'mAxisStart'", TextView.class);
    target.mAxisEnd = Utils.findRequiredViewAsType(source, R.ViewIds.x_axis_end, "field 'mAxisEnd'", TextView.class);
    target.mAxisMidday = Utils.findRequiredViewAsType(source, R.ViewIds.x_axis_midday, "field 'mAxisMidday'", TextView.class);
    target.mAxisSixAm = Utils.findRequiredViewAsType(source, R.ViewIds.x_axis_six_am, "field 'mAxisSixAm'", TextView.class);
    target.mAxisSixPm = Utils.findRequiredViewAsType(source, R.ViewIds.x_axis_six_pm, "field 'mAxisSixPm'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than null the fields again.
    this.target = null;

    target.mTimelineHrBubbleLayout = null;
    target.mTimelineHrGraphView = null;
    target.mActivityBarView = null;
    target.mEventLayout = null;
    target.mSeekView = null;
    target.mAxisStart = null;
    target.mAxisEnd = null;
    target.mAxisMidday = null;
    target.mAxisSixAm = null;
    target.mAxisSixPm = null;
  }
}
