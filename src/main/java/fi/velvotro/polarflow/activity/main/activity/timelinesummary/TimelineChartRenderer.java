/*
 * Builds a heart-rate line chart from moveTo and lineTo calls and draws it frame by frame. Each
 * added point has its y clamped against maxHeight, so setMaxHeight must come after every reset and
 * before any point is added. drawChart first strokes the path segments, then draws the points. It
 * returns true while any point is still growing or shrinking, so the caller knows to draw another
 * frame. reset returns segments and points to their pools, but keeps each x position's animation
 * step in sizeByX so redrawn points continue from where they were.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Collects heart-rate points and line segments, then draws them with a per-point grow/shrink
 * animation; objects are pooled and reused across reset calls.
 */
public class TimelineChartRenderer {

    /**
     * Stays true until moveTo or lineTo adds a point; while true, drawChart draws nothing and
     * returns false.
     */
    private boolean empty = true;
    private boolean finished = false;
    /**
     * Set by reset and cleared by the first lineTo; see lineTo for how it changes segment
     * splitting.
     */
    private boolean newSegment = true;

    private final Stack<PathSegment> segmentPool = new Stack<>();
    private final List<PathSegment> segments = new ArrayList<>();

    private final Stack<ChartPoint> pointPool = new Stack<>();
    /**
     * Rebuilt on every drawChart call to split points into small ones and enlarged ones; kept as
     * fields to avoid allocating lists each frame.
     */
    private final List<ChartPoint> lowPoints = new ArrayList<>();
    private final List<ChartPoint> highPoints = new ArrayList<>();
    private final List<ChartPoint> points = new ArrayList<>();

    private final Matrix shaderMatrix = new Matrix();
    private final Rect textBounds = new Rect();

    private final Paint solidPaint;
    private final Paint dashedPaint;
    private final Paint fillPaint;
    private final Paint whitePaint;
    private final Paint textPaint;

    /**
     * Chosen again on every drawChart from the index passed in; null means every point shrinks
     * back to the minimum size.
     */
    private ChartPoint selectedPoint = null;
    private float maxHeight = 0;
    private float scrollOffset = 0;

    private final int gradientStartColor;
    private final int gradientEndColor;
    private final float gradientHeight;
    private final float minRadius;
    private final float maxRadius;
    /**
     * Animation runs in 12 steps: step 0 is minRadius, step 12 is maxRadius.
     */
    private final float radiusStep;
    private final float textSizeStep;

    // Last animation step of the point drawn at each x position
    private final SparseIntArray sizeByX = new SparseIntArray();

    /**
     * Pooled path piece drawn with either the solid or the dashed paint.
     */
    private static class PathSegment {

        private final Path path = new Path();

        private boolean dashed = false;

        Path getPath() {
            return path;
        }

        boolean isDashed() {
            return dashed;
        }

        void setDashed(boolean dashed) {
            this.dashed = dashed;
        }
    }

    /**
     * Chart point that also stores its heart rate and its current animation step, from 0 to 12.
     */
    public static class ChartPoint extends PointF {

        private int heartRate;
        private int sizeStep = 0;

        ChartPoint() {
        }

        int getHeartRate() {
            return heartRate;
        }

        void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        int getSizeStep() {
            return sizeStep;
        }

