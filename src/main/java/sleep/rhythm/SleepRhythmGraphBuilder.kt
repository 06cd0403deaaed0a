/*
 * Turns a week of detailed sleep records, circadian sleep gates and alertness forecasts into chart
 * data: offsets and lengths in hours for a sleep rhythm chart, and seven per-day lists of
 * alertness bars. buildWeekSummary first reduces the week's sleeps to averages, extremes, the
 * longest sleep and a total. buildGraphData then uses that summary and the gate data to fix a
 * chart window that ends at a wake-up time, and places sleeps and gates as offsets inside it.
 * buildDayForecasts works on its own, cutting alertness levels at each day's midnights. The object
 * holds no fields, so every result comes only from the arguments.
 */
package sleep.rhythm

import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.data.sleep.isNotEmpty
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessDayForecastData
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.BarType
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.SleepGateGraphItem
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphDataContainer
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphItem
import fi.velvotro.polarflow.models.alertness.SleepRhythmGraphItemContainer
import fi.velvotro.polarflow.models.alertness.SleepWeekSummaryData
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import timeutil.DateTimeUtils
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Seconds

object SleepRhythmGraphBuilder {
    /**
     * The summary passed in is normally the result of buildWeekSummary. The window runs from
     * bedTimeStart to a wake-up time that may be pushed later, and ends up at least as long as the
     * week's longest sleep. After the correction, bedTimeStart lies about spanHours before
     * wakeUpTimeCorrected, so item offsets count hours from the window start.
     */
    fun buildGraphData(
        sleepWeekSummaryData: SleepWeekSummaryData,
        sleepData: List<DetailedSleepData>,
        circadianSleepGateData: List<CircadianSleepGateData>
    ): SleepRhythmGraphDataContainer {
        // The wake-up time keeps the date of the summary's latest wake-up value; a gate can only
        // move its time of day closer to 18:00.
        val wakeUpTime = findWakeUpTime(sleepWeekSummaryData.latestWakeUpTime, circadianSleepGateData)
        // The bed time is found relative to the chosen wake-up, so this call must come after
        // findWakeUpTime.
        val bedTimeStart = findBedTimeStart(wakeUpTime, sleepWeekSummaryData.earliestFellAsleepTime, sleepData, circadianSleepGateData)
        var spanHours = sleepWeekSummaryData.longestSleepInSeconds / 3600f
        var wakeUpTimeCorrected = wakeUpTime

        val visibleSpan = DateTimeUtils.hoursBetweenFractional(bedTimeStart, wakeUpTimeCorrected)

        // Extend the wake up time so that the visible span covers the longest sleep
        if (visibleSpan < spanHours) {
            // Example: if the visible span is 8 h and the longest sleep is 9.5 h, the wake-up
            // moves 1.5 h later, which is 5,400,000 ms rounded to an Int.
            wakeUpTimeCorrected = wakeUpTimeCorrected.plusMillis(
                ((spanHours - visibleSpan) * 3_600_000L).roundToInt())
        }

        val visibleSpanRange = DateTimeUtils.hoursBetweenFractional(bedTimeStart, wakeUpTimeCorrected)

        // If no extension happened, the visible span is the larger value and becomes the chart
        // width. Otherwise both values are about equal, so the width covers both the window and
        // the longest sleep.
        spanHours = maxOf(visibleSpanRange, spanHours)

        // These values are fractions of the span from normalizedTime, not hours, even though they
        // fill the HoursFromStart fields below.
        val averageSleepStart = normalizedTime(sleepWeekSummaryData.averageFellAsleepTime, wakeUpTimeCorrected, spanHours)
        val averageSleepEnd = normalizedTime(sleepWeekSummaryData.averageWakeUpTime, wakeUpTimeCorrected, spanHours)
        // Midnight on the corrected wake-up date. Example: with a 10 h span ending at 07:00,
        // midnight lies 7 h before the end and normalizes to 0.3.
        val wakeUpTimeNormalized = normalizedTime(wakeUpTimeCorrected.withTime(0, 0, 0, 0), wakeUpTimeCorrected, spanHours)

        // The midnight marker is only kept when midnight falls between the average sleep start and
        // end fractions; otherwise the container gets null.
        val averageWakeUpTime = if (averageSleepStart <= wakeUpTimeNormalized && wakeUpTimeNormalized <= averageSleepEnd) {
            wakeUpTimeNormalized
        } else {
            null
        }

        return SleepRhythmGraphDataContainer(
            earliestTimeValue = bedTimeStart,
            latestTimeValue = wakeUpTimeCorrected,
            averageWakeUpIndicatorHoursFromStart = averageSleepEnd,
            averageBedTimeIndicatorHoursFromStart = averageSleepStart,
            midnightIndicatorHoursFromStart = averageWakeUpTime,
            requiredGraphWidthHours = spanHours,
            graphItems = buildGraphItems(wakeUpTimeCorrected, spanHours, sleepData, circadianSleepGateData),
        )
    }

