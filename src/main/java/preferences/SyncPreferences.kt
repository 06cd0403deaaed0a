package preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * Times and flags of the user's syncs, kept in the "sync_preferences" shared preferences file. A
 * time that was never stored reads as the epoch, so the first sync of anything starts from the
 * beginning.
 */
class SyncPreferences @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Start of the day that the training session sync last reached.
     */
    var lastSyncDate: DateTime
        get() = getTime(KEY_LAST_SYNC_DATE)
        set(value) = putTime(KEY_LAST_SYNC_DATE, value)

    /**
     * When partner data (favourites from partner services) was last fetched.
     */
    var lastPartnerDataSync: DateTime
        get() = getTime(KEY_LAST_PARTNER_DATA_SYNC)
        set(value) = putTime(KEY_LAST_PARTNER_DATA_SYNC, value)

    /**
     * When the data was last known to be in sync; see [resetSyncTime].
     */
    val lastSyncTime: DateTime
        get() = getTime(KEY_LAST_SYNC_TIME)

    /**
     * Earliest day of the training sessions that have been synced; now until one is stored.
     */
    val syncStartDateTime: DateTime
        get() = if (preferences.contains(KEY_SYNC_START_DATE_TIME)) getTime(KEY_SYNC_START_DATE_TIME) else DateTime.now()

    fun setSyncStartDateTime(dateTime: DateTime) = putTime(KEY_SYNC_START_DATE_TIME, dateTime)

    fun trainingSessionsSyncedTo(): DateTime = getTime(KEY_TRAINING_SESSIONS_SYNCED_TO)

    /**
     * Marks the data as synced now.
     */
    fun resetSyncTime() = putTime(KEY_LAST_SYNC_TIME, DateTime.now())

    /**
     * Forgets the partner data sync, so that the next sync fetches everything again, and marks the
     * data as synced now.
     */
    fun reset() {
        preferences.edit().remove(KEY_LAST_PARTNER_DATA_SYNC).apply()
        resetSyncTime()
    }

    fun isInitialSyncDone(): Boolean = preferences.getBoolean(KEY_INITIAL_SYNC_DONE, false)

    fun markInitialSyncDone() = preferences.edit().putBoolean(KEY_INITIAL_SYNC_DONE, true).apply()

    fun setInitialRemoteSyncExecuted() = markInitialSyncDone()

    fun isSyncEnabled(): Boolean = preferences.getBoolean(KEY_SYNC_ENABLED, true)

    /**
     * Removes every stored value, as on logout.
     */
    fun clear() = preferences.edit().clear().apply()

    fun clearPreferences() = clear()

    private fun getTime(key: String): DateTime = DateTime(preferences.getLong(key, 0L))

    private fun putTime(key: String, dateTime: DateTime) = preferences.edit().putLong(key, dateTime.millis).apply()

    private companion object {
        const val PREFERENCES_NAME = "sync_preferences"
        const val KEY_LAST_SYNC_DATE = "last_sync_date"
        const val KEY_LAST_PARTNER_DATA_SYNC = "last_partner_data_sync"
        const val KEY_LAST_SYNC_TIME = "last_sync_time"
        const val KEY_SYNC_START_DATE_TIME = "sync_start_date_time"
        const val KEY_TRAINING_SESSIONS_SYNCED_TO = "training_sessions_synced_to"
        const val KEY_INITIAL_SYNC_DONE = "initial_sync_done"
        const val KEY_SYNC_ENABLED = "sync_enabled"
    }
}
