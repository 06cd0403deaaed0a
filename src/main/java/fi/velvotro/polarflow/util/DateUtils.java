package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The date and time helpers of {@link DateTimeUtils} under the names the training session, feed
 * and cardio load code calls them by.
 */
public final class DateUtils extends DateTimeUtils {

    private DateUtils() {
    }

    /** The wall-clock date and time that an ISO text names, e.g. 2020-01-02T10:00:00. */
    public static String toLocalDateTimeString(String isoDateTime) {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(isoDateTime)
                .toLocalDateTime().toString("yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String formatLocalDateTime(Types.PbLocalDateTime dateTime) {
        return toIsoStringWithZone(dateTime);
    }

    /** Local date-time text of fixed width, so keys sort in time order, e.g. 2020-01-02T10:00:00.000. */
    public static String toSortKey(Types.PbLocalDateTime dateTime) {
        return toLocalDateTime(dateTime).toString();
    }

    public static long parseTime(String isoDateTime) {
        return parseIsoMillis(isoDateTime);
    }

    public static LocalDate parseDate(String dateOrDateTime) {
        return toLocalDate(dateOrDateTime);
    }

    public static Types.PbSystemDateTime toProtoTime(DateTime dateTime) {
        return dateTimeToPbSystemDateTime(dateTime);
    }

    public static String getErrorMessage(Throwable throwable) {
        return exceptionToString(throwable);
    }
}
