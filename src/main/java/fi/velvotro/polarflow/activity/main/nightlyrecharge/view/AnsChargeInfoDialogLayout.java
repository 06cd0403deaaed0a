/*
 * Builds the scroll content of a charge info dialog and fills it from a small data holder. The
 * constructor inflates the layout into this view and binds its children. setData then shows or
 * hides each part: two texts, a sample graph, a coloured status text and a demo block. A zero
 * resource id or a false flag hides a part, so one layout serves several dialog variants.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeDataUtils;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.view.dialog.AnsChargeInfoDialog;

public class AnsChargeInfoDialogLayout extends ScrollView {
    @BindView(R.id.ans_charge_info_param1_text) TextView mText1;
    @BindView(R.id.ans_charge_info_param2_text) TextView mText2;
    @BindView(R.id.ans_charge_info_charge_graph) NightlyRechargeItemGraphView mANsGraphView;
    @BindView(R.id.ans_charge_info_charge_status_text) TextView mANsStatusValue;
    @BindView(R.id.ans_charge_info_demo_charge_graph_ll) LinearLayout mDemoGraphView;

    public AnsChargeInfoDialogLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Binding must follow inflation, because it looks up the child ids inside the views just
        // attached to this ScrollView, which accepts only one direct child.
        LayoutInflater.from(getContext()).inflate(R.layout.ans_charge_info_dialog_layout, this, true);
        ButterKnife.bind(this);
    }

    /**
     * ret must not be null and neither may its graphValue: a null value fails the NONE check and
     * then throws NullPointerException in the switch.
     */
    public void setData(AnsChargeInfoData ret) {
        if (ret.text1Res == 0) {
            mText1.setVisibility(View.GONE);
        } else {
            mText1.setText(ret.text1Res);
            mText1.setVisibility(View.VISIBLE);
        }

        if (ret.text2Res == 0) {
            mText2.setVisibility(View.GONE);
        } else {
            mText2.setText(ret.text2Res);
            mText2.setVisibility(View.VISIBLE);
        }

        if (ret.graphValue == AnsChargeInfoDialog.AnsGraphValue.ANS_GRAPH_NONE) {
            mANsGraphView.setVisibility(View.GONE);
        } else {
            // Each level passes fixed sample values to the graph. An unlisted value only logs an
            // error, and the graph is still made visible below with whatever data it already held.
            switch (ret.graphValue) {
                case ANS_GRAPH_MUCH_ABOVE:
                    mANsGraphView.setData(5, 0, 9.1f, false, true);
                    break;
                case ANS_GRAPH_ABOVE:
                    mANsGraphView.setData(3, 0, 3.1f, false, true);
                    break;
                case ANS_GRAPH_BELOW:
                    mANsGraphView.setData(2, 0, -3.1f, false, true);
                    break;
                case ANS_GRAPH_NONE:
                default:
                    AppLogger.error("AnsChargeInfoDialogLayout", "Not valid dialog graph data");
                    break;

            }
            mANsGraphView.setVisibility(View.VISIBLE);
        }

        if (ret.statusRes == 0) {
            mANsStatusValue.setVisibility(View.GONE);
        } else {
            mANsStatusValue.setText(ret.statusRes);
            // The colour uses the same level number given to the graph above, for example 3 for
            // ANS_GRAPH_ABOVE; NONE leaves the text colour unchanged.
            switch (ret.graphValue) {
                case ANS_GRAPH_MUCH_ABOVE:
                    mANsStatusValue.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(), 5));
                    break;
                case ANS_GRAPH_ABOVE:
                    mANsStatusValue.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(), 3));
                    break;
                case ANS_GRAPH_BELOW:
                    mANsStatusValue.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(), 2));
                    break;
                case ANS_GRAPH_NONE:
                default:
                    break;
            }
            mANsStatusValue.setVisibility(View.VISIBLE);
        }
        if (!ret.demoVisible) {
            mDemoGraphView.setVisibility(View.GONE);
        } else {
            mDemoGraphView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filled by the caller. Fields left at their defaults hide the texts and the demo block, but
     * graphValue starts null and must be assigned.
     */
    public static class AnsChargeInfoData {
        public int text1Res = 0;
        public int text2Res = 0;
        public AnsChargeInfoDialog.AnsGraphValue graphValue;
        public int statusRes = 0;
        public boolean demoVisible = false;
    }
}
