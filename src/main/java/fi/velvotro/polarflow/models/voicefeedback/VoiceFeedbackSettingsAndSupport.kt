/*
 * Pairs voice feedback settings with a flag saying whether voice feedback is supported.
 */
package fi.velvotro.polarflow.models.voicefeedback

data class VoiceFeedbackSettingsAndSupport(
    val settings: VoiceFeedbackSettings,
    val isSupported: Boolean
)
