/*
 * Draws a scrolling ECG strip in Compose, one fixed-height cell per recorded second, each cell
 * showing a grid and the waveform. EcgGraph buckets samples and quality measurements by whole
 * seconds. addSecondRows lays the buckets out in a LazyRow, drawing the grid first and then the
 * line above it. DrawEcgLine draws good-quality stretches as a solid path and poor-quality gaps as
 * a dashed bridge. Each grid marker is 5 dp wide and stands for 40 ms, so a full second spans 25
 * markers.
 */
@file:JvmName("EcgGraphKt")

package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.models.ecg.EcgQualityLevel
import fi.velvotro.polarflow.models.ecg.EcgQualityMeasurement
import fi.velvotro.polarflow.models.ecg.EcgSample
import kotlin.math.max
import kotlin.math.roundToLong

@Composable
fun EcgGraph(
    modifier: Modifier = Modifier,
    samples: List<EcgSample>,
    qualityMeasurements: List<EcgQualityMeasurement>
) {
    // groupBy keeps keys in first-seen order, so bucket i is the i-th distinct second present, and
    // no bucket is empty.
    val samplesBySeconds = samples.groupBy { it.recordingTimeDeltaMs / 1000 }.values.toList()
    val qualityBySeconds = qualityMeasurements.groupBy { it.recordingTimeDeltaMs / 1000 }.values.toList()
    LazyRow(modifier = modifier) { addSecondRows(samplesBySeconds, qualityBySeconds) }
}

private fun LazyListScope.addSecondRows(
    samplesBySeconds: List<List<EcgSample>>,
    qualityBySeconds: List<List<EcgQualityMeasurement>>
) {
    itemsIndexed(
        samplesBySeconds,
        key = { index, _ -> index }
    ) { i, samples ->
        Row {
            // Every second except the last gets a full 25 markers; the last one is sized from its
            // own sample span.
            val numGridMarkers = if (i < samplesBySeconds.size - 1) 25 else samples.countSeconds()
            // The last cell never shrinks below 25 markers, so at 5 dp each every cell is at least
            // 125 dp wide.
            val leastTenSeconds: Int = kotlin.math.max(numGridMarkers, 25)
            val markerSize = 5.dp
            Box(
                modifier = Modifier
                    .size(width = leastTenSeconds * markerSize, height = 150.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                DrawGrid(leastTenSeconds)
                // The previous bucket's last sample is passed in so the line starts where the
                // previous cell ended. A missing quality bucket falls back to a single UNKNOWN
                // entry at 0 ms.
                DrawEcgLine(samples, qualityBySeconds.getOrElse(i) { listOf(EcgQualityMeasurement(0, EcgQualityLevel.UNKNOWN)) }, samplesBySeconds.getOrNull(i - 1)?.lastOrNull(), i)
            }
            // Second labels go between cells only, so no label follows the last cell.
            if (i < samplesBySeconds.size - 1) {
                val markerOffset = 62.dp
                Text((i + 1).toString(), modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .offset(x = markerOffset), textAlign = TextAlign.Center)
            }
        }
    }
}

@Composable
private fun DrawEcgLine(samples: List<EcgSample>, qualities: List<EcgQualityMeasurement>, sample: EcgSample?, secondIndex: Int)
{
    Canvas(modifier = Modifier.fillMaxSize()) {
        if (size.isEmpty()) return@Canvas
        val ecgMainColor = PolarColors.ecgLineColor()
        val ecgSecondaryColor = PolarColors.ecgSecondaryColor()
        val markerSizePx = 5.dp.toPx()
        if (markerSizePx <= 0f) return@Canvas
        // The 150 dp height spans -1 to 2 mV, so each third is 1 mV and 0 mV lies at two thirds of
        // the height.
        val threeMV = size.height / 3
        val path = Path()
        val dashedPath = Path()
        val msStart = secondIndex * 1000f
        // The x value is relative to this cell's start. For secondIndex 2 and a previous sample at
        // 1996 ms, (1996 − 2000) / 40 gives −0.1 markers, just left of the edge.
        var x = when(sample) { null -> 0f; else -> sample.recordingTimeDeltaMs / 40f * markerSizePx - secondIndex * 25 * markerSizePx }
        var y = when(sample) { null -> size.height - (0f - -1f) * threeMV; else -> size.height - (sample.amplitudeMv.coerceIn(-1f, 2f) - -1f) * threeMV }
        path.moveTo(x, y)
        dashedPath.moveTo(x, y)

        for (i in qualities.indices)
        {
            val qm = qualities[i]
            val prevQm = qualities.getOrNull(i - 1)
            // A run of consecutive non-positive qualities is handled once, at its first entry.
            if (qm.qualityLevel.value <= 0 && (prevQm != null && prevQm.qualityLevel.value <= 0)) continue
            if (qm.qualityLevel.value > 0)
            {
                val nextQm = qualities.getOrNull(i + 1)
                // If no sample is at or after the measurement, start at size, which gives an empty
                // range.
                val sampleStart =
                    samples.indexOfFirst { it.recordingTimeDeltaMs >= qm.recordingTimeDeltaMs }.let { if (it < 0) samples.size else it }
                // The end is exclusive, so the sample at the next measurement's time is left out.
                // Coercing the end up to the start keeps subList valid when indexOfLast returns
                // −1.
                val sampleEnd = (nextQm?.let { samples.indexOfLast { sample -> sample.recordingTimeDeltaMs <= it.recordingTimeDeltaMs } } ?: samples.size).coerceAtLeast(sampleStart)
                samples.subList(sampleStart, sampleEnd).forEach { sample2 ->
                    if (nextQm == null || nextQm.qualityLevel.value <= 0 || sample2.recordingTimeDeltaMs <= nextQm.recordingTimeDeltaMs) {
                        // Taking the max with x keeps the path from moving backwards, for example
                        // past the negative starting x.
                        x = max((sample2.recordingTimeDeltaMs - msStart) / 40f * markerSizePx, x)
                        y = size.height - (sample2.amplitudeMv - -1f) * threeMV // amplitude -1 to 2 mV
                        // Clamping by 1.5 px, half the 3 px stroke, keeps the solid line fully
                        // inside the canvas.
                        y = y.coerceIn(1.5f, size.height - 1.5f)
                        if (y >= 1.5f && y <= size.height - 1.5f) path.lineTo(
                            x,
                            y
                        )
                        y = y.coerceIn(1.5f, size.height - 1.5f)
                        // Moving the dashed pen here means a following dashed gap starts from the
                        // solid line's last point.
                        dashedPath.moveTo(x, y)
                    }
                }
            }
            else
            {
                // Poor quality with no later good measurement bridges to the right edge
                // (size.width) at the current y.
                val nextQm = qualities.subList(i + 1, qualities.size).find { it.qualityLevel.value > 0 }
                x = max(nextQm?.let { (it.recordingTimeDeltaMs - msStart) / 40f * markerSizePx } ?: size.width, x)
                // The bridge ends on the last sample at or before the next good measurement. The
                // solid path is then moved there without drawing.
                y = when(val nextSample = nextQm?.let { samples.findLast { sample -> sample.recordingTimeDeltaMs <= it.recordingTimeDeltaMs } }) { null -> y; else -> size.height - (nextSample.amplitudeMv.coerceIn(-1f, 2f) - -1f) * threeMV }
                dashedPath.lineTo(x, y)
                path.moveTo(x, y)
            }
        }

        // The solid line is drawn with a 3 px stroke; the dashed line uses 4 px dashes and 4 px
        // gaps.
        drawPath(path, ecgMainColor, style = Stroke(width = 3f))
        drawPath(dashedPath, ecgSecondaryColor, style = Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4f, 4f))))
    }
}

