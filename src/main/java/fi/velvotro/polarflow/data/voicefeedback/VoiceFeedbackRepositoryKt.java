/*
 * Holds only a private log tag string and declares no methods.
 */
package fi.velvotro.polarflow.data.voicefeedback;

public final class VoiceFeedbackRepositoryKt {
    private static final String TAG = "VoiceFeedbackRepository";
}
