package fi.velvotro.polarflow.util.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Base for filters that validate the whole text as it would read after the edit.
 */
abstract class BaseInputFilter implements InputFilter
{
    /**
     * Gets the text in an {@link EditText} with the new character included in
     * {@link Spanned} according to the {@link InputFilter} parameters.
     * <p>
     * This is very useful inside {@link InputFilter#filter(CharSequence, int, int, Spanned, int, int)
     * InputFilter.filter(CharSequence, int, int, Spanned, int, int)} to check
     * against a regex to see if the next character is valid.
     * </p>
     * <p>
     * Emulates {@code EditText.getText().insert(char)}
     * </p>
     * 
     * @param source
     *            The source {@link CharSequence}
     * @param start
     *            The new character's start
     * @param end
     *            The new character's end
     * @param dest
     *            The previous {@link Spanned}
     * @param dstart
     *            The dest start
     * @param dend
     *            The dest end
     * @return The {@link String} to look for matches
     */
    String getNewValue(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Splices the replacement into the existing text: keeps dest before dstart, inserts
        // source[start,end), keeps dest from dend. With dest "12.5", dstart=dend=4 and source "0",
        // the result is "12.50". Deletion gives an empty source range.
        return dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString();
    }
}
