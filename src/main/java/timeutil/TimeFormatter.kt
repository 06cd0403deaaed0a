package timeutil

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.LocalDate
import sleeptime.SleepTimeWindow
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Conversions between the second offsets the sleep edit views use and date-times, and localized
 * date-time texts.
 */
object TimeFormatter {

    /**
     * The moment [secondsFromWindowStart] seconds after the start of the sleep window of
     * [sleepDate] (see SleepTimeWindow.windowStart).
     */
    @JvmStatic
    fun toDateTime(secondsFromWindowStart: Int, sleepDate: LocalDate): DateTime =
        SleepTimeWindow.windowStart(sleepDate).plusSeconds(secondsFromWindowStart)

    /**
     * [millis] as a date and time in the device locale (the context's locale when one is given);
     * the time shows seconds only when [showSeconds] is true.
     */
    @JvmStatic
    fun formatDateTimeLocalized(context: Context?, millis: Long, showSeconds: Boolean): String {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        val timeStyle = if (showSeconds) DateFormat.MEDIUM else DateFormat.SHORT
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, timeStyle, locale).format(Date(millis))
    }
}
