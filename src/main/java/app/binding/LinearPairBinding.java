/*
 * Binds the linear_pair layout, whose root is a LinearLayout, to a title text, a subtitle text and
 * a subtitle container. The root itself is also exposed as containerOne. inflate builds the tree
 * and delegates to bind, which throws on the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class LinearPairBinding {
    private final LinearLayout rootView;

    public final TextView titleText;

    public final LinearLayout containerOne;

    public final TextView subtitleText;

    public final LinearLayout containerTwo;

    /**
     * Reached only from bind after every lookup is non-null, so no field of a constructed binding
     * is null.
     */
    private LinearPairBinding(LinearLayout rootView, TextView titleText,
            LinearLayout containerOne, TextView subtitleText,
            LinearLayout containerTwo) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.containerOne = containerOne;
        this.subtitleText = subtitleText;
        this.containerTwo = containerTwo;
    }

    /**
     * Inflating with attachToRoot false and then calling addView gives the root layout parameters
     * from parent and leaves attaching to the caller. With attachToParent true, a null parent
     * throws NullPointerException.
     */
    public static LinearPairBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearPairBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        missingId: {
            id = R.id.pair_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Not a lookup: containerOne is the root cast to LinearLayout, so it and rootView are
            // the same object. A root of another type throws ClassCastException here, after the
            // title check has passed.
            LinearLayout containerOne = (LinearLayout) rootView;

            id = R.id.pair_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Searched among descendants only, so this must be a nested LinearLayout, distinct
            // from the root held in containerOne.
            id = R.id.subtitle_container;
            LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            return new LinearPairBinding((LinearLayout) rootView, titleText, containerOne, subtitleText,
                    containerTwo);
        }
        // Names the id that failed, for example "<package>:id/subtitle_container" when only the
        // last lookup misses.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
