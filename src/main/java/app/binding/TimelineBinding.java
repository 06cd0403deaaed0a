/*
 * Binds a timeline layout whose root is a TimelineLayout. It exposes the layout's activity bar,
 * event bar, two bubble layouts, event layout, TimelineHrGraphView, percent layout, a plain
 * content view and five text labels. Only bind is offered, so the caller supplies an already
 * inflated root. bind looks up thirteen children in a fixed order and casts the root once the
 * second bubble layout is found. It throws a NullPointerException carrying the resource name of
 * the first missing child, and a failed call keeps nothing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.activity.main.activity.view.TimelineActivityBarView;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineBubbleLayout;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineEventBarView;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineEventLayout;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineHrGraphView;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineLayout;

import androidx.viewbinding.ViewBindings;

public final class TimelineBinding {
    /**
     * Holds the same TimelineLayout as the public timelineLayout field, which is how callers reach
     * the root.
     */
    private final TimelineLayout rootView;
    public final TimelineActivityBarView activityBarView;
    public final TimelineEventBarView eventBarView;
    /**
     * The first TimelineBubbleLayout, looked up third.
     */
    public final TimelineBubbleLayout bubbleLayout;
    public final TimelineEventLayout eventLayout;
    public final TimelineHrGraphView hrGraphView;
    public final PercentRelativeLayout percentLayout;
    /**
     * A second TimelineBubbleLayout, distinguished from bubbleLayout by its id.
     */
    public final TimelineBubbleLayout secondBubbleLayout;
    public final TimelineLayout timelineLayout;
    /**
     * Typed only as View, so any view class with this id satisfies the lookup.
     */
    public final View contentView;
    /**
     * All five labels are required; a layout lacking any one of them fails bind.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    public static TimelineBinding bind(View rootView) {
        // Before each lookup, viewId takes that child's id, so when the chain stops the message
        // names exactly the child that was null. For example, if every view before label3 resolves
        // but label3 does not, the id set at the label3 step is reported.
        int viewId = 2131365168;
        // Lookups search beneath rootView through ViewBindings.findChildViewById. Each cast
        // assumes the layout declares that type for the id, and a different type throws
        // ClassCastException instead of the message below.
        TimelineActivityBarView activityBarView = (TimelineActivityBarView) ViewBindings.findChildViewById(rootView, 2131365168);
        if (activityBarView != null) {
            viewId = 2131365169;
            TimelineEventBarView eventBarView = (TimelineEventBarView) ViewBindings.findChildViewById(rootView, 2131365169);
            if (eventBarView != null) {
                viewId = 2131365170;
                TimelineBubbleLayout bubbleLayout = (TimelineBubbleLayout) ViewBindings.findChildViewById(rootView, 2131365170);
                if (bubbleLayout != null) {
                    viewId = 2131365171;
                    TimelineEventLayout eventLayout = (TimelineEventLayout) ViewBindings.findChildViewById(rootView, 2131365171);
                    if (eventLayout != null) {
                        viewId = 2131365172;
                        TimelineHrGraphView hrGraphView = (TimelineHrGraphView) ViewBindings.findChildViewById(rootView, 2131365172);
                        if (hrGraphView != null) {
                            viewId = 2131365173;
                            PercentRelativeLayout percentLayout = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, 2131365173);
                            if (percentLayout != null) {
                                viewId = 2131365174;
                                TimelineBubbleLayout secondBubbleLayout = (TimelineBubbleLayout) ViewBindings.findChildViewById(rootView, 2131365174);
                                if (secondBubbleLayout != null) {
                                    // The root cast comes after the seventh lookup, so a root of
                                    // another type fails only once the first seven children have
                                    // been found.
                                    TimelineLayout timelineLayout = (TimelineLayout) rootView;
                                    viewId = 2131365187;
                                    // The result is kept uncast; only its presence is checked.
                                    View contentView = ViewBindings.findChildViewById(rootView, 2131365187);
                                    if (contentView != null) {
                                        viewId = 2131365764;
                                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, 2131365764);
                                        if (label1 != null) {
                                            viewId = 2131365765;
                                            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, 2131365765);
                                            if (label2 != null) {
                                                viewId = 2131365766;
                                                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, 2131365766);
                                                if (label3 != null) {
                                                    viewId = 2131365767;
                                                    TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, 2131365767);
                                                    if (label4 != null) {
                                                        viewId = 2131365768;
                                                        TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, 2131365768);
                                                        if (label5 != null) {
                                                            // timelineLayout fills both the rootView and
                                                            // timelineLayout slots, and the remaining arguments
                                                            // follow the lookup order.
                                                            return new TimelineBinding(
                                                                    timelineLayout, activityBarView, eventBarView, bubbleLayout, eventLayout, hrGraphView, percentLayout,
                                                                    secondBubbleLayout, timelineLayout, contentView, label1, label2, label3, label4, label5
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    private TimelineBinding(
            TimelineLayout rootView,
            TimelineActivityBarView activityBarView,
            TimelineEventBarView eventBarView,
            TimelineBubbleLayout bubbleLayout,
            TimelineEventLayout eventLayout,
            TimelineHrGraphView hrGraphView,
            PercentRelativeLayout percentLayout,
            TimelineBubbleLayout secondBubbleLayout,
            TimelineLayout timelineLayout,
            View contentView,
            TextView label1,
            TextView label2,
            TextView label3,
            TextView label4,
            TextView label5) {
        // The constructor is private, so bind is the only way to obtain an instance, and each
        // child field here was checked non-null there.
        this.rootView = rootView;
        this.activityBarView = activityBarView;
        this.eventBarView = eventBarView;
        this.bubbleLayout = bubbleLayout;
        this.eventLayout = eventLayout;
        this.hrGraphView = hrGraphView;
        this.percentLayout = percentLayout;
        this.secondBubbleLayout = secondBubbleLayout;
        this.timelineLayout = timelineLayout;
        this.contentView = contentView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }
}
