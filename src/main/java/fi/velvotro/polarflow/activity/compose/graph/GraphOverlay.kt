/*
 * Draws a graph's y-axis label column and the content of a hover info box. formatLabels turns a
 * value range into evenly spaced formatted strings. rememberYLabels reverses and caches them, and
 * GraphOverlay stacks them top to bottom, optionally lifting one. InfoHoverContent is separate
 * from the axis and lays out a title, a coloured value chip and an optional footer from a
 * GraphHoverData.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.activity.compose.graphAxisLabelColor

@Composable
fun GraphOverlay(
    modifier: Modifier = Modifier,
    minValue: Float,
    maxValue: Float,
    yAxisLabelCount: Int,
    dataType: GraphDataType,
    highlightXIndex: Int? = null
) {
    // Labels arrive reversed, so labels[0] is the largest value; highlightXIndex is matched
    // against this order, which makes index 0 the top label.
    val labels = rememberYLabels(minValue, maxValue, yAxisLabelCount, dataType)

    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        labels.forEachIndexed { idx, label ->
            // The highlighted label is lifted slightly above its regular position
            val highlight = highlightXIndex != null && idx == highlightXIndex
            Text(
                text = label,
                color = graphAxisLabelColor,
                fontSize = 9.sp,
                lineHeight = 12.sp,
                modifier = Modifier.offset(y = if (highlight) (-8).dp else 0.dp)
            )
        }
    }
}

fun formatLabels(
    minValue: Float,
    maxValue: Float,
    yAxisLabelCount: Int,
    dataType: GraphDataType
): List<String> {
    // With min 0, max 100 and 5 labels the step is 25, giving 0, 25, 50, 75, 100. A count of zero
    // yields an empty list because the range below is empty.
    val step = (maxValue - minValue) / (yAxisLabelCount - 1)
    // The list runs from minValue upward; the overlay reverses it so the largest value is drawn at
    // the top of the column.
    return (0 until yAxisLabelCount).map { idx ->
        val value = minValue + idx.toFloat() * step
        // Rounding and units are left entirely to the data type.
        dataType.format(value)
    }
}

@Composable
private fun rememberYLabels(
    minValue: Float,
    maxValue: Float,
    labelCount: Int,
    dataType: GraphDataType
): List<String> {
    // The list is rebuilt only when one of the four keys changes, so recomposing with the same
    // range reuses it.
    return remember(minValue, maxValue, labelCount, dataType) {
        formatLabels(minValue, maxValue, labelCount, dataType).reversed()
    }
}

@Composable
fun InfoHoverContent(data: GraphHoverData) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // topLabel is a string resource id, resolved for the current configuration.
        Text(
            text = stringResource(data.topLabel),
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // Background comes before padding, so the rounded colour also fills the padded area; the
        // 44 dp minimum keeps short values from giving a narrow chip.
        Text(
            text = data.valueLabel,
            modifier = Modifier
                .background(data.valueLabelColor, RoundedCornerShape(16.dp))
                .widthIn(min = 44.dp)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center
        )

        // Without a bottomLabel the box shows only two rows.
        data.bottomLabel?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
