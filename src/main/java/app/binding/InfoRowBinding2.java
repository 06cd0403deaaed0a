/*
 * Binds an info row whose root is a ConstraintLayout to its divider, title text and subtitle text,
 * and exposes them as public final fields, with the root available through getRoot. bind searches
 * below the given root in a fixed order and stops with a NullPointerException naming the first
 * view not found. getTargetText returns the same object as subtitleText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the info row layout.
 */
public final class InfoRowBinding2 {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private InfoRowBinding2(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InfoRowBinding2 bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the error names the first missing id. For example, it
        // names titleText when the divider was found but the title was not.
        int id;
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root is cast only after all three children are found, so a root that is
                    // not a ConstraintLayout fails with ClassCastException rather than the
                    // missing-view error.
                    return new InfoRowBinding2((ConstraintLayout) rootView, divider, titleText, subtitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The training recording settings show the training target in the subtitle.
     */
    @NonNull
    public TextView getTargetText() {
        return subtitleText;
    }
}
