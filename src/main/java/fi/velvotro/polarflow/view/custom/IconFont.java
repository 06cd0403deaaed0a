package fi.velvotro.polarflow.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import androidx.core.content.res.ResourcesCompat;

/**
 * Class that loads font and returns the corresponding Typeface
 */
public abstract class IconFont {
    private static Typeface typeface;

    /**
     * Load the font Typeface. The font is cached for subsequent loads.
     *
     * @param context base context
     * @return typeface
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            // Double-checked lazy load; the field is not volatile, so other threads may see it
            // only after loading again.
            synchronized (Typeface.class) {
                if (typeface == null) {
                    typeface = ResourcesCompat.getFont(context, R.font.lato_black);
                }
            }
        }
        return typeface;
    }

    /**
     * Set the given glyph for the given text view.
     *
     * @param glyphView view to set the glyph to
     * @param glyphString the glyph as a code string
     */
    public static void setGlyphText(TextView glyphView, String glyphString) {
        // The icon font must be set for the code string to draw as a glyph.
        glyphView.setTypeface(IconFont.getTypeface(glyphView.getContext()));
        glyphView.setText(glyphString);
    }

    /**
     * Convert icon code point to glyph String.
     *
     * @param code code point
     * @return glyph as string
     */
    public static String codeToIconString(int code) {
        // Adds a fixed offset to the code. Example: code 0 gives char 61339, code 1 gives 61340.
        // The cast to char drops bits above 16.
        return Character.toString((char) (code + 61339));
    }

    /**
     * Convert symbol code to glyph String.
     *
     * @param code code point
     * @return glyph as string
     */
    public static String codeToSymbolString(int code) {
        // Same as codeToIconString with offset 58111: code 1 gives char 58112.
        return Character.toString((char) (code + 58111));
    }
}
