package timeutil;

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The protobuf time conversions of {@link DateTimeUtils}, which callers reach under this name too,
 * with the further forms that they call.
 */
public final class ProtoTimeUtils extends DateTimeUtils {

    private ProtoTimeUtils() {
    }

    public static Types.PbSystemDateTime currentSystemDateTime() {
        return nowSystemDateTime();
    }

    public static Types.PbSystemDateTime pbSystemDateTime(long millis) {
        return systemDateTimeFromMillis(millis);
    }

    public static long toMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToMillis(dateTime);
    }

    public static String formatPbSystemDateTimetoISO8601(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatDateTime(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }

    public static String formatMillisToISO8601(long millis) {
        return toIsoString(millis);
    }

    /**
     * Orders two system times by the instant they stand for.
     */
    public static int compare(Types.PbSystemDateTime first, Types.PbSystemDateTime second) {
        return Long.compare(systemDateTimeToMillis(first), systemDateTimeToMillis(second));
    }

    public static DateTime toDateTime(Types.PbLocalDateTime dateTime) {
        return toJodaDateTimeWithOffset(dateTime);
    }

    public static LocalDate getStartDayOfWeek(LocalDate date, StartDayOfWeek startDayOfWeek) {
        return weekStart(date, startDayOfWeek);
    }

    public static DateTime localDateToDateTimeAtEndOfDay(LocalDate date) {
        return endOfDay(date);
    }

    public static int getCurrentMillisOfDay() {
        return DateTime.now().getMillisOfDay();
    }

    /**
     * Writes the instant as local date and time of the default zone into the target's start time.
     */
    public static void setStartTime(DateTime startTime, TrainingSessionTarget.PbTrainingSessionTarget.Builder builder) {
        builder.setStartTime(toPbLocalDateTime(startTime.getMillis()));
    }

    public static void applyStartTime(DateTime startTime, TrainingSessionTarget.PbTrainingSessionTarget.Builder builder) {
        setStartTime(startTime, builder);
    }
}
