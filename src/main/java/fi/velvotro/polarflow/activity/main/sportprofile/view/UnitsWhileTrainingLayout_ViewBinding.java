/*
 * Binds three SegmentedSelector controls and two header TextViews of the units-while-training
 * section to fields on the layout, without click listeners, and clears them in unbind.
 * Construction throws on the first missing or mistyped view and leaves the remaining fields unset.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class UnitsWhileTrainingLayout_ViewBinding implements Unbinder {
    private UnitsWhileTrainingLayout target;

    public UnitsWhileTrainingLayout_ViewBinding(UnitsWhileTrainingLayout target) {
        // The layout serves as the lookup root, so the ids must be inside its subtree.
        this(target, target);
    }

    public UnitsWhileTrainingLayout_ViewBinding(UnitsWhileTrainingLayout target, View source) {
        this.target = target;
        target.mHrSelector = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_units_while_training_hr_selector, "field 'mHrSelector'", SegmentedSelector.class);
        target.mSpeedSelector = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_units_while_training_speed_selector, "field 'mSpeedSelector'", SegmentedSelector.class);
        target.mPowerSelector = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_units_while_training_power_selector, "field 'mPowerSelector'", SegmentedSelector.class);
        // The headers are bound after all three selectors, so if a header lookup fails the
        // selectors are already assigned.
        target.mPowerHeader = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_units_while_training_power_header, "field 'mPowerHeader'", TextView.class);
        target.mSpeedHeader = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_units_while_training_speed_header, "field 'mSpeedHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        UnitsWhileTrainingLayout target = this.target;
        // A second unbind finds target null and throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHrSelector = null;
        target.mSpeedSelector = null;
        target.mPowerSelector = null;
        target.mPowerHeader = null;
        target.mSpeedHeader = null;
    }
}
