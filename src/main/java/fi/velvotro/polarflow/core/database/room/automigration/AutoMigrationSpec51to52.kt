/*
 * After the 51→52 auto-migration, deletes a user's sync_preferences rows when that user has no
 * training sessions or when their oldest stored session is later than
 * EARLIEST_TRAINING_SESSION_FOR_RESET. It walks the user table with one cursor and, for each user,
 * opens a second cursor for that user's oldest training_session row. Both cursors are closed in
 * finally. Any exception is logged instead of rethrown, so this cleanup does not fail the
 * migration.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.AutoMigrationSpec

import android.database.Cursor

import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.DateTime

class AutoMigrationSpec51to52 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.debug(TAG, "Starting to clear trainingSessionsSyncedTo from sync_preferences")

        var usersCursor: Cursor? = null
        var cursor: Cursor? = null

        try {
            if (db.isReadOnly) {
                Logger.warn(TAG, "Cannot clear trainingSessionsSyncedTo; database is read-only")
                // Returning here still runs finally, but it skips the closing "Finished" debug
                // log.
                return
            }

            usersCursor = db.query("SELECT * FROM user")

            // A null cursor or an empty user table means nothing is deleted.
            if (usersCursor != null && usersCursor.moveToFirst()) {
                val userIdIndex = usersCursor.getColumnIndex("id")
                do {
                    val userId = usersCursor.getLong(userIdIndex)

                    // ORDER BY date_time ASC with LIMIT 1 returns only the user's oldest session,
                    // as SQLite orders the stored column values.
                    cursor =
                        db.query(
                            "SELECT * FROM training_session " +
                                "WHERE user_id = $userId " +
                                "ORDER BY date_time ASC " +
                                "LIMIT 1",
                        )

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            val dateTimeIndex = cursor.getColumnIndex("date_time")
                            val dateTimeString = cursor.getString(dateTimeIndex)
                            val trainingSessionDateTime = FlowDatabaseConverters.stringToDateTime(dateTimeString)

                            // isAfter is strict: a session exactly at the cutoff keeps the
                            // preferences, and one a millisecond later clears them.
                            if (trainingSessionDateTime.isAfter(EARLIEST_TRAINING_SESSION_FOR_RESET)) {
                                db.execSQL("DELETE FROM sync_preferences WHERE user_id = $userId")
                                Logger.info(TAG, "Deleted trainingSessionsSyncedTo for user $userId")
                            }
                        } else {
                            db.execSQL("DELETE FROM sync_preferences WHERE user_id = $userId")
                            Logger.info(TAG, "Deleted trainingSessionsSyncedTo for user $userId")
                        }
                    }

                    cursor?.close()
                    // Resetting to null keeps finally from closing this cursor a second time.
                    cursor = null
                } while (usersCursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error when clearing trainingSessionsSyncedTo from sync_preferences", e)
        } finally {
            cursor?.close()
            usersCursor?.close()
        }

        Logger.debug(TAG, "Finished clearing trainingSessionsSyncedTo from sync_preferences")
    }

    companion object {
        private const val TAG = "AutoMigrationSpec51to52"
    }
}

/**
 * A file-private top-level value that is parsed once. It carries an explicit UTC marker, so the
 * cutoff instant does not depend on the device time zone.
 */
private val EARLIEST_TRAINING_SESSION_FOR_RESET: DateTime = DateTime.parse("2024-03-01T00:00:00.000Z")
