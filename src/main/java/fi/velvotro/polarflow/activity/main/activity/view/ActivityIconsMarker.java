/*
 * Builds one timeline event out of a list of event items and draws up to three of their icons as a
 * small cluster. The constructor takes its start time from the first item and its end time from
 * the last item, so the list is expected to be in time order. createView loads one drawable per
 * item, using each item's getType() value as a drawable resource id. It then returns a view that
 * draws two icons side by side, or three icons on the points of a triangle.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.heartrate.TimelineData;

class ActivityIconsMarker extends TimelineData.TimelineEventData {
    private final List items;

    ActivityIconsMarker(List items) {
        // The list must not be empty, because get(0) on an empty list throws
        // IndexOutOfBoundsException before any field is set.
        super(7, ((TimelineData.TimelineEventData)items.get(0)).startTime, ((TimelineData.TimelineEventData)items.get(items.size() - 1)).endTime);
        this.items = items;
    }

    @Override
    public int[] getColors(Context context) {
        // Both entries of the color pair use the same resource, so the marker has a single flat
        // color.
        return new int[]{ContextCompat.getColor(context, 2131100921), ContextCompat.getColor(context, 2131100921)};
    }

    @Override
    public View createView(Context cxt) {
        final List drawables = new ArrayList();
        // Icon side length and the distance of each icon center from the middle both come from one
        // dimension. For example, 444 px gives size 100 and dist about 74.07, which rounds to 74.
        final float size = cxt.getResources().getDimension(2131166805) / 4.44F;
        final float dist = size / 1.35F;

        // Only the first three items get icons, and any later items are not drawn.
        for(int i = 0; i < this.items.size() && i < 3; ++i) {
            drawables.add(ContextCompat.getDrawable(cxt, ((TimelineData.TimelineEventData)this.items.get(i)).getType()));
        }

        final Rect bounds = new Rect(0, 0, Math.round(size), Math.round(size));
        final Rect tempBounds = new Rect();
        return new View(cxt) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Moves the icon square so it is centered on the canvas width, using the same
                // offset for x and y.
                bounds.offset((int)(((float)canvas.getWidth() - size) / 2.0F), (int)(((float)canvas.getWidth() - size) / 2.0F));
                // Keeps the centered position so that each icon is offset from the center rather
                // than from the previous icon.
                tempBounds.set(bounds);
                // Two icons side by side, otherwise three icons placed on a triangle around the center
                if (drawables.size() == 2) {
                    bounds.offset(-Math.round(dist), 0);
                    ((Drawable)drawables.get(0)).setBounds(bounds);
                    ((Drawable)drawables.get(0)).draw(canvas);
                    bounds.set(tempBounds);
                    bounds.offset(Math.round(dist), 0);
                    ((Drawable)drawables.get(1)).setBounds(bounds);
                    ((Drawable)drawables.get(1)).draw(canvas);
                } else {
                    bounds.offset(0, -Math.round(dist));
                    ((Drawable)drawables.get(0)).setBounds(bounds);
                    ((Drawable)drawables.get(0)).draw(canvas);
                    bounds.set(tempBounds);
                    // For 210 degrees with dist 74: cos is about -0.866 and sin is -0.5, so the
                    // offset is (-64, +37), which is down and to the left. The y offset is negated
                    // because canvas y grows downward. The first icon sits at (0, -74) and the
                    // third at (+64, +37), which makes an equilateral triangle.
                    bounds.offset((int)Math.round((double)dist * Math.cos(Math.toRadians(210.0D))), -((int)Math.round((double)dist * Math.sin(Math.toRadians(210.0D)))));
                    ((Drawable)drawables.get(1)).setBounds(bounds);
                    ((Drawable)drawables.get(1)).draw(canvas);
                    bounds.set(tempBounds);
                    bounds.offset((int)Math.round((double)dist * Math.cos(Math.toRadians(330.0D))), -((int)Math.round((double)dist * Math.sin(Math.toRadians(330.0D)))));
                    ((Drawable)drawables.get(2)).setBounds(bounds);
                    ((Drawable)drawables.get(2)).draw(canvas);
                }

                // Puts bounds back at the origin, because onDraw offsets it in place. Without
                // this, each redraw would shift the icons further from the previous position.
                bounds.set(0, 0, Math.round(size), Math.round(size));
            }
        };
    }

    /**
     * Returns the same list object that was passed to the constructor.
     */
    public List getItems() {
        return this.items;
    }
}
