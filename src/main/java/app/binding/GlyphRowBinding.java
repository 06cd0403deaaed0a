/*
 * Holds the children of an inflated layout whose root is a RelativeLayout: two glyph views, two
 * row layouts and four text views. Callers pass an already inflated root to bind, which looks up
 * the eight children by id in sequence. The binding is constructed only when all eight are found;
 * otherwise bind throws with the first missing id. getRoot then returns the same view that was
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class GlyphRowBinding {
    @NonNull
    public final PolarGlyphView firstGlyph;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final PolarGlyphView secondGlyph;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;
    /**
     * This is the view passed to bind itself, cast to RelativeLayout. Unlike the public fields, it
     * is not found by id.
     */
    private final RelativeLayout rootLayout;

    /**
     * Parameters are positional, and four of them are TextViews. Swapping arguments in bind would
     * still compile but would wire the wrong view into titleText, subtitleText, valueText or
     * footerText.
     */
    private GlyphRowBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, PolarGlyphView polarGlyphView, TextView textView3, RelativeLayout relativeLayout2, PolarGlyphView polarGlyphView2, RelativeLayout relativeLayout3, TextView textView4) {
        this.rootLayout = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.firstGlyph = polarGlyphView;
        this.valueText = textView3;
        this.firstRow = relativeLayout2;
        this.secondGlyph = polarGlyphView2;
        this.secondRow = relativeLayout3;
        this.footerText = textView4;
    }

    @NonNull
    public static GlyphRowBinding bind(@NonNull View view) {
        // The title and footer ids carry a glyph_row_ prefix while the other six do not; bind must
        // use exactly the ids present in the layout. i follows each lookup, so the error names the
        // failing id, for example R.id.value_text when that text view is absent.
        int i = R.id.glyph_row_title_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.glyph_row_title_text);
        if (textView != null) {
            i = R.id.subtitle_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
            if (textView2 != null) {
                i = R.id.first_glyph;
                PolarGlyphView polarGlyphView = (PolarGlyphView) ViewBindings.findChildViewById(view, R.id.first_glyph);
                if (polarGlyphView != null) {
                    i = R.id.value_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.value_text);
                    if (textView3 != null) {
                        i = R.id.first_row;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.first_row);
                        if (relativeLayout != null) {
                            i = R.id.second_glyph;
                            PolarGlyphView polarGlyphView2 = (PolarGlyphView) ViewBindings.findChildViewById(view, R.id.second_glyph);
                            if (polarGlyphView2 != null) {
                                i = R.id.second_row;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.second_row);
                                if (relativeLayout2 != null) {
                                    i = R.id.glyph_row_footer_text;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.glyph_row_footer_text);
                                    if (textView4 != null) {
                                        // The root cast comes last, so a missing child is reported
                                        // before the root's type is checked.
                                        return new GlyphRowBinding((RelativeLayout) view, textView, textView2, polarGlyphView, textView3, relativeLayout, polarGlyphView2, relativeLayout2, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName expands i into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
