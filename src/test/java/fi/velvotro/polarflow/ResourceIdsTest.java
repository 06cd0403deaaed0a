/*
 * Loads the app's resources under a plain Application and checks each literal id against its
 * expected type name. It also checks that the string and array behind two of the ids have content
 * and that the attribute resolves in AppTheme. It then confirms that the SwitchLayout styleable
 * alias reads values at the indexes its layout uses, and that duration_format takes three integer
 * arguments.
 */
package fi.velvotro.polarflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.styleables.StyleableAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric resource ids that the code holds reach resources of their type in the app's resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void literalIdsFromTheCodeResolveToTheirTypes() {
        Resources res = context.getResources();
        int[] ids = {
            2131365225, // id, app/binding/ToolbarHeaderBinding.java: id_title_text
            2131955210, // string, activity/ActivityPagerFragment.java: getString
            0x7f0604b1, // color, app/heartrate/SleepTimeline.java: getColor
            0x7f070650, // dimen, app/heartrate/SleepTimeline.java: getDimension
            2130968911, // attr, activity/ActivityBaseFragment.java: resolveThemeAttribute
            2130903042, // array, sportprofile/trainingzones/ZoneLimitsLayout.java: initColors
            2132018088, // style, view/dialog/PagedInfoDialog.kt: getTheme
        };
        // types[i] pairs with ids[i], so adding an id needs its type at the same index.
        String[] types = {"id", "string", "color", "dimen", "attr", "array", "style"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(types[i], res.getResourceTypeName(ids[i]));
        }
        assertFalse(res.getString(2131955210).isEmpty());
        assertTrue(res.obtainTypedArray(2130903042).length() >= 5);

        TypedValue value = new TypedValue();
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        // resolveAttribute returns true only if the theme or one of its parents defines the
        // attribute.
        assertTrue(themed.getTheme().resolveAttribute(2130968911, value, true));
    }

    @Test
    public void styleableAliasKeepsTheIndexOrderThatSwitchLayoutReads() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.switchInfoText, "Info")
                .addAttribute(R.attr.switchShowBottomDivider, "false")
                .build();
        // The info text is read at index 2 and the bottom-divider flag at index 6, so reordering
        // the alias would move them.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.SwitchLayout);
        assertEquals("Info", a.getString(2));
        // The default true is overridden by the attribute's false, which shows the value was read
        // at index 6.
        assertFalse(a.getBoolean(6, true));
        a.recycle();
    }

    @Test
    public void formatStringsTakeTheArgumentsThatCallersPass() {
        // Three ints are passed as callers do; a format specifier that rejects an int would make
        // String.format throw.
        String text = context.getString(R.string.duration_format, 1, 22, 33);
        assertTrue(text, text.contains("1") && text.contains("22") && text.contains("33"));
    }
}
