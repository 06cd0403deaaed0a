/*
 * Binds the title and value text views of a layout whose root is a ConstraintLayout; bind is the
 * only way to get an instance, and it throws naming the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding {
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    private ConstraintTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the ConstraintLayout of this layout.

        int id;
        // The title is looked up first, so when both children are absent the message names the
        // title's ID.
        missingId: {
            id = 2131362792;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362793;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type gives
            // ClassCastException rather than the missing-view exception.
            return new ConstraintTextBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
