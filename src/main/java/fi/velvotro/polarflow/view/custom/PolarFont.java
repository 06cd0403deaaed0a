/*
 * Loads the icon typeface from the app assets once and keeps it in a static field for every
 * caller. It applies that typeface to text views and maps a sport id to the one character that
 * draws that sport's icon in the font.
 */
package fi.velvotro.polarflow.view.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class PolarFont
{
    private static Typeface sTypeface; // synchronized lazy initialization
    private static final String FILE_NAME = "Polar-Electro-UI-icons.ttf";

    private PolarFont()
    {
        // intentionally empty
    }

    public static Typeface getTypeface(Context context)
    {
        if (sTypeface == null)
        {
            synchronized (Typeface.class)
            {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each loading the font.
                if (sTypeface == null)
                {
                    sTypeface = Typeface.createFromAsset(context.getAssets(), FILE_NAME);
                }
            }
        }
        return sTypeface;
    }

    public static void setText(TextView textView, String text)
    {
        Typeface typeface = PolarFont.getTypeface(textView.getContext());
        textView.setTypeface(typeface);
        textView.setText(text);
    }

    public static String getGlyphBySportId(int sportId)
    {
        // sport glyphs sit in the private use area of the icon font, offset by the sport id
        int unicodeChar = 58111 + sportId;
        // For example, sport id 1 gives code 58112, which becomes a one-character string.
        return Character.toString((char) unicodeChar);
    }
}
