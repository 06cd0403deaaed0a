/*
 * Turns ECG analysis data from the repository into UI states and runs test deletion and PDF
 * export. getAnalysisResults trims each analysis to the span between the first and last quality
 * measurement whose level is above zero, and rebases times so that span starts at zero.
 * getPdfExport holds its result in a state flow that observers collect, and its Loading value
 * blocks repeat requests. When the view model is cleared, it deletes the ECG share directory.
 */
package fi.velvotro.polarflow.activity.main.ecg

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fi.velvotro.polarflow.activity.main.common.BaseAnalysisViewModel
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.EcgDirectoryProvider
import fi.velvotro.polarflow.data.ecg.EcgRepository
import fi.velvotro.polarflow.models.ecg.EcgAnalysisGraphData
import fi.velvotro.polarflow.models.ecg.EcgPdfExportResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import javax.inject.Inject

@HiltViewModel
class EcgAnalysisViewModel @Inject constructor(
    private val ecgRepository: EcgRepository,
    private val analytics: Analytics,
    private val directoryProvider: EcgDirectoryProvider,
) : BaseAnalysisViewModel() {
    private val pdfExportState = MutableStateFlow<EcgPdfExportResult?>(null)
    val pdfExportStateFlow = pdfExportState.asStateFlow()

    fun deleteTest(id: String) {
        viewModelScope.launch {
            ecgRepository.deleteEcgData(id)
            // Runs only after the repository delete has returned inside the same coroutine.
            markLoaded()
        }
    }

    fun getAnalysisResults(date: DateTime): Flow<EcgUiState> {
        return ecgRepository.getEcgAnalysisData(date).map {
            when {
                it == null -> EcgUiState.Idle
                it.graphData.samples.isEmpty() -> EcgUiState.Loaded(it)
                else -> {
                    // Quality measurement indices are reused as sample indices, so the two lists
                    // are expected to line up entry by entry.
                    val validIndexStart =
                        it.graphData.qualityMeasurements
                            .indexOfFirst { it.qualityLevel.value > 0 }
                            .takeUnless { it == -1 }
                    val validIndexEnd =
                        it.graphData.qualityMeasurements
                            .indexOfLast { it.qualityLevel.value > 0 }
                            .takeUnless { it == -1 }
                    // Both indices are null together, only when no measurement has a level above
                    // zero. Example: levels [0,2,3,0] give start 1 and end 2, so sublist(1,3)
                    // keeps two entries.
                    if (validIndexStart != null && validIndexEnd != null) {
                        // Example: if entry 1 is at 1200 ms, it becomes 0 ms and an entry at 1450
                        // ms becomes 250 ms.
                        val startingPosition = it.graphData.samples[validIndexStart].recordingTimeDeltaMs
                        it.copy(
                            graphData = EcgAnalysisGraphData(
                                samples = it.graphData.samples.subList(validIndexStart, validIndexEnd + 1).map {
                                    it.copy(it.recordingTimeDeltaMs - startingPosition)
                                },
                                qualityMeasurements =
                                    it.graphData.qualityMeasurements
                                        .subList(validIndexStart, validIndexEnd + 1)
                                        .map {
                                            it.copy(it.recordingTimeDeltaMs - startingPosition)
                                        },
                            ),
                        ).let { EcgUiState.Loaded(it) }
                    } else {
                        // With no measurement above zero, the state is still Loaded, but with an
                        // empty graph rather than Idle.
                        it
                            .copy(
                                graphData = EcgAnalysisGraphData(
                                    samples = emptyList(),
                                    qualityMeasurements = emptyList(),
                                ),
                            ).let { EcgUiState.Loaded(it) }
                    }
                }
            }
        }
    }

    fun getPdfExport(id: String) {
        // The check runs before launch, so a call made while Loading does nothing.
        if (pdfExportState.value != EcgPdfExportResult.Loading) {
            viewModelScope.launch {
                val export = pdfExportState.value

                // Setting Loading before putting back a cached file makes the value change,
                // because a StateFlow does not notify observers when it is set to an equal value.
                pdfExportState.value = EcgPdfExportResult.Loading

                // Only an already exported file is reused; a null or any other result calls the
                // repository again.
                if (export !is EcgPdfExportResult.ExportFile) {
                    pdfExportState.value = ecgRepository.getPdfExport(id)
                } else {
                    // Re-emit the already exported file after a short pause
                    delay(100L)
                    pdfExportState.value = export
                }
            }
        }
    }

    fun trackEvent(event: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(event)
    }

    override fun onCleared() {
        super.onCleared()

        // The path is the ECG directory name with "share" appended.
        directoryProvider.getDirectory("${EcgDirectoryProvider.ecgDirectory}share").deleteRecursively()
    }
}
