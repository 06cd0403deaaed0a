/*
 * Binds a layout whose root is a FrameLayout with one required LinearLayout child. inflate builds
 * the view tree and passes it to bind. bind looks up the child by resource ID and wraps both views
 * in an immutable holder. A missing child stops binding with a NullPointerException that names the
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

/**
 * frameContainer is the root FrameLayout itself. contentLayout is a child LinearLayout, not the root view.
 */
public final class FrameContainerBinding {
    public final FrameLayout frameContainer;

    public final LinearLayout contentLayout;

    private final FrameLayout rootView;

    private FrameContainerBinding(FrameLayout rootView, LinearLayout root, FrameLayout topLayer) {
        this.rootView = rootView;
        this.contentLayout = root;
        this.frameContainer = topLayer;
    }

    public static FrameContainerBinding bind(View rootView) {
        // findChildViewById searches the root's descendants, and a null result means the inflated
        // layout lacks this child.
        LinearLayout root = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362122);
        if (root != null) {
            // The root is cast only after the child is found, and the same FrameLayout fills both
            // rootView and frameContainer.
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new FrameContainerBinding(frameLayout, root, frameLayout);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362122)));
    }

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater) {
        // This overload gives no parent and does not attach.
        return inflate(layoutInflater, null, false);
    }

    public static FrameContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Attach is false so the inflater returns the layout's own root, which bind needs;
        // attaching is done by hand below. A true attachToRoot requires a non-null root.
        View view = layoutInflater.inflate(2131558474, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
