package fitness

import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel

/**
 * A bar of one segment per fitness level (very low to elite); the segments up to the user's level
 * are filled in the level's colour. With PLAY the segments fill one by one, RESET shows them empty
 * and SKIP_ANIMATION shows them filled at once.
 */
@Composable
fun fitnessLevelBar(
    modifier: Modifier = Modifier,
    fitnessLevel: FitnessLevel,
    state: AnimationState = AnimationState.SKIP_ANIMATION,
) {
    val levels = FitnessLevel.entries
    val transition = updateTransition(state, label = "Fitness level transition")
    val filled = transition.animateInt(
        transitionSpec = {
            when (state) {
                AnimationState.PLAY -> tween(durationMillis = 60 * fitnessLevel.value, delayMillis = 50)
                AnimationState.SKIP_ANIMATION,
                AnimationState.RESET -> snap()
            }
        },
        label = "fitness level bar animation",
        targetValueByState = {
            when (it) {
                AnimationState.PLAY,
                AnimationState.SKIP_ANIMATION -> fitnessLevel.value
                AnimationState.RESET -> 0
            }
        },
    )
    val activeColor = levelColor(fitnessLevel)
    Row(
        modifier = modifier.testTag("fitnessLevelBar"),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        levels.forEach { level ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        color = if (level.value <= filled.value) activeColor else PolarColors.inactiveIndicatorColor(),
                        shape = RoundedCornerShape(2.dp),
                    ),
            )
        }
    }
}

/** The colour of a fitness level, from the low levels' blue to the top levels' red. */
private fun levelColor(level: FitnessLevel): Color = when (level) {
    FitnessLevel.VERY_LOW -> PolarColors.levelVeryLowColor()
    FitnessLevel.LOW -> PolarColors.levelLowColor()
    FitnessLevel.FAIR -> PolarColors.gradeFairColor()
    FitnessLevel.MODERATE -> PolarColors.gradeModestColor()
    FitnessLevel.GOOD -> PolarColors.gradeStrongColor()
    FitnessLevel.VERY_GOOD -> PolarColors.gradeExcellentColor()
    FitnessLevel.ELITE -> PolarColors.levelVeryHighColor()
}
