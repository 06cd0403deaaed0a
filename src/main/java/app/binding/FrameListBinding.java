/*
 * Binds the longpress_stepslayout layout: the FrameLayout root and the LinearLayout with id
 * wd_today_progress_panel_container under it. inflate creates the layout, optionally attaches it,
 * and passes the root to bind, which checks the single required child and throws when it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

/** Frame with a linear list section. */
public final class FrameListBinding {
    private final FrameLayout root;

    public final FrameLayout frame;

    public final LinearLayout list;

    private FrameListBinding(FrameLayout root, FrameLayout frame, LinearLayout list) {
        this.root = root;
        this.frame = frame;
        this.list = list;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before the missing-view check runs.
        FrameLayout frame = (FrameLayout) rootView;
        int listId = R.id.wd_today_progress_panel_container;
        LinearLayout list = ViewBindings.findChildViewById(rootView, listId);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(listId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same FrameLayout fills both root and frame, so getRoot() and frame return one
        // object.
        return new FrameListBinding(frame, frame, list);
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.longpress_stepslayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
