/*
 * A one-argument function object that captures ten values when it is built. On each invoke it
 * passes them, together with the argument cast to Frequency, to TrendsGraphKt.trendsGraph and
 * returns that call's result.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends;

import G.DrawingKt;

import androidx.compose.ui.graphics.W0_2;
import androidx.compose.ui.text.H_2;

import kotlin.jvm.functions.Function2;

public final class TrendsGraphFrequencyInvoker implements kotlin.jvm.functions.Function1 {
    public final int barCount;
    public final float barWidth;
    public final DrawingKt brush;
    public final W0_2 dayCount;
    public final boolean maxValue;
    public final int scale;
    public final int showLabels;
    public final float spacing;
    public final Function2 textStyle;
    public final H_2 trendsData;

    /**
     * The parameter order differs from the field declaration order. Each argument goes unchanged
     * into the field of the same name, and invoke forwards the fields in this constructor order.
     */
    public TrendsGraphFrequencyInvoker(int scale, Function2 textStyle, DrawingKt brush, int barCount, float barWidth, boolean maxValue, float spacing, H_2 trendsData, int showLabels, W0_2 dayCount) {
        this.scale = scale;
        this.textStyle = textStyle;
        this.brush = brush;
        this.barCount = barCount;
        this.barWidth = barWidth;
        this.maxValue = maxValue;
        this.spacing = spacing;
        this.trendsData = trendsData;
        this.showLabels = showLabels;
        this.dayCount = dayCount;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Frequency throws ClassCastException before trendsGraph runs. A
        // null argument passes the cast.
        return TrendsGraphKt.trendsGraph(this.scale, this.textStyle, this.brush, this.barCount, this.barWidth, this.maxValue, this.spacing, this.trendsData, this.showLabels, this.dayCount, (Frequency) obj);
    }
}
