package fi.velvotro.polarflow.util.inputfilter;

import android.text.Spanned;

/**
 * Filters to limit the decimal count for floating numbers
 */
public class InputFilterDecimalCount extends BaseInputFilter
{
    private final int mMaxCount;
    private final char mSeparator;

    /**
     * Limits the decimal count for floating numbers
     * @param decimalLimit The maximum count of floating numbers (0 will only allow integers, 2 would only allow 10.00, 10.3, 10.03 and 10)
     * @param decimalSeparator The used character to divide integer value from decimal value (eg. '.')
     */
    public InputFilterDecimalCount(int decimalLimit, char decimalSeparator)
    {
        mMaxCount = decimalLimit;
        mSeparator = decimalSeparator;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String newValue = getNewValue(source, start, end, dest, dstart, dend);
        if (newValue.length() > 0)
        {
            // Only the first separator is considered; any text after it counts toward the limit,
            // including a second separator.
            final int index = newValue.indexOf(mSeparator);
            if(index != -1)
            {
                // Counts the characters after the first separator. For "10.034" with limit 2, that
                // is 6-(2+1)=3 digits, so the edit is rejected.
                if (newValue.length() - (index + 1) > mMaxCount)
                {
                    // Returning an empty string rejects the inserted text, leaving dest unchanged.
                    return "";
                }
            }
        }
        // Returning null accepts the edit as given.
        return null;
    }
}
