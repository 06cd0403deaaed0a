/*
 * Binds the summarydetail_layout layout to its LinearLayout root and the TextView with id
 * summarytitle. inflate creates the layout, attaches it when asked, and calls bind, which throws a
 * NullPointerException carrying the resource name of summarytitle if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/** A layout containing a single TextView. */
public final class SingleTextBinding {
    private final LinearLayout root;

    public final TextView text;

    private SingleTextBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int textId = R.id.summarytitle;
        TextView text = ViewBindings.findChildViewById(rootView, textId);
        if (text == null) {
            String missingName = rootView.getResources().getResourceName(textId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }

        // The root cast comes after the lookup, so a missing summarytitle is reported before a
        // wrong root type.
        return new SingleTextBinding((LinearLayout) rootView, text);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind expects; parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.summarydetail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
