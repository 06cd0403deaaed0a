/*
 * Binds a loading-state layout made of a LinearLayout root, a RelativeLayout container and a
 * progress bar. Both inflate methods create the layout from its resource and pass the new root to
 * bind, which checks the two children. getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class LoadingStateBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ProgressBar progressBar;

    private LoadingStateBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout container,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root is not placed in any
        // hierarchy and takes no layout parameters from a parent.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoadingStateBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        View root = inflater.inflate(R.layout.loading_state, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View view) {
        // container is checked before progress_bar, and whichever is missing first is the ID named
        // in the exception. When both are found, the root is cast to LinearLayout, so a root of
        // another type fails with ClassCastException.
        int id;
        RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(
                view,
                id = R.id.container
        );
        if (container != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(
                    view,
                    id = R.id.progress_bar
            );
            if (progressBar != null) {
                return new LoadingStateBinding((LinearLayout) view, container, progressBar);
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
