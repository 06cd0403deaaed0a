/*
 * Draws a filled triangle for a weight trend direction: pointing up for gain, pointing down in a
 * different colour for loss, and nothing for none. setWeightStatus builds the path from the
 * current width and height. onSizeChanged calls it again so the triangle fits the new size, and
 * onDraw only paints the stored path.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.R;

public class BalanceWeightArrow extends AppCompatImageView {
    private Context context;
    private float height;
    private final Path path;
    private Paint paint;
    private float width;
    /**
     * The type is stored so the arrow can be built again with new dimensions when the size
     * changes.
     */
    private BalanceWeightArrowType weightArrowType;

    public enum BalanceWeightArrowType {
        WEIGHT_ARROW_NONE,
        WEIGHT_ARROW_GAIN,
        WEIGHT_ARROW_LOSE
    }

    public BalanceWeightArrow(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.path = new Path();
        this.width = 0.0f;
        this.height = 0.0f;
        this.weightArrowType = BalanceWeightArrowType.WEIGHT_ARROW_NONE;
        this.context = context2;
        this.paint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, androidx.core.content.ContextCompat.getColor(context2, R.color.prim));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipping an empty path leaves the NONE state showing only what the image view itself
        // draws.
        if (!this.path.isEmpty()) {
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        // The view is always square, using the size from the height spec for both sides.
        int size = MeasureSpec.getSize(h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = (float) w;
        this.height = (float) h;
        // Until the first size change, width and height are 0, so a status set earlier gives a
        // degenerate path; this call rebuilds it at the real size.
        setWeightStatus(this.weightArrowType);
    }

    public void setWeightStatus(BalanceWeightArrowType balanceWeightArrowType) {
        this.weightArrowType = balanceWeightArrowType;
        this.path.reset();
        // Gain puts the apex at the top centre and the base along the bottom edge.
        if (this.weightArrowType == BalanceWeightArrowType.WEIGHT_ARROW_GAIN) {
            this.paint.setColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.prim));
            this.path.moveTo(0.0f, this.height);
            this.path.lineTo(this.width / 2.0f, 0.0f);
            this.path.lineTo(this.width, this.height);
        } else if (this.weightArrowType == BalanceWeightArrowType.WEIGHT_ARROW_LOSE) {
            this.paint.setColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.lose_weight_color));
            this.path.moveTo(this.width, 0.0f);
            this.path.lineTo(this.width / 2.0f, this.height);
            this.path.lineTo(0.0f, 0.0f);
        }
        // NONE leaves the path empty; the view is still invalidated so any earlier arrow is cleared.
        if (!this.path.isEmpty()) {
            this.path.close();
        }
        invalidate();
    }
}
