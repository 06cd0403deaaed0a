/*
 * Draws the training-target overlay shown while a workout is recorded: either a full-size panel or
 * a compact bar, each with the current value, the goal and a progress bar. TrainingTargetOverlay
 * collects the view model's target-progress flow and holds the only UI state: whether the overlay
 * is maximized and whether the one-time expansion on reaching the target has fired. It passes the
 * progress to MaximizedOverlay or MinimizedOverlay through AnimatedContent. Both layouts build
 * their text with getCurrentValueText and getTargetValueText, which use getValueText to format a
 * raw value as a duration, calorie or distance string. Tapping either layout flips the maximized
 * flag, and a timed effect collapses it again.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppColors.defaultColorsProvider
import fi.velvotro.polarflow.activity.compose.AppFontFamily.fontFamily
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingWorkoutViewModel
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import iconpack.calorie
import iconpack.distance
import iconpack.targetIcons
import icons.AppIcons
import kotlinx.coroutines.delay
import numberformat.formatCalories
import timeutil.DateTimeUtils
import app.units.UnitConverter
import kotlin.math.round

/**
 * Full-size layout. Its content depends on whether the progress state is TARGET_REACHED;
 * isTargetReached only reaches the text formatters.
 */
@Composable
fun MaximizedOverlay(
    progress: TargetSequenceProgress?,
    isTargetReached: Boolean,
    onClick: () -> Unit
) {
    // The layout branches on progress.state, not on the isTargetReached parameter. A null progress
    // counts as not reached.
    val isTargetReachedState = progress?.state == TargetSequenceState.TARGET_REACHED
    val backgroundColor = when {
        isTargetReachedState -> defaultColorsProvider()
        else -> MaterialTheme.colors.onSurface
    }

    // The background is applied before the padding, so it covers the whole box. Clickable comes
    // after the padding, so only the inner area reacts to taps.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
            .testTag("trainingTargetMaximizedOverlayContainer")
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null type falls back to the duration icon, so a missing progress still draws an
            // icon.
            val icon = when (progress?.type) {
                TargetSequenceType.DURATION -> AppIcons.targetIcons.duration
                TargetSequenceType.CALORIE -> AppIcons.targetIcons.calorie
                TargetSequenceType.DISTANCE -> AppIcons.targetIcons.distance
                null -> AppIcons.targetIcons.duration
            }
            // Both texts are built in every state. The branch below only decides which one is
            // shown large.
            val currentValueText = getCurrentValueText(progress, isTargetReached)
            val targetValueText = getTargetValueText(progress, isTargetReached)
            // When the target is reached, the text and label colors switch to onSurface to sit on
            // the reached background.
            val textColor = if (isTargetReachedState) MaterialTheme.colors.onSurface else MaterialTheme.colors.secondary
            val labelColor = if (isTargetReachedState) MaterialTheme.colors.onSurface else MaterialTheme.colors.secondaryVariant
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(48.dp).testTag("trainingTargetMaximizedOverlayIcon"),
                tint = textColor
            )
            Spacer(modifier = Modifier.height(16.dp))
            when {
                // In the reached state the goal is shown at 72sp. Below it, currentValueText holds
                // the result title string that getCurrentValueText returns for TARGET_REACHED.
                isTargetReachedState -> {
                    Text(
                        text = targetValueText,
                        color = textColor,
                        fontSize = 72.sp,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.testTag("trainingTargetMaximizedOverlayReachedValueText")
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = currentValueText,
                        color = textColor,
                        fontSize = 40.sp,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.testTag("trainingTargetMaximizedOverlayTargetReachedText")
                    )
                }
                else -> {
                    // Before the target is reached, the live progress value is the large text.
                    Text(
                        text = currentValueText,
                        color = textColor,
                        fontSize = 72.sp,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.testTag("trainingTargetMaximizedOverlayCurrentValue")
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // progressPercent is on a 0–100 scale and is divided down to 0–1. For example,
                    // 45.0 becomes 0.45f, and a null progress gives 0f.
                    LinearProgressIndicator(
                        progress = progress?.progressPercent?.toFloat()?.div(100) ?: 0f,
                        modifier = Modifier
                            .height(10.dp)
                            .fillMaxWidth()
                            .testTag("trainingTargetMaximizedOverlayProgress"),
                        color = Color.Green,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The trailing space separates the label from the goal value.
                        // alignByBaseline on both texts lines up the 20sp label with the 40sp
                        // value.
                        Text(
                            text = "${stringResource(R.string.tr_target_title)} ",
                            color = labelColor,
                            fontSize = 20.sp,
                            modifier = Modifier.alignByBaseline().testTag("trainingTargetMaximizedOverlayTargetLabel")
                        )
                        Text(
                            text = targetValueText,
                            color = labelColor,
                            fontSize = 40.sp,
                            modifier = Modifier.alignByBaseline().testTag("trainingTargetMaximizedOverlayTargetValue")
                        )
                    }
                }
            }
        }
    }
}

