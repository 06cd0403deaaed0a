/*
 * Connects a SleepPagerFragment to its pager and swipe-to-sync views, found in the given root
 * view, and clears both references again on unbind.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public class SleepPagerFragment_ViewBinding implements Unbinder
{
  private SleepPagerFragment target;

  public SleepPagerFragment_ViewBinding(SleepPagerFragment target, View source) {
    this.target = target;

    // Fails if no view has this id or the view has another type; the quoted text names the field
    // in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sleep_pager_fragment_viewpager, "field 'viewPager'", ViewPager.class);
    target.mSwipeToSyncLayout = Utils.findRequiredViewAsType(source, R.id.sleep_swipe_refresh_layout, "field 'mSwipeToSyncLayout'", SwipeToSyncLayout.class);
  }

  @Override
  public void unbind() {
    SleepPagerFragment target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mSwipeToSyncLayout = null;
  }
}
