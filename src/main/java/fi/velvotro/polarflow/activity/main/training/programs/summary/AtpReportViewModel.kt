/*
 * Loads a training program report for one date and exposes it as LiveData, along with whether the
 * user prefers imperial units. At construction it reads a report mode and a date from the saved
 * state. If both are present, it starts one collection, for a period or a week report. Each
 * emission from that collection replaces the matching LiveData value, and the other report
 * LiveData stays unset. Collections run in viewModelScope on the injected dispatcher, so they end
 * when the ViewModel is cleared.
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
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.PeriodReportData
import fi.velvotro.polarflow.models.atp.WeekReportData
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.joda.time.LocalDate

class AtpReportViewModel(
    private val atpRepository: AtpRepository,
    userPreferencesRepository: UserPreferencesRepository,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val weekReportMutable: MutableLiveData<WeekReportData> = MutableLiveData()
    private val periodReportMutable: MutableLiveData<PeriodReportData> = MutableLiveData()

    val weekReportData: LiveData<WeekReportData> = weekReportMutable
    val periodReportData: LiveData<PeriodReportData> = periodReportMutable
    /**
     * distinctUntilChanged runs before the map, so it filters repeated preferences, not repeated
     * booleans. Two different non-imperial preferences in a row would each emit false.
     */
    val usesImperialUnits = userPreferencesRepository.getUsedUnitsFlow()
        .distinctUntilChanged()
        .map { it == SystemOfMeasurement.IMPERIAL }
        .asLiveData(viewModelScope.coroutineContext + dispatcher)

    init {
        // If either the mode or the date is missing from the saved state, nothing is collected and
        // both report LiveData objects keep no value.
        savedStateHandle.get<AwardType>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_MODE")?.let { reportMode ->
            val initialDate = savedStateHandle.get<LocalDate>("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PROGRAM_REPORT_DATE")
            initialDate?.also {
                // The when is a statement, so a mode other than PERIOD or WEEK starts no
                // collection.
                when (reportMode) {
                    AwardType.PERIOD -> collectPeriodReportData(initialDate)
                    AwardType.WEEK -> collectWeekReportData(initialDate)
                }
            }
        }
    }

    private fun collectPeriodReportData(date: LocalDate) {
        viewModelScope.launch(dispatcher) {
            // Each emission overwrites the previous value, so observers only see the latest period
            // report for this date.
            atpRepository.getPeriodReportDataFlow(date)
                .collect { periodReportData ->
                    periodReportMutable.value = periodReportData
                }
        }
    }

    private fun collectWeekReportData(date: LocalDate) {
        viewModelScope.launch(dispatcher) {
            // Same pattern as the period report: the collection keeps running until viewModelScope
            // is cancelled, and each new week report replaces the last one.
            atpRepository.getWeekReportDataFlow(date)
                .collect { weekReportData ->
                    weekReportMutable.value = weekReportData
                }
        }
    }
}
