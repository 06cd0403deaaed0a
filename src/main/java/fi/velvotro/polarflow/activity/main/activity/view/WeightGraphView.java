/*
 * Draws a month of weight data on a grid of 31 day columns and 8 shaded bands, with a line through
 * the daily values and a circle at each point. Each onDraw computes the x center of every day and
 * passes those positions to the owning WeightGraphLayout so it can place its labels.
 * setWeightLayout must be called before data is drawn, because onDraw uses weightLayout whenever
 * data is set. The Paint objects are static and shared by all instances.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.util.ResourceUtils;

import org.joda.time.LocalDate;

public class WeightGraphView extends View {
    /**
     * Index 0 is the rounded line, 1 a butt-capped copy for flat lines, 2 the circle outline, 3
     * the thin grid stroke and 4 the band fill. They are built once from the first instance's
     * context and theme.
     */
    private static Paint[] paints;
    private float circleStrokeWidth;
    private Context context;
    private LocalDate today;
    private WeightGraphLayout.WeightData data;
    private float pointRadius;
    private float strokeWidth;
    private float[] dayX;
    /**
     * The field initializer runs before the constructor body, so dayX always gets 31 slots.
     */
    private int dayCount = 31;
    private float marginStart;
    private WeightGraphLayout weightLayout;

    public WeightGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dayX = new float[dayCount];
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.marginStart = this.getResources().getDimension(2131165654);
        this.strokeWidth = this.getResources().getDimension(2131165300);
        this.pointRadius = this.getResources().getDimension(2131165301);
        this.circleStrokeWidth = this.getResources().getDimension(2131165302);
        // Fixed when the view is created and never refreshed.
        this.today = LocalDate.now();
        this.initPaints();
        this.setWillNotDraw(false);
    }

    private void initPaints() {
        if (WeightGraphView.paints == null) {
            WeightGraphView.paints = new Paint[5];
            WeightGraphView.paints[3] = new Paint();
            WeightGraphView.paints[3].setStrokeWidth(this.strokeWidth / 5.0f);
            WeightGraphView.paints[3].setFlags(Paint.ANTI_ALIAS_FLAG);
            WeightGraphView.paints[3].setStyle(Paint.Style.STROKE);
            // Copies paint 3, so the line paints inherit anti-aliasing and the stroke style.
            WeightGraphView.paints[0] = new Paint(WeightGraphView.paints[3]);
            WeightGraphView.paints[0].setColor(ContextCompat.getColor(this.context, 2131100920));
            WeightGraphView.paints[0].setStrokeWidth(this.strokeWidth);
            WeightGraphView.paints[0].setStrokeCap(Paint.Cap.ROUND);
            WeightGraphView.paints[0].setPathEffect(new CornerPathEffect(this.strokeWidth / 2.0f));
            WeightGraphView.paints[1] = new Paint(WeightGraphView.paints[0]);
            WeightGraphView.paints[1].setStrokeCap(Paint.Cap.BUTT);
            WeightGraphView.paints[4] = new Paint();
            WeightGraphView.paints[4].setColor(ResourceUtils.resolveThemeAttribute(this.context, 2130968889));
            WeightGraphView.paints[4].setStyle(Paint.Style.FILL);
            WeightGraphView.paints[4].setFlags(Paint.ANTI_ALIAS_FLAG);
            WeightGraphView.paints[2] = new Paint();
            WeightGraphView.paints[2].setColor(ResourceUtils.resolveThemeAttribute(this.context, 2130968861));
            WeightGraphView.paints[2].setStrokeWidth(this.circleStrokeWidth);
            WeightGraphView.paints[2].setStyle(Paint.Style.STROKE);
            WeightGraphView.paints[2].setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        float height = (float) canvas.getHeight();
        float verticalRowHeight = 0.125f * height;
        // Each day gets two half-widths and its x is the center of its column. For width 1000 and
        // margin 30, the half-width is 940/62, about 15.16, so day 0 is at about 45.16 and day 1
        // at about 75.48.
        float verticalRowWidth = ((float) width - 2.0f * this.marginStart) / (2.0f * (float) this.dayCount);

        int counter;
        for(counter = 0; counter < this.dayCount; ++counter) {
            this.dayX[counter] = this.marginStart + verticalRowWidth + (float)(counter * 2) * verticalRowWidth;
        }

        if (this.data != null) {
            this.weightLayout.populateLabels(this.dayX);
        }

        for(counter = 0; counter < 9; ++counter) {
            // Even rows are filled to make alternating bands.
            if (counter % 2 == 0) {
                float rowTop = (float) counter * verticalRowHeight;
                canvas.drawRect(this.marginStart, rowTop, (float) width - this.marginStart, rowTop + verticalRowHeight, WeightGraphView.paints[4]);
            }

            if (counter == 0) {
                // The top and bottom lines are moved 1 px inward so the canvas edge does not clip
                // them.
                canvas.drawLine(0.0F, (float) counter * verticalRowHeight + 1.0F, (float) width, (float) counter * verticalRowHeight + 1.0F, WeightGraphView.paints[3]);
            } else if (counter == 8) {
                canvas.drawLine(0.0F, (float) counter * verticalRowHeight - 1.0F, (float) width, (float) counter * verticalRowHeight - 1.0F, WeightGraphView.paints[3]);
            } else {
                canvas.drawLine(0.0F, (float) counter * verticalRowHeight, (float) width, (float) counter * verticalRowHeight, WeightGraphView.paints[3]);
            }
        }

        if (this.data != null) {
            float[] values = this.data.getScaledValues();
            float displayWeight = this.data.getDisplayWeight();
            int rangeStep = this.data.getStepSize();
            int midPoint = this.data.getMidpoint();
            // By default the line ends at the right edge of the plot. For the current month it
            // ends at today's column, indexed by day of month minus 1.
            float currentDateUnscaledOffset = (float) width - this.marginStart;
            if (this.weightLayout.isCurrentMonth()) {
                currentDateUnscaledOffset = this.dayX[this.today.getDayOfMonth() - 1];
            }

            if (this.weightLayout.isCurrentMonth()) {
                canvas.drawLine(currentDateUnscaledOffset, 0.0F, currentDateUnscaledOffset, 8.0F * verticalRowHeight + 1.0F, WeightGraphView.paints[3]);
            }

            if (values != null) {
                if (values.length > 1) {
                    boolean isFirst = true;
                    float lastX = 0.0F;
                    float lastY = 0.0F;
                    boolean hasLast = false;

                    for(int i = 0; i < values.length; ++i) {
                        float offsetY = values[i];
                        // One row per step, measured down from the midpoint value
                        float y = ((float) midPoint - offsetY) * verticalRowHeight / (float) rangeStep;
                        float x = this.dayX[i];
                        // A zero value means no entry for that day; it is skipped and the line
                        // joins the next non-zero value.
                        boolean isVisible = offsetY != 0.0F;
                        if (isVisible) {
                            if (isFirst) {
                                isFirst = false;
                                // The first visible point gets a flat line from the left margin
                                // instead of a segment from an earlier point.
                                canvas.drawLine(this.marginStart, y, x, y, WeightGraphView.paints[1]);
                            } else {
                                canvas.drawLine(lastX, lastY, x, y, WeightGraphView.paints[0]);
                            }

                            // Each circle is drawn after the segment that leaves it, so the stroke
                            // stays on top of the line. The first point has no previous point to
                            // draw here.
                            if (hasLast) {
                                canvas.drawCircle(lastX, lastY, this.pointRadius, WeightGraphView.paints[2]);
                            }

                            lastX = x;
                            lastY = y;
                            hasLast = true;
                        }
                    }

                    // When the last day has no value, a flat line carries the last weight out to
                    // the current-date x.
                    if (hasLast && values[values.length - 1] == 0.0F) {
                        canvas.drawLine(lastX, lastY, currentDateUnscaledOffset, lastY, WeightGraphView.paints[1]);
                    }

                    if (hasLast) {
                        // The loop draws each circle only for the previous point, so the final
                        // point's circle is drawn here.
                        canvas.drawCircle(lastX, lastY, this.pointRadius, WeightGraphView.paints[2]);
                    }
                }
            } else if (displayWeight != 0.0F) {
                // Without per-day values, a single display weight is drawn as a flat line up to
                // the current-date x.
                float y = verticalRowHeight * ((float) midPoint - displayWeight) / (float) rangeStep;
                canvas.drawLine(this.marginStart, y, currentDateUnscaledOffset, y, WeightGraphView.paints[1]);
            }
        }

    }

    public void setData(WeightGraphLayout.WeightData data) {
        this.data = data;
        // postInvalidate schedules the redraw, so this can be called from a thread other than the
        // UI thread.
        this.postInvalidate();
    }

    public void setWeightLayout(WeightGraphLayout weightLayout) {
        this.weightLayout = weightLayout;
    }
}
