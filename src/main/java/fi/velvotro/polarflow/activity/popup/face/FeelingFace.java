/*
 * Draws a round face whose eyes and mouth follow a progress value. Below 50 the mouth bends into a
 * frown and the tops of the eyes are cut away; at 50 the mouth is a near-flat line. Above 50 the
 * mouth curves into a smile and the bottoms of the eyes are cut away. setProgress stores the value
 * and invalidates, and onDraw rebuilds all geometry from the view size on each pass, reusing the
 * shared Path and PointF fields. onDraw also overrides the stroke widths that initPaints sets.
 */
package fi.velvotro.polarflow.activity.popup.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class FeelingFace extends View {
    Paint clearPaint;
    Paint fillPaint;
    RectF faceBounds = new RectF();
    Path mouthPath = new Path();
    PointF mouthOrigin = new PointF();
    PointF mouthStart = new PointF();
    PointF mouthRight = new PointF();
    PointF mouthControl = new PointF();
    PointF mouthEnd = new PointF();
    /**
     * The formulas treat 50 as neutral and 150 as the upper reference; the default draws the
     * neutral face.
     */
    private int progress = 50;
    Paint strokePaint;
    Paint outlinePaint;

    public FeelingFace(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        this.strokePaint = new Paint();
        this.strokePaint.setColor(ContextCompat.getColor(getContext(), 2131100669));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(20.0f);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(ContextCompat.getColor(getContext(), 2131100669));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(5.0f);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(ContextCompat.getColor(getContext(), 2131100669));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(5.0f);
        this.outlinePaint = new Paint();
        this.outlinePaint.setColor(ContextCompat.getColor(getContext(), 2131100669));
        this.outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStrokeWidth(15.0f);
        this.outlinePaint.setPathEffect(new CornerPathEffect(10.0f));
        this.clearPaint = new Paint();
        // With the CLEAR transfer mode, circles drawn with this paint erase pixels already drawn
        // rather than adding color.
        this.clearPaint.setColor(0);
        this.clearPaint.setAntiAlias(true);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Layer type 1 is the software layer, so CLEAR erases only within this view's own layer.
        setLayerType(1, null);
    }

    /**
     * Starts at origin, draws a quadratic curve through control point1 to point2, then a second
     * one through control point3 to point4, and closes the path. onDraw passes mouthEnd as both
     * point4 and origin, so the mouth is a closed lens whose top is shaped by mouthStart and whose
     * bottom is shaped by mouthControl.
     */
    public void drawMouthCurve(PointF point1, PointF point2, PointF point3, PointF point4, PointF origin, Canvas canvas) {
        this.mouthPath.reset();
        this.mouthPath.setFillType(Path.FillType.EVEN_ODD);
        this.mouthPath.moveTo(origin.x, origin.y);
        this.mouthPath.quadTo(point1.x, point1.y, point2.x, point2.y);
        this.mouthPath.quadTo(point3.x, point3.y, point4.x, point4.y);
        this.mouthPath.close();
        canvas.drawPath(this.mouthPath, this.outlinePaint);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius;
        float sizeX = getWidth();
        float sizeY = getHeight();
        // The radius is the shorter side divided by 2.5; for example, a 250 by 300 view gives a
        // radius of 100.
        if (sizeX < sizeY) {
            radius = sizeX / 2.5f;
        } else {
            radius = sizeY / 2.5f;
        }
        // Stroke widths scale with the face; a radius of 100 gives an outer ring of about 6.7 and
        // a mouth outline of 5.
        this.strokePaint.setStrokeWidth(radius / 15.0f);
        this.outlinePaint.setStrokeWidth(radius / 20.0f);
        // Top, right and bottom edges get small width-relative extra offsets
        this.faceBounds.set((sizeX / 2.0f) - radius, (getHeight() / 2) - radius + (sizeX * 0.5f) / 210.0f, (sizeX / 2.0f) + radius + (sizeX * 2.0f) / 210.0f, (getHeight() / 2) + radius + (sizeX * 3.0f) / 210.0f);
        // For the 250 by 300 example, faceBounds spans about 25 to 227.4 horizontally and 50.6 to
        // 253.6 vertically (getHeight()/2 is integer division), so eyeRadius is about 20.2.
        float eyeRadius = this.faceBounds.width() / 10.0f;
        float eyeLeftStartX = this.faceBounds.centerX() - (2.0f * eyeRadius);
        float eyeLeftY = this.faceBounds.centerY() - (1.5f * eyeRadius);
        // Eyes are drawn before the clear circles so those circles can cut into them.
        canvas.drawCircle(eyeLeftStartX, eyeLeftY, eyeRadius, this.fillPaint);
        float eyeRightStartX = this.faceBounds.centerX() + (2.0f * eyeRadius);
        float eyeRightY = this.faceBounds.centerY() - (1.5f * eyeRadius);
        canvas.drawCircle(eyeRightStartX, eyeRightY, eyeRadius, this.fillPaint);
        if (this.progress < 50) {
            // The eraser sits half a radius outward and (50+progress)/50 radii up. At 0 it is one
            // radius up and removes the upper part of each eye; at 49 it is 1.98 radii up and
            // barely overlaps.
            canvas.drawCircle(eyeLeftStartX - (eyeRadius / 2.0f), eyeLeftY - (((50.0f + this.progress) * eyeRadius) / 50.0f), eyeRadius, this.clearPaint);
            canvas.drawCircle(eyeRightStartX + (eyeRadius / 2.0f), eyeRightY - (((50.0f + this.progress) * eyeRadius) / 50.0f), eyeRadius, this.clearPaint);
            // Mouth corners sit (150-progress)/50 radii below centre: 3 radii at 0 and 2.02 at 49.
            // That puts them below the bottom control at 2 radii, so the mouth turns down.
            float progressScale = (150.0f - this.progress) / 50.0f;
            this.mouthStart.set(this.faceBounds.centerX(), this.faceBounds.centerY() - ((50.0f - this.progress) / 50.0f) * eyeRadius);
            this.mouthRight.set(eyeRightStartX + eyeRadius, this.faceBounds.centerY() + (progressScale * eyeRadius));
            this.mouthControl.set(this.faceBounds.centerX(), this.faceBounds.centerY() + (2.0f * eyeRadius));
            this.mouthEnd.set(eyeLeftStartX - eyeRadius, this.faceBounds.centerY() + (progressScale * eyeRadius));
            // The mouth is drawn after the erasers, so it is never cut away by them.
            drawMouthCurve(this.mouthStart, this.mouthRight, this.mouthControl, this.mouthEnd, this.mouthEnd, canvas);
        } else if (this.progress == 50) {
            this.mouthStart.set(this.faceBounds.centerX(), this.faceBounds.centerY() + (2.0f * eyeRadius));
            this.mouthRight.set(eyeRightStartX + eyeRadius, this.faceBounds.centerY() + (2.0f * eyeRadius));
            // Corners and the top control all sit 2 radii below centre, and the bottom control
            // sits only 5 pixels higher, so the closed shape is a thin sliver that the outline
            // stroke thickens into a line.
            this.mouthControl.set(this.faceBounds.centerX(), this.faceBounds.centerY() - 5.0f + (2.0f * eyeRadius));
            this.mouthEnd.set(eyeLeftStartX - eyeRadius, this.faceBounds.centerY() + (2.0f * eyeRadius));
            drawMouthCurve(this.mouthStart, this.mouthRight, this.mouthControl, this.mouthEnd, this.mouthEnd, canvas);
        } else if (this.progress > 50) {
            // The eraser moves (150-progress)/50 radii down: 1.98 at 51 barely touches, 1 at 100
            // removes the lower part, and 0 at 150 erases the whole eye.
            canvas.drawCircle(eyeLeftStartX, eyeLeftY + (((150.0f - this.progress) * eyeRadius) / 50.0f), eyeRadius, this.clearPaint);
            canvas.drawCircle(eyeRightStartX, eyeRightY + (((150.0f - this.progress) * eyeRadius) / 50.0f), eyeRadius, this.clearPaint);
            float progressScale2 = (150.0f - this.progress) / 50.0f;
            this.mouthStart.set(this.faceBounds.centerX(), this.faceBounds.centerY() + (2.0f * eyeRadius));
            this.mouthRight.set(eyeRightStartX + eyeRadius, this.faceBounds.centerY() + (progressScale2 * eyeRadius));
            // The bottom control drops to 3*progress/50 radii, for example 6 at 100, while the
            // corners rise to 1 radius. Corners above the controls make the smile.
            this.mouthControl.set(this.faceBounds.centerX(), this.faceBounds.centerY() + (((this.progress * 3.0f) / 50.0f) * eyeRadius));
            this.mouthEnd.set(eyeLeftStartX - eyeRadius, this.faceBounds.centerY() + (progressScale2 * eyeRadius));
            drawMouthCurve(this.mouthStart, this.mouthRight, this.mouthControl, this.mouthEnd, this.mouthEnd, canvas);
        }
        // The full 360-degree ring is drawn last, so the erasers, which ran earlier, cannot remove
        // any part of it.
        canvas.drawArc(this.faceBounds, 0.0f, 360.0f, false, this.strokePaint);
    }

    public void setProgress(int progress) {
        // The value is not clamped; past 150, (150-progress) turns negative and the erasers move
        // above the eyes instead of below.
        this.progress = progress;
        invalidate();
    }
}
