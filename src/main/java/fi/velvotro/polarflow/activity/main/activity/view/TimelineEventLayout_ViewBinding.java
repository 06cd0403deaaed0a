/*
 * Binds a TimelineEventLayout to its bar view and bubble layout. The constructor assigns both
 * fields and unbind() clears them, throwing if called again.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class TimelineEventLayout_ViewBinding implements Unbinder {
    private TimelineEventLayout target;

    /**
     * The two lookups check that the views exist and have the types TimelineEventBarView and
     * TimelineBubbleLayout, so both fields are set once this returns.
     */
    public TimelineEventLayout_ViewBinding(TimelineEventLayout target, View source) {
        this.target = target;

        target.mBarView = Utils.findRequiredViewAsType(source, R.id.timeline_event_bar_view, "field 'mBarView'", TimelineEventBarView.class);
        target.mBubbleLayout = Utils.findRequiredViewAsType(source, R.id.timeline_event_bubble_layout, "field 'mBubbleLayout'", TimelineBubbleLayout.class);
    }

    /**
     * After this call, the target's two fields are null until a new binding object is created.
     */
    @Override
    public void unbind() {
        TimelineEventLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarView = null;
        target.mBubbleLayout = null;
    }
}
