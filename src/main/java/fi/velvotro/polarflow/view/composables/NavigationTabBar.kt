/*
 * Draws a tab row that follows a pager: the highlighted tab and the sliding indicator both track
 * the pager's current page. Tapping a tab animates the pager to that page and then runs that tab's
 * callback. Each tab label comes from a string resource and is shown in uppercase.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.pagerTabIndicatorOffset
import fi.velvotro.polarflow.activity.compose.PolarColors
import kotlinx.coroutines.launch

@Composable
fun NavigationTabBar(
    tabItems: List<PolarNavigationBarTabItem>,
    pagerState: PagerState
) {
    // This scope lives as long as NavigationTabBar stays in composition, so click-launched scroll
    // animations are cancelled when it leaves.
    val coroutineScope = rememberCoroutineScope()

    // The indicator is offset from the pager state, so it moves with the swipe rather than
    // jumping. The empty divider removes the default line under the row.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = MaterialTheme.colors.primarySurface,
        contentColor = MaterialTheme.colors.onSurface,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = PolarColors.tabIndicator()
            )
        },
        divider = {}
    ) {
        tabItems.forEachIndexed { index, item ->
            val isSelected = pagerState.currentPage == index
            // An explicit label color takes precedence over the Tab's content colors for the text.
            val tabTextColor = if (isSelected) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onSurface
            }

            Tab(
                selected = isSelected,
                onClick = {
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                        // This runs only after animateScrollToPage returns, so it is skipped if
                        // the coroutine is cancelled mid-animation.
                        item.doOnClick()
                    }
                },
                modifier = Modifier.padding(),
                text = {
                    Text(
                        text = stringResource(item.nameStringId).uppercase(),
                        color = tabTextColor
                    )
                },
                selectedContentColor = PolarColors.tabSelectedContent()
            )
        }
    }
}
