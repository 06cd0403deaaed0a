/*
 * Draws a circular progress indicator for a Glance app widget from a two-by-two grid of quarter
 * tiles, each pairing a stripe image with a spacer painted in the caller's background colour.
 * circularProgressBar first asks computeDimens for every dp size derived from the widget size and
 * progress. It then hands the same CircularProgressBarDimensions to the four private quarter
 * composables. The quarters run clockwise from the top right: one, two, three, four. A centre
 * disc, the label and a full-size overlay image are then stacked on top in that order.
 */
package activity.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.background
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import fi.velvotro.polarflow.widgets.WidgetColors

/**
 * centerTextSize defaults to 22% of size, so the default 108 dp gives 23.76 sp; each drawable
 * parameter defaults to a WidgetResourceIds entry.
 */
@Composable
fun circularProgressBar(
    progress: Int,
    backgroundColor: Color,
    size: Dp = androidx.compose.ui.unit.Dp(108f),
    centerText: String,
    centerTextSize: TextUnit = (size.value * 0.22).sp,
    @DrawableRes centerImage: Int = WidgetResourceIds.centerImage,
    @DrawableRes quarterOneImage: Int = WidgetResourceIds.quarterOneImage,
    @DrawableRes quarterTwoImage: Int = WidgetResourceIds.quarterTwoImage,
    @DrawableRes quarterThreeImage: Int = WidgetResourceIds.quarterThreeImage,
    @DrawableRes quarterFourImage: Int = WidgetResourceIds.quarterFourImage
) {
    // Fractional dp are truncated here, so every derived size is a whole dp; 108.7 dp is treated
    // as 108.
    val dimens = computeDimens(size.value.toInt(), progress)

    // Later children of this Box are drawn over earlier ones, so the day/night background lies
    // beneath the grid, the disc, the text and the overlay.
    Box(
        modifier = GlanceModifier.size(size).background(
            WidgetColors.backgroundDayColor(),
            WidgetColors.backgroundNightColor()
        ),
        contentAlignment = Alignment.Center
    ) {
        // Grid Rows
        Column(
            modifier = GlanceModifier.size(size),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top row holds quarter four on the left and quarter one on the right, each half
            // of size tall.
            Row(
                modifier = GlanceModifier.fillMaxWidth().height(dimens.rowHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                drawQuarterFour(
                    backgroundColor = backgroundColor,
                    dimens,
                    quarterFourImage
                )

                drawQuarterOne(
                    backgroundColor = backgroundColor,
                    dimens,
                    quarterOneImage
                )
            }

            // The bottom row holds quarter three on the left and quarter two on the right, which
            // completes the clockwise order.
            Row(
                modifier = GlanceModifier.fillMaxWidth().height(dimens.rowHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                drawQuarterThree(
                    backgroundColor = backgroundColor,
                    dimens,
                    quarterThreeImage
                )

                drawQuarterTwo(
                    backgroundColor = backgroundColor,
                    dimens,
                    quarterTwoImage
                )
            }
        }

        // The disc is centerCircleSize square, 82% of size truncated (88 dp for 108), and sits
        // over the inner corners of all four tiles.
        Box(
            modifier = GlanceModifier.size(dimens.centerCircleSize).background(
                ImageProvider(WidgetResourceIds.centerCircleBackground)
            )
        ) {}

        // The day/night ColorProvider gives black text in day mode and white in night mode.
        Text(
            text = centerText,
            style = FontWeight.Bold.let { style ->
                TextStyle(
                    color = ColorProvider(Color.Black, Color.White),
                    fontSize = centerTextSize,
                    fontWeight = style,
                    textAlign = TextAlign.Center
                )
            }
        )

        // Drawn last and at full size, centerImage covers the text and every quarter.
        Box(
            modifier = GlanceModifier.size(size).background(
                ImageProvider(centerImage)
            )
        ) {}
    }
}

/**
 * Top-left quarter: a bottom-aligned column stacks the stripe above a full-width spacer of height
 * spacerSize75to100, so a taller spacer lifts the stripe higher.
 */
@Composable
private fun drawQuarterFour(
    backgroundColor: Color,
    dimens: CircularProgressBarDimensions,
    quarterFourImage: Int
) {
    val stripeHeight = dimens.filler75to100
    val grayBarImageHeight = dimens.spacerSize75to100
    val boxSize = dimens.quarterBoxSize
    Box(
        modifier = GlanceModifier.size(boxSize),
        contentAlignment = Alignment.Center
    ) {
        // The column is twice the tile's height and is centred in the tile-sized Box.
        Column(
            modifier = GlanceModifier.height(boxSize * 2)
                .width(boxSize),
            verticalAlignment = Alignment.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = GlanceModifier.size(stripeHeight).background(
                    ImageProvider(quarterFourImage)
                )
            ) {}
            Spacer(
                modifier = GlanceModifier.width(boxSize)
                    .height(grayBarImageHeight)
                    .background(backgroundColor)
            )
        }
    }
}

/**
 * Top-right quarter: a start-aligned row puts a spacer of width spacerSize0to25 before the stripe,
 * so a wider spacer pushes the stripe to the right.
 */
@Composable
private fun drawQuarterOne(
    backgroundColor: Color,
    dimens: CircularProgressBarDimensions,
    quarterOneImage: Int
) {
    val stripImageWidth = dimens.filler0to25
    val grayBarImageWidth = dimens.spacerSize0to25
    val boxSize = dimens.quarterBoxSize
    Box(
        modifier = GlanceModifier.size(boxSize),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = GlanceModifier.width(boxSize * 2)
                .height(boxSize),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(
                modifier = GlanceModifier.width(grayBarImageWidth)
                    .height(boxSize)
                    .background(backgroundColor)
            )
            Box(
                modifier = GlanceModifier.size(stripImageWidth).background(
                    ImageProvider(quarterOneImage)
                )
            ) {}
        }
    }
}

