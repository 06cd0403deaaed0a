/*
 * Holds every argument of one graph call and, when invoked, passes them all to GraphKt.Graph
 * together with the Composer and Integer it receives. The values are fixed at construction, so
 * each invocation draws the graph with the same inputs. Only the two invoke arguments vary between
 * calls.
 */
package fi.velvotro.polarflow.activity.compose.graph;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GraphContentLambda implements Function2 {
    public final Alignment $alignment;
    public final boolean $animated;
    public final int $barCount;
    public final List $colors;
    public final List $dataPoints;
    public final GraphDataType $dataType;
    public final List $highlights;
    public final int $height;
    public final List $labels;
    public final float $maxValue;
    public final GraphMode $mode;
    public final float $minValue;
    public final Modifier $modifier;
    public final int $paddingEnd;
    public final int $paddingStart;
    public final Integer $selectedIndex;
    public final boolean $showLegend;
    public final GraphStyle $style;
    public final long $startTime;
    public final int $width;

    /**
     * The parameters come in the order Graph takes them, not in the order the fields are declared.
     * When adding an argument, keep this constructor, the field list and the Graph call in the
     * same order.
     */
    public GraphContentLambda(Modifier modifier, List list, GraphDataType graphDataType, GraphStyle graphStyle, GraphMode graphMode, float f, float f2, int i, long j, List list2, Integer num, List list3, List list4, boolean z, Alignment alignment, boolean z2, int i2, int i3, int i4, int i5) {
        this.$modifier = modifier;
        this.$dataPoints = list;
        this.$dataType = graphDataType;
        this.$style = graphStyle;
        this.$mode = graphMode;
        this.$minValue = f;
        this.$maxValue = f2;
        this.$barCount = i;
        this.$startTime = j;
        this.$labels = list2;
        this.$selectedIndex = num;
        this.$colors = list3;
        this.$highlights = list4;
        this.$animated = z;
        this.$alignment = alignment;
        this.$showLegend = z2;
        this.$width = i2;
        this.$height = i3;
        this.$paddingStart = i4;
        this.$paddingEnd = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to Composer and the second to Integer, so other types throw
        // ClassCastException. Returns whatever Graph returns.
        return GraphKt.Graph(this.$modifier, this.$dataPoints, this.$dataType, this.$style, this.$mode, this.$minValue, this.$maxValue, this.$barCount, this.$startTime, this.$labels, this.$selectedIndex, this.$colors, this.$highlights, this.$animated, this.$alignment, this.$showLegend, this.$width, this.$height, this.$paddingStart, this.$paddingEnd, (Composer) obj, (Integer) obj2);
    }
}
