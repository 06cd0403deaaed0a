/*
 * Static helpers only, with no state: most methods forward to inherited helpers of
 * timeutil.DateTimeUtils, many names sharing one helper, so changing a helper changes every name
 * built on it. The rest work directly with Joda-Time (parsing, day and week checks, formatting) or
 * plain Java (streams, stack traces, unit conversion). DateUtils and DateOffsetUtils extend this
 * class to add further names over the same helpers. ISO text is read in three ways: offset kept
 * (toDateTime, parseDateTime, toLocalDate), reduced to an instant (parseIsoMillis and its
 * aliases), or taken as written fields (formatISO8601ToLocalDate).
 */
package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.Types;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.models.device.DeviceFeatures;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The date and time helpers of {@link timeutil.DateTimeUtils} under the names that the data and
 * settings code calls them by, with the forms of {@link Utils} that they use.
 */
public class DateTimeUtils extends timeutil.DateTimeUtils {

    /**
     * Protected rather than private so DateUtils and DateOffsetUtils can extend the class; both of
     * them close their own constructors again.
     */
    protected DateTimeUtils() {
    }

    /** HTML text (links, paragraphs) as styled text for a TextView. */
    public static android.text.Spanned fromHtml(String html) {
        return DateUtils2.htmlToSpanned(html);
    }

    // --- current time ---

    public static Types.PbSystemDateTime getCurrentTimestamp() {
        // Every "current time" name below ends in nowSystemDateTime, so callers get the same kind
        // of value whichever name they use.
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime currentLastModified() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime currentSystemDateTime() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime currentPbSystemDateTime() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime currentTimestamp() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime now() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime nowTimestamp() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime getNowDateTime() {
        return nowSystemDateTime();
    }

    /** The epoch, for items that have never been modified. */
    public static Types.PbSystemDateTime defaultLastModified() {
        return epochSystemDateTime();
    }

    public static Types.PbLocalDateTime getLocalTime() {
        return nowLocalDateTime();
    }

    public static String getIso8601Now() {
        return nowIsoString();
    }

    /** Today's date in the default zone, as yyyy-MM-dd. */
    public static String currentDate() {
        // LocalDate.now() reads the default zone, so just after local midnight this can be a day
        // ahead of or behind toDateString(long), which prints in UTC.
        return LocalDate.now().toString();
    }

    // --- proto builders ---

    public static Types.PbTime createTime(int hours, int minutes) {
        // Seconds and milliseconds are forced to zero; hours and minutes are not range-checked
        // here, so a value such as 25 reaches the proto unchanged.
        return Types.PbTime.newBuilder().setHour(hours).setMinute(minutes).setSeconds(0).setMillis(0).build();
    }

    public static Types.PbTime createPbTime(int hours, int minutes) {
        return createTime(hours, minutes);
    }

    public static Types.PbDuration getPbDuration(long millis) {
        return durationFromMillis(millis);
    }

    public static Types.PbDuration millisToDuration(long millis) {
        return durationFromMillis(millis);
    }

    public static Types.PbLocalDateTime formatMillisToPbLocalDateTime(long millis) {
        return toPbLocalDateTime(millis);
    }

    public static Types.PbSystemDateTime toPbSystemDateTime(long millis) {
        return systemDateTimeFromMillis(millis);
    }

    public static Types.PbSystemDateTime toSystemDateTime(DateTime dateTime) {
        return dateTimeToPbSystemDateTime(dateTime);
    }

    // --- proto to other forms ---

    public static DateTime toDateTime(Types.PbLocalDateTime dateTime) {
        return toJodaDateTimeWithOffset(dateTime);
    }

    public static DateTime toDateTime(Types.PbSystemDateTime dateTime) {
        // The result is in UTC, so its field getters give UTC values: an instant at 01:00 at
        // +03:00 reads as 22:00 on the previous day.
        return new DateTime(systemDateTimeToMillis(dateTime), DateTimeZone.UTC);
    }

    public static DateTime toDateTime(String isoDateTime) {
        // DateTime.parse keeps the offset written in the text instead of converting to the default
        // zone; text without an offset is read in the default zone.
        return DateTime.parse(isoDateTime);
    }

    public static DateTime localDateTimeToDateTime(Types.PbLocalDateTime dateTime) {
        return toJodaDateTimeWithOffset(dateTime);
    }

    public static LocalDateTime toLocalDateTime(Types.PbSystemDateTime dateTime) {
        Types.PbDate date = dateTime.getDate();
        Types.PbTime time = dateTime.getTime();
        // Copies the stored fields with no zone conversion; Joda-Time checks each range, so a
        // month or day of 0 (an unset proto date) throws IllegalFieldValueException.
        return new LocalDateTime(date.getYear(), date.getMonth(), date.getDay(), time.getHour(), time.getMinute(), time.getSeconds(), time.getMillis());
    }

    public static LocalDateTime toLocalDateTime(long millis) {
        // The instant is split into fields in the default zone, so the same millis give different
        // wall-clock fields on phones in different zones.
        return new LocalDateTime(millis);
    }

    public static LocalDate toLocalDate(Types.PbLocalDateTime dateTime) {
        return toLocalDateTime(dateTime).toLocalDate();
    }

    /** Reads a date or an ISO date-time, keeping the date as written in the text. */
    public static LocalDate toLocalDate(String dateOrDateTime) {
        // Because the offset is parsed rather than converted, 23:30 at -05:00 keeps its own date;
        // a date-only text is also accepted and read in the default zone.
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(dateOrDateTime).toLocalDate();
    }

    public static LocalDate parseLocalDate(String dateOrDateTime) {
        return toLocalDate(dateOrDateTime);
    }

    public static LocalDate formatISO8601ToLocalDate(String dateTime) {
        // Unlike toLocalDate(String), this needs the full date-time form with milliseconds and
        // offset; a date-only text throws IllegalArgumentException, and the date is taken as
        // written, ignoring the offset.
        return ISODateTimeFormat.dateTime().parseLocalDate(dateTime);
    }

    public static long toMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToMillis(dateTime);
    }

