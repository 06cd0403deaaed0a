/*
 * Converts alertness forecast bars and times into the values that the alertness and sleep
 * timelines draw with. The info hover step merges bars of equal level. It then turns each bar's
 * length, never under half an hour, into a fraction of all visible hours, and puts the peak at the
 * current hour's bar on today's date or at the first bar on other days. The timeline helpers build
 * hour labels plus first and last x offsets as fractions of the total duration. Other helpers
 * format times and scores, map float hours back to times, place boxes, and trim a day's level list
 * around sleep.
 */
package fi.velvotro.polarflow.models.alertness

import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.InfoHoverData
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import fi.velvotro.polarflow.models.common.InfoHoverSettings
import timeutil.DateFormatter
import timeutil.DateTimeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import org.joda.time.Hours
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Minutes
import org.joda.time.Seconds

object AlertnessUtils {
    const val ALERTNESS_SYNC_DELAY_MILLIS = 15000L
    const val ALERTNESS_SUPPORT_URL = "https://help.example/en/sleep-guide?blredir&utm_source=InApp_Link&utm_medium=app"

    val alertnessInfoHoverHeight = 126.dp

    /**
     * Calculates the info hover settings [InfoHoverSettings] for the alertness timeline.
     * Merges consecutive levels with the same alertness level, keeps one level per start time
     * and sorts the levels by end time.
     * @receiver All alertness graph data [AlertnessDayForecastData]
     * @return [InfoHoverSettings] Info hover settings used to draw the info hover
     */
    fun AlertnessDayForecastData.calculateInfoHoverSettings(): InfoHoverSettings<AlertnessLevelData> {
        // Every offset below is divided by this total; an empty level list makes it 0.
        val visibleHours = sumOfValidHours(levelList)
        // runningReduce emits every partial merge, so a run of equal levels yields growing copies
        // that share the first bar's start. Sorting by end descending and then distinctBy
        // startTime keeps the longest copy. Example: A 8-9, A 9-10, B 10-11 becomes A 8-9, A 8-10,
        // B 10-11, and ends as A 8-10 then B.
        val dataList = levelList
            .runningReduce { prevElement, newElement ->
                if (prevElement.alertnessLevel == newElement.alertnessLevel) {
                    // The merged bar takes the later end time, and its hours use the half-hour
                    // minimum of both bars.
                    prevElement.copy(endTime = newElement.endTime, hoursLong = prevElement.getHoursForUi() + newElement.getHoursForUi())
                } else {
                    newElement
                }
            }
            .sortedByDescending { it.endTime }
            .distinctBy { it.startTime }
            .sortedBy { it.endTime }

        // Read once so that the date check and the hour match use the same instant.
        val now = LocalDateTime.now()
        val currentDate = now.toLocalDate()

        var peakOffsetHours: Float? = null
        if (currentDate == date) {
            // If no bar starts in the current hour, the peak stays null and the result falls back
            // to 0.
            levelList.firstOrNull { it.startTime.hourOfDay == now.hourOfDay }?.let { currentLevel ->
                val hoursUntilPeak = levelList.takeWhile { it.startTime != currentLevel.startTime }
                // Uses the unmerged levelList. Example: bars of 0.5, 1 and 2 hours (3.5 visible)
                // with the current bar last gives (1.5 + 2 / 2) / 3.5 ≈ 0.71.
                peakOffsetHours = ((sumOfValidHours(hoursUntilPeak) + currentLevel.getHoursForUi() / 2) / visibleHours)
            }
        } else {
            // On other days the peak sits at the middle of the first bar.
            levelList.firstOrNull()?.let { firstData ->
                peakOffsetHours = firstData.getHoursForUi() / 2 / visibleHours
            }
        }

        // Each item gets the running offset before its own length is added, so the first starts at
        // 0; merged lengths 2 and 1 give offsets 0 and 0.67.
        var startOffset = 0f
        val infoHoverItems =
            dataList.map { data ->
                InfoHoverData(startOffset, data, InfoHoverPeakDirection.Up).also {
                    startOffset += data.getHoursForUi() / visibleHours
                }
            }
        return InfoHoverSettings(peakOffsetHours ?: 0f, infoHoverItems)
    }

    // Bars shorter than half an hour are shown as half an hour long
    private fun AlertnessLevelData.getHoursForUi(): Float = max(0.5F, hoursLong)

