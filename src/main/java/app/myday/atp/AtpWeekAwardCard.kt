/*
 * Renders the My Day card for a training-program week award as a Compose Card. Its top section
 * stacks a canvas of chevron lines, a centred shield image and animated stars, followed by the
 * week number and period text and up to two optional feedback texts. The item supplies every
 * colour, icon, string resource and star layout. The week award type decides both how many
 * chevrons are drawn and how many stars appear. Stars follow the AnimationState passed down from
 * the card, so the caller drives their appearance by switching that state between RESET, PLAY and
 * SKIP_ANIMATION.
 */
package app.myday.atp

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppFontFamily
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.LocalActivityThemeColors
import fi.velvotro.polarflow.activity.compose.bodyTextStyle
import fi.velvotro.polarflow.activity.compose.headerTextStyle
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpWeekAwardItem
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekAwardType
import fi.velvotro.polarflow.models.atp.WeekRewardData

@Composable
internal fun myDayAtpWeekAwardCard(
    animationState: AnimationState,
    item: MyDayAtpWeekAwardItem,
    onClick: () -> Unit
) {
    // The clip comes before clickable so the press ripple stays inside the 16.dp rounded corners
    // instead of filling the square bounds.
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .clickable { onClick() },
        colors = CardDefaults.cardColors().copy(containerColor = LocalActivityThemeColors.current.cardBackground)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Sections are laid out top to bottom in call order: the 148.dp award art, then the
            // week text, then each feedback block with its own divider.
            atpRewardBackground(animationState, item)

            WeekAwardInfo(item.periodString, item.weekRewardData.weekNumber)

            // A null resource skips both the divider and the text. A resource that resolves to an
            // empty string still draws the divider, because only the feedback component checks for
            // emptiness.
            item.headerFeedbackResource?.let { resource ->
                horizontalDividerComponent()
                headerFeedbackComponent(stringResource(resource))
            }

            item.detailedFeedbackResource?.let { resource ->
                horizontalDividerComponent()
                detailedFeedbackComponent(stringResource(resource))
            }
        }
    }
}

// Animates from 0 to 360 (rotation) or to 1 once the state leaves RESET
@Composable
private fun getProgressAnimationValue(
    animationState: AnimationState,
    isRotation: Boolean
): Float {
    // The transition is keyed on the state itself, so each change of animationState restarts the
    // animation toward that state's target value.
    val transition = updateTransition(animationState, label = "Icon animation")
    val iconProgress by transition.animateFloat(
        transitionSpec = {
            when (animationState) {
                // In PLAY the value waits 200 ms and then runs for 700 ms, so a star goes from
                // scale 0 to full size and through one full turn between 200 ms and 900 ms after
                // the switch.
                AnimationState.PLAY -> tween(
                    durationMillis = 700,
                    delayMillis = 200
                )
                // Skipping or resetting jumps straight to the target. RESET hides stars at once at
                // scale 0, and SKIP_ANIMATION shows them at rest with no motion.
                AnimationState.SKIP_ANIMATION,
                AnimationState.RESET -> snap()
            }
        },
        label = "Icon progress"
        , targetValueByState = { state ->
            when (state) {
                AnimationState.PLAY,
                AnimationState.SKIP_ANIMATION -> if (isRotation) 360f else 1f
                AnimationState.RESET -> 0f
            }
        }
    )

    return iconProgress
}

/**
 * Draws two identical chevrons in the level's bottom colour. The first has its ends on baseline
 * and its peak verticalPadding pixels higher at the horizontal centre. The second is a copy moved
 * down by secondChevronOffset, which moves it up when the offset is negative.
 */
private fun DrawScope.drawBronzeChevrons(
    context: Context,
    verticalPadding: Float,
    weekRewardData: TrainingProgramLevel,
    baseline: Float,
    secondChevronOffset: Float
) {
    val chevronPaint =
        Color(
            ContextCompat.getColor(
                context,
                AtpColorUtils.getLevelResourceColor(
                    LevelResourceBackgroundType.COLOR_BOTTOM, weekRewardData
                )
            )
        )

    Path().apply {
        moveTo(0f, baseline)
        lineTo(size.width / 2f, baseline - verticalPadding)
        lineTo(size.width, baseline)
    }.also { primaryChevron ->
        drawPath(
            primaryChevron, chevronPaint, style = Stroke(width = 2.dp.toPx())
        )
        // addPath copies the primary outline with the offset applied, so both chevrons share shape
        // and stroke and differ only in height.
        Path().let { secondaryChevron ->
            secondaryChevron.addPath(
                primaryChevron,
                Offset(0f, secondChevronOffset)
            )
            drawPath(
                secondaryChevron, chevronPaint, style = Stroke(width = 2.dp.toPx())
            )
        }
    }
}

