package sleeptime

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Time window of the sleep dated to a given day. A sleep is dated by its end, and an end at
 * 18:00 or later counts toward the next day (see SleepDataUtils.getSleepDate), so the sleep of
 * day D ends between D-1 18:00 and D 18:00. Sleep lasts less than a day, so it cannot start
 * earlier than a day before that.
 */
object SleepTimeWindow {
    private val DAY_CHANGE_TIME = LocalTime(18, 0)

    /** Earliest end of the sleep of this date: the previous day at 18:00. */
    @JvmStatic
    fun dayStart(sleepDate: LocalDate): DateTime = sleepDate.minusDays(1).toDateTime(DAY_CHANGE_TIME)

    /** Earliest start of the sleep of this date: one day before dayStart. */
    @JvmStatic
    fun windowStart(sleepDate: LocalDate): DateTime = dayStart(sleepDate).minusDays(1)

    /** Latest end of the sleep of this date: the day itself at 18:00. */
    @JvmStatic
    fun windowEnd(sleepDate: LocalDate): DateTime = sleepDate.toDateTime(DAY_CHANGE_TIME)
}
