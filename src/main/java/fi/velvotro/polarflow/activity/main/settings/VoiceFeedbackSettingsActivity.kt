/*
 * Shows a Compose screen of voice feedback settings whose switches, dimming and TTS warning are
 * driven by the uiState flow of VoiceFeedbackSettingsViewModel. onCreate reads the
 * from_training_recording extra to pick the MOBILE or DEVICE source before loading settings. That
 * same flag decides whether the text-to-speech rows are shown and whether leaving the screen
 * saves. Each onResume refreshes settings and rebuilds the TextToSpeech engine, whose init
 * listener checks the voice locale, pushes two language flags into the view model and may switch
 * voice feedback off. Opening the system TTS settings sets a pending flag that the next onResume
 * consumes by calling onDone on the sync callback.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.devicesync.DeviceSyncCallback

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppTheme
import fi.velvotro.polarflow.activity.compose.TopBar
import fi.velvotro.polarflow.activity.compose.bodyTextStyle
import fi.velvotro.polarflow.activity.compose.captionTextStyle
import fi.velvotro.polarflow.activity.compose.linkTextStyle
import fi.velvotro.polarflow.activity.compose.settingsSwitchColors
import fi.velvotro.polarflow.activity.compose.warningIconTint
import fi.velvotro.polarflow.activity.compose.warningTextStyle
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel
import fi.velvotro.polarflow.util.BrowserLauncher.launchBrowser

import icons.AppIcons
import icons.warning

class VoiceFeedbackSettingsActivity : VoiceFeedbackSettingsActivityBase() {
    private val settingsViewModel: VoiceFeedbackSettingsViewModel by viewModels()
    private val inAppNotificationViewModel: InAppNotificationViewModel by viewModels()
    /**
     * Set only by openTextToSpeechSettings and cleared in onResume right after onDone, so the
     * callback fires once per trip to the system TTS settings.
     */
    private var ttsSettingsPending = false
    /**
     * Set only in onCreate and stays false unless the launching intent carries a true extra. It is
     * a plain field, not Compose state, so the view uses whatever value it holds when it composes.
     */
    private var fromTrainingRecording = false
    /**
     * Recreated on every resume and shut down in onDestroy; the isInitialized checks cover the
     * time before the first resume has built it.
     */
    private lateinit var tts: TextToSpeech
    /**
     * Must be assigned before onResume runs with ttsSettingsPending set, or the onDone call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceServiceManagerInterface: DeviceSyncCallback

    /**
     * The whole screen is a single LazyColumn item; collectAsState recomposes it on every uiState
     * emission, so switches, alpha and the warning follow the view model.
     */
    @Composable
    private fun VoiceFeedbackSettingsView(viewModel: VoiceFeedbackSettingsViewModel) {
        Scaffold(
            topBar = {
                TopBar(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    title = "",
                    onNavigationClick = { onBackPressed() },
                    backgroundColor = MaterialTheme.colors.background
                )
            }
        ) { paddingValues ->
            val uiState by viewModel.uiState.collectAsState()
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.colors.background)
            ) {
                item {
                    Column {
                        PreviewRow(uiState.voiceFeedbackEnabled)
                        HintText(getString(R.string.voice_feedback_info1), topPadding = 0.dp)
                        SettingsCategoryRow(getString(R.string.voice_feedback_instruction_settings))
                        SettingsRow(
                            settingTitle = getString(R.string.voice_feedback_workout_instructions),
                            settingInfo = getString(R.string.voice_feedback_instruction_info),
                            previewEnabled = uiState.voiceFeedbackEnabled,
                            checked = uiState.workoutInstructionsEnabled,
                            onCheckedChange = { viewModel.setWorkoutInstructionsEnabled(it) }
                        )
                        // The TTS row appears only for the mobile source. Below it, the warning
                        // appears only when the engine's voice language was reported unavailable,
                        // and tapping the warning opens the system TTS settings.
                        if (fromTrainingRecording) {
                            TextToSpeechSettingsRow(uiState.voiceFeedbackEnabled)
                            if (!uiState.ttsLanguageAvailable) {
                                WarningRow(
                                    modeTitle = getString(R.string.voice_feedback_power_info_workout),
                                    deviceSettingsOpen = getString(R.string.voice_feedback_settings),
                                    boxHeight = 180.dp,
                                    firstAction = { openTextToSpeechSettings() }
                                )
                            }
                        }
                        HintText(getString(R.string.voice_feedback_more_information))
                        SupportBottomBar()
                    }
                }
            }
        }
    }

    private fun openSupportPage() {
        // Builds a plain VIEW intent for the support page and lets launchBrowser run the start
        // with the window's root view.
        val giveFlowFeedbackIntent = Intent("android.intent.action.VIEW")
        giveFlowFeedbackIntent.data = Uri.parse("https://support.example/en/voice-guidance-in-app?blredir&utm_source=InApp_Link&utm_medium=app")
        val rootView: View = window.decorView.rootView
        launchBrowser(rootView) { startActivity(giveFlowFeedbackIntent) }
    }

    // Replaces the activity's intent with one for the system TTS settings; onResume reports back when the user returns.
    private fun openTextToSpeechSettings() {
        ttsSettingsPending = true
        intent = Intent()
        intent.action = "com.android.settings.TTS_SETTINGS"
        // NEW_TASK starts the system settings screen in its own task; the pending flag set above
        // is what links the user's return back to this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @Composable
    private fun SupportBottomBar() {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .background(MaterialTheme.colors.background)
                .fillMaxWidth()
                .fillMaxHeight(0.9f),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = getString(R.string.give_flow_feedback),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable { openSupportPage() }
                    .testTag("Support"),
                textAlign = TextAlign.Center,
                style = linkTextStyle
            )
        }
    }

    @Composable
    private fun PreviewRow(previewEnabled: Boolean) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .alpha(if (previewEnabled) ContentAlpha.high else ContentAlpha.disabled),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = getString(R.string.voice_feedback_preview), style = bodyTextStyle)
            IconButton(
                onClick = {
                    if (previewEnabled) {
                        settingsViewModel.playPreview()
                    }
                },
                modifier = Modifier
                    .padding(end = 9.dp, bottom = 20.dp)
                    .size(22.dp)
                    .testTag("previewGlyph")
            ) {
                Icon(Icons.Filled.PlayArrow, contentDescription = "")
            }
        }
    }

    @Composable
    private fun TextToSpeechSettingsRow(previewEnabled: Boolean) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 15.dp, end = 20.dp)
                .fillMaxWidth()
                .alpha(if (previewEnabled) ContentAlpha.high else ContentAlpha.disabled),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = getString(R.string.voice_feedback_settings_tts), style = bodyTextStyle)
            Text(
                text = ">",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .clickable {
                        if (previewEnabled) {
                            openTextToSpeechSettings()
                        }
                    }
                    .testTag("textToSpeechSettingsGlyph"),
                fontSize = 20.sp,
                style = bodyTextStyle
            )
        }
    }

    @Composable
    private fun InfoPopup(title: String, info: String, enabled: Boolean) {
        val popupState = remember { mutableStateOf(false) }
        IconButton(
            onClick = {
                if (enabled) {
                    popupState.value = true
                }
            },
            modifier = Modifier
                .padding(end = 10.dp)
                .testTag(title + "InfoPopup")
        ) {
            Icon(Icons.Outlined.Info, contentDescription = "")
        }
        if (popupState.value) {
            AlertDialog(
                onDismissRequest = { popupState.value = false },
                confirmButton = {
                    TextButton(onClick = { popupState.value = false }) {
                        Text(getString(android.R.string.ok))
                    }
                },
                title = { Text(title) },
                text = { Text(info) }
            )
        }
    }

    @Composable
    private fun SettingsRow(
        settingTitle: String,
        settingInfo: String = "",
        previewEnabled: Boolean = true,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier
                .padding(20.dp, 10.dp, 20.dp, 5.dp)
                .fillMaxWidth()
                .alpha(if (previewEnabled) ContentAlpha.high else ContentAlpha.disabled),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier.padding(vertical = 11.dp)) {
                Text(text = settingTitle, style = bodyTextStyle)
            }
            Spacer(modifier = Modifier.weight(1f))
            if (settingInfo.isNotEmpty()) {
                InfoPopup(settingTitle, settingInfo, previewEnabled)
            }
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.testTag(settingTitle + "Switch"),
                colors = settingsSwitchColors()
            )
        }
    }

    @Composable
    private fun SettingsCategoryRow(title: String) {
        Row(
            modifier = Modifier
                .padding(top = 15.dp)
                .background(MaterialTheme.colors.background)
                .height(30.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp, top = 6.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = captionTextStyle
            )
        }
    }

    @Composable
    private fun HintText(additionalInfo: String, startPadding: Dp = 25.dp, topPadding: Dp = 20.dp) {
        Row(
            modifier = Modifier.padding(startPadding, topPadding, 25.dp, 10.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(text = additionalInfo, textAlign = TextAlign.Center, style = captionTextStyle)
        }
    }

    @Composable
    private fun WarningRow(
        modeTitle: String,
        deviceSettingsOpen: String = "",
        boxHeight: Dp,
        firstAction: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 10.dp, end = 15.dp)
                .fillMaxWidth()
                .height(boxHeight)
                .clickable(MutableInteractionSource(), null) { firstAction() },
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Icon(
                AppIcons.warning,
                contentDescription = "",
                modifier = Modifier.padding(top = 5.dp, end = 5.dp),
                tint = warningIconTint
            )
            Text(
                text = modeTitle,
                modifier = Modifier.padding(horizontal = 5.dp),
                style = warningTextStyle
            )
        }
        Row(
            modifier = Modifier
                .padding(end = 25.dp)
                .fillMaxWidth()
                .clickable(MutableInteractionSource(), null) { firstAction() },
            horizontalArrangement = Arrangement.End
        ) {
            Text(text = deviceSettingsOpen.uppercase(), style = warningTextStyle)
        }
    }

    private fun initTextToSpeech() {
        // Shuts down any previous engine before creating a new one, so repeated resumes hold only
        // one instance. Initialisation is asynchronous, and the listener runs later.
        if (::tts.isInitialized) {
            tts.shutdown()
        }
        tts = TextToSpeech(this, TtsInitListener())
    }

    private inner class TtsInitListener : TextToSpeech.OnInitListener {
        /**
         * The status argument is not read. Both checks go through tts.voice, and any exception
         * thrown there, including from a null voice, is logged and treated as false.
         */
        override fun onInit(status: Int) {
            val voiceLanguageOk = try {
                // isLanguageAvailable returns negative codes when language data is missing or
                // unsupported, and zero or more when the language, country or variant is
                // available. A result of 0 or more therefore counts as available.
                tts.isLanguageAvailable(tts.voice.locale) >= 0
            } catch (e: Exception) {
                Logger.warn("VoiceFeedbackSettingsActivity", "TTS check language available failed", e)
                false
            }
            settingsViewModel.setTtsLanguageAvailable(voiceLanguageOk)
            val languageSupported = try {
                val locale = tts.voice.locale
                FlowLanguageSupport.isSupportedLanguage(locale)
            } catch (e: Exception) {
                Logger.warn("VoiceFeedbackSettingsActivity", "TTS check FlowApp language supported failed", e)
                false
            }
            settingsViewModel.setAppLanguageSupported(languageSupported)
            // Voice feedback is forced off only when both checks fail. For example, if the voice
            // language is unavailable but the locale is supported, feedback stays on and only the
            // warning row appears.
            if (!voiceLanguageOk && !languageSupported) {
                settingsViewModel.setVoiceFeedbackEnabled(false)
            }
        }
    }

    override fun onBackPressed() {
        // Saves only for the mobile source opened from training recording; in device mode, leaving
        // the screen saves nothing here.
        if (fromTrainingRecording) {
            settingsViewModel.saveSettings()
        }
        // When this activity is the task root, there is nothing to go back to, so it launches
        // MainActivity and finishes. Back then lands on the main screen instead of closing the
        // task.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent only installs the composition here; the extra is read below before the
        // content is first drawn.
        setContent {
            AppTheme {
                VoiceFeedbackSettingsView(settingsViewModel)
            }
        }
        // Without the extra, the flag stays false and the DEVICE source is used.
        if (intent.hasExtra("from_training_recording")) {
            fromTrainingRecording = intent.getBooleanExtra("from_training_recording", false)
        }
        if (fromTrainingRecording) {
            settingsViewModel.setVoiceFeedbackSource(VoiceFeedbackSource.MOBILE)
        } else {
            settingsViewModel.setVoiceFeedbackSource(VoiceFeedbackSource.DEVICE)
        }
        // The source is set before loadSettings, so the load runs with the correct source already
        // in place.
        settingsViewModel.loadSettings()
    }

    override fun onResume() {
        super.onResume()
        // onDone is called before the flag is cleared, and only on the first resume after opening
        // the TTS settings.
        if (ttsSettingsPending) {
            deviceServiceManagerInterface.onDone()
            ttsSettingsPending = false
        }
        settingsViewModel.refreshSettings()
        // refreshSettings runs first, and the new engine's init callback may update the language
        // flags and the enabled state afterwards.
        initTextToSpeech()
    }

    override fun onDestroy() {
        // Releases the engine before super.onDestroy; the guard covers an activity destroyed
        // before its first resume.
        if (::tts.isInitialized) {
            tts.shutdown()
        }
        super.onDestroy()
    }
}
