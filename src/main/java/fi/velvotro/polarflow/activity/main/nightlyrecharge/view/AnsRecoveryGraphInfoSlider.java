/*
 * A header-style info box showing the value, unit and time at a horizontal position on the graph.
 * setData stores the series and decides between decimal and integer formatting. setGraphWidth
 * fixes the pixel width, and setXValueToInfoBox converts a pixel offset into a fraction of the
 * graph for SleepGraphData to resolve. setData must run before positions are sent.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import timeutil.AppComponent;
import timeutil.DateFormatter;

import app.binding.ItemHeaderBinding;

import app.sleep.graph.SleepGraphData;

import dagger.hilt.android.EntryPointAccessors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.Locale;

import org.joda.time.DateTime;

public class AnsRecoveryGraphInfoSlider extends LinearLayout {
    private final DateFormatter dateFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).getDateFormatter();
    private ItemHeaderBinding binding;
    private float graphWidth;
    private String unit;
    private boolean useDecimals;
    private SleepGraphData graphData;

    public AnsRecoveryGraphInfoSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    private void initBinding(Context context) {
        this.binding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void updateInfo(float x) {
        // Example: x 150 with graphWidth 600 gives the fraction 0.25, used for both the value and
        // the time.
        float graphPos = x / this.graphWidth;
        double NREightHoursValueDouble = this.graphData.valueAtFraction(graphPos);
        String NREightHoursValue = "-";
        // A value of exactly 0 is shown as a dash.
        if (NREightHoursValueDouble != 0) {
            // Interpolated data shows one decimal, e.g. 15.46 becomes "15.5". Other data is
            // rounded to a whole number.
            if (this.useDecimals) {
                NREightHoursValue = String.format(Locale.getDefault(), "%.1f", NREightHoursValueDouble);
            } else {
                NREightHoursValue = String.valueOf(Math.round(NREightHoursValueDouble));
            }
            this.binding.valueText1.setText(NREightHoursValue);
        } else {
            this.binding.valueText1.setText(NREightHoursValue);
        }
        this.binding.valueText3.setText(this.unit);
        DateTime dateTime = this.graphData.dateTimeAt(graphPos);
        this.binding.titleText.setText(this.dateFormatter.format(dateTime));
    }

    public void setData(SleepGraphData data) {
        this.graphData = data;
        this.unit = data.getValueUnit();
        // Interpolated series are formatted with one decimal in the slider.
        this.useDecimals = data.getInterpolated();
        invalidate();
    }

    public void setGraphWidth(float graphWidth) {
        this.graphWidth = graphWidth;
    }

    public void setXValueToInfoBox(float x) {
        // The guard skips updates until a positive width is known, which avoids dividing by zero
        // before layout.
        if (this.graphWidth > 0.0f) {
            updateInfo(x);
        }
    }
}
