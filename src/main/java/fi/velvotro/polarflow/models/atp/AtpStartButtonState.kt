/*
 * Start button states; Enabled and Disabled both carry an AtpStartButtonValue, while Refreshing
 * carries none.
 */
package fi.velvotro.polarflow.models.atp

sealed class AtpStartButtonState {
    data class Enabled(val buttonValue: AtpStartButtonValue) : AtpStartButtonState()

    data object Refreshing : AtpStartButtonState()

    data class Disabled(val buttonValue: AtpStartButtonValue) : AtpStartButtonState()
}
