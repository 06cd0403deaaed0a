/*
 * Stateless Compose pieces for the alertness card, built only from their parameters and the
 * current theme. AlertnessScoreFeedback places a grade label and a Score on one row above a title.
 * Score draws a formatted value, a slash and a trailing whole number, with font sizes scaled by a
 * multiplier and an optional AsteriskIcon in front. AlertnessEstimateInformation stacks the same
 * AsteriskIcon above an explanatory text, so the marker beside a score matches the one shown
 * there.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppFontFamily
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessGradeTextResources
import fi.velvotro.polarflow.activity.main.sleep.view.trends.formatScore
import fi.velvotro.polarflow.models.alertness.AlertnessScoreData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Emergency

/**
 * Feedback content for alertness card
 * @param modifier modifier
 * @param scoreData grade + value
 * @param showAsterisk show asterisk icon
 */
@Composable
fun AlertnessScoreFeedback(
        modifier: Modifier = Modifier,
        scoreData: AlertnessScoreData,
        showAsterisk: Boolean = false
) {
    // Read once so that the grade label and the title below use the same theme color.
    val textColor = MaterialTheme.colors.onSurface
    Column(
            modifier.fillMaxWidth().background(MaterialTheme.colors.surface)
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The grade classification is looked up as a string resource id. When the lookup
            // yields null, ?.run is skipped and orEmpty leaves an empty label instead of failing.
            Text(
                    text = AlertnessGradeTextResources
                            .gradeTextResource(scoreData.alertnessGradeClassification)
                            ?.run { stringResource(id = this.toInt()) }
                            .orEmpty(),
                    color = textColor,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
            )
            // A multiplier of 1.5 with Score's default fontSize of 14 gives a 21sp value and slash
            // beside a 14sp trailing 10. Score's own default of 2 would give 28sp.
            Score(
                    modifier = Modifier,
                    value = scoreData.score,
                    denominator = 1.5f,
                    showAsterisk = showAsterisk
            )
        }
        Text(
                text = stringResource(id = R.string.alertness_title),
                color = textColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
        )
    }
}

/**
 * Asterisk icon drawn inside a circle.
 *
 * @param modifier modifier
 * @param size size of the icon in dp
 * @param inset inset of the icon in dp
 * @param backgroundColor background color
 */
@Composable
fun AsteriskIcon(
        modifier: Modifier = Modifier,
        size: Dp = 35.dp,
        inset: Dp = 5.dp,
        backgroundColor: Color = PolarColors.backgroundColor(),
) {
    // Modifier order matters here: clip comes before background, so the fill is painted as a
    // circle, and size sets that circle's diameter.
    Box(
            modifier =
                    modifier
                            .clip(CircleShape)
                            .background(backgroundColor)
                            .size(size),
            contentAlignment = Alignment.Center,
    ) {
        // The icon is the circle size minus the inset, centered in the box. With the defaults, a
        // 35dp circle holds a 30dp icon, leaving 2.5dp on each side.
        Icon(
                modifier = Modifier.size(size - inset),
                imageVector = Icons.Filled.Emergency,
                contentDescription = null,
                tint = PolarColors.iconTint(),
        )
    }
}

/**
 * Score displayed as "value/numerator", example 7.5/10.
 * @param value score value shown before the slash
 * @param numerator value shown after the slash, example 10
 * @param denominator font size multiplier for the value and the slash
 * @param fontSize font size of the number after the slash
 */
@Composable
fun Score(
        modifier: Modifier,
        value: Double,
        numerator: Float = 10f,
        denominator: Float = 2f,
        fontSize: Float = 14f,
        showAsterisk: Boolean = false
) {
    Row(modifier) {
        // The asterisk is placed before the number and padded by 5dp. Its 20dp circle holds a 15dp
        // icon because of the default 5dp inset.
        if (showAsterisk) {
            Box(Modifier.padding(5.dp), contentAlignment = Alignment.Center) {
                AsteriskIcon(size = 20.dp)
            }
        }
        // The value text and the slash are scaled by denominator; for example, 14 x 2 = 28sp with
        // the defaults.
        Text(
            formatScore(value),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            fontSize = (fontSize * denominator).sp,
            fontFamily = AppFontFamily.fontFamily,
            fontWeight = FontWeight.Bold
        )
        // Baseline alignment keeps the slash and the smaller trailing number on the same text
        // line, even though their font sizes differ.
        Text(
                "/",
                modifier = Modifier.alignByBaseline(),
                textAlign = TextAlign.Center,
                color = PolarColors.textColor(),
                fontSize = (fontSize * denominator).sp,
                fontFamily = AppFontFamily.fontFamily,
        )
        // numerator is truncated to an integer before display, so 10f shows as 10 and 7.9f would
        // show as 7.
        Text(
                numerator.toInt().toString(),
                modifier = Modifier.alignByBaseline(),
                textAlign = TextAlign.Center,
                color = PolarColors.textColor(),
                fontSize = fontSize.sp,
                fontFamily = AppFontFamily.fontFamily,
        )
    }
}

/**
 * Information about the alertness estimation calculation data
 * @param modifier modifier
 */
@Composable
fun AlertnessEstimateInformation(modifier: Modifier = Modifier) {
    // Two centered rows, each with 5dp of vertical padding: the default 35dp asterisk on top and
    // the explanatory text below.
    Column(modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)) {
        Row(
                Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            AsteriskIcon()
        }
        Row(
                Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same 13sp size as the title in AlertnessScoreFeedback, but takes its color
            // from PolarColors rather than the surface theme color.
            Text(
                    text = stringResource(R.string.alertness_estimate_information),
                    color = PolarColors.textColor(),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
            )
        }
    }
}
