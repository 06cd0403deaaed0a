/*
 * Moves user test preferences from the Sugar USER_TEST_PREFERENCES table into Room's
 * user_test_preferences table after the 24 to 25 auto-migration, then drops the Sugar table.
 * onPostMigrate maps USER.USER_TEST_PREFERENCES ids to REMOTE_IDENTIFIER values and reads the
 * live, non-empty Sugar rows into ContentValues. It inserts them unless the database is read-only.
 * The source table is dropped last, so that it is read before it is gone.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec24to25 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            val userIdToUserTestPreferences = mapTestPreferenceIdsToUserIds()
            // No USER rows means no inserts, but the drop below still runs.
            if (userIdToUserTestPreferences.isNotEmpty()) {
                val values = getTestPreferencesContentValues(userIdToUserTestPreferences)
                if (!db.isReadOnly) {
                    values.forEach { contentValuesToInsert ->
                        db.insert("user_test_preferences",
                                SQLiteDatabase.CONFLICT_ABORT,
                                contentValuesToInsert)
                        Logger.debug("AutoMigrationSpec19to20", "Migrated test preferences for user " +
                                "${contentValuesToInsert.get("user_id")}")
                    }
                }
            }
            SugarRecord.executeQuery("DROP TABLE IF EXISTS USER_TEST_PREFERENCES")
            Logger.info("AutoMigrationSpec19to20", "Drop USER_TEST_PREFERENCES table query run successfully.")
        } catch (exception: SQLiteException) {
            // Only SQLiteException is caught here; both helpers catch their own exceptions and
            // return what they have gathered.
            Logger.error("AutoMigrationSpec19to20", "onPostMigrate error", exception)
        }
    }

    private fun getTestPreferencesContentValues(userIdToUserTestPreferences: Map<Long, Long?>): MutableList<ContentValues> {
        val list = mutableListOf<ContentValues>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER_TEST_PREFERENCES",
                    arrayOf("ID", "PROTO_BYTES", "DELETED"),
                    null, null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val idColumnIndex = cursor.getColumnIndex("ID")
                val protoBytesColumnIndex = cursor.getColumnIndex("PROTO_BYTES")
                val deletedColumnIndex = cursor.getColumnIndex("DELETED")

                do {
                    // DELETED is read as null when the column is null, so a row is kept only when
                    // the flag is present and equal to 0. A null, 1 or any other value skips the
                    // row.
                    val deletedInDb: Int? = if (cursor.isNull(deletedColumnIndex)) null else cursor.getInt(deletedColumnIndex)
                    if (deletedInDb != null && deletedInDb == 0) {
                        val protoBytesBlob = cursor.getBlob(protoBytesColumnIndex)
                        // A null or zero-length blob is skipped, so only rows with stored proto
                        // data are copied.
                        if (protoBytesBlob != null && protoBytesBlob.isNotEmpty()) {
                            val userPreferencesId = cursor.getLong(idColumnIndex)
                            // The row's ID is looked up in the USER map to find the remote
                            // identifier that is stored as user_id.
                            val userId = userIdToUserTestPreferences[userPreferencesId]
                            val value = ContentValues()
                            value.put("user_id", userId)
                            value.put("proto_bytes", protoBytesBlob)
                            list.add(value)
                        }
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.debug("AutoMigrationSpec19to20", "Failed to get content values list", e)
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Keys are each USER row's USER_TEST_PREFERENCES id, and values are its REMOTE_IDENTIFIER. A
     * repeated id keeps the last row read, and an exception returns the entries read up to that
     * point.
     */
    private fun mapTestPreferenceIdsToUserIds(): MutableMap<Long, Long?> {
        val hashMap = mutableMapOf<Long, Long?>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER", arrayOf("USER_TEST_PREFERENCES", "REMOTE_IDENTIFIER"), null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val userPreferencesColumnIndex = cursor.getColumnIndex("USER_TEST_PREFERENCES")
                val remoteIdentifierColumnIndex = cursor.getColumnIndex("REMOTE_IDENTIFIER")
                do {
                    val userPreferencesId = cursor.getLong(userPreferencesColumnIndex)
                    val remoteIdentifier = cursor.getLong(remoteIdentifierColumnIndex)
                    hashMap[userPreferencesId] = remoteIdentifier
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.debug("AutoMigrationSpec19to20", "Failed to map userIds to test preferences ids", e)
        } finally {
            cursor?.close()
        }
        return hashMap
    }
}
