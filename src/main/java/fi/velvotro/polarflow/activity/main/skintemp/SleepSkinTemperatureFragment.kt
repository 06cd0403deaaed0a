/*
 * Hosts a Compose screen inside a fragment: a row with the week and month buttons and the info
 * button, above a reversed pager whose pages each collect their own header flow and data flow from
 * SleepSkinTempViewModel. The chosen mode lives in composable state seeded from the view model.
 * Changing the mode reruns an effect that passes the new mode to the view model and scrolls to the
 * page it returns. A second effect forwards every change of the current page to the view model.
 * Analytics events are logged for tab switches and for opening the info dialog.
 */
package fi.velvotro.polarflow.activity.main.skintemp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.compose.LoadingIndicator
import fi.velvotro.polarflow.activity.compose.graph.Graph
import fi.velvotro.polarflow.activity.compose.graph.GraphDataType
import fi.velvotro.polarflow.activity.compose.graph.GraphHelperLine
import fi.velvotro.polarflow.activity.compose.graph.GraphHelperLineStyle
import fi.velvotro.polarflow.activity.compose.graph.GraphMode
import fi.velvotro.polarflow.activity.compose.graph.GraphStyle
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.UnitConverter
import javax.inject.Inject
import org.joda.time.LocalDate

/**
 * Nightly skin temperature (deviation from the user's baseline) as a week or month bar graph. Page 0
 * is the current week or month; swiping right goes back in time. The selected mode is kept by the
 * view model (user data), and each page change syncs that period's data.
 */
