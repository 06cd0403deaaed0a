/*
 * Draws a row of narrow rounded bars, one for each FitnessLevel entry in declaration order, each
 * tinted with its level's color, with the bar for the given level standing taller than the rest.
 * Bar heights are fractions of the Row's own measured height, which is stored in state after
 * layout and fed into the animation targets. A single transition keyed on AnimationState drives
 * every bar: RESET collapses them to zero, while PLAY and SKIP_ANIMATION bring them to full
 * height, animated with staggered delays only under PLAY.
 */
package bar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.fitnessEliteColor
import fi.velvotro.polarflow.activity.compose.fitnessFairColor
import fi.velvotro.polarflow.activity.compose.fitnessGoodColor
import fi.velvotro.polarflow.activity.compose.fitnessLowColor
import fi.velvotro.polarflow.activity.compose.fitnessModerateColor
import fi.velvotro.polarflow.activity.compose.fitnessVeryGoodColor
import fi.velvotro.polarflow.activity.compose.fitnessVeryLowColor
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

@Composable
fun FitnessLevelBar(
    modifier: Modifier,
    fitnessLevel: FitnessLevel,
    state: AnimationState = AnimationState.SKIP_ANIMATION
) {
    // Rebuilt only when fitnessLevel changes; exactly one item is active, since each entry is
    // compared with the given level.
    val bars = remember(fitnessLevel) {
        FitnessLevel.entries.map { level ->
            FitnessBarItem(levelColor(level), level == fitnessLevel)
        }
    }
    val localDensity = LocalDensity.current
    // Starts at 0.dp, so until the first position callback every target height is zero; once the
    // real height is written, the targets are recomputed on recomposition.
    var maxHeight by remember { mutableStateOf(0.dp) }
    val transition = updateTransition(state, label = "Fitness level bar")
    val activeHeight = transition.animateDp(
        transitionSpec = {
            if (state == AnimationState.PLAY) {
                // The extra height grows over 100 ms after a 125 ms delay, so it starts while the
                // default heights are still rising.
                tween(100, 125, LinearEasing)
            } else {
                snap()
            }
        },
        label = "Fitness level bar active height"
    ) { animationState ->
        when (animationState) {
            AnimationState.RESET -> 0.dp
            // Example: a 50.dp tall row gives an extra 10.dp, so the active bar reaches 40.dp +
            // 10.dp = 50.dp, the full row height.
            AnimationState.PLAY, AnimationState.SKIP_ANIMATION -> (maxHeight.value * 0.2f).dp
        }
    }

    Row(
        modifier = modifier.onGloballyPositioned {
            // Converts the measured pixel height to dp; writing an equal value again does not
            // notify readers, because the default state policy compares values.
            maxHeight = with(localDensity) { it.size.height.toDp() }
        },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        bars.forEachIndexed { index, bar ->
            val defaultHeight = transition.animateDp(
                transitionSpec = {
                    if (state == AnimationState.PLAY) {
                        // Staggers the bars from left to right: the bar at index 3 waits 150 ms
                        // and ends at 400 ms, and the last of the seven waits 300 ms and ends at
                        // 550 ms.
                        tween(250, index * 50)
                    } else {
                        snap()
                    }
                },
                label = "Fitness level bar default height"
            ) { animationState ->
                when (animationState) {
                    AnimationState.RESET -> 0.dp
                    AnimationState.PLAY, AnimationState.SKIP_ANIMATION ->
                        (maxHeight.value * 0.8f).dp
                }
            }
            // The bar of the current level is raised by the active height on top of the default height.
            val barHeight by remember(bar, defaultHeight, activeHeight) {
                // Reading both animated values here lets each frame's change produce a new height,
                // while inactive bars follow only the default height.
                derivedStateOf {
                    if (bar.isActive) {
                        (defaultHeight.value.value + activeHeight.value.value).dp
                    } else {
                        defaultHeight.value
                    }
                }
            }
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(3.dp))
                    .height(barHeight)
                    .width(10.dp)
                    .background(bar.color)
            )
        }
    }
}

/**
 * The when has no else branch, so adding a FitnessLevel entry fails to compile until it is given a
 * color here.
 */
private fun levelColor(level: FitnessLevel): Color = when (level) {
    FitnessLevel.VERY_LOW -> fitnessVeryLowColor()
    FitnessLevel.LOW -> fitnessLowColor()
    FitnessLevel.FAIR -> fitnessFairColor()
    FitnessLevel.MODERATE -> fitnessModerateColor()
    FitnessLevel.GOOD -> fitnessGoodColor()
    FitnessLevel.VERY_GOOD -> fitnessVeryGoodColor()
    FitnessLevel.ELITE -> fitnessEliteColor()
}
