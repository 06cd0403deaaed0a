/*
 * A labelled measurement row. It inflates a glyph, title and value layout into itself and provides
 * setters for the title, the glyph, the glyph colour and a formatted value with its unit. Each
 * value setter writes the number into unitLabel and the unit string into valueLabel, so both
 * labels change on every call.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import app.binding.GlyphTextBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;

import java.util.Locale;

public class AnsMeasurementsDataView extends LinearLayout {
    private GlyphTextBinding binding;

    public AnsMeasurementsDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Passing true attaches the inflated views as children of this LinearLayout, so the view
        // needs no addView call.
        this.binding = GlyphTextBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setDataValue(int value, boolean isMilli) {
        String dataValue;
        // -1 marks a missing value. It is shown as a dash, and the unit label is still filled in
        // below.
        if (value != -1) {
            dataValue = String.valueOf(Math.round(value));
        } else {
            dataValue = "-";
        }
        this.binding.unitLabel.setText(dataValue);
        // isMilli picks between the millisecond unit and the raw-value unit; the number itself is
        // formatted the same way in both cases.
        if (isMilli) {
            this.binding.valueLabel.setText(getResources().getString(R.string.global_unit_ms));
        } else {
            this.binding.valueLabel.setText(getResources().getString(R.string.NR_raw_unit));
        }
    }

    public void setBreathDataValue(float value) {
        String dataValue;
        // -1.0f is the missing-value marker. Other values get one decimal in the device locale,
        // e.g. 15.46 becomes "15.5", or "15,5" where a comma is the decimal separator.
        if (value != -1.0f) {
            dataValue = String.format(Locale.getDefault(), "%.1f", value);
        } else {
            dataValue = "-";
        }
        this.binding.unitLabel.setText(dataValue);
        this.binding.valueLabel.setText(getResources().getString(R.string.global_unit_breath_per_minute));
    }

    public void setDataGlyph(CharSequence glyph) {
        this.binding.glyphView.setGlyph(glyph);
    }

    public void setDataText(String dataText) {
        this.binding.titleLabel.setText(dataText);
    }

    public void setGlyphColor(int color) {
        this.binding.glyphView.setGlyphTextColor(color);
    }
}
