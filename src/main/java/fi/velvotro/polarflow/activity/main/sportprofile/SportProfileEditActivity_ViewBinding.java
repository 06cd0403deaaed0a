/*
 * Binds six views of the sport profile edit screen onto the activity's fields, either from the
 * window's decor view or from a caller-supplied root. Each lookup is required, so a layout missing
 * any of these ids makes construction throw instead of leaving a null field. unbind clears the
 * fields and may be called only once per binding.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.TouchDisableLinearLayout;

public class SportProfileEditActivity_ViewBinding implements Unbinder {
    private SportProfileEditActivity target;

    /**
     * The decor view is the root of the whole window, so every id in the content layout is
     * reachable from it; this path must run after the content view has been set.
     */
    public SportProfileEditActivity_ViewBinding(SportProfileEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportProfileEditActivity_ViewBinding(SportProfileEditActivity target, View source) {
        this.target = target;

        target.mRootScrollView = Utils.findRequiredViewAsType(source, R.id.sp_edit_root_scroll_view, "field 'mRootScrollView'", CustomScrollView.class);
        target.mMultiSportLayout = Utils.findRequiredViewAsType(source, R.id.sp_edit_multi_sport_selection_layout, "field 'mMultiSportLayout'", MultiSportSelectionView.class);
        target.mDeviceSelectionPager = Utils.findRequiredViewAsType(source, R.id.sp_edit_device_selection_viewpager, "field 'mDeviceSelectionPager'", ViewPager.class);
        target.mSettingsLayout = Utils.findRequiredViewAsType(source, R.id.sport_profile_edit_settings_linear_layout, "field 'mSettingsLayout'", TouchDisableLinearLayout.class);
        target.mDevicePageIndicator = Utils.findRequiredViewAsType(source, R.id.sp_edit_device_selection_indicator, "field 'mDevicePageIndicator'", PageIndicatorLayout.class);
        // The progress loader is bound as a plain View with no type check, so any widget type can
        // carry this id.
        target.mProgressBarView = Utils.findRequiredView(source, R.id.sport_profile_edit_loader, "field 'mProgressBarView'");
    }

    @Override
    public void unbind() {
        SportProfileEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target before touching the fields means a repeated call throws at the check
        // above.
        this.target = null;

        target.mRootScrollView = null;
        target.mMultiSportLayout = null;
        target.mDeviceSelectionPager = null;
        target.mSettingsLayout = null;
        target.mDevicePageIndicator = null;
        target.mProgressBarView = null;
    }
}
