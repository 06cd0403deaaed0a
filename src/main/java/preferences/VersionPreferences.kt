package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The day the app-update reminder was last shown, kept in the "version_preferences" shared
 * preferences file; null until a reminder has been shown.
 */
class VersionPreferences @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getLastReminderDate(): LocalDate? =
        preferences.getString(KEY_LAST_REMINDER_DATE, null)?.let { LocalDate.parse(it) }

    fun saveReminderDate(date: LocalDate) =
        preferences.edit().putString(KEY_LAST_REMINDER_DATE, date.toString()).apply()

    private companion object {
        const val PREFERENCES_NAME = "version_preferences"
        const val KEY_LAST_REMINDER_DATE = "last_reminder_date"
    }
}
