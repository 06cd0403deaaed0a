/*
 * Captures one MyDayCardIconDefaults.singleSegmentIconWithDefaults call, including the defaults
 * object, modifier, animation state, colours, icon, counts, angles and three int flags, and runs
 * that call when invoked with a Composer and an Integer. The constructor fixes every field, so
 * each call replays the same values.
 */
package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import fi.velvotro.polarflow.activity.main.myday.view.AnimationState;

import kotlin.jvm.functions.Function2;

public final class ProgressRingLambda implements Function2 {
    public final MyDayCardIconDefaults defaults;
    public final Modifier modifier;
    public final AnimationState state;
    public final long backgroundColor;
    public final ImageVector icon;
    public final long iconColor;
    public final int segments;
    public final long progressColor;
    /**
     * segments and divisions are separate int arguments forwarded with progressColor between them.
     * Since both are int, swapping them at the call site would still compile.
     */
    public final int divisions;
    public final float startAngle;
    public final float sweepAngle;
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ProgressRingLambda(MyDayCardIconDefaults defaults, Modifier modifier,
                              AnimationState state, long backgroundColor, ImageVector icon,
                              long iconColor, int segments, long progressColor, int divisions,
                              float startAngle, float sweepAngle, int changedFlags, int changedFlags1,
                              int defaultFlags) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.state = state;
        this.backgroundColor = backgroundColor;
        this.icon = icon;
        this.iconColor = iconColor;
        this.segments = segments;
        this.progressColor = progressColor;
        this.divisions = divisions;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The casts throw ClassCastException if the first argument is not a Composer or the second not
     * an Integer, and the return value is passed through unchanged.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        return MyDayCardIconDefaults.singleSegmentIconWithDefaults(this.defaults, this.modifier, this.state,
                this.backgroundColor, this.icon, this.iconColor, this.segments, this.progressColor, this.divisions,
                this.startAngle, this.sweepAngle, this.changedFlags, this.changedFlags1, this.defaultFlags,
                (Composer) o, (Integer) o2);
    }
}
