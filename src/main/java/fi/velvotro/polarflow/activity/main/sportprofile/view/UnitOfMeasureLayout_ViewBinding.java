/*
 * Binds the layout's single unit-of-measure selector to mSwimmingUnitsSelector and nulls it in
 * unbind, which may run only once.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class UnitOfMeasureLayout_ViewBinding implements Unbinder {
    private UnitOfMeasureLayout target;

    public UnitOfMeasureLayout_ViewBinding(UnitOfMeasureLayout target) {
        this(target, target);
    }

    public UnitOfMeasureLayout_ViewBinding(UnitOfMeasureLayout target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a SegmentedSelector, which leaves the
        // field unset.
        target.mSwimmingUnitsSelector = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_unit_of_measure_selector, "field 'mSwimmingUnitsSelector'", SegmentedSelector.class);
    }

    @Override
    public void unbind() {
        UnitOfMeasureLayout target = this.target;
        // Repeated unbind calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwimmingUnitsSelector = null;
    }
}
