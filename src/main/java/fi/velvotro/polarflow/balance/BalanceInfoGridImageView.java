/*
 * Draws a vertical line down the horizontal center of the view, optionally broken by a gap. It can
 * also carry goal markers: a ring with a filled center and side ticks ending in small circles at
 * topMargin, plus a ring near the bottom. Callers supply the layout through updateGrid.
 * onSizeChanged rebuilds with the stored gap but without markers. Ring outlines are stroked from
 * gridPath and the filled center comes from dotPath.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.R;

import androidx.core.content.ContextCompat;

public class BalanceInfoGridImageView extends AppCompatImageView {
    private final Path gridPath = new Path();
    private final Path dotPath = new Path();

    private Paint linePaint;
    private Paint dotPaint;

    private int gapSize = 0;
    private int gapOffset = 0;

    public BalanceInfoGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linePaint = BalanceUtils.createPaint(Paint.Style.STROKE, ContextCompat.getColor(context, R.color.color_text_description));
        // Four raw pixels, not scaled by screen density.
        linePaint.setStrokeWidth(4);

        dotPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, ContextCompat.getColor(context, R.color.color_text_description));
    }

    private void buildGridPath(final int w, final int gapSize, final int gapOffset, final int topMargin, final int bottomMargin, final boolean addGoalDots) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Stored so onSizeChanged can rebuild the path with the same gap.
        this.gapSize = gapSize;
        this.gapOffset = gapOffset;

        // Marker radius is 6 dp, e.g. 18 px at density 3.
        final float dotSize = 6f * metrics.density;

        dotPath.reset();

        gridPath.reset();
        // Integer division: an odd width such as 101 puts the line at x = 50.
        gridPath.moveTo(w / 2, 0);

        // Leave a gap in the vertical line
        if (this.gapSize > 0) {
            // Draws the line to the start of the gap, then lifts the pen past it. A gapSize of 0
            // leaves the line unbroken.
            gridPath.lineTo(w / 2, this.gapOffset);
            gridPath.moveTo(w / 2, this.gapOffset + gapSize);
        }

        if (addGoalDots) {
            // The line stops one radius short so it meets the ring's edge instead of crossing into
            // it.
            gridPath.lineTo(w / 2, topMargin - dotSize);
            gridPath.addCircle(w / 2, topMargin, dotSize, Path.Direction.CW);
            dotPath.addCircle(w / 2, topMargin, dotSize / 2, Path.Direction.CW);

            gridPath.moveTo(w / 2 - dotSize, topMargin);
            gridPath.lineTo(w / 2 - dotSize * 2, topMargin);
            // The tick runs from 1 to 2 radii out. The small circle, centered at 2.5 radii with
            // half a radius, just touches the tick's end. With dotSize 12 it spans x - 36 to x -
            // 24.
            gridPath.addCircle(w / 2 - dotSize * 2 - dotSize / 2, topMargin, dotSize / 2, Path.Direction.CW);

            gridPath.moveTo(w / 2 + dotSize, topMargin);
            gridPath.lineTo(w / 2 + dotSize * 2, topMargin);
            gridPath.addCircle(w / 2 + dotSize * 2 + dotSize / 2, topMargin, dotSize / 2, Path.Direction.CW);

            gridPath.moveTo(w / 2, topMargin + dotSize);
            // The bottom ring is centered half the bottom margin above the view's bottom edge;
            // bottomMargin / 2 uses integer division.
            gridPath.lineTo(w / 2, getHeight() - bottomMargin / 2 - dotSize);
            gridPath.addCircle(w / 2, getHeight() - bottomMargin / 2, dotSize, Path.Direction.CW);
        } else {
            // With no markers the line simply runs to the bottom, starting below the gap if there
            // is one.
            gridPath.lineTo(w / 2, getHeight());
        }
    }

    public void updateGrid(final int gapSize, final int gapOffset, final int topMargin, final int bottomMargin, final boolean addGoalDots) {
        // Before layout getWidth() is 0, which puts the line at x = 0. The later onSizeChanged
        // then rebuilds it at the center, but without markers.
        buildGridPath(getWidth(), gapSize, gapOffset, topMargin, bottomMargin, addGoalDots);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(gridPath, linePaint);
        // The filled center dot is drawn after the stroked grid so it covers the ring's interior.
        canvas.drawPath(dotPath, dotPaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // The margins 160 and h - 60 only matter when markers are requested, and here they are
        // not. A resize therefore drops the markers until updateGrid is called again.
        buildGridPath(w, gapSize, gapOffset, 160, h - 60, false);
    }
}
