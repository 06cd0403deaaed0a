/*
 * Binds the enclosing ConstraintLayout, header text, info glyph and switch of one toggle row to
 * fields on the layout, and forwards debounced clicks on the info glyph to onInfoClicked with the
 * clicked view. unbind clears the four fields, detaches the glyph listener and may run only once.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SwitchLayout_ViewBinding implements Unbinder {
    private SwitchLayout target;

    /**
     * Keeps the glyph view so its listener can be removed in unbind after mInfoGlyph is nulled.
     */
    private View infoGlyphClickView;

    public SwitchLayout_ViewBinding(SwitchLayout target) {
        this(target, target);
    }

    public SwitchLayout_ViewBinding(final SwitchLayout layout, View source) {
        this.target = layout;
        layout.mSwitchLayout = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_switch_layout, "field 'mSwitchLayout'", ConstraintLayout.class);
        layout.mHeaderView = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_switch_header, "field 'mHeaderView'", TextView.class);
        // Found uncast because the same view is cast to PolarGlyphView and also given the click
        // listener.
        View view = Utils.findRequiredView(source, R.ViewIds.sport_profile_edit_switch_info_glyph, "field 'mInfoGlyph' and method 'onInfoClicked'");
        layout.mInfoGlyph = Utils.castView(view, R.ViewIds.sport_profile_edit_switch_info_glyph, "field 'mInfoGlyph'", PolarGlyphView.class);
        infoGlyphClickView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                layout.onInfoClicked(clickedView);
            }
        });
        // Must be an android.widget.Switch or a subclass, or the lookup throws.
        layout.mSwitch = Utils.findRequiredViewAsType(source, R.ViewIds.sport_profile_edit_switch, "field 'mSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        SwitchLayout target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchLayout = null;
        target.mHeaderView = null;
        target.mInfoGlyph = null;
        target.mSwitch = null;

        infoGlyphClickView.setOnClickListener(null);
        infoGlyphClickView = null;
    }
}
