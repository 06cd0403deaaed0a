/*
 * Binds the sticky_text_with_glyph_layout layout to its ConstraintLayout root plus a glyph view
 * and a text view. inflate creates the layout and hands its root to bind; bind finds the glyph
 * under the sticky_single_line_text_container_rl id, then the text, and throws naming whichever is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ConstraintGlyphRowBinding {
    private final ConstraintLayout root;

    public final PolarGlyphView glyph;

    public final TextView text;

    private ConstraintGlyphRowBinding(ConstraintLayout root, PolarGlyphView glyph, TextView text) {
        this.root = root;
        this.glyph = glyph;
        this.text = text;
    }

    @NonNull
    public static ConstraintGlyphRowBinding bind(@NonNull View rootView) {
        int id;
        // On a break, id still holds the failed lookup's id, so if the glyph is found but the text
        // is not, the message names textview_sticky_single_line_text.
        missingId: {
            id = R.id.sticky_single_line_text_container_rl;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            id = R.id.textview_sticky_single_line_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new ConstraintGlyphRowBinding((ConstraintLayout) rootView, glyph, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConstraintGlyphRowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sticky_text_with_glyph_layout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
