package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.InfoHover
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.common.InfoHoverSettings
import kotlin.math.max

private val forecastGraphHeight = 120.dp

/**
 * The alertness forecast of one day: the score feedback, one bar per level period (its width the
 * period's hours, its height the alertness level), the hover that describes the period under the
 * finger, and the circadian bedtime line under the bars.
 */
@Composable
fun AlertnessForecastView(
    modifier: Modifier,
    alertnessData: AlertnessData,
    settings: InfoHoverSettings<AlertnessLevelData>,
    circadianSleepGateData: List<CircadianSleepGateData>,
    animationState: AnimationState,
    isHoverEnabled: Boolean
) {
    val levels = alertnessData.graphData.levelList
    // RESET keeps the bars flat until the page is seen, PLAY grows them once, and SKIP_ANIMATION
    // shows them at full height straight away.
    val progress by animateFloatAsState(
        targetValue = if (animationState == AnimationState.RESET) 0f else 1f,
        animationSpec = if (animationState == AnimationState.PLAY) tween(durationMillis = 800) else snap(),
        label = "alertnessForecastBars"
    )
    Column(modifier = modifier.fillMaxWidth().background(MaterialTheme.colors.surface)) {
        AlertnessScoreFeedback(
            scoreData = alertnessData.scoreData,
            showAsterisk = alertnessData.graphData.validity == Validity.ESTIMATE
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(forecastGraphHeight)
                .padding(horizontal = 10.dp)
        ) {
            Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Bottom) {
                levels.forEach { level ->
                    // Periods shorter than half an hour are widened to half an hour, the same width
                    // the hover positions are computed with (AlertnessUtils.calculateInfoHoverSettings).
                    Box(
                        modifier = Modifier
                            .weight(max(0.5f, level.hoursLong))
                            .fillMaxHeight(levelHeightFraction(level.alertnessLevel) * progress)
                            .padding(horizontal = 0.5.dp)
                            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                            .background(AlertnessColors.levelColor(level.alertnessLevel))
                    )
                }
            }
            InfoHover(
                modifier = Modifier.matchParentSize(),
                peekHover = isHoverEnabled,
                lineHeight = forecastGraphHeight,
                showLine = true,
                settings = settings,
                infoContent = AlertnessForecastComposables.forecastLambda
            )
        }
        AlertnessForecastComposables.dividerLambda()
        if (levels.isNotEmpty()) {
            CircadianBedtimeLine(
                modifier = Modifier.padding(horizontal = 10.dp),
                date = alertnessData.date,
                graphStartTime = levels.first().startTime,
                graphEndTime = levels.last().endTime,
                circadianSleepGateData = circadianSleepGateData
            )
        }
    }
}

/**
 * Levels 1 (minimal) to 5 (very high) fill a fifth of the graph height each; sleep fills the whole
 * height and an unknown level draws no bar.
 */
private fun levelHeightFraction(level: AlertnessLevel): Float = when (level) {
    AlertnessLevel.SLEEP -> 1f
    AlertnessLevel.UNKNOWN -> 0f
    else -> level.value / AlertnessLevel.VERY_HIGH.value.toFloat()
}
