package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A wrapper flow for visible items.
 * Collects upstream and emits true if upstream has an item with correct index.
 */
private class ItemIndexFlow(
    private val upstream: Flow<List<LazyListItemInfo>>,
    private val index: Int
) : Flow<Boolean> {
    /**
     * Cold flow: each collect starts a fresh upstream collection, and nothing is emitted until
     * upstream emits a list. Cancellation and exceptions pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(ItemIndexCollector(collector, index))
}
