/*
 * Moves device data out of the legacy Sugar tables into the Room schema after Room has applied the
 * 43 to 44 auto-migration. onPostMigrate goes through each user found in USER and reads that
 * user's training computers and the device settings through SugarQueryExecutor. It then inserts
 * the converted rows into the device and device_settings tables through the Room database handle.
 * The list of migrated computers is then used to rewrite device_uuid references in the sample and
 * cache tables from the old identifiers to the new UUIDs. The eight legacy tables are dropped only
 * after every user is processed, and failures are logged rather than rethrown.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.Cursor

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import com.velvotro.services.product.api.ProductServiceModelProto

import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.database.room.migrationutils.getBlob
import fi.velvotro.polarflow.core.database.room.migrationutils.getLong
import fi.velvotro.polarflow.core.database.room.migrationutils.getString
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toProtoSystemDateTime
import fi.velvotro.polarflow.models.common.DeviceUuid

import org.joda.time.DateTime

/**
 * Room calls onPostMigrate on this spec after the generated schema changes. The spec keeps no
 * state between calls apart from the log tag.
 */
class AutoMigrationSpec43to44 : AutoMigrationSpec {
    private val TAG = "AutoMigrationSpec43to44"

    /**
     * Pairs a migrated computer's legacy DEVICE_ID and REMOTE_ID with its new UUID, so that
     * migrateIdReferences can find rows that still use either old key.
     */
    private class TrainingComputerMigrationResult(
        val deviceId: String,
        val uuid: String,
        val remoteId: Long?
    )

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            // Maps each local user ID to its REMOTE_IDENTIFIER. An empty map skips the per-user
            // loop, but the legacy tables are still dropped below.
            val userIdMap: Map<Long, Long> = fetchUserIdMap()
            Logger.verbose(TAG, "Found ${userIdMap.size} local user entries")
            userIdMap.forEach { (id, remoteId) ->
                Logger.verbose(TAG, "Migrating data for user $id ($remoteId)")
                // The list is looked up by local ID. A missing user, a null column or a read
                // failure yields -1, which is then used as the filter value as it stands.
                val tcListId: Long = getValueForUser(id, "TRAINING_COMPUTER_LIST")
                Logger.verbose(TAG, "TC list ID: $tcListId")
                // The remote identifier, not the local ID, is what becomes user_id on the new
                // device and device_settings rows.
                val migrated = migrateTrainingComputers(db, remoteId, tcListId)
                migrateDeviceSettings(db, remoteId)
                // Must run after migrateTrainingComputers because it needs the UUIDs that call
                // derived. If the database was read-only, the list is still returned, so the
                // reference updates run anyway.
                migrateIdReferences(db, migrated)
            }
            // Dropped only after the loop, because every user's pass reads these tables. An
            // exception earlier in the try block jumps to the catch and leaves them in place.
            arrayOf(
                "DEVICE_INFO_PROTO",
                "DEVICE_SENSOR_LIST",
                "DEVICE_SW_INFO",
                "SENSOR_DEVICE",
                "SENSOR_LIST",
                "TRAINING_COMPUTER",
                "TRAINING_COMPUTER_LIST",
                "USER_DEVICE_SETTINGS"
            ).forEach { tableName ->
                SugarQueryExecutor.executeQuery("DROP TABLE IF EXISTS '$tableName'")
            }
            Logger.debug(TAG, "Device migration done OK!")
        } catch (err: java.lang.Exception) {
            // Catching here keeps onPostMigrate from throwing, so Room finishes the schema upgrade
            // even when device data was only partly moved.
            Logger.warn(TAG, "Failed to migrated all device-related data", err)
        }
    }

    private fun migrateIdReferences(
        database: SupportSQLiteDatabase,
        trainingComputerDevices: List<TrainingComputerMigrationResult>
    ) {
        Logger.debug(TAG, "Migrating ID references...")
        trainingComputerDevices.forEach { device ->
            Logger.debug(TAG, "UUID: ${device.uuid}, Device ID: ${device.deviceId}, Remote ID: ${device.remoteId}")
            // The sample tables stored the legacy REMOTE_ID as text. For example, a computer with
            // REMOTE_ID 4521 has every device_uuid of '4521' replaced by its UUID. Without a
            // remote ID there is nothing to match, so only the cache is rewritten.
            if (device.remoteId != null) {
                Logger.debug(TAG, "Automatic samples...")
                database.execSQL(
                    "UPDATE automatic_samples SET device_uuid = ? WHERE device_uuid = ?",
                    arrayOf(device.uuid, device.remoteId.toString())
                )
                Logger.debug(TAG, "Device automatic samples...")
                database.execSQL(
                    "UPDATE device_automatic_samples SET device_uuid = ? WHERE device_uuid = ?",
                    arrayOf(device.uuid, device.remoteId.toString())
                )
            }
            // The device cache keyed its rows by the legacy DEVICE_ID string rather than by the
            // remote ID.
            Logger.debug(TAG, "Device cache...")
            database.execSQL(
                "UPDATE device_cache SET device_uuid = ? WHERE device_uuid = ?",
                arrayOf(device.uuid, device.deviceId)
            )
        }
        Logger.debug(TAG, "Done!")
    }

    private fun migrateTrainingComputers(database: SupportSQLiteDatabase, userId: Long, tcListId: Long): List<TrainingComputerMigrationResult> {
        // tcDevices and tcItems grow together, one entry per accepted row. tcDevices is returned
        // even when inserting the matching ContentValues fails or is skipped.
        val tcDevices: MutableList<TrainingComputerMigrationResult> = ArrayList()
        var tcCursor: Cursor? = null
        val tcItems: MutableList<ContentValues> = ArrayList()
        try {
            // Reads through SugarQueryExecutor rather than through database, and selects only the
            // computers on this user's list.
            tcCursor = SugarQueryExecutor.getCursor(
                tableName = "TRAINING_COMPUTER",
                projection = arrayOf(
                    "ID",
                    "BATTERY_STATUS",
                    "COLOR",
                    "CURRENT_LANGUAGE_CODE",
                    "DEVICE_FIRMWARE_VERSION",
                    "DEVICE_ID",
                    "DEVICE_INFO_PROTO",
                    "DEVICE_REGISTRATION_TIME",
                    "DEVICE_SENSOR_LIST",
                    "DEVICE_TYPE",
                    "FAVOURITE_TARGET_LIST",
                    "FAVOURITE_TARGET_LIST_LAST_MODIFIED",
                    "LANGUAGE_VERSION",
                    "LANGUAGES_JSON",
                    "LAST_DEVICE_SYNC_TIME",
                    "LAST_FIRMWARE_UPDATE_CHECK_TIME_STAMP",
                    "MODEL_NAME",
                    "NEXT_DEVICE_TELEMETRY_SYNC_ALLOWED_MILLIS",
                    "NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS",
                    "REMOTE_ID",
                    "SUPPORTS_VOICE_FEEDBACK",
                    "SYNC_NEEDED",
                    "TRAINING_COMPUTER_LIST",
                    "USER_DEVICE_SETTINGS",
                    "DELETED"
                ),
                selection = "TRAINING_COMPUTER_LIST = ?",
                selectionArgs = arrayOf(tcListId.toString()),
                groupBy = null,
                having = null,
                orderBy = null
            )
            if (tcCursor != null) {
                Logger.verbose(TAG, "Found ${tcCursor.count} training computers")
                // A cursor with no rows returns an empty list at once. A null cursor falls through
                // and returns the still-empty tcDevices.
                if (tcCursor.moveToFirst()) {
                    // In a Kotlin do-while loop, continue jumps to the moveToNext() condition, so
                    // every skipped row still advances the cursor.
                    do {
                        // A row is dropped when DEVICE_TYPE, DEVICE_FIRMWARE_VERSION, DEVICE_ID or
                        // MODEL_NAME is null, when the type is -1, or when DELETED is non-zero. A
                        // null DELETED counts as not deleted.
                        val tcType = tcCursor.getLong("DEVICE_TYPE") ?: continue
                        if (tcType == -1L) continue
                        if ((tcCursor.getLong("DELETED") ?: 0L) != 0L) continue // This record has been deleted, skip
                        val tcBatteryStatus = tcCursor.getLong("BATTERY_STATUS") ?: -1L
                        var tcCurrentLanguage = tcCursor.getString("CURRENT_LANGUAGE_CODE")
                        // Empty strings in the optional text columns are turned into null, so the
                        // new row stores NULL rather than an empty string.
                        if (tcCurrentLanguage != null && tcCurrentLanguage.isEmpty()) {
                            tcCurrentLanguage = null
                        }
                        val tcFirmwareVersion = tcCursor.getString("DEVICE_FIRMWARE_VERSION") ?: continue
                        val tcDeviceId = tcCursor.getString("DEVICE_ID") ?: continue
                        val tcDeviceInfo = tcCursor.getLong("DEVICE_INFO_PROTO")
                        // With no stored time, -1 gives DateTime(-1), one millisecond before the
                        // Unix epoch. Both the proto's registered field and registration_time then
                        // record that instant.
                        val tcRegistrationTime: Long = tcCursor.getLong("DEVICE_REGISTRATION_TIME") ?: -1
                        var tcFavouriteTargetList = tcCursor.getString("FAVOURITE_TARGET_LIST")
                        if (tcFavouriteTargetList != null && tcFavouriteTargetList.isEmpty()) {
                            tcFavouriteTargetList = null
                        }
                        var tcFavouriteTargetListLastModified = tcCursor.getString("FAVOURITE_TARGET_LIST_LAST_MODIFIED")
                        if (tcFavouriteTargetListLastModified != null && tcFavouriteTargetListLastModified.isEmpty()) {
                            tcFavouriteTargetListLastModified = null
                        }
                        var tcLanguageVersion = tcCursor.getString("LANGUAGE_VERSION")
                        if (tcLanguageVersion != null && tcLanguageVersion.isEmpty()) {
                            tcLanguageVersion = null
                        }
                        var tcLanguagesJson = tcCursor.getString("LANGUAGES_JSON")
                        if (tcLanguagesJson != null && tcLanguagesJson.isEmpty()) {
                            tcLanguagesJson = null
                        }
                        val tcLastDeviceSyncTime = tcCursor.getLong("LAST_DEVICE_SYNC_TIME")
                        val tcLastFirmwareUpdateCheckTime = tcCursor.getLong("LAST_FIRMWARE_UPDATE_CHECK_TIME_STAMP")
                        val tcModelName = tcCursor.getString("MODEL_NAME") ?: continue
                        val tcColor = tcCursor.getString("COLOR") ?: ""
                        val tcNextDeviceTelemetrySyncAllowedMillis = tcCursor.getLong("NEXT_DEVICE_TELEMETRY_SYNC_ALLOWED_MILLIS")
                        val tcNextErrorLogSyncAllowedMillis = tcCursor.getLong("NEXT_ERROR_LOG_SYNC_ALLOWED_MILLIS")
                        val tcRemoteId = tcCursor.getLong("REMOTE_ID")
                        val tcSupportsVoiceFeedback = tcCursor.getLong("SUPPORTS_VOICE_FEEDBACK") ?: 0L
                        // Null when DEVICE_INFO_PROTO is null or its row cannot be read or parsed.
                        // The DeviceData is then built with only the registration time set.
                        val tcDeviceInfoProto = getDeviceInfoProto(tcDeviceInfo)
                        val protoDeviceDataBuilder = ProductServiceModelProto.DeviceData.newBuilder()
                            .setRegistered(DateTime(tcRegistrationTime).toProtoSystemDateTime())
                        tcDeviceInfoProto?.also { nonNullDeviceInfo ->
                            protoDeviceDataBuilder.deviceInfo = nonNullDeviceInfo
                        }
                        val tcDeviceData = protoDeviceDataBuilder.build()
                        val protoBytes = tcDeviceData.toByteArray()

                        // migrateDeviceSettings derives its uuid the same way from DEVICE_ID,
                        // which is what links a settings row to its device row in the new tables.
                        val uuid = DeviceUuid.fromDeviceId(tcDeviceId).uuid
                        val tcContentValues = ContentValues().apply {
                            put("uuid", uuid)
                            put("user_id", userId)
                            put("device_type", "TRAINING_COMPUTER")
                            put("model_name", tcModelName)
                            put("color", tcColor)
                            put("is_polar_device", 1)
                            protoBytes?.also { put("devicedata_proto", it) }
                            put("battery_status", tcBatteryStatus)
                            // Empty codes were already turned into null above, so the
                            // language_code key is simply left out when there is no code.
                            if (tcCurrentLanguage != null && tcCurrentLanguage.isNotEmpty()) {
                                put("language_code", tcCurrentLanguage)
                            }
                            put("firmware_version", tcFirmwareVersion)
                            put("registration_time", DateTime(tcRegistrationTime).toString())
                            put("favourite_target_list", tcFavouriteTargetList)
                            put("favourite_target_list_last_modified", tcFavouriteTargetListLastModified)
                            put("language_version", tcLanguageVersion)
                            put("languages_json", tcLanguagesJson)
                            // A missing timestamp resolves to the current time
                            put("last_device_sync_time", DateTime(tcLastDeviceSyncTime).toString())
                            put("last_firmware_update_check_time", DateTime(tcLastFirmwareUpdateCheckTime).toString())
                            put("next_device_telemetry_sync_allowed_millis", tcNextDeviceTelemetrySyncAllowedMillis)
                            put("next_error_log_sync_allowed_millis", tcNextErrorLogSyncAllowedMillis)
                            // Every migrated computer is flagged as needing a sync, whatever the
                            // legacy SYNC_NEEDED column held, because that column is read but
                            // never used.
                            put("sync_needed", true)
                            put("supports_voice_feedback", tcSupportsVoiceFeedback)
                        }
                        tcItems += tcContentValues
                        tcDevices.add(TrainingComputerMigrationResult(tcDeviceId, uuid, tcRemoteId))
                    } while (tcCursor.moveToNext())
                } else {
                    return emptyList()
                }
            }
        } catch (used: java.lang.Exception) {
            // A failure partway through the read keeps the rows already collected, and they are
            // still inserted below.
            Logger.warn(TAG, "Failed to migrate training computers", used)
        } finally {
            tcCursor?.close()
        }

        Logger.verbose(TAG, "Content values ready for ${tcItems.size} entries")
        // Inserts happen only after the cursor is closed. The conflict value 5 is
        // SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a unique key replaces the
        // existing one. Each insert has its own try, so one bad row does not stop the rest.
        if (!database.isReadOnly) {
            for (contentValues: ContentValues in tcItems) {
                try {
                    database.insert("device", 5, contentValues)
                } catch (e: java.lang.Exception) {
                    Logger.warn(TAG, "Failed to insert a training computer device entry", e)
                }
            }
        }
        return tcDevices
    }

    private fun migrateDeviceSettings(database: SupportSQLiteDatabase, userId: Long) {
        var udsCursor: Cursor? = null
        val udsItems: MutableList<ContentValues> = ArrayList()
        try {
            // There is no selection, so every row in USER_DEVICE_SETTINGS is read and tagged with
            // the userId passed in.
            udsCursor = SugarQueryExecutor.getCursor(
                tableName = "USER_DEVICE_SETTINGS",
                projection = arrayOf(
                    "DEVICE_ID",
                    "SYNC_TO_DEVICE",
                    "PROTO_BYTES",
                    "DELETED"
                ),
                selection = null,
                selectionArgs = null,
                groupBy = null,
                having = null,
                orderBy = null
            )
            if (udsCursor != null && udsCursor.moveToFirst()) {
                do {
                    // Rows lacking DEVICE_ID, PROTO_BYTES or DELETED are skipped. Unlike the
                    // training computer pass, a null DELETED here also skips the row.
                    val deviceId = udsCursor.getString("DEVICE_ID") ?: continue
                    val protoBytes = udsCursor.getBlob("PROTO_BYTES") ?: continue
                    val deleted = udsCursor.getLong("DELETED") ?: continue
                    if (deleted != 0L) continue // This record has been deleted, skip

                    val contentValues = ContentValues().apply {
                        put("user_id", userId)
                        put("uuid", DeviceUuid.fromDeviceId(deviceId).uuid)
                        // The legacy settings blob is copied byte for byte. It is not parsed or
                        // checked.
                        put("settings", protoBytes)
                    }
                    udsItems += contentValues

                } while (udsCursor.moveToNext())
            }
        } catch (usdErr: java.lang.Exception) {
            // As in migrateTrainingComputers, a read failure still lets the rows collected so far
            // be inserted below.
            Logger.warn(TAG, "Failed to migrated user device settings", usdErr)
        } finally {
            udsCursor?.close()
        }
        if (!database.isReadOnly) {
            for (contentValues: ContentValues in udsItems) {
                try {
                    // Uses the same CONFLICT_REPLACE behaviour as the device inserts, with one try
                    // per row.
                    database.insert("device_settings", 5, contentValues)
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to insert a device settings entry", e)
                }
            }
        }
    }

    /**
     * Reads one numeric column of the USER row with the given local ID. It returns -1 for a
     * missing row, a null value or any exception, so callers cannot tell these cases apart.
     */
    private fun getValueForUser(userId: Long, columnName: String): Long {
        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor(
                tableName = "USER",
                projection = arrayOf(
                    "ID",
                    columnName
                ),
                selection = "ID = ?",
                selectionArgs = arrayOf(userId.toString()),
                groupBy = null,
                having = null,
                orderBy = null
            )

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(columnName) ?: -1
            }
            return -1
        } catch (err: Exception) {
            Logger.warn(TAG, "Failed to read value for user $userId in column $columnName", err)
            return -1
        } finally {
            cursor?.close()
        }
    }

    /**
     * Looks up the PbDeviceInfo blob by row ID and parses it. A null ID returns before any query,
     * and a missing row, a null blob or a parse failure all return null.
     */
    private fun getDeviceInfoProto(deviceInfoId: Long?): ProductServiceModelProto.PbDeviceInfo? {
        if (deviceInfoId == null) return null

        var cursor: Cursor? = null
        try {
            cursor = SugarQueryExecutor.getCursor(
                tableName = "DEVICE_INFO_PROTO",
                projection = arrayOf(
                    "PROTO_BYTES"
                ),
                selection = "ID = ?",
                selectionArgs = arrayOf(deviceInfoId.toString()),
                groupBy = null,
                having = null,
                orderBy = null
            )

            if (cursor != null && cursor.moveToFirst()) {
                val protoBytes = cursor.getBlob("PROTO_BYTES") ?: return null
                return ProductServiceModelProto.PbDeviceInfo.parseFrom(protoBytes)
            }
            return null
        } catch (err: java.lang.Exception) {
            Logger.warn(TAG, "Could not read deviceinfo proto table", err)
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Builds the local-ID-to-remote-identifier map from USER, skipping rows where either value is
     * null. A failure partway through returns the entries read so far rather than an empty map.
     */
    private fun fetchUserIdMap(): Map<Long, Long> {
        val result = mutableMapOf<Long, Long>()
        var cursor: Cursor? = null
        try {
            Logger.debug(TAG, "Getting cursor for USER table")
            cursor = SugarQueryExecutor.getCursor(
                tableName = "USER",
                projection = arrayOf(
                    "ID",
                    "REMOTE_IDENTIFIER"
                ),
                selection = null,
                selectionArgs = null,
                groupBy = null,
                having = null,
                orderBy = null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong("ID") ?: continue
                    val remoteId = cursor.getLong("REMOTE_IDENTIFIER") ?: continue
                    result[id] = remoteId
                } while (cursor.moveToNext())
            }
        } catch (err: Exception) {
            Logger.warn(TAG, "Failed to get user ids from Sugar DB", err)
        } finally {
            cursor?.close()
        }
        return result
    }
}
