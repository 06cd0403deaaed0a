/*
 * Binds a ConstraintLayout row that holds a title text, a value text and a divider view. bind
 * works on a view the caller has already inflated, since no inflate method is offered here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class DualTextBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View divider;

    private DualTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView valueText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    /**
     * Looks up title, value and bottom_separator in that order. The first one missing ends the
     * chain, and its ID, still held in id, is named in the thrown exception. The root is cast to
     * ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    public static DualTextBinding bind(@NonNull View view) {
        int id;
        TextView titleText = (TextView) ViewBindings.findChildViewById(
                view,
                id = R.id.title
        );
        if (titleText != null) {
            TextView valueText = (TextView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.value
            );
            if (valueText != null) {
                View divider = ViewBindings.findChildViewById(
                        view,
                        id = R.id.bottom_separator
                );
                if (divider != null) {
                    return new DualTextBinding(
                            (ConstraintLayout) view,
                            titleText,
                            valueText,
                            divider
                    );
                }
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
