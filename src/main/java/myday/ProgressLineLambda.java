package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.vector.c_2;

import app.functions.Function2;

/**
 * Stores the arguments of MyDayCardIconDefaults.targetIconWithDefaults, including two separate
 * icons, for a later call.
 */
public final class ProgressLineLambda implements Function2 {
    public final MyDayCardIconDefaults defaults;
    public final g_2 modifier;
    public final long color;
    public final long backgroundColor;
    public final c_2 icon;
    public final c_2 progressIcon;
    public final int strokeWidth;
    public final int segments;

    public ProgressLineLambda(MyDayCardIconDefaults defaults, g_2 modifier, long color,
                              long backgroundColor, c_2 icon, c_2 progressIcon,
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

    @Override
    public Object invoke(Object o, Object o2) {
        // The caller supplies only the Composer and the Integer. Both are cast, so other types
        // throw ClassCastException.
        return MyDayCardIconDefaults.targetIconWithDefaults(this.defaults, this.modifier, this.color,
                this.backgroundColor, this.icon, this.progressIcon, this.strokeWidth, this.segments, (Composer) o,
                (Integer) o2);
    }
}
