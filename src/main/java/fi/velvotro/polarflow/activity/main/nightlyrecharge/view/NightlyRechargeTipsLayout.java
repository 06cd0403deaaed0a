/*
 * A horizontal row with a glyph badge, a header text and a body text for one tip. Each setter
 * writes straight to one bound view.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import app.binding.ItemGlyphBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("ViewConstructor")
public class NightlyRechargeTipsLayout extends LinearLayout {

    private ItemGlyphBinding binding;

    public NightlyRechargeTipsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(@NonNull final Context context) {
        // This two-argument inflate adds the layout's views directly to this layout, so the
        // orientation set next controls how they are arranged.
        binding = ItemGlyphBinding.inflate(LayoutInflater.from(context), this);
        setOrientation(HORIZONTAL);
    }

    public void setTipGlyph(CharSequence Glyph) {
        binding.glyphView.setGlyph(Glyph);
    }

    public void setGlyphColor(int color) {
        binding.glyphView.setGlyphTextColor(color);
    }

    public void setTipGlyphBackground(Drawable background) {
        binding.glyphView.setBackground(background);
    }

    public void setTipHeaderText(String text) {
        binding.valueText.setText(text);
    }

    public void setTipText(String text) {
        binding.labelText.setText(text);
    }
}
