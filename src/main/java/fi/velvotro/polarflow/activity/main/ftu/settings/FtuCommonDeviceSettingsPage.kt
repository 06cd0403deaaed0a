/*
 * Builds the final first-time-setup page for a device: a title and image, optional setting
 * selectors, and a save or continue button. State comes from FtuViewModel through use(), and every
 * user choice goes back as an FtuEvent, so the selectors only show what the state holds and keep
 * no selection of their own. Side effects emitted by the view model become calls to the navigation
 * callbacks that the caller passes in. Pool length and sleep time are edited in dialogs. Language
 * is picked in a separate choice-list activity whose result is read back here.
 */
package fi.velvotro.polarflow.activity.main.ftu.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.linkTextColor
import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import fi.velvotro.polarflow.activity.compose.SelectorButton
import fi.velvotro.polarflow.activity.compose.secondaryTextColor
import fi.velvotro.polarflow.activity.compose.SingleChoiceSegmentedSelector
import fi.velvotro.polarflow.activity.compose.TransparentScaffoldingWithBackgroundImage
import fi.velvotro.polarflow.activity.list.ChoiceListIntents
import fi.velvotro.polarflow.activity.main.ftu.FtuDistinctDeviceSetting
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuEvent
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuSideEffect
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuState
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.LanguageSelectionData
import fi.velvotro.polarflow.activity.main.ftu.viewmodel.SleepSelectionData
import fi.velvotro.polarflow.core.ui.viewmodel.CollectInLaunchedEffect
import fi.velvotro.polarflow.core.ui.viewmodel.use
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.util.SleepRecommendationUtils
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.view.dialog.ManualLengthDialog
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog

/**
 * Entry composable for the page. It wires the view model to the UI and leaves all navigation to
 * the caller's callbacks, so this page never starts activities for these effects itself.
 */
@Composable
fun FtuCommonDeviceSettingsPage(
    viewModel: FtuViewModel,
    onShowFeatureIntroduction: (List<Int>) -> Unit,
    onNavigateToRegistrationReady: (IntroductionDevice?) -> Unit,
    onShowTrainingComputerUpdate: (UserDevice) -> Unit,
    onNavigateToMain: (UserDevice) -> Unit,
    onNavigateToAtdDeviceSetting: () -> Unit,
) {
    // use() splits the view model into the current state, a dispatcher for FtuEvent values and a
    // stream of one-off side effects.
    val (state, dispatch, effect) = use(viewModel)
    // Each effect is handled once as it arrives, separately from state. Effects not matched below
    // fall through to the empty else branch and are dropped.
    CollectInLaunchedEffect(effect) {
        when (it) {
            is FtuSideEffect.StartFeatureIntroductionActivity -> {
                onShowFeatureIntroduction(it.actionsList)
            }
            is FtuSideEffect.StartRegistrationDeviceReadyForUseActivity -> {
                onNavigateToRegistrationReady(it.introductionDevice)
            }
            is FtuSideEffect.StartFwuActivity -> {
                onShowTrainingComputerUpdate(it.userDevice)
            }
            is FtuSideEffect.StartMainActivity -> {
                onNavigateToMain(it.userDevice)
            }
            is FtuSideEffect.StartDistinctDeviceSetting -> {
                // FtuDistinctDeviceSetting is matched exhaustively, so adding a setting to it
                // makes this when fail to compile until a callback is wired for the new value.
                when (it.setting) {
                    FtuDistinctDeviceSetting.ATD -> onNavigateToAtdDeviceSetting()
                }
            }
            else -> {}
        }
    }
    // Back is disabled on this page: back presses are consumed and ignored.
    BackHandler {}
    TransparentScaffoldingWithBackgroundImage(R.drawable.background) {
        // The lambda forwards events unchanged, so PageContent and every selector report only
        // through dispatch.
        PageContent(state, { dispatch(it) })
    }

}

/**
 * Lays out the page from one FtuState snapshot and reports every interaction through
 * onStartChange.
 */
