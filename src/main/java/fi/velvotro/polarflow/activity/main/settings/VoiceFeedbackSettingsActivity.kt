package fi.velvotro.polarflow.activity.main.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.buttonContentColor
import notification.inAppNotificationView

@Suppress("unused", "UNUSED_PARAMETER")
class VoiceFeedbackSettingsActivity : AppCompatActivityBase() {

    class InfoPopupFirstLine(
        private val text: String,
    ) {
        @Composable
        fun renderFirstLine() {
            Text(
                text = text,
                color = MaterialTheme.colors.j(),
            )
        }
    }

    class InfoPopupSecondLine(
        private val text: String,
    ) {
        @Composable
        fun renderSecondLine() {
            Text(
                text = text,
                color = MaterialTheme.colors.j(),
            )
        }
    }

    class InfoPopupOkButton(
        private val dismissState: MutableState<Boolean>,
        private val activity: VoiceFeedbackSettingsActivity,
    ) {
        @Composable
        fun renderOkButton() {
            TextButton(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.n(),
                    contentColor = buttonContentColor,
                ),
                onClick = { dismissInfoPopup() },
                modifier = Modifier.testTag("infoPopupOkButton"),
                content = { with(OkButtonLabelContent(activity)) { renderLabel() } },
            )
        }

        /**
         * Setting the shared state to false closes the popup; whoever owns dismissState must read
         * it to hide the dialog.
         */
        private fun dismissInfoPopup() {
            dismissState.value = false
        }
    }

    class OkButtonLabelContent(
        private val activity: VoiceFeedbackSettingsActivity,
    ) {
        @Composable
        fun RowScope.renderLabel() {
            // The label is read through the activity's getString rather than stringResource, so it
            // is looked up during composition from the activity's own resources.
            Text(text = activity.getString(R.string.common_ok))
        }
    }

    class VoiceFeedbackContent(
        private val model: VoiceFeedbackSettingsViewModel,
        private val activity: VoiceFeedbackSettingsActivity,
    ) {
        @Composable
        fun renderContent(paddingValues: PaddingValues) {
            val settingsState by model.settingsState.collectAsState()
            val guidanceEnabled by model.guidanceEnabled.collectAsState()
            val previewEnabled by model.previewEnabled.collectAsState()
            val uiState by model.uiState.collectAsState()

            // Nothing is shown until the settings have been loaded
            when (uiState) {
                // Returning here leaves the screen empty, including the in-app notification view,
                // until the view model reports Ready.
                VoiceFeedbackSettingsViewModel.ViewState.Loading -> return
                VoiceFeedbackSettingsViewModel.ViewState.Ready -> Unit
            }

            // The same header string resource is picked again on every recomposition, based on
            // whether the screen was opened from training recording.
            val headerText = stringResource(
                if (isFromTrainingRecording(activity)) {
                    R.string.mainmenu_voice_feedback_subtitle_recording_on
                } else {
                    R.string.mainmenu_voice_feedback_subtitle_on
                },
            )
            // The master switch shows as on only when the stored setting is on and both system
            // checks pass, so it reads off whenever speech cannot play even if the stored value is
            // true.
            val phasedEnabled =
                settingsState.voiceFeedbackOn && guidanceEnabled && previewEnabled
            // The master switch stays tappable while the stored setting is off, so it depends only
            // on the two system checks and not on voiceFeedbackOn.
            val masterEnabled = guidanceEnabled && previewEnabled

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
            ) {
                invokeSettingsRowStatic(
                    activity = activity,
                    header = headerText,
                    enabled = masterEnabled,
                    checked = phasedEnabled,
                    onCheckedChange = { onVoiceFeedbackToggled(model, it) },
                )
                // Only one warning is shown at a time; the previewEnabled check comes first, so
                // when both checks fail the first issue is reported and the second stays hidden
                // until the first is resolved.
                when {
                    !previewEnabled -> {
                        invokeWarningRow(
                            activity = activity,
                            text = activity.getString(R.string.mainmenu_voice_feedback_issue_1),
                            subtext = activity.getString(R.string.mainmenu_voice_feedback_open_settings),
                            dotY = 45.dp,
                            onActionClick = { onFirstPromptAction(activity) },
                        )
                    }

                    !guidanceEnabled -> {
                        invokeWarningRow(
                            activity = activity,
                            text = activity.getString(R.string.mainmenu_voice_feedback_issue_2),
                            subtext = activity.getString(R.string.mainmenu_voice_feedback_open_settings),
                            dotY = 85.dp,
                            onActionClick = { onSecondPromptAction(activity) },
                        )
                    }
                }

                invokeHintTextStatic(
                    activity,
                    activity.getString(R.string.mainmenu_voice_feedback_description),
                )
                invokeSettingsCategoryRowStatic(
                    activity,
                    activity.getString(R.string.mainmenu_voice_guidance),
                )

                // Each sub-option uses the same three-part condition as phasedEnabled, so it is
                // greyed out whenever the master switch reads off.
                invokeSettingsRowStatic(
                    activity = activity,
                    header = activity.getString(R.string.mainmenu_voice_feedback_suboption_title),
                    subtitle = activity.getString(R.string.mainmenu_voice_feedback_suboption_text),
                    enabled = settingsState.voiceFeedbackOn && guidanceEnabled && previewEnabled,
                    checked = settingsState.phasedGuidanceOn,
                    onCheckedChange = { onPhasedGuidanceToggled(model, it) },
                )
                // Lap information is hidden entirely when the screen is opened from training
                // recording, rather than shown disabled.
                if (!isFromTrainingRecording(activity)) {
                    invokeSettingsRowStatic(
                        activity = activity,
                        header = activity.getString(R.string.mainmenu_voice_lap_information),
                        subtitle = activity.getString(R.string.mainmenu_voice_lap_information_description),
                        enabled = settingsState.voiceFeedbackOn && guidanceEnabled && previewEnabled,
                        checked = settingsState.lapsOn,
                        onCheckedChange = { onLapsToggled(model, it) },
                    )
                }
                invokeSettingsRowStatic(
                    activity = activity,
                    header = activity.getString(R.string.mainmenu_voice_feedback_training_zones),
                    subtitle = activity.getString(R.string.mainmenu_voice_feedback_training_zones_description),
                    enabled = settingsState.voiceFeedbackOn && guidanceEnabled && previewEnabled,
                    checked = settingsState.trainingZonesOn,
                    onCheckedChange = { onTrainingZonesToggled(model, it) },
                )
                invokeSettingsCategoryRowStatic(
                    activity,
                    activity.getString(R.string.mainmenu_voice_feedback_preview_category_title),
                )
                // Preview controls ignore voiceFeedbackOn, so speech can be previewed while voice
                // feedback itself is switched off, as long as both system checks pass.
                invokePreviewRowStatic(activity, guidanceEnabled && previewEnabled)
                invokePreviewControlsStatic(activity, guidanceEnabled && previewEnabled)
                invokeHintTextStatic(
                    activity,
                    activity.getString(R.string.mainmenu_voice_feedback_preview_info),
                    65.dp,
                    0.dp,
                )
                invokeSupportBottomBarStatic(activity)
            }

            // The notification view is drawn after the column, so it appears over the settings
            // content.
            inAppNotificationView(
                viewModel = getInAppViewModelOf(activity),
            )
        }

        private fun onVoiceFeedbackToggled(model: VoiceFeedbackSettingsViewModel, enabled: Boolean) {
            model.setVoiceFeedbackOn(enabled)
        }

        private fun onTrainingZonesToggled(
            model: VoiceFeedbackSettingsViewModel,
            enabled: Boolean,
        ) {
            model.setTrainingZonesOn(enabled)
        }

        private fun onFirstPromptAction(activity: VoiceFeedbackSettingsActivity) {
            openTtsSettingsOf(activity)
        }

        /**
         * Both warnings lead to the same text-to-speech settings screen; only the warning text and
         * dot position differ.
         */
        private fun onSecondPromptAction(activity: VoiceFeedbackSettingsActivity) {
            openTtsSettingsOf(activity)
        }

        private fun onPhasedGuidanceToggled(model: VoiceFeedbackSettingsViewModel, enabled: Boolean) {
            model.setPhasedGuidanceOn(enabled)
        }

        /**
         * The lap information row is stored through setAudioCuesOn, so the lapsOn state and this
         * setter must be kept in step if either is renamed.
         */
        private fun onLapsToggled(model: VoiceFeedbackSettingsViewModel, enabled: Boolean) {
            model.setAudioCuesOn(enabled)
        }

    }

    /**
     * Returns the activity's default factory on each call, so view models are created with
     * whatever factory the activity provides.
     */
    class ViewModelDefaultFactoryLambda(
        private val viewModels: ComponentActivity,
    ) {
        operator fun invoke(): ViewModelProvider.Factory {
            return viewModels.defaultViewModelProviderFactory
        }
    }

    /**
     * Returns the activity's own store, so view models obtained through it live as long as the
     * activity and survive configuration changes.
     */
    class ViewModelStoreLambda(
        private val viewModels: ComponentActivity,
    ) {
        operator fun invoke(): ViewModelStore {
            return viewModels.viewModelStore
        }
    }

    class SettingsSurfaceLambda(
        private val activity: VoiceFeedbackSettingsActivity,
    ) {
        @Composable
        fun renderSurface() {
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = { SettingsContentLambda(activity).renderSettings() },
            )
        }
    }

    class SettingsContentLambda(
        private val activity: VoiceFeedbackSettingsActivity,
    ) {
        @Composable
        fun renderSettings() {
            // A fresh view model lookup is made on each recomposition; the store keeps returning
            // the same instance for this activity.
            invokeVoiceFeedbackSettingsView(activity, getSettingsViewModelOf(activity))
        }
    }
}
