/*
 * Wraps an already inflated ConstraintLayout row holding a title text, a PolarGlyphView and a
 * value text. Only bind is provided: it finds the three children by resource ID and exposes them
 * as fields and through two @NonNull accessors.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphTextRowBinding3 {
    public final TextView titleText;

    public final PolarGlyphView glyphView;

    private final ConstraintLayout root;

    public final TextView valueText;

    private GlyphTextRowBinding3(ConstraintLayout rootView, TextView titleText, PolarGlyphView glyphView,
            TextView valueText) {
        this.root = rootView;
        this.titleText = titleText;
        this.glyphView = glyphView;
        this.valueText = valueText;
    }

    public static GlyphTextRowBinding3 bind(View rootView) {
        // i holds the ID to report if a lookup fails. It starts at the title's ID, so a missing
        // title text, which skips every reassignment, is still named correctly. For example, if
        // the title and glyph are present but the value text is missing, i holds the value ID when
        // the exception is built.
        int i = 2131364238;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364238);
        if (textView != null) {
            PolarGlyphView glyphView = (PolarGlyphView) ViewBindings.findChildViewById(rootView, 2131365421);
            if (glyphView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131365423);
                if (textView2 != null) {
                    // The root is cast only after all three children are found.
                    return new GlyphTextRowBinding3((ConstraintLayout) rootView, textView, glyphView, textView2);
                }
                i = 2131365423;
            } else {
                i = 2131365421;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The training recording settings use this row as the recording mode row: the glyph opens the help and the value shows the summary.
     */
    @NonNull
    public PolarGlyphView getInfoButton() {
        // Returns the same object as the public glyphView field; the accessor only adds the
        // non-null annotation.
        return glyphView;
    }

    @NonNull
    public TextView getSummaryText() {
        // Returns the same object as the public valueText field.
        return valueText;
    }
}