@Composable
private fun DrawGrid(
    lastIndex: Int
) {
    val localColors = PolarColors.localActivityThemeColors()
    val minorLineColor = localColors.current.baseColor().copy(alpha = 0.25f)
    val linesColor = localColors.current.baseColor().copy(alpha = 0.75f)

    Canvas(modifier = Modifier.fillMaxSize()) {
        val markerSizePx = 5.dp.toPx()

        // Minor vertical lines are drawn first so the major lines drawn later cover them.
        for (i in 0..lastIndex) {
            if (i % 5 != 0)
                drawLine(
                    minorLineColor,
                    Offset(i * markerSizePx, 0f),
                    Offset(i * markerSizePx, size.height)
                )
        }
        // 31 horizontal lines at 5 dp cover the 150 dp height, with every fifth line drawn darker.
        for (i in 0 until 31) {
            drawLine(
                when (i % 5) {
                    0 -> linesColor
                    else -> minorLineColor
                },
                Offset(0f, i * markerSizePx),
                Offset(size.width, i * markerSizePx)
            )
        }
        // Major vertical lines every 5 markers mark 200 ms steps, including both edges when
        // lastIndex is 25.
        for (i in 0..lastIndex step 5) {
            drawLine(
                linesColor,
                Offset(i * markerSizePx, 0f),
                Offset(i * markerSizePx, size.height)
            )
        }
    }
}

/**
 * Returns the first-to-last span in 40 ms markers, adding half a marker before rounding. For a 960
 * ms span, 24 + 0.5 = 24.5 rounds to 25. Multiplying by 40 and dividing by 40 cancel out. This
 * needs a non-empty list, and groupBy buckets never are empty.
 */
private fun List<EcgSample>.countSeconds(): Int {
    val roundedSeconds = (((((last().recordingTimeDeltaMs - first().recordingTimeDeltaMs) / 40.0) + 0.5).roundToLong()) * 40).toInt()
    return roundedSeconds / 40
}
