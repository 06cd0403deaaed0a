/*
 * Attaches NightlyRechargeFragment's view fields to views found by ID under a root view, adds a
 * debounced click handler on the empty-state link, and later undoes both in unbind. Each required
 * lookup fails immediately with IllegalStateException when an ID is missing or the view has the
 * wrong type. unbind may run only once, after the constructor.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeBatteryView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeTipsLayout;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public class NightlyRechargeFragment_ViewBinding implements Unbinder
{
    /**
     * Nulled by unbind, so a repeated unbind call is caught by the null check.
     */
    private NightlyRechargeFragment target;
    
    /**
     * Held so unbind can detach the click listener without going through the fragment's field.
     */
    private View emptyStateLinkView;
    
    public NightlyRechargeFragment_ViewBinding(final NightlyRechargeFragment target, View source)
    {
        this.target = target;
        
        View view;
        target.mDateText = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_main_date_text, "field 'mDateText'", TextView.class);
        target.mNightlyRechargeEmptyView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_empty_state_view,
                "field 'mNightlyRechargeEmptyView'", RelativeLayout.class);
        // Found once as a plain View because it is both a typed field and the click source.
        view = Utils.findRequiredView(source, R.ViewIds.nightly_recharge_empty_state_view_link,
                "field 'mNightlyRechargeEmptyViewLinkText' and method 'onSupportClick'");
        target.mNightlyRechargeEmptyViewLinkText = Utils.castView(view, R.ViewIds.nightly_recharge_empty_state_view_link,
                "field 'mNightlyRechargeEmptyViewLinkText'", TextView.class);
        emptyStateLinkView = view;
        // Repeated clicks arriving before the pending one is handled are dropped, and each
        // accepted click calls onSupportClick on the captured fragment.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSupportClick();
            }
        });
        target.mNightlyRechargeStatusInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_status_toggle,
                "field 'mNightlyRechargeStatusInfoView'", ToggleVisibilityLinearLayout.class);
        target.mBatteryGraphView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_battery_graph, "field 'mBatteryGraphView'",
                NightlyRechargeBatteryView.class);
        target.mBatteryValueView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_battery_value, "field 'mBatteryValueView'",
                TextView.class);
        target.mAnsItemView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_item_ans, "field 'mAnsItemView'",
                NightlyRechargeItemView.class);
        target.mSleepItemView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_item_sleep, "field 'mSleepItemView'",
                NightlyRechargeItemView.class);
        target.mTipsInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_tips_toggle, "field 'mTipsInfoView'",
                ToggleVisibilityLinearLayout.class);
        target.mExerciseTipView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_exercise_tips, "field 'mExerciseTipView'",
                NightlyRechargeTipsLayout.class);
        // The separator views are bound as plain View with no type check, so any view class with
        // this ID is accepted.
        target.mExerciseTipViewLiner = Utils.findRequiredView(source, R.ViewIds.nightly_recharge_exercise_tips_separator,
                "field 'mExerciseTipViewLiner'");
        target.mSleepTipView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_sleep_tips, "field 'mSleepTipView'",
                NightlyRechargeTipsLayout.class);
        target.mSleepTipViewLiner = Utils.findRequiredView(source, R.ViewIds.nightly_recharge_sleep_tips_separator, "field 'mSleepTipViewLiner'");
        target.mEnergyTipView = Utils.findRequiredViewAsType(source, R.ViewIds.nightly_recharge_energy_tips, "field 'mEnergyTipView'",
                NightlyRechargeTipsLayout.class);
    }
    
    @Override
    public void unbind()
    {
        NightlyRechargeFragment target = this.target;
        // A second call finds the field already null and throws IllegalStateException instead of
        // clearing again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Releasing every view reference lets the old view hierarchy be collected while the
        // fragment stays alive.
        target.mDateText = null;
        target.mNightlyRechargeEmptyView = null;
        target.mNightlyRechargeEmptyViewLinkText = null;
        target.mNightlyRechargeStatusInfoView = null;
        target.mBatteryGraphView = null;
        target.mBatteryValueView = null;
        target.mAnsItemView = null;
        target.mSleepItemView = null;
        target.mTipsInfoView = null;
        target.mExerciseTipView = null;
        target.mExerciseTipViewLiner = null;
        target.mSleepTipView = null;
        target.mSleepTipViewLiner = null;
        target.mEnergyTipView = null;
        
        // Removing the listener breaks the link from the view to the fragment through the
        // anonymous listener. The field was set by the constructor, so it is non-null whenever the
        // target check has passed.
        emptyStateLinkView.setOnClickListener(null);
        emptyStateLinkView = null;
    }
}
