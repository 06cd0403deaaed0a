/*
 * A ScrollView that inflates its layout into itself at construction and fills it from an
 * AnsChargeData holder. For each string resource field, 0 hides the matching view and any other
 * value shows the text. The graph value chooses fixed graph data and also tints the message text
 * to a matching recovery colour level. Each setData call sets every view's visibility, so reusing
 * the view with new data fully replaces the previous state.
 */
package ui.recharge;

import app.binding.NightlyRechargeBinding3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import androidx.annotation.StringRes;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeDataUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.view.dialog.AnsChargeInfoDialog;

/**
 * Provides a view for ANS Charge info dialog.
 */
public class AnsChargeView extends ScrollView {
    /**
     * Inflated with attachToRoot true, so the layout becomes this scroll view's child and binding
     * is set before setData can run.
     */
    private NightlyRechargeBinding3 binding;

    public AnsChargeView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = NightlyRechargeBinding3.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(AnsChargeData data) {
        if (data.titleRes == 0) {
            binding.valueText6.setVisibility(GONE);
        } else {
            binding.valueText6.setText(data.titleRes);
            binding.valueText6.setVisibility(VISIBLE);
        }

        if (data.valueRes == 0) {
            binding.valueText7.setVisibility(GONE);
        } else {
            binding.valueText7.setText(data.valueRes);
            binding.valueText7.setVisibility(VISIBLE);
        }

        if (data.graphValue == AnsChargeInfoDialog.AnsGraphValue.ANS_GRAPH_NONE) {
            binding.graphView.setVisibility(GONE);
        } else {
            // Each known level maps to fixed graph arguments whose first value (5, 3, 2) matches
            // the colour level used for the message below. An unknown value only logs a warning,
            // and the graph is still made visible.
            switch (data.graphValue) {
                case ANS_GRAPH_MUCH_ABOVE:
                    binding.graphView.setData(5, 0, 9.1f, false, true);
                    break;
                case ANS_GRAPH_ABOVE:
                    binding.graphView.setData(3, 0, 3.1f, false, true);
                    break;
                case ANS_GRAPH_BELOW:
                    binding.graphView.setData(2, 0, -3.1f, false, true);
                    break;
                default:
                    Logger.warn("AnsChargeInfoDialogLayout", "Not valid dialog graph data");
            }
            binding.graphView.setVisibility(VISIBLE);
        }

        if (data.messageRes == 0) {
            binding.titleText.setVisibility(GONE);
        } else {
            binding.titleText.setText(data.messageRes);
            // When no case matches, such as ANS_GRAPH_NONE, the text keeps whatever colour it
            // already had.
            switch (data.graphValue) {
                case ANS_GRAPH_MUCH_ABOVE:
                    binding.titleText.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(),
                            5));
                    break;
                case ANS_GRAPH_ABOVE:
                    binding.titleText.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(),
                            3));
                    break;
                case ANS_GRAPH_BELOW:
                    binding.titleText.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(),
                            2));
                    break;
            }
            binding.titleText.setVisibility(VISIBLE);
        }

        if (!data.showIndicator) {
            binding.contentLayout.setVisibility(GONE);
        } else {
            binding.contentLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * A plain holder where 0 in a resource field means "absent"; graphValue must be non-null,
     * because setData switches on it.
     */
    public static class AnsChargeData {
        @StringRes
        public int titleRes;
        @StringRes
        public int valueRes;
        public AnsChargeInfoDialog.AnsGraphValue graphValue;
        @StringRes
        public int messageRes;
        public boolean showIndicator;
    }
}
