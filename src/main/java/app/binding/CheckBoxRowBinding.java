/*
 * Binds a row layout rooted in a ConstraintLayout that holds a barrier, a Material check box, an
 * icon, a switch and a label. bind resolves the children in ascending ID order and stops at the
 * first one that is absent. inflate builds the tree unattached, attaches it on request and then
 * delegates to bind, so both paths share the same checks and the same error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CheckBoxRowBinding {
    public final Barrier barrier;
    public final MaterialCheckBox checkBox;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final SwitchMaterial switchView;
    public final TextView labelText;
    private final ConstraintLayout rootView;

    /**
     * Arguments are stored by position, not by parameter name. The second to seventh arguments
     * fill barrier, checkBox, iconView, contentLayout, switchView and labelText, in that order.
     */
    private CheckBoxRowBinding(ConstraintLayout constraintResId,
            Barrier icon,
            MaterialCheckBox iconView,
            ImageView checkBox,
            ConstraintLayout switchView,
            SwitchMaterial textView,
            TextView labelView) {
        this.rootView = constraintResId;
        this.barrier = icon;
        this.checkBox = iconView;
        this.iconView = checkBox;
        this.contentLayout = switchView;
        this.switchView = textView;
        this.labelText = labelView;
    }

    public static CheckBoxRowBinding bind(View view) {
        // id is reassigned before every lookup, so after an early break it names the view that was
        // not found. If the check box ID 2131363690 is absent, for example, id still holds that
        // value when the message is built.
        int id;
        missingId: {
            id = 2131363689;
            View icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            // Each cast throws ClassCastException if the view found under that ID is of another
            // type. That failure happens before any later ID is checked.
            Barrier iconBarrier = (Barrier) icon;

            id = 2131363690;
            View iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) iconView;

            id = 2131363691;
            View checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }
            ImageView imageView = (ImageView) checkBox;

            // The root layout is also exposed as the content layout.
            ConstraintLayout rootView = (ConstraintLayout) view;

            id = 2131363693;
            View switchView = ViewBindings.findChildViewById(view, id);
            if (switchView == null) {
                break missingId;
            }
            SwitchMaterial switchMaterial = (SwitchMaterial) switchView;

            id = 2131363694;
            View textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            TextView textViewResId = (TextView) textView;

            return new CheckBoxRowBinding(rootView, iconBarrier, materialCheckBox, imageView,
                    rootView, switchMaterial, textViewResId);
        }
        // getResourceName turns the failing ID into a package:type/entry name for the message, and
        // the failure is reported as a NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The row is inflated unattached so that parent can still supply layout parameters. A null
        // parent works only when attachToRoot is false.
        View root = inflater.inflate(2131559376, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
