/*
 * Binds an already inflated row to its LinearLayout root plus a glyph, a SwitchMaterial toggle, a
 * ConstraintLayout content area and a TextView label. There is no inflate method, so callers
 * inflate the layout themselves and pass the root to bind. bind casts the root first, then looks
 * up the four children in order and throws a NullPointerException naming the first missing id. The
 * root is stored twice, as root and as the public container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class SwitchMaterialRowBinding {
    private final LinearLayout root;

    public final LinearLayout container;

    public final PolarGlyphView glyph;

    public final SwitchMaterial toggle;

    public final ConstraintLayout content;

    public final TextView label;

    private SwitchMaterialRowBinding(LinearLayout root, LinearLayout container, PolarGlyphView glyph,
                                     SwitchMaterial toggle, ConstraintLayout content, TextView label) {
        this.root = root;
        this.container = container;
        this.glyph = glyph;
        this.toggle = toggle;
        this.content = content;
        this.label = label;
    }

    @NonNull
    public static SwitchMaterialRowBinding bind(@NonNull View rootView) {
        // Casting before the lookups means a root that is not a LinearLayout throws
        // ClassCastException even when every child exists.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        // After a break, id names the failed lookup; with glyph and toggle found but
        // sticky_row_content missing, the message names sticky_row_content.
        missingId: {
            id = R.id.sticky_row_glyph;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            id = R.id.toggle_button;
            SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.sticky_row_content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sticky_text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new SwitchMaterialRowBinding(container, container, glyph, toggle, content, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
