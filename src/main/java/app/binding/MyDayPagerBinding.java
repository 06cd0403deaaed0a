/*
 * Wraps the my_day_pager layout, a FrameLayout root holding a ViewPager2, in a holder. inflate
 * inflates it detached, adds it to the parent when asked, then calls bind. bind finds the pager by
 * ID or throws a NullPointerException naming the pager's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fi.velvotro.polarflow.R;

/**
 * Holds the views of the my_day_pager layout: the day pager of My Day.
 */
public final class MyDayPagerBinding {
  private final FrameLayout rootView;

  public final ViewPager2 pager;

  private MyDayPagerBinding(FrameLayout rootView, ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyDayPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which is what
    // bind expects. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_day_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyDayPagerBinding bind(View rootView) {
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MyDayPagerBinding((FrameLayout) rootView, pager);
  }
}
