package fi.velvotro.polarflow.core.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

/**
 * Holds on to constants that are used in the application.
 */
public abstract class AppConstants {

    public static final int[] HR_ZONE_LIMITS_A = new int[]{55, 70, 85, 100, 115};
    public static final int[] HR_ZONE_LIMITS_B = new int[]{55, 75, 90, 105, 120};
    public static final int[] HR_ZONE_LIMITS_C = new int[]{50, 60, 70, 80, 90};

    /**
     * 359999999 ms is one millisecond short of 100 hours, i.e. 99:59:59.999.
     */
    public static final Duration MAX_DURATION = Duration.millis(359999999L);
    public static final Duration ZERO_DURATION = Duration.ZERO;

    public static final String[] IMAGE_MIME_TYPES = new String[]
            {"image/jpeg", "image/jpg", "image/png", "image/gif", "image/bmp"};

    // Date-time boundaries.
    public static final LocalDate MIN_LOCAL_DATE = new LocalDate(1900, 1, 1);
    /**
     * Built with the default time zone, unlike the UTC constants below.
     */
    public static final DateTime MIN_DATE_TIME = new DateTime(1000, 1, 1, 1, 1, 1);
    public static final DateTime MAX_DATE_TIME = new DateTime(9999, 12, 31, 23, 59, 59);

    // One second after the Unix epoch.
    public static final DateTime UNIX_EPOCH = new DateTime(1970, 1, 1, 0, 0, 1, DateTimeZone.UTC);

    // Year 2038 problem limit. After this limit unix time stamp fails.
    public static final DateTime Y2038_LIMIT = new DateTime(2038, 1, 19, 3, 14, 7, DateTimeZone.UTC);

    public static final Long[] CODE_VALUES =
            new Long[]{(long) 68, (long) 69, (long) 70, (long) 71, (long) 82};
}
