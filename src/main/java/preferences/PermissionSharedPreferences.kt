package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Which runtime permissions the user has already been asked for, kept in the
 * "permission_preferences" shared preferences file. Android cannot tell a never-asked permission
 * from a permanently denied one (both give no rationale), so screens record their requests here.
 */
class PermissionSharedPreferences @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** True once the notification permission (POST_NOTIFICATIONS) has been requested. */
    fun isNotificationPermissionAsked(): Boolean =
        preferences.getBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, false)

    fun setNotificationPermissionRequested(requested: Boolean) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_PERMISSION_REQUESTED, requested).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "permission_preferences"
        const val KEY_NOTIFICATION_PERMISSION_REQUESTED = "notification_permission_requested"
    }
}
