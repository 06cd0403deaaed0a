/*
 * Wraps Android's TextToSpeech in an interface, so the voice feedback engine depends only on these
 * calls. The implementation builds the real engine in init and forwards each call to it. Calls
 * made before init return an error code or a null locale instead of failing.
 */
package voicefeedback

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

/**
 * The calls the voice feedback engine makes on Android's [TextToSpeech], behind an interface so
 * the engine can run without a real speech engine.
 */
interface TextToSpeechEngine {
    fun init(context: Context, listener: TextToSpeech.OnInitListener)

    fun getLocale(): Locale?

    fun isLanguageAvailable(locale: Locale): Int

    fun setLanguage(locale: Locale): Int

    fun setOnUtteranceProgressListener(listener: UtteranceProgressListener): Int

    fun setSpeechRate(speechRate: Float): Int

    fun speak(text: String, queueMode: Int, params: Bundle?, utteranceId: String): Int

    fun stop(): Int

    fun shutdown()
}

/**
 * [TextToSpeechEngine] on Android's [TextToSpeech]; every call before [init] fails with
 * [TextToSpeech.ERROR] (or a null locale).
 */
class TextToSpeechEngineImpl : TextToSpeechEngine {
    /**
     * Null until init; every method checks it with a safe call.
     */
    private var textToSpeech: TextToSpeech? = null

    override fun init(context: Context, listener: TextToSpeech.OnInitListener) {
        // Readiness is reported later through the listener, not when this returns.
        textToSpeech = TextToSpeech(context, listener)
    }

    /**
     * Null both before init and while the engine has no voice.
     */
    override fun getLocale(): Locale? = textToSpeech?.voice?.locale

    /**
     * Before init, every language reads as unsupported, the same result an unknown language gives.
     */
    override fun isLanguageAvailable(locale: Locale): Int =
        textToSpeech?.isLanguageAvailable(locale) ?: TextToSpeech.LANG_NOT_SUPPORTED

    override fun setLanguage(locale: Locale): Int =
        textToSpeech?.setLanguage(locale) ?: TextToSpeech.LANG_NOT_SUPPORTED

    override fun setOnUtteranceProgressListener(listener: UtteranceProgressListener): Int =
        textToSpeech?.setOnUtteranceProgressListener(listener) ?: TextToSpeech.ERROR

    override fun setSpeechRate(speechRate: Float): Int =
        textToSpeech?.setSpeechRate(speechRate) ?: TextToSpeech.ERROR

    override fun speak(text: String, queueMode: Int, params: Bundle?, utteranceId: String): Int =
        textToSpeech?.speak(text, queueMode, params, utteranceId) ?: TextToSpeech.ERROR

    override fun stop(): Int = textToSpeech?.stop() ?: TextToSpeech.ERROR

    override fun shutdown() {
        // Does nothing before init.
        textToSpeech?.shutdown()
    }
}
