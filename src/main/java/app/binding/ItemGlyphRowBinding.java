/*
 * Binds a row made of a glyph view, a value text and a label text. The row's root must be a
 * LinearLayout. TrainingSummaryEnergyBinding calls bind once for each of its three nutrient
 * sections, passing each section's view. The lookups run in a fixed order, and the first child
 * that is missing throws a NullPointerException naming that child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ItemGlyphRowBinding {
    private final LinearLayout rootLayout;

    public final PolarGlyphView glyphView;

    public final TextView valueText;

    public final TextView labelText;

    private ItemGlyphRowBinding(LinearLayout rootLayout, PolarGlyphView glyphView,
            TextView valueText, TextView labelText) {
        this.rootLayout = rootLayout;
        this.glyphView = glyphView;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public static ItemGlyphRowBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the exception can name whichever view was absent.
        id = 2131365306;
        PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365306);
        if (glyphView != null) {
            id = 2131365307;
            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365307);
            if (valueText != null) {
                id = 2131365308;
                TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365308);
                if (labelText != null) {
                    // Every lookup has succeeded by this point. A root that is not a LinearLayout
                    // fails here with ClassCastException.
                    return new ItemGlyphRowBinding((LinearLayout) rootView, glyphView, valueText, labelText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
