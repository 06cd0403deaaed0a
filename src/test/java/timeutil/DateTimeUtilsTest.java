/*
 * Builds protobuf Types values by hand and runs them through DateTimeUtils to millis, ISO texts
 * and digit strings and back, as plain JUnit tests.
 */
package timeutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fi.velvotro.remote.representation.protobuf.Types;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/**
 * The date and duration rules that the sync and display code rests on: local times keep their
 * own offset, durations carry hours past a day, and ISO texts are normalised to whole seconds in
 * UTC.
 */
public class DateTimeUtilsTest {

    /**
     * Wall time 2024-01-31 12:49:45.123 with the given offset in minutes, so 180 means +03:00.
     */
    private static Types.PbLocalDateTime localDateTime(int offsetMinutes) {
        return Types.PbLocalDateTime.newBuilder()
                .setDate(Types.PbDate.newBuilder().setYear(2024).setMonth(1).setDay(31))
                .setTime(Types.PbTime.newBuilder().setHour(12).setMinute(49).setSeconds(45).setMillis(123))
                .setTimeZoneOffset(offsetMinutes)
                .build();
    }

    @Test
    public void localDateTimeIsReadInItsOwnOffset() {
        Types.PbLocalDateTime value = localDateTime(180);

        assertEquals("2024-01-31T12:49:45.123+03:00", DateTimeUtils.toIsoStringWithZone(value));
        // 12:49 at +03:00 is 09:49 UTC: the offset is subtracted to get the instant.
        assertEquals(new DateTime(2024, 1, 31, 9, 49, 45, 123, DateTimeZone.UTC).getMillis(),
                DateTimeUtils.toMillisWithOffset(value));
        // Rebuilding from those millis with the same offset must give back the same instant.
        assertEquals(DateTimeUtils.toMillisWithOffset(value),
                DateTimeUtils.toMillisWithOffset(DateTimeUtils.buildPbLocalDateTime(DateTimeUtils.toMillisWithOffset(value), 180)));
    }

    @Test
    public void durationsKeepHoursBeyondADayAndRoundTrip() {
        // 600 hours are 2,160,000,000 ms, past int range, and 25 days that must stay in the hours
        // field.
        long millis = 600L * 3600000L + 2 * 60000L + 5000L + 7L;

        Types.PbDuration duration = DateTimeUtils.durationFromMillis(millis);

        assertEquals(600, duration.getHours());
        assertEquals(2, duration.getMinutes());
        assertEquals(5, duration.getSeconds());
        assertEquals(7, duration.getMillis());
        assertEquals(millis, DateTimeUtils.durationToMillis(duration));
        assertEquals(0L, DateTimeUtils.durationToMillis(null));
    }

    @Test
    public void minuteSecondSplitsCarryAndCap() {
        // 59,600 ms is 59.6 s, rounded to 60 s and carried into the minute: 01:00.
        assertArrayEquals(new String[]{"01", "00"}, DateTimeUtils.splitMinutesSecondsRounded(59600L));
        assertArrayEquals(new String[]{"00", "01"}, DateTimeUtils.splitMinutesSecondsCeil(1L));
        // 100 minutes do not fit two minute digits, so the capped split stops at 99:59.
        assertArrayEquals(new String[]{"99", "59"}, DateTimeUtils.splitMinutesSecondsCapped(100L * 60000L, true));
        // 3,725,000 ms is 1 h 2 min 5 s; the hour is read with false, the rest with true.
        assertArrayEquals(new String[]{"1", "02", "05"}, new String[]{
                DateTimeUtils.splitDurationHms(3725000L, false)[0],
                DateTimeUtils.splitDurationHms(3725000L, true)[1],
                DateTimeUtils.splitDurationHms(3725000L, true)[2]});
    }

    @Test
    public void isoTextsAreNormalisedToWholeSecondsInUtc() {
        // The .678 is dropped, not rounded up to 46 s, and 12:49 at +02:00 becomes 10:49 UTC.
        assertEquals("2024-01-31T10:49:45.000Z", DateTimeUtils.normalizeIsoDateTime("2024-01-31T12:49:45.678+02:00"));
        assertEquals("2024-01-31T12:49:45.000Z", DateTimeUtils.normalizeIsoDateTime("2024-01-31T12:49:45.678"));

        // The day's last millisecond, where rounding up would roll into February.
        long millis = new DateTime(2024, 1, 31, 23, 59, 59, 999, DateTimeZone.UTC).getMillis();
        assertEquals(DateTimeUtils.toIsoString(millis),
                DateTimeUtils.systemDateTimeToIsoString(DateTimeUtils.systemDateTimeFromMillis(millis)));
        assertEquals(millis, DateTimeUtils.systemDateTimeToMillis(DateTimeUtils.systemDateTimeFromMillis(millis)));
    }
}
