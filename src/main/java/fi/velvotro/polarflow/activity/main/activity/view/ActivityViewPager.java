/*
 * A pager that answers timeline-scrolling queries by passing them to the descendant with id
 * timeline_graph_view, when that view implements TimelineScrollable. Both methods look the view up
 * again on each call, so they follow whatever page content is currently attached.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.view.View;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CustomViewPager;

public class ActivityViewPager extends CustomViewPager implements TimelineGraphLayout.TimelineScrollable {

    public ActivityViewPager(Context context) {
        super(context);
    }

    /**
     * Returns false when no view has the id, or when that view does not implement
     * TimelineScrollable; otherwise it returns that view's own answer.
     */
    @Override
    public boolean canScrollTimeline() {
        View timelineGraphLayout = findViewById(R.id.timeline_graph_view);
        return timelineGraphLayout != null && (timelineGraphLayout instanceof TimelineGraphLayout.TimelineScrollable) && ((TimelineGraphLayout.TimelineScrollable) timelineGraphLayout).canScrollTimeline();
    }

    @Override
    public TimelineGraphLayout.TimelineSegment[] getTimelineSegments(int offsetInPixels) {
        // findViewById returns the first match in this view's subtree, so with several pages
        // holding the id, the earliest one in the tree is used.
        View timelineGraphLayout = findViewById(R.id.timeline_graph_view);
        if (timelineGraphLayout != null && (timelineGraphLayout instanceof TimelineGraphLayout.TimelineScrollable)) {
            return ((TimelineGraphLayout.TimelineScrollable) timelineGraphLayout).getTimelineSegments(offsetInPixels);
        }

        // Callers must handle null, which means no scrollable timeline view was found.
        return null;
    }
}