/**
 * Bottom-left quarter: an end-aligned row puts the stripe before a spacer of width
 * spacerSize50to75, so a wider spacer pushes the stripe to the left.
 */
@Composable
private fun drawQuarterThree(
    backgroundColor: Color,
    dimens: CircularProgressBarDimensions,
    quarterThreeImage: Int
) {
    val stripeWidth = dimens.filler50to75
    val grayBarImageWidth = dimens.spacerSize50to75
    val boxSize = dimens.quarterBoxSize
    Box(
        modifier = GlanceModifier.size(boxSize),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = GlanceModifier.width(boxSize * 2)
                .height(boxSize),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            Box(
                modifier = GlanceModifier.size(stripeWidth).background(
                    ImageProvider(quarterThreeImage)
                )
            ) {}

            Spacer(
                modifier = GlanceModifier.width(grayBarImageWidth).height(boxSize)
                    .background(backgroundColor)
            )
        }
    }
}

/**
 * Bottom-right quarter: a top-aligned column puts a spacer of height spacerSize25to50 above the
 * stripe, so a taller spacer pushes the stripe down.
 */
@Composable
private fun drawQuarterTwo(
    backgroundColor: Color,
    dimens: CircularProgressBarDimensions,
    quarterTwoImage: Int
) {
    val stripImageHeight = dimens.filler25to50
    val grayBarImageHeight = dimens.spacerSize25to50
    val boxSize = dimens.quarterBoxSize
    Box(
        modifier = GlanceModifier.size(boxSize),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.height(boxSize * 2)
                .width(boxSize),
            verticalAlignment = Alignment.Top,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(
                modifier = GlanceModifier.width(boxSize)
                    .height(grayBarImageHeight)
                    .background(backgroundColor)
            )
            Box(
                modifier = GlanceModifier.size(stripImageHeight).background(
                    ImageProvider(quarterTwoImage)
                )
            ) {}
        }
    }
}

