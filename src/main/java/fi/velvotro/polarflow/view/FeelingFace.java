/*
 * Draws a face whose expression follows an integer progress value. The paints are built once in
 * init. onDraw sizes a head ring to the view and draws two filled eyes. It then erases parts of
 * the eyes with a clearing paint to slant or arch them, draws a closed two-curve mouth through
 * drawMouth, and draws the ring last. setProgress stores the value and invalidates, so each change
 * reaches onDraw. The rectangle, path and point fields are reused on every draw rather than
 * allocated each time.
 */
package fi.velvotro.polarflow.view;

import android.annotation.SuppressLint;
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

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

/**
 * Draws a face whose expression follows the current progress value.
 */
public class FeelingFace extends View {
    RectF mHeadRect = new RectF();

    Paint mHeadPaint;
    Paint mEyePaint;
    Paint mEyeOverLayPaint;
    Paint mMouthPaint;
    Path mMouthPath = new Path();

    PointF startPoint = new PointF();
    /**
     * Mouth geometry rewritten on each draw: mPoint1 and mPoint3 are the curve controls, mPoint2
     * the right corner and mPoint4 the left corner.
     */
    PointF mPoint1 = new PointF();
    PointF mPoint2 = new PointF();
    PointF mPoint3 = new PointF();
    PointF mPoint4 = new PointF();

    private int progress = 50;

    public FeelingFace(Context context) {
        super(context);
        init();
    }