class SleepSkinTemperatureFragment : InjectableFragment() {

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: SleepSkinTempViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached from the window, so it outlives a detach and reattach of
            // the same view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(customSystemBarColorEnabled = false) {
                    SkinTemperatureScreen()
                }
            }
        }

    /**
     * Only logs which tab was picked. The button callbacks change graphMode themselves, and only
     * when the mode really changes.
     */
    private fun onModeSelected(mode: GraphMode) {
        analytics.logSimpleEvent(
            if (mode == GraphMode.WEEK_MODE) Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_WEEK_TAB
            else Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_MONTH_TAB
        )
    }

    private fun showInfo() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_INFO_POP_UP)
        // The dialog goes to childFragmentManager, so it belongs to this fragment rather than to
        // the activity.
        SleepSkinTempInfoDialog().show(childFragmentManager, INFO_DIALOG_TAG)
    }

    @Composable
    private fun SkinTemperatureScreen() {
        // Seeded once from the view model's stored mode. remember keeps it across recompositions,
        // and the LaunchedEffect below passes each new value back to the view model.
        var graphMode by remember { mutableStateOf(viewModel.getGraphMode()) }
        // The same PAGE_COUNT applies to both modes, so week and month share the page range
        // 0..519.
        val pagerState = rememberPagerState(pageCount = { PAGE_COUNT })

        // A mode switch opens the period holding the first date of the period shown before it.
        LaunchedEffect(graphMode) {
            // Runs on the first composition and again after every switch, and each new run cancels
            // the previous one. The returned index is clamped to the pager's range: a position of
            // 600 scrolls to 519 and -3 scrolls to 0.
            val position = viewModel.setupGraphModeAndGetInitialPosition(graphMode)
            pagerState.scrollToPage(position.coerceIn(0, PAGE_COUNT - 1))
        }
        // Keyed on the pager state object, which does not change, so this collector starts once.
        // snapshotFlow emits the starting page and afterwards only pages that differ from the
        // previous one.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { viewModel.onPageChanged(it) }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                // A tap on the mode that is already active is ignored, so neither the analytics
                // event nor the mode effect runs again. The month button follows the same rule.
                ModeButton(R.string.week, graphMode == GraphMode.WEEK_MODE) {
                    if (graphMode != GraphMode.WEEK_MODE) {
                        onModeSelected(GraphMode.WEEK_MODE)
                        graphMode = GraphMode.WEEK_MODE
                    }
                }
                ModeButton(R.string.month, graphMode == GraphMode.MONTH_MODE) {
                    if (graphMode != GraphMode.MONTH_MODE) {
                        onModeSelected(GraphMode.MONTH_MODE)
                        graphMode = GraphMode.MONTH_MODE
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = ::showInfo) {
                    Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.dialog_info_title_skin_temp))
                }
            }
            // Reversed, so older periods (higher pages) lie to the left of the current one.
            HorizontalPager(
                state = pagerState,
                reverseLayout = true,
                modifier = Modifier.weight(1f),
            ) { page ->
                SkinTemperaturePage(page, graphMode)
            }
        }
    }

    @Composable
    private fun ModeButton(titleRes: Int, selected: Boolean, onClick: () -> Unit) {
        TextButton(onClick = onClick) {
            Text(
                text = stringResource(titleRes),
                color = if (selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }

    @Composable
    private fun SkinTemperaturePage(page: Int, mode: GraphMode) {
        // Both flows are remembered per page and mode, so recomposition reuses them and a mode
        // switch replaces them. Until the first emission, overlay is null and the data state is
        // Loading.
        val overlay by remember(page, mode) { viewModel.getOverlayData(page, mode) }.collectAsState(initial = null)
        val state by remember(page, mode) {
            if (mode == GraphMode.WEEK_MODE) viewModel.getSleepSkinTempDataForWeek(page)
            else viewModel.getSleepSkinTempDataForMonth(page)
        }.collectAsState(initial = SleepSkinTempViewModel.SkinTempState.Loading)

        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(text = overlay?.header ?: "", style = MaterialTheme.typography.subtitle1)
            when (val current = state) {
                is SleepSkinTempViewModel.SkinTempState.Loading -> LoadingIndicator()
                is SleepSkinTempViewModel.SkinTempState.Success -> {
                    // useMetrics sets the unit for the whole range: metric keeps the Celsius
                    // limits -2 and 3 as they are, otherwise each limit goes through
                    // toDisplayDelta.
                    val celsius = current.useMetrics
                    val minValue = toDisplayDelta(SKIN_TEMP_MIN, celsius)
                    val maxValue = toDisplayDelta(SKIN_TEMP_MAX, celsius)
                    // The colour list gives the lower limit the cold colour, 0 the neutral colour
                    // and the upper limit the warm colour, so in Celsius the stops are -2, 0 and
                    // 3. The dashed helper line marks that same 0.
                    Graph(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        data = current.graphData,
                        dataType = GraphDataType.Decimal,
                        graphStyle = GraphStyle.Bar,
                        graphMode = mode,
                        minValue = minValue,
                        maxValue = maxValue,
                        barCount = AXIS_STEPS,
                        helperLines = listOf(GraphHelperLine(0f, style = GraphHelperLineStyle.Dashed)),
                        colors = listOf(minValue to COLD_COLOR, 0f to NEUTRAL_COLOR, maxValue to WARM_COLOR),
                        showInfoHover = current.peekHover,
                        selectedIndex = current.peekHoverIndex,
                    )
                    // The feedback block appears only when the state carries feedback, and its
                    // details line only when feedbackDetailsString is set. Both are string
                    // resource ids that are resolved here.
                    current.feedback?.let { feedback ->
                        Text(
                            text = feedback.formattedTemperature,
                            style = MaterialTheme.typography.h5,
                            modifier = Modifier.padding(top = 16.dp),
                        )
                        Text(text = stringResource(feedback.feedbackString), style = MaterialTheme.typography.subtitle1)
                        feedback.feedbackDetailsString?.let {
                            Text(text = stringResource(it), style = MaterialTheme.typography.body2)
                        }
                    }
                }
            }
        }
    }

    /** The graph range is a deviation, so Fahrenheit converts it as a delta (no 32 offset). */
    private fun toDisplayDelta(celsiusDelta: Float, celsius: Boolean): Float =
        if (celsius) celsiusDelta else UnitConverter.roundDelta(celsiusDelta.toDouble(), 1, false).toFloat()

    companion object {
        private const val EXTRA_START_DATE = "fi.velvotro.polarflow.activity.main.skintemp.EXTRA_START_DATE"
        private const val INFO_DIALOG_TAG = "SleepSkinTempInfoDialog"

        /** Pages back from the current period that can be browsed. */
        private const val PAGE_COUNT = 520
        private const val AXIS_STEPS = 5
        // Limits of the deviation axis in Celsius. toDisplayDelta converts them when the unit is
        // not metric.
        private const val SKIN_TEMP_MIN = -2f
        private const val SKIN_TEMP_MAX = 3f
        // The colours the graph gives to the lower limit, to zero and to the upper limit.
        private val COLD_COLOR = Color(0xFF3D7FD9)
        private val NEUTRAL_COLOR = Color(0xFF9E9E9E)
        private val WARM_COLOR = Color(0xFFE5632E)

        /** The view model reads the date from the arguments (its saved state) to open that period. */
        @JvmStatic
        fun newInstance(startDate: LocalDate) = SleepSkinTemperatureFragment().apply {
            // The LocalDate is stored in the arguments as a Serializable, so it comes back when
            // the fragment is recreated from its arguments.
            arguments = Bundle().apply { putSerializable(EXTRA_START_DATE, startDate) }
        }
    }
}
