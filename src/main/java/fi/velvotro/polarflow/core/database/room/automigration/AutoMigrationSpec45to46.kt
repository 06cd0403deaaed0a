/*
 * Rebuilds voice_feedback_settings so that its primary key becomes (source, user_id). Each old row
 * is read and inserted twice into voice_feedback_settings_new, once with source DEVICE and once
 * with MOBILE. The finally block always drops the old table and renames the new one into its
 * place, including after the read-only return or a caught SQLiteException. Repeating CREATE TABLE
 * IF NOT EXISTS there ensures the rename has a table to work on.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec45to46 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Declared outside the try so the finally block can close it.
        var currentDataCursor: Cursor? = null
        try {
            val voiceSettings = arrayListOf<ContentValues>()
            // If the old table is missing, this throws SQLiteException, which is caught below
            // before the finally block rebuilds the table.
            currentDataCursor = db.query("SELECT * FROM voice_feedback_settings")

            currentDataCursor?.let { data ->
                db.execSQL(
                        sql = "CREATE TABLE IF NOT EXISTS voice_feedback_settings_new (" +
                                "source TEXT NOT NULL DEFAULT ('DEVICE'), " +
                                "user_id INTEGER NOT NULL, " +
                                "voice_feedback_on INTEGER NOT NULL, " +
                                "phased_guidance_on INTEGER NOT NULL, " +
                                "laps_on INTEGER NOT NULL, " +
                                "training_zones_on INTEGER NOT NULL, " +
                                "introduction_shown INTEGER NOT NULL, " +
                                "PRIMARY KEY (source, user_id), " +
                                "FOREIGN KEY (user_id) REFERENCES user(id) ON UPDATE NO ACTION ON DELETE CASCADE" +
                                ")"
                )

                // An empty old table leaves the new table empty, and the swap in finally still
                // runs.
                if (data.moveToFirst()) {
                    val userIdIndex = data.getColumnIndex("user_id")
                    val voiceFeedbackOnIndex = data.getColumnIndex("voice_feedback_on")
                    val phasedGuidanceOnIndex = data.getColumnIndex("phased_guidance_on")
                    val lapsOnIndex = data.getColumnIndex("laps_on")
                    val trainingZonesOnIndex = data.getColumnIndex("training_zones_on")
                    val introductionShownIndex = data.getColumnIndex("introduction_shown")
                    do {
                        val userId = data.getLong(userIdIndex)
                        val voiceFeedbackOn = data.getInt(voiceFeedbackOnIndex)
                        val phasedGuidanceOn = data.getInt(phasedGuidanceOnIndex)
                        val lapsOn = data.getInt(lapsOnIndex)
                        val trainingZonesOn = data.getInt(trainingZonesOnIndex)
                        val introductionShown = data.getInt(introductionShownIndex)

                        // Each old row becomes two rows. For example, user 5 with laps_on 1 yields
                        // (DEVICE, 5, …, 1) and (MOBILE, 5, …, 1), which are distinct under the
                        // (source, user_id) key.
                        listOf("DEVICE", "MOBILE").forEach { source ->
                            voiceSettings.add(
                                    ContentValues().apply {
                                        put("source", source)
                                        put("user_id", userId)
                                        put("voice_feedback_on", voiceFeedbackOn)
                                        put("phased_guidance_on", phasedGuidanceOn)
                                        put("laps_on", lapsOn)
                                        put("training_zones_on", trainingZonesOn)
                                        put("introduction_shown", introductionShown)
                                    }
                            )
                        }

                    } while (data.moveToNext())
                }

                // Returning here skips the inserts, but the finally block below still runs its
                // statements.
                if (db.isReadOnly) return
                voiceSettings.forEach { dataRow ->
                    try {
                        // ABORT on a duplicate key throws; it is caught per row so the
                        // remaining rows are still copied.
                        db.insert("voice_feedback_settings_new", SQLiteDatabase.CONFLICT_ABORT, dataRow)
                    } catch (e: Exception) {
                        Logger.warn(TAG, "Migrating voice feedback settings failed: ", e)
                    }
                }
            }
        } catch (e: SQLiteException) {
            // Only SQLiteException is caught. Other exceptions propagate once the finally block
            // has run.
            Logger.error(TAG, "AutoMigration45to46 onPostMigrate error:", e)
        } finally {
            // The cursor is closed before the old table it reads from is dropped.
            currentDataCursor?.close()
            // Recreates the new table in case the try failed before creating it; if it already
            // exists, IF NOT EXISTS makes this a no-op.
            db.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS voice_feedback_settings_new (" +
                            "source TEXT NOT NULL DEFAULT ('DEVICE'), " +
                            "user_id INTEGER NOT NULL, " +
                            "voice_feedback_on INTEGER NOT NULL, " +
                            "phased_guidance_on INTEGER NOT NULL, " +
                            "laps_on INTEGER NOT NULL, " +
                            "training_zones_on INTEGER NOT NULL, " +
                            "introduction_shown INTEGER NOT NULL, " +
                            "PRIMARY KEY (source, user_id), " +
                            "FOREIGN KEY (user_id) REFERENCES user(id) ON UPDATE NO ACTION ON DELETE CASCADE" +
                            ")"
            )
            // The old table must be dropped first, because the rename reuses its name and would
            // fail while it still exists.
            db.execSQL("DROP TABLE IF EXISTS voice_feedback_settings")
            db.execSQL("ALTER TABLE voice_feedback_settings_new RENAME TO voice_feedback_settings")
        }
    }

    companion object {
        private const val TAG = "FlowDatabaseAutoMigration45to46"
    }
}
