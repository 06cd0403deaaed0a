/*
 * Tests a two-decimal, '.'-separated MaxDecimalsInputFilter through Android's InputFilter
 * contract: null keeps the typed text, an empty string drops it.
 */
package input.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxDecimalsInputFilterTest {
    private final MaxDecimalsInputFilter filter = new MaxDecimalsInputFilter(2, '.');

    @Test
    public void acceptsUpToTheLimitAndBlocksMoreDecimals() {
        // '5' after "1.2" gives "1.25" and is kept; after "1.23" it would give three decimals.
        assertNull(filter.filter("5", 0, 1, new SpannedString("1.2"), 3, 3));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("1.23"), 4, 4));
    }

    @Test
    public void checksTheWholeResultWhenInsertingBeforeTheSeparator() {
        // The results are "91.23" and "1.234": decimals are counted in the whole new text, not in
        // the typed character.
        assertNull(filter.filter("9", 0, 1, new SpannedString("1.23"), 0, 0));
        assertEquals("", filter.filter(".", 0, 1, new SpannedString("1234"), 1, 1));
    }
}
