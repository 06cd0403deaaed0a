/*
 * Binds a LinearLayout holding four groups, each of a label TextView, a LinearLayout and a value
 * TextView, and exposes these twelve children as typed final fields. bind looks them up by id
 * group by group, in label, row, value order within each, and builds the binding only when all
 * twelve exist; the first missing one raises a NullPointerException naming its resource. inflate
 * inflates the layout against the parent, attaches it if asked and passes the new root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * All fields are final and set once by the private constructor, so a binding always refers to the
 * same twelve views and its root.
 */
public final class SectionRowsBinding {
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; called only from bind with views already checked for null.
     */
    private SectionRowsBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel,
            @NonNull LinearLayout firstRow, @NonNull TextView firstValue,
            @NonNull TextView secondLabel, @NonNull LinearLayout secondRow,
            @NonNull TextView secondValue, @NonNull TextView thirdLabel,
            @NonNull LinearLayout thirdRow, @NonNull TextView thirdValue,
            @NonNull TextView fourthLabel, @NonNull LinearLayout fourthRow,
            @NonNull TextView fourthValue) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondLabel = secondLabel;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdLabel = thirdLabel;
        this.thirdRow = thirdRow;
        this.thirdValue = thirdValue;
        this.fourthLabel = fourthLabel;
        this.fourthRow = fourthRow;
        this.fourthValue = fourthValue;
    }

    /**
     * The root must be a LinearLayout, but that cast runs only in the final return, so a wrong
     * root type surfaces only after all twelve lookups succeed.
     */
    @NonNull
    public static SectionRowsBinding bind(@NonNull View rootView) {
        // i holds the id reported when a required child view is missing.
        int i = 2131364583;
        // Returns null when the id is not found under rootView; a view of the wrong type throws
        // ClassCastException at the cast instead.
        TextView firstLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364583);
        if (firstLabel != null) {
            i = 2131364584;
            // The row views are looked up as LinearLayout, so a row declared with another layout
            // type fails at this cast.
            LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364584);
            if (firstRow != null) {
                i = 2131364585;
                TextView firstValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364585);
                if (firstValue != null) {
                    i = 2131364586;
                    TextView secondLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364586);
                    if (secondLabel != null) {
                        i = 2131364587;
                        LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364587);
                        if (secondRow != null) {
                            i = 2131364588;
                            TextView secondValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364588);
                            if (secondValue != null) {
                                i = 2131364589;
                                TextView thirdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364589);
                                if (thirdLabel != null) {
                                    i = 2131364590;
                                    LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364590);
                                    if (thirdRow != null) {
                                        i = 2131364591;
                                        TextView thirdValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364591);
                                        if (thirdValue != null) {
                                            i = 2131364592;
                                            TextView fourthLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364592);
                                            if (fourthLabel != null) {
                                                i = 2131364593;
                                                LinearLayout fourthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364593);
                                                if (fourthRow != null) {
                                                    i = 2131364594;
                                                    TextView fourthValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364594);
                                                    if (fourthValue != null) {
                                                        // Reached only when every lookup returned a view.
                                                        return new SectionRowsBinding((LinearLayout) rootView,
                                                                firstLabel, firstRow, firstValue, secondLabel,
                                                                secondRow, secondValue, thirdLabel, thirdRow,
                                                                thirdValue, fourthLabel, fourthRow, fourthValue);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the failed lookup: if thirdLabel is missing, secondValue was found, i was then
        // set to the thirdLabel id, and the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static SectionRowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so it returns the inflated root itself, which
        // bind needs.
        View root = inflater.inflate(2131560097, parent, false);
        // With attachToParent true the parent must be non-null; the view is added before bind, so
        // it remains in parent if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
