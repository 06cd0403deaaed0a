/*
 * Draws a circular bubble with a pointed tip, filled with a vertical gradient and given a drop
 * shadow. setArrowAngle builds the outline and must be called before the first draw, because
 * onDraw draws that path. setColor sets the fill gradient and turns on the shadow.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class BubbleView extends View {

    private Paint fillPaint;
    private RectF bounds;
    private Path arrowPath;
    private Paint shadowPaint;
    private int radius;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // Software layer so that the shadow layer is rendered
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);

        radius = context.getResources().getDimensionPixelSize(2131165271);
        int border = context.getResources().getDimensionPixelSize(2131166805);
        // Integer math. Example: radius 40 and border 30 give offset 5 and bounds from 5 to 35, a
        // circle of diameter 30 centred in a 40 px square.
        int offset = (radius - border) / 2;
        bounds = new RectF(offset, offset, radius - offset, radius - offset);

        fillPaint = new Paint();
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(1);

        shadowPaint = new Paint(fillPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(arrowPath, shadowPaint);
        canvas.drawPath(arrowPath, fillPaint);
    }

    public void setArrowAngle(float angle) {
        arrowPath = new Path();

        // The arc starts 15 degrees past the tip angle and sweeps 330 degrees, which leaves a 30
        // degree gap centred on the tip.
        arrowPath.arcTo(bounds, angle + 15, 330);

        // radius / 2 is integer division, so the tip lies on the edge of the square. Example:
        // radius 40 and angle 0 give a tip at (40, 20).
        double outerRadius = radius / 2 * 1f;
        float x0 = (float) (radius / 2);
        float y0 = (float) (radius / 2);
        float x1 = (float) (x0 + outerRadius * Math.cos(Math.toRadians(angle)));
        float y1 = (float) (y0 + outerRadius * Math.sin(Math.toRadians(angle)));

        arrowPath.lineTo(x1, y1);

        // Closing the path joins the tip back to the start of the arc and forms the second side of
        // the pointer.
        arrowPath.close();
    }

    /**
     * Needs at least two colours: the first is at the top and the second at a depth of radius;
     * beyond that the gradient is clamped.
     */
    public void setColor(int[] gradient) {
        Shader shader = new LinearGradient(0, 0, 0, radius, gradient[0], gradient[1], Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        shadowPaint.setShadowLayer(14, 4, 4, Color.argb(100, 0, 0, 0));
    }
}
