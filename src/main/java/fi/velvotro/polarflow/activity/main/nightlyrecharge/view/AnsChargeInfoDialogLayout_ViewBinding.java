/*
 * Connects the five child views of the charge info dialog layout to its fields by looking each up
 * by id in the given root view, and clears them again on unbind. The layout binds itself with its
 * own view as root, so all these ids must exist in the inflated dialog layout.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class AnsChargeInfoDialogLayout_ViewBinding implements Unbinder {
    private AnsChargeInfoDialogLayout target;

    public AnsChargeInfoDialogLayout_ViewBinding(AnsChargeInfoDialogLayout ansChargeInfoDialogLayout, View view) {
        this.target = ansChargeInfoDialogLayout;
        // A missing id or a view of another class makes the lookup throw, naming the quoted field.
        ansChargeInfoDialogLayout.mText1 = Utils.findRequiredViewAsType(view, R.id.ans_charge_info_param1_text, "field 'mText1'", TextView.class);
        ansChargeInfoDialogLayout.mText2 = Utils.findRequiredViewAsType(view, R.id.ans_charge_info_param2_text, "field 'mText2'", TextView.class);
        ansChargeInfoDialogLayout.mANsGraphView = Utils.findRequiredViewAsType(view, R.id.ans_charge_info_charge_graph, "field 'mANsGraphView'", NightlyRechargeItemGraphView.class);
        ansChargeInfoDialogLayout.mANsStatusValue = Utils.findRequiredViewAsType(view, R.id.ans_charge_info_charge_status_text, "field 'mANsStatusValue'", TextView.class);
        ansChargeInfoDialogLayout.mDemoGraphView = Utils.findRequiredViewAsType(view, R.id.ans_charge_info_demo_charge_graph_ll, "field 'mDemoGraphView'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnsChargeInfoDialogLayout ansChargeInfoDialogLayout = this.target;
        // Clearing target first makes a second unbind reach the IllegalStateException; the fields
        // are nulled so the layout object stops referencing those views.
        if (ansChargeInfoDialogLayout != null) {
            this.target = null;
            ansChargeInfoDialogLayout.mText1 = null;
            ansChargeInfoDialogLayout.mText2 = null;
            ansChargeInfoDialogLayout.mANsGraphView = null;
            ansChargeInfoDialogLayout.mANsStatusValue = null;
            ansChargeInfoDialogLayout.mDemoGraphView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
