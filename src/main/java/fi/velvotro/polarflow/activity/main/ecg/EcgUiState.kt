/*
 * ECG screen states: idle, loading, or loaded with analysis data; the sealed interface keeps
 * `when` checks exhaustive.
 */
package fi.velvotro.polarflow.activity.main.ecg

import fi.velvotro.polarflow.models.ecg.EcgAnalysisData

sealed interface EcgUiState {

    data class Loaded(val analysisData: EcgAnalysisData) : EcgUiState

    object Idle : EcgUiState

    object Loading : EcgUiState
}
