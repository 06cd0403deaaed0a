/*
 * Holds only a private logging tag constant.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback;

public final class TrainingRecordingVoiceFeedbackProviderKt {
    private static final String TAG = "TrainingRecordingVoiceFeedbackProvider";
}