@Composable
private fun PageContent(state: FtuState, onStartChange: (FtuEvent) -> Unit) {
    // height(IntrinsicSize.Max) gives the scrolling column a bounded height, so the weighted
    // Spacer below can take the spare room and push the button to the bottom when the content is
    // short.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val deviceSettings = state.ftuDeviceData

        // While ftuDeviceData is null, the title, image and all selectors are skipped, but the
        // spacer and the button are still shown.
        deviceSettings?.let {
            Text(
                text = stringResource(R.string.ftu_last_steps, it.marketingName),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .testTag("titleText"),
            )

            Image(
                painter = painterResource(it.imageResource),
                contentDescription = null,
                modifier = Modifier
                    .size(175.dp)
                    .testTag("deviceImage"),
            )

            // The arm band text appears only for the WOLFI device model.
            if (it.deviceModel == DeviceModel.WOLFI) {
                ArmBandInfo()
            }

            // Each selector appears only when its state value is non-null. Its callback wraps the
            // new value in the matching FtuEvent, so the displayed value changes only after the
            // view model updates the state.
            state.swimmingPoolInfo?.let { info ->
                PoolLengthSelector(info) { onStartChange(FtuEvent.OnSwimmingPoolInfoSelected(it)) }
            }
            state.is12HourFormat?.let { info ->
                TimeFormatSelector(info) { onStartChange(FtuEvent.OnTimeFormatSelected(it)) }
            }
            state.wearsOnRightWrist?.let { info ->
                HandednessSelector(info) { onStartChange(FtuEvent.OnHandednessSelected(it)) }
            }
            state.languageSelectionData?.let { info ->
                LanguageSelector(info) { onStartChange(FtuEvent.OnLanguageSelected(it)) }
            }
            state.sleepSleepSelectionData?.let { info ->
                SleepTimeSelector(info) { onStartChange(FtuEvent.OnPreferredSleepDurationSelected(it)) }
            }
        }
        // The weight only has an effect because the parent column's height is bounded above.
        Spacer(Modifier.weight(1f))
        // The button is disabled and shows a spinner while savingOngoing is true, which blocks
        // repeat taps during a save.
        redRoundedCornerTextButton(
            onClick = {
                onStartChange(
                    when {
                        // If no device-specific settings remain, the tap saves and syncs.
                        // Otherwise it moves on to those settings. The button label is chosen by
                        // the same emptiness test, so the label and the action always agree.
                        state.deviceDistinctSettings.isEmpty() -> FtuEvent.OnSaveAndSyncClicked
                        else -> FtuEvent.OnContinueToDistinctSettings
                    },
                )
            },
            enabled = !state.savingOngoing,
            isLoading = state.savingOngoing,
            text =
            stringResource(
                id = if (state.deviceDistinctSettings.isEmpty()) R.string.save_and_sync else R.string.button_continue,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("saveButton"),
        )
    }
}

/**
 * Shows the current pool length. Tapping the value opens a dialog, and the chosen length is
 * reported through onPoolInfoSelected.
 */
@Composable
private fun PoolLengthSelector(
    info: SwimmingPoolInfo,
    onPoolInfoSelected: (SwimmingPoolInfo) -> Unit,
) {
    val context = LocalContext.current
    Column {
        Text(
            stringResource(id = R.string.swimming_pool_length),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .testTag("poolLengthSelectTitle"),
        )
        // The length is a Float widened to Double for FormatUtils, together with the yard flag, so
        // the unit is chosen from isYard.
        Text(
            text = FormatUtils.formatPoolLengthString(
                info.poolLength.toDouble(),
                info.isYard,
                context,
            ),
            color = MaterialTheme.colors.onSurface,
            fontSize = 24.sp,
            fontWeight = FontWeight.Light,
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .clickable { showPoolLengthDialog(info, context, onPoolInfoSelected) }
                .testTag("poolLengthText"),
        )
        Text(
            stringResource(id = R.string.ftu_swimming_pool_length_info_text),
            color = secondaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .testTag("poolLengthInfoText"),
        )
    }
}

/**
 * Opens a ManualLengthDialog seeded with the current length and unit. PoolLengthListener turns the
 * dialog's Double back into a SwimmingPoolInfo before calling onPoolInfoSelected.
 */