    private fun sumOfValidHours(list: List<AlertnessLevelData>) =
        list.sumOf {
            it.getHoursForUi().toDouble()
        }.toFloat()

    /**
     * Creates timeline data/hours for drawing the timeline axis and separation lines for alertness
     * and sleep.
     * @param firstTimeValue the LocalDateTime where the timeline starts
     * @param lastTimeValue  the LocalDateTime where the timeline ends
     * @return Timeline values that contain the hour labels and the first and last x offset values
     */
    fun calculateTimelineData(
        firstTimeValue: LocalDateTime,
        lastTimeValue: LocalDateTime
    ): TimelineData {
        val timelineDataList = mutableListOf<Int>()

        // Total span in fractional hours, used to turn every offset into a fraction of the
        // timeline.
        val totalDuration = DateTimeUtils.hoursBetweenFractional(firstTimeValue, lastTimeValue)

        // At one hour or less, only the start hour and the end label are shown. Example: 10:00 to
        // 10:45 has total 0.75, so 45 / 60 / 0.75 = 1. The end label is bumped to 11 and the last
        // offset is -1.
        if (totalDuration <= 1) {
            val lastMinutesFract = Minutes.minutesBetween(lastTimeValue.clearMinutesSecondsAndMillis(), lastTimeValue).minutes.toFloat() / 60 / totalDuration
            val timelineEnd = if (lastMinutesFract != 0F) lastTimeValue.plusHours(1) else lastTimeValue
            return TimelineData(listOf(firstTimeValue.hourOfDay.toString(), timelineEnd.hourOfDay.toString()), 0F, -lastMinutesFract)
        }

        var firstXOffset: Float? = null

        var startingTime: LocalDateTime = firstTimeValue

        // Each pass steps to the next full hour and adds its label. The loop continues while at
        // least one whole hour remains before the end. Example: 08:30 to 11:15 gives labels 9, 10
        // and 11.
        do {
            val newTime = startingTime.clearMinutesSecondsAndMillis().plusHours(1)

            if (firstXOffset == null) {
                // Only the first pass sets this: the fraction from the start to the next full
                // hour, e.g. 0.5 / 2.75 ≈ 0.18 for 08:30. A start exactly on the hour gives 0, so
                // its own hour is added as the first label.
                firstXOffset = calculateOffset(firstTimeValue, newTime, totalDuration)
                if (firstXOffset == 0F) {
                    timelineDataList.add(firstTimeValue.hourOfDay)
                }
            }
            startingTime = newTime
            timelineDataList.add(startingTime.hourOfDay)
        } while (Hours.hoursBetween(startingTime, lastTimeValue).hours > 0)

        // The last label's hour is placed on the end's date, so it is the full hour at or before
        // the end.
        val lastOffsetTime = timelineDataList.lastOrNull()?.let { hour ->
            lastTimeValue.clearMinutesSecondsAndMillis().withHourOfDay(hour)
        }

        val lastXOffset = lastOffsetTime?.let {
            calculateOffset(lastOffsetTime, lastTimeValue, totalDuration)
        } ?: 0F

        // The do-while runs at least once, so firstXOffset is set here. For 08:30 to 11:15 the
        // result is 0.25 / 2.75 + 0.18 ≈ 0.27.
        val lastXOffsetFinal = lastXOffset + firstXOffset!!

        return TimelineData(timelineDataList.map { it.toString() }, firstXOffset, lastXOffsetFinal)
    }

    /**
     * Labels run from 0 to the whole hours, and the leftover fraction over the total is the last
     * offset. Example: 7.5 gives labels 0..7 and 0.5 / 7.5 ≈ 0.067.
     */
    fun calculateTimelineDataWithDuration(
        totalDuration: Float
    ): TimelineData {
        val hours = totalDuration.toInt()
        val minutes = totalDuration - hours
        val minutesAsPart = minutes / totalDuration

        val list = mutableListOf<Int>()

        for (i in 0..hours) {
            list.add(i)
        }
        return TimelineData(list.map { it.toString() }, 0F, minutesAsPart)
    }