// Filler and spacer sizes of each quarter for the given progress
private fun computeDimens(
    size: Int,
    progress: Int
): CircularProgressBarDimensions {

    // Each quarter covers 25 progress points, measured from its own start at 0, 25, 50 or 75. With
    // size 108, boxSize is 54 and numberIndicatorSize is 27.
    val boxWidth = size
    // For 108 this is 108 - 19.44 = 88.56, truncated to 88.
    val grayBarImageWidth = (boxWidth - 0.18 * boxWidth).toInt()
    val boxSize = (boxWidth / 2)
    val numberIndicatorSize = boxWidth / 4

    // The spacer grows by 5% of boxSize per point: at progress 10 it is 54 * 10 * 0.05 = 27. At
    // the end of the quarter it reaches 1.25 boxSize (67 for 54).
    val spacerSize0to25 = (
            (boxSize * progress) * 0.05).toInt()
    // The filler starts at a quarter of size and grows by 4% of that per point, so it doubles over
    // 25 points: 27 at 0, 37 at 10 (37.8 truncated), 54 at 25, which equals boxSize.
    val filler0to25 = (numberIndicatorSize + (numberIndicatorSize * 0.04 * progress)).toInt()

    // These use the same formulas shifted by 50 points. Below 50 the offset is negative, so
    // progress 30 gives spacer -54 and filler 5 (27 - 21.6 = 5.4, truncated).
    val spacerSize50to75 = ((boxSize * (progress - 50)) * 0.05).toInt()
    val filler50to75 = (numberIndicatorSize + (numberIndicatorSize * 0.04 * (progress - 50))).toInt()

    val spacerSize75to100 = ((boxSize * (progress - 75)) * 0.05).toInt()
    val filler75to100 =
        (numberIndicatorSize + (numberIndicatorSize * 0.04 * (progress - 75))).toInt()

    // This is the same shift by 25: progress 30 gives spacer 13 (13.5 truncated) and filler 32
    // (32.4 truncated).
    val spacerSize25to50 = ((boxSize * (progress - 25)) * 0.05).toInt()
    val filler25to50 =
        (numberIndicatorSize + (numberIndicatorSize * 0.04 * (progress - 25))).toInt()

    // quarterBoxSize and rowHeight are both half of size. Each quarter's spacer is doubled once
    // progress reaches that quarter's end. At progress 30, spacerSize0to25 goes from 81 to 162,
    // three times boxSize. The last quarter doubles only at 100 or more.
    return CircularProgressBarDimensions(
        quarterBoxSize = androidx.compose.ui.unit.Dp(boxSize.toFloat()),
        rowHeight = androidx.compose.ui.unit.Dp(boxSize.toFloat()),
        centerCircleSize = androidx.compose.ui.unit.Dp(grayBarImageWidth.toFloat()),

        filler0to25 = androidx.compose.ui.unit.Dp(filler0to25.toFloat()),
        filler25to50 = androidx.compose.ui.unit.Dp(filler25to50.toFloat()),
        filler50to75 = androidx.compose.ui.unit.Dp(filler50to75.toFloat()),
        filler75to100 = androidx.compose.ui.unit.Dp(filler75to100.toFloat()),


        spacerSize0to25 = androidx.compose.ui.unit.Dp((if (progress >= 25) spacerSize0to25 * 2 else spacerSize0to25).toFloat()),
        spacerSize25to50 = androidx.compose.ui.unit.Dp((if (progress >= 50) spacerSize25to50 * 2 else spacerSize25to50).toFloat()),
        spacerSize50to75 = androidx.compose.ui.unit.Dp((if (progress >= 75) spacerSize50to75 * 2 else spacerSize50to75).toFloat()),
        spacerSize75to100 = androidx.compose.ui.unit.Dp((if (progress >= 100) spacerSize75to100 * 2 else spacerSize75to100).toFloat()),

        )
}
