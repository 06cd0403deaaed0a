/*
 * Draws each day's events as filled circles under that day's column on the timeline. setData
 * counts events of type 0 (highlight) and type 1 (normal) per day into circleCounts and
 * invalidates. onDraw gets the column centers from TimelineSummaryLayout and draws either one
 * vertical column per day (displayMode 2) or a block of up to three columns. Highlight circles
 * always come first in each day's sequence.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import fi.velvotro.polarflow.R;

import app.heartrate.TimelineData;

public class TimelineSummaryEventView extends View {
    private Paint normalPaint, highlightPaint;
    private float circleRadius, circleSpacing, topMargin;

    private int displayMode = 1;
    /**
     * Index [day][0] holds the highlight count and [day][1] the normal count. The array is null
     * when there are no days, and onDraw then draws nothing.
     */
    private int[][] circleCounts;

    public TimelineSummaryEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public void setData(TimelineData[] days, int displayMode) {
        this.displayMode = displayMode;
        if (days != null && days.length > 0) {
            circleCounts = new int[days.length][2];
            for (int i = 0; i < circleCounts.length; i++) {
                TimelineData day = days[i];
                if (day != null) {
                    // Highlight and normal event counts are kept separately per day
                    circleCounts[i][0] += day.getEventsByType(0).size();
                    circleCounts[i][1] += day.getEventsByType(1).size();
                }
            }
        } else {
            circleCounts = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCounts == null) {
            return;
        }
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // The layout is computed only once a day with at least one event is found.
        TimelineSummaryLayout.UiValues uiValues = null;
        for (int i = 0; i < circleCounts.length; i++) {
            final int highlightCount = circleCounts[i][0];
            final int normalCount = circleCounts[i][1];
            final int totalCount = highlightCount + normalCount;

            if (totalCount != 0) {
                if (uiValues == null) {
                    uiValues = TimelineSummaryLayout.prepareUiValues(circleCounts.length, width);
                }
                if (displayMode == 2) {
                    drawCircleRow(canvas, uiValues, i, height, highlightCount, normalCount);
                } else {
                    drawCircleGrid(canvas, uiValues, i, highlightCount, normalCount);
                }
            }
        }
    }

    /**
     * A single column centered on the day's center x, starting at the top margin. It stops at the
     * first circle that would cross the bottom edge, so extra events are not drawn.
     */
    private void drawCircleRow(Canvas canvas, TimelineSummaryLayout.UiValues uiValues, int index, float height, int highlights, int normals) {
        float y = getFirstCircleCenter();
        for (int i = 0; i < highlights + normals; i++) {
            if (y + circleRadius > height) {
                break;
            }
            canvas.drawCircle(uiValues.barBounds[index][2], y, circleRadius,
                    i < highlights ? highlightPaint : normalPaint);
            y += getIncrementToNextCircleCenter();
        }
    }

    /**
     * Columns fill top to bottom with at most 6 circles each, using at most 3 columns centered on
     * the day, so events beyond 18 are not drawn. Here "cols" counts circles per column and "rows"
     * counts columns. For example, 8 events give cols = 6 and rows = 2: the first column holds 6
     * circles and the second holds 2.
     */
    private void drawCircleGrid(Canvas canvas, TimelineSummaryLayout.UiValues uiValues, int index, int highlights, int normals) {
        final float y = getFirstCircleCenter();
        int row = 0;
        int col = 0;
        int totalCount = normals + highlights;
        final int cols = Math.min(6, totalCount);
        final int rows = Math.min(totalCount / 6 + (totalCount % 6 > 0 ? 1 : 0), 3);
        float x = uiValues.barBounds[index][2] -
                (rows * (circleRadius * 2) + (rows - 1) * circleSpacing) / 2.0f + circleRadius;
        float currentY = y;
        for (int i = 0; i < totalCount; i++) {
            if (col == cols) {
                col = 0;
                if (++row == rows) {
                    return;
                }
                currentY = y;
                x += getIncrementToNextCircleCenter();
            }
            canvas.drawCircle(x, currentY, circleRadius,
                    i < highlights ? highlightPaint : normalPaint);
            currentY += getIncrementToNextCircleCenter();
            col++;
        }
    }

    private float getFirstCircleCenter() {
        return topMargin + circleRadius;
    }

    /**
     * Center-to-center step of one diameter plus spacing; it is used both down a column and
     * between columns.
     */
    private float getIncrementToNextCircleCenter() {
        return circleSpacing + (circleRadius * 2.0f);
    }

    private void initPaints(Context context) {
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_100));
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.red_500));

        Resources res = getResources();
        circleRadius = res.getDimension(R.dimen.timeline_summary_event_circle_radius);
        circleSpacing = res.getDimension(R.dimen.timeline_summary_event_circle_spacing);
        topMargin = res.getDimension(R.dimen.timeline_summary_event_circle_top);
    }
}
