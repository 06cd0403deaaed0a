/*
 * Binds the tab fragment's tabLayout field by id, requiring the view to exist and be a TabLayout,
 * and nulls the field in unbind.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.ActivityTabFragment;

public class ActivityTabFragment_ViewBinding implements Unbinder {
    private ActivityTabFragment target;

    public ActivityTabFragment_ViewBinding(ActivityTabFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_tab_fragment_tablayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ActivityTabFragment target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
    }
}
