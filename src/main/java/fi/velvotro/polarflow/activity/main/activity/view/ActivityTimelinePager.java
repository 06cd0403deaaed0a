/*
 * Forwards the GraphProvider calls to the descendant view with a fixed id. When no such view is
 * found, or it is not a GraphProvider, buildShapes returns null and isReady returns false.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.view.View;

import fi.velvotro.polarflow.view.CustomViewPager;

public class ActivityTimelinePager extends CustomViewPager implements TimelineGraphLayout.GraphProvider {
    public ActivityTimelinePager(Context context) {
        super(context);
    }

    @Override
    public TimelineGraphLayout.GraphShape[] buildShapes(int scrollPotiton) {
        View itemView = this.findViewById(2131365172);
        return itemView != null && itemView instanceof TimelineGraphLayout.GraphProvider ? ((TimelineGraphLayout.GraphProvider)itemView).buildShapes(scrollPotiton) : null;
    }

    @Override
    public boolean isReady() {
        View itemView = this.findViewById(2131365172);
        return itemView != null && itemView instanceof TimelineGraphLayout.GraphProvider ? ((TimelineGraphLayout.GraphProvider)itemView).isReady() : false;
    }
}
