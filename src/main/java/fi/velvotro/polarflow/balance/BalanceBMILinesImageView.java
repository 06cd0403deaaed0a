/*
 * Draws four full-height vertical divider lines at fixed positions scaled from a 930-unit
 * reference width. The path is rebuilt on every size change and stroked in onDraw.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.R;

import androidx.core.content.ContextCompat;

public class BalanceBMILinesImageView extends AppCompatImageView {
    private final Path linesPath = new Path();
    private Paint linePaint;

    public BalanceBMILinesImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = BalanceUtils.createPaint(Paint.Style.STROKE, ContextCompat.getColor(context, R.color.color_text_description));
        // With COMPLEX_UNIT_PX applyDimension returns its input unchanged, so the stroke equals
        // the divider dimension in pixels.
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.material_divider_height), getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(linesPath, linePaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Line positions are given relative to a reference width of 930
        final float scale = (float) w / 930;
        // Positions accumulate to 150, 330, 595 and 785 reference units. At w = 465 the scale is
        // 0.5, giving 75, 165, 297.5 and 392.5 px.
        float pos = 150 * scale;

        linesPath.reset();

        // Each line is its own moveTo/lineTo contour, so the lines are not joined to one another.
        linesPath.moveTo(pos, 0);
        linesPath.lineTo(pos, h);

        pos += 180 * scale;

        linesPath.moveTo(pos, 0);
        linesPath.lineTo(pos, h);

        pos += 265 * scale;

        linesPath.moveTo(pos, 0);
        linesPath.lineTo(pos, h);

        pos += 190 * scale;

        linesPath.moveTo(pos, 0);
        linesPath.lineTo(pos, h);

        linesPath.close();
    }
}
