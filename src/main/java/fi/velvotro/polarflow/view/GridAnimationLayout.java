package fi.velvotro.polarflow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Busy indicator of the firmware update and registration screens: a grid of cells over which a
 * bright diagonal wave keeps moving while animating is on. With animating off the grid is drawn
 * dim and still.
 */
public class GridAnimationLayout extends FrameLayout {
    private static final int COLUMNS = 12;
    private static final int ROWS = 6;
    private static final long WAVE_DURATION_MS = 1600;
    private static final int MIN_ALPHA = 40;
    private static final int MAX_ALPHA = 255;

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final float cellGap;
    private float wavePosition = 0f;
    private boolean animating = false;

    public GridAnimationLayout(Context context) {
        this(context, null);
    }

    public GridAnimationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridAnimationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        cellGap = 2f * getResources().getDisplayMetrics().density;
        cellPaint.setColor(Color.WHITE);
        waveAnimator.setDuration(WAVE_DURATION_MS);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(animation -> {
            wavePosition = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Starts or stops the wave. Stopping leaves the grid visible but still; callers hide the view
     * themselves.
     */
    public void setAnimating(boolean animating) {
        if (this.animating == animating) {
            return;
        }
        this.animating = animating;
        if (animating && isAttachedToWindow()) {
            waveAnimator.start();
        } else if (!animating) {
            waveAnimator.cancel();
            wavePosition = 0f;
            invalidate();
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating && !waveAnimator.isStarted()) {
            waveAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator holds this view; it must not run on after the view is gone.
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With wrap_content the height follows the width so the cells stay square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            int height = width * ROWS / COLUMNS;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / COLUMNS;
        float cellHeight = (float) getHeight() / ROWS;
        if (cellWidth <= cellGap || cellHeight <= cellGap) {
            return;
        }
        // The wave runs along the diagonal: a cell's place on it is (column + row) over the
        // diagonal's length, and its brightness falls off with the distance to the wave front.
        float diagonal = COLUMNS + ROWS - 2;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                int alpha = MIN_ALPHA;
                if (animating) {
                    float place = (column + row) / diagonal;
                    float distance = Math.abs(place - wavePosition);
                    distance = Math.min(distance, 1f - distance);
                    float strength = Math.max(0f, 1f - distance * 4f);
                    alpha = MIN_ALPHA + (int) ((MAX_ALPHA - MIN_ALPHA) * strength);
                }
                cellPaint.setAlpha(alpha);
                float left = column * cellWidth + cellGap / 2f;
                float top = row * cellHeight + cellGap / 2f;
                canvas.drawRect(left, top, left + cellWidth - cellGap, top + cellHeight - cellGap, cellPaint);
            }
        }
    }
}
