package audio

/**
 * Identifies one client of the voice feedback engine. The engine keys its registered clients and
 * queued utterances by the token's identity hash code, so two tokens with the same name are still
 * different clients; the name is only for logging.
 */
class AudioSpeakerToken(val name: String) {
    override fun toString(): String = "AudioSpeakerToken($name)"
}
