/*
 * Image view that scales a drawable to cover the whole view and lets the user drag it along the
 * axis where it overflows, tracking where the visible area sits in drawable pixels. onMeasure fits
 * and centers the image and seeds the display size, padding, offsets and positionScale.
 * handleTouch then moves imageMatrix by finger deltas, pulls it back inside the view with
 * clampToBounds and moves the offsets within their limits. getImagePosition converts the offsets
 * to drawable pixels.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.core.utils.Logger;

/*
 * Image view that lets the user drag the image with a finger
 * and reports the resulting position of the image.
 */

public class ShareTouchImageView extends AppCompatImageView {
    // Matrix that moves the image as the user drags it
    private Matrix imageMatrix;
    // Last touch position
    private PointF lastTouch = new PointF();
    // Starting position of touch
    private PointF downTouch = new PointF();
    // 1 while the user is dragging the image with a finger, otherwise 0
    private int touchState = 0;
    private float scale = 1f;
    protected float displayWidth;
    protected float displayHeight;
    /**
     * Zero or negative: how far the scaled image overflows the view on each axis, so displayWidth
     * + paddingX is the lower limit for offsetX.
     */
    private float paddingX, paddingY;
    private float offsetX, offsetY;
    /**
     * Drawable pixels per screen pixel, drawableWidth / displayWidth, which is the inverse of the
     * fit scale.
     */
    private float positionScale;
    private GestureDetector gestureDetector;

    private int viewWidth, viewHeight;
    private int lastHeight, lastWidth;

    private float[] matrixValues;


    public ShareTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Every event goes to the optional gesture detector first, then to the drag handling here, and
     * true is always returned, so the view consumes the whole gesture.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (gestureDetector != null)
            gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(curr);
                downTouch.set(lastTouch);
                touchState = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    float deltaX = curr.x - lastTouch.x;
                    float deltaY = curr.y - lastTouch.y;
                    // An axis where the image fits inside the view gets no translation, so only
                    // the overflowing axis moves.
                    float fixedTransX = dragOnAxis(deltaX, viewWidth, displayWidth * scale);
                    float fixedTransY = dragOnAxis(deltaY, viewHeight, displayHeight * scale);
                    imageMatrix.postTranslate(fixedTransX, fixedTransY);
                    clampToBounds();

                    lastTouch.set(curr.x, curr.y);


                    // Example: view 1000x500 and drawable 2000x2000 give displayHeight 1000 and
                    // paddingY -500, so offsetY stays within 500..1000. When the padding is 0, the
                    // range shrinks to a single value and that offset never changes.
                    if (offsetX + deltaX > displayWidth) {
                        offsetX = displayWidth;
                    } else if (offsetX + deltaX < displayWidth + paddingX) {
                        offsetX = displayWidth + paddingX;
                    } else {
                        offsetX += deltaX;
                    }

