/*
 * Refuses any edit whose resulting text would carry more characters after the separator than
 * allowed, judging the full candidate text that the base class builds.
 */
package input.filter;

import android.text.Spanned;

/**
 * InputFilter for EditText that limits number of decimals entered
 */
@SuppressWarnings("checkstyle:redundantmodifier")
public class MaxDecimalsInputFilter extends BaseInputFilter {
    private final int maxDecimals;
    private final char decimalSeparator;

    public MaxDecimalsInputFilter(int maxDecimals, char decimalSeparator) {
        this.maxDecimals = maxDecimals;
        this.decimalSeparator = decimalSeparator;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String formatted = buildResult(source, start, end, dest, dstart, dend);
        if (formatted.length() > 0) {
            int indexOfSeparator = formatted.indexOf(decimalSeparator);
            // Counts the characters after the first separator; with maxDecimals 2, "3.145" has 3,
            // so the empty string drops the edit, while null accepts it unchanged.
            if (indexOfSeparator != -1 && formatted.length() - (indexOfSeparator + 1) > maxDecimals) {
                return "";
            }
        }
        return null;
    }

}
