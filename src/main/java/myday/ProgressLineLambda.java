/*
 * Stores the eight values needed for one MyDayCardIconDefaults.targetIconWithDefaults call and
 * makes that call, passing the values in field order, when invoked with a Composer and an Integer.
 */
package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

public final class ProgressLineLambda implements Function2 {
    public final MyDayCardIconDefaults defaults;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final ImageVector icon;
    /**
     * This second ImageVector is forwarded as its own argument, right after icon.
     */
    public final ImageVector progressIcon;
    public final int strokeWidth;
    public final int segments;

    public ProgressLineLambda(MyDayCardIconDefaults defaults, Modifier modifier, long color,
                              long backgroundColor, ImageVector icon, ImageVector progressIcon,
                              int strokeWidth, int segments) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.icon = icon;
        this.progressIcon = progressIcon;
        this.strokeWidth = strokeWidth;
        this.segments = segments;
    }

    /**
     * Nothing is computed here. The casts throw ClassCastException on mismatched argument types,
     * and the result is returned as is.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        return MyDayCardIconDefaults.targetIconWithDefaults(this.defaults, this.modifier, this.color,
                this.backgroundColor, this.icon, this.progressIcon, this.strokeWidth, this.segments, (Composer) o,
                (Integer) o2);
    }
}
