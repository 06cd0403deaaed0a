/*
 * Three data-free preview button states, so a when over them needs no else branch.
 */
package fi.velvotro.polarflow.models.atp

sealed class AtpPreviewButtonState {
    data object Enabled : AtpPreviewButtonState()

    data object Refreshing : AtpPreviewButtonState()

    data object Disabled : AtpPreviewButtonState()
}
