/*
 * Exposes an archived training program's summary and the user's imperial-units setting as LiveData
 * for a screen. At construction it reads the program UUID from saved state and launches a
 * collection on the injected dispatcher, which feeds summaryLiveData through
 * ArchivedSummaryCollector. That collection ends when viewModelScope is cancelled.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.ArchivedProgramSummaryData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AtpArchivedProgramSummaryViewModel(
    private val atpRepository: AtpRepository,
    userPreferencesRepository: UserPreferencesRepository,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    private val summaryLiveData = MutableLiveData<ArchivedProgramSummaryData>()
    val summaryData: LiveData<ArchivedProgramSummaryData> = summaryLiveData
    /**
     * True only for IMPERIAL; distinctUntilChanged drops repeated emissions of the same unit
     * system before the mapping.
     */
    val isImperial: LiveData<Boolean> =
        ImperialUnitsFlow(userPreferencesRepository.getUsedUnitsFlow().distinctUntilChanged())
            .asLiveData(viewModelScope.coroutineContext + dispatcher)

    init {
        // Without this UUID extra no collection starts, and summaryData never receives a value.
        savedStateHandle.get<String>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_UUID")?.let {
            collectSummaryDataData(it)
        }
    }

    private fun collectSummaryDataData(uuid: String) {
        viewModelScope.launch(dispatcher) {
            atpRepository.getArchivedProgramSummaryDataFlow(uuid)
                .collect(ArchivedSummaryCollector(summaryLiveData))
        }
    }
}
