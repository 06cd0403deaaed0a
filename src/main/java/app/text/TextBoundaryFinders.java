/*
 * Picks the boundary finder by API level: getTextRunCursor on the paint from API 29, otherwise a
 * character BreakIterator.
 */
package app.text;

import android.os.Build;
import android.text.TextPaint;

public abstract class TextBoundaryFinders {
    public static final TextBoundaryFinder create(CharSequence text, TextPaint paint) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new PaintTextBoundaryFinder(text, paint);
        }
        return new IcuTextBoundaryFinder(text);
    }
}
