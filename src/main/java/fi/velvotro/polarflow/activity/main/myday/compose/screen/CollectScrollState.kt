package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take

// Marks the list as scrolled by the user on the first matching interaction.
private suspend fun collectScrollState(
    lazyListState: LazyListState,
    userHasScrolled: MutableState<Boolean>
) {
    // snapshotFlow re-emits only when the returned flow object changes; flatMapLatest drops the
    // previous interaction stream on each change. take(1) ends collection after the first DragInteraction
    // interaction, so the flag is set at most once.
    snapshotFlow { lazyListState.scrollPositionFlow() }
        .flatMapLatest { it.filterIsInstance<DragInteraction>() }
        .take(1)
        .collectLatest { userHasScrolled.value = true }
}

/**
 * Exposes the list's interaction stream so scroll-related interactions can be filtered by type.
 */
private fun LazyListState.scrollPositionFlow(): Flow<Interaction> = interactionSource.interactions
