/*
 * Renders the result screen for one ECG measurement with Compose. EcgAnalysisView collects the
 * view model's result for the given time, starting from EcgUiState.Loading, and draws EcgResult
 * only once it is Loaded. EcgResult stacks the header, then the trace or a not-conclusive note
 * when there are no samples, then the action row and one AnalysisRow per metric. Share asks the
 * view model for a PDF export. A separate watcher on the export state opens a share chooser or
 * shows a toast. Delete first goes through a confirmation dialog whose visibility is remembered
 * screen state.
 */
package fi.velvotro.polarflow.activity.main.ecg

import ActionButton
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.icons.VectorIcons
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.activity.compose.dividerColor
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.ecg.EcgAnalysisData
import fi.velvotro.polarflow.models.ecg.EcgAnalysisGraphData
import fi.velvotro.polarflow.models.ecg.EcgPdfExportResult
import files.FileProviderUtils
import icons.IconSet
import org.joda.time.DateTime
import timeutil.AppComponent

/**
 * One metric row of the ECG result: icon, label and value on the left five sixths, the unit in the
 * last sixth, all aligned by baseline.
 */
@Composable
internal fun AnalysisRow(
    icon: ImageVector,
    label: String,
    value: String,
    unit: String,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The left part gets weight 5 and the unit weight 1 of the full row width, so a 360 px wide
    // row gives the unit 60 px and the rest 300 px. Both align by baseline, so the 20 sp value and
    // the 12 sp unit sit on one text line.
    Row(modifier = Modifier.weight(5f).alignByBaseline()) {
        // With a null content description, accessibility services treat the icon as decorative.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.padding(horizontal = 8.dp))
        // The label's weight fills whatever space the icon and value leave, which pushes the value
        // to the right edge of the left part.
        Text(
            text = label,
            modifier = Modifier.weight(1f).alignByBaseline().testTag("ecgResultLabel"),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp,
        )
        Text(
            text = value,
            modifier = Modifier.alignByBaseline().padding(start = 4.dp).testTag("ecgResultValue"),
            color = MaterialTheme.colors.onSurface,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    // The paddings fall inside the unit's sixth, so the unit text gets that width less 12 dp.
    Text(
        text = unit,
        modifier = Modifier.alignByBaseline().padding(start = 4.dp, end = 8.dp).weight(1f),
        color = MaterialTheme.colors.onSurface,
        fontSize = 12.sp,
    )
}

/**
 * The ECG trace: amplitude against recording time over the whole width. Stretches whose quality
 * level is at most zero (no contact, unknown) are shaded behind the trace.
 */
@Composable
private fun EcgGraph(graphData: EcgAnalysisGraphData, modifier: Modifier = Modifier) {
    // The theme colour is read here because MaterialTheme.colors can only be read in a composable,
    // and the Canvas draw block is not one.
    val traceColor = MaterialTheme.colors.primary
    val shadeColor = Color(0x22000000)
    Canvas(modifier = modifier) {
        val samples = graphData.samples
        // A span and a line need at least two samples; with fewer the canvas stays empty, shading
        // included.
        if (samples.size < 2) return@Canvas
        val startMs = samples.first().recordingTimeDeltaMs
        // coerceAtLeast(1) avoids dividing by zero when all samples share one time. Example: a
        // first sample at 1000 ms and a last at 6000 ms give a 5000 ms span, so a sample at 3500
        // ms lands at 2500 / 5000 of the width, the middle.
        val spanMs = (samples.last().recordingTimeDeltaMs - startMs).coerceAtLeast(1)
        val minMv = samples.minOf { it.amplitudeMv }
        val maxMv = samples.maxOf { it.amplitudeMv }
        // A flat trace would give a zero range, so 1 is used instead, which puts every sample on
        // the bottom edge.
        val rangeMv = (maxMv - minMv).takeIf { it > 0f } ?: 1f
        fun x(ms: Int) = (ms - startMs).toFloat() / spanMs * size.width
        // Screen y grows downward, so the value is flipped. With minMv -0.5 and maxMv 1.5 (range
        // 2), minMv maps to the bottom, maxMv to the top and 0.5 mV to half the height.
        fun y(mv: Float) = size.height - (mv - minMv) / rangeMv * size.height

        // A quality measurement covers the time up to the next measurement (or the end).
        graphData.qualityMeasurements.forEachIndexed { index, measurement ->
            if (measurement.qualityLevel.value <= 0) {
                // Both edges are clamped to the canvas, so measurements outside the sampled time
                // stay within the graph.
                val from = x(measurement.recordingTimeDeltaMs).coerceIn(0f, size.width)
                // The last measurement runs to the final sample's time.
                val toMs = graphData.qualityMeasurements.getOrNull(index + 1)?.recordingTimeDeltaMs
                    ?: samples.last().recordingTimeDeltaMs
                val to = x(toMs).coerceIn(0f, size.width)
                drawRect(shadeColor, topLeft = Offset(from, 0f), size = androidx.compose.ui.geometry.Size(to - from, size.height))
            }
        }

        // The trace is one path through the samples in list order, starting with a move to the
        // first point.
        val path = Path()
        samples.forEachIndexed { index, sample ->
            val px = x(sample.recordingTimeDeltaMs)
            val py = y(sample.amplitudeMv)
            if (index == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        // The width is converted from dp to pixels, so the line keeps its thickness across screen
        // densities.
        drawPath(path, traceColor, style = Stroke(width = 1.5.dp.toPx()))
    }
}

/**
 * Shows the title and the recording's formatted date and time, centred on the surface colour.
 */
@Composable
private fun EcgHeader(time: DateTime) {
    val context = LocalContext.current.applicationContext
    // remember keeps the formatter from the application's Hilt entry point across recompositions
    // instead of looking it up on each one.
    val formatter = remember {
        EntryPointAccessors.fromApplication(context, AppComponent::class.java).dateFormatter()
    }
    Column(
        Modifier.fillMaxWidth().background(MaterialTheme.colors.surface).padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.ecg_result_summary_title), fontSize = 20.sp, color = MaterialTheme.colors.onSurface)
        // Date and time are formatted separately and joined by a space.
        Text(
            text = "${formatter.formatDate(time.toLocalDate())} ${formatter.formatTime(time)}",
            fontSize = 12.sp,
            color = MaterialTheme.colors.onSurface,
        )
    }
}

/**
 * List / share as PDF / delete, split by vertical dividers; the row is as tall as its tallest
 * button so the dividers can fill it.
 */
@Composable
private fun EcgActions(onList: () -> Unit, onShare: () -> Unit, onDelete: () -> Unit) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .background(MaterialTheme.colors.surface),
) {
    // Each button has weight 1, so the three share equally the width left after the two 1 dp
    // dividers.
    ActionButton(onList, Modifier.weight(1f).testTag("listButton")) {
        Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null)
    }
    // The vertical padding keeps each divider 8 dp short of the row's top and bottom.
    Divider(modifier = Modifier.width(1.dp).fillMaxHeight().padding(vertical = 8.dp), color = dividerColor)
    ActionButton(onShare, Modifier.weight(1f).testTag("shareButton")) {
        Icon(imageVector = Icons.Filled.Share, contentDescription = null)
    }
    Divider(modifier = Modifier.width(1.dp).fillMaxHeight().padding(vertical = 8.dp), color = dividerColor)
    ActionButton(onDelete, Modifier.weight(1f).testTag("deleteButton")) {
        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
    }
}

