/*
 * Binds a LinearLayout row and its Switch with id sticky_row_switch; bind casts the root, looks up
 * the switch, and throws a NullPointerException naming sticky_row_switch when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class SwitchRowBinding4 {
    private final LinearLayout root;

    public final LinearLayout container;

    public final Switch toggle;

    private SwitchRowBinding4(LinearLayout root, LinearLayout container, Switch toggle) {
        this.root = root;
        this.container = container;
        this.toggle = toggle;
    }

    @NonNull
    public static SwitchRowBinding4 bind(@NonNull View rootView) {
        // The cast runs first, so a wrong root type fails with ClassCastException before the
        // switch lookup.
        LinearLayout container = (LinearLayout) rootView;
        int toggleId = R.id.sticky_row_switch;
        Switch toggle = ViewBindings.findChildViewById(rootView, toggleId);
        if (toggle == null) {
            String missingId = rootView.getResources().getResourceName(toggleId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, so root and container are the same LinearLayout.
        return new SwitchRowBinding4(container, container, toggle);
    }
}
