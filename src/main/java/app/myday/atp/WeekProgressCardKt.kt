/*
 * Renders a weekly training-progress card. MyDayAtpWeekProgressCard builds the card's title and
 * feedback text, then hands AtpProgressCardSubsection to MyDayCardComponent as its top content.
 * The subsection reads the heart-zone list and derives one shared scale, the longest actual or
 * planned duration. For each zone it gets an animated fill fraction from
 * getProgressAnimationValue, which maps the AnimationState to a target computed by
 * computeBarFraction. HorizontalProgressBar draws each zone's track, fill, plan marker and end
 * cap, while PlannedDurationComponent and getPercentageColor supply the duration texts and their
 * colours. Three tiles below the bars show done/planned session counts.
 */
package app.myday.atp

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppFontFamily
import fi.velvotro.polarflow.activity.compose.AutoResizedText
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayAtpWeekProgressItem
import myday.MyDayCardComponent
import fi.velvotro.polarflow.activity.main.myday.compose.atp.AtpSummaryCardSize
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.core.utils.DurationFormatter
import fi.velvotro.polarflow.models.atp.HeartRateZone
import fi.velvotro.polarflow.models.atp.HeartZoneData
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out the zone rows and the session-count tiles. heartZoneDataList is read by fixed positions
 * 0 to 4, so it must hold at least five entries or the indexing throws. The bar for each position
 * is tied to a zone by hand-written index, not by looking the zone up in the list.
 */
