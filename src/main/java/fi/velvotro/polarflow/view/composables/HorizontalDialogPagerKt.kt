/*
 * Shows a full-screen column that holds a swipeable horizontal pager of caller-supplied composable
 * pages, with a centered row of small dot indicators below it. One remembered pager state drives
 * both parts. The pager renders pages[index] for each visible index, and each dot compares its own
 * index with the state's currentPage. Each dot animates its color between the active and inactive
 * colors whenever its selection changes.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import androidx.compose.foundation.shape.CircleShape

@Composable
fun HorizontalDialogPager(
    backgroundColor: Color = PolarColors.dialogBackgroundColor(),
    activeIndicatorColor: Color = PolarColors.activeIndicatorColor(),
    inactiveIndicatorColor: Color = PolarColors.inactiveIndicatorColor(),
    pages: List<@Composable () -> Unit>,
) {
    // The page count is a lambda that reads the list size, so a list of a different length is
    // picked up on recomposition. An empty list gives no pages and no dots.
    val pagerState = rememberPagerState(pageCount = { pages.count() })
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content indexes straight into pages, which stays in range because the pager's
        // indices come from the same count.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .testTag("horizontalPager")
        ) { index ->
            pages[index]()
        }

        Row(
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically, unbounded = true)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One dot per page. On the third page of four, currentPage is 2, so dot 2 is drawn
            // active and dots 0, 1 and 3 are inactive.
            repeat(pages.count()) { iteration ->
                PageIndicator(
                    selected = pagerState.currentPage == iteration,
                    activeColor = activeIndicatorColor,
                    inactiveColor = inactiveIndicatorColor
                )
            }
        }
    }
}

@Composable
private fun PageIndicator(selected: Boolean, activeColor: Color, inactiveColor: Color) {
    // Driving the color through a transition fades it between the two colors instead of switching
    // instantly when selected flips.
    val transition = updateTransition(targetState = selected, label = "Indicator transition")
    
    val color = transition.animateColor(
        label = "Indicator color",
    ) { state ->
        if (state) activeColor else inactiveColor
    }
    
    val indicatorColor by color
    
    // Padding comes before clip, so the 2 dp margin stays outside the 6 dp circle and each dot
    // takes 10 dp of width.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .clip(CircleShape)
            .background(indicatorColor)
            .size(6.dp)
    )
}
