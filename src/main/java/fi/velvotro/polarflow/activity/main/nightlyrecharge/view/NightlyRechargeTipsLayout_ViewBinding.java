/*
 * Binds the glyph, header and text views of a NightlyRechargeTipsLayout to children of a source
 * view by id, and clears them on unbind, which may run only once.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class NightlyRechargeTipsLayout_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null value signals that the bindings are gone.
     */
    private NightlyRechargeTipsLayout target;
    
    public NightlyRechargeTipsLayout_ViewBinding(NightlyRechargeTipsLayout target, View source) {
        this.target = target;
        
        // Each lookup throws an exception naming the field if its id is missing or the view is of
        // a different type.
        target.mTipGlyph = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_tips_glyph,
                "field 'mTipGlyph'", PolarGlyphView.class);
        target.mTipHeaderText = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_tips_header,
                "field 'mTipHeaderText'", TextView.class);
        target.mTipText = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_tips_text,
                "field 'mTipText'", TextView.class);
    }
    
    @Override
    public void unbind() {
        NightlyRechargeTipsLayout target = this.target;
        // Checked before the reference is cleared, so a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTipGlyph = null;
        target.mTipHeaderText = null;
        target.mTipText = null;
    }
}