    public static long toMillis(Types.PbLocalDateTime dateTime) {
        return toMillisWithOffset(dateTime);
    }

    public static long toMillis(Types.PbDuration duration) {
        return durationToMillis(duration);
    }

    public static long toMillis(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static long pbDurationToMillis(Types.PbDuration duration) {
        return durationToMillis(duration);
    }

    public static long getMillis(Types.PbDuration duration) {
        return durationToMillis(duration);
    }

    public static long pbLocalDateTimeToMillis(Types.PbLocalDateTime dateTime) {
        return toMillisWithOffset(dateTime);
    }

    public static long protoTimeToMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToMillis(dateTime);
    }

    public static long toEpochMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToMillis(dateTime);
    }

    /** Orders two system times by the instant they stand for. */
    public static int compareTimes(Types.PbSystemDateTime first, Types.PbSystemDateTime second) {
        // Compares the instants, so equal moments stored with different fields compare as 0;
        // Long.compare avoids the overflow a subtraction cast to int could give.
        return Long.compare(systemDateTimeToMillis(first), systemDateTimeToMillis(second));
    }

    // --- formatting to ISO 8601 text (UTC, millisecond precision) ---

    public static String formatMillisToISO8601(long millis) {
        return toIsoString(millis);
    }

    public static String formatMillisToISO8601OrNull(Long millis) {
        // Takes a boxed Long so a missing time passes through as null instead of needing a
        // separate check at each caller.
        return millis == null ? null : toIsoString(millis);
    }

    public static String formatMillis(long millis) {
        return toIsoString(millis);
    }

    public static String formatTimestamp(long millis) {
        return toIsoString(millis);
    }

    public static String formatDateTime(long millis) {
        return toIsoString(millis);
    }

    public static String formatDateTime(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String toDateTimeString(long millis) {
        return toIsoString(millis);
    }

    public static String toDateTimeString(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String millisToIsoString(long millis) {
        return toIsoString(millis);
    }

    public static String toIsoDateTimeString(long millis) {
        return toIsoString(millis);
    }

    public static String toIsoString(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String toIsoDateTime(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatIso(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatLastModified(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatSystemDateTime(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String systemDateTimeToString(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String protoTimeToString(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatPbSystemDateTimetoISO8601(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    /** Null when there is no time, as for an item without identifier. */
    public static String formatPbSystemDateTime(Types.PbSystemDateTime dateTime) {
        // Null in gives null out; the other system time formatters here pass their argument
        // straight on without this check.
        return dateTime == null ? null : systemDateTimeToIsoString(dateTime);
    }

    /** The local time with its own offset, e.g. 2013-07-30T12:49:45.000+03:00. */
    public static String formatPbLocalDateTime(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String formatPbLocalDateTimeToIso(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String formatPbLocalDateTimeToIso8601(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String pbLocalDateTimeToIso8601(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String pbLocalDateTimeToString(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String localDateTimeToString(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String formatIso8601FloorMillis(String isoDateTime) {
        return normalizeIsoDateTime(isoDateTime);
    }

    public static String normalizeDateString(String isoDateTime) {
        return normalizeIsoDateTime(isoDateTime);
    }

    public static String normalizeDateTime(String isoDateTime) {
        return normalizeIsoDateTime(isoDateTime);
    }

    public static String formatISO8601toYYYYMMDDTHHMMSS(String isoDateTime) {
        return toBasicIsoDateTime(isoDateTime);
    }

    public static String formatYYYYMMDDandHHMMSStoISO8601(String yyyymmdd, String hhmmss) {
        return formatIsoDateTimeFromParts(yyyymmdd, hhmmss);
    }

    public static String formatYYYYWWtoISO8601(String yearWeek) {
        return formatIsoYearMonth(yearWeek);
    }

    /** yyyy-MM-dd of the instant in UTC. */
    public static String toDateString(long millis) {
        // Printed in UTC, not the default zone: an instant at 01:00 at +03:00 is 22:00 UTC the day
        // before, so the earlier date is printed.
        return DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC().print(millis);
    }

    public static String toDateString(Types.PbSystemDateTime dateTime) {
        return dateToString(dateTime.getDate());
    }

    public static String toDateString(Types.PbDate date) {
        return dateToString(date);
    }

    /** The time of day as the device shows it: 07:05, or 7:05 AM with the 12-hour clock. */
    public static String formatTime(Types.PbTime time, boolean twelveHourClock) {
        // The fixed date only carries the hour and minute for the pattern; hour 19 with minute 5
        // gives "19:05", or "7:05 PM" with the 12-hour clock, the AM/PM text following the default
        // locale; an hour of 24 or more throws.
        LocalDateTime value = new LocalDateTime(2000, 1, 1, time.getHour(), time.getMinute());
        return value.toString(twelveHourClock ? "h:mm a" : "HH:mm", Locale.getDefault());
    }

    // --- parsing ISO 8601 text ---

    public static long parseIsoMillis(String isoDateTime) {
        // Accepts a date alone or a full date-time; text without an offset is read in the default
        // zone, and text that does not parse throws IllegalArgumentException.
        return ISODateTimeFormat.dateTimeParser().parseMillis(isoDateTime);
    }

    public static long parseMillis(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static long parseToMillis(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static long parseTimestamp(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static long dateTimeStringToMillis(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static long parseDateToMillis(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static DateTime parseDateTime(String isoDateTime) {
        // Same parse as toDateTime(String): the offset in the text is kept, unlike parseIsoMillis,
        // which reduces the text to an instant.
        return DateTime.parse(isoDateTime);
    }

    // --- days and weeks ---

    /** The start of the week holding the date; dayOfWeek is ISO, 1 = Monday. */
    public static LocalDate getStartOfWeek(LocalDate date, int dayOfWeek) {
        return weekStartOnOrBefore(date, dayOfWeek);
    }

    public static int daysBetween(long startMillis, long endMillis) {
        // Both instants are placed in the default zone and only whole days count, so 23 hours
        // apart gives 0 and an end before the start gives a negative count.
        return Days.daysBetween(new DateTime(startMillis), new DateTime(endMillis)).getDays();
    }

    public static boolean isToday(Date date) {
        // The Date is read in the default zone and compared with today in the same zone.
        return LocalDate.fromDateFields(date).equals(LocalDate.now());
    }

    public static boolean isSameDay(DateTime first, DateTime second) {
        // Each DateTime gives its date in its own zone, so one instant held in two zones can fall
        // on different dates and return false.
        return first.toLocalDate().equals(second.toLocalDate());
    }

    /** Both bounds are inclusive. */
    public static boolean isBetween(LocalDateTime value, LocalDateTime start, LocalDateTime end) {
        return value.compareTo(start) >= 0 && value.compareTo(end) <= 0;
    }

    /** Hours, minutes and seconds of a duration, zero-padded when asked. */
    public static String[] splitDuration(long millis, boolean zeroPad) {
        return splitDurationHms(millis, zeroPad);
    }

    // --- other forms of Utils that these callers use ---

    public static <T extends Comparable<T>> T clamp(T value, T lowBound, T upperBound) {
        // Assumes lowBound is not above upperBound; a value equal to either bound is returned as
        // is, e.g. clamp(10, 0, 10) gives 10.
        if (value.compareTo(lowBound) < 0) {
            return lowBound;
        }
        return value.compareTo(upperBound) > 0 ? upperBound : value;
    }

    public static float[] toFloatArray(List<Float> list) {
        // Each element is unboxed, so a null entry in the list throws NullPointerException.
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    public static double cmToInches(double cm) {
        // 2.54 cm to the inch exactly, e.g. 25.4 cm gives 10.0 inches and 10 inches gives 25.4 cm.
        return cm / 2.54;
    }

    public static double inchesToCm(double inches) {
        return inches * 2.54;
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        // Reads until read returns -1 and holds the whole content in memory; the input stream is
        // not closed here, so the caller still owns it.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    public static String exceptionToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the causes and suppressed exceptions too, so the text holds the
        // whole chain, as Log-style stack traces do.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getStackTraceString(Throwable throwable) {
        return exceptionToString(throwable);
    }

    public static String stackTraceToString(Throwable throwable) {
        return exceptionToString(throwable);
    }

    public static String stackTrace(Throwable throwable) {
        return exceptionToString(throwable);
    }

    /** The thread's current stack, one frame a line. */
    public static String getStackTrace(Thread thread) {
        StringBuilder result = new StringBuilder();
        for (StackTraceElement element : thread.getStackTrace()) {
            // Each frame uses StackTraceElement.toString and is followed by a newline, the last
            // one included; a thread with no frames gives an empty string.
            result.append(element).append('\n');
        }
        return result.toString();
    }

    public static String getStackTraceString(Thread thread) {
        return getStackTrace(thread);
    }

    public static String stackTraceToString(Thread thread) {
        return getStackTrace(thread);
    }

    /**
     * The date the given number of days before today. The sign is ignored, so daysAgo(4) and
     * daysAgo(-4) both give the date four days back.
     */
    public static LocalDate daysAgo(int days) {
        return new LocalDate().minusDays(Math.abs(days));
    }

    /**
     * The date the given number of days after today.
     */
    public static LocalDate daysAhead(int days) {
        // Unlike daysAgo, the sign is kept, so a negative count gives a date in the past.
        return new LocalDate().plusDays(days);
    }

    /**
     * A device whose languages are updated from the phone gets its firmware without languages, so
     * the software update check uses the no-language service for it.
     */
    public static boolean isNoLangFirmwareDevice(String modelName, DeviceCatalogue deviceCatalogue) {
        return new DeviceFeatures(deviceCatalogue.getDevice(modelName), null).supportsMobileLanguageChange();
    }

    /**
     * Pool length for display: whole metres or yards with the short unit, one decimal when the
     * length is not whole (e.g. "25 m", "33.3 yd").
     */
    public static String formatPoolLength(float poolLength, boolean isYard, android.content.Context context) {
        String unit = context.getString(isYard ? fi.velvotro.polarflow.R.string.common_unit_yd : fi.velvotro.polarflow.R.string.unit_meters_short);
        // A whole value such as 25.0 prints as "25"; otherwise one decimal is kept, e.g. 33.33
        // gives "33.3", with the decimal separator of the default locale, so some locales show
        // "33,3".
        String value = poolLength == Math.round(poolLength)
                ? String.valueOf(Math.round(poolLength))
                : String.format(Locale.getDefault(), "%.1f", poolLength);
        return value + " " + unit;
    }
}
