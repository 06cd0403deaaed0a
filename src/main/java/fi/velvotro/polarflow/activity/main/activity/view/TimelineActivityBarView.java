/*
 * Paints one day's activity as adjacent colored vertical bands across the view, one for each
 * ActivityInfo, placed by time of day on a scale where the full width is 24 hours. Each band runs
 * from its entry's timestamp to the next entry's, and the last band runs to the data end time.
 * Colors come from ActivityPaintProvider, chosen by activity class. Nothing is drawn until setData
 * supplies data.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityInfo;

import java.util.List;

import org.joda.time.DateTimeConstants;

import palette.ActivityPaintProvider;

/**
 * view that draws a timeline of one day's activity classes
 */
public class TimelineActivityBarView extends View
{
    private ActivityPaintProvider paintProvider;
    private ActivityData activityData;

    public TimelineActivityBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPainter(context);
    }

    /**
     * init painter
     * @param context context to use
     */
    private void initPainter(Context context)
    {
        paintProvider = new ActivityPaintProvider(context);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(activityData == null)
        {
            return;
        }

        final float width = canvas.getWidth();
        final float height = canvas.getHeight();

        final float millisInDay = (float) 24 * DateTimeConstants.MILLIS_PER_HOUR;

        List<ActivityInfo> activityInfoList = activityData.getActivityInfoList();

        for (int i = 0; i < activityInfoList.size(); i++)
        {
            final ActivityInfo activityInfo = activityInfoList.get(i);
            // Example: a timestamp at 12:00 is 43,200,000 of 86,400,000 ms, so its band starts at
            // half the width.
            final float startX = ((float) activityInfo.getTimeStamp().getMillisOfDay() / millisInDay) * width;
            final float endX;

            if(activityInfoList.size() > i + 1)
            {
                endX = (activityInfoList.get(i + 1).getTimeStamp().getMillisOfDay() * width) / millisInDay;
            }
            else
            {
                // The last band ends at the data end time, rounded up to a whole pixel. If that
                // end is not past its start, the method returns without drawing that band.
                endX = (float) Math.ceil((activityData.getDataEndTime().getMillisOfDay() / millisInDay) * width);
                if(startX >= endX)
                {
                    return;
                }
            }
            canvas.drawRect(startX, 0, endX, height, paintProvider.getPaint(activityInfo.getActivityClass()));
        }
    }

    /**
     * Set data to draw
     *
     * @param activityData data
     */
    public void setData(ActivityData activityData)
    {
        this.activityData = activityData;
        // postInvalidate schedules a redraw and may also be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
