package fi.velvotro.polarflow.activity.main.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

/**
 * Binds viewPager from the layout; findRequiredView fails if the id is missing.
 */
public class ActivityPagerFragment$$ViewBinder<T extends ActivityPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_pager_fragment_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_pager_fragment_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so the view is not held after the view is destroyed.
    target.viewPager = null;
  }
}
