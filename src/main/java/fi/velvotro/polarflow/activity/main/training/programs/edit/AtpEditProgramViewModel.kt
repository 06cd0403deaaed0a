/*
 * Edits the user's active training program. Two repository flows are collected from init: the
 * start parameters and the current period's workout data. Each preference change asks the
 * repository for a new suggested period and keeps it as the pending edit. That pending edit can
 * then be confirmed, or the program stopped, with progress reported through the base class's
 * loading status. If applyStartParameters runs before any start parameters have arrived, a flag
 * defers it until the start-parameter collector receives them.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.atp.utils.AtpModelUtils
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AtpEditLoadingStatus
import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.StartParameters
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlan
import fi.velvotro.polarflow.models.userentitlement.SubscriptionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AtpEditProgramViewModel(
    private val atpRepository: AtpRepository,
    private val analytics: Analytics,
    userEntitlementRepository: UserEntitlementRepository,
    networkConnectionStatusProvider: NetworkConnectionStatusProvider,
    userPreferencesRepository: UserPreferencesRepository,
    private val remoteSyncManager: RemoteSyncManager,
    private val dispatchers: DispatcherSet
) : AtpBaseEditViewModel(userPreferencesRepository, networkConnectionStatusProvider, dispatchers.main) {

    /**
     * Set only by notifyPreferencesChanged. While null there is no edit to save, so confirmEdits
     * reports Success without calling the repository.
     */
    var activePeriod: Period? = null
    private var startParameters: StartParameters? = null
    /**
     * Written both by the repository collector and by notifyPreferencesChanged, so it holds
     * whichever value was written last.
     */
    var workoutData: WorkoutData? = null
        private set
    /**
     * Holds the latest suggestion request so that a newer preference change can cancel it. Only
     * the most recent suggestion then updates activePeriod.
     */
    private var refreshJob: Job? = null

    /**
     * Expose current [SubscriptionPlan], which emits a new value every time there is a change in subscription
     *
     * @see UserEntitlementRepository.getSubscriptionState
     */
    val subscriptionPlanFlow: StateFlow<SubscriptionPlan?> = userEntitlementRepository
        .getSubscriptionState("paidcontent")
        .map {
            // Every state other than CurrentSubscription maps to null, the same value the flow
            // holds before its first emission. WhileSubscribed keeps the upstream collected only
            // while the flow has subscribers.
            when (it) {
                is SubscriptionState.CurrentSubscription -> it.subscriptionPlan
                else -> null
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    /**
     * Set when applyStartParameters finds no start parameters yet, and cleared at the start of
     * every apply.
     */
    private var awaitingStartParameters = false

    /**
     * Cleared by syncSubscriptionsIfNeeded before its sync starts, so each time it is set to true,
     * at most one sync follows.
     */
    var syncPending = false

    /**
     * Both collectors run in viewModelScope until the view model is cleared.
     */
    init {
        collectStartParameters()
        collectWorkoutPreviewData()
    }

    private fun collectStartParameters() {
        viewModelScope.launch(dispatchers.main) {
            atpRepository.getCurrentStartParameters().collect {
                startParameters = it
                // if got start parameters later than init function, apply them when they are available
                if (awaitingStartParameters) {
                    // applyStartParameters sets live data, so it runs here on the main dispatcher.
                    applyStartParameters()
                }
            }
        }
    }

    private fun collectWorkoutPreviewData() {
        viewModelScope.launch(dispatchers.main) {
            atpRepository.getCurrentPeriodWorkoutData().collect {
                workoutData = it
            }
        }
    }

    /**
     * Builds the request from the base class's current training days, rest days and
     * supportive-session flag.
     */
    private suspend fun requestActivePeriodSuggestion(): Period? {
        return atpRepository.getActivePeriodSuggestion(
            preferredTrainingDays = firstPreferredDays,
            preferredRestDays = secondPreferredDays,
            includeSupportiveTargets = supportiveTrainingSessions
        )
    }

    /**
     * The preview button state is set to true before the request and set back to false only when a
     * period is returned. A null suggestion leaves activePeriod and workoutData unchanged and
     * calls refreshLoadingStatus.
     */
    override fun notifyPreferencesChanged() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(dispatchers.main) {
            updatePreviewButtonState(true)
            requestActivePeriodSuggestion()?.let {
                activePeriod = it
                workoutData = AtpModelUtils.getWorkoutDataFromPeriod(it)
                updatePreviewButtonState(false)
            } ?: refreshLoadingStatus()
        }
    }

    fun confirmEdits() {
        viewModelScope.launch(dispatchers.main) {
            activePeriod?.let { period ->
                _loadingStatus.value = AtpEditLoadingStatus.Loading
                // A null result from the repository skips the analytics event and calls
                // refreshLoadingStatus instead of reporting Success.
                atpRepository.confirmActivePeriodEdit(period)?.let {
                    analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_EDIT_SAVED)
                    _loadingStatus.value = AtpEditLoadingStatus.Success
                } ?: refreshLoadingStatus()
            } ?: run {
                _loadingStatus.value = AtpEditLoadingStatus.Success
            }
        }
    }

    fun applyStartParameters() {
        awaitingStartParameters = false
        // Both day sets are cleared first, so afterwards they hold only the start parameters' days
        // and not a merge with earlier selections.
        firstPreferredDays.clear()
        secondPreferredDays.clear()
        startParameters?.let {
            for (trainingWeekDay in it.preferredTrainingDays) {
                // Each stored day is replayed through the same handler used for user clicks, with
                // false as the second argument.
                trainingDayClicked(trainingWeekDay, false)
            }
            for (restWeekDay in it.preferredRestDays) {
                restDayClicked(restWeekDay, false)
            }

            supportiveTrainingSessionsOnCheckedChanged(it.includeSupportiveTargets, false)
            // Also sets the checkbox state directly so that it matches the stored flag.
            _supportiveTrainingChecked.value = it.includeSupportiveTargets
        } ?: run {
            // some data is not yet ready, so apply start parameters later
            awaitingStartParameters = true
        }
    }

    fun stopProgram() {
        viewModelScope.launch(dispatchers.main) {
            _loadingStatus.value = AtpEditLoadingStatus.Loading
            // Success is reported only when the repository returns true; otherwise
            // refreshLoadingStatus runs and no analytics event is logged.
            if (atpRepository.stopProgram()) {
                analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_STOP_CONFIRMED)
                _loadingStatus.value = AtpEditLoadingStatus.Success
            } else {
                refreshLoadingStatus()
            }
        }
    }

    fun syncSubscriptionsIfNeeded() {
        if (syncPending) {
            // The flag is cleared before the coroutine launches, so a second call that arrives
            // while the sync is still running does not start another.
            syncPending = false
            viewModelScope.launch(dispatchers.main) {
                remoteSyncManager.syncForToday(
                    listOf(PolarFeatureType.SUBSCRIPTION),
                    true
                )
            }
        }
    }
}
