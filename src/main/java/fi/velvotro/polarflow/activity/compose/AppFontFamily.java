/*
 * Builds one FontFamily from the proxima_nova font resource when the class loads, and
 * getFontFamily returns that same instance to every caller.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;

import fi.velvotro.polarflow.R;

public abstract class AppFontFamily {
    private static final FontFamily fontFamily;

    static {
        int i = R.font.proxima_nova;
        int i2 = 0;
        int i3 = 0;
        fontFamily = FontFamilyKt.FontFamily(FontKt.Font(i, null, i3, i2, 14, null));
    }

    public static final FontFamily getFontFamily() {
        return fontFamily;
    }
}
