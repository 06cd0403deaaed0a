/*
 * Converts between protobuf date and time messages (Types.Pb*), Joda-Time values, epoch
 * milliseconds and ISO-8601 or display strings, and computes week and month boundaries for a
 * configurable first day of the week. startDayToInt and startDayOfWeekToInt map the week-start
 * enums to Joda day numbers (1 = Monday … 7 = Sunday), which weekStart and startOfWeekOn consume
 * and the resolveMonth* methods build on. The duration splitters turn milliseconds into string
 * fields through padNumber. The only shared mutable state is Joda's process-wide default zone:
 * applyTimeZoneId changes it, and toJodaDateTimeLocal, endOfDay, dateToMillis, yearsSince and
 * nowSystemDateTime read it.
 */
package timeutil;

import android.content.Context;
import android.text.format.DateUtils;

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.Period;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public abstract class DateTimeUtils {
    /**
     * Joda formatters are immutable, so this single UTC instance is shared by the parse and format
     * paths below; it prints with milliseconds and a trailing "Z".
     */
    public static final DateTimeFormatter isoDateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC();

    /**
     * Interprets the message's wall-clock fields at the offset it carries, so the resulting
     * instant reflects where the reading was taken rather than the device zone.
     */
    public static DateTime toJodaDateTimeWithOffset(Types.PbLocalDateTime dateTime) {
        int offset = dateTime.getTimeZoneOffset();
        // The stored offset is in minutes and is split into hour and minute parts, e.g. 330 gives
        // 5 h and 30 min, i.e. +05:30.
        DateTimeZone dtz = DateTimeZone.forOffsetHoursMinutes(offset / 60, offset % 60);
        return new DateTime(dateTime.getDate().getYear(), dateTime.getDate().getMonth(),
                dateTime.getDate().getDay(), dateTime.getTime().getHour(), dateTime.getTime().getMinute(),
                dateTime.getTime().getSeconds(), dateTime.getTime().getMillis(), dtz);
    }

    /**
     * Ignores the stored offset and reads the same wall-clock fields in the device's current
     * default zone, so the instant differs from toJodaDateTimeWithOffset whenever the two offsets
     * differ.
     */
    public static DateTime toJodaDateTimeLocal(Types.PbLocalDateTime dateTime) {
        return new DateTime(dateTime.getDate().getYear(), dateTime.getDate().getMonth(),
                dateTime.getDate().getDay(), dateTime.getTime().getHour(), dateTime.getTime().getMinute(),
                dateTime.getTime().getSeconds(), dateTime.getTime().getMillis(), DateTimeZone.getDefault());
    }

    public static long toMillisWithOffset(Types.PbLocalDateTime dateTime) {
        return toJodaDateTimeWithOffset(dateTime).getMillis();
    }

    /**
     * System date-times are read as UTC fields, so the output always ends in "Z" with no
     * conversion applied.
     */
    public static String systemDateTimeToIsoString(Types.PbSystemDateTime dateTime) {
        return new DateTime(dateTime.getDate().getYear(), dateTime.getDate().getMonth(),
                dateTime.getDate().getDay(), dateTime.getTime().getHour(), dateTime.getTime().getMinute(),
                dateTime.getTime().getSeconds(), dateTime.getTime().getMillis(), DateTimeZone.UTC).toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    /**
     * Same as systemDateTimeToIsoString but with the milliseconds forced to 0, so the string
     * always ends in ".000Z".
     */
    public static String systemDateTimeToIsoStringNoMillis(Types.PbSystemDateTime dateTime) {
        return new DateTime(dateTime.getDate().getYear(), dateTime.getDate().getMonth(),
                dateTime.getDate().getDay(), dateTime.getTime().getHour(), dateTime.getTime().getMinute(),
                dateTime.getTime().getSeconds(), 0, DateTimeZone.UTC).toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    public static long systemDateTimeToMillis(Types.PbSystemDateTime dateTime) {
        return new DateTime(dateTime.getDate().getYear(), dateTime.getDate().getMonth(),
                dateTime.getDate().getDay(), dateTime.getTime().getHour(), dateTime.getTime().getMinute(),
                dateTime.getTime().getSeconds(), dateTime.getTime().getMillis(), DateTimeZone.UTC).getMillis();
    }

    /**
     * Adds a leading zero only when pad is set and the value is below 10, e.g. 7 gives "07" while
     * 12 stays "12".
     */
    public static String padNumber(long number, boolean pad) {
        return number < 10 && pad ? "0" + number : "" + number;
    }

    /**
     * Expects compact "yyyyMMdd" and "HHmmss" parts, e.g. "20240131" and "142530" give
     * "2024-01-31T14:25:30.000Z"; a date shorter than 6 or a time shorter than 4 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatIsoDateTimeFromParts(String date, String time) {
        return String.format("%s-%s-%sT%s:%s:%s.000Z",
                date.substring(0, 4),
                date.substring(4, 6),
                date.substring(6),
                time.substring(0, 2),
                time.substring(2, 4),
                time.substring(4)
        );
    }

    /**
     * "20240131" becomes "2024-01-31"; everything after the sixth character is taken as the day.
     */
    public static String formatIsoDate(String localDate) {
        return String.format("%s-%s-%s", localDate.substring(0, 4), localDate.substring(4, 6), localDate.substring(6));
    }

    /**
     * "202401" becomes "2024-01"; characters after the sixth are dropped.
     */
    public static String formatIsoYearMonth(String yearMonth) {
        return String.format("%s-%s", yearMonth.substring(0, 4), yearMonth.substring(4, 6));
    }

    /**
     * Both ends are included: equal dates give a one-element list, and a start after the end gives
     * an empty list.
     */
    public static List<LocalDate> datesBetween(LocalDate startDate, LocalDate endDate) {
        ArrayList<LocalDate> dates = new ArrayList<>();
        if (startDate.isAfter(endDate)) {
            return dates;
        }
        dates.add(startDate);
        // The early return above guarantees the start only moves forward toward the end, so this
        // loop terminates.
        while (!endDate.equals(startDate)) {
            startDate = startDate.plusDays(1);
            dates.add(startDate);
        }
        return dates;
    }

    /**
     * Despite the name, returns the day before the configured week start that falls on or after
     * date, i.e. the last day of date's week.
     */
    public static LocalDate startOfWeekOn(LocalDate date, int dayOfWeek) {
        // Maps the week-start code to the day before it, e.g. 1 (Monday start) gives 7 (Sunday),
        // and 7 (Sunday start) gives 6 (Saturday).
        int dayForm = dayOfWeek > 1 ? dayOfWeek - 1 : 7;
        LocalDate tmp = date.withDayOfWeek(dayForm);
        // withDayOfWeek stays inside Joda's Monday-based week, so a result before date is moved
        // one week forward.
        if (tmp.compareTo(date) >= 0) {
            return tmp;
        }
        return tmp.plusWeeks(1);
    }

    public static String nowIsoString() {
        DateTime dateTime = DateTime.now();
        return dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    /**
     * Finds the end of the last week that belongs to date's month, counting a week as part of the
     * month only if at least 4 of its days fall in it.
     */
    public static LocalDate resolveMonthEndWeekStart(LocalDate date, StartDayOfWeek startDay) {
        LocalDate adjustedDate = date;
        // Moves the date to the last day of its month.
        if (adjustedDate.getDayOfMonth() != adjustedDate.dayOfMonth().getMaximumValue()) {
            LocalDate plusDays = adjustedDate.plusDays(adjustedDate.dayOfMonth().getMaximumValue() - adjustedDate.getDayOfMonth());
            adjustedDate = plusDays;
        }

        // Despite its name, startOfWeekOn returns the week's last day on or after the month end.
        LocalDate startOfWeekOn = startOfWeekOn(adjustedDate, startDayToInt(startDay));
        if (!startOfWeekOn.isAfter(adjustedDate)) {
            return adjustedDate;
        }

        // Example with a Monday start: 31 Jan 2024 is a Wednesday, the week ends Sunday 4 Feb, 4
        // days later, so the earlier week ending 28 Jan is returned; with a gap of 1 to 3 days the
        // spilling week end is kept.
        if (Days.daysBetween(adjustedDate, startOfWeekOn).getDays() < 4) {
            return startOfWeekOn;
        }
        return startOfWeekOn.minusWeeks(1);
    }

    /**
     * Finds the first day of the first week that belongs to date's month, using the same rule of
     * at least 4 days inside the month.
     */
    public static LocalDate resolveMonthStartWeek(LocalDate date, StartDayOfWeek startDay) {
        LocalDate adjustedDate = date;
        // Moves the date to the first of its month.
        if (adjustedDate.getDayOfMonth() > 1) {
            LocalDate minusDays = adjustedDate.minusDays(adjustedDate.getDayOfMonth() - 1);
            adjustedDate = minusDays;
        }

        LocalDate weekStart = weekStart(adjustedDate, startDay);
        // If the month starts exactly on the week start, the first of the month is the answer.
        if (!weekStart.isBefore(adjustedDate)) {
            return adjustedDate;
        }

        // Example with a Monday start: 1 Feb 2024 is a Thursday and the Monday before is 29 Jan, 3
        // days earlier, so 29 Jan is returned; at 4 or more days the following week's start is
        // used.
        if (Days.daysBetween(weekStart, adjustedDate).getDays() < 4) {
            return weekStart;
        }
        return weekStart.plusWeeks(1);
    }

    /**
     * Moves to the next half-hour boundary after the minute: 10:00 to 10:29 become 10:30, and
     * 10:30 to 10:59 become 11:00; seconds and milliseconds are cleared.
     */
    public static DateTime roundToHalfHour(DateTime dateTime) {
        if (dateTime.getMinuteOfHour() >= 30) {
            return dateTime.plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        }
        return dateTime.withMinuteOfHour(30).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    /**
     * Returns the default zone's offset in milliseconds at that instant, including any daylight
     * saving in force then.
     */
    public static long getDefaultZoneOffset(Date date) {
        return DateTimeZone.getDefault().toTimeZone().getOffset(date.getTime());
    }

    public static Types.PbDuration buildPbDuration(int hours, int minutes, int seconds) {
        return Types.PbDuration.newBuilder()
                .setHours(hours)
                .setMinutes(minutes)
                .setSeconds(seconds)
                .setMillis(0)
                .build();
    }

    /**
     * Hours are the total, while minutes and seconds are reduced modulo 60: 3,723,456 ms gives 1
     * h, 62 % 60 = 2 min, 3723 % 60 = 3 s and 456 ms.
     */
    public static Types.PbDuration durationFromMillis(long millis) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);
        return Types.PbDuration.newBuilder()
                .setHours(hours)
                .setMinutes(minutes % 60)
                .setSeconds(seconds % 60)
                .setMillis(millis > 0 ? (int) (millis % 1000) : 0)
                .build();
    }

    /**
     * Builds 1970-01-01 00:00:01, one second past the epoch start, not the epoch itself.
     */
    public static Types.PbSystemDateTime epochSystemDateTime() {
        Types.PbSystemDateTime.Builder systemDateTimeBuilder = Types.PbSystemDateTime.newBuilder();
        Types.PbDate.Builder pbDateBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder pbTimeBuilder = Types.PbTime.newBuilder();

        pbDateBuilder.setDay(1);
        pbDateBuilder.setMonth(1);
        pbDateBuilder.setYear(1970);

        pbTimeBuilder.setHour(0);
        pbTimeBuilder.setMinute(0);
        pbTimeBuilder.setSeconds(1);
        pbTimeBuilder.setMillis(0);

        systemDateTimeBuilder.setDate(pbDateBuilder);
        systemDateTimeBuilder.setTime(pbTimeBuilder);
        systemDateTimeBuilder.setTrusted(true);

        return systemDateTimeBuilder.build();
    }

    /**
     * Fills the message with the current wall-clock fields in UTC, milliseconds included.
     */
    public static Types.PbSystemDateTime nowUtcSystemDateTime() {
        LocalDateTime now = new LocalDateTime(DateTimeZone.UTC);
        Types.PbSystemDateTime.Builder systemDateTimeBuilder = Types.PbSystemDateTime.newBuilder();
        Types.PbDate.Builder pbDateBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder pbTimeBuilder = Types.PbTime.newBuilder();

        pbDateBuilder.setDay(now.getDayOfMonth());
        pbDateBuilder.setMonth(now.getMonthOfYear());
        pbDateBuilder.setYear(now.getYear());

        pbTimeBuilder.setHour(now.getHourOfDay());
        pbTimeBuilder.setMinute(now.getMinuteOfHour());
        pbTimeBuilder.setSeconds(now.getSecondOfMinute());
        pbTimeBuilder.setMillis(now.getMillisOfSecond());

        systemDateTimeBuilder.setDate(pbDateBuilder);
        systemDateTimeBuilder.setTime(pbTimeBuilder);
        systemDateTimeBuilder.setTrusted(true);
        return systemDateTimeBuilder.build();
    }

    /**
     * Captures the device's current wall-clock fields together with the offset in force at that
     * moment.
     */
    public static Types.PbLocalDateTime nowLocalDateTime() {
        Calendar now = Calendar.getInstance();
        Types.PbDate.Builder pbDateBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder pbTimeBuilder = Types.PbTime.newBuilder();
        Types.PbLocalDateTime.Builder localDateTimeBuilder = Types.PbLocalDateTime.newBuilder();

        pbDateBuilder.setDay(now.get(Calendar.DAY_OF_MONTH));
        // Calendar months are 0-based, so 1 is added to match the 1-based months used by the
        // message.
        pbDateBuilder.setMonth(now.get(Calendar.MONTH) + 1);
        pbDateBuilder.setYear(now.get(Calendar.YEAR));

        pbTimeBuilder.setHour(now.get(Calendar.HOUR_OF_DAY));
        pbTimeBuilder.setMinute(now.get(Calendar.MINUTE));
        pbTimeBuilder.setSeconds(now.get(Calendar.SECOND));
        pbTimeBuilder.setMillis(now.get(Calendar.MILLISECOND));

        localDateTimeBuilder.setDate(pbDateBuilder);
        localDateTimeBuilder.setTime(pbTimeBuilder);
        // Zone plus daylight-saving offset in milliseconds, divided by 60,000 to give minutes,
        // e.g. 7,200,000 ms gives 120.
        localDateTimeBuilder.setTimeZoneOffset((now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 60000);
        localDateTimeBuilder.setOBSOLETETrusted(true);

        return localDateTimeBuilder.build();
    }

    /**
     * Unlike nowUtcSystemDateTime, these fields come from the device default zone, and the
     * milliseconds are always 0.
     */
    public static Types.PbSystemDateTime nowSystemDateTime() {
        DateTime now = DateTime.now();
        Types.PbSystemDateTime.Builder systemDateTimeBuilder = Types.PbSystemDateTime.newBuilder();
        Types.PbDate.Builder pbDateBuilder = Types.PbDate.newBuilder();
        Types.PbTime.Builder pbTimeBuilder = Types.PbTime.newBuilder();

        pbDateBuilder.setDay(now.getDayOfMonth());
        pbDateBuilder.setMonth(now.getMonthOfYear());
        pbDateBuilder.setYear(now.getYear());

        pbTimeBuilder.setHour(now.getHourOfDay());
        pbTimeBuilder.setMinute(now.getMinuteOfHour());
        pbTimeBuilder.setSeconds(now.getSecondOfMinute());
        pbTimeBuilder.setMillis(0);

        systemDateTimeBuilder.setDate(pbDateBuilder);
        systemDateTimeBuilder.setTime(pbTimeBuilder);
        systemDateTimeBuilder.setTrusted(true);
        return systemDateTimeBuilder.build();
    }

    /**
     * dayOfWeek uses Joda numbering (1 = Monday … 7 = Sunday); a matching day later in the same
     * Monday-based week is moved back one week so the result is never after date.
     */
    public static LocalDate weekStartOnOrBefore(LocalDate date, int dayOfWeek) {
        LocalDate tmp = date.withDayOfWeek(dayOfWeek);
        if (tmp.compareTo(date) <= 0) {
            return tmp;
        }
        return tmp.minusWeeks(1);
    }

    public static LocalDate weekStart(LocalDate date, StartDayOfWeek startDay) {
        return weekStartOnOrBefore(date, startDayToInt(startDay));
    }

    /**
     * Returns hours and leftover minutes without padding; 5430 s is 90.5 min, which rounds to 91
     * ("1", "31") or floors to 90 ("1", "30").
     */
    public static String[] splitHoursMinutes(long seconds, boolean roundDown) {
        float minutes = seconds / 60.0f;
        int totalMinutes;
        if (roundDown) {
            totalMinutes = (int) Math.floor(minutes);
        } else {
            totalMinutes = Math.round(minutes);
        }
        return new String[]{padNumber(totalMinutes / 60, false), padNumber(totalMinutes % 60, false)};
    }

    /**
     * Counts full years from birthday to today's date in the default zone.
     */
    public static int yearsSince(LocalDate birthday) {
        return Years.yearsBetween(birthday, new LocalDate()).getYears();
    }

    /**
     * Keeps only the wall-clock fields; the message's offset is discarded.
     */
    public static LocalDateTime toLocalDateTime(Types.PbLocalDateTime value) {
        Types.PbDate date = value.getDate();
        Types.PbTime time = value.getTime();
        return new LocalDateTime(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), time.getSeconds(), time.getMillis());
    }

    /**
     * Equals the whole hours between the truncated hours plus (endMinute − startMinute) / 60, e.g.
     * 10:45 to 12:15 gives 2 + (15 − 45) / 60 = 1.5; seconds are ignored.
     */
    public static float hoursBetweenFractional(LocalDateTime start, LocalDateTime end) {
        LocalDateTime startHour = start.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        LocalDateTime endHour = end.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        int wholeHours = Hours.hoursBetween(startHour, endHour).getHours();
        int startPart = 60 - start.getMinuteOfHour();
        return wholeHours + (startPart - (60 - end.getMinuteOfHour())) / 60.0f;
    }

    /**
     * Joda throws when converting a local time inside a daylight-saving gap, so such a time is
     * first pushed forward by the zone's DST savings, e.g. 02:30 on a spring-forward day with 1 h
     * savings becomes 03:30.
     */
    public static DateTime toZonedDateTimeSafe(LocalDateTime localDateTime, DateTimeZone zone) {
        if (zone.isLocalDateTimeGap(localDateTime)) {
            return localDateTime.plusMillis(zone.toTimeZone().getDSTSavings()).toDateTime(zone);
        }
        return localDateTime.toDateTime(zone);
    }

    /**
     * Changes Joda's process-wide default zone only when target differs from current, and returns
     * the zone id that was applied, or target unchanged when nothing was set; an unknown id makes
     * forID throw IllegalArgumentException.
     */
    public static String applyTimeZoneId(String current, String target) {
        String normalized = target;
        if (!normalized.equals(current)) {
            if (normalized.equals("America/Punta_Arenas")) {
                normalized = "America/Paramaribo";
            }
            DateTimeZone.setDefault(DateTimeZone.forID(normalized));
        }
        return normalized;
    }

    /**
     * The last millisecond of the day in the default zone, found as the start of the next day
     * minus 1 ms.
     */
    public static DateTime endOfDay(LocalDate localDate) {
        return localDate.plusDays(1).toDateTimeAtStartOfDay().minusMillis(1);
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean isBetweenInclusive(LocalDate date, LocalDate start, LocalDate end) {
        return (date.isEqual(start) || date.isAfter(start)) && (date.isEqual(end) || date.isBefore(end));
    }

    /**
     * The message gets the instant's UTC fields.
     */
    public static Types.PbSystemDateTime systemDateTimeFromMillis(long millis) {
        return toPbSystemDateTime(new DateTime(millis, DateTimeZone.UTC));
    }

    private static Types.PbSystemDateTime toPbSystemDateTime(DateTime value) {
        Types.PbDate pbDate = Types.PbDate.newBuilder()
                .setYear(value.getYear())
                .setMonth(value.getMonthOfYear())
                .setDay(value.getDayOfMonth())
                .build();
        Types.PbTime pbTime = Types.PbTime.newBuilder()
                .setHour(value.getHourOfDay())
                .setMinute(value.getMinuteOfHour())
                .setSeconds(value.getSecondOfMinute())
                .setMillis(value.getMillisOfSecond())
                .build();
        return Types.PbSystemDateTime.newBuilder()
                .setDate(pbDate)
                .setTime(pbTime)
                .setTrusted(true)
                .build();
    }

    /**
     * Produces Joda's LocalDate text, e.g. "2024-01-31".
     */
    public static String dateToString(Types.PbDate date) {
        return new LocalDate(date.getYear(), date.getMonth(), date.getDay()).toString();
    }

    /**
     * Splits into whole days and remaining hours, e.g. 93,600 s is 26 h, giving "1" and "2"; zero
     * or negative input gives "0" and "0". Locale.ROOT keeps the digits ASCII.
     */
    public static String[] splitDaysHours(long totalSeconds) {
        int hours = (int) totalSeconds / 3600;
        int days = totalSeconds <= 0 ? 0 : hours / 24;
        int dayHours = totalSeconds > 0 ? hours % 24 : 0;
        Locale locale = Locale.ROOT;
        return new String[]{String.format(locale, "%d", days), String.format(locale, "%d", dayHours)};
    }

    /**
     * A null duration counts as 0; the long multipliers keep large hour counts from overflowing
     * int.
     */
    public static long durationToMillis(Types.PbDuration value) {
        if (value == null) {
            return 0;
        }
        return (value.getHours() * 3600000L) + (value.getMinutes() * 60000L) + (value.getSeconds() * 1000L) + value.getMillis();
    }

    /**
     * Computed in int, which holds any time of day, since 23 h is about 83 million ms.
     */
    public static long timeToMillis(Types.PbTime value) {
        return (value.getHour() * 3600000) + (value.getMinute() * 60000) + (value.getSeconds() * 1000) + value.getMillis();
    }

    public static int durationToSeconds(Types.PbDuration value) {
        return (value.getHours() * 3600) + (value.getMinutes() * 60) + value.getSeconds();
    }

    /**
     * Copies the instant's fields as seen in the DateTime's own zone and marks the result trusted.
     */
    public static Types.PbSystemDateTime dateTimeToPbSystemDateTime(DateTime value) {
        Types.PbDate pbDate = Types.PbDate.newBuilder()
                .setYear(value.getYear())
                .setMonth(value.getMonthOfYear())
                .setDay(value.getDayOfMonth())
                .build();
        Types.PbTime pbTime = Types.PbTime.newBuilder()
                .setHour(value.getHourOfDay())
                .setMinute(value.getMinuteOfHour())
                .setSeconds(value.getSecondOfMinute())
                .setMillis(value.getMillisOfSecond())
                .build();
        return Types.PbSystemDateTime.newBuilder()
                .setDate(pbDate)
                .setTime(pbTime)
                .setTrusted(true)
                .build();
    }

    /**
     * Reads the wall-clock fields in the given zone and ignores the stored offset; unlike
     * toZonedDateTimeSafe, a time in a DST gap is not adjusted.
     */
    public static DateTime toZonedDateTime(Types.PbLocalDateTime value, DateTimeZone zone) {
        return toLocalDateTimeValue(value).toDateTime(zone);
    }

    /**
     * Zero-padded "HH:mm:ss" where hours are not wrapped at 24, e.g. 3,723,000 ms gives
     * "01:02:03".
     */
    public static String formatDurationHms(long millis) {
        String[] parts = splitDurationHms(millis, true);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    private static LocalDateTime toLocalDateTimeValue(Types.PbLocalDateTime value) {
        Types.PbDate date = value.getDate();
        Types.PbTime time = value.getTime();
        return new LocalDateTime(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), time.getSeconds(), time.getMillis());
    }

    /**
     * Minutes and seconds are what remains after removing whole hours and whole minutes, and each
     * field is padded only when its own flag is set.
     */
    public static String[] splitDurationFields(long durationMillis, boolean zeroPadHours, boolean zeroPadMinutes, boolean zeroPadSeconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis));
        return new String[]{padNumber(hours, zeroPadHours), padNumber(minutes, zeroPadMinutes), padNumber(seconds, zeroPadSeconds)};
    }

    /**
     * SUNDAY gives 7, SATURDAY gives 6, and any other value, including null, gives 1 (Monday),
     * matching Joda day numbers.
     */
    public static int startDayOfWeekToInt(Types.PbStartDayOfWeek startDay) {
        if (Types.PbStartDayOfWeek.SUNDAY.equals(startDay)) {
            return 7;
        }
        if (Types.PbStartDayOfWeek.SATURDAY.equals(startDay)) {
            return 6;
        }
        return 1;
    }

    /**
     * Same split as splitDurationFields with one padding flag for all three fields.
     */
    public static String[] splitDurationHms(long millis, boolean zeroPad) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return new String[]{padNumber(hours, zeroPad), padNumber(minutes, zeroPad), padNumber(seconds, zeroPad)};
    }

    /**
     * Fields that are not set count as 0, and a null time gives 0.
     */
    public static long timeOfDayToMillis(Types.PbTime value) {
        if (value == null) {
            return 0L;
        }
        return (value.hasHour() ? value.getHour() * 3600000L : 0L)
                + (value.hasMinute() ? value.getMinute() * 60000L : 0L)
                + (value.hasSeconds() ? value.getSeconds() * 1000L : 0L)
                + (value.hasMillis() ? value.getMillis() : 0);
    }

    /**
     * Keeps the first 20 characters and replaces the fraction, e.g. "2024-01-31T14:25:30.123Z"
     * becomes "2024-01-31T14:25:30.000Z"; input shorter than 20 characters throws.
     */
    public static String normalizeIsoMillis(String savedDatetime) {
        return savedDatetime.substring(0, 20) + "000Z";
    }

    public static int timeOfDayToSeconds(Types.PbTime value) {
        if (value == null) {
            return 0;
        }
        return (value.hasHour() ? value.getHour() * 3600 : 0)
                + (value.hasMinute() ? value.getMinute() * 60 : 0)
                + (value.hasSeconds() ? value.getSeconds() : 0);
    }

    /**
     * First parses a full ISO date-time with zone; if that fails, parses one without zone as UTC.
     * Both paths clear milliseconds and print in UTC, and a failure of the second parse
     * propagates.
     */
    public static String normalizeIsoDateTime(String savedEexerciseDatetime) {
        try {
            return isoDateTimeFormatter.parseDateTime(savedEexerciseDatetime).withMillisOfSecond(0).toString(isoDateTimeFormatter);
        } catch (Exception e) {
            return ISODateTimeFormat.dateHourMinuteSecondMillis().withZoneUTC().parseDateTime(savedEexerciseDatetime).withMillisOfSecond(0).toString(isoDateTimeFormatter);
        }
    }

    /**
     * Parses an ISO-8601 period such as "PT1H30M" into 5,400,000 ms; periods with years or months
     * cannot be turned into a standard duration and make Joda throw.
     */
    public static long periodToMillis(String periodStr) {
        return Period.parse(periodStr).toStandardDuration().getMillis();
    }

    /**
     * Parses in UTC and prints the compact form, dropping milliseconds and zone, e.g.
     * "2024-01-31T14:25:30.000Z" becomes "20240131T142530".
     */
    public static String toBasicIsoDateTime(String savedEexerciseDatetime) {
        DateTime dateTime = ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(savedEexerciseDatetime);
        return String.format(Locale.ROOT, "%04d%02d%02dT%02d%02d%02d",
                dateTime.getYear(),
                dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth(),
                dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(),
                dateTime.getSecondOfMinute());
    }

    /**
     * Unpadded hours, minutes and seconds of an ISO period, e.g. "PT1H2M3S" gives "1", "2", "3".
     */
    public static String[] splitPeriod(String periodStr) {
        return splitDurationFields(periodToMillis(periodStr), false, false, false);
    }

    /**
     * Produces the same zero-padded "HH:mm:ss" output as formatDurationHms.
     */
    public static String formatElapsedHms(long millis) {
        String[] parts = splitDurationHms(millis, true);
        return parts[0] + ":" + parts[1] + ":" + parts[2];
    }

    /**
     * Same mapping as startDayOfWeekToInt, but for the app's own StartDayOfWeek enum; the result
     * feeds weekStart and startOfWeekOn.
     */
    public static int startDayToInt(StartDayOfWeek startDay) {
        if (StartDayOfWeek.SUNDAY.equals(startDay)) {
            return 7;
        }
        if (StartDayOfWeek.SATURDAY.equals(startDay)) {
            return 6;
        }
        return 1;
    }

    /**
     * Prints the instant in UTC with milliseconds.
     */
    public static String toIsoString(long millis) {
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();
        return new DateTime(millis).toString(formatter);
    }

    /**
     * Formats through Android's DateUtils, so the output follows the device locale; includeTime
     * chooses between the two flag sets.
     */
    public static String formatDateTimeLocalized(Context context, long millis, boolean includeTime) {
        if (includeTime) {
            return DateUtils.formatDateTime(context, millis, 131093);
        }
        return DateUtils.formatDateTime(context, millis, 131092);
    }

    public static Types.PbLocalDateTime toPbLocalDateTime(long epochMillis) {
        return toPbLocalDateTimeInZone(epochMillis, TimeZone.getDefault());
    }

    /**
     * The offset at that instant in milliseconds is divided down to minutes; if Joda does not
     * recognise the zone it throws IllegalArgumentException, and the offset is then taken from
     * java.util.TimeZone instead.
     */
    public static Types.PbLocalDateTime toPbLocalDateTimeInZone(long epochMillis, TimeZone timeZone) {
        try {
            return buildPbLocalDateTime(epochMillis, DateTimeZone.forTimeZone(timeZone).getOffset(epochMillis) / 60000);
        } catch (IllegalArgumentException ignored) {
            return buildPbLocalDateTime(epochMillis, timeZone.getOffset(epochMillis) / 60000);
        }
    }

    /**
     * Builds a fixed-offset zone from the minutes so the fields are the wall clock at that offset,
     * e.g. epoch 0 with 120 gives 1970-01-01 02:00 and stores 120 as the offset.
     */
    public static Types.PbLocalDateTime buildPbLocalDateTime(long epochMillis, int offsetMinutes) {
        DateTimeZone dtz = DateTimeZone.forOffsetHoursMinutes(offsetMinutes / 60, offsetMinutes % 60);
        DateTime dateTime = new DateTime(epochMillis, dtz);
        Types.PbDate pbDate = Types.PbDate.newBuilder()
                .setYear(dateTime.getYear())
                .setMonth(dateTime.getMonthOfYear())
                .setDay(dateTime.getDayOfMonth())
                .build();
        Types.PbTime pbTime = Types.PbTime.newBuilder()
                .setHour(dateTime.getHourOfDay())
                .setMinute(dateTime.getMinuteOfHour())
                .setSeconds(dateTime.getSecondOfMinute())
                .setMillis(dateTime.getMillisOfSecond())
                .build();
        return Types.PbLocalDateTime.newBuilder()
                .setDate(pbDate)
                .setTime(pbTime)
                .setTimeZoneOffset(offsetMinutes)
                .setOBSOLETETrusted(true)
                .build();
    }

    /**
     * Minutes are not split into hours; 100 minutes or more, e.g. 6,000,000 ms, are shown as "99"
     * and "59".
     */
    public static String[] splitMinutesSecondsCapped(long durationMillis, boolean zeroPad) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
        long seconds;
        if (minutes > 99) {
            minutes = 99L;
            seconds = 59L;
        } else {
            seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis));
        }
        return new String[]{padNumber(minutes, zeroPad), padNumber(seconds, zeroPad)};
    }

    /**
     * Seconds round half up and carry into minutes, e.g. 119,600 ms is 1 min 59.6 s, which rounds
     * to 60 and becomes "02", "00"; the 99:59 cap is applied after the carry.
     */
    public static String[] splitMinutesSecondsRounded(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = Math.round((millis - (minutes * 60000)) / 1000.0f);
        if (seconds == 60) {
            seconds = 0;
            minutes += 1;
        }
        if (minutes > 99) {
            minutes = 99L;
            seconds = 59L;
        }
        return new String[]{padNumber(minutes, true), padNumber(seconds, true)};
    }

    /**
     * Any fraction of a second rounds up, e.g. 61,001 ms gives "01", "02" and 59,500 ms carries to
     * "01", "00"; results above 99 minutes are capped at 99:59.
     */
    public static String[] splitMinutesSecondsCeil(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = (long) Math.ceil((millis - (minutes * 60000)) / 1000.0);
        if (seconds == 60) {
            seconds = 0;
            minutes += 1;
        }
        if (minutes > 99) {
            minutes = 99L;
            seconds = 59L;
        }
        return new String[]{padNumber(minutes, true), padNumber(seconds, true)};
    }

    /**
     * The instant of midnight starting that date in the default zone.
     */
    public static long dateToMillis(Types.PbDate value) {
        return new DateTime(value.getYear(), value.getMonth(), value.getDay(), 0, 0).getMillis();
    }

    /**
     * Period(long) fills only the time fields, so days are not used, e.g. 5,400,000 ms gives
     * "PT1H30M" and 26 h gives "PT26H".
     */
    public static String durationToPeriodString(Types.PbDuration value) {
        return new Period(durationToMillis(value)).toString();
    }

    /**
     * Prints in the recorded offset, so the text carries that offset, e.g. "+02:00", rather than
     * "Z".
     */
    public static String toIsoStringWithZone(Types.PbLocalDateTime value) {
        int offsetMinutes = value.getTimeZoneOffset();
        DateTimeZone dtz = DateTimeZone.forOffsetHoursMinutes(offsetMinutes / 60, offsetMinutes % 60);
        return new DateTime(value.getDate().getYear(), value.getDate().getMonth(), value.getDate().getDay(), value.getTime().getHour(), value.getTime().getMinute(), value.getTime().getSeconds(), value.getTime().getMillis(), dtz)
                .toString(ISODateTimeFormat.dateTime().withZone(dtz));
    }

    /**
     * The wall-clock fields are labelled as UTC and the stored offset is not applied; milliseconds
     * are always 0.
     */
    public static String toUtcIsoString(Types.PbLocalDateTime time) {
        return new DateTime(time.getDate().getYear(), time.getDate().getMonth(), time.getDate().getDay(), time.getTime().getHour(), time.getTime().getMinute(), time.getTime().getSeconds(), 0, DateTimeZone.UTC).toString(ISODateTimeFormat.dateTime().withZoneUTC());
    }

    /** The ISO 8601 date-time as yyyyMMdd'T'HHmmss, as fi.velvotro.polarflow.util.DateTimeUtils formats it. */
    public static String formatISO8601toYYYYMMDDTHHMMSS(String isoDateTime) {
        return fi.velvotro.polarflow.util.DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(isoDateTime);
    }

    /** yyyyMMdd and HHmmss folder names as an ISO 8601 date-time, as fi.velvotro.polarflow.util.DateTimeUtils formats it. */
    public static String formatYYYYMMDDandHHMMSStoISO8601(String yyyymmdd, String hhmmss) {
        return fi.velvotro.polarflow.util.DateTimeUtils.formatYYYYMMDDandHHMMSStoISO8601(yyyymmdd, hhmmss);
    }

    /** A year-week folder name in ISO form, as fi.velvotro.polarflow.util.DateTimeUtils formats it. */
    public static String formatYYYYWWtoISO8601(String yearWeek) {
        return fi.velvotro.polarflow.util.DateTimeUtils.formatYYYYWWtoISO8601(yearWeek);
    }
}