/**
 * Compact layout: icon, current value and goal on one row, with a progress bar underneath.
 */
@Composable
fun MinimizedOverlay(progress: TargetSequenceProgress?, isTargetReached: Boolean, onClick: () -> Unit) {
    // Only the " / goal" suffix depends on this flag. The progress bar stays visible in every
    // state.
    val isTargetReachedState = progress?.state == TargetSequenceState.TARGET_REACHED
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .testTag("trainingTargetMinimizedOverlayMinimizedContainer")
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 2.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val icon = when (progress?.type) {
                    TargetSequenceType.DURATION -> AppIcons.targetIcons.duration
                    TargetSequenceType.CALORIE -> AppIcons.targetIcons.calorie
                    TargetSequenceType.DISTANCE -> AppIcons.targetIcons.distance
                    null -> AppIcons.targetIcons.duration
                }
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                        .testTag("trainingTargetMinimizedOverlayIcon"),
                    tint = MaterialTheme.colors.secondary
                )
                // This row fills the width left after the icon and centers the value texts on a
                // shared baseline.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = getCurrentValueText(progress, isTargetReached),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 24.sp,
                        fontFamily = fontFamily,
                        modifier = Modifier.alignByBaseline().testTag("trainingTargetMinimizedOverlayCurrentValue")
                    )
                    // In the reached state the current text already carries the result title, so
                    // the goal suffix is left out.
                    if (!isTargetReachedState) {
                        Text(
                            text = " / ${getTargetValueText(progress, isTargetReached)}",
                            color = MaterialTheme.colors.secondary,
                            fontSize = 18.sp,
                            fontFamily = fontFamily,
                            modifier = Modifier.alignByBaseline().testTag("trainingTargetMinimizedOverlayTargetValue")
                        )
                    }
                }
                Spacer(modifier = Modifier.size(24.dp))
            }
            // Uses the same 0–100 to 0–1 scaling as the maximized bar, with 0f when progress is
            // null.
            LinearProgressIndicator(
                progress = progress?.progressPercent?.toFloat()?.div(100) ?: 0f,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .testTag("trainingTargetMinimizedOverlayProgress"),
                color = Color.Green,
            )
        }
    }
}

