/*
 * Backs a pop-up that reports on an adaptive training program period and lets the user continue
 * into the next period. On creation it reads a date from the saved state. With a date, it starts
 * collecting the period report for that date and, in parallel, syncs the program and loads the
 * next-period options; without one, it goes straight to an error. The loaded options fill
 * `periods`, `currentPeriod`, `nextPeriod` and `suggestedLevel`, and the UI observes the results
 * through `levelData`. The continue and dismiss actions both end in `continueProgram`. Every
 * stage, from Loading through Error or Offline to ProgramContinued, is published through the
 * single `loadingStatus` stream.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import kotlinx.coroutines.flow.distinctUntilChanged
import network.NetworkConnectionStatusProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AtpPeriodAwardPopUpLoadingStatus
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.NextPeriodLevelData
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * `currentPeriod` is the period the UI has selected and can be changed through `setCurrentPeriod`.
 * `nextPeriod` stays fixed to the suggested period once it is loaded.
 */
class AtpPeriodAwardPopUpViewModel(
    private val atpRepository: AtpRepository,
    private val analytics: Analytics,
    userPreferencesRepository: UserPreferencesRepository,
    private val remoteSyncManager: RemoteSyncManager,
    private val notificationsRepository: NotificationsRepository,
    private val networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val periodReportSource = MutableLiveData<PeriodReportData>()
    private val levelDataSource = MutableLiveData<NextPeriodLevelData>()
    /**
     * Starts as Loading so the UI waits until `getNextPeriod`, `markLoaded`, an action or an error
     * replaces it.
     */
    private val loadingStatusSource =
        MutableLiveData<AtpPeriodAwardPopUpLoadingStatus>(AtpPeriodAwardPopUpLoadingStatus.Loading)

    val periodReport: LiveData<PeriodReportData> = periodReportSource
    val levelData: LiveData<NextPeriodLevelData> = levelDataSource
    val loadingStatus: LiveData<AtpPeriodAwardPopUpLoadingStatus> = loadingStatusSource
    /**
     * Set only in `getNextPeriod`, and compared by level value in `updateLevelData` to decide the
     * suggested flag.
     */
    private var suggestedLevel: Int? = null
    private var currentPeriod: Period? = null
    private var nextPeriod: Period? = null

    /**
     * Incremented on every `showLoadingError` call and read only when deciding whether retry is
     * allowed.
     */
    private var errorCount: Int = 0

    /**
     * `distinctUntilChanged` drops repeated unit settings before mapping, so observers see a new
     * value only when the unit system actually changes.
     */
    val useImperialUnits = userPreferencesRepository.getUsedUnitsFlow().distinctUntilChanged()
        .map { it == SystemOfMeasurement.IMPERIAL }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)

    private var periods: List<Period> = emptyList()

    fun getPeriods() = periods

    fun getCurrentLevel() = currentPeriod?.level

    fun getCurrentPeriod() = currentPeriod

    init {
        val periodDate = savedStateHandle.get<LocalDate?>(
            "fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PERIOD_AWARD_POP_UP_DATE"
        )
        Logger.debug(TAG, "Date received: $periodDate")
        if (periodDate != null) {
            // The report collection keeps running for the ViewModel's lifetime, independently of
            // the one-shot fetch started next.
            collectPeriodReportData(periodDate)
            fetchData()
        } else {
            showLoadingError()
        }
    }

    /**
     * Continues with whatever period is currently selected, which may be an alternative picked
     * through `setCurrentPeriod`. If no period has been loaded, an error is shown instead.
     */
    fun continueCurrentPeriod() {
        loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.ProgramContinuing
        currentPeriod?.let { period ->
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_PERIOD_REPORT_CONTINUED)
            continueProgram(period)
        } ?: run {
            showLoadingError()
        }
    }

    /**
     * Continues with the suggested period regardless of the current selection.
     */
    fun dismissPeriod() {
        loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.ProgramContinuing
        nextPeriod?.let { period ->
            analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_PERIOD_REPORT_DISMISSED)
            continueProgram(period)
        } ?: run {
            showLoadingError()
        }
    }

    fun markLoaded() {
        loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.Loaded
    }

    private fun collectPeriodReportData(date: LocalDate) {
        viewModelScope.launch(dispatcher) {
            atpRepository.getPeriodReportDataFlow(date).collect {
                periodReportSource.value = it
            }
        }
    }

    private fun continueProgram(period: Period) {
        // Skips the request once the status already reads ProgramContinued.
        if (loadingStatusSource.value != AtpPeriodAwardPopUpLoadingStatus.ProgramContinued) {
            viewModelScope.launch(dispatcher) {
                val programid = atpRepository.continueProgram(period)
                // A null program id counts as a failed continue, so the error path receives
                // `continueFailed = true`.
                if (programid != null) {
                    setNotificationExpired()
                    loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.ProgramContinued
                } else {
                    showLoadingError(true)
                }
            }
        }
    }

    /**
     * Does nothing while no period is selected. The suggested flag compares levels, not period
     * identity: with suggested level 3, selecting an alternative that is also level 3 still marks
     * it as suggested.
     */
    private fun updateLevelData() {
        val period = this.currentPeriod
        if (period != null) {
            val level = TrainingProgramLevel.fromInt(period.level)
            val levelResourceIcon =
                AtpDrawableUtils.getLevelResourceIcon(level, LevelResourceIconSize.MEDIUM)
            val levelResourceColor = AtpColorUtils.getLevelResourceColor(
                LevelResourceBackgroundType.COLOR_TOP,
                level
            )
            val levelData =
                NextPeriodLevelData(
                    level,
                    levelResourceIcon,
                    levelResourceColor,
                    suggestedLevel != null && period.level == this.suggestedLevel
                )
            levelDataSource.value = levelData
        }
    }

    fun setPeriods(periods: List<Period>) {
        this.periods = periods
    }

    fun setCurrentPeriod(period: Period) {
        this.currentPeriod = period
        updateLevelData()
    }

    private fun fetchData() {
        // Both steps run in one coroutine, so the program status is read only after the sync call
        // returns.
        viewModelScope.launch(dispatcher) {
            syncProgram()
            getNextPeriod()
        }
    }

    private suspend fun getNextPeriod() {
        Logger.debug(TAG, "Getting next period")
        val status = atpRepository.getProgramStatus()
        if (status != null) {
            // When the current period is already continued, `isPeriodContinued` has set
            // ProgramContinued and no options are loaded.
            if (!isPeriodContinued(status.currentPeriod)) {
                val nextStatus = status.nextPeriod
                if (nextStatus != null) {
                    val suggestedPeriod = nextStatus.suggestedPeriod
                    // The suggested period goes first. For suggested S and alternatives [A, B],
                    // `periods` becomes [S, A, B].
                    periods = listOf(suggestedPeriod) + nextStatus.alternativePeriods
                    // The suggested period is selected first and is also the one used on dismiss
                    currentPeriod = suggestedPeriod
                    nextPeriod = suggestedPeriod
                    suggestedLevel = suggestedPeriod.level
                    updateLevelData()
                } else {
                    showLoadingError()
                }
                loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.Loaded
            }
        } else {
            showLoadingError()
        }
    }

    private fun showLoadingError(continueFailed: Boolean = false) {
        // Retry is refused only for a continue failure when no earlier error was counted. For
        // example, a first-ever continue failure with `errorCount` 0 gives `allowRetry` false,
        // while the same failure after one earlier load error gives true.
        val allowRetry = !(continueFailed && errorCount <= 0)
        errorCount++
        if (networkConnectionStatusProvider.isConnected()) {
            Logger.debug(TAG, "Error happened!")
            loadingStatusSource.value =
                AtpPeriodAwardPopUpLoadingStatus.Error(allowRetry)
        } else {
            Logger.debug(TAG, "No network connection!")
            loadingStatusSource.value =
                AtpPeriodAwardPopUpLoadingStatus.Offline(allowRetry)
        }
    }

    private fun isPeriodContinued(period: Period): Boolean {
        val now = LocalDate.now()
        // A period ending after today is treated as already continued. An end date equal to today
        // or earlier returns false.
        val endDate = LocalDate(period.endDate)
        if (endDate.isAfter(now)) {
            Logger.debug(TAG, "Period has already been continued")
            loadingStatusSource.value = AtpPeriodAwardPopUpLoadingStatus.ProgramContinued
            return true
        }
        return false
    }

    private fun setNotificationExpired() {
        viewModelScope.launch(dispatcher) {
            // Reads the selected period when the coroutine runs. A period continued through
            // `dismissPeriod` still uses the current selection here, not `nextPeriod`.
            getCurrentPeriod()?.let {
                // The award notification is dated at 08:00 on the period's start date
                val notificationDate =
                    LocalDate(it.startDate).toDateTime(LocalTime(8, 0))
                notificationsRepository.setNotificationExpired(
                    notificationDate,
                    NotificationType.ATP_PERIOD_AWARD
                )
            }
        }
    }

    private suspend fun syncProgram() {
        Logger.debug(TAG, "Syncing program")
        // Requests a sync only for the adaptive training program feature.
        remoteSyncManager.syncForToday(
            listOf(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM),
            false
        )
    }

    companion object {
        private const val TAG = "AtpPeriodAwardPopUpViewModel"
    }
}
