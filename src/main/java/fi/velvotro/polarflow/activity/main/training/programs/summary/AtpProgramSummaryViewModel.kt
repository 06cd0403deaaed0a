/*
 * Shows a paged list of training program periods with a header and a footer control. A repository
 * flow supplies the full period list and header, and each emission is cut to the first pageSize
 * periods. loadMorePeriods syncs more periods starting after currentPeriodUuid, then recomputes
 * the footer state and the visible slice. onSeeMoreClick grows or shrinks pageSize by 5 according
 * to the footer state and then reloads.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import fi.velvotro.polarflow.activity.main.training.programs.FooterAdapter
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.atp.AtpSync
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus.COLLAPSED
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus.EXPANDED
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus.GONE
import fi.velvotro.polarflow.models.atp.ProgramSummaryHeaderData
import fi.velvotro.polarflow.models.atp.ProgramSummaryPeriodData
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AtpProgramSummaryViewModel(
    private val atpRepository: AtpRepository,
    private val atpSync: AtpSync,
    userPreferencesRepository: UserPreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel(), FooterAdapter.FooterClickListener {
    /**
     * Holds the uuid returned by the last successful sync; null means no further periods remain.
     */
    var currentPeriodUuid: String? = null
    var allPeriodsLoaded = false

    private val headerDataMutableLiveData = MutableLiveData<ProgramSummaryHeaderData>()
    private val allPeriodsMutableLiveData = MutableLiveData<List<ProgramSummaryPeriodData>>()
    private val visiblePeriodsMutableLiveData = MutableLiveData<List<ProgramSummaryPeriodData>>()
    val headerData: LiveData<ProgramSummaryHeaderData> = headerDataMutableLiveData
    val visiblePeriods: LiveData<List<ProgramSummaryPeriodData>> = visiblePeriodsMutableLiveData

    private val allPeriods: LiveData<List<ProgramSummaryPeriodData>> = allPeriodsMutableLiveData

    /**
     * True only when the preference is IMPERIAL; repeated equal values are dropped before mapping.
     */
    val imperialUnits = userPreferencesRepository.getUsedUnitsFlow()
        .distinctUntilChanged()
        .map { unit -> unit == SystemOfMeasurement.IMPERIAL }
        .asLiveData(viewModelScope.coroutineContext + ioDispatcher)

    val _footerStatus = MutableLiveData(GONE)
    val footerStatusLiveData: LiveData<AtpProgramSummaryFooterStatus> = _footerStatus

    /**
     * Moves in steps of 5 and never drops below 5.
     */
    var pageSize = 5L
        private set

    /**
     * The collector starts first, so the first sync's database writes reach it; the first sync
     * starts with no period uuid.
     */
    init {
        collectProgramSummaryData()
        loadMorePeriods(null)
    }

    private fun loadMorePeriods(startFromPeriodUUID: String?) {
        viewModelScope.launch {
            _footerStatus.value = GONE
            if (!allPeriodsLoaded) {
                val nextPeriodUuid = withContext(ioDispatcher) { atpSync.syncAndAddPeriodsToDb(startFromPeriodUUID) }
                // A failed sync keeps the previous period as the starting point
                if (nextPeriodUuid != "ERROR_PERIOD_LIST") {
                    currentPeriodUuid = nextPeriodUuid
                }
            }
            // This is recomputed even when the sync is skipped. If the first sync fails,
            // currentPeriodUuid stays null, so the list counts as fully loaded.
            allPeriodsLoaded = currentPeriodUuid == null
            updateFooterStatus(allPeriods.value?.size ?: 0)
            // Before the first emission allPeriods has no value, so the list shown is empty.
            visiblePeriodsMutableLiveData.value = allPeriods.value?.take(pageSize.toInt()) ?: emptyList()
        }
    }

    private fun collectProgramSummaryData() {
        viewModelScope.launch {
            atpRepository.getProgramSummaryFlow().filterNotNull().flowOn(ioDispatcher).collect {
                allPeriodsMutableLiveData.value = it.periodsData
                headerDataMutableLiveData.value = it.headerData
                // Each emission reapplies the current pageSize, so a changed page size holds
                // across database updates.
                visiblePeriodsMutableLiveData.value = it.periodsData.take(pageSize.toInt())
            }
        }
    }

    /**
     * Branch order matters. With all periods loaded, size 7 and pageSize 10 skips the first branch
     * (7 > 5) and lands on EXPANDED. Size 12 with pageSize 5 gives COLLAPSED.
     */
    fun updateFooterStatus(size: Int) {
        when {
            size <= 5 && allPeriodsLoaded -> _footerStatus.value = GONE
            size > pageSize -> _footerStatus.value = COLLAPSED
            size <= pageSize && !allPeriodsLoaded -> _footerStatus.value = COLLAPSED
            size <= pageSize && allPeriodsLoaded -> _footerStatus.value = EXPANDED
        }
    }

    override fun onSeeMoreClick() {
        // EXPANDED at 10 gives 5; COLLAPSED at 5 gives 10.
        pageSize = when (_footerStatus.value) {
            null -> 5L
            EXPANDED -> maxOf(5L, pageSize.minus(5L))
            COLLAPSED -> pageSize.plus(5L)
            GONE -> 5L
        }
        // Syncing continues after the last fetched period. Once all periods are loaded, only the
        // footer and the slice are refreshed.
        loadMorePeriods(currentPeriodUuid)
    }
}