@Composable
private fun AtpProgressCardSubsection(
    cardItem: MyDayAtpWeekProgressItem,
    animationState: AnimationState
) {
    AtpPeriodComponent(cardItem.periodString)
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The map survives recomposition and is rewritten by the loop below on every
            // composition. It is keyed by zone, so if a zone appears twice in the list, the later
            // entry's value wins.
            val animatedProgressMap = remember { mutableStateMapOf<HeartRateZone, Float>() }
            val heartZoneDataList = cardItem.programProgressCardData.weekProgressData.heartZoneDataList
            // Remembered with the list as key, so the scale follows the longest actual or planned
            // duration of the current data. maxOf throws on an empty
            // list.
            val maxValue = remember(heartZoneDataList) {
                heartZoneDataList.maxOf {
                    maxOf(
                        it.actualDuration,
                        it.plannedDuration
                    )
                }
            }
            // Each iteration calls a composable that creates its own transition, and Compose
            // matches that transition by call position. The length and order of the list therefore
            // decide which remembered transition state belongs to which zone from one composition
            // to the next.
            for (heartZoneData in heartZoneDataList) {
                animatedProgressMap[heartZoneData.zone] = getProgressAnimationValue(
                    animationState,
                    heartZoneData.actualDuration,
                    heartZoneData.plannedDuration,
                    maxValue
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // The pair is destructured as planned then actual, and both are passed on
                    // below in actual-then-planned order.
                    val (vigorousPlanned, vigorousActual) =
                        MyDayAtpWeekProgressItem.heartZonePair(HeartRateZone.VIGOROUS_1, cardItem.programProgressCardData)
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The first entry supplies the track and plan marker for this upper
                        // vigorous bar, while the fill comes from the map entry for VIGOROUS_2.
                        val data = heartZoneDataList[0]
                        AutoResizedText(
                            text = stringResource(id = R.string.vigorous),
                            style = TextStyles.bodyS50,
                            modifier = Modifier.weight(1f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        // Every bar receives the same actualMax, so bar lengths stay comparable
                        // across all zones.
                        HorizontalProgressBar(
                            data = data,
                            actualMax = maxValue.toFloat(),
                            animatedFraction = (animatedProgressMap[HeartRateZone.VIGOROUS_2] ?: 0f),
                            modifier = Modifier
                                .height(8.dp)
                                .weight(2f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        PlannedDurationComponent(vigorousActual, vigorousPlanned, Modifier.weight(1f))
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val data = heartZoneDataList[1]
                        // The colour is worked out from the combined VIGOROUS_1 and VIGOROUS_2
                        // totals, not from this row's entry alone.
                        Text(
                            text = MyDayAtpWeekProgressItem.percentText(HeartRateZone.VIGOROUS_1, cardItem.programProgressCardData),
                            modifier = Modifier.weight(1f),
                            color = cardItem.getPercentageColor(HeartRateZone.VIGOROUS_1),
                            fontSize = 18.sp,
                            fontFamily = AppFontFamily.bold,
                            lineHeight = 24.sp,
                            maxLines = 1
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        HorizontalProgressBar(
                            data = data,
                            actualMax = maxValue.toFloat(),
                            animatedFraction = (animatedProgressMap[HeartRateZone.VIGOROUS_1] ?: 0f),
                            modifier = Modifier
                                .height(8.dp)
                                .weight(2f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        // The durations are treated as seconds. Multiplying an Int by 1000L gives
                        // a Long, so a large seconds value cannot overflow Int before it is
                        // formatted.
                        AutoResizedText(
                            text = DurationFormatter(LocalContext.current).formatMillis(vigorousActual * 1000L),
                            style = TextStyles.subtitleM.copy(
                                fontSize = 18.sp,
                                textAlign = TextAlign.End,
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier.weight(1f),
                            color = cardItem.getPercentageColor(HeartRateZone.VIGOROUS_1)
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The third entry drives the moderate bar; its fill is looked up by MODERATE in
                // the map.
                val data = heartZoneDataList[2]
                val (moderatePlanned, moderateActual) =
                    MyDayAtpWeekProgressItem.heartZonePair(HeartRateZone.MODERATE, cardItem.programProgressCardData)
                Column(Modifier.weight(1f)) {
                    AutoResizedText(
                        text = stringResource(id = 2131952885),
                        style = TextStyles.bodyS50
                    )
                    Text(
                        text = MyDayAtpWeekProgressItem.percentText(HeartRateZone.MODERATE, cardItem.programProgressCardData),
                        color = cardItem.getPercentageColor(HeartRateZone.MODERATE),
                        fontSize = 18.sp,
                        fontFamily = AppFontFamily.bold,
                        lineHeight = 24.sp,
                        maxLines = 1
                    )
                }
                Spacer(
                    modifier = Modifier.width(10.dp)
                )
                HorizontalProgressBar(
                    data = data,
                    actualMax = maxValue.toFloat(),
                    animatedFraction = (animatedProgressMap[HeartRateZone.MODERATE] ?: 0f),
                    modifier = Modifier
                        .height(8.dp)
                        .weight(2f)
                )
                Spacer(
                    modifier = Modifier.width(10.dp)
                )
                Column(
                    Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // No weight is passed here: the enclosing Column already has weight 1 and
                    // aligns its children to the end.
                    PlannedDurationComponent(moderateActual, moderatePlanned)
                    AutoResizedText(
                        text = DurationFormatter(LocalContext.current).formatMillis(moderateActual * 1000L),
                        style = TextStyles.subtitleM.copy(
                            fontSize = 18.sp,
                            lineHeight = 24.sp
                        ),
                        color = cardItem.getPercentageColor(HeartRateZone.MODERATE)
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    val (lightPlanned, lightActual) =
                        MyDayAtpWeekProgressItem.heartZonePair(HeartRateZone.LIGHT_1, cardItem.programProgressCardData)
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The fourth entry supplies the track and marker, while the fill comes
                        // from the map entry for LIGHT_2.
                        val data = heartZoneDataList[3]
                        AutoResizedText(
                            text = stringResource(id = 2131952884),
                            style = TextStyles.bodyS50,
                            modifier = Modifier.weight(1f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        HorizontalProgressBar(
                            data = data,
                            actualMax = maxValue.toFloat(),
                            animatedFraction = (animatedProgressMap[HeartRateZone.LIGHT_2] ?: 0f),
                            modifier = Modifier
                                .height(8.dp)
                                .weight(2f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        PlannedDurationComponent(lightActual, lightPlanned, Modifier.weight(1f))
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The fifth entry supplies the track and marker, while the fill comes from
                        // the map entry for LIGHT_1.
                        val data = heartZoneDataList[4]
                        Text(
                            text = MyDayAtpWeekProgressItem.percentText(HeartRateZone.LIGHT_1, cardItem.programProgressCardData),
                            modifier = Modifier.weight(1f),
                            color = cardItem.getPercentageColor(HeartRateZone.LIGHT_1),
                            fontSize = 18.sp,
                            fontFamily = AppFontFamily.bold,
                            lineHeight = 24.sp,
                            maxLines = 1
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        HorizontalProgressBar(
                            data = data,
                            actualMax = maxValue.toFloat(),
                            animatedFraction = (animatedProgressMap[HeartRateZone.LIGHT_1] ?: 0f),
                            modifier = Modifier
                                .height(8.dp)
                                .weight(2f)
                        )
                        Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        AutoResizedText(
                            text = DurationFormatter(LocalContext.current).formatMillis(lightActual * 1000L),
                            style = TextStyles.subtitleM.copy(
                                fontSize = 18.sp,
                                textAlign = TextAlign.End,
                                lineHeight = 24.sp
                            ),
                            modifier = Modifier.weight(1f),
                            color = cardItem.getPercentageColor(HeartRateZone.LIGHT_1)
                        )
                    }
                }
            }
        }

        // Each tile shows a pair as first/second; for example, a count of (2, 3) renders as "2/3".
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val weekProgressData = cardItem.programProgressCardData.weekProgressData
            AtpSummaryCardComponent(
                stringResource(id = R.string.indicator_training_focus),
                "${weekProgressData.strengthSessionCount.first}/${weekProgressData.strengthSessionCount.second}",
                AtpSummaryCardSize.SMALL
            )
            AtpSummaryCardComponent(
                stringResource(id = R.string.title_foot_timeline),
                "${weekProgressData.cardioSessionCount.first}/${weekProgressData.cardioSessionCount.second}",
                AtpSummaryCardSize.SMALL
            )
            AtpSummaryCardComponent(
                stringResource(id = R.string.indicator_number_of_sessions),
                "${weekProgressData.supportiveSessionCount.first}/${weekProgressData.supportiveSessionCount.second}",
                AtpSummaryCardSize.SMALL
            )
        }
    }
}

/**
 * Returns the current animated bar fraction for one zone. The transition targets currentState.
 * Both PLAY and SKIP_ANIMATION aim at the value from computeBarFraction, while RESET aims at 0.
 * Because the spec is chosen from the new target state, RESET to PLAY tweens from 0 up to the
 * fraction, whereas any change to SKIP_ANIMATION or RESET jumps straight there. On first
 * composition the transition starts already at its target, so nothing animates until the state
 * changes.
 */
@Composable
private fun getProgressAnimationValue(
    currentState: AnimationState,
    actualProgress: Int,
    plannedProgress: Int,
    progressMax: Int
): Float {
    val transitionProgress =
        updateTransition(currentState, label = "Icon animation")
    return transitionProgress.animateFloat(
        transitionSpec = {
            when (currentState) {
                // The value takes 700 ms to move after a 200 ms delay, easing fast out and slow
                // in.
                AnimationState.PLAY -> tween(
                    durationMillis = 700,
                    delayMillis = 200,
                    easing = FastOutSlowInEasing
                )

                // snap() applies the new target value in a single frame.
                AnimationState.SKIP_ANIMATION, AnimationState.RESET -> snap()
            }
        },
        label = "Icon progress"
    ) { state ->
        when (state) {
            AnimationState.PLAY, AnimationState.SKIP_ANIMATION -> {
                computeBarFraction(
                    seconds = actualProgress,
                    plannedSeconds = plannedProgress,
                    goalSeconds = progressMax
                )
            }

            AnimationState.RESET -> {
                0f
            }
        }
    }
        .value
}

// Up to 79% of the bar follows the duration relative to the longest one;
// the remaining 21% grows with the time spent beyond the plan.
private fun computeBarFraction(
    seconds: Int,
    plannedSeconds: Int,
    goalSeconds: Int
): Float {
    // Returns 0 before any division, which also covers 0/0 when every zone is empty. When seconds
    // is positive in the caller, goalSeconds is at least seconds, so the divisor is non-zero.
    if (seconds == 0) {
        return 0f
    }

    val plannedModifier = 0.79f
    val extendingModifier = 0.21f
    // Scaled and capped at 0.79. For example, goal 3600 with seconds 1800 gives 0.5 × 0.79 =
    // 0.395, and seconds 3600 gives exactly 0.79.
    var barFraction = min(plannedModifier, seconds / goalSeconds.toFloat() * plannedModifier)
    // The extension only applies when the duration beats the plan and reaches goalSeconds; since
    // goalSeconds is the largest duration of any zone, this holds only for the zone that sets that
    // maximum and only when it is over plan.
    if (seconds > plannedSeconds && seconds >= goalSeconds) {
        // The divisor is the number of over-plan seconds that fills the whole 21% band. For
        // example, goal 3600 with planned 3000 gives a divisor of 3600 × 0.21 / 0.79 ≈ 957. The
        // 600 extra seconds give 0.627, so the fraction is 0.79 + 0.627 × 0.21 ≈ 0.922. Being
        // about 957 or more seconds over plan gives a full bar.
        val calculatedExtraLength =
            (seconds - plannedSeconds) / (goalSeconds * extendingModifier / plannedModifier)
        barFraction =
            if (calculatedExtraLength < 1f) min(
                1f,
                barFraction + calculatedExtraLength * extendingModifier
            ) else 1f
    }

    return barFraction
}

/**
 * Defaults to SKIP_ANIMATION, so the bars show their final fractions without the delayed tween.
 * The card title joins the level and week strings. The icon colour and level icon come from the
 * item, and the two optional feedback resources become the feedback text.
 */
@Composable
internal fun MyDayAtpWeekProgressCard(
    animationState: AnimationState = AnimationState.SKIP_ANIMATION,
    item: MyDayAtpWeekProgressItem,
    onClick: () -> Unit
) {

    val subTitle = stringResource(
        id = R.string.indicator_training_level,
        item.programProgressCardData.level.value.toString()
    )
    val title = stringResource(
        id = R.string.indicator_phase,
        item.programProgressCardData.week.toString()
    )
    // The second resource is appended only when the first is present. For example, (a, b) becomes
    // "A\nB", (a, null) becomes "A", and (null, b) becomes null, so the card gets no feedback
    // text.
    val rawDescription = item.feedbackResourcesPair.first?.let {
        buildString {
            append(stringResource(id = it))
            item.feedbackResourcesPair.second?.let {
                append('\n')
                append(stringResource(id = it))
            }
        }
    }
    // The level string comes first, then the week string, joined by " - ". A separate subtitle is
    // not used.
    val description = "$subTitle - $title"

    MyDayCardComponent(
        iconContent = {
            basicIcon(
                color = colorResource(id = item.backgroundColor),
                icon = item.levelIcon
            )
        },
        title = description,
        subtitle = null,
        topContent = {
            AtpProgressCardSubsection(item, animationState)
        },
        feedbackText = rawDescription,
        feedbackAlignment = Alignment.CenterHorizontally,
        onClick = onClick
    )
}

/**
 * Draws one zone bar. A start cap comes first. Next is a track whose unfilled layer spans
 * plannedDurationFraction and whose filled layer spans animatedFraction. Then comes an end cap or
 * an overflow icon. On top sits an overlaid row that places a marker where the plan falls. The
 * filled and unfilled colours come from zoneResources for the zone.
 */
@Composable
private fun HorizontalProgressBar(
    data: HeartZoneData,
    actualMax: Float,
    animatedFraction: Float,
    modifier: Modifier = Modifier,
) {
    val (filledBarBackground, unfilledBarBackground) = MyDayAtpWeekProgressItem.zoneResources(data.zone)

    val basePlannedFraction: Float = 0.79f

    // The track length is the larger of actual and planned, measured against the shared maximum
    // and capped at 0.79. For example, actual 1800 and planned 2400 against 3600 give 0.667 × 0.79
    // ≈ 0.527.
    val plannedDurationFraction: Float =
        min(
            1f,
            max(
                data.actualDuration,
                data.plannedDuration
            ) / actualMax
        ) * basePlannedFraction

    // This is the marker position inside the track. If the plan is at least the actual, the track
    // is the plan and the marker sits at its end (1). Otherwise the track is the actual, so for
    // example planned 1200 and actual 1800 put the marker at 0.667. The else branch runs only when
    // actual exceeds planned, so with non-negative durations the divisor is positive.
    val plannedFraction = if (data.plannedDuration >= data.actualDuration || data.plannedDuration >= actualMax) {
        1f
    } else {
        data.plannedDuration / data.actualDuration.toFloat()
    }

    // A zero plan with time logged gives Infinity, which is above 1 and so picks the primary
    // colour. A zero plan with nothing logged gives NaN, which fails the comparison and picks
    // light grey.
    val actualPercentage =
        data.actualDuration.toFloat() / data.plannedDuration

    val flagColor = if (actualPercentage > 1f) {
        MaterialTheme.colors.primary
    } else {
        Color.LightGray
    }

    // exceedsBar rearranges to 2 × actual > planned + actualMax. For example, with a maximum of
    // 3600 and planned 1200, actual 2500 gives 5000 > 4800 and shows the icon, while actual 2400
    // gives 4800 and keeps the cap.
    val remainingDuration = data.plannedDuration - data.actualDuration
    val exceedsBar = data.actualDuration > remainingDuration + actualMax

    // The bar row and the marker row are stacked in one Box, so the marker is drawn over the bar
    // from the same start edge.
    Box(modifier) {
        Row {
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .width(1.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(id = filledBarBackground))
            )
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .padding(horizontal = 1.dp)
                    .clip(RoundedCornerShape(2.dp))
            ) {
                // The unfilled layer is drawn first, and the filled layer declared next paints
                // over it wherever the two overlap.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(plannedDurationFraction)
                        .background(colorResource(id = unfilledBarBackground))
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(animatedFraction)
                        .background(colorResource(id = filledBarBackground))
                )
            }
            // End cap, replaced by an overflow icon when the actual duration runs past the bar
            if (exceedsBar) {
                // offset moves only where the icon is drawn, not its layout size, pulling it back
                // over the end of the bar.
                Image(
                    painter = painterResource(id = 2131231614),
                    contentDescription = null,
                    modifier = Modifier.offset(x = (-20).dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                )
            } else {
                Box(
                    modifier = Modifier
                        .height(8.dp)
                        .width(1.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colorResource(id = filledBarBackground))
                )
            }
        }
        // Marker at the planned duration
        Row(Modifier.fillMaxWidth(plannedDurationFraction)) {
            // The two spacer weights split the marker row in the ratio plan : remainder. This puts
            // the marker at plannedFraction of the planned track width.
            val remainingFraction = 1f - plannedFraction
            // Compose rejects a weight that is not positive, so a zero share skips its Spacer.
            // With plannedFraction 1, only the leading spacer remains and the marker sits at the
            // far right.
            if (plannedFraction > 0f) {
                Spacer(modifier = Modifier.weight(plannedFraction))
            }
            Box(
                modifier = Modifier
                    .height(8.dp)
                    .width(1.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(flagColor)
            )
            if (remainingFraction > 0f) {
                Spacer(modifier = Modifier.weight(remainingFraction))
            }
        }
    }
}

/**
 * Shows the planned duration, which is formatted from seconds, and adds a calendar icon once the
 * plan is met. A plan of 0 never counts as met because the range starts at 1. For example, planned
 * 1800 with actual 1800 shows the icon, but actual 1799 does not.
 */
@Composable
private fun PlannedDurationComponent(
    actualDuration: Int,
    plannedDuration: Int,
    modifier: Modifier = Modifier
) {
    val completed = plannedDuration in 1..actualDuration
    val plannedText = DurationFormatter(LocalContext.current).formatMillis(plannedDuration * 1000L)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (completed) {
            Image(
                painterResource(id = R.drawable.ic_calendar_remove_icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PolarColors.localColors.current.iconPrimary)
            )
        }
        // The 1 dp gap is always present, whether or not the icon is shown.
        Spacer(modifier = Modifier.width(1.dp))
        AutoResizedText(
            text = plannedText,
            style = TextStyles.bodyS50.copy(
                fontFamily = AppFontFamily.bold
            )
        )
    }
}

/**
 * Picks the text colour for a zone group. It uses secondary text when nothing counts toward the
 * group. Otherwise it uses the penalty colour when any zone in the group has a penalty, and
 * primary text when none does. The vigorous and light groups each add up their two zones, while
 * the moderate group uses only its own zone.
 */
@Composable
internal fun MyDayAtpWeekProgressItem.getPercentageColor(
    hrZone: HeartRateZone
): Color {
    // The when is used as an expression with no else, so these branches must cover every
    // HeartRateZone value. A zone missing from the data contributes 0 seconds and no penalty.
    val (targetPercentage: Float, overLimit) = when (hrZone) {
        HeartRateZone.VIGOROUS_1, HeartRateZone.VIGOROUS_2 -> {
            val vo2MaxData =
                programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_1)
            val anaerobicData =
                programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_2)
            val goal = (vo2MaxData?.plannedDuration ?: 0) + (anaerobicData?.plannedDuration ?: 0)
            val actual = (vo2MaxData?.actualDuration ?: 0) + (anaerobicData?.actualDuration ?: 0)
            // A zero goal with time logged gives Infinity and counts as non-zero; with nothing
            // logged it gives NaN, which the colour check treats like 0f.
            val percentage = actual.toFloat() / goal
            val overLimit = (vo2MaxData?.hasPenalty ?: false) || (anaerobicData?.hasPenalty ?: false)
            percentage to overLimit
        }

        HeartRateZone.MODERATE -> {
            val tempoData =
                programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.MODERATE)
            // The raw actual seconds stand in as the percentage, since the check below only asks
            // whether the value is zero. For example, 0 seconds of moderate time gives secondary
            // text.
            val percentage = (tempoData?.actualDuration ?: 0).toFloat()
            val overLimit = tempoData?.hasPenalty ?: false
            percentage to overLimit
        }

        HeartRateZone.LIGHT_1, HeartRateZone.LIGHT_2 -> {
            val enduranceData =
                programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_1)
            val pacedData =
                programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_2)
            val goal = (enduranceData?.plannedDuration ?: 0) + (pacedData?.plannedDuration ?: 0)
            val actual = (enduranceData?.actualDuration ?: 0) + (pacedData?.actualDuration ?: 0)
            val percentage = actual.toFloat() / goal
            val overLimit = (enduranceData?.hasPenalty ?: false) || (pacedData?.hasPenalty ?: false)
            percentage to overLimit
        }
    }
    // For example, 900 of 1800 planned seconds gives 0.5 and a primary or penalty colour, while 0
    // of 1800 gives 0 and secondary text.
    return if (targetPercentage != 0f && !targetPercentage.isNaN()) {
        if (overLimit) PolarColors.penaltyColor else PolarColors.localColors.current.textPrimary
    } else {
        PolarColors.localColors.current.textSecondary
    }
}
