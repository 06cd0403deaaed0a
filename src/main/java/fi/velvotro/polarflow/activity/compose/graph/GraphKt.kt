/*
 * Draws a bar or point chart in Compose in which each GraphData item gets a horizontal segment
 * whose width is proportional to its value count. Graph builds a GraphLayoutData from the canvas
 * size, which the Canvas writes into state while drawing, so the layout follows the real size.
 * Inside the canvas, backgrounds and range bands come first, then dashed helper lines, then bars
 * or points. Value labels, an info hover and x-axis labels are laid out around the canvas. Every
 * vertical position goes through scaleValue, so bands, lines, bars and gradient stops share one
 * value-to-y mapping.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fi.velvotro.polarflow.activity.compose.DefaultPointColor
import fi.velvotro.polarflow.activity.compose.GraphLabelColor
import fi.velvotro.polarflow.activity.compose.InfoHover
import fi.velvotro.polarflow.models.common.InfoHoverData
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import fi.velvotro.polarflow.models.common.InfoHoverSettings

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Stacks the drawing area, which takes the space left by weight 1f, above the x-axis label row;
 * value labels and the info hover sit in the same Box as the canvas.
 */
@Composable
fun Graph(
    modifier: Modifier = Modifier,
    data: List<GraphData>,
    dataType: GraphDataType,
    graphStyle: GraphStyle,
    graphMode: GraphMode,
    minValue: Float,
    maxValue: Float,
    barCount: Int,
    backgroundColor: Color = MaterialTheme.colors.surface,
    ranges: List<SegmentBackground> = emptyList(),
    baselineIndex: Int? = null,
    helperLines: List<GraphHelperLine> = emptyList(),
    colors: List<Pair<Float, Color>>,
    showValueLabels: Boolean = true,
    alignment: Alignment = Alignment.Center,
    showInfoHover: Boolean = false,
    selectedIndex: Int = -1
) {
    Box(modifier = modifier) {
        Column {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Starts at zero and is overwritten on every draw with the canvas size, which the
                // layout below reads.
                var canvasSize by remember { mutableStateOf(Size(0f, 0f)) }
                // Keyed on data, barCount, baselineIndex, min and max. canvasSize is read inside
                // derivedStateOf, so canvasSize changes (a state read) also refresh the layout.
                // Changes to any of the keyed parameters rebuild the layout.
                val layout by remember(data, minValue, maxValue, barCount, baselineIndex) {
                    derivedStateOf {
                        // Splits the height into barCount + 1 equal bands despite the name; e.g.
                        // height 300 with barCount 5 gives bands of 50.
                        val columnWidth = canvasSize.height / (barCount + 1)

                        // Width is shared per value, not per item; e.g. width 600 with counts 1, 2
                        // and 3 gives valueWidth 100 and segment widths 100, 200 and 300.
                        val valueCount = data.sumOf { it.getValueCount(data) }
                        val valueWidth = canvasSize.width / valueCount
                        val widthPerColumn = data.map { it.getValueCount(data) * valueWidth }
                        val fillHeight = columnWidth * barCount
                        // Without a baselineIndex the value is the full band count times the band;
                        // e.g. 6 × 50 = 300, while baselineIndex 2 gives 150.
                        val currentHeight = ((baselineIndex ?: barCount) + 1) * columnWidth
                        // Dp.value is the raw number 2, not a pixel count for the current density.
                        val padding = 2.dp.value

                        GraphLayoutData(
                            minValue,
                            maxValue,
                            widthPerColumn,
                            columnWidth,
                            fillHeight,
                            currentHeight,
                            padding
                        )
                    }
                }

                Canvas(modifier = Modifier.fillMaxSize()) {
                    canvasSize = size

                    // Turns each colour threshold into a gradient fraction, with maxValue at s and
                    // minValue at 1 − s, where s = segmentHeight / height; e.g. s = 1/6 with range
                    // 0..100 puts a stop for 50 at 0.5.
                    val colorStops = colors.map {
                        scaleValue(
                            it.first,
                            maxValue,
                            minValue,
                            layout.segmentHeight / size.height,
                            1f - layout.segmentHeight / size.height
                        ) to it.second
                    }.toTypedArray()

                    // All backgrounds are painted in a first pass so that a later segment's
                    // rectangle cannot cover bars drawn for an earlier one.
                    var cursorX = 0f

                    // Draw segment backgrounds and value ranges
                    for (i in data.indices) {
                        drawSeparator(
                            backgroundColor = backgroundColor,
                            cursorX = cursorX,
                            index = i,
                            count = data.size,
                            layout = layout,
                            ranges = ranges
                        )
                        cursorX += layout.segmentWidths[i]
                    }

                    drawDashedLines(helperLines, layout)

                    // Reset cursor
                    cursorX = 0f

                    // Draw the graph
                    for (i in data.indices) {
                        drawDataItem(
                            index = i,
                            cursorX = cursorX,
                            item = data[i],
                            layout = layout,
                            style = graphStyle,
                            mode = graphMode,
                            colorStops = colorStops
                        )
                        cursorX += layout.segmentWidths[i]
                    }
                }

                if (showValueLabels) {
                    ValueLabels(data = data, dataType = dataType)
                }

                // Flattens every item's hover entries into one list, so hover positions count
                // entries rather than segments.
                val dataList = remember(data) { data.flatMap { it.hoverData } }

                val density = LocalDensity.current
                // Converts the pixel height into dp by dividing by the screen density.
                val hoverHeight = (layout.zeroLineHeight / density.density).dp

                // Each entry is placed at its left-edge fraction index / size, and a null entry
                // points up.
                val hoverData = dataList.mapIndexed { index, item ->
                    InfoHoverData(
                        index.toFloat() / dataList.size,
                        item,
                        item?.peakDirection ?: InfoHoverPeakDirection.Up
                    )
                }
                // Selects the centre of the selected slot; e.g. index 1 of 4 entries gives 1.5 / 4
                // = 0.375.
                val selectedPosition = if (showInfoHover) (selectedIndex + 0.5f) / dataList.size else 0f

                // Draw info hover
                InfoHover(
                    peekHover = showInfoHover,
                    lineHeight = hoverHeight,
                    settings = InfoHoverSettings(selectedPosition, hoverData)
                ) { item ->
                    InfoHoverContent(item)
                }
            }

            // Draw x axis labels
            HorizontalLabels(data, alignment)
        }
    }
}