private fun showPoolLengthDialog(
    info: SwimmingPoolInfo,
    context: Context,
    onPoolInfoSelected: (SwimmingPoolInfo) -> Unit,
) {
    val manualLengthDialog = ManualLengthDialog(
        context,
        PoolLengthListener(onPoolInfoSelected),
        info.poolLength.toDouble(),
        info.isYard,
    )
    manualLengthDialog.show()
}

/**
 * Two-segment selector in which index 0 means 12-hour and index 1 means 24-hour time.
 */
@Composable
private fun TimeFormatSelector(
    is12HourFormat: Boolean,
    onTimeFormatSelected: (Boolean) -> Unit,
) {
    Column {
        Text(
            stringResource(id = R.string.time_format),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("timeFormatSelectTitle"),
        )
        // selectedIndex and the onIndexSelect test both depend on the order of the options list.
        // For example, tapping "24h" gives index 1, so it == 0 is false and 24-hour format is
        // reported.
        SingleChoiceSegmentedSelector(
            options = listOf(
                stringResource(id = R.string.time_format_12h),
                stringResource(id = R.string.time_format_24h),
            ),
            selectedIndex = when (is12HourFormat) {
                true -> 0
                false -> 1
            },
            onIndexSelect = { onTimeFormatSelected(it == 0) },
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .testTag("timeFormatSelector"),
        )
    }
}

/**
 * Two-segment selector in which index 0 is the left wrist and index 1 the right wrist.
 */
@Composable
private fun HandednessSelector(
    wearsOnRightWrist: Boolean,
    onHandednessSelected: (Boolean) -> Unit,
) {
    Column {
        Text(
            stringResource(id = R.string.ftu_handedness_info),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("handednessSelectTitle"),
        )
        // The options order is the reverse of TimeFormatSelector's mapping: true selects index 1,
        // and a tap on index 1 reports true.
        SingleChoiceSegmentedSelector(
            options = listOf(
                stringResource(id = R.string.phone_ftu_handedness_left_choice),
                stringResource(id = R.string.phone_ftu_handedness_right_choice),
            ),
            selectedIndex = when (wearsOnRightWrist) {
                true -> 1
                false -> 0
            },
            onIndexSelect = { onHandednessSelected(it == 1) },
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .testTag("handednessSelector"),
        )
    }
}

/**
 * Shows the selected language and launches a choice-list activity to change it. The picked index
 * is reported through onLanguageIndexChanged.
 */
@Composable
private fun LanguageSelector(
    languageSelectionData: LanguageSelectionData,
    onLanguageIndexChanged: (Int) -> Unit,
) {
    val context = LocalContext.current
    // The intent is rebuilt on every recomposition, so it always carries the current list and
    // selected index.
    val intent = ChoiceListIntents.createStringListIntent(
        context,
        7,
        languageSelectionData.uiLanguages,
        languageSelectionData.selectedLanguageIndex,
    )
    // rememberLauncherForActivityResult keeps the launcher registered across recompositions, and
    // the result is passed to handleSelectionResult.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleSelectionResult(onLanguageIndexChanged, result)
    }

    Column {
        Text(
            stringResource(id = R.string.application_language),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("languageSelectTitle"),
        )
        // selectedLanguageIndex must be a valid index into uiLanguages, or this lookup throws.
        SelectorButton(
            text = languageSelectionData.uiLanguages[languageSelectionData.selectedLanguageIndex],
            onClick = {
                launchIntent(launcher, intent!!)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .testTag("languageSelectorButton"),
        )
    }
}

/**
 * Extracts the selected language index from the choice-list result.
 */
private fun handleSelectionResult(
    onLanguageIndexChanged: (Int) -> Unit,
    result: ActivityResult,
) {
    val resultOk = result.resultCode == Activity.RESULT_OK
    val data: Intent? = result.data

    // A cancelled or non-OK result changes nothing.
    if (!resultOk) return

    // Only the first selected index is used. A missing extra, missing data or an empty array
    // leaves the language unchanged.
    data?.getIntArrayExtra(
        "fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS",
    )?.firstOrNull()?.let(onLanguageIndexChanged)
}

