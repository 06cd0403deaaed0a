/*
 * Draws a day-long heart-rate timeline: a vertical grid, dashed or solid curves from a
 * SleepTimeline, a 50–200 axis handed to the surrounding graph layout as shapes, and leader-line
 * markers for up to four sample layers. setData stores the timeline, and the first onDraw after
 * that rescales its unit-square paths and layer positions into pixels in place. Markers appear
 * only after onLayoutDone. A long press starts seeking: paging is disabled, and each finger move
 * reports a millisecond-of-day derived from x. Any other touch event ends the seek, and lifting or
 * cancelling re-enables paging.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

import app.heartrate.SleepTimeline;

public class TimelineHrGraphView extends View implements TimelineGraphLayout.GraphProvider, TimelineBubbleLayout.BubbleLayoutListener
{
    /**
     * Pixel dimensions loaded in initResources; initPaints reads strokeWidth, dashLength and
     * gridStrokeWidth, so they must be set before it runs.
     */
    private float strokeWidth;
    private float markerSize;
    private float highlightMarkerSize;
    private float dashLength;
    private float bottomPadding;
    private float gridStrokeWidth;
    private float glyphTextSize;

    private PagerGestureController pagerGestureController;

    private Paint strokePaint;
    private Paint dashedStrokePaint;
    private Paint fillPaint;
    private Paint highlightFillPaint;
    private Paint dashedFillPaint;
    private Paint dashedHighlightPaint;

    private Paint labelPaint;
    private Paint gridPaint;
    private Paint gridLinePaint;
    /**
     * Height in pixels of the digit "0" in labelPaint, measured in initPaints; together with
     * glyphTextSize it sets the top of the plotting band in both buildGraphItems and
     * layoutGraphData.
     */
    private int labelHeight;

    private Resources resources;
    /**
     * Timeline being drawn; its coordinates start as fractions and are replaced by pixels on the
     * first draw.
     */
    private SleepTimeline graphData;

    private PolarGlyphView glyphView;

    /**
     * Reused for every marker so drawing allocates no new Path; drawMarker resets it each time.
     */
    private Path markerPath;
    private Drawable markerIcon;
    private Drawable highlightIcon;

    private GestureDetectorCompat gestureDetector;
    /**
     * True from a long press until the next touch event that is not a move.
     */
    private boolean seeking;

    private int canvasWidth;

    /**
     * The four layers of graphData in fixed order, primary to quaternary, drawn as markers; null
     * whenever graphData is null.
     */
    private SleepTimeline.SleepBubble[] graphSamples;

    private SeekListener seekListener;

    /**
     * Set by onLayoutDone and never cleared, even across setData.
     */
    private boolean showMarkers = false;

    public TimelineHrGraphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initResources(context);
    }

    public void setPagerGestureController(PagerGestureController pagerGestureController)
    {
        this.pagerGestureController = pagerGestureController;
    }

    // Axis labels and ticks at 50, 100, 150 and 200
    private TimelineGraphLayout.GraphShape[] buildGraphItems(float width, float height)
    {
        // Slots 0–3 hold the labels and 4–7 the matching tick lines. The band runs from ypad at
        // the top to items_y at the bottom in four equal steps, so label i sits i steps up: with
        // height 300, bottomPadding 10 and ypad 20, items_y is 280, baystep 65 and the labels 50,
        // 100, 150, 200 land at y 215, 150, 85 and 20.
        TimelineGraphLayout.GraphShape[] items = new TimelineGraphLayout.GraphShape[8];
        float padding = width * 0.010653409f;

        float ypad = labelHeight + glyphTextSize;
        float items_y = height - bottomPadding * 2;
        float baystep = (items_y - ypad) / 4;

        for(int i = 1; i < 5; i++)
        {
            float bay_y = items_y - i * baystep;
            // labelPaint is right-aligned, so the text ends two paddings in from the right edge,
            // just left of the tick that spans the last padding.
            items[i -1] = new TimelineGraphLayout.TextShape(width - 2 * padding, bay_y, labelHeight, String.valueOf(i * 50), labelPaint);
            items[i + 3] = new TimelineGraphLayout.LineShape(width - 1 * padding, bay_y, width, bay_y, gridPaint);
        }

        return items;
    }

    /**
     * Touch listener for the whole view; every event is also passed to gestureDetector so it can
     * detect the long press that starts seeking.
     */
    class GestureHandler implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_MOVE:
                    if(seeking && seekListener != null)
                    {
                        // position within a day of 86400000 ms
                        long millisOfDay = (long) (86400000f * event.getX() / v.getWidth());
                        // For example, x 540 on a 1080-pixel-wide view gives 43,200,000 ms, the
                        // middle of the day.
                        seekListener.onSeek(millisOfDay);
                    }
                    gestureDetector.onTouchEvent(event);
                    // Returning here skips the seek-end code below, so moves keep the seek alive.
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pagerGestureController != null)
                    {
                        // Paging comes back when the finger lifts, reversing
                        // what onLongPress turned off.
                        pagerGestureController.setPagingDisabled(false);
                    }
                    break;
            }

            // Reached by every non-move event, including a new down, so any such event ends a
            // running seek once and clears the flag.
            if(seeking && seekListener != null)
            {
                seekListener.onSeekEnd();
            }

            seeking = false;
            gestureDetector.onTouchEvent(event);
            return true;
        }
    }

    /**
     * A long press turns the gesture into a seek: paging stays off until the finger lifts or the
     * gesture is cancelled, and the press point is reported at once.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public void onLongPress(MotionEvent e)
        {
            if(pagerGestureController != null)
            {
                pagerGestureController.setPagingDisabled(true);
            }

            seeking = true;

            if (seekListener != null)
            {
                long millisOfDay = (long) (86400000f * e.getX() / getWidth());
                seekListener.onSeek(millisOfDay);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist when
     * initResources installs them.
     */
    private View.OnTouchListener touchListener = new GestureHandler();
    private GestureDetector.OnGestureListener gestureListener = new GestureListener();

    /**
     * Must run after initResources has set resources and the dimensions, which the paints and the
     * label text size read.
     */
    private void initPaints(Context context)
    {
        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, R.color.theme_color_pink_chart_stroke));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Dashes twice as long as the gaps.
        DashPathEffect dashEffect = new DashPathEffect(new float[] { dashLength * 2f, dashLength }, 0f);

        // Copies keep the base paint's colour, width and anti-aliasing and add only the dash
        // effect; the fill copies also switch to stroke style so they draw lines.
        dashedStrokePaint = new Paint(strokePaint);
        dashedStrokePaint.setPathEffect(dashEffect);

        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(context,R.color.theme_color_pink_chart_fill));
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        dashedFillPaint = new Paint(fillPaint);
        dashedFillPaint.setStyle(Paint.Style.STROKE);
        dashedFillPaint.setPathEffect(dashEffect);

        highlightFillPaint = new Paint();
        highlightFillPaint.setColor(ContextCompat.getColor(context, R.color.theme_color_green_chart_fill));
        highlightFillPaint.setStrokeWidth(strokeWidth);
        highlightFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightFillPaint.setStyle(Paint.Style.FILL);

        dashedHighlightPaint = new Paint(highlightFillPaint);
        dashedHighlightPaint.setStyle(Paint.Style.STROKE);
        dashedHighlightPaint.setPathEffect(dashEffect);

        labelPaint = new Paint();
        Typeface fontWeight = Typeface.create("sans-serif", Typeface.NORMAL);
        labelPaint.setTypeface(fontWeight);
        labelPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.low_text_size));
        labelPaint.setColor(ContextCompat.getColor(context, R.color.theme_color_pink_chart_stroke));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        // labelHeight is measured here, so it is only valid once initPaints has run.
        Rect bounds = new Rect();
        labelPaint.getTextBounds("0", 0, 1, bounds);
        labelHeight = bounds.height();

        gridPaint = new Paint();
        gridPaint.setColor(Color.argb(255, 109, 109, 109));
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);

        gridLinePaint = new Paint(gridPaint);
        gridLinePaint.setStrokeWidth(gridStrokeWidth / 2);
        gridLinePaint.setColor(Color.argb(255, 219,219,219));

        markerIcon = ContextCompat.getDrawable(context, R.drawable.ic_timeline_marker);
        highlightIcon = ContextCompat.getDrawable(context, R.drawable.ic_timeline_marker_highlight);
    }

    /**
     * Draws nothing for a layer without a value. The leader starts at the sample point, rises
     * vertically, slants to getEndX, then rises to half the glyph size near the top; each min
     * picks the higher of a fixed height and bottomPadding above the point, so the line always
     * climbs at least bottomPadding.
     */
    private void drawMarker(Canvas canvas, SleepTimeline.SleepBubble sample)
    {
        if(sample.hasValue)
        {
            markerPath.reset();
            markerPath.moveTo(sample.xFraction, sample.yFraction);
            markerPath.lineTo(sample.xFraction, Math.min(glyphTextSize + bottomPadding, sample.yFraction - bottomPadding));
            markerPath.lineTo(sample.getEndX(), Math.min(glyphTextSize, sample.yFraction - bottomPadding));
            markerPath.lineTo(sample.getEndX(), glyphTextSize / 2f);
            // Type 5 uses the green highlight colour, types 3 and 4 the pink fill colour, and any
            // other type the pink stroke colour, all dashed.
            canvas.drawPath(markerPath, sample.type == 5 ? dashedHighlightPaint : sample.type == 3 ? dashedFillPaint : sample.type == 4 ? dashedFillPaint : dashedStrokePaint);

            // The icon is centred on the sample point, with positions and sizes truncated to whole
            // pixels.
            if(sample.type == 5)
            {
                int hpos = (int) (sample.xFraction - highlightMarkerSize / 2);
                int vpos = (int) (sample.yFraction - highlightMarkerSize / 2);
                highlightIcon.setBounds(hpos, vpos, hpos + (int)highlightMarkerSize, vpos + (int)highlightMarkerSize);
                highlightIcon.draw(canvas);
            }
            else
            {
                int hpos = (int) (sample.xFraction - markerSize / 2);
                int vpos = (int) (sample.yFraction - markerSize / 2);
                markerIcon.setBounds(hpos, vpos, hpos + (int)markerSize, vpos + (int)markerSize);
                markerIcon.draw(canvas);
            }
        }
    }

    /**
     * Order matters: resources and dimensions first, then the paints that use them, then the touch
     * wiring.
     */
    private void initResources(Context context)
    {
        resources = getResources();

        strokeWidth = resources.getDimension(R.dimen.graph_stroke_width);
        dashLength = resources.getDimension(R.dimen.graph_stroke_dash_length);

        gridStrokeWidth = resources.getDimension(R.dimen.grid_stroke_width);
        glyphTextSize = resources.getDimension(R.dimen.low_tiny_text_size);

        bottomPadding = resources.getDimension(R.dimen.activity_graph_spacing);
        markerSize = resources.getDimension(R.dimen.low_padding);
        highlightMarkerSize = resources.getDimension(R.dimen.highlight_icon_size);

        glyphView = new PolarGlyphView(context);
        glyphView.setGlyphTextColor(ContextCompat.getColor(context, R.color.text_color_black_p70));
        glyphView.setGlyphTextSize(glyphTextSize);
        glyphView.setGlyph(resources.getText(R.string.pf_font_icon_circle));
        glyphView.setVisibility(VISIBLE);

        markerPath = new Path();

        initPaints(context);

        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        setOnTouchListener(touchListener);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(true);
    }

    /**
     * Receives the seek position as milliseconds since the start of the day, 0 at the left edge
     * and 86,400,000 at the right; onSeekEnd follows the last onSeek of a seek.
     */
    interface SeekListener
    {
        void onSeek(long millisOfDay);
        void onSeekEnd();
    }

    @Override
    public TimelineGraphLayout.GraphShape[] buildShapes(int index)
    {
        // Only index 0 yields shapes, the axis built from the current size; any other index
        // returns null.
        TimelineGraphLayout.GraphShape[] shapes = null;

        switch(index)
        {
            case 0:
                int width = getWidth();
                int height = getHeight();
                shapes = buildGraphItems(width, height);
        }

        return shapes;
    }

    /**
     * Maps the unit square onto the plotting band from ypad_top down to h minus two bottom
     * paddings, computed the same way as the axis band, so a y fraction of 0 lands on the 200 tick
     * and 1 on the bottom line. Paths and the four layer points are changed in place, and
     * hasSleepData marks the data as laid out so later draws skip this step.
     */
    private void layoutGraphData(final SleepTimeline data, float w, float h)
    {
        float ypad_top = glyphTextSize + labelHeight;
        float bottom = h - bottomPadding * 2;
        float width = w;
        float height = bottom - ypad_top;

        RectF source = new RectF(0, 0, 1, 1);
        RectF target = new RectF(0, ypad_top, width, bottom);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);

        for (SleepTimeline.BubbleCurve bubble : data.bubbles)
            bubble.path.transform(matrix);

        // Layer points get the same mapping by hand: x times width, y times band height plus the
        // top offset; e.g. y 0.5 with a 260-pixel band and a 20-pixel top gives 150.
        data.primaryLayer.xFraction *= width;
        data.primaryLayer.yFraction *= height;
        data.primaryLayer.yFraction += ypad_top;

        data.secondaryLayer.xFraction *= width;
        data.secondaryLayer.yFraction *= height;
        data.secondaryLayer.yFraction += ypad_top;

        data.tertiaryLayer.xFraction *= width;
        data.tertiaryLayer.yFraction *= height;
        data.tertiaryLayer.yFraction += ypad_top;

        data.quaternaryLayer.xFraction *= width;
        data.quaternaryLayer.yFraction *= height;
        data.quaternaryLayer.yFraction += ypad_top;

        data.hasSleepData = true;
    }

    @Override
    public boolean isReady()
    {
        // Ready once the view has a non-zero height, since buildShapes sizes the axis from
        // getHeight.
        return getHeight() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing is drawn, not even the grid, until data with curves is set.
        if(graphData == null || graphData.bubbles == null)
        {
            return;
        }

        canvasWidth = canvas.getWidth();
        float canvasHeight = canvas.getHeight();

        drawGridLines(canvas, canvasWidth, canvasHeight, glyphTextSize);

        // Scaling happens once per data object, at the canvas size of that draw; a later size
        // change does not rescale the same object.
        if(!graphData.hasSleepData)
        {
            layoutGraphData(graphData, canvasWidth, canvasHeight);
        }

        for(SleepTimeline.BubbleCurve bubble : graphData.bubbles)
            canvas.drawPath(bubble.path, bubble.dashed ? dashedStrokePaint : strokePaint);

        // Markers need showMarkers from onLayoutDone; graphSamples is non-null here because
        // setData sets it whenever graphData is non-null.
        if(showMarkers)
        {
            for(SleepTimeline.SleepBubble sample : graphSamples)
                drawMarker(canvas, sample);
        }
    }

    /**
     * Twelve equal columns give eleven interior lines; with the day mapped across the full width
     * each column is two hours, e.g. 90 pixels on a 1080-pixel view. Lines run from glyphTextSize
     * down to the bottom.
     */
    private void drawGridLines(Canvas canvas, float width, float height, float glyphTextSize)
    {
        int count = 12;
        float step = width / (float) count;
        float startY = glyphTextSize;

        for(int i = 1; i < count; i++)
        {
            float dx = step * i;
            canvas.drawLine(dx, startY, dx, height, gridLinePaint);
        }
    }

    public void setGraphSeekListener(SeekListener seekListener)
    {
        this.seekListener = seekListener;
    }

    /**
     * Null clears both fields; otherwise the four layers are collected for marker drawing. Either
     * way the view is invalidated.
     */
    public void setData(SleepTimeline graphData)
    {
        if(graphData != null)
        {
            this.graphData = graphData;
            this.graphSamples = new SleepTimeline.SleepBubble[]{ graphData.primaryLayer, graphData.secondaryLayer, graphData.tertiaryLayer, graphData.quaternaryLayer };
        }
        else
        {
            this.graphData = null;
            this.graphSamples = null;
        }

        invalidate();
    }

    @Override
    public void onLayoutDone()
    {
        // Reached through the BubbleLayoutListener interface; turns on marker drawing and redraws.
        showMarkers = true;
        invalidate();
    }
}
