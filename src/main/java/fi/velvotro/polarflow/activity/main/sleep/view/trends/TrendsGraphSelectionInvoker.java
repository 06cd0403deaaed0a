/*
 * A one-argument function object that captures eight values when it is built. On each invoke it
 * forwards them, with the argument cast to DrawingKt, to TrendsGraphKt.trendsGraphSelection and
 * returns that call's result.
 */
package fi.velvotro.polarflow.activity.main.sleep.view.trends;

import G.DrawingKt;

import androidx.compose.ui.text.H_2;

import kotlin.jvm.functions.Function2;

public final class TrendsGraphSelectionInvoker implements kotlin.jvm.functions.Function1 {
    public final boolean barCount;
    public final int brush;
    public final int dayCount;
    public final float maxValue;
    public final int scale;
    public final H_2 spacing;
    public final float textStyle;
    public final Function2 trendsData;

    /**
     * Arguments are stored unchanged in the fields of the same name. invoke forwards them in this
     * constructor order, which differs from the declaration order.
     */
    public TrendsGraphSelectionInvoker(int dayCount, int scale, float textStyle, float maxValue, int brush, Function2 trendsData, boolean barCount, H_2 spacing) {
        this.dayCount = dayCount;
        this.scale = scale;
        this.textStyle = textStyle;
        this.maxValue = maxValue;
        this.brush = brush;
        this.trendsData = trendsData;
        this.barCount = barCount;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a DrawingKt throws ClassCastException before
        // trendsGraphSelection is called.
        return TrendsGraphKt.trendsGraphSelection(this.dayCount, this.scale, this.textStyle, this.maxValue, this.brush, this.trendsData, this.barCount, this.spacing, (DrawingKt) obj);
    }
}
