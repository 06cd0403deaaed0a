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

/**
 * Data of the full-screen cardio load graph: every stored daily status, the training sessions from
 * the first status on, and the days the graph spans (from the first day of the month of the oldest
 * status up to today).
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
     * Reads the first day of the week, then loads the statuses and sessions, so the days are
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
        val days = mutableListOf<LocalDate>()
        var day = firstDate.withDayOfMonth(1)
        while (!day.isAfter(today)) {
            days.add(day)
            day = day.plusDays(1)
        }
        mutableCardioLoadStatuses.value = statuses
        mutableMonths.value = days
    }

    private suspend fun loadSessions() {
        val start = firstDate.withDayOfMonth(1).toDateTimeAtStartOfDay()
        val end = LocalDate.now().plusDays(1).toDateTimeAtStartOfDay()
        mutableTrainingSessions.value = trainingSessionRepository.getValidTrainingSessionSnapshots(start, end)
    }
}
