/*
 * Binds the page indicator, the view pager and three TrainingZonesLayout children (hr, speed and
 * power ids) into the pager layout's fields, searching from the layout itself. Unbind nulls all
 * five fields, and a second unbind throws.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.VisibilityViewPager;

public class TrainingZonesPagerLayout_ViewBinding implements Unbinder {
    private TrainingZonesPagerLayout target;

    public TrainingZonesPagerLayout_ViewBinding(TrainingZonesPagerLayout target) {
        // The layout is its own search root, so the pager and all three zone layouts must already
        // be in its inflated hierarchy.
        this(target, target);
    }

    public TrainingZonesPagerLayout_ViewBinding(TrainingZonesPagerLayout target, View source) {
        this.target = target;

        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.training_zones_page_indicator, "field 'mPageIndicator'", PageIndicatorLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.training_zones_viewpager, "field 'mViewPager'", VisibilityViewPager.class);
        // The three zone layouts are found directly by id under the source, so they must be
        // declared in this layout's XML and cannot be created later by the pager.
        target.mTrainingZonesLayoutHr = Utils.findRequiredViewAsType(source, R.id.training_zones_layout_hr, "field 'mTrainingZonesLayoutHr'", TrainingZonesLayout.class);
        target.mTrainingZonesLayoutSpeed = Utils.findRequiredViewAsType(source, R.id.training_zones_layout_speed, "field 'mTrainingZonesLayoutSpeed'", TrainingZonesLayout.class);
        target.mTrainingZonesLayoutPower = Utils.findRequiredViewAsType(source, R.id.training_zones_layout_power, "field 'mTrainingZonesLayoutPower'", TrainingZonesLayout.class);
    }

    @Override
    public void unbind() {
        TrainingZonesPagerLayout target = this.target;
        // Unbinding is single-use: target is cleared next, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPageIndicator = null;
        target.mViewPager = null;
        target.mTrainingZonesLayoutHr = null;
        target.mTrainingZonesLayoutSpeed = null;
        target.mTrainingZonesLayoutPower = null;
    }
}