                    if (offsetY + deltaY > displayHeight) {
                        offsetY = displayHeight;
                    } else if (offsetY + deltaY < displayHeight + paddingY) {
                        offsetY = displayHeight + paddingY;
                    } else {
                        offsetY += deltaY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reports the click, then falls through to end the drag the same way a pointer
                // lift does.
                v.performClick();
                // falls through to end the drag
            case MotionEvent.ACTION_POINTER_UP:
                touchState = 0;
                break;
        }
        setImageMatrix(imageMatrix);
        invalidate();
        return true;
    }

    private void initialize() {
        super.setClickable(true);
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        // MATRIX scale type makes ImageView draw through imageMatrix instead of its own scaling,
        // and the fit and the drag both depend on that.
        setScaleType(ScaleType.MATRIX);
        setTouchEventActive(true);
    }

    void clampToBounds() {
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        float fixedTransX = boundsCorrection(transX, viewWidth, displayWidth * scale);
        float fixedTransY = boundsCorrection(transY, viewHeight, displayHeight * scale);
        if (fixedTransX != 0 || fixedTransY != 0) {
            imageMatrix.postTranslate(fixedTransX, fixedTransY);
        }

    }

    float dragOnAxis(float trans, float viewSize, float imageSize) {
        return imageSize <= viewSize ? 0f : trans;

    }

    /**
     * Returns the shift that brings trans into the allowed range. That range is
     * 0..viewSize-imageSize when the image fits, and viewSize-imageSize..0 when it overflows. For
     * example, view 500, image 1000 and trans -600 give 100, landing at -500.
     */
    float boundsCorrection(float trans, float viewSize, float imageSize) {
        float minTrans, maxTrans;
        if (imageSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - imageSize;
        } else {
            minTrans = viewSize - imageSize;
            maxTrans = 0;
        }
        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0f;
    }

    /**
     * Returns the offsets in drawable pixels, Y first and X second; in the example, the initial
     * offsetY of 750 yields 1500.
     */
    public int[] getImagePosition() {
        int[] position = new int[2];
        position[0] = (int) (offsetY * positionScale);
        position[1] = (int) (offsetX * positionScale);
        return position;
    }


    @Override
    public int getMaxWidth() {
        return -1;
    }

    public float getPositionScale() {
        return positionScale;
    }

    public void resetScale() {
        scale = 1f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug("ShareTouchImageView", "onMeasure: " + scale);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);

        // Refits only when the size changed and both sides are non-zero, so repeated measure
        // passes keep the user's drag.
        if (lastWidth != viewWidth || lastHeight != viewHeight) {
            if (viewWidth != 0 && viewHeight != 0) {
                lastHeight = viewHeight;
                lastWidth = viewWidth;

                if (scale == 1f) {
                    Drawable drawable = getDrawable();
                    // A drawable of unknown size can't be fitted; clearing the remembered size
                    // makes the next measure pass try again.
                    if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                        lastWidth = 0;
                        lastHeight = 0;
                        return;
                    }
                    int drawableWidth = drawable.getIntrinsicWidth();
                    int drawableHeight = drawable.getIntrinsicHeight();
                    float scaleX = (float) viewWidth / (float) drawableWidth;
                    float scaleY = (float) viewHeight / (float) drawableHeight;
                    // The larger ratio makes the image cover the view: view 1000x500 and a
                    // 2000x2000 drawable give ratios 0.5 and 0.25, so the scale is 0.5 and the
                    // image is 1000x1000.
                    float _scale = Math.max(scaleX, scaleY);
                    imageMatrix.setScale(_scale, _scale);

                    // Center the image
                    float redundantYSpace = (float) viewHeight - (_scale * (float) drawableHeight);
                    float redundantXSpace = (float) viewWidth - (_scale * (float) drawableWidth);

                    imageMatrix.postTranslate(
                            redundantXSpace / 2,
                            redundantYSpace / 2);

                    displayWidth = viewWidth - (2 * redundantXSpace / 2);
                    displayHeight = viewHeight - (2 * redundantYSpace / 2);
                    paddingX = 2 * redundantXSpace / 2;
                    paddingY = 2 * redundantYSpace / 2;
                    // In the example, positionScale is 2000 / 1000 = 2, offsetX is 1000 and
                    // offsetY is 1000 - 250 = 750.
                    positionScale = drawableWidth / displayWidth;
                    offsetX = displayWidth + (int) (redundantXSpace / 2);
                    offsetY = displayHeight + (int) (redundantYSpace / 2);


                    setImageMatrix(imageMatrix);
                }
                clampToBounds();
            }
        }
    }


    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }


    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    /**
     * Passing false removes the listener, which stops both dragging and the delivery of events to
     * the gesture detector.
     */
    public void setTouchEventActive(boolean active) {
        if (active) {
            setOnTouchListener(this::handleTouch);
        } else {
            setOnTouchListener(null);
        }
    }

}
