/*
 * Wraps a ScrollView screen holding a save button, a description text, two
 * PerformanceTestUpdateDataRow rows, a reset button and a plain divider view, all required. bind
 * checks the six children in a fixed nested order and builds the holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException that names the first missing resource.
 * inflate creates the view tree detached, attaches it by hand when asked and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.PerformanceTestUpdateDataRow;

public final class PerformanceTestBinding3 {
    private final ScrollView rootView;

    public final Button saveButton;

    public final TextView descriptionText;

    public final PerformanceTestUpdateDataRow firstRow;

    public final Button resetButton;

    /**
     * Kept as a bare View because bind casts nothing for it, so any view type under that ID is
     * accepted.
     */
    public final View divider;

    public final PerformanceTestUpdateDataRow secondRow;

    private PerformanceTestBinding3(ScrollView rootView, Button saveButton, TextView descriptionText,
            PerformanceTestUpdateDataRow firstRow, Button resetButton, View divider,
            PerformanceTestUpdateDataRow secondRow) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.descriptionText = descriptionText;
        this.firstRow = firstRow;
        this.resetButton = resetButton;
        this.divider = divider;
        this.secondRow = secondRow;
    }

    public static PerformanceTestBinding3 bind(View rootView) {
        // i is preset to the save button's ID, the first lookup, so a missing save button falls
        // straight through to the throw with the right name. Each deeper else branch replaces it
        // with the ID that failed.
        int i = 2131362475;
        Button saveButton = (Button) ViewBindings.findChildViewById(rootView, 2131362475);
        if (saveButton != null) {
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131362741);
            if (descriptionText != null) {
                PerformanceTestUpdateDataRow firstRow = (PerformanceTestUpdateDataRow) ViewBindings.findChildViewById(rootView, 2131363149);
                if (firstRow != null) {
                    Button resetButton = (Button) ViewBindings.findChildViewById(rootView, 2131365585);
                    if (resetButton != null) {
                        View divider = ViewBindings.findChildViewById(rootView, 2131365665);
                        if (divider != null) {
                            PerformanceTestUpdateDataRow secondRow = (PerformanceTestUpdateDataRow) ViewBindings.findChildViewById(rootView, 2131365666);
                            if (secondRow != null) {
                                // The ScrollView cast comes last, so a wrong root type shows up as
                                // ClassCastException only when every child was found.
                                return new PerformanceTestBinding3((ScrollView) rootView, saveButton, descriptionText, firstRow, resetButton, divider, secondRow);
                            }
                            i = 2131365666;
                        } else {
                            i = 2131365665;
                        }
                    } else {
                        i = 2131365585;
                    }
                } else {
                    i = 2131363149;
                }
            } else {
                i = 2131362741;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static PerformanceTestBinding3 inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Attach stays false so the inflater returns this layout's root for bind; a true
        // attachToRoot needs a non-null root.
        View view = layoutInflater.inflate(2131558856, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
