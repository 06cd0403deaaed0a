/*
 * Wraps screen content in a pull-to-refresh container whose pull starts a remote sync and whose
 * spinner follows that sync. A Hilt view model owns a boolean flag, and the collected flag drives
 * both the refresh state and the indicator. A pull calls the model's sync with the feature list
 * and with dates taken from the lambdas at that moment.
 */
package fi.velvotro.polarflow.core.ui.pulltosync

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.LocalDate
import fi.velvotro.polarflow.activity.compose.PolarColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToSync(
    modifier: Modifier,
    from: () -> LocalDate,
    to: () -> LocalDate,
    key: String? = null,
    features: List<PolarFeatureType>,
    content: @Composable () -> Unit
) {
    // The key picks which view model instance is used, so screens with different keys keep
    // separate sync flags.
    val model: PullToSyncViewModel = hiltViewModel(key = key)
    val syncState = model.getSyncState().collectAsState()
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing(syncState),
        onRefresh = { model.sync(from(), to(), features) }
    )

    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        content()
        // Declared after content, so the Box draws the indicator on top of it, centred at the top
        // edge.
        PullRefreshIndicator(
            refreshing = isRefreshing(syncState),
            state = pullRefreshState,
            modifier = Modifier.align(alignment = Alignment.TopCenter),
            contentColor = PolarColors.validColor
        )
    }
}

private fun isRefreshing(state: State<Boolean>) = state.value