    /**
     * Gap in hours as a fraction of the total; a gap of a full hour or more counts as 0, so an
     * on-the-hour start has no offset.
     */
    private fun calculateOffset(lastLocalDateTime: LocalDateTime, nextLocalDateTime: LocalDateTime, totalDuration: Float): Float {
        val removedFromPart = Seconds.secondsBetween(lastLocalDateTime, nextLocalDateTime).seconds / 3600F
        val removedFromPartNormalized = if (removedFromPart < 1) removedFromPart else 0F
        return removedFromPartNormalized / totalDuration
    }

    /*  Truncates the time to the start of its hour, so minutes and seconds of the view will be always 0
        Otherwise there`ll be a small offset */

    private fun LocalDateTime.clearMinutesSecondsAndMillis(): LocalDateTime =
        withMinuteOfHour(0)
            .withSecondOfMinute(0)
            .withMillisOfSecond(0)

    /**
     * Produces "start - end" using the formatter's time format for both ends.
     */
    fun SleepPeriodData.format(
        flowDateTimeFormats: DateFormatter
    ): String {
        return StringBuilder()
            .append(flowDateTimeFormats.formatTime(start))
            .append(" - ")
            .append(flowDateTimeFormats.formatTime(end))
            .toString()
    }

    /**
     * Calculates average in seconds from start to provided average
     * @param startDateTime where to measure from
     * @param averageInLocalTime provided average
     * @return [Int] number of seconds from start to average
     */
    fun averageInSecondsFrom(startDateTime: LocalDateTime, averageInLocalTime: LocalTime): Int {
        // Places the average time of day on the start's date.
        val averageAsLocalDateTime =
            LocalDateTime(
                startDateTime.year, startDateTime.monthOfYear, startDateTime.dayOfMonth,
                averageInLocalTime.hourOfDay, averageInLocalTime.minuteOfHour, averageInLocalTime.secondOfMinute
            )
        // An average earlier than the start rolls to the next day, so the result is never
        // negative. Example: start 22:00 and average 06:30 give 30600 seconds.
        val endOfRange =
            if (averageAsLocalDateTime.isBefore(startDateTime)) {
                averageAsLocalDateTime.plusDays(1)
            } else {
                averageAsLocalDateTime
            }
        return Seconds.secondsBetween(startDateTime, endOfRange).seconds
    }

    /**
     * Converts the time of day to hours as a float, for example 13:30 to 13.5
     * @param time time to convert
     * @return hours of the day with minutes as the fractional part
     */
    @Suppress("unused")
    fun localDateTimeToFloat(time: LocalDateTime): Float = (time.hourOfDay + time.minuteOfHour / 60F)

    /**
     * Maps 0 to under 72 onto an hour of today by dropping whole days and truncating. Example:
     * 25.7 becomes 01:00 today. Values from 48 up also log a warning; negative values, 72 and
     * above, and NaN give today's midnight.
     */
    fun floatToRoundedDownLocalDateTimeHour(
        hourValue: Float,
        tag: String
    ): LocalDateTime {
        return when {
            hourValue >= 48 && hourValue < 72 -> {
                Logger.warn(tag, "Check that graph is not longer than 48h")
                LocalDateTime.now()
                    .withHourOfDay(hourValue.toInt() - 48)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            }
            hourValue >= 24 && hourValue < 48 ->
                LocalDateTime.now()
                    .withHourOfDay(hourValue.toInt() - 24)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            hourValue >= 0 && hourValue < 24 ->
                LocalDateTime.now()
                    .withHourOfDay(hourValue.toInt())
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            else ->
                LocalDateTime.now()
                    .withHourOfDay(0)
                    .withMinuteOfHour(0)
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
        }
    }

    /**
     * Formatting double value and if it's 10.0, return Integer value
     */
    fun formatScore(
        value: Double,
        withNumberOfDigits: Int = 1
    ): String {
        // Going through the decimal string rounds the printed value, so 9.95 becomes 10.0, shown
        // as "10", and 7.25 becomes "7.3".
        val formated = BigDecimal(value.toString()).setScale(withNumberOfDigits, RoundingMode.HALF_UP).toDouble()
        return if (formated == 10.0) "10" else formated.toString()
    }

