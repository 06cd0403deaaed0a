/*
 * Wraps a LinearLayout row with a PolarGlyphView icon and a value text. inflate builds the row and
 * bind looks up both children by resource ID, throwing a NullPointerException that names the first
 * missing one. There is no getRoot, so the row root is reachable only through the public container
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphValueRowBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final PolarGlyphView iconView;

    public final TextView valueText;

    private GlyphValueRowBinding(LinearLayout rootView, PolarGlyphView iconView, LinearLayout container,
            TextView valueText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.valueText = valueText;
    }

    public static GlyphValueRowBinding bind(View rootView) {
        // i starts at the icon's ID, the first lookup, so a missing icon is reported without
        // reassignment.
        int i = 2131364717;
        PolarGlyphView polarGlyphView = (PolarGlyphView) ViewBindings.findChildViewById(rootView, 2131364717);
        if (polarGlyphView != null) {
            // The root doubles as the container field. The cast runs once the icon is found, so a
            // root that is not a LinearLayout fails with ClassCastException before the value text
            // is checked.
            LinearLayout container = (LinearLayout) rootView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364719);
            if (textView != null) {
                return new GlyphValueRowBinding(container, polarGlyphView, container, textView);
            }
            i = 2131364719;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static GlyphValueRowBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // The row is inflated unattached so bind receives the row itself; a true attachToRoot
        // needs a non-null root.
        View view = layoutInflater.inflate(2131560118, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }
}
