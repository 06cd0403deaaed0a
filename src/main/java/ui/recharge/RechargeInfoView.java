/*
 * A ScrollView that inflates its layout into itself and fills it from a RechargeInfoData holder.
 * Title, footer and badge resources of 0 hide their views. The body text is always set, hasGraph
 * with isHighlighted chooses between two fixed graph configurations, and showFooter toggles the
 * container.
 */
package ui.recharge;

import app.binding.FragmentNightlyRechargeBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import androidx.annotation.StringRes;

/**
 * Provides a view for Recharge background info dialog.
 */
public class RechargeInfoView extends ScrollView {
    private FragmentNightlyRechargeBinding binding;

    public RechargeInfoView(Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        binding = FragmentNightlyRechargeBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(RechargeInfoData data) {
        if (data.titleRes == 0) {
            binding.valueD.setVisibility(GONE);
        } else {
            binding.valueD.setText(data.titleRes);
            binding.valueD.setVisibility(VISIBLE);
        }

        // Unlike the other fields, bodyRes has no zero check, so it must hold a valid string
        // resource.
        binding.valueA.setText(data.bodyRes);

        if (data.footerRes == 0) {
            binding.valueB.setVisibility(GONE);
        } else {
            binding.valueB.setText(data.footerRes);
            binding.valueB.setVisibility(VISIBLE);
        }

        if (data.badgeRes == 0) {
            binding.valueC.setVisibility(GONE);
        } else {
            binding.valueC.setText(data.badgeRes);
            binding.valueC.setVisibility(VISIBLE);
        }

        if (!data.hasGraph) {
            binding.graph.setVisibility(GONE);
        } else {
            // The highlighted and plain states pass different fixed graph arguments; both use 4 as
            // the first argument.
            if (data.isHighlighted) {
                binding.graph.setData(4, 75.2f, 75.1f, true, false);
            } else {
                binding.graph.setData(4, 0, 3.6f, false, false);
            }
            binding.graph.setVisibility(VISIBLE);
        }

        if (!data.showFooter) {
            binding.container.setVisibility(GONE);
        } else {
            binding.container.setVisibility(VISIBLE);
        }
    }

    /**
     * A plain holder where 0 in a resource field means "hide that view".
     */
    public static class RechargeInfoData {
        @StringRes
        public int titleRes;
        @StringRes
        public int bodyRes;

        @StringRes
        public int footerRes;
        @StringRes
        public int badgeRes;

        public boolean hasGraph;

        public boolean isHighlighted;
        public boolean showFooter;
    }
}
