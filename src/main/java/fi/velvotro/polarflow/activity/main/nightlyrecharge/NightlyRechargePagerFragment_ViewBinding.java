/*
 * Binds the pager fragment's view pager and swipe-to-sync layout from a root view, and clears them
 * on unbind. Each lookup searches only the view passed to the constructor, and unbind may run only
 * once per binding.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CustomViewPager;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public class NightlyRechargePagerFragment_ViewBinding implements Unbinder {
    private NightlyRechargePagerFragment target;

    public NightlyRechargePagerFragment_ViewBinding(NightlyRechargePagerFragment nightlyRechargePagerFragment, View view) {
        this.target = nightlyRechargePagerFragment;
        // Each lookup throws if the id is missing or names a view of another type; the quoted
        // field name appears in that error.
        nightlyRechargePagerFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.nightly_recharge_pager_fragment_viewpager, "field 'mViewPager'", CustomViewPager.class);
        nightlyRechargePagerFragment.mSwipeToSyncLayout = Utils.findRequiredViewAsType(view, R.id.nightly_recharge_swipe_refresh_layout, "field 'mSwipeToSyncLayout'", SwipeToSyncLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NightlyRechargePagerFragment nightlyRechargePagerFragment = this.target;
        if (nightlyRechargePagerFragment != null) {
            this.target = null;
            nightlyRechargePagerFragment.mViewPager = null;
            nightlyRechargePagerFragment.mSwipeToSyncLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
