/*
 * Draws one day-by-day activity graph over horizontal grid lines. In detail mode 0 each day is a
 * single bar sized by its activity percentage. In other modes each day is a stack of duration
 * bars, with a line path across the tops of the active parts. setDayData computes the percentages
 * on an io thread and stores them with the days in a Pair, then invalidates on the main thread so
 * onDraw can read that Pair. buildShapes gives TimelineGraphLayout one y-axis label per grid row,
 * placed at the same heights that drawGrid uses.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import androidx.core.util.Pair;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineGraphLayout;
import fi.velvotro.polarflow.models.activity.ActivityClass;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.util.ResourceUtils;

import org.joda.time.LocalDate;

import app.heartrate.TimelineData;

import palette.ActivityPaintProvider;

public class TimelineSummaryActivityGraphView extends MonthTimelineView implements TimelineGraphLayout.GraphProvider
{
    /**
     * Holds the subscription for the pending percentage computation; clear() and setDayData empty
     * it so only the latest request stays tracked.
     */
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    private ActivityPaintProvider colorProvider = null;

    private Paint strokePaint;
    private Path graphPath = new Path();

    /**
     * Mode 0 gives percent bars and 5 grid rows. Any other value gives stacked duration bars and 6
     * rows, and mode 1 also starts the line from the previous day's level.
     */
    private int detailMode = 0;

    private int gridColor;
    private int lineColor;
    private Paint gridPaint;

    private Paint textPaint;
    private float labelHeight;

    /**
     * Holds (TimelineData[] days, int[] percents) built by setData. It is null until the first
     * computation finishes and again after clear(). It is written on an io thread and read in
     * onDraw.
     */
    private Pair dayData = null;

    public TimelineSummaryActivityGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    void clear() {
        disposables.clear();
        dayData = null;
        invalidate();
    }

    /**
     * Readiness only needs a laid-out height; buildShapes returns null while the height is still
     * 0.
     */
    @Override
    public boolean isReady() {
        if (getHeight() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The date goes to the superclass before the data is set. The percentage pass runs off the
     * main thread, and invalidate is posted to the main thread only after it completes.
     */
    void setDayData(final TimelineData[] dayData, LocalDate date, int mode, int detailMode, final float maxKkal) {
        super.setDate(mode, date);
        this.detailMode = detailMode;
        disposables.clear();
        disposables.add(
                io.reactivex.rxjava3.core.Completable.fromAction(
                        () -> setData(dayData, maxKkal)
                ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(this::invalidate)
                        .subscribe()
        );
    }

    /**
     * Only the drawing depends on the mode, so the stored data is kept and a redraw is enough.
     */
    void setDetailMode(int newDetailMode) {
        if (newDetailMode != detailMode) {
            this.detailMode = newDetailMode;
            invalidate();
        }
    }

    private void initPaints(Context context) {
        colorProvider = new ActivityPaintProvider(context);

        Resources resources = getResources();
        float strokeWidth = resources.getDimension(R.dimen.graph_line_width);
        strokePaint = new Paint();
        strokePaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary_50));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds path corners with a radius of half the line width; for example, a 4 px line gets
        // 2 px corners.
        strokePaint.setPathEffect(new CornerPathEffect(strokeWidth / 2.0f));

        // gridColor is for the inner rows and lineColor for the bottom baseline; drawGrid switches
        // the shared gridPaint between them.
        gridColor = ResourceUtils.resolveThemeAttribute(context, R.attr.themeLine);
        lineColor = ResourceUtils.resolveThemeAttribute(context, R.attr.themeTextPrimary);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(resources.getDimension(R.dimen.week_range_line_width));
        gridPaint.setColor(gridColor);

        textPaint = new Paint();
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.activity_graph_y_label_text_size));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ResourceUtils.resolveThemeAttribute(context, R.attr.themeTextSecondary));
        // The height of the glyph "0" is passed to each TextShape in buildShapes for label
        // placement.
        Rect textBounds = new Rect();
        textPaint.getTextBounds("0", 0, 1, textBounds);
        labelHeight = textBounds.height();

    }

    /**
     * Runs on the io thread. A null day keeps the array's default percent of 0, so drawGraph can
     * index percents by day even for gaps.
     */
    private void setData(TimelineData[] dayData, float maxKkal) {
        int[] percents = new int[dayData.length];
        for (int i = 0; i < dayData.length; i++) {
            if (dayData[i] != null) {
                percents[i] = dayData[i].getActivityPercent(maxKkal);
            }
        }
        this.dayData = new Pair(dayData, percents);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ----------------------------- DRAW GRID -----------------------------
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        drawGrid(canvas, height, 0, width);

        // ----------------------------- DRAW DAYS -----------------------------
        if (dayData != null && dayData.first != null && ((TimelineData[])dayData.first).length > 0) {
            drawGraph(canvas, height, 0, width);
        }
    }

    /**
     * Row lines sit at i * spacing from the top, so the last row line is one spacing above the
     * bottom. For example, height 300 with 5 rows gives y = 0, 60, 120, 180, 240. The baseline is
     * drawn separately at 300 minus half the stroke width so it is not clipped.
     */
    private void drawGrid(final Canvas canvas, final float height, final float top, final float width) {

        // The previous call left the paint in lineColor, so the grid color must be restored first.
        gridPaint.setColor(gridColor);
        final int rows = getGridRowCount(detailMode);
        final float gridSpacing = height / getGridRowCount(detailMode);

        for (int i = 0; i < rows; i++) {
            float y = i * gridSpacing + top;
            canvas.drawLine(0, y, width, y, gridPaint);
        }

        float y = top + height - gridPaint.getStrokeWidth() / 2.0f;
        gridPaint.setColor(lineColor);
        canvas.drawLine(0, y, width, y, gridPaint);
    }

    /**
     * The path is rebuilt on every draw. In mode 1 it starts at the previous day's active level,
     * placed firstSummary.edgeOffset to the left of the view. It ends at the next day's level
     * secondSummary.edgeOffset past the right edge, or flat at the right edge.
     */
    private void drawGraph(Canvas canvas, float height, final float top, final float width) {
        graphPath.reset();
        if (dayData.first == null || dayData.second == null) {
            return;
        }
        TimelineData[] days = (TimelineData[])dayData.first;
        final TimelineSummaryLayout.UiValues uiValues = TimelineSummaryLayout.prepareUiValues(days.length, width);
        applyProgress(width);
        final float bottom = top + height;

        float strokeWidth = strokePaint.getStrokeWidth();
        // pathY keeps the line fully inside the bottom edge. Math.min with it keeps every point at
        // or above that edge, since larger y is lower.
        final float pathY = bottom - strokeWidth / 2.0f;
        float summaryY;
        if (detailMode == 1) {
            TimelineData firstDay = days[0];
            ActivityTimes actTimes = null;
            if (firstDay != null) {
                TimelineData previousDay = firstDay.getPrevious();
                if (previousDay != null) {
                    actTimes = previousDay.getActivityTimes();
                }
                if (actTimes != null) {
                    summaryY = computeSummaryY(actTimes, height, bottom);
                    graphPath.moveTo(-firstSummary.edgeOffset, Math.min(summaryY, pathY));
                }
            }
            // With no previous-day times, the line starts at the left edge on the baseline.
            if (graphPath.isEmpty()) {
                graphPath.moveTo(0, pathY);
            }
        }
        // Missing days add a flat baseline segment only in mode 1. In other non-zero modes they
        // leave no segment, and the next lineTo joins straight across the gap.
        for (int i = 0; i < days.length; i++) {
            if (days[i] != null) {
                if (detailMode == 0) {
                    drawPercentBar(canvas, ((int[]) dayData.second)[i], height, bottom, uiValues.barWidth, uiValues.barBounds[i][0]);
                } else {
                    final float segmentTop = drawDayBars(canvas, days[i], height, bottom, uiValues.barBounds[i][0], uiValues.barBounds[i][1]);
                    addPathSegment(uiValues.barBounds[i][0], uiValues.barBounds[i][1], Math.min(segmentTop, pathY));
                }
            } else {
                if (detailMode == 1) {
                    addPathSegment(uiValues.barBounds[i][0], uiValues.barBounds[i][1], pathY);
                }
            }
        }
        // Mode 0 never adds to the path, so it stays empty and no line is stroked.
        if (!graphPath.isEmpty()) {
            ActivityTimes actTimes = null;
            TimelineData lastDay = days[days.length - 1];
            if (lastDay != null) {
                TimelineData nextDay = lastDay.getNext();
                if (nextDay != null) {
                    actTimes = nextDay.getActivityTimes();
                }
                if (actTimes != null) {
                    summaryY = computeSummaryY(actTimes, height, bottom);
                    graphPath.lineTo(secondSummary.edgeOffset + width, Math.min(summaryY, pathY));
                }
            }
            // actTimes stays null when the last day is missing or has no next day or no times; the
            // line then runs flat to the right edge.
            if (actTimes == null) {
                graphPath.lineTo(width, pathY);
            }
            canvas.drawPath(graphPath, strokePaint);
        }
    }

    /**
     * Stacks vigorous, moderate and light from the bottom, each segment starting at the previous
     * top. Sedentary, sleep and non-wear are then stacked above that. The method returns the
     * bottom unchanged when there are no activity times, so the line lies on the baseline for that
     * day.
     */
    private float drawDayBars(final Canvas canvas, final TimelineData data, final float fullHeight, final float bottom, final float left, final float right) {
        float top = bottom;

        ActivityTimes actTimes = data.getActivityTimes();
        if (actTimes != null) {
            top = drawSegment(canvas, fullHeight, left, right,
                drawSegment(canvas, fullHeight, left, right,
                    drawSegment(canvas, fullHeight, left, right, top,
                        actTimes.getVigorous(),
                        colorProvider.getPaint(ActivityClass.CONTINUOUS_VIGOROUS)),
                    actTimes.getModerate(),
                    colorProvider.getPaint(ActivityClass.CONTINUOUS_MODERATE)),
                actTimes.getLight(),
                colorProvider.getPaint(ActivityClass.LIGHT));
            // Inactive segments are stacked above, but the returned top stays at the active part
            drawSegment(canvas, fullHeight, left, right,
                drawSegment(canvas, fullHeight, left, right,
                    drawSegment(canvas, fullHeight, left, right, top,
                        actTimes.getSedentary(),
                        colorProvider.getPaint(ActivityClass.SEDENTARY)),
                    actTimes.getSleep(),
                    colorProvider.getPaint(ActivityClass.SLEEP)),
                actTimes.getNonWear(),
                colorProvider.getPaint(ActivityClass.NON_WEAR));
        }
        return top;
    }

    private float drawSegment(final Canvas canvas, final float fullHeight,
                            final float left, final float right, final float bottom, float duration,
                            final Paint paint) {
        // Height is the duration's share of 86400, matching the 24-hour axis labels. For example,
        // 21600 with fullHeight 240 gives a 60 px segment.
        final float top = bottom - (duration / 86400.0f) * fullHeight;
        canvas.drawRect(left, top, right, bottom, paint);
        return top;
    }

    private void drawPercentBar(final Canvas canvas, final int percent, final float fullHeight, final float bottom,
                                final float width, final float left) {
        // A percent of 0 or less draws nothing. A percent of 100 or more fills the full height in
        // the moderate paint. Anything in between is a light bar scaled to the height, so 45 % of
        // 200 px gives 90 px.
        if (percent > 0) {
            Paint p;
            float height = fullHeight;
            if (percent >= 100) {
                p = colorProvider.getPaint(ActivityClass.CONTINUOUS_MODERATE);
            } else {
                p = colorProvider.getPaint(ActivityClass.LIGHT);
                height = (percent / 100.0f) * fullHeight;
            }

            canvas.drawRect(left, bottom - height, left + width, bottom, p);
        }
    }

    /**
     * Maps the active total the same way as drawSegment, then clamps the result to [0, bottom].
     * For example, 43200 with fullHeight 200 and bottom 200 gives y = 100.
     */
    private float computeSummaryY(final ActivityTimes actTimes, final float fullHeight, final float bottom) {
        float totalActivity = actTimes.getVigorous() + actTimes.getModerate() + actTimes.getLight();
        float summaryY = bottom - (totalActivity / 86400.0f) * fullHeight;
        if (summaryY <= 0) {
            summaryY = 0;
        }
        if (summaryY > bottom) {
            summaryY = bottom;
        }
        return summaryY;
    }

    /**
     * Five rows match the labels 100 % to 20 % in steps of 20; six rows match 24 to 4 in steps of
     * 4.
     */
    private int getGridRowCount(final int detailMode) {
        if (detailMode == 0) {
            return 5;
        }
        return 6;
    }

    private void addPathSegment(float left, float right, float y) {
        if (graphPath.isEmpty()) {
            graphPath.moveTo(left, y);
        } else {
            graphPath.lineTo(left, y);
        }
        graphPath.lineTo(right, y);
    }

    /**
     * Uses the passed detailMode rather than the field. Adding getTop() places each label in the
     * parent's coordinates, level with the matching grid line.
     */
    @Override
    public TimelineGraphLayout.GraphShape[] buildShapes(int detailMode) {
        float height = getHeight();
        if (height <= 0) {
            return null;
        }

        final int rows = getGridRowCount(detailMode);
        final float gridSpacing = height / rows;
        final float top = getTop();
        final TimelineGraphLayout.GraphShape[] shapes = new TimelineGraphLayout.GraphShape[rows];

        for (int i = 0; i < shapes.length; i++) {
            String label;
            if (detailMode == 0) {
                // "%%" produces a literal percent sign, giving labels such as "80 %".
                label = String.format("%s %%", String.valueOf(100 - i * 20));
            } else {
                label = String.valueOf(24 - i * 4);
            }
            shapes[i] = new TimelineGraphLayout.TextShape(5, top + i * gridSpacing, labelHeight, label, textPaint);
        }
        return shapes;
    }
}
