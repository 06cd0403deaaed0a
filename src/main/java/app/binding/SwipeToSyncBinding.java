/*
 * Inflates the swipe_to_sync layout and binds its root SwipeToSyncLayout and a CustomViewPager
 * child with the pager id. inflate attaches the root to parent only on request, then calls bind,
 * which returns the binding or throws NullPointerException naming the pager id when it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CustomViewPager;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public final class SwipeToSyncBinding {
    private final SwipeToSyncLayout rootView;

    public final CustomViewPager pager;

    public final SwipeToSyncLayout swipeLayout;

    private SwipeToSyncBinding(SwipeToSyncLayout rootView, CustomViewPager pager,
            SwipeToSyncLayout swipeLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.swipeLayout = swipeLayout;
    }

    public SwipeToSyncLayout getRoot() {
        return rootView;
    }

    /**
     * No parent-free overload exists here, so callers always supply parent; it must be non-null
     * when attachToParent is true, because addView is called on it.
     */
    public static SwipeToSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipe_to_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeToSyncBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root view itself is also exposed as the swipe layout.
            SwipeToSyncLayout swipeLayout = (SwipeToSyncLayout) rootView;

            // Casting after the pager check means a root of another type fails with
            // ClassCastException, not with the missing-view message.
            return new SwipeToSyncBinding((SwipeToSyncLayout) rootView, pager, swipeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
