package sleep.rhythm

import android.content.Context
import androidx.annotation.ArrayRes
import fi.velvotro.polarflow.R

/**
 * Texts for the sleep feedback class of a night (DetailedSleepData.sleepFeedbackIndex). An index
 * outside the feedback arrays, such as the -1 of an unrated night, gives an empty text.
 */
object SleepFeedbackFormatter {

    /** Short headline of the feedback, shown next to the sleep rating. */
    @JvmStatic
    fun getFeedbackTitle(feedbackIndex: Int, context: Context): String =
        textAt(R.array.sleep_feedback_titles, feedbackIndex, context)

    /** One-line caption under the rating card. */
    @JvmStatic
    fun getFeedbackDescription(feedbackIndex: Int, context: Context): String =
        textAt(R.array.sleep_feedback_descriptions, feedbackIndex, context)

    /** Longer advice text of the "what can I do better" section. */
    @JvmStatic
    fun getFeedbackText(feedbackIndex: Int, context: Context): String =
        textAt(R.array.sleep_feedback_texts, feedbackIndex, context)

    private fun textAt(@ArrayRes arrayId: Int, index: Int, context: Context): String {
        val texts = context.resources.getStringArray(arrayId)
        return if (index in texts.indices) texts[index] else ""
    }
}
