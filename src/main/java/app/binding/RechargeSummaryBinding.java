/*
 * Binds the title, value and date text views of a section whose root is a ConstraintLayout;
 * NightlyRechargeBinding calls bind with the section's root view. bind looks up the three children
 * in order and throws naming the first that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RechargeSummaryBinding {
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * bind never stores null here, because a missing date view ends in the same exception as the
     * other two.
     */
    public final TextView dateText;

    private RechargeSummaryBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText, @NonNull TextView valueText, TextView dateText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.dateText = dateText;
    }

    @NonNull
    public static RechargeSummaryBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the ConstraintLayout of this layout.

        int id;
        missingId: {
            id = 2131363790;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363791;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This ID is taken from the R class by name rather than written as a number, yet it is
            // checked and reported exactly like the others.
            id = fi.velvotro.polarflow.R.id.date_text;
            TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
              break missingId;
            }

            // The root is cast only after all three lookups succeed, so a wrong root type surfaces
            // as ClassCastException only when every child was found.
            return new RechargeSummaryBinding((ConstraintLayout) rootView, titleText, valueText, dateText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
