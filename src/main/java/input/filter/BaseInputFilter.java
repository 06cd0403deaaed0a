/*
 * Shared base for input filters; buildResult gives the text the field would hold if the edit went
 * through, so subclasses judge the whole candidate.
 */
package input.filter;

import android.text.InputFilter;
import android.text.Spanned;

@SuppressWarnings("checkstyle:redundantmodifier")
abstract class BaseInputFilter implements InputFilter {
    /**
     * Example: with dest "12.5", replacing span 1 to 2 with "9" gives "19.5".
     */
    String buildResult(CharSequence source, int s, int e, Spanned dest, int dstart, int dend) {
        return dest.subSequence(0, dstart).toString() +
                source.subSequence(s, e) +
                dest.subSequence(dend, dest.length()).toString();
    }
}
