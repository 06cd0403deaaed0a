/*
 * Moves each user's preferences from the Sugar USER_PREFERENCES table into Room's user_preferences
 * table after the 18 to 19 auto-migration, then drops the Sugar table. onPostMigrate maps
 * USER.USER_PREFERENCES ids to REMOTE_IDENTIFIER values. It reads the matching USER_PREFERENCES
 * rows into ContentValues keyed by that remote identifier and inserts them unless the database is
 * read-only. Only then does it drop the source table. Any exception in this sequence is logged and
 * stops the remaining steps, including the drop.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.protobuf.InvalidProtocolBufferException
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.remote.representation.protobuf.Preferences

class AutoMigrationSpec18to19 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "User preferences migration has started...")
        try {
            val userIdToUserPreferencesId = mapUserIdsToRemoteIds()
            // An empty map skips the inserts, but the Sugar table is still dropped.
            if (userIdToUserPreferencesId.isNotEmpty()) {
                val values = getPreferencesContentValuesFor(userIdToUserPreferencesId)
                if (!db.isReadOnly) {
                    // If an insert throws, the catch below also skips the DROP, so the Sugar rows
                    // stay in place.
                    values.forEach { contentValuesToInsert ->
                        db.insert("user_preferences",
                                SQLiteDatabase.CONFLICT_ABORT,
                                contentValuesToInsert)
                        Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "User preferences inserted")
                    }
                }
            }

            SugarRecord.executeQuery("DROP TABLE IF EXISTS USER_PREFERENCES")
            Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "User preferences migration done.")
        } catch (exception: Exception) {
            Logger.error("FlowDatabaseAutoMigrationSpec18to19", "onPostMigrate error:", exception)
        }
    }

    /**
     * Builds a map from each USER row's USER_PREFERENCES id to its REMOTE_IDENTIFIER. A repeated
     * id keeps the last row read, and an exception leaves the map with the entries read up to that
     * point.
     */
    private fun mapUserIdsToRemoteIds(): MutableMap<Long, Long?> {
        val hashMap = mutableMapOf<Long, Long?>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER", arrayOf("USER_PREFERENCES", "REMOTE_IDENTIFIER"), null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val userPreferencesColumnIndex = cursor.getColumnIndex("USER_PREFERENCES")
                val remoteIdentifierColumnIndex = cursor.getColumnIndex("REMOTE_IDENTIFIER")
                do {
                    val userPreferencesId = cursor.getLong(userPreferencesColumnIndex)
                    val remoteIdentifier = cursor.getLong(remoteIdentifierColumnIndex)
                    hashMap[userPreferencesId] = remoteIdentifier
                } while (cursor.moveToNext())
            }
        } catch (e: java.lang.Exception) {
            Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "Failed to map userIds to app list ids: ", e)
        } finally {
            cursor?.close()
        }
        return hashMap
    }

    /**
     * Turns USER_PREFERENCES rows into user_preferences ContentValues, skipping any row whose ID
     * is not a key in the map. For example, ID 5 mapped to 1234 yields user_id 1234, and ID 6 with
     * no entry is left out.
     */
    private fun getPreferencesContentValuesFor(userIdToUserPreferencesId: Map<Long, Long?>): MutableList<ContentValues> {
        val list = mutableListOf<ContentValues>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER_PREFERENCES",
                    arrayOf("ID",
                            "IMPERIAL_UNITS",
                            "IS_TWELVE_HOUR_TIME_FORMAT",
                            "LANGUAGE",
                            "PROTO_BYTES"),
                    null, null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val idColumnIndex = cursor.getColumnIndex("ID")
                val usesImperialColumnIndex = cursor.getColumnIndex("IMPERIAL_UNITS")
                val twelveHourColumnIndex = cursor.getColumnIndex("IS_TWELVE_HOUR_TIME_FORMAT")
                val languageColumnIndex = cursor.getColumnIndex("LANGUAGE")
                val protoBytesColumnIndex = cursor.getColumnIndex("PROTO_BYTES")

                do {
                    val userPreferencesId = cursor.getLong(idColumnIndex)
                    val userId = userIdToUserPreferencesId[userPreferencesId]
                    if (userId != null) {
                        // The same blob is parsed for the start day and also copied unchanged into
                        // proto_bytes.
                        val protoBytesBlob = cursor.getBlob(protoBytesColumnIndex)
                        // The start day falls back to MONDAY when the proto has no localization
                        // preferences or the blob fails to parse.
                        val startOfWeek = (try {
                            Preferences.PbGeneralPreferences.parseFrom(protoBytesBlob)
                        } catch (e: InvalidProtocolBufferException) {
                            Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "Failed to parse preferences blob: ", e)
                            null
                        })?.let {
                            if (it.hasLocalizationPreferences()) {
                                // A proto that has localization preferences gets its first day of
                                // the week through StartDayOfWeek.fromProto.
                                StartDayOfWeek.Companion.fromProto(it.localizationPreferences.firstdayOfWeek)
                            } else {
                                StartDayOfWeek.MONDAY
                            }
                        } ?: StartDayOfWeek.MONDAY
                        val value = ContentValues()
                        value.put("user_id", userId)
                        // A stored flag becomes true only when it is exactly 1, so 0, 2 or any
                        // other value gives false.
                        value.put("use_imperial_units", cursor.getInt(usesImperialColumnIndex) == 1)
                        value.put("use_twelve_hour_time_format", cursor.getInt(twelveHourColumnIndex) == 1)
                        value.put("language", cursor.getString(languageColumnIndex))
                        // The start day is stored as the enum constant's name, for example MONDAY.
                        value.put("start_day_of_week", startOfWeek.name)
                        value.put("proto_bytes", protoBytesBlob)
                        list.add(value)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // A failure mid-scan returns the rows collected so far, and onPostMigrate still
            // inserts them.
            Logger.debug("FlowDatabaseAutoMigrationSpec18to19", "Failed to get content values list: ", e)
        } finally {
            cursor?.close()
        }
        return list
    }
}
