/*
 * Binds one switch row: an inner toggle row wrapped in ToggleRowBinding, a SwitchCompat and a
 * summary text, all under a LinearLayout root. The detail list binds four of these, each within
 * its own row view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowLayoutBinding {
    private final LinearLayout root;

    public final ToggleRowBinding switchRow;

    public final SwitchCompat toggle;

    public final TextView summary;

    private SwitchRowLayoutBinding(LinearLayout root, ToggleRowBinding switchRow, SwitchCompat toggle,
            TextView summary) {
        this.root = root;
        this.switchRow = switchRow;
        this.toggle = toggle;
        this.summary = summary;
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    public static SwitchRowLayoutBinding bind(View rootView) {
        int i = 2131362824;
        View switchRow = ViewBindings.findChildViewById(rootView, 2131362824);
        if (switchRow != null) {
            // The inner row is bound as soon as it is found, so a missing child inside it throws
            // with that child's ID before the toggle and summary are checked.
            ToggleRowBinding switchRowBinding = ToggleRowBinding.bind(switchRow);
            i = 2131362825;
            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131362825);
            if (toggle != null) {
                i = 2131362826;
                TextView summary = (TextView) ViewBindings.findChildViewById(rootView, 2131362826);
                if (summary != null) {
                    // The LinearLayout cast of rootView runs only here, after all three lookups
                    // have succeeded.
                    return new SwitchRowLayoutBinding((LinearLayout) rootView, switchRowBinding, toggle, summary);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
