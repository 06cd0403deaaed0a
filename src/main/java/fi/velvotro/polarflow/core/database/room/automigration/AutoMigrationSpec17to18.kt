/*
 * Copies smart notification app settings from the Sugar tables into Room's smart_notification_app
 * table after the 17 to 18 auto-migration, then drops both Sugar tables. onPostMigrate first maps
 * each USER row's SMART_NOTIFICATION_APP_LIST value to its REMOTE_IDENTIFIER. It then reads
 * SMART_NOTIFICATION_APP rows through that map into ContentValues, and only after that inserts and
 * drops. All reading has to finish before the drops, because the drops remove the source rows.
 * Both readers catch their own errors and return whatever they have collected.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationUtils
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec17to18 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            val userIdToAppListIdMap = mapUserIdsToAppListIds()
            // With no USER rows there is nothing to attach apps to, so the inserts are skipped,
            // but the Sugar tables are still dropped.
            if (userIdToAppListIdMap.isNotEmpty()) {
                val values = getAppListContentValues(userIdToAppListIdMap)
                // On a read-only database no rows are written, yet the drops below still run.
                if (!db.isReadOnly) {
                    // If an insert throws, for example on a conflict under CONFLICT_ABORT, the
                    // outer catch ends the loop and the drops below are skipped.
                    values.forEach { contentValuesToInsert ->
                        db.insert("smart_notification_app",
                                SQLiteDatabase.CONFLICT_ABORT,
                                contentValuesToInsert)
                        Logger.debug("FlowDatabaseAutoMigration17to18", "Smart notification app inserted")
                    }
                }
            }
            SugarRecord.executeQuery("DROP TABLE IF EXISTS SMART_NOTIFICATION_APP")
            SugarRecord.executeQuery("DROP TABLE IF EXISTS SMART_NOTIFICATION_APP_LIST")
            Logger.debug("FlowDatabaseAutoMigration17to18", "Smart notification app migration done")
        } catch (exception: Exception) {
            Logger.error("FlowDatabaseAutoMigration17to18", "AutoMigration17to18 onPostMigrate error:", exception)
        }
    }

    private fun getAppListContentValues(userIdToAppListId: Map<Long, Long?>): MutableList<ContentValues> {
        val list = mutableListOf<ContentValues>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("SMART_NOTIFICATION_APP",
                    arrayOf("APP_NAME",
                            "IS_BLOCKED",
                            "PACKAGE_NAME",
                            "SMART_NOTIFICATION_APP_LIST"),
                    null, null, null, null, null)

            if (cursor != null && cursor.moveToFirst()) {
                val appNameColumnIndex = cursor.getColumnIndex("APP_NAME")
                val isBlockedColumnIndex = cursor.getColumnIndex("IS_BLOCKED")
                val packageNameColumnIndex = cursor.getColumnIndex("PACKAGE_NAME")
                val appListColumnIndex = cursor.getColumnIndex("SMART_NOTIFICATION_APP_LIST")

                do {
                    // The app row's SMART_NOTIFICATION_APP_LIST value is the map key. For example,
                    // a USER row with list 7 and remote identifier 1234 gives an app row with list
                    // 7 the user_id 1234, while an app row with list 9 and no matching user is
                    // skipped.
                    val userId = cursor.getLong(appListColumnIndex)
                    val appListId = userIdToAppListId[userId]
                    val packageName = cursor.getString(packageNameColumnIndex)
                    if (appListId != null) {
                        val value = ContentValues()
                        value.put("user_id", appListId)
                        value.put("package_name", packageName)
                        value.put("app_name", cursor.getString(appNameColumnIndex))
                        val isBlockedInDb = cursor.getInt(isBlockedColumnIndex) == 1
                        // An app is blocked if its stored flag is exactly 1 or its package is on
                        // the default block list, so a stored 0 for a listed package becomes true.
                        val isBlocked = if (isBlockedInDb || SmartNotificationUtils.getDefaultBlockList().contains(packageName)) {
                            true
                        } else {
                            false
                        }
                        value.put("is_blocked", isBlocked)
                        list.add(value)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // An exception ends the scan, and the rows gathered before it are still returned.
            Logger.debug("FlowDatabaseAutoMigration17to18", "Failed to get content values list: ", e)
        } finally {
            cursor?.close()
        }
        return list
    }


    private fun mapUserIdsToAppListIds(): MutableMap<Long, Long?> {
        val hashMap = mutableMapOf<Long, Long?>()
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor("USER", arrayOf("SMART_NOTIFICATION_APP_LIST", "REMOTE_IDENTIFIER"), null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val userPreferencesColumnIndex = cursor.getColumnIndex("SMART_NOTIFICATION_APP_LIST")
                val remoteIdentifierColumnIndex = cursor.getColumnIndex("REMOTE_IDENTIFIER")
                do {
                    val userPreferencesId = cursor.getLong(userPreferencesColumnIndex)
                    val remoteIdentifier = cursor.getLong(remoteIdentifierColumnIndex)
                    // If two USER rows share a list value, the later row's remote identifier
                    // overwrites the earlier one.
                    hashMap[userPreferencesId] = remoteIdentifier
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Logger.debug("FlowDatabaseAutoMigration17to18", "Failed to map userIds to app list ids: ", e)
        } finally {
            cursor?.close()
        }
        return hashMap
    }
}
