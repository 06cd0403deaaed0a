package fi.velvotro.polarflow.view.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import fi.velvotro.polarflow.R;
import app.styleables.StyleableAttributes;

/**
 * Draws one glyph in a HighContrastView; selection state is read from and written to that child.
 */
public class PolarGlyphView extends FrameLayout {
    private HighContrastView glyph;

    public PolarGlyphView(Context context) {
        super(context);
        init(null, 0, context);
    }

    public PolarGlyphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, context);
    }

    private void init(AttributeSet attrs, int defStyle, Context context) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttributes.PolarGlyphView, defStyle, 0);

        final String glyphString = a.getString(R.styleable.PolarGlyphView_code);
        // Read as a plain int color, default white; only used when no textColor state list is
        // given.
        final int textColorId = a.getInt(R.styleable.PolarGlyphView_textColorId, Color.WHITE);
        final ColorStateList textColorStateList = a.getColorStateList(R.styleable.PolarGlyphView_textColor);
        // The dimension is in pixels, default 24, and is applied with COMPLEX_UNIT_PX so it is not
        // scaled again.
        final float glyphTextSize = a.getDimension(R.styleable.PolarGlyphView_glyphTextSize, 24);
        final int glyphTextGravity = a.getInt(R.styleable.PolarGlyphView_glyphTextGravity, Gravity.CENTER);

        // Recycled only after all values have been read.
        a.recycle();

        // Create a text view for the glyph
        glyph = new HighContrastView(context);
        glyph.setGravity(glyphTextGravity);
        glyph.setTextSize(TypedValue.COMPLEX_UNIT_PX, glyphTextSize);
        if (textColorStateList == null) {
            glyph.setTextColor(textColorId);
        } else {
            glyph.setTextColor(textColorStateList);
        }
        // The layout editor shows the raw code string without the icon font.
        if (isInEditMode()) {
            glyph.setText(glyphString);
        } else {
            IconFont.setGlyphText(glyph, glyphString);
        }

        addView(glyph);
    }

    /**
     * Selection state is held by the glyph child, not by this frame.
     */
    @Override
    public boolean isSelected() {
        return glyph.isSelected();
    }

    /**
     * Performs the click action associated with this <code>View</code>.
     *
     * @return <code>true</code> if the click was handled.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Sets the glyph text.
     *
     * @param glyph the glyph text
     */
    public void setGlyph(CharSequence glyph) {
        this.glyph.setText(glyph);
    }

    /**
     * Returns the glyph text.
     */
    public CharSequence getGlyph() {
        return glyph.getText();
    }

    /**
     * Sets the text gravity of the glyph text.
     *
     * @param gravity gravity of the glyph text
     */
    public void setGlyphTextGravity(int gravity) {
        this.glyph.setGravity(gravity);
    }

    /**
     * Sets the text size of the glyph text.
     *
     * @param textSize text size of the glyph text
     */
    public void setGlyphTextSize(float textSize) {
        // Size is in pixels, as in init.
        this.glyph.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Sets the text color of the glyph text.
     *
     * @param textColor text color of the glyph text
     */
    public void setGlyphTextColor(int textColor) {
        this.glyph.setTextColor(textColor);
    }

    /**
     * Sets the text color of the glyph text.
     *
     * @param textColor text color of the glyph text
     */
    public void setGlyphTextColor(ColorStateList textColor) {
        this.glyph.setTextColor(textColor);
    }

    @Override
    public void setSelected(boolean selected) {
        glyph.setSelected(selected);
    }

    public void setHighContrastOn(boolean on) {
        glyph.setHighContrastOn(on);
    }
}
