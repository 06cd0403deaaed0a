/*
 * Formats times, dates, date-times and inclusive date ranges for one locale. Most public methods
 * are aliases that funnel into four core paths: formatTime, formatDate, formatDateTime and
 * formatDateRange. The time patterns are rebuilt on every call from the phone's 12/24-hour
 * setting, so a changed setting shows up without a new instance. Protobuf local date-times are
 * first turned into Joda values through DateTimeUtils. Day, week and month titles delegate to the
 * inherited formatDay, formatWeek and one-argument formatMonth.
 */
package timeutil;

import android.content.Context;
import android.text.format.DateUtils;

import fi.velvotro.polarflow.util.FlowDateTimeFormats;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Formats dates and times for display in the given locale: times follow the phone's 12/24-hour
 * setting, dates and date ranges the locale's own order. Day, week and month titles come from
 * {@link FlowDateTimeFormats}.
 */
public class DateFormatter extends FlowDateTimeFormats {

    /**
     * Kept for two reads: the 24-hour setting and DateUtils range formatting. It is also handed to
     * the superclass.
     */
    private final Context context;
    private final Locale locale;

    public DateFormatter(Context context, Locale locale) {
        super(context, locale);
        this.context = context;
        this.locale = locale;
    }

    /**
     * Difference of the default time zone to UTC at the given moment.
     */
    public static long getOffsetMillis(Date date) {
        // The offset includes daylight saving at that instant, so summer and winter dates can give
        // different results. A null date throws a NullPointerException.
        return TimeZone.getDefault().getOffset(date.getTime());
    }

    private boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    private DateTimeFormatter timeFormatter() {
        // In the 12-hour pattern the AM/PM marker comes from the locale, as in "6:05 PM" for
        // English.
        return DateTimeFormat.forPattern(is24HourFormat() ? "HH:mm" : "h:mm a").withLocale(locale);
    }

    private DateTimeFormatter dateFormatter() {
        // Uses the locale's medium date style, with the order and month form chosen by the locale.
        return DateTimeFormat.mediumDate().withLocale(locale);
    }

    // Times of day

    public String formatTime(DateTime dateTime) {
        return timeFormatter().print(dateTime);
    }

    public String formatTime(LocalDateTime dateTime) {
        return timeFormatter().print(dateTime);
    }

    public String format(DateTime dateTime) {
        return formatTime(dateTime);
    }

    public String formatHoursMinutes(DateTime dateTime) {
        return formatTime(dateTime);
    }

    public String formatHoursMinutes(LocalDateTime dateTime) {
        return formatTime(dateTime);
    }

    /**
     * The time with the seconds dropped, so 10:59:59 shows as 10:59.
     */
    public String formatHoursMinutesFloored(DateTime dateTime) {
        return formatTime(dateTime.withSecondOfMinute(0).withMillisOfSecond(0));
    }

    public String formatTimeOfDay(long millis) {
        // The millis are read in the default time zone, because DateTime(long) uses it.
        return formatTime(new DateTime(millis));
    }

    public String formatStartTime(long millis) {
        return formatTime(new DateTime(millis));
    }

    public String formatProtoTime(Types.PbLocalDateTime dateTime) {
        return formatTime(DateTimeUtils.toLocalDateTime(dateTime));
    }

    /**
     * The hour alone, as the labels of a day's time axis show it ("18" or "6 PM").
     */
    public String formatHour(DateTime dateTime) {
        return DateTimeFormat.forPattern(is24HourFormat() ? "HH" : "h a").withLocale(locale).print(dateTime);
    }

    // Dates

    public String formatDate(LocalDate date) {
        return dateFormatter().print(date);
    }

    public String formatDate(long millis) {
        // The date is taken in the default time zone, so an instant just after midnight UTC can
        // fall on the previous local date.
        return formatDate(new LocalDate(millis));
    }

    public String format(LocalDate date) {
        return formatDate(date);
    }

    public String formatHeader(LocalDate date) {
        return formatDate(date);
    }

    public int dayOfMonth(LocalDate date) {
        return date.getDayOfMonth();
    }

    public String formatWeekdayShort(LocalDate date) {
        return DateTimeFormat.forPattern("EEE").withLocale(locale).print(date);
    }

    public String formatMonth(LocalDate date, boolean showYear) {
        // With showYear the inherited title is used. Without it only the month name is printed,
        // and its first letter is raised because some locales give month names in lower case (for
        // example "january" becomes "January").
        return showYear ? formatMonth(date) : capitalizeFirst(DateTimeFormat.forPattern("MMMM").withLocale(locale).print(date));
    }

    public String formatMonthLabel(LocalDate date, boolean showYear) {
        return formatMonth(date, showYear);
    }

    public String getDayTitle(LocalDate date) {
        return formatDay(date);
    }

    public String getWeekTitle(LocalDate date) {
        return formatWeek(date);
    }

    public String getMonthTitle(LocalDate date, boolean showYear) {
        return formatMonth(date, showYear);
    }

    // Date and time

    public String formatDateTime(DateTime dateTime) {
        // Date and time are always joined by one space, whatever the locale's own date-time order.
        return formatDate(dateTime.toLocalDate()) + " " + formatTime(dateTime);
    }

    public String formatDateTime(long millis) {
        return formatDateTime(new DateTime(millis));
    }

    public String formatDateTime(Types.PbLocalDateTime dateTime) {
        // The local date-time is placed in the default time zone only to reach the DateTime
        // overload; its wall-clock fields print unchanged.
        return formatDateTime(DateTimeUtils.toLocalDateTime(dateTime).toDateTime());
    }

    public String formatLocalDateTime(Types.PbLocalDateTime dateTime) {
        return formatDateTime(dateTime);
    }

    public String format(Types.PbLocalDateTime dateTime) {
        return formatDateTime(dateTime);
    }

    // Date ranges, both ends included

    public String formatDateRange(LocalDate start, LocalDate end) {
        // A missing end on either side gives an empty string rather than an exception.
        if (start == null || end == null) {
            return "";
        }
        long startMillis = start.toDateTimeAtStartOfDay().getMillis();
        // DateUtils takes the end as exclusive, so the range ends at the start of the next day.
        long endMillis = end.plusDays(1).toDateTimeAtStartOfDay().getMillis();
        // Example: 3 May to 5 May gives startMillis at 3 May 00:00 and endMillis at 6 May 00:00.
        // DateUtils then shows the dates and the year with abbreviated months.
        return DateUtils.formatDateRange(context, startMillis, endMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public String format(LocalDate start, LocalDate end) {
        return formatDateRange(start, end);
    }

    public String formatRange(LocalDate start, LocalDate end) {
        return formatDateRange(start, end);
    }

    public String formatPeriod(LocalDate start, LocalDate end) {
        return formatDateRange(start, end);
    }

    public String formatTimeframe(LocalDate start, LocalDate end) {
        return formatDateRange(start, end);
    }

    /**
     * The seven days that start on the given day.
     */
    public String formatWeekRange(LocalDate weekStart) {
        // Example: a Monday weekStart on the 1st gives the 1st through Sunday the 7th. A null
        // weekStart throws here, before formatDateRange's null check.
        return formatDateRange(weekStart, weekStart.plusDays(6));
    }

    private String capitalizeFirst(String text) {
        // Only the first UTF-16 char is upper-cased, using the locale's case rules; an empty text
        // is returned as is.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }
}