        void setSizeStep(int sizeStep) {
            this.sizeStep = sizeStep;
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

    TimelineChartRenderer(Context context, int mode) {
        Resources res = context.getResources();

        int colorPrimary = ContextCompat.getColor(context, 2131100845);

        minRadius = res.getDimension(2131166837);
        // Example: minRadius 4 px gives maxRadius 16, radiusStep (16 - 4) / 12 = 1 px, and
        // gradientHeight 32, the diameter of a fully grown point.
        maxRadius = minRadius * 4;
        float lineWidth = res.getDimension(2131166842);

        float heartRateTextSize = res.getDimensionPixelSize(2131166792);

        gradientHeight = minRadius * 4 * 2;
        radiusStep = (maxRadius - minRadius) / 12f;
        // The label grows from size 0 at step 0 to the full text size at step 12.
        textSizeStep = heartRateTextSize / 12;

        solidPaint = new Paint();
        solidPaint.setColor(colorPrimary);
        solidPaint.setStrokeWidth(lineWidth);
        solidPaint.setAntiAlias(true);
        solidPaint.setStyle(Paint.Style.STROKE);

        dashedPaint = new Paint(solidPaint);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{6, 3}, 0));

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(lineWidth);
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context,
                mode == 5 ? 2131100849 : 2131100843));

        gradientStartColor = ContextCompat.getColor(context,
                mode == 5 ? 2131100849 : 2131100843);
        gradientEndColor = ContextCompat.getColor(context,
                mode == 5 ? 2131100850 : 2131100844);

        textPaint = new Paint();
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        textPaint.setTextSize(heartRateTextSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Takes a point from the pool when one is free. It restores the step last drawn at the same
     * integer x, or 0 when none was stored, so a chart rebuilt after reset keeps its animation
     * going.
     */
    private ChartPoint addPoint(float x, float y, int hr) {
        ChartPoint point;
        if (pointPool.isEmpty()) {
            point = new ChartPoint();
        } else {
            point = pointPool.pop();
        }
        point.x = x;
        point.y = y;
        point.setHeartRate(hr);
        point.setSizeStep(sizeByX.get((int) x));

        points.add(point);

        return point;
    }

    private PathSegment addSegment(float x, float y, boolean dashed) {
        PathSegment segment;
        if (segmentPool.isEmpty()) {
            segment = new PathSegment();
        } else {
            segment = segmentPool.pop();
            // A pooled path still holds its old geometry and must be cleared before reuse.
            segment.getPath().reset();
        }

        segment.setDashed(dashed);

        Path path = segment.getPath();
        path.moveTo(x, y);

        segments.add(segment);

        return segment;
    }

    // Draws one point and returns true while its grow/shrink animation is still running
    private boolean drawPoint(Canvas c, ChartPoint point) {
        boolean doNextFrame;
        if (point.equals(selectedPoint)) {
            if (point.getSizeStep() < 12) {
                point.setSizeStep(point.getSizeStep() + 1);
            }
            doNextFrame = point.getSizeStep() != 12;
        } else {
            if (point.getSizeStep() > 0) {
                point.setSizeStep(point.getSizeStep() - 1);
            }
            doNextFrame = point.getSizeStep() != 0;
        }
        float circleRadius = minRadius + point.getSizeStep() * radiusStep;

        applyGradient(point.x, point.y, circleRadius);
        c.drawCircle(point.x, point.y, circleRadius, fillPaint);
        c.drawCircle(point.x, point.y, circleRadius, whitePaint);

        // At step 0 the text size is 0, so no label is drawn on small points.
        float textSize = point.getSizeStep() * textSizeStep;
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
            // The height of a digit centres the label vertically: the baseline moves down by half
            // that height from the point's y.
            textPaint.getTextBounds("0", 0, 1, textBounds);
            float cy = point.y + textBounds.height() / 2f;
            c.drawText(String.valueOf(point.getHeartRate()), point.x, cy, textPaint);
        }

        // Saves the step under the truncated x so that addPoint can restore it after a reset.
        sizeByX.put((int) point.x, point.getSizeStep());

        return doNextFrame;
    }

    private PathSegment lastSegment() {
        return segments.size() > 0 ? segments.get(segments.size() - 1) : null;
    }

    // Keeps a fully grown point inside the chart's vertical bounds
    private float clampY(float y) {
        // Example with maxHeight 100 and maxRadius 16: y 90 becomes 84, y 10 becomes 16, y 50
        // stays 50. When maxHeight is below 2 * maxRadius, the upper check wins.
        if (y + maxRadius > maxHeight) {
            return maxHeight - maxRadius;
        }
        if (y - maxRadius < 0) {
            return maxRadius;
        }
        return y;
    }

    private void applyGradient(float x, float y, float circleRadius) {
        // The gradient is created on first use and kept on fillPaint. After that, only its local
        // matrix moves to each point's bounding square.
        Shader gradient = fillPaint.getShader();
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, 0, gradientHeight, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        }
        shaderMatrix.reset();
        shaderMatrix.setScale(1, circleRadius / gradientHeight + y);
        shaderMatrix.setTranslate(x - circleRadius, y - circleRadius);
        gradient.setLocalMatrix(shaderMatrix);
        fillPaint.setShader(gradient);
    }

    /**
     * Returns true while any point is still animating, which tells the caller to draw another
     * frame.
     */
    boolean drawChart(Canvas c, int selectedIndex) {
        if (empty) {
            return false;
        }

        lowPoints.clear();
        highPoints.clear();

        for (PathSegment p : segments) {
            c.drawPath(p.getPath(), p.isDashed() ? dashedPaint : solidPaint);
        }
        // An index outside the range of points selects nothing.
        selectedPoint = selectedIndex >= 0 && selectedIndex < points.size() ? points.get(selectedIndex) : null;

        // Small points are drawn first so that enlarged ones stay on top
        for (ChartPoint p : points) {
            // Threshold: a point at step 0 or 1 counts as small.
            if (p.getSizeStep() <= 1) {
                lowPoints.add(p);
            } else {
                highPoints.add(p);
            }
        }

        boolean keepGoing = false;
        for (ChartPoint point : lowPoints) {
            keepGoing |= drawPoint(c, point);
        }
        for (ChartPoint point : highPoints) {
            keepGoing |= drawPoint(c, point);
        }
        return keepGoing;
    }

    float getMaxHeight() {
        return maxHeight;
    }

    public ChartPoint getLastPoint() {
        return points.size() > 0 ? points.get(points.size() - 1) : null;
    }

    /**
     * Points are indexed in the order they were added, and the name treats that index as an hour.
     * Returns null when there are too few points.
     */
    public ChartPoint getPoint(int hour) {
        return points.size() > hour ? points.get(hour) : null;
    }

    List getPoints() {
        return points;
    }

    float getScrollOffset() {
        return scrollOffset;
    }

    boolean isEmpty() {
        return empty;
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * Extends the last segment to (x, y) and records a point there. Changing between dashed and
     * solid opens a new segment.
     */
    void lineTo(float x, float y, int hr, boolean dashed) {
        y = clampY(y);
        PathSegment segment = lastSegment();
        if (segment == null) {
            segment = addSegment(x, y, dashed);
        } else {
            // Until the first lineTo after a reset, the existing segment takes on the requested
            // dash style instead of being split.
            if (newSegment) {
                segment.setDashed(dashed);
            }
        }
        // The new segment starts at the previous point so the line stays continuous. If there are
        // no points yet, a point at (0, 0) is added first to serve as that start.
        if (segment.isDashed() != dashed) {
            PointF last = getLastPoint();
            if (last == null) {
                last = addPoint(0, 0, hr);
            }
            segment = addSegment(last.x, last.y, dashed);
        }
        segment.getPath().lineTo(x, y);
        addPoint(x, y, hr);
        empty = false;
        newSegment = false;
    }

    /**
     * Starts a gap: the pen moves inside the current path, with no new segment, and a point is
     * still recorded at the destination.
     */
    void moveTo(float x, float y, int hr) {
        y = clampY(y);
        PathSegment p = lastSegment();
        if (p == null) {
            addSegment(x, y, false);
        } else {
            p.getPath().moveTo(x, y);
        }
        addPoint(x, y, hr);
        empty = false;
    }

    /**
     * sizeByX is kept on purpose so that rebuilt points resume their animation. maxHeight goes
     * back to 0, so it has to be set again before any point is added.
     */
    void reset() {
        for (PathSegment segment : segments) {
            segmentPool.push(segment);
        }
        for (ChartPoint p : points) {
            pointPool.push(p);
        }
        points.clear();
        segments.clear();
        newSegment = true;
        empty = true;
        finished = false;
        scrollOffset = 0;
        maxHeight = 0;
    }

    void setMaxHeight(float height) {
        maxHeight = height;
    }

    void finish() {
        finished = true;
    }

    void setScrollOffset(float offset) {
        scrollOffset = offset;
    }
}
