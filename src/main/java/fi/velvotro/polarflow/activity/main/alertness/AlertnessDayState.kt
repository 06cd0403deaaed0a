/*
 * Day page states: loading, empty (recording whether sleep data exists), or loaded with the
 * assembled alertness day data.
 */
package fi.velvotro.polarflow.activity.main.alertness

import fi.velvotro.polarflow.models.alertness.AlertnessDayData

sealed class AlertnessDayState {
    object Loading : AlertnessDayState()
    data class Empty(val hasSleep: Boolean) : AlertnessDayState()
    data class Loaded(val alertnessDayData: AlertnessDayData) : AlertnessDayState()
}
