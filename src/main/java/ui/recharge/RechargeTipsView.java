/*
 * A ScrollView that inflates its layout into itself and fills it from a RechargeTipsData holder. A
 * non-zero glyph resource sets the glyph text and picks a colour by matching the resource id
 * against three known glyphs. Summary, value and caption resources are shown as plain text, and
 * each of the four bullet resources is shown with a leading bullet character. Any field of 0 hides
 * its view, and showDivider toggles the table view.
 */
package ui.recharge;

import app.binding.SleepDetailsBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import androidx.annotation.StringRes;

import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;

/**
 * Provides a view for Recharge tips info dialog.
 */
public class RechargeTipsView extends ScrollView {
    private SleepDetailsBinding binding;

    public RechargeTipsView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = SleepDetailsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(RechargeTipsData data) {
        if (data.glyphRes == 0) {
            binding.startGlyph.setVisibility(GONE);
        } else {
            binding.startGlyph.setGlyph(getContext().getString(data.glyphRes));
            // The colour is chosen by the resource id itself, not the resolved text. An
            // unrecognized id only logs a warning, and the glyph is still shown in its current
            // colour.
            switch (data.glyphRes) {
                case R.string.fb_health_heart:
                    binding.startGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(),
                            R.color.recharge_info_dialog_glyph_heart_color));
                    break;
                case R.string.fb_zone_hit:
                    binding.startGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(),
                            R.color.recharge_info_dialog_glyph_clock_color));
                    break;
                case R.string.fb_discover:
                    binding.startGlyph.setGlyphTextColor(ContextCompat.getColor(getContext(),
                            R.color.recharge_info_dialog_glyph_info_color));
                    break;
                default:
                    Logger.warn("NightlyRechargeTipsInfoDialogLayout", "Not valid dialog glyph data");
            }
            binding.startGlyph.setVisibility(VISIBLE);
        }

        if (data.summaryRes == 0) {
            binding.footerText.setVisibility(GONE);
        } else {
            binding.footerText.setText(data.summaryRes);
            binding.footerText.setVisibility(VISIBLE);
        }

        if (data.valueRes == 0) {
            binding.noteText.setVisibility(GONE);
        } else {
            binding.noteText.setText(data.valueRes);
            binding.noteText.setVisibility(VISIBLE);
        }

        if (data.bulletOneRes == 0) {
            binding.dateText.setVisibility(GONE);
        } else {
            // The bullet prefix is added in code, so bullet resources should hold plain text
            // without their own marker.
            binding.dateText.setText(String.format("\u2022 %s", getResources().getString(data.bulletOneRes)));
            binding.dateText.setVisibility(VISIBLE);
        }

        if (data.bulletTwoRes == 0) {
            binding.startTimeText.setVisibility(GONE);
        } else {
            binding.startTimeText.setText(String.format("\u2022 %s", getResources().getString(data.bulletTwoRes)));
            binding.startTimeText.setVisibility(VISIBLE);
        }

        if (data.bulletThreeRes == 0) {
            binding.endTimeText.setVisibility(GONE);
        } else {
            binding.endTimeText.setText(String.format("\u2022 %s", getResources().getString(data.bulletThreeRes)));
            binding.endTimeText.setVisibility(VISIBLE);
        }

        if (data.bulletFourRes == 0) {
            binding.durationText.setVisibility(GONE);
        } else {
            binding.durationText.setText(String.format("\u2022 %s", getResources().getString(data.bulletFourRes)));
            binding.durationText.setVisibility(VISIBLE);
        }

        if (data.captionRes == 0) {
            binding.valueText.setVisibility(GONE);
        } else {
            binding.valueText.setText(data.captionRes);
            binding.valueText.setVisibility(VISIBLE);
        }

        if (!data.showDivider) {
            binding.table.setVisibility(GONE);
        } else {
            binding.table.setVisibility(VISIBLE);
        }
    }

    /**
     * A plain holder where 0 in a resource field means "hide that view"; glyphRes must be one of
     * the three recognized glyph strings to get a colour.
     */
    public static class RechargeTipsData {
        @StringRes
        public int glyphRes;
        @StringRes
        public int captionRes;
        @StringRes
        public int summaryRes;
        @StringRes
        public int valueRes;
        @StringRes
        public int bulletOneRes;
        @StringRes
        public int bulletTwoRes;
        @StringRes
        public int bulletThreeRes;
        @StringRes
        public int bulletFourRes;
        public boolean showDivider;
    }
}
