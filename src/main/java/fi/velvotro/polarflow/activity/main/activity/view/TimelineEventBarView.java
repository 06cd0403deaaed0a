/*
 * Paints each timeline event as a full-height filled rectangle from its start time to its end
 * time, colored with the first of the event's colors. setData swaps the data and posts a redraw,
 * so it may be called off the UI thread; with no data, nothing is drawn.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.heartrate.TimelineData;

import java.util.List;

public class TimelineEventBarView extends View
{
    private TimelineData data;
    private Paint paint;

    public TimelineEventBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    private void drawEvents(Canvas canvas, float width, float height, List<TimelineData.TimelineEventData> events)
    {
        for (TimelineData.TimelineEventData event : events)
        {
            // Both ends are scaled over the data's own start and end times across the canvas
            // width.
            float startPosition = TimelineLayout.scaleWithinRange(width, event.startTime,
                    data.getStartMillis(), data.getEndMillis());
            float endPosition = TimelineLayout.scaleWithinRange(width, event.endTime,
                    data.getStartMillis(), data.getEndMillis());

            int[] colors = event.getColors(getContext());
            paint.setColor(colors[0]);

            canvas.drawRect(startPosition, 0, endPosition, height, paint);
        }
    }

    private void initPaint()
    {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(data == null)
        {
            return;
        }

        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // The types are drawn in this order, so where ranges overlap, type 0 paints over type 6
        // and type 6 over type 2.
        drawEvents(canvas, width, height, data.getEventsByType(2));
        drawEvents(canvas, width, height, data.getEventsByType(6));
        drawEvents(canvas, width, height, data.getEventsByType(0));
    }

    public void setData(TimelineData newData)
    {
        data = newData;
        postInvalidate();
    }
}
