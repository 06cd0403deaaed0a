/*
 * Gives typed access to the views of the custom_white_circle_glyph_progress_bar_layout layout.
 * inflate and inflateDetached inflate that layout and hand its root to bind, which can also be
 * called on a view inflated elsewhere. bind looks up six child views in a fixed order and throws
 * at the first one that is absent, naming it by resource name. The root FrameLayout is stored both
 * as the private root behind getRoot and as the public frame field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ButtonPanelBinding {
    private final FrameLayout root;

    public final PolarGlyphView glyph;

    public final FrameLayout frame;

    public final LinearLayout list;

    public final TextView label;

    public final View divider;

    public final RelativeLayout container;

    public final Button button;

    private ButtonPanelBinding(FrameLayout root, PolarGlyphView glyph, FrameLayout frame,
                               LinearLayout list, TextView label, View divider, RelativeLayout container,
                               Button button) {
        this.root = root;
        this.glyph = glyph;
        this.frame = frame;
        this.list = list;
        this.label = label;
        this.divider = divider;
        this.container = container;
        this.button = button;
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends each failed lookup straight to the shared error path, with id
        // left at the id that failed; if the glyph is found but status_header is not, the message
        // names status_header.
        missingId: {
            id = R.id.status_glyph;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            // The cast runs only after the glyph lookup succeeds, so a root that is not a
            // FrameLayout throws ClassCastException here.
            FrameLayout frame = (FrameLayout) rootView;
            id = R.id.status_header;
            LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.status_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.status_section;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.statusButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new ButtonPanelBinding(frame, glyph, frame, list, label, divider, container, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ButtonPanelBinding inflateDetached(@NonNull LayoutInflater inflater) {
        // A null parent gives a view with no parent layout params that is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, using parent only
        // for layout params; attaching is then done by hand when requested.
        View root = inflater.inflate(R.layout.custom_white_circle_glyph_progress_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