/**
 * Gives each label a Row weight in line with its item's value count, so labels sit under the
 * matching segments.
 */
@Composable
private fun HorizontalLabels(
    data: List<GraphData>,
    alignment: Alignment,
) {
    // Returning here keeps maxOf from running on an empty list, where it would throw.
    if (data.isEmpty()) return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Total weight is the larger of the widest item and the item count
        val maxWidth = data.maxOf { it.values.size }.coerceAtLeast(data.size)

        for (item in data) {
            // Dividing by the same maxWidth leaves the ratios between labels unchanged; coercing
            // to 1 keeps a zero-count item from getting weight 0, which weight rejects.
            val labelWidth = item.getValueCount(data).coerceAtLeast(1).toFloat() / maxWidth

            Box(
                modifier = Modifier.weight(labelWidth),
                contentAlignment = alignment
            ) {
                // Unbounded width lets a long label spill past its box instead of wrapping, with
                // the box alignment positioning it.
                Text(
                    text = item.label,
                    modifier = Modifier.wrapContentWidth(unbounded = true),
                    color = GraphLabelColor,
                    fontSize = 12.sp,
                    fontWeight = if (item.highlightLabel) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows one formatted value per item in equal-width boxes, whatever the item's segment width.
 */
@Composable
private fun ValueLabels(data: List<GraphData>, dataType: GraphDataType) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (item in data) {
            // Falls back to a dash when the item has no values or its first value is null.
            val text = item.values.firstOrNull()?.let { dataType.format(it.value) } ?: "⸺"
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Draws every non-null value of one item inside its segment, starting at cursorX.
 */
private fun DrawScope.drawDataItem(
    index: Int,
    cursorX: Float,
    item: GraphData,
    layout: GraphLayoutData,
    style: GraphStyle,
    mode: GraphMode,
    colorStops: Array<Pair<Float, Color>>
) {
    val columnWidth = layout.segmentWidths[index]
    val origin = Offset(cursorX, 0f)
    val columns = item.values.size
    // Week mode makes each value 20% of the segment; month mode makes it 75% of the per-value
    // slot, or 20% when there are no values.
    val itemWidth = when (mode) {
        GraphMode.WEEK_MODE -> 0.2f * columnWidth
        GraphMode.MONTH_MODE -> if (columns < 1) {
            0.2f * columnWidth
        } else {
            0.75f * (columnWidth / columns)
        }
    }
    // Divides the leftover width into one gap per value, with half a gap before the first value,
    // so every value is centred in its slot. E.g. width 200 with 4 values gives itemWidth 37.5,
    // space 12.5 and positions 6.25, 56.25 and so on, each centred in a 50-wide slot.
    val space = (columnWidth - item.values.size * itemWidth) / item.values.size
    val paddingStart = space / 2f

    for (valueIndex in item.values.indices) {
        val value = item.values[valueIndex] ?: continue

        val pos = origin.x + paddingStart + valueIndex * space + valueIndex * itemWidth
        // Maps minValue to contentHeight and maxValue to segmentHeight; because y grows downward,
        // larger values land higher.
        val barHeight = scaleValue(
            value.value,
            layout.minValue,
            layout.maxValue,
            layout.contentHeight,
            layout.segmentHeight
        )
        // Like the padding, this is the raw number 30, used as pixels.
        val cornerRadius = 30.dp.value
        var valueHeight = abs(barHeight - layout.zeroLineHeight)

        // Values close to zero are drawn as a small fixed-size marker around the baseline
        var zeroPointHighlight = false
        if (abs(value.value) < 0.1f) {
            valueHeight = 16.dp.value
            zeroPointHighlight = true
        }

        when (style) {
            GraphStyle.Bar -> {
                // A bar above the zero line keeps square bottom corners on the line and rounded
                // top corners; a bar at or below the line does the reverse. A near-zero marker is
                // rounded on all four corners.
                val bottomRadius = CornerRadius(
                    if (!zeroPointHighlight && barHeight < layout.zeroLineHeight) 0f else cornerRadius
                )
                val topRadius = CornerRadius(
                    if (!zeroPointHighlight && !(barHeight < layout.zeroLineHeight)) 0f else cornerRadius
                )
                // The 16-high marker starts 8 above the zero line, so it is centred on that line.
                val top = if (zeroPointHighlight) {
                    layout.zeroLineHeight - 8.dp.value
                } else {
                    min(barHeight, layout.zeroLineHeight)
                }
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        Rect(Offset(pos, top), Size(itemWidth, valueHeight)),
                        topRadius,
                        topRadius,
                        bottomRadius,
                        bottomRadius
                    )
                )
                // The gradient spans the drawing area rather than the bar, so a bar's colour
                // depends on its vertical position.
                drawPath(path, Brush.verticalGradient(*colorStops))
            }
            GraphStyle.Point -> {
                // A tint is composited over each stop colour; without stops the point uses the
                // tint alone, or DefaultPointColor.
                val pointColors = if (colorStops.isNotEmpty()) {
                    colorStops.map { stop ->
                        val pointColor = value.tint
                        Pair(
                            stop.first,
                            if (pointColor != null) pointColor.compositeOver(stop.second) else stop.second
                        )
                    }.toTypedArray()
                } else {
                    arrayOf(Pair(0f, value.tint ?: DefaultPointColor))
                }
                // Items with fewer than 4 values get radius itemWidth, others half that; the
                // centre sits 15 right of the bar's left edge at the value's y.
                drawCircle(
                    Brush.verticalGradient(*pointColors),
                    if (columns < 4) itemWidth else itemWidth / 2f,
                    Offset(pos + cornerRadius / 2f, barHeight)
                )
            }
        }
    }
}

/**
 * Each helper line is a full-width 2-unit stroke at its value's y, dashed as 8 on and 8 off.
 */
private fun DrawScope.drawDashedLines(
    helperLines: List<GraphHelperLine>,
    layout: GraphLayoutData
) {
    for (helperLine in helperLines) {
        val value = scaleValue(
            helperLine.value,
            layout.minValue,
            layout.maxValue,
            layout.contentHeight,
            layout.segmentHeight
        )
        val startOffset = Offset(0f, value)
        val endOffset = Offset(size.width, value)
        val color = helperLine.color
        val weight = 2.dp.value
        when (helperLine.style) {
            GraphHelperLineStyle.Dashed -> {
                drawLine(
                    color,
                    startOffset,
                    endOffset,
                    weight,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
                )
            }
        }
    }
}

/**
 * Paints the item's segment background and then its range bands over the same horizontal span.
 */
private fun DrawScope.drawSeparator(
    backgroundColor: Color,
    cursorX: Float,
    index: Int,
    count: Int,
    layout: GraphLayoutData,
    ranges: List<SegmentBackground>
) {
    val width = layout.segmentWidths[index]
    val isWidest = width == layout.segmentWidths.maxOrNull()
    // Outer edges are drawn flush, and an inner edge is inset by padding. E.g. with padding 2 and
    // widths 100, 200 and 100, the segments start at 0, 102 and 302 and are 98, 196 and 98 wide,
    // leaving 4-unit gaps between them.
    val startX = if (index == 0 && !isWidest) 0f else layout.padding + cursorX
    // Despite its name, endX is a width: one padding is removed at an outer edge and two
    // elsewhere. The && binds before the ||.
    val endX = width - if (index == count - 1 && !isWidest || startX == 0f) layout.padding else layout.padding * 2f
    drawRect(backgroundColor, Offset(startX, 0f), Size(endX, size.height))

    for (range in ranges) {
        val start = scaleValue(range.fromValue, layout.minValue, layout.maxValue, layout.contentHeight, layout.segmentHeight)
        val end = scaleValue(range.toValue, layout.minValue, layout.maxValue, layout.contentHeight, layout.segmentHeight)
        // Taking the min and the difference lets fromValue and toValue come in either order.
        val top = min(start, end)
        val height = max(start, end) - top
        drawRect(range.color, Offset(startX, top), Size(endX, height))
    }
}

// Linearly maps value from [fromStart, fromEnd] to [toStart, toEnd].
private fun scaleValue(value: Float, fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float): Float {
    // E.g. value 25 mapped from 0..100 onto 250..50 gives 25 × (−200) / 100 + 250 = 200.
    return (value - fromStart) * (toEnd - toStart) / (fromEnd - fromStart) + toStart
}
