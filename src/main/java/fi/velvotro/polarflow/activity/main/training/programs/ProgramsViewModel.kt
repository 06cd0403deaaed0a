/*
 * Backs the training programs screen by exposing the program status, the visible slice of archived
 * program cards and the see-more footer state as LiveData. Two coroutines started at construction
 * keep these values updated from the status use case's flow and the repository's archived-program
 * flow. Every resume triggers a remote sync, and every resume after the first also refreshes the
 * active program and capability. Toggling see-more flips the expanded flag, which decides whether
 * all archived programs or only the first two are published, and the first expansion also syncs
 * the rest of the archive.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.atp.AtpSync
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData
import fi.velvotro.polarflow.models.atp.ArchivedProgramsFooterStatus
import fi.velvotro.polarflow.models.atp.ProgramsStatus
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProgramsViewModel(
    private val atpRepository: AtpRepository,
    private val getProgramsStatusUseCase: GetProgramsStatusUseCase,
    private val atpSync: AtpSync,
    private val remoteSyncManager: RemoteSyncManager,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), DefaultLifecycleObserver, ArchivedProgramsActions.ActionListener {

    private val programsStatusMutable: MutableLiveData<ProgramsStatus> = MutableLiveData()
    private val archivedProgramsMutable: MutableLiveData<List<ArchivedProgramCardData>> = MutableLiveData()
    private val footerStatusMutable: MutableLiveData<ArchivedProgramsFooterStatus> = MutableLiveData()

    val programsStatusLiveData: LiveData<ProgramsStatus> = programsStatusMutable
    val archivedProgramsLiveData: LiveData<List<ArchivedProgramCardData>> = archivedProgramsMutable
    val footerStatusLiveData: LiveData<ArchivedProgramsFooterStatus> = footerStatusMutable

    /**
     * The expanded flag chooses between the full list and the first two programs.
     */
    private var expanded: Boolean = false
    /**
     * This flag is false until the first onResume, so the first resume skips the refresh because
     * construction already loaded the status.
     */
    private var hasResumed: Boolean = false
    private var statusLoaded: Boolean = false
    /**
     * This flag makes the toggle-triggered rest-of-archive sync run at most once per view model.
     */
    private var restSynced: Boolean = false
    private var archivedPrograms: List<ArchivedProgramCardData> = emptyList()

    init {
        loadProgramsStatus()
        collectArchivedProgramsCardData()
    }

    /**
     * Fetches programs status and updates the [programsStatusMutable]. Also logs the analytics event
     * if the active program status was loaded for the first time and program capability
     * check failed (meaning the a user does not have access to the capability).
     *
     * @see GetProgramsStatusUseCase.invoke
     */
    private fun loadProgramsStatus(): Job = viewModelScope.launch(dispatcher) {
        // Loading is published before collection starts, and each emitted value then replaces it
        // with Loaded.
        programsStatusMutable.value = ProgramsStatus.Loading
        getProgramsStatusUseCase().collect { data ->
            if (!statusLoaded) {
                // Only the first emission is checked for the pre-purchase analytics event, even if
                // later emissions also lack the capability.
                statusLoaded = true
                if (data.hasCapability.not()) {
                    analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_FITNESS_PROGRAM_VIEW_PRE_PURCHASE)
                }
            }
            programsStatusMutable.value = ProgramsStatus.Loaded(data)
        }
    }

    private fun collectArchivedProgramsCardData() {
        viewModelScope.launch(dispatcher) {
            atpRepository.getArchivedProgramsCardDataFlow().collect {
                    programs ->
                archivedPrograms = programs
                // Each new archive list republishes both the visible slice and the footer, so they
                // follow data changes without a toggle.
                publishVisiblePrograms()
                updateFooterStatus()
            }
        }
    }

    fun refreshActiveProgram(): Job = viewModelScope.launch(dispatcher) {
        getProgramsStatusUseCase.refreshActiveProgramAndCapability()
    }

    private fun syncProgram() {
        viewModelScope.launch(dispatcher) {
            remoteSyncManager.syncForToday(
                listOf(
                    PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM,
                    PolarFeatureType.SUBSCRIPTION
                ),
                false
            )
        }
    }

    /*
     * Syncs the archived program summaries and, when the list is expanded, also the rest of the archived programs.
     */
    fun updateArchivedPrograms() {
        viewModelScope.launch(dispatcher) {
            atpSync.syncWithSummaryApi()
            // This path syncs the rest of the archive whenever the list is expanded, and it
            // neither checks nor sets restSynced.
            if (expanded) {
                atpSync.syncRestOfArchivedPrograms()
            }
        }
    }

    private fun syncRestOfArchivedPrograms() {
        viewModelScope.launch(dispatcher) {
            if (!restSynced) {
                restSynced = true
                atpSync.syncRestOfArchivedPrograms()
            }
        }
    }

    // The collapsed list shows only the first two programs.
    private fun publishVisiblePrograms() {
        archivedProgramsMutable.value = if (expanded) {
            archivedPrograms
        } else {
            // For example, five programs in the collapsed state publish only the first two, while
            // a list of two or fewer publishes all of them.
            archivedPrograms.take(2)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (hasResumed) {
            refreshActiveProgram()
        }
        hasResumed = true
        // The sync runs on every resume, including the first one.
        syncProgram()
    }

    override fun onSeeMoreClick() {
        // The flag is flipped before publishing, so the list and the footer both reflect the new
        // state.
        expanded = !expanded
        if (expanded) {
            syncRestOfArchivedPrograms()
        }
        publishVisiblePrograms()
        updateFooterStatus()
    }

    private fun updateFooterStatus() {
        footerStatusMutable.value = when {
            // With two or fewer programs nothing is hidden, so the footer is GONE. For example,
            // three programs give COLLAPSED, and EXPANDED after one toggle.
            archivedPrograms.size <= 2 -> ArchivedProgramsFooterStatus.GONE
            expanded -> ArchivedProgramsFooterStatus.EXPANDED
            !expanded -> ArchivedProgramsFooterStatus.COLLAPSED
            else -> ArchivedProgramsFooterStatus.GONE
        }
    }
}