    /**
     * Returns a default summary when no sleep in the seven days from firstSleepDateOfWeek matches.
     * Otherwise every time value is moved onto firstSleepDateOfWeek, so only its time of day
     * matters.
     */
    fun buildWeekSummary(firstSleepDateOfWeek: LocalDate, sleepData: List<DetailedSleepData>): SleepWeekSummaryData {

        val sleepsOfWeek = filterSleepsOfWeek(firstSleepDateOfWeek, sleepData)

        if (sleepsOfWeek.isEmpty()) {
            return SleepWeekSummaryData()
        }

        val longestSleepInSeconds = sleepsOfWeek.maxOf { it.sleepSpan }

        // Picks the sleep whose end lies fewest absolute seconds from 18:00 of its own date, and
        // takes that sleep's end time (not its start). If nothing matches, it falls back to a
        // fixed LocalDateTime.
        var earliestFellAsleepTime = sleepsOfWeek.minByOrNull {
            this.secondsFromEveningToEnd(it)
        }?.getSleepEndDateTime()?.withDate(firstSleepDateOfWeek)?.toLocalDateTime() ?: LocalDateTime("1970-01-01")

        // Picks the sleep whose start lies the most absolute seconds from 18:00 of its date, and
        // takes its start time.
        val latestWakeUpTime = sleepsOfWeek.maxByOrNull {
            this.secondsFromEveningToStart(it)
        }?.getSleepStartDateTime()?.withDate(firstSleepDateOfWeek)?.toLocalDateTime() ?: LocalDateTime("1970-01-01")

        val averageSleepEnd = averageSleepEndTime(firstSleepDateOfWeek, sleepsOfWeek)
        val averageSleepStart = averageSleepStartTime(firstSleepDateOfWeek, sleepsOfWeek)

        // Both values now share one date. Moving the first value a day on when it is earlier keeps
        // it after latestWakeUpTime, so the two times read as an evening that follows a morning.
        if (earliestFellAsleepTime.isBefore(latestWakeUpTime)) {
            earliestFellAsleepTime = earliestFellAsleepTime.plusDays(1)
        }

        return SleepWeekSummaryData(
            averageSleepEnd,
            averageSleepStart,
            latestWakeUpTime,
            earliestFellAsleepTime,
            longestSleepInSeconds,
            sleepsOfWeek.map { it.sleepSpan }.sum(),
        )
    }

    /**
     * Returns an empty list when the week start equals the fixed fallback date or when there is no
     * data. Sleeps keep their input order, and several sleeps on the same date are all kept.
     */
    fun filterSleepsOfWeek(firstSleepDateOfWeek: LocalDate, sleepData: List<DetailedSleepData>): List<DetailedSleepData> {
        if (firstSleepDateOfWeek == LocalDate("1970-01-01") || sleepData.isEmpty()) {
            return emptyList()
        }
        // Seven consecutive dates: the first date and the six after it.
        val weekDates = (0..6).toList().map { firstSleepDateOfWeek.plusDays(it) }
        return sleepData.filter { data -> weekDates.any { it == data.date } }
    }

