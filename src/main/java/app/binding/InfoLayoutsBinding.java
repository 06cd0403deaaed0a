/*
 * Wraps the info_layouts layout: inflate creates the view tree and bind resolves six child views
 * by id into public final fields. A binding exists only when every lookup succeeds. The children
 * form two parallel groups, each made of an InViewInformationLayout, a LinearLayout and a
 * TextView. Group one is looked up before group two.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.InViewInformationLayout;

public final class InfoLayoutsBinding {
    /**
     * The root passed to bind, kept privately; this class has no getRoot, so callers keep their
     * own reference to the inflated view.
     */
    private final ConstraintLayout rootView;

    public final InViewInformationLayout infoOne;

    /**
     * Holds the view with id label_one, and labelOne holds wrapper_one; the second group pairs
     * label_two and wrapper_two the same way.
     */
    public final LinearLayout containerOne;

    public final TextView labelOne;

    public final InViewInformationLayout infoTwo;

    public final LinearLayout containerTwo;

    public final TextView labelTwo;

    private InfoLayoutsBinding(ConstraintLayout rootView, InViewInformationLayout infoOne,
            LinearLayout containerOne, TextView labelOne,
            InViewInformationLayout infoTwo, LinearLayout containerTwo,
            TextView labelTwo) {
        this.rootView = rootView;
        this.infoOne = infoOne;
        this.containerOne = containerOne;
        this.labelOne = labelOne;
        this.infoTwo = infoTwo;
        this.containerTwo = containerTwo;
        this.labelTwo = labelTwo;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * root by hand when attachToParent is true. In that case parent must be non-null, or addView
     * throws NullPointerException.
     */
    public static InfoLayoutsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_layouts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoLayoutsBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // Each failed lookup breaks out of this labelled block to the single error path, with id
        // still set to the missing view. Falling through to the return means all six were found.
        // Later ids are never checked once an earlier one fails.
        missingId: {
            id = R.id.info_one;
            InViewInformationLayout infoOne = ViewBindings.findChildViewById(rootView, id);
            if (infoOne == null) {
                break missingId;
            }

            id = R.id.label_one;
            LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
            if (containerOne == null) {
                break missingId;
            }

            id = R.id.wrapper_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.info_two;
            InViewInformationLayout infoTwo = ViewBindings.findChildViewById(rootView, id);
            if (infoTwo == null) {
                break missingId;
            }

            id = R.id.label_two;
            LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            id = R.id.wrapper_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            return new InfoLayoutsBinding((ConstraintLayout) rootView, infoOne, containerOne, labelOne, infoTwo,
                    containerTwo, labelTwo);
        }
        // Turns the numeric id into a resource name such as "<package>:id/wrapper_one", so the
        // exception names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
