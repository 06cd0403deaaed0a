/*
 * Captures every argument of one myDayCard call so the call can be replayed later as a Function2.
 * The fields are public and final and set once by the constructor, so each invoke repeats the same
 * captured values and only the two invoke arguments change.
 */
package myday;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IconPainterLambda implements Function2 {
    public final Function3 header;
    public final String title;
    public final ImageVector icon;
    public final ColorFilter iconTint;
    public final String subtitle;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final String contentDescription;
    public final androidx.compose.ui.Alignment.Horizontal horizontalAlignment;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    /**
     * changedFlags, changedFlags1 and defaultFlags are forwarded untouched, and nothing in this
     * class reads or alters them.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public IconPainterLambda(Function3 header, String title, ImageVector icon, ColorFilter iconTint, String subtitle,
                             Function2 leadingContent, Function2 trailingContent, String contentDescription,
                             androidx.compose.ui.Alignment.Horizontal horizontalAlignment, Function0 onClick, Function0 onLongClick,
                             boolean enabled, int changedFlags, int changedFlags1, int defaultFlags) {
        this.header = header;
        this.title = title;
        this.icon = icon;
        this.iconTint = iconTint;
        this.subtitle = subtitle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.contentDescription = contentDescription;
        this.horizontalAlignment = horizontalAlignment;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The first argument must be a Composer and the second an Integer or null, or the casts throw
     * ClassCastException. Whatever myDayCard returns is passed back unchanged.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        // Arguments go in field declaration order, followed by the composer and the integer, and
        // this positional list must stay in step with myDayCard's parameters.
        return MyDayCardComponentKt.myDayCard(this.header, this.title, this.icon, this.iconTint, this.subtitle,
                this.leadingContent, this.trailingContent, this.contentDescription, this.horizontalAlignment,
                this.onClick, this.onLongClick, this.enabled, this.changedFlags, this.changedFlags1, this.defaultFlags,
                (Composer) o, (Integer) o2);
    }
}