/**
 * Builds the summary card followed by the metric rows, passing the three actions on unchanged to
 * EcgActions.
 */
@Composable
private fun EcgResult(
    data: EcgAnalysisData,
    onList: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) = Column {
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colors.surface)) {
        EcgHeader(data.dateTime)
        Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
        // With no samples, a not-conclusive note replaces the graph.
        if (data.graphData.samples.isEmpty()) {
            Text(
                text = stringResource(R.string.ecg_not_conclusive),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.onSurface,
            )
        } else {
            // The graph has a fixed height of 200 dp, padding included.
            EcgGraph(data.graphData, Modifier.fillMaxWidth().height(200.dp).padding(8.dp))
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
        EcgActions(onList, onShare, onDelete)
        Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
    }
    // A missing value shows as a dash.
    val rows = listOf(
        Triple(R.string.ecg_heart_rate, data.heartRateAvg, "bpm"),
        Triple(R.string.ecg_hrv, data.heartRateVariability, "ms"),
        Triple(R.string.ecg_rr_interval, data.rrIntervalAvg, "ms"),
        Triple(R.string.ecg_systolic_ptt, data.systolicPtt, "ms"),
        Triple(R.string.ecg_diastolic_ptt, data.diastolicPtt, "ms"),
    )
    // A divider goes only between rows, so five rows get four dividers.
    rows.forEachIndexed { index, (label, value, unit) ->
        if (index > 0) Divider(modifier = Modifier.fillMaxWidth(), color = dividerColor)
        // Every row gets the same icon, since getMetricIcon is called with the same argument each
        // time.
        AnalysisRow(
            VectorIcons.getMetricIcon(IconSet),
            stringResource(label),
            value?.toString() ?: "-",
            unit,
        )
    }
}

