/*
 * Looks up the title text view and the sport glyph inside a supplied root view and assigns them to
 * the fragment's fields, and unbind later nulls those fields. There is no single-argument
 * constructor, so the caller must pass the fragment's inflated view as the source.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SportProfileDeviceSelectionFragment_ViewBinding implements Unbinder {
    private SportProfileDeviceSelectionFragment target;

    public SportProfileDeviceSelectionFragment_ViewBinding(SportProfileDeviceSelectionFragment target,
                                                           View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.sp_edit_sport_name_title, "field 'mTitleView'", TextView.class);
        target.mSportIcon = Utils.findRequiredViewAsType(source, R.id.sp_edit_sport_icon, "field 'mSportIcon'", PolarGlyphView.class);
    }

    @Override
    public void unbind() {
        SportProfileDeviceSelectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind fail at the check above instead of
        // silently repeating.
        this.target = null;

        target.mTitleView = null;
        target.mSportIcon = null;
    }
}
