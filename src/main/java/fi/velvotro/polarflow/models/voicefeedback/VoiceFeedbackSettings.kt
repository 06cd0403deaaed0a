/*
 * Holds the user's voice feedback switches, with fixed defaults and a comparison limited to the
 * stored flags.
 */
package fi.velvotro.polarflow.models.voicefeedback

data class VoiceFeedbackSettings (
    val voiceFeedbackOn: Boolean,
    val phasedGuidanceOn: Boolean,
    val lapsOn: Boolean,
    val trainingZonesOn: Boolean,
    val introductionShown: Boolean,
    // Settings screen switch for audio cues; not stored with the other flags, so it starts off
    val audioCuesOn: Boolean = false
) {
    companion object {
        /**
         * A getter, so each read returns a new instance; audioCuesOn takes its false default.
         */
        val defaultSettings
            get() = VoiceFeedbackSettings(
                voiceFeedbackOn = false,
                phasedGuidanceOn = true,
                lapsOn = true,
                trainingZonesOn = false,
                introductionShown = false
            )

        /**
         * Skips audioCuesOn, unlike data class equals; because it is declared in the companion,
         * callers need that scope or an import.
         */
        fun VoiceFeedbackSettings.isSameAs(other: VoiceFeedbackSettings) =
            voiceFeedbackOn == other.voiceFeedbackOn
                    && phasedGuidanceOn == other.phasedGuidanceOn
                    && lapsOn == other.lapsOn
                    && trainingZonesOn == other.trainingZonesOn
                    && introductionShown == other.introductionShown
    }
}
