/*
 * Supplies an alertness day screen with per-date state by combining repository flows: alertness
 * and sleep-gate data for a date and the following day, the user's sleep goal, and whether
 * detailed sleep exists. alertnessDayData builds the graph state, and alertnessInputData builds
 * info-drawer flags for today only. Both return cold combined flows that emit again whenever any
 * source emits, so each page collects its own. The view model also keeps UI state shared across
 * pages: a seen-dates map, a scroll offset, and a refresh counter that the UI sets and observes.
 */
package fi.velvotro.polarflow.activity.main.alertness

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.alertness.AlertnessRepository
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessDayData
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessUtils
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.util.infodrawer.AlertnessInputData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

@HiltViewModel
class AlertnessDayViewModel @Inject constructor(
    private val alertnessRepository: AlertnessRepository,
    private val hypnogramRepository: HypnogramRepository,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val analytics: Analytics
) : ViewModel() {
    /**
     * Holds whatever value setRefreshCounter last stored, and is exposed read-only through
     * refreshState.
     */
    private val refreshCounter = MutableStateFlow(0)
    /**
     * A date missing from the map counts as unseen. The map lives only in memory, so it is lost
     * with the view model.
     */
    private val seenDates = mutableMapOf<LocalDate, Boolean>()

    private fun physicalInformationFlow(): Flow<PhysicalInformation> {
        // filterNotNull drops null emissions, so combine in alertnessDayData emits nothing until
        // physical information is stored locally.
        return userPhysicalInformationRepository.getLocalPhysicalInformationFlow().filterNotNull()
    }

    /**
     * Maps to true when the repository emits detailed sleep for the date, and to false when it
     * emits null.
     */
    private fun hasSleepDataForDate(date: LocalDate): Flow<Boolean> = hypnogramRepository.getDetailedSleepDataForDate(date).map {
        it != null
    }

    /**
     * For a date D, the query covers D through D+1, so the list can hold entries for both days and
     * callers filter by date.
     */
    private fun alertnessDataForDate(date: LocalDate): Flow<List<AlertnessData>> {
        val nextDay = date.plusDays(1)
        return alertnessRepository.getAlertnessDataForRange(date, nextDay)
    }

    /**
     * Uses the same D through D+1 range, and callers pick the entry dated D+1.
     */
    private fun circadianSleepGateDataForDate(date: LocalDate): Flow<List<CircadianSleepGateData>> {
        val nextDay = date.plusDays(1)
        return alertnessRepository.getCircadianSleepGateDataForRange(date, nextDay)
    }

    /**
     * Used by alertnessInputData, which compares the returned entry's date with today to set the
     * first-day flag.
     */
    private fun firstAlertnessByValidity(validity: Validity) = alertnessRepository.getFirstAlertnessByValidity(validity)

    fun trackEvent(event: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(event)
    }

    fun markDateSeen(date: LocalDate) {
        seenDates[date] = true
    }

    /**
     * getOrPut stores false for an unknown date, so asking about a date also inserts it. A later
     * markDateSeen overwrites that false.
     */
    fun isDateSeen(date: LocalDate) = seenDates.getOrPut(date) { false }

    fun clearSeenDates() {
        seenDates.clear()
    }

    val refreshState: StateFlow<Int>
        get() = refreshCounter.asStateFlow()

    // Vertical scroll offset shared by all day pages, so a swiped-in page opens at the same place.
    private val scrollPosition = MutableStateFlow(0)

    fun scrollPosition(): StateFlow<Int> = scrollPosition.asStateFlow()

    /**
     * Every page writes to the same offset, so the last page to save decides where the next page
     * opens.
     */
    fun saveScrollPosition(position: Int) {
        scrollPosition.value = position
    }

    /**
     * Leaving the alertness day for another mode forgets the seen dates, so the forecast animation
     * plays again when the user comes back.
     */
    fun onModeSelected() {
        clearSeenDates()
    }

    fun alertnessDayData(date: LocalDate): Flow<AlertnessDayState> {
        val alertnessDataFlow = alertnessDataForDate(date)
        val sleepGateDataFlow = circadianSleepGateDataForDate(date)
        val physicalInformationFlow = physicalInformationFlow()
        val hasSleepDataFlow = hasSleepDataForDate(date)

        // combine waits until all four flows have emitted once, then recomputes on every later
        // emission.
        return combine(
            alertnessDataFlow,
            sleepGateDataFlow,
            physicalInformationFlow,
            hasSleepDataFlow
        ) { alertnessDataList, sleepGateDataList, physicalInformation, hasSleepData ->
            val currentDayData = alertnessDataList.firstOrNull { it.date == date }

            // With no entry dated exactly D, the result is Empty, which carries only the sleep
            // flag.
            if (currentDayData == null) {
                return@combine AlertnessDayState.Empty(hasSleep = hasSleepData)
            }

            // Find the next day's data
            val nextDay = currentDayData.date.plusDays(1)
            // The D+1 entry is passed as previousDayAlertnessData. It and the sleep gate are null
            // when the range has no D+1 entry.
            val nextDayData = alertnessDataList.firstOrNull { it.date == nextDay }
            val sleepGateData = sleepGateDataList.firstOrNull { it.date == date.plusDays(1) }

            // hoursX receives the user's sleep goal.
            val alertnessDayData = AlertnessUtils.createDayAlertnessData(
                currentDayData = currentDayData,
                previousDayAlertnessData = nextDayData,
                circadianData = sleepGateData,
                hoursX = physicalInformation.sleepGoal
            )

            // Loaded needs both recorded sleep and a showable validity on the raw entry for D.
            // Otherwise the computed day data is discarded.
            if (hasSleepData && currentDayData.graphData.validity.isShowable()) {
                AlertnessDayState.Loaded(alertnessDayData = AlertnessDayData(
                    alertnessData = alertnessDayData,
                    infoHoverSettings = with(AlertnessUtils) {
                        alertnessDayData.graphData.calculateInfoHoverSettings()
                    },
                    circadianSleepGateData = sleepGateDataList
                ))
            } else {
                AlertnessDayState.Empty(hasSleep = hasSleepData)
            }
        }
    }

    fun alertnessInputData(date: LocalDate): Flow<AlertnessInputState> {
        // Info drawer should only be shown for today
        val today = LocalDate.now()
        // For any date other than the device's current date, the flow emits a single Empty.
        if (!date.isEqual(today)) {
            return flowOf(AlertnessInputState.Empty)
        }

        val previousDate = today.minusDays(1)
        // Sleep presence is checked for the day before today, and the drawer receives its
        // negation.
        val hasSleepDataFlow = hasSleepDataForDate(previousDate)
        val alertnessDataFlow = alertnessDataForDate(date)
        val sleepGateDataFlow = circadianSleepGateDataForDate(date)
        val firstEstimatedAlertnessDataFlow = firstAlertnessByValidity(Validity.ESTIMATE)

        return combine(
            hasSleepDataFlow,
            alertnessDataFlow,
            sleepGateDataFlow,
            firstEstimatedAlertnessDataFlow
        ) { hasSleepData, alertnessData, sleepGateData, firstAlertness ->
            val hasTodayData = alertnessData.any { it.date == today }
            // The flow stays Empty until the range contains an entry dated today.
            if (!hasTodayData) {
                return@combine AlertnessInputState.Empty
            }
            // This is true only when the first ESTIMATE entry is dated today. A null entry gives
            // false.
            val isFirstAlertnessDay = firstAlertness?.date == date
            val currentAlert = alertnessData.firstOrNull { it.date == date }
            val isValidDay = currentAlert?.graphData?.validity == Validity.VALID

            val currentSleepGate = sleepGateData.firstOrNull { it.date == date.plusDays(1) }
            // Both sleep-gate flags are false when there is no gate dated tomorrow.
            val isWeakSleepGate = currentSleepGate?.sleepGateRecognizability == SleepGateRecognizability.WEAK
            val isClearSleepGate = currentSleepGate?.sleepGateRecognizability == SleepGateRecognizability.CLEARLY_RECOGNIZABLE
            // Both grade flags are false when today's entry or its score is missing.
            val isModestAlertness = alertnessData.firstOrNull { it.date == date }?.scoreData?.alertnessGradeClassification == AlertnessGradeClassification.MODEST
            val isExcellentAlertness = alertnessData.firstOrNull { it.date == date }?.scoreData?.alertnessGradeClassification == AlertnessGradeClassification.EXCELLENT
            // Requires both a VALID day and a sleep gate dated tomorrow.
            val isSleepOnTime = isValidDay && currentSleepGate != null


            // Arguments are positional, so their order must match AlertnessInputData's
            // constructor.
            val alertnessInputData = AlertnessInputData(
                isFirstAlertnessDay,
                !hasSleepData,
                isValidDay,
                isWeakSleepGate,
                isClearSleepGate,
                isModestAlertness,
                isExcellentAlertness,
                isSleepOnTime
            )
            AlertnessInputState.Loaded(alertnessInputData)
        }
    }

    fun setRefreshCounter(counter: Int) {
        // Setting the current value again causes no new emission, because StateFlow skips equal
        // values.
        refreshCounter.value = counter
    }
}
