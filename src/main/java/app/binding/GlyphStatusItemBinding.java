/*
 * Wraps one item view that holds two glyph views and a text label; bind resolves all three and
 * throws on the first one absent.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class GlyphStatusItemBinding {
    private final ConstraintLayout root;

    public final PolarGlyphView primaryGlyph;

    public final TextView label;

    public final PolarGlyphView secondaryGlyph;

    /**
     * Called only from bind, once every lookup has returned a non-null view.
     */
    private GlyphStatusItemBinding(ConstraintLayout root, PolarGlyphView primaryGlyph, TextView label,
            PolarGlyphView secondaryGlyph) {
        this.root = root;
        this.primaryGlyph = primaryGlyph;
        this.label = label;
        this.secondaryGlyph = secondaryGlyph;
    }

    /**
     * rootView must be a ConstraintLayout for the final cast. The lookups run primary glyph, then
     * label, then secondary glyph, and i names whichever returned null first.
     */
    public static GlyphStatusItemBinding bind(View rootView) {
        int i = 2131364885;
        PolarGlyphView primaryGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, 2131364885);
        if (primaryGlyph != null) {
            i = 2131364889;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131364889);
            if (label != null) {
                i = 2131365073;
                PolarGlyphView secondaryGlyph = (PolarGlyphView) ViewBindings.findChildViewById(rootView, 2131365073);
                if (secondaryGlyph != null) {
                    return new GlyphStatusItemBinding((ConstraintLayout) rootView, primaryGlyph, label, secondaryGlyph);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The training recording settings show the sport and target details in the label.
     */
    @NonNull
    public TextView getDetailsText() {
        // Returns the same view as the public label field, so both ways of access reach one
        // TextView.
        return label;
    }
}