private fun launchIntent(
    launcher: ActivityResultLauncher<Intent>,
    intent: Intent,
) {
    launcher.launch(intent)
}

/**
 * Shows the chosen sleep duration with recommendation text. It opens a duration dialog to change
 * it and links to a support page.
 */
@Composable
private fun SleepTimeSelector(
    sleepTimeData: SleepSelectionData,
    onSleepDurationSelected: (Int) -> Unit,
) {
    val context = LocalContext.current

    val sleepRecommendationText = SleepRecommendationUtils.getSleepRecommendationText(
        context,
        sleepTimeData.sleepDurationRecommendation,
        sleepTimeData.selectedSleepHours,
        sleepTimeData.selectedSleepMinutes,
    )
    // The label is the hours, the hours unit, the minutes, the minutes unit and the recommendation
    // text. For example, 7 h 30 min gives "7" + hours unit + " 30" + minutes unit + " " +
    // recommendation.
    val timeRecommendedText = "${sleepTimeData.selectedSleepHours}${
        stringResource(
            R.string.time_hours,
        )
    } ${sleepTimeData.selectedSleepMinutes}${
        stringResource(
            R.string.time_minutes,
        )
    } ${sleepRecommendationText}"

    Column {
        Text(
            stringResource(id = R.string.sleep_time),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("sleepTimeSelectTitle"),
        )
        SelectorButton(
            text = timeRecommendedText,
            onClick = {
                showSleepTimeDialog(context, sleepTimeData, onSleepDurationSelected)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp)
                .testTag("sleepTimeSelectorButton"),
        )
        // Info text with the link part styled and tagged so that a tap on it opens the support page.
        val annotatedString = buildAnnotatedString {
            val linkText = stringResource(id = R.string.sleep_need_link_text)
            val fullText = stringResource(R.string.sleep_need_info_text, linkText)
            // The link is found by searching for linkText inside the formatted sentence, so the
            // styled range covers exactly where the link text was inserted.
            val start = fullText.indexOf(linkText)
            val end = start + linkText.length
            append(fullText)
            addStyle(SpanStyle(color = linkTextColor), start, end)
            // The URL is attached to the same range, under the tag that the click handler searches
            // for.
            addStringAnnotation(
                "Support_link",
                "https://support.example/sleep-need",
                start,
                end,
            )
        }
        val uriHandler = LocalUriHandler.current
        // On a tap, only annotations covering the tapped offset are checked. Taps outside the link
        // range open nothing.
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .testTag("sleepInfoText"),
            style = TextStyle(
                color = secondaryTextColor,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
            ),
            onClick = { offset ->
                annotatedString.getStringAnnotations("Support_link", offset, offset)
                    .firstOrNull()?.let { uriHandler.openUri(it.item) }
            },
        )
    }
}

/**
 * Opens a DurationSelectDialog seeded with the recommendation and the current hours and minutes.
 * The callback's third argument is ignored.
 */
private fun showSleepTimeDialog(
    context: Context,
    sleepTimeData: SleepSelectionData,
    onSleepDurationSelected: (Int) -> Unit,
) {
    val durationSelectDialog = DurationSelectDialog(
        context,
        { hours, minutes, _ ->
            onTimePicked(onSleepDurationSelected, hours, minutes)
        },

        sleepTimeData.sleepDurationRecommendation,
        sleepTimeData.selectedSleepHours,
        sleepTimeData.selectedSleepMinutes,
    )
    durationSelectDialog.show()
}

/**
 * Converts hours and minutes to total minutes. For example, 7 hours and 30 minutes gives 7 * 60 +
 * 30 = 450.
 */
private fun onTimePicked(
    onSleepDurationSelected: (Int) -> Unit,
    value: Int,
    minutes: Int,
) {
    onSleepDurationSelected(value * 60 + minutes)
}

/**
 * Static title and body text about the arm band, shown only for the WOLFI model.
 */
@Composable
private fun ArmBandInfo() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            stringResource(id = R.string.ftu_arm_band_information_title),
            color = secondaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("armBandInfoTitle"),
        )
        Text(
            stringResource(id = R.string.ftu_arm_band_information_text),
            color = secondaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("armBandInfoText"),
        )
    }
}
