/*
 * Composable that shows a list of PagerPage contents in a full-size horizontal pager, with a
 * centred row of dot indicators below it. A single pager state feeds both parts: the pager renders
 * infoPages[page].content, and the dots highlight pagerState.currentPage. An empty list gives no
 * pages and no dots.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.view.composables.PagerPage

@Composable
fun InfoPager(
    infoPages: List<PagerPage>
) {
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Passed as a lambda because rememberPagerState takes a page-count provider and reads it
        // lazily.
        val pageCount = { infoPages.size }
        val pagerState = rememberPagerState(pageCount = pageCount)

        HorizontalPager(
            pagerState,
            modifier = Modifier.weight(1F),
            verticalAlignment = Alignment.Top,
            pageContent = { page ->
                infoPages[page].content.invoke()
            }
        )

        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One indicator ball per page, the current page fully opaque
            repeat(pagerState.pageCount) {
                val indicatorColor =
                    if (pagerState.currentPage == it) {
                        MaterialTheme.colors.primary
                    } else {
                        // Pages other than the current one use the primary colour at 30% opacity.
                        MaterialTheme.colors.primary.copy(alpha = 0.3f)
                    }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .clip(CircleShape)
                        .background(indicatorColor)
                        .size(7.dp)
                        .testTag("pageIndicatorBall")
                )
            }
        }
    }
}
