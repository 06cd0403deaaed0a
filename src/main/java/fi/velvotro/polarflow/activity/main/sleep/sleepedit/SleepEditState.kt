/*
 * Lists the stages the sleep edit screen can report, from loading and empty to each load step,
 * which carries a Boolean result flag.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit

sealed class SleepEditState {
    object Loading : SleepEditState()
    data class InitialDataLoaded(val success: Boolean) : SleepEditState()
    data class PreviewDataLoaded(val success: Boolean) : SleepEditState()
    object Empty : SleepEditState()
    data class RecalculatedDataLoaded(val success: Boolean) : SleepEditState()
    data class RevertedDataLoaded(val success: Boolean) : SleepEditState()
}
