/*
 * Keeps the voice feedback settings of one source in state flows for a settings screen and writes
 * every change back to the repository. setVoiceFeedbackSource loads the source's settings once,
 * moves the view from Loading to Ready and stores a baseline in lastSettings. Each toggle copies
 * the current settings with one field changed and saves the copy on the given dispatcher. uiState
 * merges the settings with the text-to-speech language flag, and onCleared tears down the test
 * provider and handler.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackHandler
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackTestProvider
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VoiceFeedbackSettingsViewModel(
    private val voiceFeedbackRepository: VoiceFeedbackRepository,
    private val voiceFeedbackDispatcher: CoroutineDispatcher,
    private val trainingVoiceFeedbackHandler: TrainingVoiceFeedbackHandler,
    private val analytics: Analytics,
    private val testProvider: TrainingVoiceFeedbackTestProvider
) : ViewModel() {

    sealed class ViewState {
        object Ready : ViewState()
        object Loading : ViewState()
    }

    /**
     * Loading until the first load completes; nothing sets it back, so later reloads keep it
     * Ready.
     */
    private val viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    fun getViewState() = viewState.asStateFlow()

    private val settingsState = MutableStateFlow(VoiceFeedbackSettings.defaultSettings)
    fun getSettingsState() = settingsState.asStateFlow()

    /**
     * Both flags start true and change only through their setters or setAppLanguageSupported.
     */
    private val guidanceEnabled = MutableStateFlow(true)
    fun getGuidanceEnabled() = guidanceEnabled.asStateFlow()

    private val previewEnabled = MutableStateFlow(true)
    fun getPreviewEnabled() = previewEnabled.asStateFlow()

    /**
     * What the settings screen shows: voice feedback on, workout instructions (the phased
     * guidance setting) on, and whether the phone's text-to-speech has the voice's language.
     */
    data class UiState(
        val voiceFeedbackEnabled: Boolean = false,
        val workoutInstructionsEnabled: Boolean = true,
        val ttsLanguageAvailable: Boolean = true
    )

    private val ttsLanguageAvailable = MutableStateFlow(true)
    /**
     * Collected eagerly, so uiState starts as UiState(), with voice feedback off, until the
     * combined flows replace it.
     */
    val uiState: StateFlow<UiState> = combine(settingsState, ttsLanguageAvailable) { settings, ttsAvailable ->
        UiState(settings.voiceFeedbackOn, settings.phasedGuidanceOn, ttsAvailable)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    /**
     * Null until a load finishes, so trackVoiceGuidanceEnabled reports nothing before then.
     */
    private var lastSettings: VoiceFeedbackSettings? = null
    private var source = VoiceFeedbackSource.DEVICE

    init {
        // Registers under the default DEVICE source; a later setVoiceFeedbackSource changes the
        // source used for loads and saves but does not register again.
        trainingVoiceFeedbackHandler.setTrainingVoiceFeedbackProvider(testProvider, source)
    }

    fun setVoiceFeedbackSource(source: VoiceFeedbackSource) {
        this.source = source
        // Only the first value the repository emits is copied; later emissions from the
        // repository never reach settingsState, and neither does a value read before a toggle
        // that came while it loaded.
        val shown = settingsState.value
        viewModelScope.launch {
            // Reads the property rather than the parameter, so after two quick calls both
            // coroutines load the latest source.
            voiceFeedbackRepository.getVoiceFeedbackSettings(this@VoiceFeedbackSettingsViewModel.source)
                .first()
                .let {
                    settingsState.compareAndSet(shown, it)
                    // Set even when compareAndSet kept a toggled value, so the baseline is the
                    // stored settings, not what is shown.
                    lastSettings = it
                    viewState.value = ViewState.Ready
                }
        }
    }

    fun saveSettings() {
        // Read before launching, so the save writes the settings as they were at this call.
        val settings = settingsState.value
        viewModelScope.launch(voiceFeedbackDispatcher) {
            voiceFeedbackRepository.setVoiceFeedbackSettings(settings, source)
        }
    }

    fun setVoiceFeedbackOn(isOn: Boolean) {
        settingsState.value = settingsState.value.copy(voiceFeedbackOn = isOn)
        // Only this toggle reports to analytics; the others just update and save.
        analytics.setVoiceFeedbackEnabled(isOn)
        saveSettings()
    }

    fun setPhasedGuidanceOn(isOn: Boolean) {
        settingsState.value = settingsState.value.copy(phasedGuidanceOn = isOn)
        saveSettings()
    }

    fun setTrainingZonesOn(isOn: Boolean) {
        settingsState.value = settingsState.value.copy(trainingZonesOn = isOn)
        saveSettings()
    }

    fun setAudioCuesOn(isOn: Boolean) {
        settingsState.value = settingsState.value.copy(audioCuesOn = isOn)
        saveSettings()
    }

    fun setWorkoutInstructionsEnabled(isOn: Boolean) = setPhasedGuidanceOn(isOn)

    fun setVoiceFeedbackEnabled(isOn: Boolean) = setVoiceFeedbackOn(isOn)

    fun setTtsLanguageAvailable(available: Boolean) {
        // Feeds only uiState's third field; the settings are untouched.
        ttsLanguageAvailable.value = available
    }

    /**
     * Guidance and the preview speak the app's own texts, so both need the voice's language to be
     * one the app is translated to.
     */
    fun setAppLanguageSupported(supported: Boolean) {
        setGuidanceEnabled(supported)
        setPreviewEnabled(supported)
    }

    fun playPreview() = startVoiceTest()

    /** Reads the settings of the current source again, e.g. after they changed elsewhere. */
    fun loadSettings() = setVoiceFeedbackSource(source)

    /**
     * Same as loadSettings: reloads the current source without showing Loading again.
     */
    fun refreshSettings() = setVoiceFeedbackSource(source)

    fun setGuidanceEnabled(isOn: Boolean) {
        guidanceEnabled.value = isOn
    }

    fun setPreviewEnabled(isOn: Boolean) {
        previewEnabled.value = isOn
    }

    fun startVoiceTest() {
        testProvider.toggleVoiceFeedback()
    }

    fun stopVoiceTest() {
        testProvider.reinitTts()
    }

    fun trackSettingsNavigation() {
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_VOICE_FEEDBACK_SETTINGS)
    }

    /**
     * Tracks only when a load has set the baseline, voice feedback is on now and isSameAs finds
     * the settings changed since that load. Example: loaded with guidance off, then the user turns
     * guidance on and leaves zones off, so the event carries guidance on and zones off.
     * lastSettings is not updated here, so a repeat call reports again.
     */
    fun trackVoiceGuidanceEnabled() {
        lastSettings?.let {
            if (settingsState.value.voiceFeedbackOn && !with(VoiceFeedbackSettings) { settingsState.value.isSameAs(it) }) {
                val pairs = listOf(
                    Analytics.TargetTrainingParams.IS_TRAINING_VOICE_ENABLED.property to Analytics.toOnOff(settingsState.value.phasedGuidanceOn),
                    Analytics.TargetTrainingParams.IS_ZONES_VOICE_ENABLED.property to Analytics.toOnOff(settingsState.value.trainingZonesOn)
                )

                analytics.trackList(Analytics.AnalyticsEvents.ANALYTICS_EVENT_TARGET_RECORDING_ENABLED_VOICE_GUIDANCE, pairs)
            }
        }
    }

    /**
     * Resets the test provider before destroying the handler it was registered with.
     */
    override fun onCleared() {
        testProvider.reset()
        trainingVoiceFeedbackHandler.destroy()
        super.onCleared()
    }
}
