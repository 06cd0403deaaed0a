/*
 * Writes the given visibility flag into a caller-owned Compose state, which triggers recomposition
 * of anything reading it.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.runtime.MutableState

internal class ItemVisibilityUpdater(
    private val isItemInIndexVisible: MutableState<Boolean>,
) {
    suspend fun updateVisibility(visible: Boolean) {
        isItemInIndexVisible.value = visible
    }
}
