/*
 * Holds the period list for the next-period editor and rebuilds the level cards from it. Periods
 * arrive once through the KeyValueStore at construction; when none are present, the loading status
 * is refreshed instead. Each preferences change cancels any running refresh and asks AtpRepository
 * for a new suggestion using the current levels, preferred days and supportive flag. On success it
 * replaces the list and rebuilds the cards.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.PeriodState
import fi.velvotro.polarflow.util.KeyValueStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.NetworkConnectionStatusProvider

class AtpEditNextPeriodViewModel(
    private val atpRepository: AtpRepository,
    private val analytics: Analytics,
    networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    userPreferencesRepository: UserPreferencesRepository,
    savedStateHandle: SavedStateHandle,
    cacheUtils: KeyValueStore,
    private val dispatcher: CoroutineDispatcher
) : AtpBaseEditViewModel(userPreferencesRepository, networkConnectionStatusProvider, dispatcher) {

    /**
     * Only the latest refresh may update state, because notifyPreferencesChanged cancels the
     * previous job before starting a new one.
     */
    private var refreshJob: Job? = null
    var periods = emptyList<Period>()
        private set

    init {
        // getAndRemove consumes the entry, so a later construction finds no list and takes the
        // loading-status branch.
        periods = cacheUtils.getAndRemove("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_EDIT_ALL_PERIODS") as? List<Period> ?: emptyList()
        if (periods.isNotEmpty()) {
            // A missing initial level becomes -1, which makes the suggested period's level the
            // selected one.
            val initialLevel = savedStateHandle.get<Int>("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_EDIT_INITIAL_LEVEL") ?: -1
            populateLevelCards(periods, initialLevel)
        } else {
            refreshLoadingStatus()
        }
    }

    /**
     * Finds the period whose level equals the selected card's level value; null when no card is
     * selected or no period has that level.
     */
    val selectedPeriod get() = selectedLevelCard?.let { selectedCard -> periods.firstOrNull { selectedCard.level.value == it.level } }

    override fun notifyPreferencesChanged() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(dispatcher) {
            // The preview state is Refreshing during the request, which keeps both preview and
            // save blocked in the activity until results arrive.
            updatePreviewButtonState(isRefreshing = true)
            val newPeriods = fetchPeriodSuggestion()
            if (newPeriods != null) {
                periods = newPeriods
                updatePreviewButtonState(isRefreshing = false)
                populateLevelCards(newPeriods)
            } else {
                // A null suggestion leaves the previous periods in place.
                refreshLoadingStatus()
            }
        }
    }

    /**
     * Clears both preferred-day sets, then replays the last period's start parameters with false
     * as the second argument; periods.last() throws NoSuchElementException on an empty list.
     */
    fun applyStartParameters() {
        firstPreferredDays.clear()
        secondPreferredDays.clear()
        periods.last().startParameters.let { startParameters ->
            startParameters.preferredTrainingDays.forEach {
                trainingDayClicked(it, false)
            }
            startParameters.preferredRestDays.forEach {
                restDayClicked(it, false)
            }
            supportiveTrainingSessionsOnCheckedChanged(startParameters.includeSupportiveTargets, false)
            _supportiveTrainingChecked.value = startParameters.includeSupportiveTargets
        }
    }

    fun logSaveEvent() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_PERIOD_REPORT_EDIT_SAVED)
    }

    // A selected level of -1 falls back to the level of the suggested period
    private fun populateLevelCards(periods: List<Period>, selectedLevel: Int = -1) {
        // Uses the first SUGGESTED period. For example, levels 1, 2 and 3 with level 2 suggested
        // and selectedLevel -1 give three real cards, with 2 as both the suggestion and the
        // selection.
        for (period in periods) {
            if (period.state == PeriodState.SUGGESTED) {
                val periodSuggestionLevel = period.level
                val actualSelectedLevel = if (selectedLevel == -1) period.level else selectedLevel
                val realLevelCards = periods.map { atpPeriod -> createLevelCardData(atpPeriod, periodSuggestionLevel, actualSelectedLevel) }
                // Locked cards start from the highest real level; the 0 fallback cannot be reached
                // here because the list holds at least the suggested period.
                val lockedLevel = realLevelCards.maxOfOrNull { level -> level.level.value }
                val lockedLevels = createLevelCardList(lockedLevel ?: 0)
                _levelCards.value = (realLevelCards + lockedLevels).sortedWith(LevelCardComparator())
                return
            }
        }
        // Reached only when no period is SUGGESTED.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private suspend fun fetchPeriodSuggestion(): List<Period>? {
        val levels = periods.map { period -> period.level }
        return atpRepository.getPeriodSuggestion(
            levels = levels.toCollection(ArrayList()),
            preferredTrainingDays = firstPreferredDays,
            preferredRestDays = secondPreferredDays,
            includeSupportiveTargets = supportiveTrainingSessions
        )
    }

    /**
     * Orders cards by ascending level; a null card fails the !! assertion.
     */
    class LevelCardComparator : Comparator<LevelCardData> {
        override fun compare(p0: LevelCardData?, p1: LevelCardData?): Int {
            return compareValues(p0!!.level, p1!!.level)
        }
    }
}
