/*
 * Wraps a view that is itself the glyph view, with no child lookups: bind null-checks the argument
 * and then casts it, so a null root gives a NullPointerException with message rootView and any
 * other type gives ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/** Binding whose root is a single {@link PolarGlyphView}. */
public final class GlyphViewBinding2 {
    private final PolarGlyphView root;

    private GlyphViewBinding2(PolarGlyphView root) {
        this.root = root;
    }

    @NonNull
    public static GlyphViewBinding2 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new GlyphViewBinding2((PolarGlyphView) rootView);
    }

    @NonNull
    public PolarGlyphView getRoot() {
        return root;
    }
}
