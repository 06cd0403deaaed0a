/*
 * Draws a horizontal scale with a movable score label (titleText) and icon, plus optional tick
 * labels. setData stores the values, sets the texts and visibility, then requests layout. onLayout
 * does all the positioning from measured widths, so positions are only right after a measure pass.
 * A middle band runs from 35% to 65% of contentLayout's width. In deviation mode the band holds
 * -2..2 and the outer parts run to -10 and +10. In average mode the band holds average ±3.33 and
 * the outer parts run to average ±10.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import app.binding.DetailPanelBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeDataUtils;

import java.util.Locale;

public class NightlyRechargeItemGraphView extends RelativeLayout {
    private DetailPanelBinding binding;
    private boolean showAverage;
    private boolean hasMarkers;
    private int recoveryValue;
    private float averageValue;
    private float value;

    public NightlyRechargeItemGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showAverage = false;
        hasMarkers = false;
        initBinding(context);
    }

    /**
     * Three-piece linear mapping, with width 1000 (band 350..650) and a 100 px title: 0 gives 500,
     * -6 gives 50 + 300*0.5 = 200, and +6 gives 650 + 300*0.5 = 800. Values past ±10 extrapolate
     * beyond the ends; for example -12 gives -25, which clampViewX later pulls back inside.
     */
    private float valueToPosition(float value, float gradientStart, float gradientEnd, int graphWidth) {
        if (value >= -2 && value <= 2) {
            return interpolate(gradientStart, gradientEnd, -2, 2, value);
        } else if (value < -2) {
            return interpolate(binding.titleText.getMeasuredWidth() / 2f, gradientStart, -10, -2, value);
        } else {
            return interpolate(gradientEnd, graphWidth - (binding.titleText.getMeasuredWidth() / 2f), 2, 10, value);
        }
    }

    /**
     * Returns a left X that centers the view on centerX, kept so the left edge is at least minX
     * and the right edge at most maxX. Example: width 1000, view 100, center 20 gives max(0, -30)
     * = 0, then min(900, 0) = 0. If the view is wider than the range, the min is applied last and
     * wins.
     */
    private float clampViewX(float viewWidth, float minX, float maxX, float centerX) {
        return Math.min(maxX - viewWidth, Math.max(minX, centerX - viewWidth / 2f));
    }

    /**
     * Example with average 60 and width 1000: the band is 56.67..63.33, so value 62 gives ratio
     * 0.8 and lands at 350 + 240 = 590. Value 50 maps to 0 and value 70 maps to the full width.
     * The final return 0 is reached only when a comparison involves NaN.
     */
    private float averageToPosition(float average, float value, float gradientStart, float gradientEnd, int graphWidth) {
        float center = 0;
        float rangeBottomLimit = average - 3.33f;
        float rangeTopLimit = average + 3.33f;
        if (value >= rangeBottomLimit && value <= rangeTopLimit) {
            return interpolate(gradientStart, gradientEnd, rangeBottomLimit, rangeTopLimit, value);
        } else if (value < rangeBottomLimit) {
            return interpolate(center, gradientStart, average - 10, rangeBottomLimit, value);
        } else if (value > rangeTopLimit) {
            return interpolate(gradientEnd, graphWidth, rangeTopLimit, average + 10, value);
        }
        return 0;
    }

    /**
     * "%+d" always prints a sign, so 2 becomes "+2" and -2 stays "-2".
     */
    private String formatSigned(int value) {
        return String.format("%+d", value);
    }


    /**
     * Maps value linearly from [oldStart, oldEnd] onto [newStart, newEnd]; e.g. (350, 650, -2, 2,
     * 1) gives 350 + 300*0.75 = 575. An empty or reversed source range gives ratio 0 and returns
     * newStart. Values outside the source range are not clamped.
     */
    private float interpolate(float newStart, float newEnd, float oldStart, float oldEnd, float value) {
        float target = newEnd - newStart;
        float source = oldEnd - oldStart;
        float ratio = source > 0 ? (value - oldStart) / source : 0f;
        return newStart + (target * ratio);
    }

    private void initBinding(@NonNull final Context context) {
        // Inflates the panel and attaches it to this layout, so every positioned view is a child
        // here.
        binding = DetailPanelBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Leaves iconImage alone; setData decides its visibility separately from the value's range.
     */
    private void showAllViews() {
        binding.titleText.setVisibility(View.VISIBLE);
        binding.valueText.setVisibility(View.VISIBLE);
        binding.footerText.setVisibility(View.VISIBLE);
        binding.noteText.setVisibility(View.VISIBLE);
        binding.detailText.setVisibility(View.VISIBLE);
        binding.labelText.setVisibility(View.VISIBLE);
        binding.unitText.setVisibility(View.VISIBLE);
        binding.captionText.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every layout pass. SRC_IN tints the title's background shape while keeping its
     * outline.
     */
    private void setItemsValueColor(int recoveryValue) {
        binding.iconImage.setColorFilter(NightlyRechargeDataUtils.getRecoveryColor(getContext(), recoveryValue));
        binding.titleText.getBackground().setColorFilter(NightlyRechargeDataUtils.getRecoveryColor(getContext(), recoveryValue),
                PorterDuff.Mode.SRC_IN);
    }

    public void hideAllViews() {
        binding.titleText.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.valueText.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.noteText.setVisibility(View.GONE);
        binding.detailText.setVisibility(View.GONE);
        binding.labelText.setVisibility(View.GONE);
        binding.unitText.setVisibility(View.GONE);
        binding.captionText.setVisibility(View.GONE);
    }

    /**
     * Must run before the next layout pass, because onLayout reads these fields to place the label
     * and icon.
     */
    public void setData(int recovery, float avgValue, float value, boolean showAverage, boolean hasMarkers) {
        this.recoveryValue = recovery;
        this.averageValue = avgValue;
        this.value = value;
        this.showAverage = showAverage;
        this.hasMarkers = hasMarkers;

        binding.titleText.setVisibility(View.VISIBLE);
        binding.valueText.setVisibility(View.VISIBLE);

        // In average mode the label shows the rounded score and valueText shows the localized
        // "average" word plus the rounded average.
        if (this.showAverage) {
            binding.titleText.setText(String.valueOf(Math.round(this.value)));
            binding.valueText.setText(getResources().getString(R.string.nightly_recharge_average) + " " + Math.round(this.averageValue));
        } else {
            // In deviation mode the value is shown to one decimal with an explicit plus for zero
            // or above; 1.24 becomes "+1.2" and -3.0 stays "-3.0". Default-locale formatting may
            // use a comma as the decimal separator.
            String formattedValue = String.format(Locale.getDefault(), "%.1f", value);
            formattedValue = (value >= 0) ? "+" + formattedValue : formattedValue;
            binding.titleText.setText(formattedValue);
            binding.valueText.setText(String.valueOf(Math.round(this.averageValue)));
        }

        if (this.hasMarkers) {
            showAllViews();
            // These fixed tick texts match the points valueToPosition is called with in onLayout:
            // -2/+2 at the band edges and -6/+6 and -10/+10 outside it.
            binding.footerText.setText(String.valueOf(Math.round(-2)));
            binding.noteText.setText(String.valueOf(Math.round(-6)));
            binding.detailText.setText(String.valueOf(Math.round(-10)));
            binding.labelText.setText(formatSigned( Math.round(2)));
            binding.unitText.setText(formatSigned( Math.round(6)));
            binding.captionText.setText(formatSigned(Math.round(10)));
            // The icon is shown only while the value lies on the drawn -10..10 scale.
            if (this.value >= -10 && this.value <= 10) {
                binding.iconImage.setVisibility(View.VISIBLE);
            } else {
                binding.iconImage.setVisibility(View.GONE);
            }
        } else {
            binding.iconImage.setVisibility(View.GONE);
        }
        // Triggers onLayout, which places every view from the new data.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Positions are relative to contentLayout's measured width; with width 1000 the band runs
        // from 350 to 650.
        int width = binding.contentLayout.getMeasuredWidth();
        float center = 0;
        float gradientStart = width * 0.35f;
        float gradientEnd = width * 0.65f;

        setItemsValueColor(recoveryValue);
        float seekerX = center;
        if (showAverage) {
            // Average mode places the label relative to the average; otherwise the raw value is
            // placed on the -10..10 scale.
            seekerX = averageToPosition(averageValue, value, gradientStart, gradientEnd, width);
        } else {
            seekerX = valueToPosition(value, gradientStart, gradientEnd, width);
        }

        if (hasMarkers) {
            // Tick points always use the deviation scale, even in average mode.
            float alternateNeg = valueToPosition(-6f, gradientStart, gradientEnd, width);
            float limitNeg = valueToPosition(-10f, gradientStart, gradientEnd, width);
            float alternatePos = valueToPosition(6f, gradientStart, gradientEnd, width);
            float limitPos = valueToPosition(10f, gradientStart, gradientEnd, width);

            // Each tick label is centered on its mapped point by subtracting half its measured
            // width.
            binding.noteText.setX(alternateNeg - binding.noteText.getMeasuredWidth() / 2f);
            binding.detailText.setX(limitNeg - binding.detailText.getMeasuredWidth() / 2f);
            binding.unitText.setX(alternatePos - binding.unitText.getMeasuredWidth() / 2f);
            binding.captionText.setX(limitPos - binding.captionText.getMeasuredWidth() / 2f);

            if (value >= -10 && value <= 10) {
                binding.iconImage.setX(clampViewX(binding.iconImage.getMeasuredWidth(), center, (float) width, seekerX));
            }
        }

        binding.titleText.setX(clampViewX(binding.titleText.getMeasuredWidth(), center, (float) width, seekerX));
        // The icon is placed here on every pass, whether or not markers are shown or the icon is
        // visible, so it always follows the label.
        binding.iconImage.setX(clampViewX(binding.iconImage.getMeasuredWidth(), center, (float) width, seekerX));

        // The -2 and +2 labels sit centered on the two band edges.
        binding.footerText.setX(gradientStart - binding.footerText.getMeasuredWidth() / 2f);
        binding.labelText.setX(gradientEnd - binding.labelText.getMeasuredWidth() / 2f);
    }


    /**
     * Replaces valueText with just the rounded score and drops the "average" prefix that setData
     * may have added.
     */
    public void setAvgScoreValues(float avgScore){
       binding.valueText.setVisibility(View.VISIBLE);
       binding.valueText.setText(String.valueOf(Math.round(avgScore)));
    }
}
