/*
 * Builds one week of sleep graph state from three repository flows and exposes it together with a
 * readiness flag. setStartDate replaces the state for the new week and starts three concurrent
 * collectors under one job. Each collector merges its own fields into weekData with update and
 * raises its own loaded flag on its first emission. Whichever collector is last to emit for the
 * first time sets dataReady. A separate collector started in init keeps the sleep goal current
 * across week changes.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.alertness.AlertnessRepository
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import sleep.rhythm.SleepRhythmGraphBuilder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class SleepWeekGraphViewModel(
    private val hypnogramRepository: HypnogramRepository,
    private val alertnessRepository: AlertnessRepository,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val weekData = MutableStateFlow(SleepWeekGraphData())
    /**
     * Parent of the three loaders, so one cancelAndJoin stops every collector of the previous
     * week.
     */
    private var loadJob: Job? = null
    /**
     * The three flags are cleared together in setStartDate, and each is set only by its own
     * loader.
     */
    private val sleepDataLoaded = AtomicBoolean(false)
    private val alertnessLoaded = AtomicBoolean(false)
    private val circadianLoaded = AtomicBoolean(false)
    // Becomes true once sleep, alertness and circadian data have each emitted at least once
    private val dataReady = MutableStateFlow(false)

    init {
        viewModelScope.launch(dispatcher) {
            // Runs for the ViewModel's whole lifetime; a null info or null sleepGoal keeps the
            // previous goal.
            userPhysicalInformationRepository.getLocalPhysicalInformationFlow().collect { info ->
                weekData.update { current ->
                    current.copy(sleepGoalInMinutes = info?.sleepGoal ?: current.sleepGoalInMinutes)
                }
            }
        }
    }

    val weekGraphFlow: Flow<SleepWeekGraphData> = weekData
    val dataReadyFlow: Flow<Boolean> = dataReady

    fun setStartDate(startDate: LocalDate) {
        // A repeated call for the same week returns here, so loading is not restarted and the data
        // is not cleared.
        if (startDate == weekData.value.firstSleepDateOfWeek) return

        sleepDataLoaded.set(false)
        alertnessLoaded.set(false)
        circadianLoaded.set(false)
        dataReady.value = false

        // Read before the state object is replaced, because the fresh SleepWeekGraphData would
        // otherwise lose the goal.
        val currentGoal = weekData.value.sleepGoalInMinutes
        weekData.update {
            SleepWeekGraphData(
                firstSleepDateOfWeek = startDate,
                sleepGoalInMinutes = currentGoal
            )
        }

        viewModelScope.launch(dispatcher) {
            // Stop collecting the previous week's data before loading the new week
            loadJob?.cancelAndJoin()
            // The three children run concurrently, and each keeps collecting until loadJob is
            // cancelled.
            loadJob = launch {
                launch { loadDetailedSleepData(startDate) }
                launch { loadAlertnessData(startDate) }
                launch { loadCircadianSleepGate(startDate) }
            }
        }
    }

    private suspend fun loadAlertnessData(date: LocalDate) {
        // For a week starting on the 6th, the query covers the 5th through the 13th.
        val fromDate = date.minusDays(1)
        val toDate = date.plusDays(7)
        alertnessRepository.getAlertnessDataForRange(fromDate, toDate).collect { alertnessList ->
            val filteredAlertness: List<AlertnessData> = alertnessList.filter {
                // Entries dated the day after the week are kept only if their sleep started before
                // that day.
                it.date != date.plusDays(7) || it.sleepStartTime.toLocalDate().isBefore(date.plusDays(7))
            }

            // Uses the week start held in the state, not the date parameter.
            val dayForecasts = SleepRhythmGraphBuilder
                .buildDayForecasts(weekData.value.firstSleepDateOfWeek, filteredAlertness)
            weekData.update { current ->
                current.copy(alertnessDayForecastData = dayForecasts, alertnessData = filteredAlertness)
            }
            // Only the first emission touches the flags; later emissions just refresh the data.
            if (!alertnessLoaded.get()) {
                alertnessLoaded.set(true)
                if (sleepDataLoaded.get() && circadianLoaded.get()) dataReady.value = true
            }
        }
    }

    private suspend fun loadCircadianSleepGate(date: LocalDate) {
        val today = LocalDate.now()
        val tomorrow = today.plusDays(1)
        val desiredEnd = date.plusDays(6)
        // Caps the range at tomorrow; with today the 10th and a week starting the 8th, desiredEnd
        // is the 14th but toDate is the 11th.
        val toDate = minOf(tomorrow, desiredEnd)

        alertnessRepository.getCircadianSleepGateDataForRange(date, toDate).collect { gates ->
            weekData.update { current ->
                current.copy(circadianSleepGateData = gates)
            }
            if (!circadianLoaded.get()) {
                circadianLoaded.set(true)
                if (sleepDataLoaded.get() && alertnessLoaded.get()) dataReady.value = true
            }
        }
    }

    private suspend fun loadDetailedSleepData(date: LocalDate) {
        val lastDate = date.plusDays(7)
        // Queries eight days, but the filter keeps only sleeps starting within the seven days of
        // the week.
        hypnogramRepository.getDetailedSleepDataFlowInRange(date, lastDate).collect { detailedSleeps ->
            val filteredSleeps: List<DetailedSleepData> = detailedSleeps.filter {
                it.getSleepStartDateTime().toLocalDate().isBefore(date.plusDays(7))
            }
            val weekSummary = SleepRhythmGraphBuilder
                .buildWeekSummary(weekData.value.firstSleepDateOfWeek, filteredSleeps)
            weekData.update { current ->
                current.copy(detailedSleepData = filteredSleeps, sleepWeekSummaryData = weekSummary)
            }
            if (!sleepDataLoaded.get()) {
                sleepDataLoaded.set(true)
                if (alertnessLoaded.get() && circadianLoaded.get()) dataReady.value = true
            }
        }
    }
}
