/*
 * Binds the six @BindView fields of NightlyRechargeStatusInfoDialogLayout to its inflated
 * children, and releases them on unbind. ButterKnife.bind creates this class from that layout
 * after inflation, so every id must already exist in the view tree. unbind may run only once.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class NightlyRechargeStatusInfoDialogLayout_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null value here means the bindings have already been cleared.
     */
    private NightlyRechargeStatusInfoDialogLayout target;
    
    public NightlyRechargeStatusInfoDialogLayout_ViewBinding(NightlyRechargeStatusInfoDialogLayout target,
            View source) {
        this.target = target;
        
        target.mTitle = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_item_charge_title, "field 'mTitle'", TextView.class);
        target.mText1 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_item_charge_param1_text, "field 'mText1'", TextView.class);
        target.mText2 = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_item_charge_param2_text, "field 'mText2'", TextView.class);
        target.mItemStatusValue = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_item_charge_status_text, "field 'mItemStatusValue'", TextView.class);
        // Bound with the NightlyRechargeItemGraphView type because the layout's setData calls that
        // class's setData on it.
        target.mItemGraphView = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_item_charge_graph, "field 'mItemGraphView'",
                NightlyRechargeItemGraphView.class);
        // The battery container is a RelativeLayout; setData only changes its visibility.
        target.mBatteryGraphView = Utils.findRequiredViewAsType(source,
                R.ViewIds.nightly_recharge_info_battery_rl, "field 'mBatteryGraphView'", RelativeLayout.class);
        
    }
    
    @Override
    public void unbind() {
        NightlyRechargeStatusInfoDialogLayout target = this.target;
        // A repeated unbind throws IllegalStateException rather than resetting the fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // The fields nulled here are the same set bound in the constructor. A new bound field
        // needs a line in both places.
        target.mTitle = null;
        target.mText1 = null;
        target.mText2 = null;
        target.mItemStatusValue = null;
        target.mItemGraphView = null;
        target.mBatteryGraphView = null;
    }
}
