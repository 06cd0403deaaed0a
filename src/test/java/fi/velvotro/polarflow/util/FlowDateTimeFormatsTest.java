package fi.velvotro.polarflow.util;

import static org.junit.Assert.assertEquals;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlowDateTimeFormatsTest {

    /** The stand-alone day of week 'c' of the app's patterns reads as on a phone (host/StandAloneDayAgent). */
    @Test
    public void dayAndWeekDayLetterUseTheStandAloneDayOfWeek() {
        FlowDateTimeFormats formats = new FlowDateTimeFormats(RuntimeEnvironment.getApplication(), Locale.UK);
        LocalDate monday = new LocalDate(2019, 1, 7);

        assertEquals("Mon 7 January 2019", formats.formatDay(monday));
        assertEquals("M", formats.formatWeekDayLetter(monday));
        // Stand-alone, not the format form: Finnish "maanantai", where 'EEEE' reads "maanantaina".
        assertEquals("maanantai", new SimpleDateFormat("cccc", new Locale("fi")).format(monday.toDate()));
    }
}
