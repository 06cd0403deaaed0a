/*
 * Binds a ConstraintLayout with two text labels and stores the root twice, privately for getRoot
 * and publicly as rootLayoutAlias, next to the two labels. bind casts the root before any lookup
 * and fails with a NullPointerException naming the first label not found. getStatusText returns
 * the same object as labelTwo.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for two label layout.
 */
public final class TwoLabelBinding2 {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootLayoutAlias;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    private TwoLabelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rootLayoutAlias,
            @NonNull TextView labelOne, @NonNull TextView labelTwo) {
        this.rootLayout = rootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoLabelBinding2 bind(@NonNull View rootView) {
        // The cast comes first, so a root of another type fails with ClassCastException even when
        // both labels exist.
        ConstraintLayout rootLayoutReference = (ConstraintLayout) rootView;
        int id;
        id = R.id.label_one;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelOne != null) {
            id = R.id.label_two;
            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo != null) {
                return new TwoLabelBinding2(rootLayoutReference, rootLayoutReference, labelOne,
                        labelTwo);
            }
        }
        // Example: with label_one present and label_two absent, id stays at R.id.label_two, and
        // its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The training recording settings show the voice guidance status in the second label.
     */
    @NonNull
    public TextView getStatusText() {
        return labelTwo;
    }
}
