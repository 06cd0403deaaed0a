/*
 * Renders the registration step where the user picks one of three activity levels and then
 * continues. The public composable collects the view model's activity-level flow as state,
 * converts it to an Int index, and passes it with callbacks to a private stateless layout. Taps on
 * the segmented selector go straight back to the view model. The next button runs the view model's
 * next step and then the caller's navigation callback, inside a coroutine tied to this
 * composition.
 */
package fi.velvotro.polarflow.activity.login.registration

import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.SingleChoiceSegmentedSelector
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import kotlinx.coroutines.launch

@Composable
fun RegistrationActivityLevelPage(onNextClick: () -> Unit, viewModel: RegistrationFinalisationViewModel) {
    val coroutineScope = rememberCoroutineScope()
    // collectAsState recomposes the page on every emission, so the selector and the description
    // text follow the view model's current value.
    val activityLevel = viewModel.activityLevelState.collectAsState()
    TransparentScaffoldingWithBackgroundImage(R.drawable.polar_flow_account_settings_background) {
        PageContent(
            activityLevel = activityLevel.getActivityLevel(),
            onActivityLevelChanged = { viewModel.onActivityLevelChanged(it) },
            onNextClick = {
                coroutineScope.launch {
                    // Both calls run in order within one coroutine, so navigation happens only
                    // after onNextClicked returns.
                    viewModel.onNextClicked()
                    onNextClick.invoke()
                }
            }
        )
    }
}

@Composable
private fun PageContent(activityLevel: Int, onActivityLevelChanged: (Int) -> Unit, onNextClick: () -> Unit) {
    // The weighted Spacer further down needs a bounded height, and height(IntrinsicSize.Max) gives
    // the scrolling column one, so the button rests at the bottom when the content is short.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .padding(
                horizontal = 16.dp,
                vertical = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.testTag("titleText"),
            text = stringResource(R.string.you_re_almost_done),
            style = TextStyles.headlineM
        )
        Text(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("paragraphText"),
            text = stringResource(R.string.activity_level_paragraph),
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface
        )
        Text(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("activityLevelSelectorTitle"),
            text = stringResource(R.string.you_re_almost_done),
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface
        )
        // The order of this list defines the index, where position 0 is level 1. The view model's
        // value must therefore be 0 to 2 for a segment to show as selected.
        val activityLevels = listOf(
            stringResource(R.string.subscription_convert_details_level_1_short),
            stringResource(R.string.subscription_convert_details_level_2_short),
            stringResource(R.string.subscription_convert_details_level_3_short)
        )
        SingleChoiceSegmentedSelector(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .testTag("activityLevelSelector"),
            options = activityLevels,
            selectedIndex = activityLevel,
            onIndexSelect = onActivityLevelChanged
        )
        // For example, activityLevel 1 picks the level 2 long text. Any value outside 0 to 2
        // yields null, and the description is left out rather than failing.
        val selectedLevelTextRes =
            when (activityLevel) {
                0 -> R.string.subscription_convert_details_level_1_long
                1 -> R.string.subscription_convert_details_level_2_long
                2 -> R.string.subscription_convert_details_level_3_long
                else -> null
            }
        selectedLevelTextRes?.let {
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .testTag("selectedLevelInfo"),
                text = stringResource(it),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onSurface
            )
        }
        // Takes all leftover height so the next button stays at the bottom of the page.
        Spacer(modifier = Modifier.weight(1f))
        redRoundedCornerTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .testTag("nextButton"),
            text = stringResource(R.string.navi_next),
            onClick = onNextClick
        )
    }
}

/**
 * toInt truncates a fractional Number, so 1.7 becomes 1. The flow may hold any numeric type and
 * still map to a segment index.
 */
private fun State<Number>.getActivityLevel(): Int {
    return this.value.toInt()
}
