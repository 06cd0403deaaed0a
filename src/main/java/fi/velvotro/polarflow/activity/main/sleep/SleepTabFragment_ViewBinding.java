/*
 * ButterKnife binding for SleepTabFragment: the constructor assigns the required tab layout from
 * the source view to the fragment's field, and unbind nulls it again. A second unbind throws
 * IllegalStateException, because the target reference is cleared on the first.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;

public class SleepTabFragment_ViewBinding implements Unbinder {
    private SleepTabFragment target;

    public SleepTabFragment_ViewBinding(SleepTabFragment target, View source) {
        this.target = target;

        // Throws if the source view lacks this id or the view there is not a TabLayout.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sleep_tab_fragment_tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SleepTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field so that any later unbind call fails the check
        // above.
        this.target = null;

        target.tabLayout = null;
    }
}
