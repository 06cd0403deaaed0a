package fi.velvotro.polarflow.util;

import fi.velvotro.polarflow.models.device.settings.DayLightSaving;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDaylightSaving;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The date and time helpers of {@link DateTimeUtils} under the names the sleep, cardio load and
 * activity code calls them by: week and month boundaries and zone offsets.
 */
public final class DateOffsetUtils extends DateTimeUtils {

    private DateOffsetUtils() {
    }

    public static LocalDate getWeekStart(LocalDate date, StartDayOfWeek startDayOfWeek) {
        return weekStart(date, startDayOfWeek);
    }

    public static LocalDate getStartOfMonthWeeks(LocalDate date, StartDayOfWeek startDayOfWeek) {
        return resolveMonthStartWeek(date, startDayOfWeek);
    }

    public static LocalDate getEndOfMonthWeeks(LocalDate date, StartDayOfWeek startDayOfWeek) {
        return resolveMonthEndWeekStart(date, startDayOfWeek);
    }

    public static DateTime getEndOfDay(LocalDate date) {
        return endOfDay(date);
    }

    public static DateTime toDateTimeAtEndOfDay(LocalDate date) {
        return endOfDay(date);
    }

    /** The default zone's offset from UTC at that moment, in milliseconds. */
    public static int getTimeZoneOffset(Date date) {
        return TimeZone.getDefault().getOffset(date.getTime());
    }

    public static Types.PbSystemDateTime millisToPbSystemDateTime(long millis) {
        return systemDateTimeFromMillis(millis);
    }

    public static Types.PbLocalDateTime toPbDateTime(long millis) {
        return toPbLocalDateTime(millis);
    }

    public static int toSecondsOfDay(Types.PbTime time) {
        return timeOfDayToSeconds(time);
    }

    /**
     * The default zone's next daylight-saving transition as the device settings write it, or null
     * when the zone has no later transition.
     */
    public static PbUserDeviceDaylightSaving getDaylightSaving() {
        DayLightSaving next = DayLightSaving.Companion.getNextDstTransition();
        return next == null ? null : next.toProto();
    }

    /**
     * The time of day for today's times, the date for older ones (e.g. "10:42" or "Oct 31"), with a
     * preposition ("at 10:42", "on Oct 31") when withPreposition is set.
     */
    public static String formatRelativeTime(android.content.Context context, long timeMillis, boolean withPreposition) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(context, timeMillis, withPreposition).toString();
    }
}