/**
 * Screen for the ECG measurement of dateTime: graph, metrics and the list / share / delete
 * actions. Nothing is shown while loading or when there is no measurement.
 */
@Composable
fun EcgAnalysisView(dateTime: DateTime, onBack: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so it outlives
    // recomposition and configuration changes.
    val ecgModel = viewModel<EcgAnalysisViewModel>()
    val context = LocalContext.current
    val pdfExport by ecgModel.pdfExportStateFlow.collectAsState()

    // An exported file is handed to the share sheet; failures are reported with a toast.
    LaunchedEffect(pdfExport) {
        // The effect restarts whenever the collected export state changes.
        when (val export = pdfExport) {
            is EcgPdfExportResult.ExportFile -> {
                // The file is shared through a FileProvider content URI, and the read grant lets
                // the receiving app open it.
                val uri = FileProviderUtils.getFileUri(context, export.file)
                val share = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // A null chooser title leaves the system's default title in place.
                context.startActivity(Intent.createChooser(share, null))
            }
            EcgPdfExportResult.NoNetwork ->
                Toast.makeText(context, R.string.ecg_pdf_export_no_network, Toast.LENGTH_SHORT).show()
            EcgPdfExportResult.Error ->
                Toast.makeText(context, R.string.ecg_pdf_export_failed, Toast.LENGTH_SHORT).show()
            // Loading and the flow's null value need no reaction.
            EcgPdfExportResult.Loading, null -> Unit
        }
    }

    // The top bar has a back arrow and an empty title, and its navigation is handed to onBack.
    Scaffold(topBar = {
        TopBar(
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            title = "",
            onNavigationClick = { onBack() },
        )
    }) { paddingValues ->
        var showDeleteDialog by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
        ) {
            // Collection starts from Loading, so nothing is drawn until the view model's first
            // result arrives.
            val state by ecgModel.getAnalysisResults(dateTime).collectAsState(initial = EcgUiState.Loading)
            // The result can be taller than the screen, so it scrolls.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                when (val uiState = state) {
                    is EcgUiState.Loaded -> {
                        // List and share each run their action first and then record an analytics
                        // event.
                        EcgResult(
                            data = uiState.analysisData,
                            onList = {
                                ecgModel.openSessionList()
                                ecgModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_LIST_VIEW)
                            },
                            onShare = {
                                ecgModel.getPdfExport(uiState.analysisData.id)
                                ecgModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_PDF)
                            },
                            onDelete = { showDeleteDialog = true },
                        )
                        if (showDeleteDialog) {
                            // OK deletes the measurement by its id, records the event and closes
                            // the dialog. Cancel and dismissing only close it.
                            AlertDialog(
                                onDismissRequest = { showDeleteDialog = false },
                                confirmButton = {
                                    TextButton(onClick = {
                                        ecgModel.deleteTest(uiState.analysisData.id)
                                        ecgModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_DELETING_TEST_RESULT)
                                        showDeleteDialog = false
                                    }) { Text(stringResource(android.R.string.ok)) }
                                },
                                dismissButton = {
                                    TextButton(onClick = { showDeleteDialog = false }) {
                                        Text(stringResource(android.R.string.cancel))
                                    }
                                },
                                title = { Text(stringResource(R.string.ecg_analysis_name)) },
                                text = { Text(stringResource(R.string.ecg_delete_measurement_confirmation)) },
                            )
                        }
                    }
                    EcgUiState.Loading, EcgUiState.Idle -> Unit
                }
            }
        }
    }
}
