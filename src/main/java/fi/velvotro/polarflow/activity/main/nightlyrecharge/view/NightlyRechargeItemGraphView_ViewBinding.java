/*
 * Connects the ten view fields of a NightlyRechargeItemGraphView to child views of a given source
 * view, and disconnects them later. The constructor looks up each field by id in one pass and
 * fails on the first missing or mistyped view. unbind may run at most once; afterwards the fields
 * hold null and this binding keeps no reference to the target.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class NightlyRechargeItemGraphView_ViewBinding implements Unbinder
{
    /**
     * The graph view whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private NightlyRechargeItemGraphView target;
    
    public NightlyRechargeItemGraphView_ViewBinding(NightlyRechargeItemGraphView target,
            View source) {
        this.target = target;
        
        // Each lookup searches source for the id and casts the result to the given class. If the
        // id is absent or the view is another type, ButterKnife throws an exception whose message
        // includes the quoted field description.
        target.mBackgroundStatusGraph = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_status_graph,
                "field 'mBackgroundStatusGraph'", TextView.class);
        target.mStatusValueGraph = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_status,
                "field 'mStatusValueGraph'", TextView.class);
        // This is the only field here bound as an ImageView; every other field is bound as a
        // TextView.
        target.mStatusValueArrow = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_arrow, "field 'mStatusValueArrow'", ImageView.class);
        target.mStatusGraphAvgValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_item_value, "field 'mStatusGraphAvgValue'",
                TextView.class);
        target.mStatusGraphMinValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_min_value, "field 'mStatusGraphMinValue'",
                TextView.class);
        target.mStatusGraphMinMiddleValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_min_middle_value, "field 'mStatusGraphMinMiddleValue'",
                TextView.class);
        target.mStatusGraphMinMaxValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_min_max_value, "field 'mStatusGraphMinMaxValue'",
                TextView.class);
        target.mStatusGraphMaxMinValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_max_min_value, "field 'mStatusGraphMaxMinValue'",
                TextView.class);
        target.mStatusGraphMaxMiddleValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_max_middle_value, "field 'mStatusGraphMaxMiddleValue'",
                TextView.class);
        target.mStatusGraphMaxValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_status_shape_max_value, "field 'mStatusGraphMaxValue'",
                TextView.class);
    }
    
    @Override
    public void unbind() {
        // The reference is copied to a local first, so the fields below can still be reset after
        // this.target is cleared.
        NightlyRechargeItemGraphView target = this.target;
        // A second unbind finds null here and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling the fields drops the target's references to the child views, so it no longer
        // holds them once unbound.
        target.mBackgroundStatusGraph = null;
        target.mStatusValueGraph = null;
        target.mStatusValueArrow = null;
        target.mStatusGraphAvgValue = null;
        target.mStatusGraphMinValue = null;
        target.mStatusGraphMinMiddleValue = null;
        target.mStatusGraphMinMaxValue = null;
        target.mStatusGraphMaxMinValue = null;
        target.mStatusGraphMaxMiddleValue = null;
        target.mStatusGraphMaxValue = null;
    }
}
