/*
 * Tests that DurationFormatter writes milliseconds, protobuf durations and ISO-8601 periods as
 * H:MM:SS. Robolectric supplies the application context that the formatter takes.
 */
package fi.velvotro.polarflow.core.utils

import fi.velvotro.remote.representation.protobuf.Types
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DurationFormatterTest {

    @Test
    fun hoursRunPastADayAndMinutesAndSecondsArePadded() {
        val formatter = DurationFormatter(RuntimeEnvironment.getApplication())
        assertEquals("1:02:05", formatter.formatMillis(3_725_000))
        // 93,609,999 ms is 26 h, 0 min and 9.999 s. The hours run past 24, and the leftover
        // milliseconds are dropped rather than rounded up.
        assertEquals("26:00:09", formatter.formatMillis(93_609_999))
        // The 999 millis are dropped here as well, which gives 2:30:07.
        val duration = Types.PbDuration.newBuilder().setHours(2).setMinutes(30).setSeconds(7).setMillis(999).build()
        assertEquals("2:30:07", formatter.formatPbDuration(duration))
        assertEquals("1:02:05", formatter.formatIsoPeriod("PT1H2M5S"))
    }
}