/**
 * Draws three evenly spaced chevrons in the given colour resource. For a height of 400 px the
 * baselines sit at 100, then 300 (offset height / 2) and 200 (offset height / 4), each peaking
 * verticalPadding pixels above its baseline.
 */
private fun DrawScope.drawSilverChevrons(
    context: Context,
    verticalPadding: Float,
    @ColorRes resId: Int
) {
    val chevronPaint =
        Color(
            ContextCompat.getColor(
                context, resId
            )
        )
    // This is a quarter of the height, e.g. 400 / 2 - 400 / 4 = 100.
    val initialYVal = size.height / 2 - size.height / 4

    Path().apply {
        moveTo(0f, initialYVal)
        lineTo(size.width / 2f, initialYVal - verticalPadding)
        lineTo(size.width, initialYVal)
    }.also { primaryChevron ->
        drawPath(
            primaryChevron, chevronPaint, style = Stroke(width = 2.dp.toPx())
        )
        Path().let { secondaryChevron ->
            secondaryChevron.addPath(
                primaryChevron,
                Offset(0f, size.height / 2)
            )
            drawPath(
                secondaryChevron, chevronPaint, style = Stroke(width = 2.dp.toPx())
            )
        }
        Path().let { secondaryChevron ->
            secondaryChevron.addPath(
                primaryChevron,
                Offset(0f, size.height / 4)
            )
            drawPath(
                secondaryChevron, chevronPaint, style = Stroke(width = 2.dp.toPx())
            )
        }
    }
}

/**
 * Draws one chevron in the level's bottom colour, with its ends at mid-height and its peak
 * verticalPadding pixels above them.
 */
private fun DrawScope.drawSingleChevron(
    context: Context,
    verticalPadding: Float,
    weekRewardData: TrainingProgramLevel
) {
    val chevronPaint =
        Color(
            ContextCompat.getColor(
                context,
                AtpColorUtils.getLevelResourceColor(
                    LevelResourceBackgroundType.COLOR_BOTTOM, weekRewardData
                )
            )
        )
    val initialYVal = size.height / 2
    Path().apply {
        moveTo(0f, initialYVal)
        lineTo(size.width / 2f, initialYVal - verticalPadding)
        lineTo(size.width, initialYVal)
    }.also { primaryChevron ->
        drawPath(
            primaryChevron,
            chevronPaint,
            style = Stroke(width = 2.dp.toPx())
        )
    }
}

