/*
 * Defers one MyDayCardIconDefaults.segmentCircleIconWithDefaults call. The constructor stores the
 * defaults object and ten other values, and invoke passes them, in field order, along with the
 * Composer and Integer it receives.
 */
package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import fi.velvotro.polarflow.activity.main.myday.view.AnimationState;

import kotlin.jvm.functions.Function2;

public final class ProgressArcLambda implements Function2 {
    /**
     * The defaults instance goes in as the first argument of a static method rather than being
     * called directly.
     */
    public final MyDayCardIconDefaults defaults;
    public final Modifier modifier;
    public final AnimationState state;
    public final long trackColor;
    public final ImageVector icon;
    public final long iconColor;
    public final long progressColor;
    public final float sweepAngle;
    public final int strokeWidth;
    public final int segments;
    public final int segmentCount;

    public ProgressArcLambda(MyDayCardIconDefaults defaults, Modifier modifier, AnimationState state,
                             long trackColor, ImageVector icon, long iconColor, long progressColor,
                             float sweepAngle, int strokeWidth, int segments, int segmentCount) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.state = state;
        this.trackColor = trackColor;
        this.icon = icon;
        this.iconColor = iconColor;
        this.progressColor = progressColor;
        this.sweepAngle = sweepAngle;
        this.strokeWidth = strokeWidth;
        this.segments = segments;
        this.segmentCount = segmentCount;
    }

    /**
     * Unlike some of the card lambdas, this one captures no flag ints. The casts throw
     * ClassCastException on a non-Composer first argument or a non-Integer second argument.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        return MyDayCardIconDefaults.segmentCircleIconWithDefaults(this.defaults, this.modifier, this.state,
                this.trackColor, this.icon, this.iconColor, this.progressColor, this.sweepAngle, this.strokeWidth,
                this.segments, this.segmentCount, (Composer) o, (Integer) o2);
    }
}
