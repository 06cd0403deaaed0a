/*
 * Draws a square badge of two concentric rings whose color and center content follow the last BMI
 * or target weight given to it. updateWeightAndBmi and setBMIWeight set the ring color, rebuild or
 * clear the star path and request a redraw. onSizeChanged builds the ring and text-baseline paths
 * from the new size, then replays the stored state so the star is rebuilt at the new width. onDraw
 * draws the rings, then draws the star if its path is non-empty. Otherwise it draws the weight
 * with the weeks unit, or failing that bmiWeight with a kg or lb label.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

import dagger.hilt.android.EntryPointAccessors;
import androidx.core.content.ContextCompat;

public class BMIWeeksImageView extends AppCompatImageView {

    /**
     * Hilt entry point, resolved from the application, through which the constructor reaches the
     * user preferences.
     */
    public interface UserPreferencesProvider {
        UserPreferencesObserver getUserPreferences();
    }

    private final Path outerCirclePath = new Path();
    private final Path innerCirclePath = new Path();
    private final Path midLinePath = new Path();
    private final Path lowerLinePath = new Path();
    private final Path indicatorPath = new Path();
    private final Rect textBounds = new Rect();

    /**
     * Number shown with the week/weeks unit; it takes priority over bmiWeight in onDraw whenever
     * it is positive.
     */
    private double weight = 0;
    private float bmi = 0;
    /**
     * Number shown with kg or lb; drawn only when weight is not positive and no star is showing.
     */
    private double bmiWeight = 0;
    private Context context;
    private Paint outerPaint;
    private Paint innerPaint;
    private Paint indicatorPaint;
    private Paint unitPaint;
    private Paint valuePaint;
    /**
     * Ring thickness in dp. It is multiplied by density for pixels, and the inner disc is inset by
     * 2.25 times this value.
     */
    private static float strokeWidthDp = 4;
    private boolean useImperialUnits;

    public BMIWeeksImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Units are read once at construction, so a later unit change is not reflected until the
        // view is recreated.
        UserPreferencesObserver userPrefObserver = EntryPointAccessors.fromApplication(BaseApplication.instance, UserPreferencesProvider.class).getUserPreferences();
        useImperialUnits = userPrefObserver.latest().getUseImperialUnits();

        outerPaint = BalanceUtils.createPaint(Paint.Style.STROKE, ContextCompat.getColor(context, R.color.color_text_textdescription));
        // Converts dp to px: at density 2 the stroke is 8 px wide.
        outerPaint.setStrokeWidth(BMIWeeksImageView.strokeWidthDp * getResources().getDisplayMetrics().density);

        innerPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, ContextCompat.getColor(context, R.color.color_text_textdescription));
        indicatorPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        unitPaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint = BalanceUtils.createPaint(Paint.Style.FILL_AND_STROKE, Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // getWidth() is still 0 here, so the star built for this in-range BMI only gets real
        // coordinates when onSizeChanged replays this call.
        updateWeightAndBmi(0, 20.0f);
    }

    /**
     * A BMI from 18.5 to 25 inclusive gets the highlight color and a star. Any other BMI gets the
     * warning color and an empty indicator path, so onDraw shows numbers instead. For example, bmi
     * 27 with weight 3 draws "3.0" over the weeks unit.
     */
    public void updateWeightAndBmi(double weight, float bmi) {
        this.weight = weight;
        this.bmi = bmi;

        // Without this reset a previous star would stay drawn after the BMI leaves the normal
        // range.
        indicatorPath.reset();

        if (bmi >= 18.5f && bmi <= 25) {
            outerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_notification));
            innerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_notification));

            // Star vertices are multiples of half the view width, so 1.0 * width is the horizontal
            // center. For a 200 px view the top tip is at (100, 50) and the left arm at (50, 84).
            float width = getWidth() / 2;

            // BMI in the normal range: draw a five-pointed star instead of a value
            indicatorPath.moveTo(0.5f * width, 0.84f * width);
            indicatorPath.lineTo(1.5f * width, 0.84f * width);
            indicatorPath.lineTo(0.68f * width, 1.45f * width);
            indicatorPath.lineTo(1.0f * width, 0.5f * width);
            indicatorPath.lineTo(1.32f * width, 1.45f * width);
            indicatorPath.lineTo(0.5f * width, 0.84f * width);
            indicatorPath.close();
        } else if (weight > 0) {
            outerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));
            innerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));
        } else {
            outerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));
            innerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));
        }

        indicatorPath.close();

        // Schedules onDraw; the paths and colors set above are only read there.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rings are drawn first so the star or text lands on top of the filled inner disc.
        canvas.drawPath(outerCirclePath, outerPaint);
        canvas.drawPath(innerCirclePath, innerPaint);

        // The path is empty when the BMI is out of range or setBMIWeight cleared it.
        if (indicatorPath.isEmpty()) {
            if (weight > 0) {

                // Below 100 one decimal is shown ("7.25" becomes "7.3"). From 100 up the int cast
                // truncates, so 123.9 shows "123".
                String value = String.format("%.1f", weight);
                if (weight >= 100) {
                    value = String.format("%d", (int) weight);
                }
                valuePaint.getTextBounds(value, 0, value.length(), textBounds);
                // The bounds' exactCenterY is negative for glyphs above the baseline. Negating it
                // moves the baseline down by half the text height, so the digits sit centered on
                // the horizontal midline.
                canvas.drawTextOnPath(value, midLinePath, 0, -textBounds.exactCenterY(), valuePaint);

                String unit = getResources().getString(R.string.units_weeks);
                // Values of 1 or less, such as 1.0 or 0.5, take the singular unit.
                if (weight <= 1) {
                    unit = getResources().getString(R.string.units_week);
                }

                unitPaint.getTextBounds(value, 0, value.length(), textBounds);
                canvas.drawTextOnPath(unit, lowerLinePath, 0, -textBounds.exactCenterY(), unitPaint);
            } else if (bmiWeight > 0) {
                String value = String.format("%.1f", bmiWeight);
                if (bmiWeight >= 100) {
                    value = String.format("%d", (int) bmiWeight);
                }
                valuePaint.getTextBounds(value, 0, value.length(), textBounds);
                canvas.drawTextOnPath(value, midLinePath, 0, -textBounds.exactCenterY(), valuePaint);

                String unit = getResources().getString(R.string.units_kg);
                // Only the label changes; the number is displayed exactly as it was passed to
                // setBMIWeight.
                if (useImperialUnits) {
                    unit = getResources().getString(R.string.units_lb);
                }

                unitPaint.getTextBounds(unit, 0, unit.length(), textBounds);
                canvas.drawTextOnPath(unit, lowerLinePath, 0, -textBounds.exactCenterY(), unitPaint);
            }
        } else {
            canvas.drawPath(indicatorPath, indicatorPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the width so the view is square and both circles centered at (w/2,
        // h/2) fit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        outerCirclePath.reset();
        // The radius is inset by one stroke width so the centered stroke stays inside the bounds.
        // At w = 300 and density 2 the radius is 150 - 8 = 142.
        outerCirclePath.addCircle(w / 2, h / 2, w / 2 - (BMIWeeksImageView.strokeWidthDp * getResources().getDisplayMetrics().density), Path.Direction.CW);
        outerCirclePath.close();

        innerCirclePath.reset();
        // Inset 2.25 stroke widths: with the numbers above the disc radius is 150 - 18 = 132,
        // leaving a thin gap inside the ring.
        innerCirclePath.addCircle(w / 2, h / 2, w / 2 - (BMIWeeksImageView.strokeWidthDp * 2.25f * getResources().getDisplayMetrics().density), Path.Direction.CW);
        innerCirclePath.close();

        // Value text is two fifths of the height, e.g. 120 px for a 300 px view.
        valuePaint.setTextSize(h / 2.5f);

        String value = String.format("%.1f", weight);
        if (weight >= 100) {
            value = String.format("%d", (int) weight);
        }
        valuePaint.getTextBounds(value, 0, value.length(), textBounds);

        midLinePath.reset();
        midLinePath.moveTo(0, h / 2);
        midLinePath.lineTo(w, h / 2);

        unitPaint.setTextSize(h / 9f);
        // The unit baseline sits 2.5 text-heights below center. If the weight digits measure 24 px
        // high at this size, the line falls at h/2 + 60.
        unitPaint.getTextBounds(value, 0, value.length(), textBounds);

        lowerLinePath.reset();
        lowerLinePath.moveTo(0, h / 2 + textBounds.height() * 2.5f);
        lowerLinePath.lineTo(w, h / 2 + textBounds.height() * 2.5f);

        // Replays the last state so the star is rebuilt for the new width. A positive bmiWeight
        // takes precedence over the weight/BMI pair.
        if (bmiWeight > 0) {
            setBMIWeight(bmiWeight);
        } else {
            updateWeightAndBmi(weight, bmi);
        }
    }

    /**
     * Clears any star so onDraw falls through to the numbers and forces the warning color. A
     * positive weight still wins over this value in onDraw.
     */
    public void setBMIWeight(double weight) {
        bmiWeight = weight;

        indicatorPath.reset();
        indicatorPath.close();

        outerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));
        innerPaint.setColor(ContextCompat.getColor(context, R.color.color_highlight_warning));

        invalidate();
    }
}
