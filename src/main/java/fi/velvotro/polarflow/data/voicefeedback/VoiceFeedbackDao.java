/*
 * Reads and stores voice feedback settings for one user and one VoiceFeedbackSource at a time.
 */
package fi.velvotro.polarflow.data.voicefeedback;

import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings;
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface VoiceFeedbackDao {

    /**
     * Returns a Flow, so callers collect settings as they change instead of reading them once.
     */
    Flow<VoiceFeedbackSettings> loadSettings(long userId, VoiceFeedbackSource source);

    /**
     * Suspending save. The continuation receives Unit when the write finishes.
     */
    Object saveSettings(long userId, VoiceFeedbackSettings settings, VoiceFeedbackSource source, Continuation<? super Unit> continuation);
}
