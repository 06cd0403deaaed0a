/*
 * Screen states: no result, idle, or a result ready to show.
 */
package fi.velvotro.polarflow.activity.main.spo2

sealed interface Spo2UiState {
    object Empty : Spo2UiState
    object Idle : Spo2UiState
    data class Data(val data: Spo2ViewData) : Spo2UiState
}
