/*
 * Holds the shared state of the program edit screens: the chosen training and rest days, the
 * supportive-session flag, the level cards and the selected card. It exposes each of these as
 * LiveData for the views. The day selector and level scroller call back into it as listeners. Each
 * accepted day click emits new states for both day rows and, when notify is true, calls
 * notifyPreferencesChanged, which subclasses implement. The preview button state depends on the
 * selected card, so onLevelSelected recomputes it, while the start day of week is collected from
 * user preferences from construction until the view model is cleared.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpLevelSelectorLayout
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AtpEditLoadingStatus
import fi.velvotro.polarflow.models.atp.AtpPreviewButtonState
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.models.atp.LevelCardWeekData
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.atp.PreferredDayButtonState
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlin.math.round
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

abstract class AtpBaseEditViewModel(
        private val userPreferencesRepository: UserPreferencesRepository,
        private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
        private val dispatcher: CoroutineDispatcher
) : EditProgramViewModelBase(), AtpTrainingAndRestDaySelectorLayout.DaySelectionListener, AtpLevelSelectorLayout.LevelScrollListener {
    /**
     * Training days in click order; trainingDayClicked caps it at two entries and never adds a day
     * already in secondPreferredDays.
     */
    val firstPreferredDays: MutableList<WeekDay> = mutableListOf()
    /**
     * Rest days, kept by restDayClicked under the same two-entry cap and never overlapping
     * firstPreferredDays.
     */
    val secondPreferredDays: MutableList<WeekDay> = mutableListOf()
    /**
     * Backing flag for supportiveTrainingSessions, starting true; of the setters, only
     * setSupportiveTrainingChecked also updates the checkbox LiveData.
     */
    private var _supportiveTrainingSessions: Boolean = true

    /**
     * Set only by onLevelSelected; it is null until a card is selected, and null again if
     * levelCards has no value at selection time.
     */
    private var _selectedLevelCard: LevelCardData? = null
    val selectedLevelCard: LevelCardData?
        get() = _selectedLevelCard

    protected val _loadingStatus: MutableLiveData<AtpEditLoadingStatus> = MutableLiveData()

    val _levelCards: MutableLiveData<List<LevelCardData>> = MutableLiveData()

    /**
     * Built during construction while firstPreferredDays is still empty, so the initial count is
     * 0; the 2 matches the cap checked in trainingDayClicked.
     */
    protected val _firstDayButtonState :MutableLiveData<PreferredButtonStateChangedData> = MutableLiveData(
        PreferredButtonStateChangedData(WeekDay.MONDAY, PreferredDayButtonState.ENABLED, firstPreferredDays.size, 2)
    )

    /**
     * Same start state for the rest row, with a count of 0 and the cap of 2 that restDayClicked
     * enforces.
     */
    protected val _secondDayButtonState :MutableLiveData<PreferredButtonStateChangedData> = MutableLiveData(
        PreferredButtonStateChangedData(WeekDay.MONDAY, PreferredDayButtonState.ENABLED, secondPreferredDays.size, 2)
    )

    protected val _supportiveTrainingChecked: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _startDayOfWeek: MutableLiveData<StartDayOfWeek> = MutableLiveData(StartDayOfWeek.MONDAY)

    private val _previewButtonState: MutableLiveData<AtpPreviewButtonState> = MutableLiveData(AtpPreviewButtonState.Enabled)

    val loadingStatus: LiveData<AtpEditLoadingStatus> = _loadingStatus

    val levelCards: LiveData<List<LevelCardData>> = _levelCards

    val firstDayButtonState :LiveData<PreferredButtonStateChangedData> = _firstDayButtonState

    val secondDayButtonState: LiveData<PreferredButtonStateChangedData> = _secondDayButtonState

    val supportiveTrainingChecked: LiveData<Boolean> = _supportiveTrainingChecked

    val startDayOfWeek: LiveData<StartDayOfWeek> = _startDayOfWeek

    val previewButtonState: MutableLiveData<AtpPreviewButtonState> = _previewButtonState

    /**
     * Runs after the property initializers above, so _startDayOfWeek already exists when
     * collection begins.
     */
    init {
        loadStartDayOfWeek()
    }

    private fun loadStartDayOfWeek() {
        // Collects on the injected dispatcher, so the value is sent with postValue rather than
        // set; distinctUntilChanged drops repeats, and the job ends when viewModelScope is
        // cancelled.
        viewModelScope.launch(dispatcher) {
            userPreferencesRepository.getStartDayOfWeekFlow().distinctUntilChanged().collectLatest { startDayOfWeek ->
                _startDayOfWeek.postValue(startDayOfWeek)
            }
        }
    }

    /**
     * Posts only Error or Offline, never a loaded state: with a network connection the status is
     * Error, without one it is Offline.
     */
    fun refreshLoadingStatus() {
        if (networkConnectionStatusProvider.isConnected()) {
            _loadingStatus.postValue(AtpEditLoadingStatus.Error)
        } else {
            _loadingStatus.postValue(AtpEditLoadingStatus.Offline)
        }
    }

    /**
     * Rounds to the nearest whole minute, ties to even as kotlin.math.round does: 1.25 h gives 75,
     * and 0.33 h gives 19.8 and so 20.
     */
    fun hoursToMinutes(hours: Float): Int = round(hours * 60).toInt()

    /**
     * Called after an accepted day click or a supportive-session change when notify is true;
     * subclasses decide how to react to the new preferences.
     */
    abstract fun notifyPreferencesChanged()

    val supportiveTrainingSessions: Boolean
        get() = _supportiveTrainingSessions

    /**
     * Changes only the flag: no LiveData is updated and notifyPreferencesChanged is not called.
     */
    fun setSupportiveTrainingSessions(value: Boolean) {
        _supportiveTrainingSessions = value
    }

    /**
     * Sets the flag without notifying and shows the same value on the checkbox.
     */
    fun setSupportiveTrainingChecked(checked: Boolean) {
        _supportiveTrainingSessions = checked
        // Uses setValue, so this must run on the main thread, unlike the postValue calls
        // elsewhere.
        _supportiveTrainingChecked.value = checked
    }

    /**
     * Checkbox callback: an unchanged value is ignored, so delivering the same state again never
     * notifies; _supportiveTrainingChecked is not updated here.
     */
    fun supportiveTrainingSessionsOnCheckedChanged(enabled: Boolean, notify: Boolean = true) {
        if (_supportiveTrainingSessions != enabled) {
            _supportiveTrainingSessions = enabled
            if (notify) {
                notifyPreferencesChanged()
            }
        }
    }

    /**
     * Refreshing takes priority over everything else; otherwise a locked selected card gives
     * Disabled, and an unlocked card or no selection (null) gives Enabled.
     */
    fun updatePreviewButtonState(isRefreshing: Boolean) {
        if (isRefreshing) {
            _previewButtonState.postValue(AtpPreviewButtonState.Refreshing)
        } else {
            if (_selectedLevelCard?.isLocked == true) {
                _previewButtonState.postValue(AtpPreviewButtonState.Disabled)
            } else {
                _previewButtonState.postValue(AtpPreviewButtonState.Enabled)
            }
        }
    }

    // A day can't be both a training day and a rest day; at most two of each can be chosen.
    override fun trainingDayClicked(weekDay: WeekDay, notify: Boolean) {
        // A day already chosen as a rest day is ignored: nothing is emitted and nothing is
        // notified.
        if (secondPreferredDays.contains(weekDay)) return
        // Clicking a training day that is already chosen unchooses it.
        if (firstPreferredDays.contains(weekDay)) {
            firstPreferredDays.remove(weekDay)
            _firstDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.UNCHOSEN,
                firstPreferredDays.size,
                2
            )
            // The same day in the rest row goes back to ENABLED, so it can be picked as a rest day
            // again.
            _secondDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.ENABLED,
                secondPreferredDays.size,
                2
            )
        } else {
            // At the cap the click is dropped silently; for example, with MONDAY and TUESDAY
            // chosen, clicking FRIDAY changes nothing and does not notify.
            if (firstPreferredDays.size >= 2) return
            firstPreferredDays.add(weekDay)
            // The count sent is the size after adding, so the second pick reports 2.
            _firstDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.CHOSEN,
                firstPreferredDays.size,
                2
            )
            // Disables the same day in the rest row; together with the check at the top, this
            // keeps the two lists disjoint.
            _secondDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.DISABLED,
                secondPreferredDays.size,
                2
            )
        }

        // Reached only when a list actually changed; the early returns skip notification.
        if (notify) notifyPreferencesChanged()
    }

    override fun restDayClicked(weekDay: WeekDay, notify: Boolean) {
        // Mirrors trainingDayClicked with the lists swapped: a chosen training day blocks rest
        // clicks on that day.
        if (firstPreferredDays.contains(weekDay)) return
        if (secondPreferredDays.contains(weekDay)) {
            secondPreferredDays.remove(weekDay)
            _secondDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.UNCHOSEN,
                secondPreferredDays.size,
                2
            )
            // Re-enables the day in the training row once it is no longer a rest day.
            _firstDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.ENABLED,
                firstPreferredDays.size,
                2
            )
        } else {
            // With two rest days already chosen, the click is ignored without emitting or
            // notifying.
            if (secondPreferredDays.size >= 2) return
            secondPreferredDays.add(weekDay)
            _secondDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.CHOSEN,
                secondPreferredDays.size,
                2
            )
            // Blocks the same day in the training row while it is a rest day.
            _firstDayButtonState.value = PreferredButtonStateChangedData(
                weekDay,
                PreferredDayButtonState.DISABLED,
                firstPreferredDays.size,
                2
            )
        }

        if (notify) notifyPreferencesChanged()
    }

    override fun onLevelSelected(position: Int) {
        // get throws IndexOutOfBoundsException for a position outside the current list; with no
        // list yet, the selection becomes null.
        _selectedLevelCard = _levelCards.value?.get(position)
        // Keeps Refreshing if that is the current value; otherwise it re-derives Enabled or
        // Disabled from the newly selected card's lock.
        updatePreviewButtonState(_previewButtonState.value == AtpPreviewButtonState.Refreshing)
    }

    /**
     * Builds an unlocked card for a level that has period data, converting every hour figure to
     * whole minutes.
     */
    protected fun createLevelCardData(
            period: Period,
            currentLevel: Int,
            recommendedLevel: Int
    ): LevelCardData {
        val level = period.level
        val levelIcon = AtpDrawableUtils.getLevelResourceIcon(
            TrainingProgramLevel.fromInt(level), LevelResourceIconSize.SMALL
        )
        val levelTopColor = AtpColorUtils.getLevelResourceColor(
            LevelResourceBackgroundType.COLOR_TOP, TrainingProgramLevel.fromInt(level)
        )
        val levelBottomColor = AtpColorUtils.getLevelResourceColor(
            LevelResourceBackgroundType.COLOR_BOTTOM, TrainingProgramLevel.fromInt(
                level
            )
        )

        // One entry per planned week, in the period's order: cardio session count, cardio minutes
        // and total training minutes.
        val plannedWeekData = period.weeks.map { week ->
            LevelCardWeekData(
                week.trainingVolume.cardioSessions,
                hoursToMinutes(week.trainingVolume.cardioHours),
                hoursToMinutes(week.trainingVolume.totalTrainingHours)
            )
        }

        val sessionCount =
            period.plannedWeeklyAverages.strengthSessions + period.plannedWeeklyAverages.supportiveSessions
        // Despite the name, this value is in minutes, and hours are summed before rounding: 1.5 h
        // strength plus 0.75 h supportive gives 2.25 h and so 135.
        val totalHours =
            hoursToMinutes(period.plannedWeeklyAverages.strengthHours + period.plannedWeeklyAverages.supportiveHours)
        // mostDemandingWeek is 1-based, so week 3 reads weeks[2], and a value of 0 or above
        // weeks.size throws; the count is the number of targets in that week.
        val weekCount = period.weeks[period.mostDemandingWeek - 1].targets.size

        // A level equal to both currentLevel and recommendedLevel is marked as both initial and
        // suggested.
        return LevelCardData(
            level = TrainingProgramLevel.fromInt(period.level),
            isLocked = false,
            isInitialLevel = level == currentLevel,
            isSuggestedLevel = level == recommendedLevel,
            levelIcon = levelIcon,
            levelTopColor = levelTopColor,
            levelBottomColor = levelBottomColor,
            weeks = plannedWeekData,
            strengthAndSupportiveSessionsPerWeek = sessionCount,
            strengthAndSupportiveSessionsMinutes = totalHours,
            mostDemandingWeek = period.mostDemandingWeek,
            mostDemandingWeekSessionCount = weekCount
        )
    }

    // Placeholder cards without week data for the levels above the given one.
    protected fun createLevelCardList(currentLevel: Int): List<LevelCardData> =
        TrainingProgramLevel.values()
            .filter { it.value in (currentLevel + 1)..<21 }
            .map { iLevel: TrainingProgramLevel ->
                LevelCardData(
                    iLevel,
                    true,
                    false,
                    false,
                    AtpDrawableUtils.getLevelResourceIcon(iLevel, LevelResourceIconSize.SMALL),
                    AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_TOP, iLevel),
                    AtpColorUtils.getLevelResourceColor(LevelResourceBackgroundType.COLOR_BOTTOM, iLevel),
                    emptyList(),
                    0,
                    0,
                    0,
                    0
                )
            }
}
