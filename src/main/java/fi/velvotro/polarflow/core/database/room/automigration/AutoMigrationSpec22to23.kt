/*
 * Copies user-owned physical information from the Sugar USER_PHYSICAL_INFORMATION table into
 * Room's user_physical_information table after the 22 to 23 auto-migration. onPostMigrate maps
 * USER.USER_PHYSICAL_INFORMATION ids to REMOTE_IDENTIFIER values and reads the matching Sugar rows
 * into ContentValues. It inserts them unless the database is read-only, then deletes the rows
 * whose PARENT_CLASS_NAME names the User class. The Sugar table itself is kept; only those
 * user-owned rows are removed, so rows with any other parent class remain.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculatorAndroidImpl

class AutoMigrationSpec22to23 : AutoMigrationSpec {
    private val defaultHRValuesCalculator = DefaultHRValuesCalculatorAndroidImpl()

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.debug("FlowDatabaseAutoMigrationSpec19to20", "User physical information migration has started...")
        try {
            val userIdToUserPhysicalInformationMap = mapUserIdsToRemoteIds()
            // When no USER rows were read, the inserts are skipped, but the user-owned Sugar rows
            // are still deleted.
            if (userIdToUserPhysicalInformationMap.isNotEmpty()) {
                val values = getUserPhysicalInformationContentValuesFor(userIdToUserPhysicalInformationMap)
                if (!db.isReadOnly) {
                    // If an insert throws, the catch below skips the DELETE, so the Sugar rows
                    // stay in place.
                    values.forEach { contentValuesToInsert ->
                        db.insert("user_physical_information",
                                SQLiteDatabase.CONFLICT_ABORT,
                                contentValuesToInsert)
                        Logger.debug("FlowDatabaseAutoMigrationSpec19to20", "user_physical_information table inserted")
                    }
                }
            }
            // remove the user owned rows from the Sugar table
            SugarRecord.executeQuery("DELETE FROM USER_PHYSICAL_INFORMATION WHERE PARENT_CLASS_NAME='fi.velvotro.polarflow.data.User'")
            Logger.debug("FlowDatabaseAutoMigrationSpec19to20", "USER_PHYSICAL_INFORMATION migration done.")
        } catch (exception: Exception) {
            Logger.error("FlowDatabaseAutoMigrationSpec19to20", "onPostMigrate error:", exception)
        }
    }

    /**
     * Builds one ContentValues per user-owned row whose ID is a map key, with the remote
     * identifier as user_id and the proto blob unchanged. For example, ID 3 mapped to 1234 gives
     * user_id 1234.
     */
    private fun getUserPhysicalInformationContentValuesFor(userIdToUserPhysicalInformation: MutableMap<Long, Long?>): MutableList<ContentValues> {
        val userPhysicalInformationContentValues = mutableListOf<ContentValues>()
        var cursor: Cursor? = null
        try {
            // Reads with the same PARENT_CLASS_NAME condition that the later DELETE uses, so the
            // rows copied here match the rows removed there.
            cursor = SugarQueryExecutor.getCursor("USER_PHYSICAL_INFORMATION",
                    arrayOf(
                            "ID",
                            "PROTO_BYTES"
                    ),
                    "PARENT_CLASS_NAME='fi.velvotro.polarflow.data.User'",
                    null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val idColumnIndex = cursor.getColumnIndex("ID")
                val protoBytesColumnIndex = cursor.getColumnIndex("PROTO_BYTES")

                do {
                    val protoBytes = cursor.getBlob(protoBytesColumnIndex)
                    val userPhysicalInformationId = cursor.getLong(idColumnIndex)
                    val userId = userIdToUserPhysicalInformation[userPhysicalInformationId]

                    if (userId != null) {
                        val values = ContentValues()
                        values.put("user_id", userId)
                        values.put("proto_bytes", protoBytes)
                        userPhysicalInformationContentValues.add(values)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // On failure the rows collected so far are returned, and they are still inserted.
            Logger.warn("FlowDatabaseAutoMigrationSpec19to20", "Failed to get content values list: ", e)
        } finally {
            cursor?.close()
        }
        return userPhysicalInformationContentValues
    }

    /**
     * Maps each USER row's USER_PHYSICAL_INFORMATION id to its REMOTE_IDENTIFIER. A repeated id
     * keeps the last row read, and an exception returns the entries read up to that point.
     */
    private fun mapUserIdsToRemoteIds(): MutableMap<Long, Long?> {
        val hashMap = mutableMapOf<Long, Long?>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER", arrayOf("USER_PHYSICAL_INFORMATION", "REMOTE_IDENTIFIER"), null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val userPreferencesColumnIndex = cursor.getColumnIndex("USER_PHYSICAL_INFORMATION")
                val remoteIdentifierColumnIndex = cursor.getColumnIndex("REMOTE_IDENTIFIER")
                do {
                    val userPreferencesId = cursor.getLong(userPreferencesColumnIndex)
                    val remoteIdentifier = cursor.getLong(remoteIdentifierColumnIndex)
                    hashMap[userPreferencesId] = remoteIdentifier
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.debug("FlowDatabaseAutoMigrationSpec19to20", "Failed to map userIds to app list ids: ", e)
        } finally {
            cursor?.close()
        }
        return hashMap
    }
}
