/*
 * Draws a heart-rate line graph onto a Canvas, with a circle at each recorded point. Callers build
 * the graph with moveTo and lineTo. These append to a list of path segments, which splits whenever
 * the dashed style changes, and to a list of points. draw then strokes every segment and draws
 * each point's circle, growing the point selected by index and shrinking the rest by one step per
 * call. reset moves segments and points to spare stacks, which obtainSegment and obtainPoint
 * reuse; the per-x size steps in sizeSteps are kept across reset.
 */
package fi.velvotro.polarflow.activity.main.activity.timelinesummary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class HrPathDrawer {

    private static class PathSegment {
        private final Path path = new Path();
        /**
         * Chooses dashedPaint instead of linePaint when the segment is stroked in draw.
         */
        private boolean dashed;

        PathSegment() {
        }
    }

    public static class Point extends PointF {
        private int heartRate;
        /**
         * Animation step from 0 to 12; it sets both the circle's extra radius and the label's text
         * size.
         */
        private int sizeStep = 0;

        Point() {
        }

        @Override
        public String toString() {
            return "Point{" +
                    "x=" + x +
                    ", y=" + y +
                    ", hr=" + heartRate +
                    ", sizeStep=" + sizeStep +
                    '}';
        }
    }

    private final float radius;
    private final float margin;
    private final float gradientHeight;
    /**
     * Extra radius per step, chosen so that step 12 reaches the margin exactly. For example,
     * radius 8 gives margin 32 and a step width of 24 / 12 = 2, so step 12 draws 8 + 12 * 2 = 32.
     */
    private final float sizeStepWidth;
    /**
     * Label size per step: step 12 gives the full text_extra_small size, and step 0 gives no
     * label.
     */
    private final float textSizeStep;

    private final Paint linePaint;
    private final Paint dashedPaint;
    private final Paint outlinePaint;
    private final Paint fillPaint;
    private final int startColor;
    private final int endColor;
    private final Paint labelPaint;

    private boolean empty = true;
    private boolean finished = false;
    /**
     * Lets the first lineTo adopt its dash style instead of splitting off a new segment.
     */
    private boolean firstSegment = true;

    /**
     * Pools refilled by reset so that rebuilding the graph reuses Path and Point objects.
     */
    private final Stack<PathSegment> spareSegments = new Stack<>();
    private final List<PathSegment> segments = new ArrayList<>();
    private final Stack<Point> sparePoints = new Stack<>();
    private final List<Point> lowPoints = new ArrayList<>();
    private final List<Point> highPoints = new ArrayList<>();
    private final List<Point> points = new ArrayList<>();

    private final Matrix matrix = new Matrix();
    private final Rect textBounds = new Rect();
    private Point selectedPoint = null;

    private float width = 0.0f;
    private float offset = 0.0f;

    /**
     * Last drawn size step, keyed by the point's x truncated to int. Points that share the same
     * truncated x share one entry.
     */
    private final SparseIntArray sizeSteps = new SparseIntArray();

    HrPathDrawer(final Context context, final int viewMode) {
        final Resources res = context.getResources();
        radius = res.getDimension(R.dimen.timeline_summary_event_circle_radius);
        margin = radius * 4.0f;
        final float lineWidth = res.getDimension(R.dimen.timeline_summary_graph_line_width);
        final float textSize = res.getDimensionPixelSize(R.dimen.text_extra_small);
        gradientHeight = radius * 4.0f * 2.0f;
        sizeStepWidth = (margin - radius) / 12.0f;
        textSizeStep = textSize / 12.0f;

        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.timeline_hr));
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        dashedPaint = new Paint(linePaint);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{6.0f, 3.0f}, 0.0f));

        outlinePaint = new Paint();
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStrokeWidth(lineWidth);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // viewMode 5 selects the timeline_night colors for the fill and gradient; any other value
        // selects the day colors.
        fillPaint.setColor(ContextCompat.getColor(context, viewMode == 5 ?
                R.color.timeline_night : R.color.timeline_day));

        endColor = ContextCompat.getColor(context,
                viewMode == 5 ? R.color.timeline_night : R.color.timeline_day);
        startColor = ContextCompat.getColor(context,
                viewMode == 5 ? R.color.timeline_night_light : R.color.timeline_day_light);

        labelPaint = new Paint();
        labelPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        labelPaint.setTextSize(textSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
    }

    /**
     * Reuses a pooled point when one is available. It restores the point's size step from the last
     * draw at the same x, so an animation continues after a rebuild.
     */
    private Point obtainPoint(final float x, final float y, final int hr) {
        final Point p;
        if (sparePoints.isEmpty()) {
            p = new Point();
        } else {
            p = sparePoints.pop();
        }
        p.x = x;
        p.y = y;
        p.heartRate = hr;
        p.sizeStep = sizeSteps.get((int) x);
        points.add(p);
        return p;
    }

    private PathSegment obtainSegment(final float x, final float y, final boolean dashed) {
        final PathSegment s;
        if (spareSegments.isEmpty()) {
            s = new PathSegment();
        } else {
            // A pooled Path still holds its old contours, so it must be reset before moveTo.
            s = spareSegments.pop();
            s.path.reset();
        }
        s.dashed = dashed;
        s.path.moveTo(x, y);
        segments.add(s);
        return s;
    }

    /**
     * Moves the point one step toward 12 if it is selected, otherwise toward 0, then draws it at
     * that size. Returns true while the target size has not been reached, so the caller keeps
     * animating.
     */
    private boolean drawPoint(final Canvas canvas, final Point point) {
        final boolean active;
        if (point.equals(selectedPoint)) {
            if (point.sizeStep < 12) {
                point.sizeStep += 1;
            }
            active = point.sizeStep != 12;
        } else {
            if (point.sizeStep > 0) {
                point.sizeStep -= 1;
            }
            active = point.sizeStep != 0;
        }

        final float circleRadius = radius + point.sizeStep * sizeStepWidth;
        updateGradient(point.x, point.y, circleRadius);
        canvas.drawCircle(point.x, point.y, circleRadius, fillPaint);
        canvas.drawCircle(point.x, point.y, circleRadius, outlinePaint);

        final float textSize = textSizeStep * point.sizeStep;
        if (textSize > 0.0f) {
            labelPaint.setTextSize(textSize);
            // The height of "0" is measured so the label can be centred vertically on the circle.
            labelPaint.getTextBounds("0", 0, 1, textBounds);
            canvas.drawText(String.valueOf(point.heartRate), point.x, point.y + (textBounds.height() / 2.0f), labelPaint);
        }
        // Records the step so that a point rebuilt at this x after reset starts from it.
        sizeSteps.put((int) point.x, point.sizeStep);

        return active;
    }

    private PathSegment lastSegment() {
        final int size = segments.size();
        return size > 0 ? segments.get(size - 1) : null;
    }

    /**
     * Keeps the value at least margin from both 0 and width, so a full-size circle is not cut off.
     */
    private float clampX(final float x) {
        if (x + margin > width) {
            return width - margin;
        } else if (x - margin < 0.0f) {
            return margin;
        } else {
            return x;
        }
    }

    private void updateGradient(final float x, final float y, final float rr) {
        Shader gradient = fillPaint.getShader();
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, 0, gradientHeight, endColor, startColor, Shader.TileMode.CLAMP);
        }
        matrix.reset();
        matrix.setScale(1.0f, y + (rr / gradientHeight));
        matrix.setTranslate(x - rr, y - rr);
        gradient.setLocalMatrix(matrix);
        fillPaint.setShader(gradient);
    }

    /**
     * Strokes the segments first, so the circles cover the line. offset is a point index: an index
     * outside the list leaves no point selected, so every circle shrinks. Returns true if any
     * point is still changing size, which means more frames are needed.
     */
    boolean draw(final Canvas canvas, final int offset) {
        if (empty) {
            return false;
        }

        boolean animate = false;

        lowPoints.clear();
        highPoints.clear();

        for (final PathSegment segment : segments) {
            canvas.drawPath(segment.path, segment.dashed ? dashedPaint : linePaint);
        }

        selectedPoint = (offset >= 0 && offset < points.size()) ? points.get(offset) : null;

        for (final Point p : points) {
            // Circles larger than step 1 are collected separately, so they are drawn after the
            // small ones.
            if (p.sizeStep > 1) {
                highPoints.add(p);
            } else {
                lowPoints.add(p);
            }
        }

        // draw low points points first so big circles are drawn on top
        for (final Point p : lowPoints) {
            final boolean drawn = drawPoint(canvas, p);
            animate = animate || drawn;
        }
        for (final Point p : highPoints) {
            final boolean drawn = drawPoint(canvas, p);
            animate = animate || drawn;
        }
        return animate;
    }

    float getWidth() {
        return width;
    }

    public Point getLastPoint() {
        final int size = points.size();
        return size > 0 ? points.get(size - 1) : null;
    }

    public Point getPoint(final int index) {
        return points.size() > index ? points.get(index) : null;
    }

    List<Point> getPoints() {
        return points;
    }

    float getOffset() {
        return offset;
    }

    boolean isEmpty() {
        return empty;
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * If the dash style differs from that of the current segment, a new segment starts at the last
     * point, so the line stays continuous. When there is no point yet, a point at (0, 0) is
     * created and added as the start.
     */
    void lineTo(final float x, final float y, final int hr, final boolean dashed) {
        final float cy = clampX(y);

        PathSegment segment = lastSegment();

        if (segment == null) {
            segment = obtainSegment(x, cy, dashed);
        } else if (firstSegment) {
            segment.dashed = dashed;
        }

        if (segment.dashed != dashed) {
            final PointF lastPoint = getLastPoint();

            final PointF start = lastPoint != null ? lastPoint : obtainPoint(0, 0, hr);

            segment = obtainSegment(start.x, start.y, dashed);
        }

        segment.path.lineTo(x, cy);
        obtainPoint(x, cy, hr);
        empty = false;
        firstSegment = false;
    }

    /**
     * Moves the current segment's pen without drawing a line, but still records a point. The first
     * call creates the first segment.
     */
    void moveTo(final float x, final float y, final int hr) {
        final float cy = clampX(y);

        PathSegment segment = lastSegment();
        if (segment == null) {
            obtainSegment(x, cy, false);
        } else {
            segment.path.moveTo(x, cy);
        }
        obtainPoint(x, cy, hr);
        empty = false;
    }

    /**
     * Returns all segments and points to the pools for reuse. sizeSteps is not cleared, so circle
     * sizes carry over into the next build.
     */
    void reset() {
        for (final PathSegment s : segments) {
            spareSegments.push(s);
        }
        for (final Point p : points) {
            sparePoints.push(p);
        }
        points.clear();
        segments.clear();
        firstSegment = true;
        empty = true;
        finished = false;
        offset = 0.0f;
        width = 0.0f;
    }

    void setWidth(final float width) {
        this.width = width;
    }

    void finish() {
        this.finished = true;
    }

    void setOffset(final float offset) {
        this.offset = offset;
    }
}
