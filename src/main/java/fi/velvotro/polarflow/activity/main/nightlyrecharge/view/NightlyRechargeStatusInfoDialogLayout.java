/*
 * A scrolling dialog body that inflates its own layout, binds its child views, and then shows or
 * hides each part according to a StatusData record. The constructor inflates and binds; setData
 * fills the views afterwards. setData can be called again with new data, because every branch sets
 * visibility explicitly. A resource id of 0 means "absent" and hides the matching view; when the
 * graph is shown, it receives one of two fixed argument sets chosen by highCharge.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

public class NightlyRechargeStatusInfoDialogLayout extends ScrollView
{
    @BindView(R.ViewIds.nightly_recharge_info_item_charge_param1_text)
    TextView mText1;
    
    @BindView(R.ViewIds.nightly_recharge_info_item_charge_title)
    TextView mTitle;
    
    @BindView(R.ViewIds.nightly_recharge_info_item_charge_status_text)
    TextView mItemStatusValue;
    
    @BindView(R.ViewIds.nightly_recharge_info_item_charge_param2_text)
    TextView mText2;
    
    @BindView(R.ViewIds.nightly_recharge_info_item_charge_graph)
    NightlyRechargeItemGraphView mItemGraphView;
    
    @BindView(R.ViewIds.nightly_recharge_info_battery_rl)
    RelativeLayout mBatteryGraphView;
    
    /**
     * Plain holder of string resource ids and flags read by setData. An id of 0 hides the matching
     * text view, since 0 is never a valid Android resource id.
     */
    public static class StatusData
    {
        public int titleRes;
        public int textRes1;
        public int textRes2;
        public int statusRes;
        public boolean showGraph;
        public boolean showBattery;
        /**
         * Read only when showGraph is true, to choose which fixed set of values the graph
         * receives.
         */
        public boolean highCharge;
    }
    
    public NightlyRechargeStatusInfoDialogLayout(Context context) {
        super(context);
        inflateContent();
    }
    
    private void inflateContent() {
        // Passing attachToRoot true makes the inflated views children of this ScrollView. This
        // must happen before binding, or the ids below could not be found.
        LayoutInflater.from(getContext())
                .inflate(R.layout.nightly_recharge_status_info_dialog_layout, this, true);
        // Locates the matching _ViewBinding class and fills the @BindView fields; a layout missing
        // any of the ids throws here, during construction.
        ButterKnife.bind(this);
    }
    
    public void setData(StatusData statusData) {
        if (statusData.titleRes == 0) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(statusData.titleRes);
            mTitle.setVisibility(View.VISIBLE);
        }
        
        // textRes1 has no zero check, so it must name a real string resource; setText with id 0
        // fails the resource lookup.
        mText1.setText(statusData.textRes1);
        
        if (statusData.textRes2 == 0) {
            mText2.setVisibility(View.GONE);
        } else {
            mText2.setText(statusData.textRes2);
            mText2.setVisibility(View.VISIBLE);
        }
        
        if (statusData.statusRes == 0) {
            mItemStatusValue.setVisibility(View.GONE);
        } else {
            mItemStatusValue.setText(statusData.statusRes);
            mItemStatusValue.setVisibility(View.VISIBLE);
        }
        
        if (!statusData.showGraph) {
            mItemGraphView.setVisibility(View.GONE);
        } else {
            // These literal arguments are not computed from any input; highCharge only chooses
            // between the two sets.
            if (statusData.highCharge) {
                mItemGraphView.setData(4, 75.2f, 75.1f, true, false);
            } else {
                mItemGraphView.setData(4, 0f, 3.6f, false, false);
            }
            mItemGraphView.setVisibility(View.VISIBLE);
        }
        
        // The battery view receives no data; only its visibility follows showBattery.
        if (!statusData.showBattery) {
            mBatteryGraphView.setVisibility(View.GONE);
        } else {
            mBatteryGraphView.setVisibility(View.VISIBLE);
        }
    }
}
