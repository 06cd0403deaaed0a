/*
 * Draws a circular progress ring: a full circle in the background color with the progress arc on
 * top. The arc starts at twelve o'clock and sweeps clockwise in proportion to progress out of 100.
 * Paints and arc bounds are built lazily on the first draw; the color setters update existing
 * paints and invalidate so that the change is redrawn.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.R;

public class CircleProgressView extends View {
    /**
     * Used until setCircleProgress is called; the value is read as a percentage.
     */
    private int progress = 70;

    private int progressColor;
    private int backgroundColor;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private RectF arcBounds;

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initColors();
    }

    private void initColors() {
        backgroundColor = ContextCompat.getColor(getContext(), R.color.datepicker_grey);
        progressColor = ContextCompat.getColor(getContext(), R.color.polar_white);
        invalidate();
    }

    /**
     * Runs once, while arcBounds is null, so later size changes keep the first box. Insets are 10%
     * of the clip height top and bottom and 10% of the width at the sides, and the stroke is 2dp
     * plus 6% of the height. For a 200x200 clip this gives an arc box of (20, 20, 180, 180) and a
     * stroke of 12px plus 2dp.
     */
    private void initPaints(Canvas canvas) {
        if (arcBounds == null) {
            Rect clipBounds = new Rect();
            canvas.getClipBounds(clipBounds);
            final int margin = clipBounds.height() / 10;
            final int bottom = clipBounds.bottom-margin;
            final int marginWidth = clipBounds.width() / 10;
            final int right = clipBounds.right-marginWidth;
            final float thickness = clipBounds.height() * 0.06f;
            progressPaint = new Paint();
            progressPaint.setColor(progressColor);
            progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density + thickness);

            backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density + thickness);

            arcBounds = new RectF(marginWidth, margin, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initPaints(canvas);

        // Background circle
        canvas.drawArc(arcBounds, -90, 360, false, backgroundPaint);

        //calculate the arc angle
        float sweepAngle = (360*((float)progress/100.0F));
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    /**
     * Takes a color int, unlike setCircleColorResource, which resolves a resource id; before the
     * first draw only the field is stored, and it is used when the paint is created.
     */
    public void setCircleBackgroundColor(int color) {
        backgroundColor = color;
        if (backgroundPaint != null) {
            backgroundPaint.setColor(backgroundColor);
        }
        invalidate();
    }

    public void setCircleColorResource(int colorResource) {
        progressColor = ContextCompat.getColor(getContext(), colorResource);
        if (progressPaint != null) {
            progressPaint.setColor(progressColor);
        }

        invalidate();
    }

    public void setCircleProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
