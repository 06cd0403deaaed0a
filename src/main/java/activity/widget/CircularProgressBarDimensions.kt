/*
 * Groups the Dp sizes for a circular progress layout: quarter box, row, center circle, and a
 * filler and spacer per quarter range.
 */
package activity.widget

import androidx.compose.ui.unit.Dp

data class CircularProgressBarDimensions(
    val quarterBoxSize: Dp,
    val rowHeight: Dp,
    val centerCircleSize: Dp,
    val filler0to25: Dp,
    val spacerSize0to25: Dp,
    val filler25to50: Dp,
    val spacerSize25to50: Dp,
    val filler50to75: Dp,
    val spacerSize50to75: Dp,
    val filler75to100: Dp,
    val spacerSize75to100: Dp,
)