    public FeelingFace(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeelingFace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //init head
        mHeadPaint = new Paint();
        mHeadPaint.setColor(getResources().getColor(R.color.gray_background));
        mHeadPaint.setStyle(Paint.Style.STROKE);
        mHeadPaint.setAntiAlias(true);
        mHeadPaint.setStrokeWidth(20);

        //init eyes
        mEyePaint = new Paint();
        mEyePaint.setColor(getResources().getColor(R.color.gray_background));
        mEyePaint.setStyle(Paint.Style.FILL);
        mEyePaint.setAntiAlias(true);
        mEyePaint.setStrokeWidth(5);

        //init eyes
        mEyePaint = new Paint();
        mEyePaint.setColor(getResources().getColor(R.color.gray_background));
        mEyePaint.setStyle(Paint.Style.FILL);
        mEyePaint.setAntiAlias(true);
        mEyePaint.setStrokeWidth(5);

        //init mouth
        mMouthPaint = new Paint();
        mMouthPaint.setColor(getResources().getColor(R.color.gray_background));
        mMouthPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mMouthPaint.setStrokeJoin(Paint.Join.ROUND);
        mMouthPaint.setStrokeCap(Paint.Cap.ROUND);
        mMouthPaint.setAntiAlias(true);
        mMouthPaint.setStrokeWidth(15);

        CornerPathEffect cpe = new CornerPathEffect(10);
        mMouthPaint.setPathEffect(cpe);


        //init overlay
        mEyeOverLayPaint = new Paint();
        mEyeOverLayPaint.setColor(0x00000000);
        mEyeOverLayPaint.setAntiAlias(true);
        // CLEAR turns whatever lies under this paint's shapes transparent, so circles drawn over
        // the eyes cut pieces out of them.
        mEyeOverLayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // A software layer gives the view its own bitmap, so the clearing circles erase only
        // pixels this view has already drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth();
        // The radius is the smaller side divided by 2.5: a 200 by 300 view gets 80, so the ring is
        // about 160 pixels across.
        float radius;
        if (width < getHeight()) {
            radius = width / 2.5f;
        } else {
            radius = getHeight() / 2.5f;
        }
        FlowLog.d("marshmellow", "Radius: " + Float.toString(radius));
        mHeadPaint.setStrokeWidth(radius / 15);
        mMouthPaint.setStrokeWidth(radius / 20);

        // The box is centred vertically at half the height, using integer division, and is widened
        // and lowered slightly by adjustX. For width 200, adjustX is about 0.48, so the box spans
        // about 20 to 181.9 across and 70.5 to 232.9 down.
        float adjustX = 0.5f * width / 210;
        float adjustY = getHeight() / 2;
        mHeadRect.set(width / 2 - radius,
                -radius + adjustY + adjustX,
                width / 2 + radius + adjustX * 4,
                radius + adjustY + adjustX * 6);
        // Eyes sit two eye sizes either side of the centre and 1.5 above it; each is about 16.2 in
        // that example.
        float eyeSize = mHeadRect.width() / 10;
        float eyeLeftX = mHeadRect.centerX() - eyeSize * 2;
        float eyeLeftY = mHeadRect.centerY() - eyeSize * 1.5f;

        canvas.drawCircle(eyeLeftX, eyeLeftY, eyeSize, mEyePaint);
        float eyeRightX = mHeadRect.centerX() + eyeSize * 2;
        float eyeRightY = mHeadRect.centerY() - eyeSize * 1.5f;

        canvas.drawCircle(eyeRightX, eyeRightY, eyeSize, mEyePaint);

        FlowLog.d("marshmellow", "Radius2: " + Float.toString(eyeSize));

        // Bands: 0 to 14 worst, 15 to 34 bad, 35 to 64 neutral, 65 to 84 good. Anything else,
        // including negative values and anything above 84, takes the last branch.
        if (progress >= 0 && progress <= 14) {
            //draw eyeOverly
            canvas.drawCircle(eyeLeftX - eyeSize / 2, eyeLeftY - eyeSize * 1.2f, eyeSize, mEyeOverLayPaint);
            canvas.drawCircle(eyeRightX + eyeSize / 2, eyeRightY - eyeSize * 1.2f, eyeSize, mEyeOverLayPaint);

            //worst face
            mPoint1.set(mHeadRect.centerX(), mHeadRect.centerY() - eyeSize);
            mPoint2.set(eyeRightX + eyeSize, mHeadRect.centerY() + eyeSize * 3);
            mPoint3.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 2);
            mPoint4.set(eyeLeftX - eyeSize, mHeadRect.centerY() + eyeSize * 3);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
        } else if (progress >= 15 && progress <= 34) {
            //draw eyeOverly
            canvas.drawCircle(eyeLeftX - eyeSize / 2, eyeLeftY - eyeSize * 1.5f, eyeSize, mEyeOverLayPaint);
            canvas.drawCircle(eyeRightX + eyeSize / 2, eyeRightY - eyeSize * 1.5f, eyeSize, mEyeOverLayPaint);

            //bad face
            mPoint1.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 2 / 3);
            mPoint2.set(eyeRightX + eyeSize, mHeadRect.centerY() + eyeSize * 3);
            mPoint3.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize);
            mPoint4.set(eyeLeftX - eyeSize, mHeadRect.centerY() + eyeSize * 3);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
        } else if (progress >= 35 && progress <= 64) {
            //nutral
            mPoint1.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 2);
            mPoint2.set(eyeRightX + eyeSize, mHeadRect.centerY() + eyeSize * 2);
            mPoint3.set(mHeadRect.centerX(), mHeadRect.centerY() - 5 + eyeSize * 2);
            mPoint4.set(eyeLeftX - eyeSize, mHeadRect.centerY() + eyeSize * 2);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
        } else if (progress >= 65 && progress <= 84) {
            //draw eyeOverly
            canvas.drawCircle(eyeLeftX, eyeLeftY + eyeSize * 1.5f, eyeSize, mEyeOverLayPaint);
            canvas.drawCircle(eyeRightX, eyeRightY + eyeSize * 1.5f, eyeSize, mEyeOverLayPaint);

            //good face, smile
            mPoint1.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 3 + eyeSize * 1 / 3);
            mPoint2.set(eyeRightX + eyeSize, mHeadRect.centerY() + eyeSize);
            mPoint3.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 3);
            mPoint4.set(eyeLeftX - eyeSize, mHeadRect.centerY() + eyeSize);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
        } else {
            //draw eyeOverly
            canvas.drawCircle(eyeLeftX, eyeLeftY + eyeSize, eyeSize, mEyeOverLayPaint);
            canvas.drawCircle(eyeRightX, eyeRightY + eyeSize, eyeSize, mEyeOverLayPaint);

            //best face, smile
            mPoint1.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 2 + eyeSize * 2 / 3);
            mPoint2.set(eyeRightX + eyeSize, mHeadRect.centerY() + eyeSize);
            mPoint3.set(mHeadRect.centerX(), mHeadRect.centerY() + eyeSize * 6);
            mPoint4.set(eyeLeftX - eyeSize, mHeadRect.centerY() + eyeSize);
            drawMouth(mPoint1, mPoint2, mPoint3, mPoint4, mPoint4, canvas);
        }

        canvas.drawArc(mHeadRect, 0, 360, false, mHeadPaint);
    }


    /**
     * Builds a closed shape from sp to ep1 curving toward c1, then to ep2 curving toward c2. Every
     * caller passes the left corner as both ep2 and sp, so the two curves enclose the mouth, which
     * is filled and stroked with rounded corners.
     */
    public void drawMouth(PointF c1, PointF ep1, PointF c2, PointF ep2, PointF sp, Canvas canvas) {
        mMouthPath.reset();
        mMouthPath.setFillType(Path.FillType.EVEN_ODD);

        mMouthPath.moveTo(sp.x, sp.y);
        mMouthPath.quadTo(c1.x, c1.y, ep1.x, ep1.y);
        mMouthPath.quadTo(c2.x, c2.y, ep2.x, ep2.y);

        mMouthPath.close();
        canvas.drawPath(mMouthPath, mMouthPaint);
    }

    /**
     * invalidate schedules onDraw, so the new face appears on the next frame; as with any
     * invalidate call, this runs on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
