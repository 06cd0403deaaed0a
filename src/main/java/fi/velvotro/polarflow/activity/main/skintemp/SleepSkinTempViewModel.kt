/*
 * Builds paged week and month graph states for nightly skin temperature, where page position 0 is
 * the current period and higher positions step back in time. Each state flow combines the
 * start-day-of-week preference, the repository records for the page's date range, the unit system
 * and the latest temperature into a Success state that holds graph columns, optional feedback and
 * a one-time peek-hover marker. Mode setup picks the first page from the saved start date. Each
 * page change stores the offset and first date, then launches a remote sync for that range. The
 * class keeps mutable state in startDayOfWeek, pageOffset, graphFirstDate, currentGraphMode and
 * the peek flags, so later reads depend on which calls have already run.
 */
package fi.velvotro.polarflow.activity.main.skintemp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.compose.graph.GraphData
import fi.velvotro.polarflow.activity.compose.graph.GraphDataValue
import fi.velvotro.polarflow.activity.compose.graph.GraphMode
import fi.velvotro.polarflow.activity.compose.graph.GraphHoverData
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.UnitConverter
import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.sleepskintemperature.EmptySleepSkinTemperature
import fi.velvotro.polarflow.models.sleepskintemperature.SkinTemperature
import fi.velvotro.polarflow.models.sleepskintemperature.SkinTemperatureFeedback
import fi.velvotro.polarflow.models.sleepskintemperature.SleepSkinTemperature
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.sleep.skintemperature.SkinTempGraphMapper
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.Weeks
import timeutil.DateFormatter
import timeutil.DateTimeUtils

