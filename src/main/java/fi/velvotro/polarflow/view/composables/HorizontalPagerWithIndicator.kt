/*
 * Shows a list of pages in a swipeable horizontal pager, with a row of page indicators below it
 * that highlights the current page. After layout, each page's content is measured. When the
 * content is taller than the visible page area, it gets a fixed height so the page's vertical
 * scroll can reach its end. The visible page height is one state value that every page shares,
 * while each page remembers its own content height.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerWithIndicator(infoPages: List<PagerPage>) {
    // Holds the current page index, which the indicator row below reads so it follows swipes.
    val pagerState = rememberPagerState()
    // Pixel height of the visible page area, shared by every page; it stays zero until the first
    // layout pass reports it.
    var pageContentACompatHeight by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the pager all the height the indicator row leaves free.
        HorizontalPager(
            count = infoPages.size,
            modifier = Modifier.weight(1f),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        // This modifier sits before verticalScroll, so it reports the viewport
                        // height, not the scrolled content height.
                        pageContentACompatHeight = it.boundsInRoot().height.toInt()
                    }
                    .verticalScroll(rememberScrollState())
            ) {
                // Remembered inside the page, so each page keeps its own measured content height,
                // with zero meaning not yet measured.
                var pageContentBCompatHeight by remember { mutableStateOf(0) }
                var modifier = Modifier
                    .onGloballyPositioned {
                        // The height is recorded only once, so after the fixed height below is
                        // applied, later layout passes cannot overwrite it and feed the enlarged
                        // height back into itself.
                        if (pageContentBCompatHeight == 0) {
                            pageContentBCompatHeight = it.boundsInRoot().height.toInt()
                        }
                    }
                val contentACompatHeight = pageContentACompatHeight
                val contentBCompatHeight = pageContentBCompatHeight
                // Content taller than the visible page gets a fixed height so it can scroll fully
                if (contentBCompatHeight > 0 && contentACompatHeight > 0 && contentBCompatHeight > contentACompatHeight) {
                    val heightDiff = contentBCompatHeight - contentACompatHeight
                    // At density 2, with A = 1000 px and B = 1200 px, heightDiff is 200 px. The
                    // height is then 1400 px (700 dp) plus 130 dp minus 200 px (100 dp), which is
                    // 730 dp: the content height plus 130 dp.
                    modifier = modifier.height(
                        with(LocalDensity.current) {
                            (contentBCompatHeight + heightDiff).toDp() + (130.dp - heightDiff.toDp())
                        }
                    )
                }
                Column(modifier = modifier) {
                    infoPages[page].content()
                }
            }
        }
        Row(
            modifier = Modifier
                .wrapContentHeight(align = Alignment.Bottom)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom
        ) {
            // One indicator per page, and only the one whose index equals currentPage is marked
            // selected.
            repeat(infoPages.size) {
                PageIndicator(selected = pagerState.currentPage == it)
            }
        }
    }
}

@Composable
private fun PageIndicator(selected: Boolean) {
    // The transition animates the tint between the selected and unselected colors each time the
    // selected flag changes.
    val transition = updateTransition(targetState = selected, label = "Indicator transition")
    val indicatorColor by transition.animateColor(label = "Indicator color") { active ->
        if (active) PolarColors.selectedIndicatorColor() else PolarColors.unselectedIndicatorColor()
    }
    Icon(
        painter = painterResource(id = R.drawable.activity_view_page_indicator),
        contentDescription = "Page indicator", tint = indicatorColor
    )
}
