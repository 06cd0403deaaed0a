/*
 * Declares a spoken-feedback lifecycle: init with an int, speak events, update language, destroy.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback;

public interface TrainingRecordingVoiceFeedback {
    void destroy();

    void init(int value);

    void speak(TrainingRecordingVoiceFeedbackEvent trainingRecordingVoiceFeedbackEvent);

    void updateLanguage();
}
