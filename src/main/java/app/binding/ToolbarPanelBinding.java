/*
 * Binds the panel_liikunta_intensiteetti_by_vo2 layout, whose LinearLayout root holds two included
 * sub-layouts plus a glyph, a toolbar, a list container and three text views. inflate and
 * inflateDetached create the layout and pass its root to bind. bind finds each include's root view
 * and wraps it with ListLayoutBinding.bind or SwitchRowBinding2.bind before moving on, then
 * resolves the remaining six views; the first id that finds nothing is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ToolbarPanelBinding {
    private final LinearLayout root;

    public final ListLayoutBinding headerInclude;

    public final SwitchRowBinding2 footerInclude;

    public final PolarGlyphView glyph;

    public final TextView title;

    public final LinearLayout list;

    public final TextView subtitle;

    public final Toolbar toolbar;

    public final TextView status;

    private ToolbarPanelBinding(LinearLayout root, ListLayoutBinding headerInclude,
                                SwitchRowBinding2 footerInclude, PolarGlyphView glyph, TextView title,
                                LinearLayout list, TextView subtitle, Toolbar toolbar, TextView status) {
        this.root = root;
        this.headerInclude = headerInclude;
        this.footerInclude = footerInclude;
        this.glyph = glyph;
        this.title = title;
        this.list = list;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.status = status;
    }

    @NonNull
    public static ToolbarPanelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order with id updated before each, so a break leaves id at the
        // one that failed; with both includes found but profile_menu missing, the message names
        // profile_menu.
        missingId: {
            id = R.id.my_programs_header;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, so any exception from
            // ListLayoutBinding.bind surfaces before the later ids in this method are checked.
            ListLayoutBinding headerBinding = ListLayoutBinding.bind(headerInclude);

            id = R.id.mcv_car_seat_selection_child_seat_pass_persons_sensitivity_text_view_2_without_car_seat;
            View footerInclude = ViewBindings.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            // Same nesting for the second include: its own views are resolved by
            // SwitchRowBinding2.bind before the profile_menu lookup.
            SwitchRowBinding2 footerBinding = SwitchRowBinding2.bind(footerInclude);

            id = R.id.profile_menu;
            PolarGlyphView glyph = ViewBindings.findChildViewById(rootView, id);
            if (glyph == null) {
                break missingId;
            }

            id = R.id.mcv_car_detail_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mcv_list;
            LinearLayout list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.mcv_car_detail_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.mcv_status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The two nested bindings are stored instead of the raw include views, so callers
            // reach the included children through headerInclude and footerInclude.
            return new ToolbarPanelBinding((LinearLayout) rootView, headerBinding, footerBinding,
                    glyph, title, list, subtitle, toolbar, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarPanelBinding inflateDetached(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPanelBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the LinearLayout root that bind casts;
        // addView attaches it only on request.
        View root = inflater.inflate(R.layout.panel_liikunta_intensiteetti_by_vo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
