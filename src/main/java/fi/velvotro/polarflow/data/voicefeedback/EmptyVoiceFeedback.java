/*
 * A VoiceFeedback that produces no speech. Its priority is fixed at the largest int, and toSpeech
 * returns an empty string without ever suspending.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import android.content.Context;

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource;

import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class EmptyVoiceFeedback extends VoiceFeedback {
    private final int priority;

    public EmptyVoiceFeedback() {
        // Integer.MAX_VALUE is the largest possible value, so no other feedback can have a higher
        // priority number.
        this.priority = Integer.MAX_VALUE;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public Object toSpeech(Context context, Locale voiceLocale, boolean compactPace, int decimalPrecision, VoiceFeedbackSource source, Continuation<? super String> continuation) {
        // Returns the value directly instead of suspending, so the continuation is never resumed
        // or used.
        return "";
    }
}