    /**
     * Returns hours from the start to the box center, adding 24 when the center is past midnight.
     * Example: start 22, end 30, center 2 gives -20 + 24 = 4. It logs an error and returns 0 when
     * the center or that distance exceeds floatEndingTime.
     */
    fun boxSizeCalculator(
        floatStartingTime: Float,
        floatEndingTime: Float,
        floatBoxCenterTime: Float,
        tag: String = "AlertnessUtils"
    ): Float {
        return when {
            floatBoxCenterTime > floatEndingTime -> {
                Logger.error(tag, "ERROR: Value beyond the timeline, check you parameters!")
                0F
            }
            (floatBoxCenterTime - floatStartingTime).let { if (it < 0) it + 24 else it } > floatEndingTime -> {
                Logger.error(tag, "ERROR: Value beyond the timeline, check you parameters!")
                0F
            }
            else -> (floatBoxCenterTime - floatStartingTime).let { if (it < 0) it + 24 else it }
        }
    }

    fun createDayAlertnessData(
        currentDayData: AlertnessData,
        previousDayAlertnessData: AlertnessData?,
        circadianData: CircadianSleepGateData?,
        hoursX: Int
    ): AlertnessData {
        // SLEEP bars longer than an hour collapse into one-hour bars spanning the day's sleep
        // start and end.
        val levelList =
            currentDayData.graphData.levelList.map { levelData ->
                if (levelData.alertnessLevel == AlertnessLevel.SLEEP && levelData.hoursLong > 1) {
                    levelData.copy(
                        startTime = currentDayData.sleepStartTime,
                        endTime = currentDayData.sleepEndTime,
                        hoursLong = 1F
                    )
                } else {
                    levelData
                }
            }.toMutableList()

        val listWithStartAndEnd =
            when {
                previousDayAlertnessData != null -> {
                    // apply mutates levelList and returns it, adding a 2-hour SLEEP_START bar
                    // built from the previous day's sleep times.
                    levelList.apply {
                        val barEnd = AlertnessLevelData(previousDayAlertnessData.sleepStartTime, previousDayAlertnessData.sleepEndTime, 2F, BarType.SLEEP_START, alertnessLevel = AlertnessLevel.SLEEP)
                        add(barEnd)
                    }
                }
                else -> {
                    // Without sleep data the bar count is limited, and the last bar gets no next hour
                    val lastExtraBarStartTime = levelList.first().endTime.minusHours(1)
                    val maxBars = maxBarCountWhenNoSleep(lastExtraBarStartTime, hoursX, circadianData)
                    // The last kept bar loses its nextHour, so a trimmed list does not point past
                    // its end.
                    levelList.take(maxBars)
                        .run {
                            if (last().nextHour != null) {
                                dropLast(1) + last().copy(nextHour = null)
                            } else {
                                this
                            }
                        }
                }
            }
        return currentDayData.copy(graphData = currentDayData.graphData.copy(levelList = listWithStartAndEnd))
    }

    /**
     * Takes the largest of three hour counts from the start. The first is 24 hours minus hoursX /
     * 60 whole hours plus one, e.g. 23 for hoursX 120. The second is hours to the circadian
     * bedtime end plus two, or 0 without data. The third is hours to now, capped at 24 hours
     * ahead, plus one.
     */
    private fun maxBarCountWhenNoSleep(
        lastExtraBarStartTime: LocalDateTime,
        hoursX: Int,
        circadianDataItem: CircadianSleepGateData?
    ): Int {
        val currentTime = LocalDateTime.now()
        val nextDayLastLevelBar = lastExtraBarStartTime.plusHours(24)
        val maxBarCountBasedOnNextDayEnd = Hours.hoursBetween(lastExtraBarStartTime, nextDayLastLevelBar.minusHours(hoursX / 60).plusHours(1)).hours
        val maxBarCountBasedOnSleepWiseSleepWakeup =
            circadianDataItem?.let { data ->
                Hours.hoursBetween(lastExtraBarStartTime, data.circadianBedTimeEnd).plus(2).hours
            } ?: 0
        val maxBarCountBasedOnSystemTime = Hours.hoursBetween(lastExtraBarStartTime, if (!nextDayLastLevelBar.isAfter(currentTime)) nextDayLastLevelBar else currentTime).plus(1).hours
        return maxOf(maxBarCountBasedOnNextDayEnd, maxBarCountBasedOnSleepWiseSleepWakeup, maxBarCountBasedOnSystemTime)
    }
}
