package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.Types;

/**
 * Time positions of samples: offsets within the day of a sample time, and the lengths of recording intervals.
 */
public final class SampleTimeUtils {

    private SampleTimeUtils() {
    }

    /** Length of the interval in milliseconds. */
    public static long getMillis(Types.PbDuration duration) {
        return DateTimeUtils.pbDurationToMillis(duration);
    }

    /** Milliseconds from midnight to the given time of day. */
    public static long getMillis(Types.PbTime time) {
        return getSecond(time) * 1000L + time.getMillis();
    }

    /** Seconds from midnight to the given time of day; milliseconds are dropped. */
    public static int getSecond(Types.PbTime time) {
        return time.getHour() * 3600 + time.getMinute() * 60 + time.getSeconds();
    }
}
