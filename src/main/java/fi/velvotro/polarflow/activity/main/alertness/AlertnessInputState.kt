package fi.velvotro.polarflow.activity.main.alertness

import fi.velvotro.polarflow.util.infodrawer.AlertnessInputData

/**
 * Info drawer states: loading, empty when the drawer has nothing to show, or loaded with its input
 * flags.
 */
sealed class AlertnessInputState {
    object Loading : AlertnessInputState()
    object Empty : AlertnessInputState()
    data class Loaded(val alertnessInputData: AlertnessInputData) : AlertnessInputState()
}
