/*
 * Renders a My Day card for a finished training. The public card picks a sport icon, builds its
 * title from one of three title shapes and prefixes the subtitle. When cardio load is present, it
 * adds a row that pairs the load's interpretation text with a row of level balls. The private ball
 * row animates how many balls are filled, driven by the AnimationState handed to the card. The
 * card calls back when auto-detected feedback is shown and forwards clicks to the feedback action.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import app.icons.PolarIcons
import app.icons.VectorIcons
import icons.AppIcons
import myday.MyDayCardComponent
import myday.MyDayTextValueItem
import myday.MyDayTwoItemRow
import androidx.compose.ui.res.pluralStringResource

/**
 * Draws count balls of 10 dp with 4 dp gaps, filling the first animatedLevel of them with the
 * accent colour and the rest with the theme's inactive colour.
 */
@Composable
private fun CardioLoadBallRow(modifier: Modifier, initialValue: Int, count: Int = 5, state: AnimationState = AnimationState.SKIP_ANIMATION) {
    // A level of -1 is shown as no filled balls
    val targetValue = remember(initialValue) { if (initialValue == -1) 0 else initialValue }
    // The transition follows state, so changing state retargets the level. For example, RESET
    // snaps to 0, and a later PLAY tweens from 0 up to targetValue over 350 ms after a 50 ms
    // delay.
    val animationTransition = updateTransition(state, label = "Level transition")
    val animatedLevel = animationTransition.animateInt(
        transitionSpec = {
            when (state) {
                AnimationState.PLAY -> tween(durationMillis = 350, delayMillis = 50)
                AnimationState.SKIP_ANIMATION,
                AnimationState.RESET -> snap()
            }
        },
        label = "cardio load row animation",
        targetValueByState = {
            when (it) {
                // PLAY and SKIP_ANIMATION share one target and differ only in their spec, so
                // skipping lands on the same final level without motion.
                AnimationState.PLAY,
                AnimationState.SKIP_ANIMATION -> targetValue
                AnimationState.RESET -> 0
            }
        },
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A level of 3 with count 5 fills indices 0 to 2 and leaves 3 and 4 inactive. A level at
        // or above count fills every ball, and any level of 0 or below fills none.
        for (i in 0 until count) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(color = if (i < animatedLevel.value) PolarColors.accentColor() else PolarColors.localThemeColors().current.inactiveColor(), shape = CircleShape),
            )
        }
    }
}
/**
 * Lays out one training result, passing icon, title, subtitle and optional cardio load content to
 * MyDayCardComponent.
 */
@Composable
fun MyDayTrainingResultCard(item: MyDayTrainingResultItem, state: AnimationState = AnimationState.SKIP_ANIMATION, onAutoDetectedFeedbackShown: () -> Unit = { }, onFeedbackAction: () -> Unit = {}) {
    // Keyed on the flag, so the callback runs on first composition when the flag is true and again
    // each time it changes back to true, not on every recomposition.
    LaunchedEffect(item.showAutoDetectedFeedback) {
        if (item.showAutoDetectedFeedback) {
            onAutoDetectedFeedbackShown()
        }
    }
    // Every title variant formats its plural resource with quantity 1. DistanceTime appends the
    // unit text to the distance with no separator, and CaloriesTime first pluralises the calories
    // by their own count.
    MyDayCardComponent(
        iconContent = {
            val vectorIcon = item.sportIcon ?: VectorIcons.getDefaultSportIcon(AppIcons)
            when {
                // With a target icon, the sport icon gets a corner icon and an accent contour;
                // otherwise it is drawn plain with an accent tint. A missing sport icon falls back
                // to the default sport icon.
                item.targetIcon != null -> {
                    targetIcon(
                        cornerIcon = item.targetIcon,
                            icon = vectorIcon,
                            contourColor = PolarColors.accentColor(),
                            color = PolarColors.secondaryIconBackground(),
                        )
                }
                else -> basicVectorIcon(
                    icon = vectorIcon,
                    tint = PolarColors.accentColor(),
                    color = PolarColors.secondaryIconBackground(),
                    )
            }
        },
        title = when (val title = item.title) {
            is MyDayTrainingResultItem.ResultTitle.DistanceTime -> pluralStringResource(
                id = title.placeholder, 1,
                title.distance + stringResource(id = title.distanceUnit),
                title.value,
            )
            is MyDayTrainingResultItem.ResultTitle.CaloriesTime -> pluralStringResource(
                id = title.placeholder, 1,
                pluralStringResource(id = title.caloriesPlaceHolder, title.calories, title.calories),
                title.value,
            )
            is MyDayTrainingResultItem.ResultTitle.Value -> when {
                // With no format resource the value is shown as the title on its own.
                title.placeholder != null -> pluralStringResource(
                    id = title.placeholder, 1,
                    title.value,
                )
                else -> title.value
            }
        },
        subtitle = when (item.subtitlePrefix) {
            // With no prefix resource the subtitle is used as is; otherwise it reads as the prefix
            // text, a colon, a space and then the subtitle.
            null -> item.subtitle
            else -> "${stringResource(id = item.subtitlePrefix)}: ${item.subtitle}"
        },
        topContent = if (item.cardioLoad != null) {
            {
                // Built only when cardioLoad is non-null. The text item writes its orientation
                // into rowState.item1, which the two-item row reads back through getColumnOrRow.
                MyDayTwoItemRow(
                    item1 = { rowState ->
                        MyDayTextValueItem(
                            columnOrRow = rowState.getColumnOrRow(),
                            text = stringResource(id = item.cardioLoad.cardioLoadInterpretation),
                            onOrientationChange = { rowState.item1.value = it },
                        )
                    },
                    item2 = {
                        CardioLoadBallRow(
                            modifier = Modifier.height(17.dp),
                            initialValue = item.cardioLoad.value,
                            state = state,
                        )
                    },
                )
            }
        } else null,
        onClick = onFeedbackAction,
    )
}
