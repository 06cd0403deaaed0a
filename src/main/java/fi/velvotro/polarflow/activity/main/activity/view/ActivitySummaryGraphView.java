/*
 * Draws a bar chart of daily summaries on its own canvas. Each day gets a grey empty slot and a
 * stack of coloured segments, and a rounded line traces the top of one segment across all days.
 * setData hands over an ActivitySummaryGraphViewData and an optional ActivityStatusLayout. onDraw
 * lays out 7 slots for up to seven rows or 31 slots for more, caches the slot edges in barBounds
 * and passes them to the status layout. Layout is recomputed only when the row count changes, so
 * numberOfBars, columnWidth, barWidth and barBounds persist between draws.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import fi.velvotro.polarflow.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class ActivitySummaryGraphView extends FrameLayout
{
    private final String TAG = ActivitySummaryGraphView.class.getSimpleName();

    /**
     * Starts as an empty instance from init, so onDraw has an object to read before setData is
     * called.
     */
    private ActivitySummaryGraphViewData data;
    private Context context;
    /**
     * Reused across draws; it is reset before each pass and rebuilt from the tops of the index 3
     * segments.
     */
    private Path path = new Path();

    private Paint blueLinePaint;
    private Paint linePaint;
    /**
     * Indexed by position in a day's value row, so index 0 gets the transparent paint and indexes
     * 1 to 5 get the level colours.
     */
    private Paint[] levelPaints;
    private Paint emptyBarPaint;

    private ActivityStatusLayout activityStatusLayout;
    private float stroke;
    private float padding;
    /**
     * barWidth comes from a dimension resource, columnWidth is half of one slot's horizontal
     * share, and barBounds holds the left and right x of each slot.
     */
    float barWidth;
    float columnWidth;
    float[][] barBounds;
    /**
     * Row count the current layout was computed for; because it starts at 0, zero rows never
     * trigger a layout and then no slots or bars are drawn, only borders and grid lines.
     */
    private int dataSize = 0;
    int numberOfBars;
    /**
     * Last first-day value passed on to the status layout, compared on each draw to decide whether
     * x values must be rebuilt.
     */
    int firstDayOfWeek;


    public ActivitySummaryGraphView(Context context)
    {
        super(context);
        init(context);
    }

    public ActivitySummaryGraphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ActivitySummaryGraphView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        // FrameLayout skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        data = new ActivitySummaryGraphViewData();
        // stroke is read before initPaints because every paint width and the corner radius derive
        // from it.
        stroke = getResources().getDimension(R.dimen.activity_summary_graph_line_width);
        padding = getResources().getDimension(R.dimen.graph_side_margins);
        initPaints();
    }

    private void initPaints()
    {
        blueLinePaint = new Paint();
        blueLinePaint.setColor(ContextCompat.getColor(context, R.color.summary_graph_blue_line));
        blueLinePaint.setStrokeWidth(stroke);
        blueLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        blueLinePaint.setStyle(Paint.Style.STROKE);
        blueLinePaint.setStrokeJoin(Paint.Join.ROUND);
        blueLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners where the level runs and the connecting segments of the line meet,
        // with a radius of half the stroke.
        blueLinePaint.setPathEffect(new CornerPathEffect(stroke / 2));


        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.activity_general_gray));
        // Grid and border lines are one fifth as thick as the bar stroke.
        linePaint.setStrokeWidth(stroke / 5);
        linePaint.setStyle(Paint.Style.STROKE);

        Paint level1Paint = new Paint();
        level1Paint.setColor(ContextCompat.getColor(context, R.color.activity_level_1));
        level1Paint.setStrokeWidth(stroke);
        level1Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        level1Paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint level2Paint = new Paint();
        level2Paint.setColor(ContextCompat.getColor(context, R.color.activity_level_2));
        level2Paint.setStrokeWidth(stroke);
        level2Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        level2Paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint level3Paint = new Paint();
        level3Paint.setColor(ContextCompat.getColor(context, R.color.activity_level_3));
        level3Paint.setStrokeWidth(stroke);
        level3Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        level3Paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint level4Paint = new Paint();
        level4Paint.setColor(ContextCompat.getColor(context, R.color.activity_level_4));
        level4Paint.setStrokeWidth(stroke);
        level4Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        level4Paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint level5Paint = new Paint();
        level5Paint.setColor(ContextCompat.getColor(context, R.color.activity_level_5));
        level5Paint.setStrokeWidth(stroke);
        level5Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        level5Paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Paint noLevelPaint = new Paint();
        noLevelPaint.setColor(Color.TRANSPARENT);
        noLevelPaint.setStrokeWidth(stroke);
        noLevelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        noLevelPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        emptyBarPaint = new Paint();
        emptyBarPaint.setColor(ContextCompat.getColor(context, R.color.activity_transparent_gray_bg));
        emptyBarPaint.setStrokeWidth(stroke);
        emptyBarPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        emptyBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The order must match the value row layout, because onDraw picks each segment's paint
        // from this array by value index.
        levelPaints = new Paint[] {noLevelPaint, level1Paint, level2Paint, level3Paint, level4Paint, level5Paint};
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (data != null)
        {
            final float canvasWidth = canvas.getWidth();
            final float height = canvas.getHeight();

            // if data size changed, recalculate bar sizes and positions
            final boolean boundsChanged = dataSize != data.size();
            if (boundsChanged)
            {
                dataSize = data.size();
                // Any count above seven switches to the 31-slot month layout, whatever the exact
                // row count; seven or fewer use the 7-slot week layout.
                boolean isForMonth = dataSize > 7;
                numberOfBars = isForMonth ? 31 : 7;

                // Each bar takes two column widths: half a bar and half a space on each side of its center.
                columnWidth = isForMonth ? (canvasWidth - (padding * 2.5f)) / (numberOfBars * 2f) :
                              (canvasWidth - padding) / (numberOfBars * 2f);
                barWidth = getResources().getDimension(isForMonth ? R.dimen.activity_summary_graph_month_bar_width :
                                                       R.dimen.activity_summary_graph_week_bar_width);

                barBounds = new float[numberOfBars][2];
                for (int i = 0; i < numberOfBars; i++)
                {
                    // Example for a week with canvasWidth 1000 and padding 40: columnWidth = 960 /
                    // 14 ≈ 68.57, so slot 0 is centred at 40 + 68.57 = 108.57 and, with a 20 px
                    // barWidth, spans 98.57 to 118.57; each further slot moves right by 137.14. In
                    // a month layout every slot shifts right by an extra half padding.
                    barBounds[i][0] = (isForMonth ? padding / 2 : 0) + padding + columnWidth + i * 2 * columnWidth - barWidth / 2;
                    barBounds[i][1] = barBounds[i][0] + barWidth;
                }
            }

            // pass bar positions for ActivityStatusLayout
            if (activityStatusLayout != null && (boundsChanged || firstDayOfWeek != data.getFirstDayOfWeek() || !activityStatusLayout.hasXValues()))
            {
                // Runs after dataSize was already updated above, so a size change is taken from
                // boundsChanged; a new first day or missing x values also trigger this.
                firstDayOfWeek = data.getFirstDayOfWeek();
                // The cached barBounds array is handed over as is.
                activityStatusLayout.buildXValues(barBounds);
            }

            // Draw empty bars
            for (int i = 0; i < numberOfBars; i++)
            {
                // Each slot gets a full-height grey background so that days with small values
                // still show their slot.
                canvas.drawRect(barBounds[i][0], 0, barBounds[i][1], height, emptyBarPaint);
            }

            // Draw left border of the graph
            canvas.drawLine(padding, 0, padding, height, linePaint);

            // There is 6 rows visible in the graph. Draw grid lines.
            float fi = (float) 6;
            float prev_y = 0f;
            for(int i = 0; i < 7; i++)
            {
                // With height 600 the rows are 100 tall: full-width lines fall at 100 to 500, and
                // short ticks inside the left padding sit at the row midpoints 50, 150 and so on
                // up to 550.
                float y = (height / fi) * (float)i;

                // Don't draw first and last grid line as they are overlapping with borders
                if(i < 6 && i > 0)
                {
                    canvas.drawLine(0, y, canvasWidth, y, linePaint);
                }

                if (i > 0)
                {
                    // Short tick from the left edge to the border, halfway between this grid line
                    // and the previous one.
                    canvas.drawLine(0, (prev_y + y) / 2 , padding, (prev_y + y) / 2, linePaint);
                }
                prev_y = y;
            }


            // Draw day bars
            int barNumber = 0;
            // prevY and lastX keep the unadjusted top and the right edge of the most recent index
            // 3 segment, used to finish the line after the loop.
            int prevY = 0;
            int lastX = 0;
            path.reset();
            // Rows fill consecutive slots from slot 0, so list order decides which slot a day
            // occupies.
            for (Long[] values : data.list())
            {
                // Values = [DailySummary time in ms, inactiveCaloriesLevel, stepsLevel, activeCalories, steps, inactiveCalories]

                int prevDrawY = (int)height;

                // Draw bars from bottom to top, from the last index to the first; index 0 uses a transparent paint.
                for(int i = values.length - 1; i >= 0; i--)
                {
                    // Value is a duration in ms; its fraction of a day (8.64E07 ms) gives the bar height.
                    // Reversed -> y = heightOfViewPort - (heightOfViewport * fraction), fraction is max 1.
                    int y = (int)(prevDrawY - (double) height * values[i] / 8.64E07);

                    // Draw rect to the bar with needed values
                    canvas.drawRect(barBounds[barNumber][0], y, barBounds[barNumber][1], prevDrawY, levelPaints[i]);
                    // Each segment starts where the one below ended; for example, height 600 and a
                    // value of 4.32E07 give a 300 px segment.
                    prevDrawY = y;

                    // Draw blue line on top of the active calories
                    if(i == 3)
                    {
                        // A segment top of exactly 0 is replaced by the bottom edge, and the
                        // segments above then stack from there.
                        int fixedY = prevDrawY == 0 ? (int)height : prevDrawY;
                        if(path.isEmpty())
                        {
                            // The first point starts at the left border rather than at the slot's
                            // left edge, so the line also covers the gap before the first slot.
                            path.moveTo(padding + 0, fixedY);
                            path.lineTo(barBounds[barNumber][1], fixedY);
                        }
                        else
                        {
                            // Later slots join with a connector from the previous right edge to
                            // this left edge at the new height, then run level across the bar.
                            path.lineTo(barBounds[barNumber][0], fixedY);
                            path.lineTo(barBounds[barNumber][1], fixedY);
                        }
                        prevDrawY = fixedY;
                        prevY = y;
                        lastX = (int)barBounds[barNumber][1];
                    }
                }
                // barNumber indexes barBounds, so it advances once per row.
                barNumber++;
            }

            // Draw top border of the graph
            canvas.drawLine(0, linePaint.getStrokeWidth() / 2, canvasWidth, linePaint.getStrokeWidth() / 2, linePaint);
            // Draw bottom border of the graph
            canvas.drawLine(0, height - linePaint.getStrokeWidth() / 2, canvasWidth, height - linePaint.getStrokeWidth() / 2, linePaint);

            if (!path.isEmpty())
            {
                // Extends the line from the last slot's centre by one column width, at the
                // unadjusted top prevY, before stroking the whole path.
                path.lineTo(lastX - barWidth / 2 + columnWidth, prevY);
                canvas.drawPath(path, blueLinePaint);
            }
        }
    }

    /**
     * Only stores the references; they are read on the next onDraw.
     */
    public void setData(ActivityStatusLayout activityStatusLayout, ActivitySummaryGraphViewData data)
    {
        this.activityStatusLayout = activityStatusLayout;
        this.data = data;
    }

    /**
     * Data class for ActvitySummaryGraphView data
     */
    public static class ActivitySummaryGraphViewData
    {
        private LocalDate firstDate;
        private int firstDayOfWeek = DateTimeConstants.MONDAY;
        /**
         * Each entry is a six-value row laid out as in addDaySummary.
         */
        private List<Long[]> daySummaryList;


        public ActivitySummaryGraphViewData()
        {
            daySummaryList = new ArrayList<Long[]>();
        }

        /**
         * Add row of 6 Long values to list. The time stays first, the other
         * values are stored in reversed order:
         * [time, inactiveCaloriesLevel, stepsLevel, activeCalories, steps, inactiveCalories]
         */
        public void addDaySummary(long time, long inactiveCalories, long steps, long activeCalories, long stepsLevel, long inactiveCaloriesLevel)
        {
            // Storage order differs from parameter order: index 1 holds inactiveCaloriesLevel and
            // index 5 holds inactiveCalories. Since onDraw stacks from the highest index up, index
            // 5 sits at the bottom of each bar.
            Long[] values = new Long[6];
            values[0] = time;
            values[1] = inactiveCaloriesLevel;
            values[2] = stepsLevel;
            values[3] = activeCalories;
            values[4] = steps;
            values[5] = inactiveCalories;
            daySummaryList.add(values);
        }

        public LocalDate getFirstDate()
        {
            return firstDate;
        }

        public void setFirstDate(LocalDate firstDate)
        {
            this.firstDate = firstDate;
        }

        public int getFirstDayOfWeek()
        {
            return firstDayOfWeek;
        }

        public void setFirstDayOfWeek(int firstDayOfWeek)
        {
            this.firstDayOfWeek = firstDayOfWeek;
        }

        /**
         * Returns the backing list itself, so changes made through it show up in size() and on the
         * next draw.
         */
        public List<Long[]> list()
        {
            return daySummaryList;
        }

        public int size()
        {
            return daySummaryList.size();
        }
    }

}
