/*
 * Binds a layout whose root is a CustomViewPager and that has no children to look up. pager and
 * the private root both point to that one view. inflate inflates the layout detached, adds it to
 * the parent if asked, and binds it. The one-argument form passes no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fi.velvotro.polarflow.view.CustomViewPager;

public final class ViewPagerBinding2 {
    public final CustomViewPager pager;

    private final CustomViewPager rootPager;

    private ViewPagerBinding2(CustomViewPager rootPager, CustomViewPager pager) {
        this.rootPager = rootPager;
        this.pager = pager;
    }

    public static ViewPagerBinding2 bind(View rootView) {
        // bind throws a NullPointerException here when given null. A non-null view that is not a
        // CustomViewPager fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CustomViewPager pager = (CustomViewPager) rootView;
        return new ViewPagerBinding2(pager, pager);
    }

    public static ViewPagerBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the view gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    public static ViewPagerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // The layout is inflated detached. If attachToRoot is true, parent must be non-null, or
        // the addView call below throws.
        View root = inflater.inflate(2131558744, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CustomViewPager getRoot() {
        return rootPager;
    }
}
