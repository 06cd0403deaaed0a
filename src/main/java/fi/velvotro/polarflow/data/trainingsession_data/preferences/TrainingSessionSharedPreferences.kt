/*
 * Keeps a per-user flag for whether the auto-detected info message has been shown, in one
 * SharedPreferences file per user id. The read and the write both look up the current user's
 * preferences first; with no user, the read returns false and the write is skipped.
 */
package fi.velvotro.polarflow.data.trainingsession_data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import fi.velvotro.polarflow.data.user.UserRepository
import java.util.HashMap

class TrainingSessionSharedPreferences(private val context: Context, private val userRepository: UserRepository) :
    TrainingSessionPreferencesProvider {

    @VisibleForTesting
    val prefsPerUser = HashMap<Long, SharedPreferences>()

    private fun getTrainingSessionPrefsForCurrentUser(): SharedPreferences? {
        val currentUserId = userRepository.userId
        // A user id of -1 means there is no current user, so no preferences file is opened.
        if (currentUserId == -1L) {
            return null
        }
        // A cached instance is reused if there is one; otherwise user 42, for example, opens
        // "training_session_shared_prefs.42" and it is cached for later calls.
        return prefsPerUser[currentUserId] ?: context.getSharedPreferences(
            "training_session_shared_prefs.$currentUserId",
            Context.MODE_PRIVATE
        ).also {
            prefsPerUser[currentUserId] = it
        }
    }

    override fun isAutoDetectedInfoMessageShown(): Boolean {
        val prefs = getTrainingSessionPrefsForCurrentUser()
        return prefs?.getBoolean(AUTO_DETECTED_INFO_MESSAGE_SHOWN_KEY, false) ?: false
    }

    override fun setAutoDetectedInfoMessageShown() {
        val prefs = getTrainingSessionPrefsForCurrentUser()
        val editor = prefs?.edit()
        editor?.putBoolean(AUTO_DETECTED_INFO_MESSAGE_SHOWN_KEY, true)?.apply()
    }

    companion object {
        private const val AUTO_DETECTED_INFO_MESSAGE_SHOWN_KEY = "auto_detected_info_message_shown"
    }
}
