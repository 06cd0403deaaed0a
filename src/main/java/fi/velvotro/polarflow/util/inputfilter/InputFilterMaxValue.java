/*
 * Refuses an edit when the text it would produce, built by getNewValue, parses to a number above
 * the limit; the int constructor makes isInRange use integer parsing, the float one float parsing.
 */
package fi.velvotro.polarflow.util.inputfilter;

import androidx.annotation.NonNull;
import android.text.Spanned;

import fi.velvotro.polarflow.util.FlowLog;

public class InputFilterMaxValue extends BaseInputFilter
{
    private static final String TAG = InputFilterMaxValue.class.getSimpleName();
    private Integer maxInt = null;
    private Float maxFloat = null;

    /**
     * Limits the users input to exceed a maximum value
     */
    public InputFilterMaxValue(float maxValue)
    {
        this.maxFloat = maxValue;
    }

    /**
     * Limits the users input to exceed a maximum value
     */
    public InputFilterMaxValue(int maxValue)
    {
        this.maxInt = maxValue;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Returning null keeps the edit; returning text puts it in place of the edit, so this
        // default of "" drops typed characters.
        CharSequence backSpacedString = "";

        // On a deletion the removed text is returned to restore it: with a float limit of 10,
        // deleting the dot of "1.5" would make "15", so "." comes back.
        if (source.length() <= 0 && dest.length() > 1)
        {
            backSpacedString = dest.subSequence(dstart, dend);
        }

        String newValue = getNewValue(source, start, end, dest, dstart, dend);
        try
        {
            if(!newValue.isEmpty() && !isInRange(newValue))
            {
                return backSpacedString;
            }
            return null;
        }
        catch (NumberFormatException ignored)
        {
            // Unparsable text, such as "-" alone or "1.5" under an int limit, ends here and the
            // edit is refused.
            FlowLog.e(TAG, "Parsing of " + newValue + " failed", ignored);
        }
        return backSpacedString;
    }

    private boolean isInRange(@NonNull String currentValue) throws NumberFormatException
    {
        boolean isInRange;
        if (maxInt != null)
        {
            isInRange = Integer.parseInt(currentValue) <= maxInt;
        }
        else
        {
            isInRange = Float.parseFloat(currentValue) <= maxFloat;
        }
        return isInRange;
    }
}
