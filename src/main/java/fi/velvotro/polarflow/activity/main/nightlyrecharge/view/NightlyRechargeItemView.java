/*
 * A list row with a header, a colored recovery text, an embedded score graph, a dots glyph and an
 * underlined support link. Callers pick a state: graph data with recovery text, an empty state
 * (setEmptyView) or a baseline-building message that replaces the graph. Row clicks and
 * support-link clicks go to separate listeners, on contentLayout and maxValueText.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import app.binding.NightlyRechargeItemBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeDataUtils;
import fi.velvotro.polarflow.util.ResourceUtils;

@SuppressLint("ViewConstructor")
public class NightlyRechargeItemView extends LinearLayout {
    private NightlyRechargeItemBinding binding;

    public NightlyRechargeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(@NonNull final Context context) {
        binding = NightlyRechargeItemBinding.inflate(LayoutInflater.from(context), this, true);
        // ORing in the underline keeps the text's other paint flags.
        binding.maxValueText.setPaintFlags(binding.maxValueText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setGraphData(int recovery, float avgValue, float value, boolean showAverage) {
        // Rows always pass hasMarkers false, so no tick labels or icon appear in the list.
        binding.graphView.setData(recovery, avgValue, value, showAverage, false);
    }

    public void setClickListener(OnClickListener clickListener) {
        binding.contentLayout.setOnClickListener(clickListener);
    }

    /**
     * Empty state: shows the support link, hides the dots icon while keeping its space, and leaves
     * the graph visible but with all its children hidden.
     */
    public void setEmptyView(String emptyText) {
        binding.maxValueText.setVisibility(View.VISIBLE);
        binding.iconView.setVisibility(View.INVISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.graphView.setVisibility(VISIBLE);
        binding.valueText.setTextColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.disabledColor));
        binding.valueText.setText(emptyText);
        binding.graphView.hideAllViews();
    }

    public void setItemBuildingBaseLineText(String text) {
        binding.titleText.setVisibility(View.VISIBLE);
        // The baseline message takes the graph's place; GONE removes the graph from the row's
        // layout.
        binding.graphView.setVisibility(View.GONE);
        binding.titleText.setText(text);
    }

    /**
     * Also hides the support link, so calling this after setEmptyView removes that link.
     */
    public void setItemDotsGlyphVisible(int visibility) {
        binding.iconView.setVisibility(visibility);
        binding.maxValueText.setVisibility(View.GONE);
    }

    public void setItemHeaderTextResourceId(int resourceId) {
        // The int is used as a string resource id, not as text.
        binding.minValueText.setText(resourceId);
    }

    public void setItemRecoveryTextAndColor(int recoveryValue) {
        binding.valueText.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(getContext(), recoveryValue));
        binding.valueText.setText(NightlyRechargeDataUtils.getRecoveryText(recoveryValue));
    }

    public void setSupportClickListener(OnClickListener clickListener) {
        binding.maxValueText.setOnClickListener(clickListener);
    }
}