@Composable
fun TrainingTargetOverlay(viewModel: TrainingRecordingWorkoutViewModel) {
    // Guards the automatic expansion on reaching the target so it happens once while this
    // composable stays in composition. It is also the key of the collapse effect.
    val targetReachedShown = remember { mutableStateOf(false) }
    // The overlay starts maximized, and the effect below collapses it.
    val maximized = remember { mutableStateOf(true) }

    // Collapses the overlay a while after it was opened or the target was reached
    LaunchedEffect(targetReachedShown.value) {
        delay(3000)
        maximized.value = false
    }

    // collectAsState makes each new progress emission recompose the overlay.
    val targetSequenceProgress = viewModel.getTargetSequenceProgress().collectAsState()

    targetSequenceProgress.value?.let {
        // This check runs during composition and needs the overlay to be collapsed. If the target
        // is reached while the overlay is still maximized, nothing happens until the timed
        // collapse. The next recomposition then expands it and sets the flag, which restarts the
        // effect.
        if (it.state == TargetSequenceState.TARGET_REACHED && !maximized.value && !targetReachedShown.value) {
            maximized.value = true
            targetReachedShown.value = true
        }
    }

    // The collapsed overlay is inset 16dp at the start and top and 144dp at the end. The maximized
    // overlay uses no inset. Each change animates.
    val startPadding by animateDpAsState(
        targetValue = if (maximized.value) 0.dp else 16.dp,
        label = ""
    )

    val endPadding by animateDpAsState(
        targetValue = if (maximized.value) 0.dp else 144.dp,
        label = ""
    )

    // The corner radius, in Dp despite the name, animates between square (maximized) and 48dp
    // (collapsed).
    val percentageShape by animateDpAsState(
        targetValue = if (maximized.value) 0.dp else 48.dp,
        label = ""
    )

    // animateContentSize smooths the size jump when the inner box switches between filling the
    // height and wrapping its content.
    Box(
        modifier = Modifier
            .padding(
                start = startPadding,
                top = startPadding,
                end = endPadding
            )
            .fillMaxHeight()
            .animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Background and border share one animated shape so they stay in step. The border width is
        // 0dp while maximized.
        var contentModifier = Modifier
            .background(MaterialTheme.colors.onSurface, RoundedCornerShape(percentageShape))
            .border(
                if (maximized.value) 0.dp else 1.dp,
                MaterialTheme.colors.surface,
                RoundedCornerShape(percentageShape)
            )
        // Only the maximized state stretches to full height. The collapsed bar wraps its content.
        if (maximized.value) {
            contentModifier = contentModifier.fillMaxHeight()
        }
        Box(
            modifier = contentModifier
        ) {
            // The new layout fades in over 300 ms after a 150 ms delay, while the old one fades
            // out in 100 ms, so the two never show together. SizeTransform animates the size
            // change between them.
            AnimatedContent(
                targetState = maximized.value,
                transitionSpec = {
                    (fadeIn(
                        animationSpec = tween(durationMillis = 300, delayMillis = 150)
                    ) togetherWith fadeOut(animationSpec = tween(100))).using(SizeTransform())
                },
                label = ""
            ) { isExpanded ->
                if (isExpanded) {
                    // viewModel.isImperial is passed as isTargetReached. getValueText uses that
                    // flag to choose miles over kilometres.
                    MaximizedOverlay(
                        progress = targetSequenceProgress.value,
                        isTargetReached = viewModel.isImperial,
                        onClick = { maximized.value = false })
                } else {
                    // Tapping the compact bar expands it. This does not restart the collapse
                    // effect, so it stays expanded until tapped again.
                    MinimizedOverlay(
                        progress = targetSequenceProgress.value,
                        isTargetReached = viewModel.isImperial,
                        onClick = { maximized.value = true })
                }
            }
        }
    }
}

@Composable
private fun getCurrentValueText(progress: TargetSequenceProgress?, isTargetReached: Boolean): String {
    // A null progress yields an empty string, so the layouts render blank text instead of failing.
    if (progress == null) {
        return ""
    }

    // Before the target is reached, the live progress value is formatted. Once it is reached, the
    // result title replaces the number.
    return when (progress.state) {
        TargetSequenceState.NOT_STARTED, TargetSequenceState.STARTED -> getValueText(progress.type, progress.progressValue, isTargetReached)
        TargetSequenceState.TARGET_REACHED -> stringResource(R.string.tr_result_title)
    }
}

@Composable
private fun getTargetValueText(progress: TargetSequenceProgress?, isTargetReached: Boolean): String {
    if (progress == null) {
        return ""
    }

    // The goal is formatted the same way in every state, using goalValue instead of progressValue.
    return getValueText(progress.type, progress.goalValue, isTargetReached)
}

@Composable
private fun getValueText(type: TargetSequenceType, value: Double, isTargetReached: Boolean): String {
    return when (type) {
        // The value is rounded to whole seconds before formatting. For example, 61499.0 becomes
        // round(61.499) = 61, which is 61000 passed on. The !! throws if formatElapsedHms returns
        // null.
        TargetSequenceType.DURATION -> DateTimeUtils.formatElapsedHms(round(value / 1000).toLong() * 1000)!!
        // formatCalories turns the number into a string, which is inserted into the calorie text
        // resource.
        TargetSequenceType.CALORIE -> stringResource(R.string.tr_target_cal_text, value.formatCalories())
        // A true flag converts with toMiles and appends the mi label; otherwise toKilometers and
        // km are used. Either value gets two decimals using the default locale, so a converted 5.0
        // shows as "5.00" followed by the unit.
        TargetSequenceType.DISTANCE -> if (isTargetReached) String.format("%.2f", UnitConverter.toMiles(value)) + " ${stringResource(R.string.mi)}" else String.format("%.2f", UnitConverter.toKilometers(value)) + " ${stringResource(R.string.km)}"
    }
}
