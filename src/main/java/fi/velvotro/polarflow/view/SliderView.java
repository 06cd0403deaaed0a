/*
 * A slider drawn by hand: a track line, a progress line up to the thumb, and a thumb drawable, all
 * placed from thumbOffset. Each touch move adds the finger's raw X movement times dragScale to
 * thumbOffset, clamps it to the view width, converts it to a progress from 0 to 1 and passes that
 * to the progress listener. During a drag, an attached ViewPager is told not to intercept, so
 * horizontal moves are not taken as page swipes. setTrainingDuration sets dragScale, so longer
 * trainings move the thumb less per finger pixel.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.R;

public class SliderView extends View {

    /**
     * Optional; when set, it is kept from intercepting touches from the first drag move until the
     * finger lifts.
     */
    ViewPager                  viewPager = null;
    private Paint              trackPaint = new Paint();
    private Paint              progressPaint = new Paint();
    private Drawable           thumbDrawable;
    /**
     * Left edge of the thumb in pixels, from 0 to the view width minus the thumb width; it sets
     * both the thumb bounds and the end of the progress line.
     */
    private int                thumbOffset = 0;
    private float              startX;
    private float              startY;
    private float              endY;
    private float              endInset;
    private int                thumbTop = 0;
    private int                thumbBottom = 0;
    private boolean            dragging = false;
    /**
     * Raw screen X last accounted for; raw coordinates keep the delta independent of the view's
     * own position.
     */
    private int                lastTouchX = 0;
    /**
     * At 1 the thumb moves one pixel per finger pixel; setTrainingDuration keeps it between 0.25
     * and 1.
     */
    private double             dragScale = 1.0;

    DoubleCallback progressListener;
    private double progress;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (thumbDrawable == null) {
            thumbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.slider_thumb);
        }
        // resources
        float strokeWidth = getResources().getDimension(R.dimen.slider_cell_width);
        float strokeInset = getResources().getDimension(R.dimen.slider_cell_inset);

        trackPaint.setColor(ContextCompat.getColor(getContext(), R.color.slider_cell_bg));
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.slider_cell_focus));
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        endInset = getResources().getDimension(R.dimen.slider_end_inset);
        startX = strokeInset;
        // The track sits a third of the thumb height down, and the thumb starts a sixth of its
        // height above the top, so the track crosses the thumb at half its height. For a 60 px
        // thumb the track is at y 20 and the thumb spans -10 to 50.
        startY = endY = 0 +  thumbDrawable.getIntrinsicHeight() / 3;
        thumbTop = 0 - thumbDrawable.getIntrinsicHeight() / 6;
        thumbBottom = thumbTop + thumbDrawable.getIntrinsicHeight();
        thumbDrawable.setBounds(thumbOffset, thumbTop , thumbOffset + thumbDrawable.getIntrinsicWidth(), thumbBottom);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track stops endInset short of the right edge, while the progress line runs from
        // startX to startX plus thumbOffset.
        float endX = canvas.getWidth() - endInset;
        canvas.drawLine(startX, startY, endX, endY, trackPaint);
        canvas.drawLine(startX, startY, startX + thumbOffset, endY, progressPaint);
        if (thumbDrawable != null) {
            thumbDrawable.draw(canvas);
        }
    }

    public double getCurrentProgress() {
        // Last value computed during a drag move; 0 until the first move.
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (thumbDrawable != null) {
            // Any ACTION_DOWN in the view starts a drag, not only one on the thumb.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragging = true;
                lastTouchX = (int)event.getRawX();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (dragging) {
                    // dragScale slows the thumb for long trainings. At 0.5, a 40 px finger move
                    // shifts the thumb 20 px. The int cast drops fractions; the unused part of the
                    // move carries over to the next event.
                    int delta = (int)(((double)event.getRawX() - (double)lastTouchX) * dragScale);
                    thumbOffset += delta;
                    if (thumbOffset < 0) {
                        thumbOffset = 0;
                    }
                    // At either edge the offset stays clamped, but lastTouchX still advances
                    // below, so moving back moves the thumb at once.
                    if (thumbOffset > getWidth() - thumbDrawable.getIntrinsicWidth()) {
                        thumbOffset = getWidth() - thumbDrawable.getIntrinsicWidth();
                    }

                    // Advances by the raw distance that delta accounts for. With dragScale 0.5 and
                    // a 41 px move, delta is 20 and lastTouchX moves 40, leaving 1 px for the next
                    // event.
                    lastTouchX += (int)(delta / dragScale);
                    thumbDrawable.setBounds(thumbOffset, thumbTop , thumbOffset + thumbDrawable.getIntrinsicWidth(), thumbBottom);
                    if (viewPager != null) {
                        viewPager.requestDisallowInterceptTouchEvent(true);
                    }

                    // A view narrower than the thumb makes the divisor zero or negative.
                    progress = (double)thumbOffset / (double)(getWidth() - thumbDrawable.getIntrinsicWidth());
                    if (progressListener != null) {
                        progressListener.accept(progress);
                    }
                    invalidate();
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (viewPager != null) {
                    viewPager.requestDisallowInterceptTouchEvent(false);
                }
                dragging = false;
            } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
        }
        // Returning true for every event keeps the later events of the gesture coming to this
        // view.
        return true;
    }

    public void setOnProgressChangedListener(DoubleCallback listener) {
        progressListener = listener;
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        // Bounds are set here so that a new drawable shows at the
        // current offset.
        thumbDrawable.setBounds(thumbOffset, thumbTop , thumbOffset + thumbDrawable.getIntrinsicWidth(), thumbBottom);
    }

    /**
     * Durations over one hour scale the drag down in proportion, with a floor of 0.25. Two hours
     * gives 0.5, eight hours gives 0.25. Durations of one hour or less reset the scale to 1.
     */
    public void setTrainingDuration(long durationMillis) {
        // Example: 90 minutes gives 3600000 / 5400000, about 0.67.
        if (durationMillis > 3600000) {
            dragScale = 3600000.0 / (double)durationMillis;
        } else {
            dragScale = 1.0;
        }

        if (dragScale < 0.25) {
            dragScale = 0.25;
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
