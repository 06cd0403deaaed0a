/*
 * Defines the base for a spoken feedback item: each subclass gives a priority and renders itself
 * to a string for a context, locale, output mode, position and source.
 */
package fi.velvotro.polarflow.data.voicefeedback

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import java.util.Locale

abstract class VoiceFeedback {
    abstract val priority: Int
    /**
     * Default index of -1 lets callers omit a position.
     */
    abstract suspend fun toSpeech(context: Context, locale: Locale, isTts: Boolean, index: Int = -1, source: VoiceFeedbackSource): String

    /**
     * Lets code outside Hilt injection fetch the singleton SportProfileRepository through this
     * entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        fun getSportProfileRepository(): SportProfileRepository
    }
}
