/*
 * Overlays shapes built by one child on top of all the children. The first child added through
 * addView(View) that implements GraphProvider becomes the graph view; its shapes are built at once
 * if it reports ready, otherwise after its next global layout. dispatchDraw draws the cached
 * shapes after the children, and updateDetailMode clears and rebuilds them for a new mode. A scale
 * gesture detector, once set, watches touches passing through the layout without taking them from
 * the children.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * A layout that draws the shapes provided by its graph view child on top of its children.
 */
public class TimelineGraphLayout extends FrameLayout
{
    public interface GraphShape
    {
        void draw(Canvas canvas);
    }

    public static class TextShape implements GraphShape
    {
        final float x;
        final float y;
        final float size;
        final String text;
        final Paint paint;

        public TextShape(final float x, final float y, final float size, final String text, final Paint paint)
        {
            this.x = x;
            this.y = y;
            this.size = size;
            this.text = text;
            this.paint = paint;
        }

        @Override
        public void draw(final Canvas canvas)
        {
            // drawText takes a baseline y, so adding half the size lowers the text to sit roughly
            // centered on y; y 50 with size 20 draws at baseline 60.
            canvas.drawText(text, x, y + size / 2f, paint);
        }
    }

    static class LineShape implements GraphShape
    {
        final float startX;
        final float startY;
        final float endX;
        final float endY;
        final Paint paint;

        LineShape(final float startX, final float startY, final float endX, final float endY, final Paint paint)
        {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
            this.paint = paint;
        }

        @Override
        public void draw(final Canvas canvas)
        {
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    public interface GraphProvider
    {
        GraphShape[] buildShapes(final int detailMode);

        boolean isReady();
    }

    /**
     * A piece of the timeline that a scrollable timeline view reports for a scroll offset.
     */
    public static class TimelineSegment
    {
    }

    /**
     * A view whose timeline scrolls inside a pager.
     */
    public interface TimelineScrollable
    {
        boolean canScrollTimeline();

        TimelineSegment[] getTimelineSegments(int offsetInPixels);
    }

    /**
     * Null means nothing is overlaid; cleared before each rebuild.
     */
    private GraphShape[] shapes = null;
    private View graphView = null;
    private int detailMode = 0;

    public TimelineGraphLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void addView(View child)
    {
        super.addView(child);

        // Only the first provider becomes the graph view; later ones are ordinary children.
        if(child instanceof GraphProvider && graphView == null)
        {
            graphView = child;

            GraphProvider provider = (GraphProvider) child;

            if(provider.isReady())
                shapes = provider.buildShapes(detailMode);
            else
                waitForLayout();
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            // Removed first so that each wait gets exactly one rebuild attempt.
            graphView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Shapes built in the meantime are kept.
            if(shapes != null)
            {
                return;
            }

            final GraphProvider provider = (GraphProvider)graphView;

            // If the provider is still not ready, shapes stay null until the next waitForLayout
            // call.
            if(provider.isReady())
            {
                shapes = provider.buildShapes(detailMode);
                invalidate();
            }
        }
    };

    private void waitForLayout()
    {
        if(graphView != null)
        {
            // Clearing first drops the old shapes and lets the layout callback rebuild them.
            shapes = null;

            graphView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // Requests a layout pass so the callback fires even when nothing else changes.
            graphView.requestLayout();
            graphView.invalidate();
        }
        else
        {
            Logger.warn("TimelineGraphLayout", "Graph view not found");
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if(shapes != null)
        {
            for(GraphShape shape : shapes)
            {
                shape.draw(canvas);
            }
        }
    }

    public void updateDetailMode(int newDetailMode)
    {
        this.detailMode = newDetailMode;
        waitForLayout();
    }

    private ScaleGestureDetector gestureDetector = null;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if(gestureDetector != null)
        {
            try
            {
                // Any exception from the detector is logged and swallowed, and the result from
                // super is returned, so scale gestures never decide interception.
                gestureDetector.onTouchEvent(event);
            }
            catch (Exception e)
            {
                Logger.warn("TimelineGraphLayout", "Error when handling gesture: " + event.toString(), e);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Stores the mode for the next build only; unlike updateDetailMode, it does not rebuild the
     * shapes.
     */
    public void setDetailMode(int detailMode)
    {
        this.detailMode = detailMode;
    }

    public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener)
    {
        // Replaces any previous detector; until this is called, no gestures are tracked.
        gestureDetector = new ScaleGestureDetector(getContext(), listener);
    }
}
