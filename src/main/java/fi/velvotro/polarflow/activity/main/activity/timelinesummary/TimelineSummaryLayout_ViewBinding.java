/*
 * Wires a timeline summary layout to the views it uses and routes their touches to it, then undoes
 * all of that on request. The constructor looks up the header, the activity graph, the heart-rate
 * graph and the event views. It gives 21 segment views (graph, footer and event, each indexed 0 to
 * 6) a click listener and a long-click listener that both forward to the layout. It then groups
 * the segment and percent views into four ordered lists on the layout. It keeps each segment view
 * so that unbind can later detach those listeners and clear every field it set, and unbind may run
 * only once.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

/**
 * Lives from construction until unbind; the views it stores belong to the view hierarchy passed in
 * as source, and the layout's own fields are written directly, so they must be visible from this
 * package.
 */
public class TimelineSummaryLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a second call.
     */
    private TimelineSummaryLayout target;

    /**
     * Each of the seven graph segment views is kept only so unbind can remove the two listeners
     * attached to it; the listeners themselves are anonymous and are not stored.
     */
    private View graphSegmentView0;
    private View graphSegmentView1;
    private View graphSegmentView2;
    private View graphSegmentView3;
    private View graphSegmentView4;
    private View graphSegmentView5;
    private View graphSegmentView6;
    /**
     * Footer segment containers 0 to 6, held for the same listener clean-up as the graph segments.
     */
    private View footerSegmentLayout0;
    private View footerSegmentLayout1;
    private View footerSegmentLayout2;
    private View footerSegmentLayout3;
    private View footerSegmentLayout4;
    private View footerSegmentLayout5;
    private View footerSegmentLayout6;
    /**
     * Event segment views 0 to 6, held for the same listener clean-up.
     */
    private View eventSegmentView0;
    private View eventSegmentView1;
    private View eventSegmentView2;
    private View eventSegmentView3;
    private View eventSegmentView4;
    private View eventSegmentView5;
    private View eventSegmentView6;

    /**
     * Runs every lookup eagerly against source, so the layout must already be inflated. Any
     * required id that is absent from source, or a view that is not of the requested class, makes
     * the Butter Knife lookup throw, and the quoted field or method text appears in that error.
     * Binding then stops part-way with no unbind possible.
     */
    public TimelineSummaryLayout_ViewBinding(TimelineSummaryLayout target, View source) {
        this.target = target;

        // The header is cast to LinearLayout. If the layout XML uses a different view type for
        // this id, the cast check here fails rather than failing later in the layout's own code.
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_graph_header_layout, "field 'mHeaderLayout'", LinearLayout.class);
        // The activity graph, heart-rate graph and event view are cast to the layout's own custom
        // view classes. Their ids must point at those exact classes in the XML.
        target.mActivityGraphView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_graph_view, "field 'mActivityGraphView'", TimelineSummaryActivityGraphView.class);
        target.mHrGraphView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_hr_graph_view, "field 'mHrGraphView'", TimelineSummaryHrGraphView.class);
        target.mEventView = Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_event_view, "field 'mEventView'", TimelineSummaryEventView.class);
        // A single local is reused for each segment view in turn. Each anonymous listener below
        // reads the constructor's target parameter, not this variable, so reassigning it does not
        // change earlier listeners.
        View view;
        // Looked up without a type because only View-level listener setters are needed. The
        // description names both handler methods, so a missing id reports both bindings.
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_0, "method 'onClicked' and method 'onLongClicked'");
        // Storing the view is what lets unbind reach it. A segment added without a matching field
        // would keep its listeners after unbind.
        graphSegmentView0 = view;
        // Butter Knife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread pass. A second tap on any debounced segment in
        // that window, even on a different segment, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All 21 segments call the same handler, so the layout must tell them apart by the
                // view passed in, for example by its id.
                target.onClicked(v);
            }
        });
        // Long clicks are not debounced, unlike the click path above.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The layout's boolean is returned to Android unchanged. Returning true marks the
                // long press as consumed, so no ordinary click follows it; returning false lets
                // the click through after release.
                return target.onLongClicked(v);
            }
        });
        // Segments 1 to 6 repeat the same pattern as segment 0: look up, store, attach the
        // debounced click and the plain long click. Index n in each group maps to id suffix _n.
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_1, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_2, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_3, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_4, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_5, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.graph_segment_view_6, "method 'onClicked' and method 'onLongClicked'");
        graphSegmentView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        // Footer containers get exactly the same two handlers as the graph segments. A tap on
        // footer 2 reaches onClicked just as a tap on graph segment 2 does, and only the view
        // argument differs.
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_0, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_1, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_2, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_3, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_4, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_5, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.footer_segment_layout_6, "method 'onClicked' and method 'onLongClicked'");
        footerSegmentLayout6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        // Event segments complete the third group of seven. After this step, 21 views each carry
        // two listeners that capture the layout.
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_0, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_1, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_2, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_3, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_4, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_5, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        // The last of the 21 registrations. The count here must match the fields above and the
        // clean-up steps in unbind.
        view = Utils.findRequiredView(source, R.ViewIds.event_segment_view_6, "method 'onClicked' and method 'onLongClicked'");
        eventSegmentView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClicked(v);
            }
        });
        // The list order follows the ids, so element k is timeline_summary_percent_k. Because each
        // lookup throws instead of returning null, the null filter never drops anything, and the
        // list always holds seven TextViews.
        target.mAchievedActivityPercentViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_0, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_1, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_2, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_3, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_4, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_5, "field 'mAchievedActivityPercentViews'", TextView.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.timeline_summary_percent_6, "field 'mAchievedActivityPercentViews'", TextView.class));
        // These ids were already looked up above for listeners. This second lookup returns the
        // same views again as an ordered list, so mGraphSegmentViews.get(3) is the view whose
        // clicks arrive from graph_segment_view_3.
        target.mGraphSegmentViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.ViewIds.graph_segment_view_0, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_1, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_2, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_3, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_4, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_5, "field 'mGraphSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.graph_segment_view_6, "field 'mGraphSegmentViews'"));
        // Same index-to-id mapping for event segments: position k holds event_segment_view_k, and
        // the view objects are the ones that received listeners earlier.
        target.mEventSegmentViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.ViewIds.event_segment_view_0, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_1, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_2, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_3, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_4, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_5, "field 'mEventSegmentViews'")
                , Utils.findRequiredView(source, R.ViewIds.event_segment_view_6, "field 'mEventSegmentViews'"));
        // Footer containers are cast to LinearLayout here, while the listener path above only
        // needed View. A footer id whose view is not a LinearLayout fails only at this step, after
        // its listeners were already attached.
        target.mFooterSegmentLayouts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_0, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_1, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_2, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_3, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_4, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_5, "field 'mFooterSegmentLayouts'", LinearLayout.class)
                , Utils.findRequiredViewAsType(source, R.ViewIds.footer_segment_layout_6, "field 'mFooterSegmentLayouts'", LinearLayout.class));
    }

    /**
     * Must be called at most once. It clears both the layout's fields and this object's stored
     * views, leaving the layout unusable until a new binding is built.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so it can be cleared at once while the rest of the method
        // keeps working with the layout.
        TimelineSummaryLayout target = this.target;
        // A second call finds null and throws instead of silently doing nothing; callers that may
        // unbind twice must track this themselves.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a call that fails further down still counts as done,
        // and a retry throws.
        this.target = null;

        // After this, any layout code that touches these fields sees null; such code must not run
        // once unbinding has started.
        target.mHeaderLayout = null;
        target.mActivityGraphView = null;
        target.mHrGraphView = null;
        target.mEventView = null;
        // The four lists are dropped as whole objects. The segment views inside them are not
        // touched here; their listeners are removed below through this object's own fields.
        target.mAchievedActivityPercentViews = null;
        target.mGraphSegmentViews = null;
        target.mEventSegmentViews = null;
        target.mFooterSegmentLayouts = null;

        // Each segment loses both listeners before its field is cleared. The anonymous listeners
        // captured the layout, so leaving them attached would keep it reachable from the views and
        // let touches still reach its handlers.
        graphSegmentView0.setOnClickListener(null);
        graphSegmentView0.setOnLongClickListener(null);
        graphSegmentView0 = null;
        graphSegmentView1.setOnClickListener(null);
        graphSegmentView1.setOnLongClickListener(null);
        graphSegmentView1 = null;
        graphSegmentView2.setOnClickListener(null);
        graphSegmentView2.setOnLongClickListener(null);
        graphSegmentView2 = null;
        graphSegmentView3.setOnClickListener(null);
        graphSegmentView3.setOnLongClickListener(null);
        graphSegmentView3 = null;
        graphSegmentView4.setOnClickListener(null);
        graphSegmentView4.setOnLongClickListener(null);
        graphSegmentView4 = null;
        graphSegmentView5.setOnClickListener(null);
        graphSegmentView5.setOnLongClickListener(null);
        graphSegmentView5 = null;
        graphSegmentView6.setOnClickListener(null);
        graphSegmentView6.setOnLongClickListener(null);
        graphSegmentView6 = null;
        // Footer containers are cleared in the same three steps: click listener, long-click
        // listener, then the stored reference.
        footerSegmentLayout0.setOnClickListener(null);
        footerSegmentLayout0.setOnLongClickListener(null);
        footerSegmentLayout0 = null;
        footerSegmentLayout1.setOnClickListener(null);
        footerSegmentLayout1.setOnLongClickListener(null);
        footerSegmentLayout1 = null;
        footerSegmentLayout2.setOnClickListener(null);
        footerSegmentLayout2.setOnLongClickListener(null);
        footerSegmentLayout2 = null;
        footerSegmentLayout3.setOnClickListener(null);
        footerSegmentLayout3.setOnLongClickListener(null);
        footerSegmentLayout3 = null;
        footerSegmentLayout4.setOnClickListener(null);
        footerSegmentLayout4.setOnLongClickListener(null);
        footerSegmentLayout4 = null;
        footerSegmentLayout5.setOnClickListener(null);
        footerSegmentLayout5.setOnLongClickListener(null);
        footerSegmentLayout5 = null;
        footerSegmentLayout6.setOnClickListener(null);
        footerSegmentLayout6.setOnLongClickListener(null);
        footerSegmentLayout6 = null;
        // Event segments come last. The clean-up order has no effect on the outcome, but every one
        // of the 21 stored views must appear here.
        eventSegmentView0.setOnClickListener(null);
        eventSegmentView0.setOnLongClickListener(null);
        eventSegmentView0 = null;
        eventSegmentView1.setOnClickListener(null);
        eventSegmentView1.setOnLongClickListener(null);
        eventSegmentView1 = null;
        eventSegmentView2.setOnClickListener(null);
        eventSegmentView2.setOnLongClickListener(null);
        eventSegmentView2 = null;
        eventSegmentView3.setOnClickListener(null);
        eventSegmentView3.setOnLongClickListener(null);
        eventSegmentView3 = null;
        eventSegmentView4.setOnClickListener(null);
        eventSegmentView4.setOnLongClickListener(null);
        eventSegmentView4 = null;
        eventSegmentView5.setOnClickListener(null);
        eventSegmentView5.setOnLongClickListener(null);
        eventSegmentView5 = null;
        // Final segment. Once it is cleared, this object holds no views and no layout, and only
        // the exception path in unbind can still run.
        eventSegmentView6.setOnClickListener(null);
        eventSegmentView6.setOnLongClickListener(null);
        eventSegmentView6 = null;

    }
}
