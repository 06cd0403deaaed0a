/*
 * Binds AnsRecoveryFragment's view fields to views found by ID under a given root view, and wires
 * one click handler. The constructor looks up each required view, checks it against the field's
 * type and writes it straight into the fragment's fields. unbind later nulls those same fields and
 * detaches the listener. The constructor must run before unbind, and unbind may succeed only once
 * per instance.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsMeasurementsDataView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsRecoveryGraphLayout;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemGraphView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public class AnsRecoveryFragment_ViewBinding implements Unbinder
{
    /**
     * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private AnsRecoveryFragment target;
    
    /**
     * Kept apart from the fragment's field for the same view, so unbind can still remove the click
     * listener after that field has been nulled.
     */
    private View emptyStateLinkView;
    
    public AnsRecoveryFragment_ViewBinding(final AnsRecoveryFragment target, View source)
    {
        this.target = target;
        
        View view;
        // Each lookup throws IllegalStateException, naming the quoted field, if the ID is missing
        // from source or the view is not of the requested class. A layout that lacks any of these
        // views therefore fails here rather than later through a null field.
        target.mMainHeader = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_main_header_text, "field 'mMainHeader'",
                TextView.class);
        target.mDateText = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_main_date_text, "field 'mDateText'", TextView.class);
        target.mAnsChargeEmptyView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_empty_state_view,
                "field 'mAnsChargeEmptyView'", RelativeLayout.class);
        // The link view is fetched untyped first because it feeds two bindings, the typed field
        // and the click handler, so the error text names both.
        view = Utils.findRequiredView(source, R.ViewIds.ans_recovery_empty_state_view_link,
                "field 'mAnsChargeEmptyViewLinkText' and method 'onSupportClick'");
        // castView type-checks the view that was already found, without a second lookup.
        target.mAnsChargeEmptyViewLinkText = Utils.castView(view, R.ViewIds.ans_recovery_empty_state_view_link,
                "field 'mAnsChargeEmptyViewLinkText'", TextView.class);
        emptyStateLinkView = view;
        // The debouncing listener ignores further clicks that arrive while an earlier one is still
        // pending, so a quick double tap calls onSupportClick only once. It captures the final
        // constructor parameter rather than this.target.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onSupportClick();
            }
        });
        // The remaining lookups register no listeners and do not depend on one another, so their
        // order carries no meaning.
        target.mAnsChargeInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_toggle, "field 'mAnsChargeInfoView'",
                ToggleVisibilityLinearLayout.class);
        target.mItemValueGraph = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_graph, "field 'mItemValueGraph'",
                NightlyRechargeItemGraphView.class);
        target.mAnsScoreTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_graph_text, "field 'mAnsScoreTitleText'",
                TextView.class);
        target.mAnsScoreTextValue = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_graph_status_value,
                "field 'mAnsScoreTextValue'", TextView.class);
        target.mAnsScoreBuildingBaseLineView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_building_baseline_view,
                "field 'mAnsScoreBuildingBaseLineView'", RelativeLayout.class);
        target.mAnsScoreBuildingBaselineValue = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_score_base_line_value,
                "field 'mAnsScoreBuildingBaselineValue'", TextView.class);
        target.mAnsHrGraphSliderView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_hr_graph_slider,
                "field 'mAnsHrGraphSliderView'", AnsRecoveryGraphLayout.class);
        target.mAnsHrVariabilityGraphSliderView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_hr_variability_graph_slider,
                "field 'mAnsHrVariabilityGraphSliderView'", AnsRecoveryGraphLayout.class);
        target.mAnsBreathGraphSliderView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_breath_graph_slider,
                "field 'mAnsBreathGraphSliderView'", AnsRecoveryGraphLayout.class);
        target.mAnsMeasurementsHrDataInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_heart_rate_toggle,
                "field 'mAnsMeasurementsHrDataInfoView'", ToggleVisibilityLinearLayout.class);
        target.mAnsMeasurementsHrDataView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_hr_data,
                "field 'mAnsMeasurementsHrDataView'", AnsMeasurementsDataView.class);
        target.mAnsMeasurementsHrInterBeatDataView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_hr_interbeat_data,
                "field 'mAnsMeasurementsHrInterBeatDataView'", AnsMeasurementsDataView.class);
        target.mAnsMeasurementsHrBaseLine = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_hr_baseline,
                "field 'mAnsMeasurementsHrBaseLine'", TextView.class);
        target.mAnsMeasurementsHrVariabilityInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_heart_rate_variability_toggle,
                "field 'mAnsMeasurementsHrVariabilityInfoView'", ToggleVisibilityLinearLayout.class);
        target.mAnsMeasurementsHrVariabilityView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_hr_variability,
                "field 'mAnsMeasurementsHrVariabilityView'", AnsMeasurementsDataView.class);
        target.mAnsMeasurementsHrVariabilityBaseLine = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_hr_variability_baseline,
                "field 'mAnsMeasurementsHrVariabilityBaseLine'", TextView.class);
        target.mAnsMeasurementsBreathInfoView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_breathing_rate_toggle,
                "field 'mAnsMeasurementsBreathInfoView'", ToggleVisibilityLinearLayout.class);
        target.mAnsMeasurementsBreathView = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_breath,
                "field 'mAnsMeasurementsBreathView'", AnsMeasurementsDataView.class);
        target.mAnsMeasurementsBreathBaseLine = Utils.findRequiredViewAsType(source, R.ViewIds.ans_recovery_measurements_breathing_baseline,
                "field 'mAnsMeasurementsBreathBaseLine'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
        // Reading into a local and clearing the field before any other work makes a repeated call
        // fail fast instead of doing nothing.
        AnsRecoveryFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling every bound field drops the fragment's references to views of a layout being
        // torn down, so those views can be collected while the fragment instance lives on.
        target.mMainHeader = null;
        target.mDateText = null;
        target.mAnsChargeEmptyView = null;
        target.mAnsChargeEmptyViewLinkText = null;
        target.mAnsChargeInfoView = null;
        target.mItemValueGraph = null;
        target.mAnsScoreTitleText = null;
        target.mAnsScoreTextValue = null;
        target.mAnsScoreBuildingBaseLineView = null;
        target.mAnsScoreBuildingBaselineValue = null;
        target.mAnsHrGraphSliderView = null;
        target.mAnsHrVariabilityGraphSliderView = null;
        target.mAnsBreathGraphSliderView = null;
        target.mAnsMeasurementsHrDataInfoView = null;
        target.mAnsMeasurementsHrDataView = null;
        target.mAnsMeasurementsHrInterBeatDataView = null;
        target.mAnsMeasurementsHrBaseLine = null;
        target.mAnsMeasurementsHrVariabilityInfoView = null;
        target.mAnsMeasurementsHrVariabilityView = null;
        target.mAnsMeasurementsHrVariabilityBaseLine = null;
        target.mAnsMeasurementsBreathInfoView = null;
        target.mAnsMeasurementsBreathView = null;
        target.mAnsMeasurementsBreathBaseLine = null;
        
        // Clearing the listener cuts the path from the view back to the fragment through the
        // anonymous listener. emptyStateLinkView was set in the constructor, so it is non-null
        // whenever the target check above has passed.
        emptyStateLinkView.setOnClickListener(null);
        emptyStateLinkView = null;
    }
}
