/*
 * Binds a row made of an indicator view and two text labels inside a ConstraintLayout, and fails
 * with the resource name of the first missing child.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class IndicatorRowBinding {
    private final ConstraintLayout root;

    public final View indicator;

    public final TextView firstLabel;

    public final TextView secondLabel;

    private IndicatorRowBinding(ConstraintLayout root, View indicator, TextView firstLabel, TextView secondLabel) {
        this.root = root;
        this.indicator = indicator;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    /**
     * The indicator is kept as a plain View with no cast, so a view of any type with that ID is
     * accepted; the two labels must be TextViews.
     */
    public static IndicatorRowBinding bind(View rootView) {
        int i = 2131365411;
        View indicator = ViewBindings.findChildViewById(rootView, 2131365411);
        if (indicator != null) {
            i = 2131365413;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131365413);
            if (firstLabel != null) {
                i = 2131365427;
                TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131365427);
                if (secondLabel != null) {
                    // The root cast happens only after all three lookups succeed, so a wrong root
                    // type surfaces as ClassCastException, not as the missing-view error.
                    return new IndicatorRowBinding((ConstraintLayout) rootView, indicator, firstLabel, secondLabel);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The training recording settings show the selected sport in the first label.
     */
    @NonNull
    public TextView getSportName() {
        // Another name for firstLabel; both refer to the same TextView instance.
        return firstLabel;
    }
}
