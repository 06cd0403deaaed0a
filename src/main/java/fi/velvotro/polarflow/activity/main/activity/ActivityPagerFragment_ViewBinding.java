/*
 * Fills the fragment's viewPager field from its layout when constructed and nulls it on unbind, so
 * the fragment keeps no view reference after unbinding.
 */
package fi.velvotro.polarflow.activity.main.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ActivityPagerFragment_ViewBinding<T extends ActivityPagerFragment> implements Unbinder {
  private T target;

  public ActivityPagerFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // Fails with an error naming the field if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.activity_pager_fragment_viewpager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.activity_pager_fragment_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    target.viewPager = null;
  }
}
