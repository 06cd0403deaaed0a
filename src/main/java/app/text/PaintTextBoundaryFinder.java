/*
 * Finds cursor positions with TextPaint.getTextRunCursor over the whole text, so boundaries follow
 * how the paint shapes the text rather than plain character indices.
 */
package app.text;

import android.text.TextPaint;

public final class PaintTextBoundaryFinder extends BaseTextBoundaryFinder {
    private final CharSequence text;
    private final TextPaint paint;

    public PaintTextBoundaryFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public int following(int i) {
        TextPaint textPaint = this.paint;
        CharSequence charSequence = this.text;
        // The context spans the full text, false selects left-to-right, and option 0
        // (CURSOR_AFTER) asks for the next cursor position after i; option 2 (CURSOR_BEFORE) below
        // asks for the one before.
        return textPaint.getTextRunCursor(this.text, 0, charSequence.length(), false, i, 0);
    }

    @Override
    public int preceding(int i) {
        TextPaint textPaint = this.paint;
        CharSequence charSequence = this.text;
        return textPaint.getTextRunCursor(this.text, 0, charSequence.length(), false, i, 2);
    }
}
