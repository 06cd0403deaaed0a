/*
 * Wraps a FrameLayout root with no bound children: inflate builds it detached, optionally adds it
 * to the parent, then passes it to bind, which casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameBinding2 {
    private final FrameLayout root;

    private FrameBinding2(FrameLayout root) {
        this.root = root;
    }

    public static FrameBinding2 bind(View view) {
        // A null view throws NullPointerException with the message rootView, and a view that is
        // not a FrameLayout throws ClassCastException at the cast.
        if (view != null) {
            return new FrameBinding2((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static FrameBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558753, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
