/*
 * Binds a title and a value text view under a RelativeLayout root. inflate creates the tree
 * detached, attaches it to parent on request and hands the root to bind, which finds both children
 * by ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding2 {
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    private RelativeTextBinding2(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static RelativeTextBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so LayoutInflater returns the RelativeLayout root that
        // bind casts, not parent.
        View root = inflater.inflate(2131560096, parent, false);
        // Adding the root by hand needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeTextBinding2 bind(@NonNull View rootView) {
        // The root view is assumed to be the RelativeLayout of this layout.

        int id;
        // The title is checked before the value, so with both missing the message names the
        // title's ID.
        missingId: {
            id = 2131364578;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364579;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast last, after both lookups pass.
            return new RelativeTextBinding2((RelativeLayout) rootView, titleText, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
