/*
 * Binds the tuning layout to its LinearLayout root, a PolarGlyphView and a TextView. inflate
 * creates the layout, attaches it if requested, and calls bind, which looks up the glyph under
 * reminder_foot_time and the text under sticky_row_options and throws naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class TuningBinding {
    private final LinearLayout root;

    public final PolarGlyphView glyph;

    public final TextView text;

    private TuningBinding(LinearLayout root, PolarGlyphView glyph, TextView text) {
        this.root = root;
        this.glyph = glyph;
        this.text = text;
    }

    @NonNull
    public static TuningBinding bind(@NonNull View rootView) {
        int id;
        // If reminder_foot_time resolves but sticky_row_options does not, id is left at
        // sticky_row_options and the message names it.
        missingId: {
            id = R.id.reminder_foot_time;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            id = R.id.sticky_row_options;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both
            // lookups.
            return new TuningBinding((LinearLayout) rootView, glyph, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TuningBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the view is attached below when asked.
        View root = inflater.inflate(R.layout.tuning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
