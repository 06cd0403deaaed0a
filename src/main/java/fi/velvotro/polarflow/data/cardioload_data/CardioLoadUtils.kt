package fi.velvotro.polarflow.data.cardioload_data

import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import org.joda.time.LocalDate

object CardioLoadUtils {
    /**
     * Whether we should show message that cardio load status has been updated to user.
     *
     * @param cardioLoadStatus           cardio load data in question
     * @param cardioLoadStatusPreferences CardioLoadStatusPreferences provider
     * @param isUserSync                 when true, no message is shown
     * @return boolean which decides whether to show dialog
     */
    @JvmStatic
    fun shouldShowCardioLoadUpdateMessage(
        cardioLoadStatus: DailyCardioLoadStatus,
        cardioLoadStatusPreferences: CardioLoadStatusPreferencesProvider,
        isUserSync: Boolean,
    ): Boolean {
        // A sync the user started never shows the message.
        if (isUserSync) return false

        // Only today's status can trigger the message. An older date returns false even when its
        // level qualifies.
        return if (cardioLoadStatus.localDate != LocalDate.now()) {
            false
        } else {
            val level = cardioLoadStatus.toCardioLoadInfo().level
            // The preferences provider can suppress the message for this level value, for example
            // after it was already shown.
            if (!cardioLoadStatusPreferences.canShowCardioLoadStatusUpdateMessage(level.value)) {
                return false
            }
            // Only these three levels around overreaching produce a message, and every other level
            // returns false.
            when (level) {
                CardioLoadLevel.RECOVERY_AFTER_OVERREACHING -> true
                CardioLoadLevel.PRODUCTIVE_DROPPED_FROM_OVERREACHING -> true
                CardioLoadLevel.PRODUCTIVE_ALMOST_OVERREACHING -> true
                else -> false
            }
        }
    }
}
