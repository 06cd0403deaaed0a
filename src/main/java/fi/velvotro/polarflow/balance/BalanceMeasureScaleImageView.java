/*
 * Draws a circular dial scale for a balance reading: a white disc, a band of minor and major ticks
 * with numeric labels, and a fixed indicator line and triangular pointer at the top. onSizeChanged
 * builds all geometry once per size, unrotated. setWeight copies those base paths, rotates the
 * copies about the view centre so the tick for the value sits under the indicator, and
 * invalidates. onDraw only paints the prepared paths. The unit flag is read once at construction
 * and sets both the label values and how setWeight scales its input.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;

public class BalanceMeasureScaleImageView extends AppCompatImageView {

    private final Path backgroundPath;
    /**
     * Unrotated tick geometry, rebuilt only in onSizeChanged; setWeight copies it into the rotated
     * paths, so rotations never accumulate.
     */
    private final Path minorTicks;
    private final Path majorTicks;
    /**
     * Tick copies rotated for the current weight; onDraw paints these, not the base paths.
     */
    private final Path rotatedMinorTicks;
    private final Path rotatedMajorTicks;
    /**
     * Nineteen entries each, one per label on every tenth tick: labelArcs holds the unrotated arcs
     * and labelPaths the rotated copies used by drawTextOnPath.
     */
    private final ArrayList<Path> labelPaths;
    private final ArrayList<Path> labelArcs;
    private final Path outlinePath;
    private final Path pointerPath;
    private final Path indicatorLine;

    private Paint backgroundPaint;
    private Paint outlinePaint;
    private Paint pointerPaint;
    private Paint indicatorPaint;
    private Paint outlineStrokePaint;
    private Paint tickPaint;
    private Paint textPaint;

    /**
     * Set once in the constructor, so a later preference change is not seen by an existing view.
     */
    private boolean useImperialUnits;

    /**
     * Interface passed to EntryPointAccessors.fromApplication in the constructor to obtain the
     * preferences observer.
     */
    public interface UserPreferencesProvider {
        UserPreferencesObserver getPreferencesObserver();
    }

    public BalanceMeasureScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPath = new Path();
        minorTicks = new Path();
        majorTicks = new Path();
        rotatedMinorTicks = new Path();
        rotatedMajorTicks = new Path();
        labelPaths = new ArrayList<>();
        labelArcs = new ArrayList<>();
        outlinePath = new Path();
        pointerPath = new Path();
        indicatorLine = new Path();
        // Index 0 to 18 matches label index i in onDraw and tick index i*10 in onSizeChanged.
        for (int i = 0; i <= 18; i++) {
            labelPaths.add(new Path());
            labelArcs.add(new Path());
        }

        backgroundPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        outlinePaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.LTGRAY);
        pointerPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.BLACK);

        indicatorPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.BLUE);
        int indicatorTick = context.getResources().getDimensionPixelSize(R.dimen.indicator_tick_width);
        // With COMPLEX_UNIT_PX, applyDimension returns its input unchanged, so the width equals
        // the pixel size from getDimensionPixelSize; the indicator, outline and tick strokes all
        // use this same dimension.
        indicatorPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                indicatorTick,
                getResources().getDisplayMetrics()));

        outlineStrokePaint = BalanceUtils.createPaint(Paint.Style.STROKE, Color.BLACK);
        int outlineTick = context.getResources().getDimensionPixelSize(R.dimen.indicator_tick_width);
        outlineStrokePaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                outlineTick,
                getResources().getDisplayMetrics()));

        tickPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.BLACK);
        int tickWidth = context.getResources().getDimensionPixelSize(R.dimen.indicator_tick_width);
        tickPaint.setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                tickWidth,
                getResources().getDisplayMetrics()));

        textPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.balance_scale_text_size);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                textSize,
                getResources().getDisplayMetrics()));

        UserPreferencesProvider upProvider = EntryPointAccessors.fromApplication(BaseApplication.r, UserPreferencesProvider.class);
        useImperialUnits = upProvider.getPreferencesObserver().latest().getUseImperialUnits();
    }

    /**
     * Appends one radial segment at position degrees, with 0 pointing right and angles growing
     * clockwise on screen, since sin(90-p) is cos(p) and cos(90-p) is sin(p). It runs from radius
     * length in to radius lengthTick; position -90 gives points straight above the centre.
     */
    private void addTick(PointF center, Path path, float length, float lengthTick, float position) {
        path.moveTo(
                Double.valueOf(center.x + length * Math.sin(Math.toRadians(90.0 - position))).floatValue(),
                Double.valueOf(center.y + length * Math.cos(Math.toRadians(90.0 - position))).floatValue()
        );
        path.lineTo(
                Double.valueOf(center.x + lengthTick * Math.sin(Math.toRadians(90.0 - position))).floatValue(),
                Double.valueOf(center.y + lengthTick * Math.cos(Math.toRadians(90.0 - position))).floatValue()
        );
    }

    /**
     * Replaces arc with a 10-degree piece of the oval centred on angle, so angle -90 spans -95 to
     * -85, giving the label a short curved baseline.
     */
    private void setLabelArc(Path arc, float angle, RectF rect) {
        arc.reset();
        arc.addArc(rect, angle - 5.0f, 10.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(outlinePath, outlinePaint);
        canvas.drawPath(rotatedMinorTicks, tickPaint);
        canvas.drawPath(rotatedMajorTicks, tickPaint);
        // Values are i*10 (0 to 180) in metric and i*20 (0 to 360) in imperial, matching
        // setWeight, which halves imperial input.
        for (int i = 0; i <= 18; ++i) {
            int fontSizeCoefficient = i * 10;
            if (useImperialUnits) {
                fontSizeCoefficient = i * 20;
            }
            canvas.drawTextOnPath(Integer.toString(fontSizeCoefficient), labelPaths.get(i), 0, 0, textPaint);
        }
        canvas.drawPath(indicatorLine, indicatorPaint);
        canvas.drawPath(pointerPath, pointerPaint);
        // Painted after the ticks, labels, indicator and pointer, so it covers them wherever
        // backgroundPath fills under its default winding rule; the outline stroke then goes on
        // top.
        canvas.drawPath(backgroundPath, backgroundPaint);
        canvas.drawPath(outlinePath, outlineStrokePaint);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is ignored; onSizeChanged measures the indicator and pointer from the
        // top edge using width-based offsets, which line up with the arcs only when h equals w.
        super.onMeasure(widthSpec, heightSpec);
        // Forces a square view of width x width.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(widthSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // Integer division happens before widening to float, so an odd size truncates the centre
        // by half a pixel.
        float midPointX = w / 2;
        float midPointY = h / 2;
        PointF center = new PointF(midPointX, midPointY);

        // With offset w/8, arcRect has radius 3w/8 and rect has radius 7w/32; for w=320 these are
        // 120 and 70, and the dial band lies between them.
        float offset = w / 8;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        backgroundPath.reset();
        // reset() below keeps the fill type, so outlinePath stays even-odd while backgroundPath
        // keeps the default winding rule.
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        backgroundPath.addCircle(center.x, center.y, midPointX, Path.Direction.CW);
        backgroundPath.close();

        outlinePath.reset();
        RectF rect = new RectF(0.0f, 0.0f, w, h);
        RectF arcRect = new RectF(0.0f, 0.0f, w, h);
        arcRect.inset(offset, offset);
        rect.inset(offset * 2.25f, offset * 2.25f);

        // draw indicator line
        indicatorLine.reset();
        // The top of rect is at y 2.25*offset and the top of arcRect at y offset, so in a square
        // view the line spans the band at twelve o'clock; w=320 gives y 90 to 40.
        indicatorLine.moveTo(midPointX, offset * 2.25f);
        indicatorLine.lineTo(midPointX, offset);
        indicatorLine.close();

        // draw pointer
        pointerPath.reset();
        // A triangle with its apex at 1.8*offset and its base 5 dp below the inner arc, offset/3
        // to each side; w=320 gives apex y 72, base y 90 plus 5 dp, and a half-width of about 13.
        pointerPath.moveTo(midPointX, offset * 2.25f - offset * 2.25f / 5);
        pointerPath.lineTo(midPointX + offset / 3.0f, dm.density * 5.0f + offset * 2.25f);
        pointerPath.lineTo(midPointX - offset / 3.0f, offset * 2.25f + dm.density * 5.0f);
        pointerPath.lineTo(midPointX, offset * 2.25f - offset * 2.25f / 5);
        pointerPath.close();

        // The sweep from 225 to 315 crosses the top of the inner circle; the shape then goes out
        // to the outer circle, back along it, and down again, closing a band sector above the
        // centre.
        backgroundPath.arcTo(rect, 225.0f, 90.0f);
        outlinePath.arcTo(rect, 225.0f, 90.0f);

        // Angle -225, in the same sin/cos form as addTick, is the 315-degree (upper-right) point
        // on the outer circle.
        float arcAngle = 90.0f - 315.0f;
        Double tempXPosition = center.x + (arcRect.width() / 2.0f) * Math.sin(Math.toRadians(arcAngle));
        Double tempYPosition = center.y + (arcRect.width() / 2.0f) * Math.cos(Math.toRadians(arcAngle));
        backgroundPath.lineTo(tempXPosition.floatValue(), tempYPosition.floatValue());
        outlinePath.lineTo(tempXPosition.floatValue(), tempYPosition.floatValue());

        backgroundPath.arcTo(arcRect, 315.0f, -90.0f);

        // Angle -135 is the 225-degree (upper-left) point on the inner circle, where the inner arc
        // began, so close() joins back to it.
        tempXPosition = center.x + (rect.width() / 2.0f) * Math.sin(Math.toRadians(-135.0f));
        tempYPosition = center.y + (rect.width() / 2.0f) * Math.cos(Math.toRadians(-135.0f));
        backgroundPath.lineTo(tempXPosition.floatValue(), tempYPosition.floatValue());
        backgroundPath.close();

        outlinePath.arcTo(arcRect, 315.0f, -90.0f);
        outlinePath.close();

        minorTicks.reset();
        majorTicks.reset();

        // Ticks hang inward from the outer radius: minor ticks are 10 px long and major ticks 20
        // px, in raw pixels not scaled by density.
        float tickDescent = 10.0f;
        float tickLength = arcRect.width() / 2.0f;
        float tickWidth = tickLength - tickDescent;
        float bigTickDescent = 20.0f;
        float bigTickWidth = tickLength - bigTickDescent;
        // Label arcs sit 40 px inside the outer radius, below the longest ticks.
        arcRect.inset(40.0f, 40.0f);

        for (int i = 0; i <= 180; ++i) {
            // Each step is 360/210, about 1.71 degrees, starting at the top; i=180 lands near
            // 218.6 degrees, so the last 30 steps of the circle have no ticks. Every fifth tick is
            // major, 37 of the 181.
            float pos = (360.0f * i) / 210.0f - 90.0f;
            if (i == 0 || i % 5 == 0) {
                addTick(center, majorTicks, tickLength, bigTickWidth, pos);
            } else {
                addTick(center, minorTicks, tickLength, tickWidth, pos);
            }

            // Every tenth tick gets a label arc, stored at index i/10.
            switch (i) {
                case 0:
                    setLabelArc(labelArcs.get(0), pos, arcRect);
                    break;

                case 10:
                    setLabelArc(labelArcs.get(1), pos, arcRect);
                    break;

                case 20:
                    setLabelArc(labelArcs.get(2), pos, arcRect);
                    break;

                case 30:
                    setLabelArc(labelArcs.get(3), pos, arcRect);
                    break;

                case 40:
                    setLabelArc(labelArcs.get(4), pos, arcRect);
                    break;

                case 50:
                    setLabelArc(labelArcs.get(5), pos, arcRect);
                    break;

                case 60:
                    setLabelArc(labelArcs.get(6), pos, arcRect);
                    break;

                case 70:
                    setLabelArc(labelArcs.get(7), pos, arcRect);
                    break;

                case 80:
                    setLabelArc(labelArcs.get(8), pos, arcRect);
                    break;

                case 90:
                    setLabelArc(labelArcs.get(9), pos, arcRect);
                    break;

                case 100:
                    setLabelArc(labelArcs.get(10), pos, arcRect);
                    break;

                case 110:
                    setLabelArc(labelArcs.get(11), pos, arcRect);
                    break;

                case 120:
                    setLabelArc(labelArcs.get(12), pos, arcRect);
                    break;

                case 130:
                    setLabelArc(labelArcs.get(13), pos, arcRect);
                    break;

                case 140:
                    setLabelArc(labelArcs.get(14), pos, arcRect);
                    break;

                case 150:
                    setLabelArc(labelArcs.get(15), pos, arcRect);
                    break;

                case 160:
                    setLabelArc(labelArcs.get(16), pos, arcRect);
                    break;

                case 170:
                    setLabelArc(labelArcs.get(17), pos, arcRect);
                    break;

                case 180:
                    setLabelArc(labelArcs.get(18), pos, arcRect);
                    break;

                default:
                    break;
            }
        }
        majorTicks.close();
        minorTicks.close();

        // Rebuilds the rotated copies at zero, so after any resize the dial shows zero until
        // setWeight is called again.
        setWeight(0);
    }

    /**
     * Rotates one tick step per unit: metric input is capped at 210, a full turn; imperial input
     * is capped at 360 and then halved. For example, 70 metric rotates by -120 degrees, bringing
     * tick 70 from 30 degrees to the top; 140 imperial becomes 70 and brings label 140 there.
     */
    public void setWeight(float weight) {
        float weightCoefficient = weight;

        if (useImperialUnits) {
            if (weight > 360.0f) {
                weight = 360.0f;
            }

            float poundsWeight = weight / 2.0f;
            weightCoefficient = poundsWeight;
        } else {
            if (weightCoefficient > 210.0f) {
                weightCoefficient = 210.0f;
            }
        }

        // Negative input skips the rebuild and leaves the previous rotation on screen, though
        // invalidate still runs.
        if (weightCoefficient >= 0.0f) {
            // Each call starts from the unrotated base paths so successive weights do not
            // compound; before the first onSizeChanged these paths are empty.
            rotatedMinorTicks.reset();
            rotatedMinorTicks.addPath(minorTicks);
            rotatedMinorTicks.close();
            rotatedMajorTicks.reset();
            rotatedMajorTicks.addPath(majorTicks);
            rotatedMajorTicks.close();

            for (int i = 0; i <= 18; ++i) {
                labelPaths.get(i).reset();
                labelPaths.get(i).addPath(labelArcs.get(i));
            }

            Matrix matrix = new Matrix();
            // The negative angle turns the dial counter-clockwise about the view centre, carrying
            // larger values toward the indicator.
            matrix.setRotate(-(weightCoefficient * 360.0f / 210.0f), getWidth() / 2, getHeight() / 2);
            rotatedMinorTicks.transform(matrix);
            rotatedMajorTicks.transform(matrix);
            for (int i = 0; i <= 18; ++i) {
                labelPaths.get(i).transform(matrix);
            }
        }
        invalidate();
    }
}
