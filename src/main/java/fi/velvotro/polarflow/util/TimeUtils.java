package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The date and time helpers of {@link DateTimeUtils} under the names the activity, award and
 * training target code calls them by.
 */
public final class TimeUtils extends DateTimeUtils {

    /** A day's id is its date as yyyyMMdd in the default zone. */
    private static final DateTimeFormatter DAY_ID = DateTimeFormat.forPattern("yyyyMMdd");

    private TimeUtils() {
    }

    public static String getUniqueDayId(long millis) {
        return DAY_ID.print(millis);
    }

    /** The local midnight that starts the day of the id. */
    public static long getMillisFromUniqueDayId(String dayId) {
        return LocalDate.parse(dayId, DAY_ID).toDateTimeAtStartOfDay().getMillis();
    }

    public static int getDaysBetween(long startMillis, long endMillis) {
        return daysBetween(startMillis, endMillis);
    }

    public static String nowIso8601() {
        return nowIsoString();
    }

    public static String getISO8601Now() {
        return nowIsoString();
    }

    public static String formatISO8601FloorMillis(String isoDateTime) {
        return normalizeIsoDateTime(isoDateTime);
    }

    public static String formatPbSystemDateTimeFloorMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoStringNoMillis(dateTime);
    }

    public static String formatPbSystemDateFloorMillis(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoStringNoMillis(dateTime);
    }

    public static String formatProtoDateTime(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String toIso8601String(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    public static String timestampToString(Types.PbSystemDateTime dateTime) {
        return systemDateTimeToIsoString(dateTime);
    }
}
