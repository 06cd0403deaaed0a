/*
 * Draws three heart-rate lines (day max, day min and night min) across the day slots of the
 * timeline. Each series pairs an HrGraphData with its own TimelineChartRenderer, which keeps the
 * built points between draws. setData swaps the data and resets the renderers. onDraw rebuilds a
 * renderer's points only when it is unfinished or the size changed, then asks it to draw. While
 * drawChart returns true, a delayed redraw is posted through the Handler. setTouchPosition picks
 * the day nearest the touch, and that day's point is passed to drawChart as selected.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.List;

import org.joda.time.LocalDate;

public class TimelineSummaryHrGraphView extends MonthTimelineView {

    /**
     * These are placeholders so onDraw can read hasData before the first setData call.
     */
    private HrGraphData dayMaxData = new HrGraphData(3);
    private HrGraphData dayMinData = new HrGraphData(4);
    private HrGraphData nightMinData = new HrGraphData(5);
    /**
     * touchX is -1 before any touch; selectedIndex -1 means no day is selected.
     */
    private float touchX = -1;
    private int selectedIndex = -1;

    private TimelineChartRenderer dayMaxDrawer;
    private TimelineChartRenderer dayMinDrawer;
    private TimelineChartRenderer nightMinDrawer;
    private Handler handler;
    private int animationDelay;
    /**
     * This flag is true while a delayed redraw is posted. It stops a second post and skips
     * invalidate calls that the pending tick will cover.
     */
    private boolean redrawPending = false;

    private int sampleCount = 0;

    public TimelineSummaryHrGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        dayMaxDrawer = new TimelineChartRenderer(context, 3);
        dayMinDrawer = new TimelineChartRenderer(context, 4);
        nightMinDrawer = new TimelineChartRenderer(context, 5);
        // The delay between redraw ticks is a twelfth of the platform's short animation time; for
        // example, 200 gives 16.
        animationDelay = getResources().getInteger(android.R.integer.config_shortAnimTime) / 12;
        handler = new Handler();
    }

    void clear() {
        dayMaxDrawer.reset();
        dayMinDrawer.reset();
        nightMinDrawer.reset();
        dayMaxData.clear();
        dayMinData.clear();
        nightMinData.clear();
        invalidate();
    }

    public TimelineChartRenderer getHrPathDrawerDayMax() {
        return dayMaxDrawer;
    }

    public TimelineChartRenderer getHrPathDrawerDayMin() {
        return dayMinDrawer;
    }

    public TimelineChartRenderer getHrPathDrawerNightMin() {
        return nightMinDrawer;
    }

    /**
     * dayCount sets the number of slots for the layout. Invalidate is skipped when a redraw is
     * already pending, because that tick will draw the new data.
     */
    public void setData(HrGraphData dayMaxData, HrGraphData dayMinData, HrGraphData nightMinData,
            int displayMode, int dayCount, LocalDate date) {
        super.setDate(displayMode, date);
        sampleCount = dayCount;
        this.dayMaxData = dayMaxData;
        this.dayMinData = dayMinData;
        this.nightMinData = nightMinData;
        dayMaxDrawer.reset();
        dayMinDrawer.reset();
        nightMinDrawer.reset();
        if (!redrawPending) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!dayMaxData.hasData && !dayMinData.hasData && !nightMinData.hasData) {
            return;
        }
        final float width = canvas.getWidth();
        final float height = canvas.getHeight();

        final TimelineSummaryLayout.UiValues uiValues = TimelineSummaryLayout.prepareUiValues(sampleCount, width);
        applyProgress(width);

        // Y is (baseline − value) × height / 250. For example, height 500 with baseline 220 and
        // value 120 gives y = 200. Each series uses its own baseline, which shifts it vertically.
        drawHrData(canvas, dayMaxData, dayMaxDrawer, uiValues,
                height, width, height / 250.0F, 220);
        drawHrData(canvas, dayMinData, dayMinDrawer, uiValues,
                height, width, height / 250.0F, 210);
        drawHrData(canvas, nightMinData, nightMinDrawer, uiValues,
                height, width, height / 250.0F, 240);
    }

    private void drawHrData(Canvas canvas, HrGraphData data, TimelineChartRenderer drawer,
            TimelineSummaryLayout.UiValues uiValues, float heightArea,
            float layoutWidth, float heightRatio, int hrBaseLine)
    {
        if (!data.hasData) {
            return;
        }
        boolean needsRedraw = false;

        // The renderer keeps the height and width it was built for, so any mismatch means a resize
        // and forces a rebuild.
        if (heightArea != drawer.getMaxHeight() || layoutWidth != drawer.getScrollOffset()) {
            needsRedraw = true;
        }

        if (!drawer.isFinished() || needsRedraw) {
            // A finished renderer is reset before rebuilding. An unfinished one, such as just
            // after reset(), is built onto as it is.
            if (needsRedraw && drawer.isFinished()) {
                drawer.reset();
            }
            drawer.setMaxHeight(heightArea);
            drawer.setScrollOffset(layoutWidth);
            boolean drawMove = false;
            // The previous page's value is placed one firstSummary.graphWidth to the left of its
            // slot center. drawMove is set when that value is not in the previous page's last slot
            // (6 in mode 1, otherwise previousMonthDays − 1), and it is handed to the next lineTo.
            if (data.prevPageHrValue > 0) {
                float y = (hrBaseLine - data.prevPageHrValue) * heightRatio;
                final float x = firstSummary.barBounds[data.prevValueIndex][2] - firstSummary.graphWidth;
                drawer.moveTo(x, y, data.prevPageHrValue);
                int lastIndex = mode == 1 ?  6 : previousMonthDays - 1;
                drawMove = data.prevValueIndex != lastIndex;
            }
            // Values of 0 or less are skipped. A skip after the path has started sets drawMove for
            // the next lineTo, and the first positive value starts the path with moveTo.
            for (int i = 0; i < data.values.length; i++) {
                if (data.values[i] > 0) {
                    float y = (hrBaseLine - data.values[i]) * heightRatio;
                    float x = uiValues.barBounds[i][2];
                    if (drawer.isEmpty()) {
                        drawer.moveTo(x, y, data.values[i]);
                    } else {
                        drawer.lineTo(x, y, data.values[i], drawMove);
                        drawMove = false;
                    }
                } else if (!drawer.isEmpty()) {
                    drawMove = true;
                }
            }
            // The next page's value is placed one layout width to the right of its slot center. It
            // is flagged when drawMove is pending or the value is not in the next page's first
            // slot.
            if (data.nextPageHrValue > 0) {
                float y = (hrBaseLine - data.nextPageHrValue) * heightRatio;
                float x = secondSummary.barBounds[data.nextValueIndex][2] + layoutWidth;
                drawer.lineTo(x, y, data.nextPageHrValue, drawMove || data.nextValueIndex != 0);
            }
            drawer.finish();
        }

        // Finds the selected point by matching the selected day's truncated center x against the
        // renderer's points. It stays −1 when that day has no value.
        int selIndex = -1;
        if (selectedIndex >= 0 && selectedIndex < data.values.length && data.values[selectedIndex] > 0) {
            int selX = (int) uiValues.barBounds[selectedIndex][2];
            List<TimelineChartRenderer.ChartPoint> list = drawer.getPoints();
            for (int i=0; i < list.size(); i++) {
                TimelineChartRenderer.ChartPoint p = list.get(i);
                if ((int) p.x == selX) {
                    selIndex = i;
                    break;
                }
            }
        }

        // One redrawTask is posted per pending cycle; the flag stops the three series from each
        // posting their own in the same onDraw.
        if (drawer.drawChart(canvas, selIndex) && !redrawPending) {
            redrawPending = true;
            handler.postDelayed(redrawTask, animationDelay);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Selects the day whose center is nearest x, so centers 10, 30 and 50 with x = 37 give index
     * 1. An x outside [0, width] clears the selection to −1. Invalidate runs only when the
     * selection changes and no redraw is pending.
     */
    void setTouchPosition(float x) {
        if (touchX == x) {
            return;
        }
        TimelineSummaryLayout.UiValues uiValues = TimelineSummaryLayout.prepareUiValues(sampleCount, getWidth());
        int closestIndex = -1;
        if (x >= 0 && x <= getWidth()) {
            float dist = Float.MAX_VALUE;
            for (int i = 0; i < uiValues.barBounds.length; i++) {
                float newDist = Math.abs(uiValues.barBounds[i][2] - x);
                if (newDist < dist) {
                    dist = newDist;
                    closestIndex = i;
                }
            }
        }

        if (!redrawPending && closestIndex != selectedIndex) {
            invalidate();
        }
        selectedIndex = closestIndex;
        touchX = x;
    }

    private final Runnable redrawTask = () -> TimelineSummaryHrGraphView.this.onRedrawTick();

    /**
     * The flag is cleared before invalidate so the next onDraw may post another tick.
     */
    private void onRedrawTick() {
        redrawPending = false;
        invalidate();
    }

}
