/*
 * Fills the seven view fields of a NightlyRechargeItemView from a source view by id, and clears
 * them on unbind. One of the bound children is a NightlyRechargeItemGraphView, whose inner views
 * are bound by its own binding class. Construction fails on the first missing or mistyped id, and
 * unbind may run only once.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class NightlyRechargeItemView_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null value marks a binding that has already been released.
     */
    private NightlyRechargeItemView target;
    
    public NightlyRechargeItemView_ViewBinding(NightlyRechargeItemView target, View source) {
        this.target = target;
        
        target.mItemGraphLayout = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_graph_rl,
                "field 'mItemGraphLayout'", RelativeLayout.class);
        target.mSupportLink = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_item_support_link, "field 'mSupportLink'", TextView.class);
        // The view at this id is bound as a PolarGlyphView, so it must be that class or a
        // subclass, or the lookup throws.
        target.mDotsGlyph = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_item_dots_glyph, "field 'mDotsGlyph'", PolarGlyphView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_item_name,
                "field 'mItemName'", TextView.class);
        target.mItemValue = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_item_value,
                "field 'mItemValue'", TextView.class);
        target.mItemBaseLineText = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_item_building_baseline, "field 'mItemBaseLineText'", TextView.class);
        // The nested graph view is only stored here. Its own text and arrow fields are bound by
        // NightlyRechargeItemGraphView_ViewBinding, not by this class.
        target.mItemValueGraph = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_item_graph, "field 'mItemValueGraph'", NightlyRechargeItemGraphView.class);
    }
    
    @Override
    public void unbind() {
        NightlyRechargeItemView target = this.target;
        // A repeated unbind throws, because the reference is cleared on the next line before the
        // fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mItemGraphLayout = null;
        target.mSupportLink = null;
        target.mDotsGlyph = null;
        target.mItemName = null;
        target.mItemValue = null;
        target.mItemBaseLineText = null;
        target.mItemValueGraph = null;
    }
}
