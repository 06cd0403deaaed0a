/*
 * Rebuilds device_firmware_update_info after Room's 48→49 auto-migration. It copies the rows into
 * a freshly created temp table with the expected schema, drops the original and renames the copy
 * into its place. The createTable and dropTable helpers serve both the normal path and the failure
 * path. If any step throws, both tables are dropped and an empty table is created again, so
 * afterwards the table exists but may have lost its rows.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.AutoMigrationSpec

import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec48to49 : AutoMigrationSpec {
    private fun createTable(
        database: SupportSQLiteDatabase,
        tableName: String,
    ) {
        Logger.info(TAG, "Creating table for $tableName")
        // The composite key (user_id, uuid) also references device with ON DELETE CASCADE, so
        // deleting a device row removes its firmware info; IF NOT EXISTS lets the recovery path
        // call this without throwing when the table survived.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $tableName (" +
                "user_id INTEGER NOT NULL, " +
                "uuid TEXT NOT NULL, " +
                "device_name TEXT NOT NULL, " +
                "device_description TEXT, " +
                "device_color TEXT, " +
                "firmware_version TEXT NOT NULL, " +
                "firmware_download_url_langs TEXT, " +
                "firmware_download_url_no_langs TEXT, " +
                "firmware_download_langs_base_url TEXT, " +
                "mandatory_firmware INTEGER NOT NULL, " +
                "subcomponent_conflict INTEGER NOT NULL, " +
                "subcomponent_conflict_message TEXT, " +
                "PRIMARY KEY(user_id, uuid), " +
                "FOREIGN KEY(user_id, uuid) REFERENCES device(user_id, uuid) ON UPDATE NO ACTION ON DELETE CASCADE" +
                ")",
        )
    }

    private fun dropTable(
        database: SupportSQLiteDatabase,
        tableName: String,
    ) {
        Logger.info(TAG, "Dropping table $tableName")
        database.execSQL("DROP TABLE IF EXISTS $tableName")
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            Logger.info(TAG, "Starting migration")
            createTable(db, DEVICE_FIRMWARE_UPDATE_INFO_TEMP)

            Logger.info(TAG, "Copying data from $DEVICE_FIRMWARE_UPDATE_INFO to $DEVICE_FIRMWARE_UPDATE_INFO_TEMP")
            // SELECT * maps columns by position, so the copy needs the old table to have the same
            // twelve columns in the same order; a different column count makes this insert throw
            // and sends control to the catch.
            db.execSQL("INSERT INTO $DEVICE_FIRMWARE_UPDATE_INFO_TEMP SELECT * FROM $DEVICE_FIRMWARE_UPDATE_INFO")
            dropTable(db, DEVICE_FIRMWARE_UPDATE_INFO)

            Logger.info(TAG, "Changing $DEVICE_FIRMWARE_UPDATE_INFO_TEMP name to $DEVICE_FIRMWARE_UPDATE_INFO")
            // The rename comes last so the final name only points at the new-schema table once the
            // copy has succeeded.
            db.execSQL("ALTER TABLE $DEVICE_FIRMWARE_UPDATE_INFO_TEMP RENAME TO $DEVICE_FIRMWARE_UPDATE_INFO")
        } catch (migrationException: Exception) {
            Logger.warn(TAG, "Failed to migrate $DEVICE_FIRMWARE_UPDATE_INFO", migrationException)
            try {
                // Both are dropped because the failure may come from any step: the temp table may
                // hold a partial copy, and the original may or may not still exist.
                dropTable(db, DEVICE_FIRMWARE_UPDATE_INFO_TEMP)
                dropTable(db, DEVICE_FIRMWARE_UPDATE_INFO)
            } catch (cleanupException: Exception) {
                Logger.warn(TAG, "Failed to clean up after failed migration", cleanupException)
            }

            // If drop fails, table might be ok or table with all data might be lost,
            // so the table is recreated to make sure it exists
            createTable(db, DEVICE_FIRMWARE_UPDATE_INFO)
        }

        Logger.info(TAG, "Migration completed")
    }

    private companion object {
        const val TAG = "AutoMigrationSpec48to49"
        const val DEVICE_FIRMWARE_UPDATE_INFO = "device_firmware_update_info"
        /**
         * Derived by suffix, giving device_firmware_update_info_temp.
         */
        const val DEVICE_FIRMWARE_UPDATE_INFO_TEMP = "${DEVICE_FIRMWARE_UPDATE_INFO}_temp"
    }
}