    /**
     * Always returns seven entries, one per date, even for dates with no forecast. Each entry
     * holds levels clipped to that date's midnight-to-midnight range.
     */
    fun buildDayForecasts(firstSleepDateOfWeek: LocalDate, alertnessData: List<AlertnessData>): List<AlertnessDayForecastData> {
        val dayForecastList = mutableListOf<AlertnessDayForecastData>()
        val lastDayOfWeek = 6
        for (index in 0..lastDayOfWeek) {
            val graphLevelList = mutableListOf<AlertnessLevelData>()
            val currentDate = firstSleepDateOfWeek.plusDays(index)

            // When the day's own forecast has its sleep starting on this date, the earlier part of
            // the night belongs to the previous forecast, so that forecast's levels ending on this
            // date are added first.
            alertnessData.firstOrNull { it.date == currentDate }?.let { forecast ->
                if (forecast.sleepStartTime.toLocalDate().isEqual(currentDate)) {
                    alertnessData.firstOrNull { it.date == currentDate.minusDays(1) }?.let {
                        graphLevelList.addAll(
                            it.graphData.levelList.filter {
                                // Subtracting one millisecond makes a level that ends exactly at
                                // midnight count for the day before it, not for this date.
                                it.endTime.minusMillis(1).toLocalDate().isEqual(currentDate)
                            }
                        )
                    }
                }
                graphLevelList.addAll(forecast.graphData.levelList)
            }
            // The next day's forecast can start its sleep on this date; only its levels that start
            // on this date are added, after this day's own levels.
            alertnessData.firstOrNull { it.date == currentDate.plusDays(1) }?.let { nextDayForecast ->
                if (nextDayForecast.sleepStartTime.toLocalDate().isEqual(currentDate)) {
                    graphLevelList.addAll(
                        nextDayForecast.graphData.levelList.filter {
                            it.startTime.toLocalDate().isEqual(currentDate)
                        }
                    )
                }
            }
            // Keeps levels that overlap this date: they start no later than this date and end,
            // less one millisecond, no earlier than it.
            val sleepLevelsStartingFrom0000 = graphLevelList.filter { levelData ->
                (levelData.startTime.toLocalDate().isAfter(currentDate)).not() &&
                    (levelData.endTime.minusMillis(1).toLocalDate().isBefore(currentDate)).not()
            }.map { levelData ->
                when {
                    // A level that started the day before is cut to start at midnight. Its hours
                    // drop by the time from its old start to midnight. Example: a 4 h level
                    // starting at 22:00 keeps 4 − 2 = 2 h.
                    levelData.startTime.toLocalDate().isBefore(currentDate) -> {
                        val startTime = currentDate.toLocalDateTime(LocalTime.MIDNIGHT)
                        levelData.copy(
                            startTime = startTime,
                            hoursLong = levelData.hoursLong - (DateTimeConstants.MILLIS_PER_DAY.toLong() - levelData.startTime.millisOfDay) / DateTimeConstants.MILLIS_PER_HOUR.toFloat(),
                        )
                    }
                    // A level that runs past the next midnight is cut there, and its length
                    // becomes the time from its start to midnight. Example: a level starting at
                    // 22:30 becomes 1.5 h.
                    levelData.endTime.toLocalDate().isAfter(currentDate) -> {
                        val endTime = currentDate.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT)
                        levelData.copy(
                            endTime = endTime,
                            hoursLong = (DateTimeConstants.MILLIS_PER_DAY.toLong() - levelData.startTime.millisOfDay) / DateTimeConstants.MILLIS_PER_HOUR.toFloat(),
                        )
                    }
                    else -> levelData
                }
            }.toMutableList()

            // Only the last level is checked. If it ends before the next midnight, a sleep level
            // fills the gap up to midnight.
            sleepLevelsStartingFrom0000.lastOrNull()?.let {
                // Example: if the last level ends at 21:00, a SLEEP level of 24 − 21 = 3 h is
                // appended, running to the next midnight.
                if (it.endTime.isBefore(currentDate.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT))) {
                    sleepLevelsStartingFrom0000.add(
                        AlertnessLevelData(
                            startTime = it.endTime,
                            endTime = currentDate.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT),
                            hoursLong = (DateTimeConstants.MILLIS_PER_DAY.toLong() - it.endTime.millisOfDay) / DateTimeConstants.MILLIS_PER_HOUR.toFloat(),
                            barType = BarType.SLEEP_START,
                            alertnessLevel = AlertnessLevel.SLEEP,
                        )
                    )
                }
            }

            // The validity comes only from this date's own forecast; days without one count as
            // VALID.
            val validity = alertnessData.firstOrNull { it.date == currentDate }?.graphData?.validity ?: Validity.VALID

            dayForecastList.add(
                AlertnessDayForecastData(
                    date = currentDate,
                    validity = validity,
                    levelList = sleepLevelsStartingFrom0000,
                )
            )
        }
        return dayForecastList
    }

    // Find first possible bed time start
    private fun findBedTimeStart(
        wakeUpTime: LocalDateTime,
        earliestFellAsleepTime: LocalDateTime,
        sleepData: List<DetailedSleepData>,
        gateData: List<CircadianSleepGateData>
    ): LocalDateTime {

        // The result keeps the time of day of earliestFellAsleepTime; only its date may change.
        var earliestFellAsleep = findLatestSleepStart(sleepData, earliestFellAsleepTime)

        // For each gate, this measures the hours from its bed-time start to the next wake-up time
        // of day and keeps the longest. That gate wins only when it gives more lead time than the
        // sleep-based start. With an empty gate list the result is null and nothing changes.
        val bestGateData = gateData.associateWith { this.hoursSince(it.circadianBedTimeStart, wakeUpTime) }
            .maxByOrNull { it.value }?.toPair()?.let {
                when {
                    it.second > DateTimeUtils.hoursBetweenFractional(earliestFellAsleep, wakeUpTime) -> it
                    else -> null
                }
            }
            ?.first

        // Only the gate's time of day is used; it is placed on the date already chosen.
        bestGateData?.circadianBedTimeStart?.let { time ->
            earliestFellAsleep = time.withDate(
                earliestFellAsleep.year,
                earliestFellAsleep.monthOfYear,
                earliestFellAsleep.dayOfMonth,
            )
        }

        // The start must precede the wake-up. Example: a 23:00 start on the wake-up date is moved
        // to the day before.
        if (earliestFellAsleep.isAfter(wakeUpTime)) {
            earliestFellAsleep = earliestFellAsleep.minusDays(1)
        }

        return earliestFellAsleep
    }

    /**
     * Looks for sleeps starting at exactly the default's time of day and takes the earliest of
     * them. Its start time therefore equals the default's time, so only the date can differ. With
     * no match, the default is returned unchanged.
     */
    private fun findLatestSleepStart(sleepData: List<DetailedSleepData>, defaultTime: LocalDateTime): LocalDateTime {
        var startHour = defaultTime
        sleepData.filter { it.getSleepStartDateTime().toLocalTime() == defaultTime.toLocalTime() }.minByOrNull {
            it.getSleepStartDateTime()
        }?.let {
            // If that sleep ended before the default's date, its own start date is used; otherwise
            // the default's date is kept.
            val startDate = when {
                it.getSleepEndDateTime().toLocalDate().isBefore(defaultTime.toLocalDate()) -> {
                    it.getSleepStartDateTime().toLocalDate()
                }
                else -> defaultTime.toLocalDate()
            }
            startHour = it.getSleepStartDateTime().withDate(startDate).toLocalDateTime()
        }
        return startHour
    }

    // Find wake up time that has the earliest hours from evening
    private fun findWakeUpTime(defaultTime: LocalDateTime, gateData: List<CircadianSleepGateData>): LocalDateTime {

        // hoursFromEvening is largest for early mornings and negative after 18:00. The minimum
        // picks the gate wake-up closest to 18:00. Example: a default of 07:00 gives 11 h, a gate
        // at 08:30 gives 9.5 h, so the gate wins.
        val bestGateData = gateData.associateWith { this.hoursFromEvening(it.preferredWakeUpTime) }
            .minByOrNull { it.value }?.toPair()?.let {
                when {
                    it.second < this@SleepRhythmGraphBuilder.hoursFromEvening(defaultTime) -> it
                    else -> null
                }
            }
            ?.first

        val wakeUpTime = bestGateData?.preferredWakeUpTime ?: defaultTime

        // Whichever time wins, it is set on the default's date.
        return wakeUpTime.withDate(
            defaultTime.year,
            defaultTime.monthOfYear,
            defaultTime.dayOfMonth,
        )
    }

    /**
     * Only sleeps that pass isNotEmpty count, both in the seconds sum and in the day count.
     */
    private fun averageSleepEndTime(firstSleepDateOfWeek: LocalDate, sleepsOfWeek: List<DetailedSleepData>): LocalDateTime {
        val weekSeconds = sleepsOfWeek.filter { it.isNotEmpty() }.sumOf { this.secondsFromEveningToEnd(it) }
        val daysWithSleeps = sleepsOfWeek.count { it.isNotEmpty() }
        return averageEveningTime(firstSleepDateOfWeek, weekSeconds, daysWithSleeps)
    }

    private fun averageSleepStartTime(firstSleepDateOfWeek: LocalDate, sleepsOfWeek: List<DetailedSleepData>): LocalDateTime {
        val weekSeconds = sleepsOfWeek.filter { it.isNotEmpty() }.sumOf { this.secondsFromEveningToStart(it) }
        val daysWithSleeps = sleepsOfWeek.count { it.isNotEmpty() }
        return averageEveningTime(firstSleepDateOfWeek, weekSeconds, daysWithSleeps)
    }

    /**
     * A zero sum or zero days gives the fixed fallback value, which avoids division by zero.
     */
    private fun averageEveningTime(firstSleepDateOfWeek: LocalDate, weekSeconds: Int, days: Int): LocalDateTime {
        if (weekSeconds != 0 && days != 0) {
            // Integer division drops any leftover seconds.
            val averageSeconds = weekSeconds / days
            val evening = firstSleepDateOfWeek.toLocalDateTime(LocalTime(18, 0, 0))
            // Counting back from 18:00 and then resetting the date keeps only the time of day.
            // Example: an average of 11 h gives 07:00, and 19 h gives 23:00, both on
            // firstSleepDateOfWeek.
            return evening.minusSeconds(averageSeconds).withDate(
                firstSleepDateOfWeek.year,
                firstSleepDateOfWeek.monthOfYear,
                firstSleepDateOfWeek.dayOfMonth,
            )
        }
        return LocalDateTime("1970-01-01")
    }

    /**
     * Builds one container per date, holding a sleep bar, a gate bar or both, and returns them
     * sorted by date.
     */
    private fun buildGraphItems(
        wakeUpTimeRaw: LocalDateTime,
        maxHours: Float,
        sleepData: List<DetailedSleepData>,
        gateData: List<CircadianSleepGateData>,
    ): List<SleepRhythmGraphItemContainer> {
        // associate keeps the last sleep for each date, so earlier sleeps with the same date are
        // dropped.
        val rhythmGraphItems = sleepData.associate { it.date to this.createRhythmItem(wakeUpTimeRaw, maxHours, it) }
        val sleepRhythmItemContainers = rhythmGraphItems.mapValues {
            SleepRhythmGraphItemContainer(
                date = it.key,
                circadianSleepGateItem = null,
                sleepItem = it.value,
            )
        }.toMutableMap()

        gateData.forEach { gate ->
            val circadianItem = this.createSleepGateItem(wakeUpTimeRaw, maxHours, gate)
            val dateOfCircadianItem = gate.date
            // A date with no sleep gets a new container that already holds this gate item. When
            // several gates share a date, the first gate stored is kept.
            val container = sleepRhythmItemContainers.getOrPut(
                dateOfCircadianItem
            ) {
                SleepRhythmGraphItemContainer(
                    date = gate.date,
                    circadianSleepGateItem = circadianItem,
                    sleepItem = null,
                )
            }
            // The existing container is replaced only when its circadianSleepGateItem is not yet set. A
            // container created from sleep data starts with a null circadianSleepGateItem, so it receives
            // the gate item.
            if (container.circadianSleepGateItem == null) {
                sleepRhythmItemContainers[container.date] = container.copy(
                    circadianSleepGateItem = circadianItem,
                )
            }
        }

        return sleepRhythmItemContainers.values.sortedWith { thisItem, thatItem ->
            compareValues(thisItem.date, thatItem.date)
        }
    }

    private fun createRhythmItem(
        earliestWakeUpTime: LocalDateTime,
        spanHours: Float,
        data: DetailedSleepData,
    ): SleepRhythmGraphItem {
        val sleepDuration = (data.sleepSpan.toFloat() / TimeUnit.HOURS.toSeconds(1))
        val sleepEndTime = data.getSleepEndDateTime().toLocalDateTime()
        // The window is spanHours long and ends at the wake-up time, so the bar ends hoursSince
        // before the window end. Example: with a 10 h span, a 7 h sleep ending 1 h before wake-up
        // gets offset 10 − 1 − 7 = 2 h.
        val sleepStartPosition = spanHours - this.hoursSince(sleepEndTime, earliestWakeUpTime) - sleepDuration

        return SleepRhythmGraphItem(
            itemLengthInHours = sleepDuration,
            itemOffsetInHours = sleepStartPosition,
            isAddedSleep = data.getSleepDataType() == DetailedSleepDataType.NODATA,
        )
    }

    private fun createSleepGateItem(
        earliestWakeUpTime: LocalDateTime,
        spanHours: Float,
        data: CircadianSleepGateData,
    ): SleepGateGraphItem {
        // The bar length is the hours from the gate's bed-time start to its preferred wake-up.
        val length = DateTimeUtils.hoursBetweenFractional(data.circadianBedTimeStart, data.preferredWakeUpTime)
        // Example: with a 22:00 bed time, a 07:00 wake-up and a 10 h span, hoursSince is 9 h and
        // the offset is 1 h.
        val start = spanHours - this.hoursSince(data.circadianBedTimeStart, earliestWakeUpTime)
        return SleepGateGraphItem(
            color = AlertnessColors.recognizabilityColor(data.sleepGateRecognizability),
            itemLengthInHours = length,
            itemOffsetInHours = start,
        )
    }

    // Hours from the past time to the next occurrence of the latest wake up time of day
    private fun hoursSince(pastTime: LocalDateTime, latestWakeUp: LocalDateTime): Float {
        // The result lies from zero up to, but not including, 24 h. Example: from 23:00 to a 07:00
        // wake-up is 8 h, and equal times give 0.
        val pastTimeOfLatest = latestWakeUp.withDate(
            pastTime.year,
            pastTime.monthOfYear,
            pastTime.dayOfMonth,
        )
        val fixedTimeOfLatest = when {
            pastTimeOfLatest.isBefore(pastTime) -> {
                pastTimeOfLatest.plusDays(1)
            }
            else -> pastTimeOfLatest
        }

        return DateTimeUtils.hoursBetweenFractional(pastTime, fixedTimeOfLatest)
    }

    /**
     * Gives the hours from the time to 18:00 on the same date. Example: 07:00 gives 11 h and 20:00
     * gives −2 h.
     */
    private fun hoursFromEvening(latestWakeUp: LocalDateTime): Float {
        val evening = latestWakeUp.atEvening()

        return DateTimeUtils.hoursBetweenFractional(latestWakeUp, evening)
    }

    private fun LocalDateTime.atEvening(): LocalDateTime {
        return this.withHourOfDay(18).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
    }

    // Absolute number of seconds between 18:00 of the sleep date and the sleep start
    private fun secondsFromEveningToStart(detailedSleepData: DetailedSleepData): Int {
        // The 18:00 reference is built from the sleep's date at midnight in the default time zone.
        // The absolute value makes starts before and after 18:00 count alike.
        val evening = DateTime(detailedSleepData.date.toDate()).withHourOfDay(18).toLocalDateTime()
        val sleepStartTime = detailedSleepData.getSleepStartDateTime().toLocalDateTime()

        return Seconds.secondsBetween(evening, sleepStartTime).seconds.absoluteValue
    }

    // Absolute number of seconds between 18:00 of the sleep date and the sleep end
    private fun secondsFromEveningToEnd(detailedSleepData: DetailedSleepData): Int {
        // This uses the same 18:00 reference as the start variant, but measures to the sleep end.
        val firstDateTime = DateTime(detailedSleepData.date.toDate())
        val evening = firstDateTime.withHourOfDay(18).toLocalDateTime()
        val sleepEndTime = detailedSleepData.getSleepEndDateTime().toLocalDateTime()

        return Seconds.secondsBetween(evening, sleepEndTime).seconds.absoluteValue
    }

    // Position of the time of day within the span that ends at the latest wake up, as a fraction of the span
    private fun normalizedTime(currentTime: LocalDateTime, latestWakeUp: LocalDateTime, spanHours: Float): Float {
        val currentTimeOfLatest = currentTime.withDate(
            latestWakeUp.year,
            latestWakeUp.monthOfYear,
            latestWakeUp.dayOfMonth,
        )

        // The time of day is placed on the wake-up date and moved a day back if it would come
        // after the wake-up, so it always falls within the 24 h ending at the wake-up.
        val fixedTimeOfLatest = when {
            Seconds.secondsBetween(currentTimeOfLatest, latestWakeUp).seconds < 0 -> {
                currentTimeOfLatest.minusDays(1)
            }
            else -> {
                currentTimeOfLatest
            }
        }

        val hoursSinceLatest = DateTimeUtils.hoursBetweenFractional(fixedTimeOfLatest, latestWakeUp)

        // The wake-up itself gives 1.0, and a time spanHours earlier gives 0. Example: 23:00 with
        // a 07:00 end and a 10 h span is 8 h back, so (10 − 8) / 10 = 0.2. Times further back than
        // the span give negative values.
        return (spanHours - hoursSinceLatest) / spanHours
    }
}
