/*
 * Wraps a layout whose root is itself a ViewPager2, so there are no children to look up and bind
 * only checks for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding2 {
    private final ViewPager2 rootView;
    public final ViewPager2 pager;

    public static PagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131559374, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerBinding2 bind(View rootView) {
        if (rootView != null) {
            ViewPager2 pager = (ViewPager2) rootView;
            // The pager serves as both the root and the pager field.
            return new PagerBinding2(pager, pager);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public ViewPager2 getRoot() {
        return rootView;
    }

    private PagerBinding2(ViewPager2 rootView, ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }
}