@Composable
private fun atpRewardBackground(
    animationState: AnimationState,
    item: MyDayAtpWeekAwardItem
) {
    // Children of the Box paint in call order, so the chevrons are the bottom layer, the shield
    // covers them and the stars sit on top.
    Box(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(148.dp)
            .background(color = colorResource(item.headerBackgroundColor), shape = NotchedCardShape())
    ) {
        // periodAwardType is passed as null at this only call site, so weekAwardType alone picks
        // the chevron pattern.
        atpRewardChevronBackground(
            weekRewardData = item.trainingProgramLevel,
            periodAwardType = null,
            weekAwardType = item.weekRewardData.weekAwardType,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
        Image(
            painter = painterResource(item.weekRewardData.shieldIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
        starsComponent(
            weekRewardData = item.weekRewardData,
            animationState = animationState,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}

@Composable
private fun horizontalDividerComponent() {
    HorizontalDivider(
        Modifier.padding(12.dp), color = LocalActivityThemeColors.current.divider
    )
}

@Composable
private fun headerFeedbackComponent(headerFeedback: String) {
    // Empty text produces no Text at all, so no padding space is taken.
    if(headerFeedback.isNotEmpty()) {
        Text(
            text = headerFeedback,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = 8.dp),
            style = headerTextStyle().copy(fontFamily = AppFontFamily.fontFamily),
            color = LocalActivityThemeColors.current.cardHeaderColor,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun detailedFeedbackComponent(detailedFeedback: String) {
    if(detailedFeedback.isNotEmpty()) {
        Text(
            text = detailedFeedback,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(vertical = 8.dp, horizontal = 16.dp),
            color = Color.DarkGray,
            textAlign = TextAlign.Center,
            style = bodyTextStyle().copy(fontSize = 14.sp)
        )
    }
}

@Composable
private fun starsComponent(
    weekRewardData: WeekRewardData?,
    animationState: AnimationState,
    modifier: Modifier = Modifier
) {
    // A null weekRewardData draws nothing, leaving only the chevrons and shield.
    weekRewardData?.let { data ->
        Box(
            modifier = modifier
        ) {
            // There is one star per unit of weekAwardType.value. A value of 0 or less makes the
            // range empty, and no star is drawn.
            for (index in 1..data.weekAwardType.value) {
                // weekAwardStarLayout is called within the MyDayAtpWeekAwardItem companion scope.
                // It returns the x and y offsets from the centre, applied below as dp, plus the
                // drawable for that star index.
                val (xOffset, yOffset, iconId) = with(MyDayAtpWeekAwardItem) { data.weekAwardStarLayout(index) }

                // Each star gets its own pair of transitions, but all of them share the same state
                // and timing, so every star spins and grows together.
                val animateToSmallSize =
                    getProgressAnimationValue(animationState, true)
                val animateToSource =
                    getProgressAnimationValue(animationState, false)

                Image(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(xOffset.dp, yOffset.dp)
                        .graphicsLayer{
                            // The rotation value runs from 0 to 360 degrees and the scale value
                            // from 0 to 1, so a star starts invisible and ends at its drawn size
                            // after one turn.
                            rotationZ = animateToSmallSize
                            scaleX = animateToSource
                            scaleY = animateToSource
                        }
                )
            }
        }
    }
}

@Composable
private fun atpRewardChevronBackground(
    weekRewardData: TrainingProgramLevel,
    periodAwardType: PeriodAwardType? = null,
    weekAwardType: WeekAwardType? = null,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Worked example for a 400 px high canvas: svgPadding is 100,
            // smallChevronVerticalPadding is 200 and backgroundChevronPosition is -(200 - 100) =
            // -100. verticalLinePadding is used as raw pixels, unlike the 2.dp stroke widths, so
            // the peak height does not change with screen density.
            Canvas(modifier = Modifier.fillMaxSize()) {

                // Height of each chevron's peak
                val verticalLinePadding = 48f
                val svgPadding = size.height / 4f
                val smallChevronVerticalPadding = size.height / 2f
                val backgroundChevronPosition = -(size.height / 2f - svgPadding)

                // Branches are checked in order and the first match wins. If neither type matches
                // any branch, nothing is drawn.
                when {
                    // Three stars: two chevrons in the bottom colour at 150 and 250 (baseline
                    // height / 2 - height / 8, offset svgPadding). Then come three in the bright
                    // chevron colour at 100, 200 and 300, which are drawn last and so paint over
                    // the first pair.
                    periodAwardType == PeriodAwardType.GOLD ||
                            weekAwardType == WeekAwardType.STARS_3 -> {
                        drawBronzeChevrons(
                            context,
                            verticalLinePadding,
                            weekRewardData,
                            size.height / 2f - size.height / 8f,
                            svgPadding
                        )
                        drawSilverChevrons(
                            context,
                            verticalLinePadding,
                            AtpColorUtils.getLevelResourceColor(
                                LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON, weekRewardData
                            )
                        )
                    }
                    // Two stars: the three-chevron pattern at 100, 200 and 300 in the bottom
                    // colour.
                    periodAwardType == PeriodAwardType.SILVER ||
                            weekAwardType == WeekAwardType.STARS_2 -> drawSilverChevrons(
                        context,
                        verticalLinePadding,
                        AtpColorUtils.getLevelResourceColor(
                            LevelResourceBackgroundType.COLOR_BOTTOM, weekRewardData
                        )
                    )
                    // One star: chevrons with baselines at 200 and, moved up by 100, at 100.
                    periodAwardType == PeriodAwardType.BRONZE ||
                            weekAwardType == WeekAwardType.STARS_1 -> {
                        drawBronzeChevrons(
                            context,
                            verticalLinePadding,
                            weekRewardData,
                            smallChevronVerticalPadding,
                            backgroundChevronPosition
                        )
                    }
                    // No stars: one chevron with its ends at mid-height, 200 in the example.
                    periodAwardType == PeriodAwardType.NONE ||
                            weekAwardType == WeekAwardType.NONE -> drawSingleChevron(
                        context,
                        verticalLinePadding,
                        weekRewardData
                    )
                }
            }
        }
    }
}

/** The week's number in the program and its dates, centred under the award picture. */
@Composable
private fun WeekAwardInfo(period: String, weekNumber: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The week number is passed as a string argument to the format resource.
        Text(
            text = stringResource(R.string.program_week_number, weekNumber.toString()),
            style = TextStyles.subtitleS
        )
        Text(text = period, style = TextStyles.bodyS50)
    }
}
