/*
 * Draws a numeric page indicator for a ViewPager into a ComposeView: a left caret button, a
 * "page/count" label and a right caret button, all in red. Each caret moves the pager one page
 * with smooth scrolling. The content keeps the index and count passed at call time, so the
 * function must be called again after every page change to keep the label and the enabled and
 * dimmed states current.
 */
package fi.velvotro.polarflow.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.viewpager.widget.ViewPager
import fi.velvotro.polarflow.activity.compose.AppFontFamily
import app.icons.PolarIcons
import androidx.compose.foundation.shape.CircleShape

object ComposeHelpers {
    fun setNumericPageIndicatorContent(
        composeView: ComposeView,
        index: Int,
        count: Int,
        pager: ViewPager,
    ) {
        composeView.setContent {
            Row(
                modifier = Modifier.padding(bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 44dp circular touch area surrounds a 28dp icon. Because clip comes before
                // clickable, the press ripple is clipped to the circle.
                Row(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .clickable(enabled = index > 0) {
                            pager.setCurrentItem(index - 1, true)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = PolarIcons.caretLeft(),
                        contentDescription = "caret left",
                        modifier = Modifier
                            .size(28.dp)
                            .alpha(if (index == 0) 0.5f else 1f)
                            .align(Alignment.CenterVertically),
                        tint = Color.Red,
                    )
                }

                // The index is zero-based and the label is one-based, so index 2 with count 5
                // shows "3/5".
                Text(
                    text = "${index + 1}/$count",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Color.Red,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily.fontFamily,
                    lineHeight = 24.sp,
                )

                Row(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .clickable(enabled = index < count - 1) {
                            pager.setCurrentItem(index + 1, true)
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = PolarIcons.caretRight(),
                        contentDescription = "caret right",
                        modifier = Modifier
                            .size(28.dp)
                            .alpha(if (index == count - 1) 0.5f else 1f)
                            .align(Alignment.CenterVertically),
                        tint = Color.Red,
                    )
                }
            }
        }
    }
}
