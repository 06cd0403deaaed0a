/*
 * Refuses edits that would make the field's number exceed a maximum. The comparison is done as an
 * int or as a float, depending on which constructor was used, and float mode accepts a comma as
 * the decimal point. Empty text is always allowed, while text that fails to parse is logged and
 * refused.
 */
package input.filter;

import android.text.Spanned;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * InputFilter for EditText that limits input value to given max value
 */
@SuppressWarnings("checkstyle:redundantmodifier")
public class MaxValueInputFilter extends BaseInputFilter {
    private Integer maxInt = null;
    private Float maxFloat = null;

    public MaxValueInputFilter(int max) {
        this.maxInt = max;
    }

    public MaxValueInputFilter(float max) {
        this.maxFloat = max;
    }

    /*
    Parses a float, accepting a comma as the decimal separator.
     */
    @SuppressWarnings("checkstyle:finalparameters")
    static float parseLocalizedFloat(String s) {
        return Float.parseFloat(s.replace(',', '.'));
    }

    private boolean isWithinMax(String number) {
        if (maxInt != null) {
            return Integer.parseInt(number) <= maxInt.intValue();
        } else {
            return parseLocalizedFloat(number) <= maxFloat.floatValue();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Fallback for a refused edit: for a deletion (empty source) in text longer than one
        // character, the deleted span is returned so it stays; otherwise the insertion is replaced
        // by nothing.
        CharSequence result = (source.length() <= 0 && dest.length() > 1) ?
                dest.subSequence(dstart, dend) : "";

        String formatted = buildResult(source, start, end, dest, dstart, dend);
        try {
            // Null accepts the edit as typed. Example: with max 100, the candidate "150" fails, so
            // the fallback is returned.
            if (formatted.isEmpty() || isWithinMax(formatted)) {
                result = null;
            }
        } catch (NumberFormatException ex) {
            Logger.error("InputFilterMaxValue", "Parsing of " + formatted + " failed",
                    ex);
        }

        return result;
    }
}
