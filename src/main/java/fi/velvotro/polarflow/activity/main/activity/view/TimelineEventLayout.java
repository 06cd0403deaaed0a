/*
 * Draws connector lines between each visible event bubble and its event's position on the bar. The
 * two children are looked up after inflation; setData passes the same data to both and registers
 * this layout as the bubble layout's listener. Once the bubble layout reports a finished pass,
 * this layout redraws, and dispatchDraw paints the connectors over the children.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.heartrate.TimelineData;
import androidx.core.content.ContextCompat;

/**
 * A layout that draws a timeline bar and event bubbles.
 * <p>
 * The layout contains two children:
 * </p><p>
 * A view that draws the events as colored ranges on a bar.
 * </p><p>
 * A layout containing bubbles with text/graphics for each event.
 * </p>
 * <p>
 * The bubbles are children of the bubble layout. When the bubble layout finishes doing
 * its layout, this layout connects the bubbles to the bar with simple diagonal and
 * vertical lines.
 * </p>
 *
 * @see TimelineBubbleLayout
 */
public class TimelineEventLayout extends RelativeLayout implements TimelineBubbleLayout.BubbleLayoutListener
{
    private Paint strokePaint;

    private Paint inactivityPaint;
    private Paint sleepPaint;

    /**
     * One path is reused for every connector and reset before each one.
     */
    private final Path                    path       = new Path();

    /**
     * Stays false until the first bubble pass ends, so no connectors are drawn from bubbles that
     * are not yet positioned.
     */
    private boolean layoutDone = false;

    TimelineBubbleLayout bubbleLayout;
    TimelineEventBarView barView;
    TimelineBubbleLayout mBubbleLayout;
    TimelineEventBarView mBarView;

    private float strokeWidth;

    public TimelineEventLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints(context);
    }

    @Override
    public void onLayoutDone()
    {
        layoutDone = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        drawConnectors(canvas);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // setData and setInactivityBubbleOnClickListener dereference these, so they can only be
        // used once inflation has finished.
        barView    = (TimelineEventBarView) findViewById(2131365169);
        bubbleLayout      = (TimelineBubbleLayout) findViewById(2131365170);
    }

    private void drawConnectors(Canvas canvas)
    {
        if (!layoutDone)
        {
            return;
        }

        int childCount  = bubbleLayout.getChildCount();

        if (childCount == 0)
        {
            return;
        }

        float canvasWidth = canvas.getWidth();
        // Lower end of every connector: the first bubble's top, converted to this layout's
        // coordinates, plus one stroke width so the line reaches under the bubble's top edge.
        float bottom    = bubbleLayout.getChildAt(0).getTop() + bubbleLayout.getY() +
                                  strokeWidth;
        float top       = barView.getY() + barView.getHeight();
        // The bend sits halfway between the bar's bottom and the bubbles.
        float midpointY = bottom - (bottom - top) / 2;

        for (int i = 0; i < childCount; ++i)
        {
            View   child = bubbleLayout.getChildAt(i);
            Object tag   = child.getTag();

            // Children without a holder tag are skipped.
            if ((tag == null) || !(tag instanceof  TimelineBubbleLayout.BubbleViewHolder))
            {
                continue;
            }

            TimelineBubbleLayout.BubbleViewHolder holder = (TimelineBubbleLayout.BubbleViewHolder) tag;

            if (!holder.isInUse())
            {
                continue;
            }
            TimelineData.TimelineEventData eventData = holder.getEventData();
            Paint paint;

            // Types 1 and 2 get their own colors; every other type uses the default stroke.
            switch(eventData.type)
            {
                case 1:
                    paint = inactivityPaint;
                    break;
                case 0:
                    paint = strokePaint;
                    break;
                case 2:
                    paint = sleepPaint;
                    break;
                default:
                    paint = strokePaint;
            }

            // Uses the event's own midpoint, not the bubble's center, so a bubble moved by
            // grouping gets a slanted segment.
            float midpoint = holder.getMidpoint();

            // Keeps the vertical line's full stroke width on screen. Example: with stroke width 4
            // and canvas width 1000, midpoint 0 becomes 2 and 999 becomes 998.
            if(midpoint < strokeWidth / 2)
                midpoint = strokeWidth / 2;
            else if(midpoint > canvasWidth - strokeWidth / 2)
                midpoint = canvasWidth - strokeWidth / 2;

            path.reset();
            // The path runs from the bubble's horizontal center at the lower end, diagonally to
            // the event midpoint at mid height, then straight up to y 0.
            path.moveTo(child.getX() + child.getWidth() / 2.0F, bottom);
            path.lineTo(midpoint, midpointY);
            path.lineTo(midpoint, 0);

            canvas.drawPath(path, paint);
        }
    }

    public void setInactivityBubbleOnClickListener(OnClickListener onClickListener)
    {
        bubbleLayout.setInactivityBubbleOnClickListener(onClickListener);
    }

    private void initPaints(Context context)
    {
        strokeWidth = context.getResources().getDimension(2131166804);

        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, 2131100855));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // STROKE style makes drawPath trace the open path as a line instead of filling it.
        strokePaint.setStyle(Paint.Style.STROKE);

        // The copies keep the stroke width, anti-aliasing and style, and change only the color.
        this.inactivityPaint = new Paint(strokePaint);
        inactivityPaint.setColor(ContextCompat.getColor(context, 2131100847));

        this.sleepPaint = new Paint(strokePaint);
        sleepPaint.setColor(ContextCompat.getColor(context, 2131100849));
    }

    public void setData(TimelineData data)
    {
        barView.setData(data);
        bubbleLayout.setData(data, this);
    }
}