class SleepSkinTempViewModel(
    savedState: SavedStateHandle,
    private val sleepSkinTemperatureRepository: SleepSkinTemperatureRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val userData: UserDataRepository,
    private val flowDateTimeFormats: DateFormatter,
    private val remoteSyncManager: RemoteSyncManager,
    private val dispatcherProvider: DispatcherSet,
) : ViewModel() {

    /**
     * The saved-state extra picks both the first page shown and the date that gets the peek hover;
     * without the extra, today is used.
     */
    private val initialStartDate: LocalDate =
        savedState["fi.velvotro.polarflow.activity.main.skintemp.EXTRA_START_DATE"] ?: LocalDate.now()

    /**
     * Stays null until a week state emits or mode setup loads it, so the start and end getters
     * fall back to Monday before that.
     */
    private var startDayOfWeek: StartDayOfWeek? = null

    /**
     * Header text for a page, plus whether values are metric.
     */
    data class OverlayData(val header: String, val useMetrics: Boolean)

    /**
     * Sealed class for the different states of sleep skin temperature data.
     */
    sealed class SkinTempState {
        object Loading : SkinTempState()

        /**
         * peekHoverIndex stays -1 when peekHover is false.
         */
        data class Success(
            val graphData: List<GraphData>,
            val feedback: SkinTemperatureFeedback?,
            val useMetrics: Boolean,
            val peekHover: Boolean,
            val peekHoverIndex: Int,
        ) : SkinTempState()
    }

    /**
     * First date of the period on screen, null until mode setup or a page change; it lets a mode
     * switch keep the user on the same period.
     */
    private var graphFirstDate: LocalDate? = null
    /**
     * Restored from the ordinal that setGraphMode stores, so the last chosen mode survives a new
     * ViewModel.
     */
    private var currentGraphMode = GraphMode.values()[userData.getSleepSkinTempViewMode()]
    /**
     * Kept at zero or above by setPageOffset.
     */
    private var pageOffset = 0
    /**
     * Week and month modes each have their own flag, so each mode peeks at most once for the
     * lifetime of this ViewModel.
     */
    private var peekHoverDone = false
    private var monthPeekHoverDone = false
    private var pageChangeJob: Job? = null

    fun getGraphMode(): GraphMode = currentGraphMode

    /**
     * distinctUntilChanged stops an identical start-day value from restarting the range query and
     * the combine downstream.
     */
    private fun getStartDayOfWeekFlow() = userPreferencesRepository.getStartDayOfWeekFlow().distinctUntilChanged()

    //region Data Flows
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun sleepSkinTempDataForWeek(position: Int): Flow<List<SleepSkinTemperature>> =
        getStartDayOfWeekFlow().flatMapLatest { startDay ->
            // Each new start-day value cancels the older range query and restarts it for the
            // shifted week.
            val weekStart = getWeekStartForOffset(position, startDay)
            // Both ends are inclusive, so the range covers seven days.
            val weekEnd = weekStart.plusDays(6)
            sleepSkinTemperatureRepository.getSleepSkinTemperatureDataForRange(
                weekStart,
                weekEnd,
            )
        }

    private fun getMonthSleepSkinTempFlow(position: Int): Flow<List<SleepSkinTemperature>> {
        val start = getMonthStartForOffset(position)
        // Inclusive last day of the month, e.g. a start of Feb 1 gives Mar 1 minus one day, which
        // is Feb 28 or 29.
        val end = start.plusMonths(1).minusDays(1)
        return sleepSkinTemperatureRepository.getSleepSkinTemperatureDataForRange(start, end)
    }
    //endregion

    //region Overlay and header
    fun getOverlayData(
        position: Int,
        mode: GraphMode,
    ): Flow<OverlayData> =
        combine(getStartDayOfWeekFlow(), userPreferencesRepository.getUsedUnitsFlow()) { startDay, units ->
            val overlayText =
                when (mode) {
                    GraphMode.WEEK_MODE -> {
                        val weekStart = getWeekStartForOffset(position, startDay)
                        flowDateTimeFormats.formatWeekRange(weekStart)
                    }
                    GraphMode.MONTH_MODE -> {
                        val monthStart = getMonthStartForOffset(position)
                        flowDateTimeFormats.formatMonthLabel(monthStart, true)
                    }
                }
            // Any unit system other than METRIC shows non-metric values.
            OverlayData(overlayText, units == SystemOfMeasurement.METRIC)
        }

    /**
     * Offset 0 is the week that holds today and each step goes one week back, e.g. a Monday start
     * on Wed Mar 13 with offset 2 gives Feb 26.
     */
    private fun getWeekStartForOffset(
        pageOffset: Int,
        startDayOfWeek: StartDayOfWeek,
    ): LocalDate =
        DateTimeUtils.weekStart(LocalDate.now(), startDayOfWeek)
            .minusWeeks(pageOffset)

    /**
     * For example, today Mar 15 with offset 2 gives Jan 1.
     */
    private fun getMonthStartForOffset(pageOffset: Int): LocalDate =
        LocalDate.now().withDayOfMonth(1).minusMonths(pageOffset)
    //endregion

    //region State builders
    fun getSleepSkinTempDataForWeek(position: Int): Flow<SkinTempState> =
        combine(
            getStartDayOfWeekFlow(),
            sleepSkinTempDataForWeek(position),
            userPreferencesRepository.getUsedUnitsFlow(),
            sleepSkinTemperatureRepository.getLatestSkinTemperature(),
        ) { startDayOfWeek, data, measurementSystem, latestTemperature ->
            this.startDayOfWeek = startDayOfWeek
            // Recomputed from the same start day the range query used, so the columns line up with
            // the fetched records.
            val weekStart = getWeekStartForOffset(position, startDayOfWeek)
            val useMetrics = measurementSystem == SystemOfMeasurement.METRIC

            val graphData = mutableListOf<GraphData>()
            var peekHover = false
            var peekHoverIndex = -1
            // Seven columns, one per day, so the column index equals the day offset used for
            // peekHoverIndex.
            for (day in 0..6) {
                val currentDate = weekStart.plusDays(day)
                // Values at or below -1000.0 count as missing; the first record for a date wins,
                // and a missing day gets an empty placeholder so its column still appears.
                val skinTemp = data
                    .filter { it.sleepSkinTemperature > -1000.0 }
                    .firstOrNull { it.sleepDate == currentDate } ?: EmptySleepSkinTemperature(currentDate)
                // Peeks only when the initial date falls in this week and has data, and only on
                // the first emission that finds it.
                if (!peekHoverDone && currentDate == initialStartDate && skinTemp !is EmptySleepSkinTemperature) {
                    peekHoverDone = true
                    peekHover = true
                    peekHoverIndex = day
                }
                graphData.add(createDayGraphData(currentDate, skinTemp, measurementSystem))
            }

            // Feedback appears only on the current page and comes from the latest temperature, not
            // from this page's records.
            val feedback = if (position == 0 && latestTemperature != null) {
                with(SkinTempGraphMapper) {
                    latestTemperature.sleepSkinTemperature.toSkinTemperatureFeedback(measurementSystem)
                }
            } else {
                null
            }

            SkinTempState.Success(graphData, feedback, useMetrics, peekHover, peekHoverIndex)
        }

    fun getSleepSkinTempDataForMonth(position: Int): Flow<SkinTempState> =
        combine(
            getStartDayOfWeekFlow(),
            getMonthSleepSkinTempFlow(position),
            userPreferencesRepository.getUsedUnitsFlow(),
            sleepSkinTemperatureRepository.getLatestSkinTemperature(),
        ) { startDayOfWeek, data, measurementSystem, latestTemperature ->
            val monthStart = getMonthStartForOffset(position)
            // Same missing-value rule as the week view.
            val monthData = data.filter { it.sleepSkinTemperature > -1000.0 }
            // Each list the mapper returns becomes one column group.
            val weeks = SkinTempGraphMapper.splitIntoWeeks(monthStart, startDayOfWeek)

            // Turns the preference into a Joda day-of-week number for the label test below.
            val firstWeekDayNeeded = when (startDayOfWeek) {
                StartDayOfWeek.MONDAY -> DateTimeConstants.MONDAY
                StartDayOfWeek.SATURDAY -> DateTimeConstants.SATURDAY
                StartDayOfWeek.SUNDAY -> DateTimeConstants.SUNDAY
            }

            // A group whose first date does not fall on the chosen first weekday gets an empty
            // label.
            val graphData = weeks.map { week ->
                createRangeGraphData(
                    week.first(),
                    week.last(),
                    monthData,
                    measurementSystem,
                    week.firstOrNull()?.dayOfWeek == firstWeekDayNeeded,
                )
            }

            var peekHover = false
            var peekHoverIndex = -1
            // index counts values across all groups as one flat list, e.g. the second value of the
            // second group after a three-value first group is index 4; null values never match, so
            // only days with data can peek.
            if (!monthPeekHoverDone) {
                var index = -1
                outer@ for (data in graphData) {
                    for (dataValue in data.values) {
                        index++
                        if (dataValue?.date == initialStartDate) {
                            monthPeekHoverDone = true
                            peekHover = true
                            peekHoverIndex = index
                            break@outer
                        }
                    }
                }
            }

            // Same rule as the week view: current page only.
            val feedback = if (position == 0 && latestTemperature != null) {
                with(SkinTempGraphMapper) {
                    latestTemperature.sleepSkinTemperature.toSkinTemperatureFeedback(measurementSystem)
                }
            } else {
                null
            }

            SkinTempState.Success(
                graphData,
                feedback,
                measurementSystem == SystemOfMeasurement.METRIC,
                peekHover,
                peekHoverIndex,
            )
        }
    //endregion

    //region Graph mode state
    private fun isCurrentPeriodStart(
        date: LocalDate,
        mode: GraphMode,
        startDayOfWeek: StartDayOfWeek,
    ) = when (mode) {
        // True only when date is exactly the start of the period that holds today.
        GraphMode.WEEK_MODE -> DateTimeUtils.weekStart(LocalDate.now(), startDayOfWeek) == date
        GraphMode.MONTH_MODE -> LocalDate.now().withDayOfMonth(1) == date
    }

    /**
     * Loads the start day with a suspend call when it is not cached yet, because graphFirstDate
     * needs it.
     */
    private suspend fun setGraphModeAndCurrentGraphFirstDate(graphMode: GraphMode) {
        if (startDayOfWeek == null) {
            startDayOfWeek = userPreferencesRepository.getStartDayOfWeek()
        }

        // There are three cases: on the first call, anchor to the period that holds the initial
        // date; if the old first date was the start of the current period in the old mode, snap to
        // the current period in the new mode; otherwise keep the old date.
        graphFirstDate = if (graphFirstDate === null) {
            when (graphMode) {
                GraphMode.WEEK_MODE -> DateTimeUtils.weekStart(initialStartDate, startDayOfWeek)
                GraphMode.MONTH_MODE -> initialStartDate.withDayOfMonth(1)
            }
        } else if (isCurrentPeriodStart(graphFirstDate!!, currentGraphMode, startDayOfWeek!!)) {
            when (graphMode) {
                GraphMode.WEEK_MODE -> DateTimeUtils.weekStart(LocalDate.now(), startDayOfWeek)
                GraphMode.MONTH_MODE -> LocalDate.now().withDayOfMonth(1)
            }
        } else {
            graphFirstDate
        }

        // Persists the mode only after the old mode has been read above.
        setGraphMode(graphMode)
    }

    /**
     * Returns the page to open, counted back from today, e.g. a first date two weeks before the
     * current week start gives 2.
     */
    suspend fun setupGraphModeAndGetInitialPosition(graphMode: GraphMode): Int {
        setGraphModeAndCurrentGraphFirstDate(graphMode)
        return when (graphMode) {
            GraphMode.WEEK_MODE -> {
                val weekStart = DateTimeUtils.weekStart(graphFirstDate, startDayOfWeek)
                // The week start is taken again so whole weeks are counted.
                Weeks.weeksBetween(weekStart, LocalDate.now()).weeks
            }
            // Adding six days first moves a week that starts late in one month into the next
            // month, e.g. Jan 28 becomes Feb 3 and then Feb 1.
            GraphMode.MONTH_MODE -> Months.monthsBetween(
                graphFirstDate!!.plusDays(6).withDayOfMonth(1),
                LocalDate.now(),
            ).months
        }
    }
    //endregion

    //region Chart and paging utilities
    private fun toGraphPoint(
        skinTemperature: SleepSkinTemperature,
        units: SystemOfMeasurement,
    ): GraphDataValue =
        GraphDataValue(
            convertSkinTemperature(skinTemperature.sleepSkinTemperature, units).toFloat(),
            date = skinTemperature.sleepDate,
        )

    /**
     * Rounds through UnitConverter.roundDelta with 1, passing whether the system is metric.
     */
    private fun convertSkinTemperature(
        temperature: Double,
        systemOfMeasurement: SystemOfMeasurement,
    ): Double = UnitConverter.roundDelta(
        temperature,
        1,
        systemOfMeasurement == SystemOfMeasurement.METRIC,
    )

    /**
     * Builds one column with a single point, or a null point for a day with no data, and a hover
     * item with no date.
     */
    private fun createDayGraphData(
        date: LocalDate,
        skinTemperature: SkinTemperature,
        systemOfMeasurement: SystemOfMeasurement,
    ): GraphData {
        val values = mutableListOf<GraphDataValue?>()
        val hoverData = mutableListOf<GraphHoverData>()
        if (skinTemperature is SleepSkinTemperature) {
            values.add(toGraphPoint(skinTemperature, systemOfMeasurement))
            hoverData.add(
                SkinTempGraphMapper.createItem(
                    skinTemperature.sleepSkinTemperature,
                    systemOfMeasurement,
                    null,
                ),
            )
        } else {
            // The null keeps the slot so the empty day still takes up its position.
            values.add(null)
            hoverData.add(SkinTempGraphMapper.createNoDataItem(systemOfMeasurement, null))
        }
        return buildGraphData(date, values, hoverData, shouldShowLabel = true)
    }

    /**
     * Adds one value per calendar day in the inclusive range, with null for gaps, so the value
     * count equals the day count.
     */
    private fun createRangeGraphData(
        rangeStart: LocalDate,
        rangeEnd: LocalDate,
        data: List<SleepSkinTemperature?>,
        systemOfMeasurement: SystemOfMeasurement,
        shouldShowLabel: Boolean,
    ): GraphData {
        val values = mutableListOf<GraphDataValue?>()
        val hoverData = mutableListOf<GraphHoverData>()
        var date = rangeStart
        while (!date.isAfter(rangeEnd)) {
            // The first record for a date wins if there are duplicates.
            val skinTemperature = data.firstOrNull { it?.sleepDate == date }
            if (skinTemperature != null) {
                values.add(toGraphPoint(skinTemperature, systemOfMeasurement))
                hoverData.add(
                    SkinTempGraphMapper.createItem(
                        skinTemperature.sleepSkinTemperature,
                        systemOfMeasurement,
                        skinTemperature.sleepDate,
                    ),
                )
            } else {
                values.add(null)
                hoverData.add(SkinTempGraphMapper.createNoDataItem(systemOfMeasurement, date))
            }
            date = date.plusDays(1)
        }
        return buildGraphData(rangeStart, values, hoverData, shouldShowLabel)
    }

    /**
     * The label is the day of the month, then a newline, then the formatted header, e.g. "14\n"
     * followed by the header for the 14th.
     */
    private fun buildGraphData(
        date: LocalDate,
        values: List<GraphDataValue?>,
        hoverData: List<GraphHoverData>,
        shouldShowLabel: Boolean,
    ): GraphData {
        val label = if (shouldShowLabel) {
            val day = date.dayOfMonth
            val header = flowDateTimeFormats.formatHeader(date)
            "$day\n$header"
        } else {
            ""
        }
        // Range columns pass their first date, so a range column is marked current only when it
        // starts today.
        val isCurrentPeriod = date == LocalDate.now()
        return GraphData(label, isCurrentPeriod, values, hoverData)
    }

    /**
     * Reads pageOffset and the cached start day, falling back to Monday.
     */
    fun getCurrentStartDate(): LocalDate {
        return when (currentGraphMode) {
            GraphMode.WEEK_MODE -> {
                getWeekStartForOffset(pageOffset, startDayOfWeek ?: StartDayOfWeek.MONDAY)
            }
            GraphMode.MONTH_MODE -> {
                getMonthStartForOffset(pageOffset)
            }
        }
    }

    fun getCurrentEndDate(): LocalDate {
        return when (currentGraphMode) {
            GraphMode.WEEK_MODE -> {
                val start = getWeekStartForOffset(
                    pageOffset,
                    startDayOfWeek ?: StartDayOfWeek.MONDAY,
                )
                start.plusDays(6)
            }
            GraphMode.MONTH_MODE -> {
                val start = getMonthStartForOffset(pageOffset)
                // Last day of that month, e.g. Feb 29 in a leap year.
                start.withDayOfMonth(start.dayOfMonth().maximumValue)
            }
        }
    }

    /**
     * The offset and first date are updated before the sync, so the sync reads the new page.
     */
    fun onPageChanged(offset: Int) {
        setPageOffset(offset)

        graphFirstDate = when (currentGraphMode) {
            GraphMode.WEEK_MODE -> {
                getWeekStartForOffset(offset, startDayOfWeek ?: StartDayOfWeek.MONDAY)
            }
            GraphMode.MONTH_MODE -> {
                getMonthStartForOffset(offset)
            }
        }

        // Cancelling the running sync means a fast run of swipes only finishes the sync for the
        // last page.
        if (pageChangeJob?.isActive == true) {
            pageChangeJob?.cancel()
        }

        // The sync runs on the IO dispatcher from the dispatcher set.
        pageChangeJob = viewModelScope.launch(dispatcherProvider.io()) {
            val startDate = getCurrentStartDate()
            val prevRangeStart = when (getGraphMode()) {
                // The sync reaches one period further back, e.g. a week of Mar 11–17 syncs Mar
                // 4–17.
                GraphMode.WEEK_MODE -> startDate.minusWeeks(1)
                GraphMode.MONTH_MODE -> startDate.minusMonths(1)
            }
            val endDate = getCurrentEndDate()

            remoteSyncManager.sync(
                listOf(PolarFeatureType.SLEEP_SKIN_TEMPERATURE),
                prevRangeStart,
                endDate,
                false,
            )
        }
    }

    fun setGraphMode(graphMode: GraphMode) {
        currentGraphMode = graphMode
        userData.setSleepSkinTempViewMode(graphMode.ordinal)
    }

    fun setPageOffset(offset: Int) {
        // Negative offsets are clamped to 0, so paging never goes beyond the current period.
        pageOffset = offset.coerceAtLeast(0)
    }
    //endregion
}
