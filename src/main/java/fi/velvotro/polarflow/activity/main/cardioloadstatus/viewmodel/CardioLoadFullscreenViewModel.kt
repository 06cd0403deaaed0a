package fi.velvotro.polarflow.activity.main.cardioloadstatus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

/**
 * Data of the full-screen cardio load graph: every stored daily status, the training sessions from
 * the first status on, and the start dates of the weeks the graph spans (from the week of the first
 * day of the month of the oldest status up to the current week), one graph row per week.
 */
class CardioLoadFullscreenViewModel(
    cardioLoadRepository: CardioLoadRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    trainingSessionRepository: TrainingSessionRepository
) : BaseCardioLoadViewModel(cardioLoadRepository, trainingSessionRepository) {

    private val mutableCardioLoadStatuses = MutableLiveData<List<DailyCardioLoadStatus>>()
    val cardioLoadStatusesLiveData: LiveData<List<DailyCardioLoadStatus>> get() = mutableCardioLoadStatuses

    private val mutableTrainingSessions = MutableLiveData<List<TrainingSessionSnapshot?>>()
    val trainingSessionsLiveData: LiveData<List<TrainingSessionSnapshot?>> get() = mutableTrainingSessions

    private val mutableMonths = MutableLiveData<List<LocalDate>>()
    val monthsLiveData: LiveData<List<LocalDate>> get() = mutableMonths

    /**
     * The user's first day of the week; null until loadInitialData has read it.
     */
    var startDayOfWeek: StartDayOfWeek? = null
        private set

    /**
     * Oldest status date of the last load; sessions are fetched from this day on.
     */
    private var firstDate: LocalDate = LocalDate.now()

    /**
     * Reads the first day of the week, then loads the statuses and sessions, so the weeks are
     * posted only once the week start is known.
     */
    fun loadInitialData() {
        viewModelScope.launch {
            startDayOfWeek = userPreferencesRepository.getStartDayOfWeek()
            loadStatuses()
            loadSessions()
        }
    }

    fun loadAllData() {
        viewModelScope.launch { loadStatuses() }
    }

    fun loadTrainingSessionSnapshots() {
        viewModelScope.launch { loadSessions() }
    }

    private suspend fun loadStatuses() {
        val statuses = cardioLoadRepository.getAllCardioLoadStatuses().sortedBy { it.localDate }
        val today = LocalDate.now()
        firstDate = statuses.firstOrNull()?.localDate ?: today
        val weeks = mutableListOf<LocalDate>()
        var week = DateTimeUtils.weekStart(firstDate.withDayOfMonth(1), startDayOfWeek ?: StartDayOfWeek.MONDAY)
        while (!week.isAfter(today)) {
            weeks.add(week)
            week = week.plusWeeks(1)
        }
        mutableCardioLoadStatuses.value = statuses
        mutableMonths.value = weeks
    }

    private suspend fun loadSessions() {
        val start = firstDate.withDayOfMonth(1).toDateTimeAtStartOfDay()
        val end = LocalDate.now().plusDays(1).toDateTimeAtStartOfDay()
        mutableTrainingSessions.value = trainingSessionRepository.getValidTrainingSessionSnapshots(start, end)
    }
}
