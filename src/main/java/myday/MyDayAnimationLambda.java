/*
 * Holds the arguments of one ColorPalette.SegmentedCircleIconComposable call and replays that call
 * each time invoke runs with a Composer and an Integer. Every field is final and fixed by the
 * constructor, so repeated calls differ only in those two arguments.
 */
package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import fi.velvotro.polarflow.activity.main.myday.view.AnimationState;

import kotlin.jvm.functions.Function2;

public final class MyDayAnimationLambda implements Function2 {
    public final AnimationState state;
    public final Modifier modifier;
    /**
     * The colours are carried as raw long values and passed through without conversion.
     */
    public final long color;
    public final ImageVector icon;
    public final long iconColor;
    public final long backgroundColor;
    public final IconStyle style;
    public final int segments;
    public final float startAngle;
    public final float sweepAngle;
    public final float strokeWidth;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public MyDayAnimationLambda(AnimationState state, Modifier modifier, long color, ImageVector icon,
                                long iconColor, long backgroundColor, IconStyle style, int segments,
                                float startAngle, float sweepAngle, float strokeWidth, int changedFlags,
                                int changedFlags1, int defaultFlags) {
        this.state = state;
        this.modifier = modifier;
        this.color = color;
        this.icon = icon;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.style = style;
        this.segments = segments;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.strokeWidth = strokeWidth;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The casts throw ClassCastException unless the first argument is a Composer and the second an
     * Integer or null. The captured values follow field declaration order, ending with the three
     * int flags, and must match the target's parameter order.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        return ColorPalette.SegmentedCircleIconComposable(this.state, this.modifier, this.color, this.icon,
                this.iconColor, this.backgroundColor, this.style, this.segments, this.startAngle, this.sweepAngle,
                this.strokeWidth, this.changedFlags, this.changedFlags1, this.defaultFlags, (Composer) o,
                (Integer) o2);
    }
}
