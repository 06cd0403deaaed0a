package fi.velvotro.polarflow.activity.main.settings;

/**
 * Injector of the voice feedback settings screen: the app graph sets the screen's injected fields
 * (see VoiceFeedbackSettingsActivityInjector) when its Hilt base is created.
 */
public interface VoiceFeedbackSettingsActivity_GeneratedInjector {
    void injectVoiceFeedbackSettingsActivity(VoiceFeedbackSettingsActivity activity);
}
