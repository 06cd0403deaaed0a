/*
 * Represents one point on the weight chart: a position, an optional icon, a date and a weight. The
 * constructor precomputes where the icon's top-left corner goes so that drawing centres it on the
 * point. shouldBeDrawn lets the chart hide points dated after a given day.
 */
package fi.velvotro.polarflow.balance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import org.joda.time.DateTime;

/**
 *  Measurement point data wrapper for chart.
 */
public class BalanceWeightMeasurementPoint {
    public final DateTime mLocalDate;
    public final PointF mPoint;
    private final Bitmap mBitmap;
    private final PointF mDrawPoint;
    public final float mWeight;

    public BalanceWeightMeasurementPoint(PointF point, Bitmap bitmap, DateTime date, float weight) {
        this.mPoint = point;
        this.mBitmap = bitmap;
        this.mLocalDate = date;

        if (this.mBitmap != null) {
            // Integer division halves the bitmap size. For example, a 20x20 icon at (100, 50) is
            // drawn from (90, 40), and a 21-pixel width is still offset by 10.
            this.mDrawPoint = new PointF(point.x - this.mBitmap.getWidth() / 2, point.y - this.mBitmap.getHeight() / 2);
        } else {
            this.mDrawPoint = new PointF(point.x, point.y);
        }
        this.mWeight = weight;
    }

    /**
     * Does nothing when no bitmap was given.
     */
    public void drawMeasurementPoint(Canvas canvas) {
        if (this.mBitmap != null) {
            canvas.drawBitmap(this.mBitmap, this.mDrawPoint.x, mDrawPoint.y, null);
        }
    }

    /**
     * Compares local dates only, so the time of day is ignored. It returns true when the
     * measurement falls on the given day or any earlier day.
     */
    public boolean shouldBeDrawn(DateTime date) {
        return this.mLocalDate.toLocalDate().isEqual(date.toLocalDate()) || this.mLocalDate.toLocalDate().isBefore(date.toLocalDate());
    }
}
