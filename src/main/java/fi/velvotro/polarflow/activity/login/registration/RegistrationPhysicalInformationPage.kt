/*
 * Shows the registration step that collects sex, height, weight and training background, and saves
 * them before moving on. RegistrationPhysicalInformationPage watches the view model's physical
 * settings state and passes it to PageContent, which draws the form. Each edit goes back to the
 * view model through its own callback, so the values on screen come only from the state flow and
 * never from local state. HeightField shows a single centimetre field in metric mode, or a feet
 * field next to an inch field otherwise. The continue action saves in a coroutine and calls the
 * caller's navigation callback only when saving reports success.
 */
package fi.velvotro.polarflow.activity.login.registration

import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextInput
import fi.velvotro.polarflow.activity.compose.TextInputValidation
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.compose.DropdownMenuSelector
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.SingleChoiceSegmentedSelector
import fi.velvotro.polarflow.models.useraccount.PhysicalSettingsState
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource

/**
 * Entry point of the step: it binds each PageContent callback to the matching view model handler
 * and wraps navigation in a save that has to succeed first.
 */
@Composable
fun RegistrationPhysicalInformationPage(
    onContinueClick: () -> Unit,
    viewModel: RegistrationFinalisationViewModel
) {

    // The scope is tied to this composition, so a save still running is cancelled if the page
    // leaves composition before it finishes.
    val scope = rememberCoroutineScope()
    // The flow can hold null; collectAsState recomposes the page whenever the view model publishes
    // a new PhysicalSettingsState.
    val physicalSettingsState by viewModel.physicalSettingsState.collectAsState()

    TransparentScaffoldingWithBackgroundImage (
        image = R.drawable.ti_background_physical_info
    ) {

        // While the state is null, only the background image is drawn and no form or button
        // appears.
        physicalSettingsState?.let {

            PageContent(
                uiState = it,
                onMaleChanged = { isMale -> viewModel.onSexChanged(isMale) },
                onHeightChanged = { height -> viewModel.onHeightChanged(height) },
                onInchesChanged = { inches -> viewModel.onInchesChanged(inches) },
                onWeightChanged = { weight -> viewModel.onWeightChanged(weight) },
                onTrainingBackgroundChanged = { index -> viewModel.onTrainingBackgroundChanged(index) },
                onContinueClick = {
                    scope.launch {
                        // Runs inside the launched coroutine, so the page stays responsive while
                        // saving, and the result decides whether navigation happens.
                        val savingSuccessful = viewModel.savePhysicalInformation()
                        // On a failed save the user stays on this page; no error is shown from
                        // here.
                        if (savingSuccessful) {
                            onContinueClick()
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun PageContent(
    uiState: PhysicalSettingsState,
    onMaleChanged: (Boolean) -> Unit,
    onHeightChanged: (String) -> Unit,
    onInchesChanged: (String) -> Unit,
    onWeightChanged: (String) -> Unit,
    onTrainingBackgroundChanged: (Int) -> Unit,
    onContinueClick: () -> Unit
) {
    // fillMaxHeight, then verticalScroll, then height(IntrinsicSize.Max) gives the scrolling
    // column a bounded height, so the weighted Spacer further down can push the button to the
    // bottom on tall screens while short screens can still scroll.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            modifier = Modifier.testTag("titleText"),
            text = stringResource(R.string.title_basic_physical_information),
            style = TextStyles.headlineM
        )
        Text(
            modifier = Modifier
                .padding(
                    top = 32.dp
                )
                .testTag("paragraphText"),
            text = stringResource(R.string.text_supportive_info_reg_physical_info),
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface
        )
        Text(
            modifier = Modifier
                .padding(
                    top = 32.dp
                )
                .testTag("sexSelectorTitle"),
            text = stringResource(R.string.text_sex),
            fontSize = 14.sp,
            color = MaterialTheme.colors.onSurface
        )
        // The selector works by position: index 0 is the male option and index 1 the female
        // option, so isMale true selects 0 and choosing index 1 reports false. Reordering the
        // options list would swap the stored sex.
        SingleChoiceSegmentedSelector(
            modifier = Modifier
                .padding(
                    top = 8.dp
                )
                .fillMaxWidth()
                .testTag("sexSelector"),
            options = listOf(
                stringResource(R.string.text_male),
                stringResource(R.string.text_female)
            ),
            selectedIndex = if (uiState.isMale) 0 else 1,
            onIndexSelect = { index -> onMaleChanged(index == 0) }
        )
        Divider(
            modifier = Modifier.padding(
                top = 8.dp
            ),
            thickness = 1.dp,
            color = PolarColors.dividerColor
        )

        // This hint is always on screen; only its colour changes, from the valid colour to the
        // error colour when isValidHeight is false.
        Text(
            modifier = Modifier.testTag("invalidHeightTitle"),
            text = stringResource(R.string.error_height_empty),
            fontSize = 14.sp,
            color = if (uiState.isValidHeight) PolarColors.validColor else PolarColors.errorColor
        )

        // Arguments are passed by position in the order isMetric, height, inches, height callback,
        // inches callback, so swapping them silently swaps the fields.
        HeightField(
            uiState.useMetricUnits,
            uiState.heightString,
            uiState.inchesString,
            onHeightChanged,
            onInchesChanged
        )
        // Works like the height hint, with its colour driven by isValidWeight.
        Text(
            modifier = Modifier.testTag("invalidWeightTitle"),
            text = stringResource(R.string.error_weight_empty),
            fontSize = 14.sp,
            color = if (uiState.isValidWeight) PolarColors.validColor else PolarColors.errorColor
        )

        // Weight accepts decimals, for example 72.5, and its unit suffix follows useMetricUnits:
        // kg when true, lbs when false. The string itself is passed to the view model without
        // conversion here.
        TextInput(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("weightTextInput"),
            value = uiState.weightString,
            onValueChange = onWeightChanged,
            placeholder = stringResource(R.string.text_weight),
            suffix = stringResource(if (uiState.useMetricUnits) R.string.units_weight_kg else R.string.units_weight_lbs),
            showPlaceholderAsLabel = true,
            validation = TextInputValidation.DECIMAL_VALUES,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            )
        )

        // The stored trainingBackgroundIndex is a position in this list, so index 0 means the
        // first entry and 5 the last. Inserting or reordering entries changes what an index that
        // was already saved refers to.
        DropdownMenuSelector(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 24.dp
                )
                .testTag("trainingBackgroundSelector"),
            items = listOf(
                stringResource(R.string.text_couch_potato),
                stringResource(R.string.text_active_health),
                stringResource(R.string.text_regularly_active),
                stringResource(R.string.text_recreational_endurance),
                stringResource(R.string.text_competitive_elite),
                stringResource(R.string.text_performance)
            ),
            selectedIndex = uiState.trainingBackgroundIndex,
            onIndexSelect = onTrainingBackgroundChanged
        )
        // Takes up whatever height is left in the column, which keeps the continue button at the
        // bottom when the content is shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))

        // isContinueEnabled comes from the state, so this composable does no validation of its own
        // before allowing a save.
        redRoundedCornerTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp
                )
                .testTag("continueButton"),
            text = stringResource(R.string.button_continue_caps),
            enabled = uiState.isContinueEnabled,
            onClick = onContinueClick
        )
    }
}

/**
 * Draws the height input or inputs in one row. Both fields accept whole numbers only and send
 * their raw text upward.
 */
@Composable
private fun HeightField(
    isMetric: Boolean,
    height: String,
    inches: String,
    onHeightChanged: (String) -> Unit,
    onInchesChanged: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In imperial mode the feet field is narrowed to its minimum intrinsic width so the inch
        // field fits beside it. The test tag is the same in both modes, so tests find this field
        // either way.
        TextInput(
            modifier = if (isMetric) Modifier.testTag("heightTextInput") else
                Modifier
                    .width(
                        IntrinsicSize.Min
                    )
                    .testTag("heightTextInput"),
            value = height,
            onValueChange = onHeightChanged,
            placeholder = stringResource(R.string.text_height),
            suffix = stringResource(if (isMetric) R.string.units_height_cm else R.string.units_height_ft),
            showPlaceholderAsLabel = true,
            validation = TextInputValidation.INT_VALUES,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )
        // Imperial units need a separate inch field next to the feet field
        if (!isMetric) {

            // Only shown in imperial mode. Its text goes through onInchesChanged, separate from
            // the feet value, so a height such as 5 ft 11 in arrives at the view model as the two
            // strings "5" and "11".
            TextInput(
                modifier = Modifier.testTag("inchTextInput"),
                value = inches,
                onValueChange = onInchesChanged,
                placeholder = stringResource(R.string.text_height),
                suffix = stringResource(R.string.units_height_inch),
                showPlaceholderAsLabel = true,
                validation = TextInputValidation.INT_VALUES,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
        }
    }
}
