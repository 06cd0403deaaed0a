package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream values based on the emitted boolean value.
 * If latest emitted boolean is true pair.first flows (i.e. list of visible items) are flowed forward.
 */
internal suspend fun FlowCollector<List<LazyListItemInfo>>.filterPairs(
    upstream: Flow<Pair<List<LazyListItemInfo>, Boolean>>
) = upstream.collect(
    collector = PairFilterCollector(this)
)
