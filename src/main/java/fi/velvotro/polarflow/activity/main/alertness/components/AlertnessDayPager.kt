/*
 * Renders one day's alertness screen in Compose. Header input and the day forecast are collected
 * from the view model as state, and both start as Loading. The header is always drawn, and the
 * body below it depends on the day state: a no-sleep handler, the forecast, or nothing. Layout
 * callbacks write visibility and the container, header and content heights back into remembered
 * state, and those values drive content stretching, scroll saving and animation. Scroll position
 * is held by the view model and kept in sync both ways through two effects.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActionHubBackgroundColor
import fi.velvotro.polarflow.activity.main.alertness.AlertnessDayState
import fi.velvotro.polarflow.activity.main.alertness.AlertnessDayViewModel
import fi.velvotro.polarflow.activity.main.alertness.AlertnessInputState
import fi.velvotro.polarflow.activity.main.myday.view.AnimationState
import fi.velvotro.polarflow.activity.main.sleep.SleepAddActivity
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubData
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubKey
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.ui.pulltosync.PullToSync
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.common.InfoHoverSettings
import fi.velvotro.polarflow.util.infodrawer.AlertnessInputData
import fi.velvotro.polarflow.view.dialog.ValueResult
import org.joda.time.LocalDate
import sync.SyncRequestFactory

@Composable
fun AlertnessDayView(date: LocalDate, onActionClicked: (SleepAlertnessMode) -> Unit, onInfoClicked: (ValueResult) -> Unit, isPlayShown: Boolean) {
    val viewModel: AlertnessDayViewModel = viewModel()

    val headerState by viewModel.alertnessInputData(date).collectAsState(AlertnessInputState.Loading)
    val dayState by viewModel.alertnessDayData(date).collectAsState(AlertnessDayState.Loading)

    // rememberScrollState uses this value only on first composition, so later changes to the saved
    // position are applied by the effect below.
    val scroll by viewModel.scrollPosition().collectAsState()
    val scrollState = rememberScrollState(scroll)

    var visible by remember { mutableStateOf(false) }
    var isUserInteractingWithList by remember { mutableStateOf(false) }

    val isDateSeen = viewModel.isDateSeen(date)
    // Recomputed only when either key changes. An unseen date with interaction marks the date seen
    // and yields PLAY. A seen date yields SKIP_ANIMATION. Otherwise the result is RESET. Marking
    // the date seen happens here, inside the calculation, so it runs once per key change.
    val animationState by remember(isUserInteractingWithList, isDateSeen) {
        mutableStateOf(
            if (!isDateSeen && isUserInteractingWithList) {
                viewModel.markDateSeen(date)
                AnimationState.PLAY
            } else if (isDateSeen) {
                AnimationState.SKIP_ANIMATION
            } else {
                AnimationState.RESET
            }
        )
    }

    // Jumps to the view model's position only when it differs from the current one, which avoids a
    // redundant scroll.
    LaunchedEffect(scroll) {
        if (scroll != scrollState.value) {
            scrollState.scrollTo(scroll)
        }
    }
    // Relaunches each time scrolling starts or stops. The position is saved only once scrolling
    // has stopped and the page is fully visible, so a page that is partly off screen does not
    // overwrite it.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (visible && !scrollState.isScrollInProgress) {
            viewModel.saveScrollPosition(scrollState.value)
        }
    }

    // Pixel heights, all zero until the first layout pass reports them.
    var containerHeight by remember { mutableStateOf(0) }
    var headerHeight by remember { mutableStateOf(0) }
    var contentHeight by remember { mutableStateOf(0) }

    PullToSync(Modifier.fillMaxSize(), { date }, { date }, date.toString(), SyncRequestFactory.defaultFeatures()) {
        val view = LocalView.current
        Column(modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned {
                // Visibility is rechecked on every global positioning, for example while the page
                // slides sideways.
                visible = it.isFullyVisible(view)
                containerHeight = it.size.height
            }
            .verticalScroll(scrollState)) {
            val headerBackground = if (dayState is AlertnessDayState.Loaded) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.surface
            }
            // This sits before the Surface's bottom padding in the chain, so the recorded height
            // includes that 10dp.
            val headerModifier = Modifier
                .onGloballyPositioned { coordinates ->
                    headerHeight = coordinates.boundsInParent().height.toInt()
                }
                .background(headerBackground)
            // Notifies the view model, then forwards the mode. Only SLEEP_WEEK and SLEEP_DAY map
            // to an analytics event, and any other mode tracks nothing.
            val onHubActionClicked: (SleepAlertnessMode) -> Unit = { mode ->
                viewModel.onModeSelected()
                onActionClicked(mode)
                val event = when (mode) {
                    SleepAlertnessMode.SLEEP_WEEK -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_BOOST_FROM_SLEEP_WEEK_TAB
                    SleepAlertnessMode.SLEEP_DAY -> Analytics.AnalyticsEvents.ANALYTICS_EVENT_BOOST_FROM_SLEEP_DAY_TAB
                    else -> null
                }
                if (event != null) {
                    viewModel.trackEvent(event)
                }
            }
            // Input data stays null until the header state is Loaded.
            AlertnessHeaderComponent(
                headerModifier,
                date,
                onHubActionClicked,
                onInfoClicked,
                (headerState as? AlertnessInputState.Loaded)?.alertnessInputData
            )

            // Keeps the largest height measured so far and ignores smaller measurements.
            var contentModifier: Modifier = Modifier.onGloballyPositioned { coordinates ->
                if (contentHeight < coordinates.boundsInParent().height.toInt()) {
                    contentHeight = coordinates.boundsInParent().height.toInt()
                }
            }
            // Stretch short content to fill the space left below the header
            if (contentHeight > 0 && contentHeight < containerHeight - headerHeight) {
                // Converts the remaining pixels to dp with the current density. Example: container
                // 2000, header 800, content 900 gives 900 < 1200, so the content is set to 1200
                // px.
                contentModifier = contentModifier.height(with(LocalDensity.current) {
                    (containerHeight - headerHeight).toDp()
                })
            }

            when (val state = dayState) {
                is AlertnessDayState.Empty -> {
                    val context = LocalContext.current
                    // The callback opens the add-sleep screen for the chosen date and then records
                    // the add-sleep analytics event.
                    AlertnessNoSleepHandler(contentModifier, state.hasSleep, date) { sleepDate: LocalDate ->
                        val intent = Intent(context, SleepAddActivity::class.java)
                        // A Joda LocalDate is Serializable, so this uses the Serializable overload
                        // of putExtra.
                        intent.putExtra("extra_sleep_add_date", sleepDate)
                        context.startActivity(intent)
                        viewModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_BOOST_FROM_SLEEP_ADD_SLEEP)
                    }
                }
                is AlertnessDayState.Loaded -> {
                    // Laying out the forecast while the page is visible and play is shown sets the
                    // interaction flag. That flag is a key of the animation state, so it can
                    // switch that state to PLAY. Hover is enabled only when the page is visible,
                    // play is shown and the animation is not RESET.
                    AlertnessDayForecast(
                        contentModifier.onGloballyPositioned {
                            if (visible && isPlayShown) {
                                isUserInteractingWithList = true
                            }
                        },
                        state.alertnessDayData.alertnessData,
                        state.alertnessDayData.circadianSleepGateData,
                        animationState,
                        state.alertnessDayData.infoHoverSettings,
                        rememberHoverVisibility(visible, isPlayShown, animationState == AnimationState.RESET)
                    )
                }
                is AlertnessDayState.Loading -> {
                    // No content
                }
            }
        }
    }
}

@Composable
private fun AlertnessDayForecast(modifier: Modifier, alertnessData: AlertnessData, circadianGateInfo: List<CircadianSleepGateData>, animationState: AnimationState, settings: InfoHoverSettings<AlertnessLevelData>, isHoverEnabled: BooleanHolder) {
    // Unwraps the holder's value, and passes settings before the circadian gate list.
    AlertnessForecastView(modifier, alertnessData, settings, circadianGateInfo, animationState, isHoverEnabled.value)
}

@Composable
private fun AlertnessActionHub(onActionClicked: (SleepAlertnessMode) -> Unit) {
    // The factory runs once when the view is created, so the click handlers capture the
    // onActionClicked from that first composition.
    AndroidView(
        factory = { context ->
            ActionHubLayout(context).apply {
                // Two list actions in order: week selects SLEEP_WEEK and one-day selects
                // SLEEP_DAY.
                setActions(listOf(
                    ActionHubData(ActionHubKey.LIST, context.getString(R.string.title_week), { onActionClicked(SleepAlertnessMode.SLEEP_WEEK) }, true),
                    ActionHubData(ActionHubKey.LIST, context.getString(R.string.title_sleep_1day), { onActionClicked(SleepAlertnessMode.SLEEP_DAY) }, true)
                ))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.action_hub_button_height))
            .background(ActionHubBackgroundColor)
    )
}

@Composable
private fun AlertnessHeaderComponent(modifier: Modifier, date: LocalDate, onActionClicked: (SleepAlertnessMode) -> Unit, onInfoClicked: (ValueResult) -> Unit, inputData: AlertnessInputData?) {
    // An elevated surface that stacks the date header, the action hub and the toggle layout in one
    // column.
    Surface(
        modifier = modifier.padding(bottom = 10.dp),
        elevation = 6.dp
    ) {
        Column {
            AlertnessHeader(date)
            AlertnessActionHub(onActionClicked)
            AlertnessToggleVisibilityLayout(onInfoClicked, inputData)
        }
    }
}

@Composable
private fun rememberHoverVisibility(isViewVisible: Boolean, isPlayShown: Boolean, isAlreadyIgnored: Boolean): BooleanHolder {
    // A new holder is created only when one of the three inputs changes. Its value is true only
    // when the view is visible, play is shown and hover is not ignored.
    return remember(isViewVisible, isPlayShown, isAlreadyIgnored) { BooleanHolder(isViewVisible && isPlayShown && isAlreadyIgnored.not()) }
}

/**
 * Returns false if the node is detached or the host view has no visible rect on screen. Otherwise
 * it compares only the horizontal edges of the node's window bounds with that rect. Example: a
 * visible rect of 0..1080 and node bounds of 540..1620 give false because the right edge
 * overflows. Vertical overflow is not checked, so a page scrolled partly out vertically still
 * counts as visible.
 */
private fun LayoutCoordinates.isFullyVisible(view: View): Boolean {
    if (!isAttached) return false

    val globalVisibleRect = Rect()
    if (!view.getGlobalVisibleRect(globalVisibleRect)) return false

    val boundsInWindow = boundsInWindow()
    return boundsInWindow.left >= globalVisibleRect.left && boundsInWindow.right <= globalVisibleRect.right
}
