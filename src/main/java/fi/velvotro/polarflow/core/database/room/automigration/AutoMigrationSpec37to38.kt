/*
 * Drops the legacy planned route tables through SugarQueryExecutor and then resets the FAVOURITE
 * last-sync value in executed_syncs_room_entity to OLD_TIMESTAMP. Each drop runs in its own try,
 * so one failure does not skip the others. The drops run before the read-only check, so they
 * happen even when the Room database cannot be written; the reset is skipped in that case.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.database.room.migrationutils.SugarQueryExecutor
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec37to38 : AutoMigrationSpec {

    /**
     * Table names quoted into DROP TABLE IF EXISTS, so tables that are already gone cause no
     * error.
     */
    private val sugarTables = listOf(
            "PLANNED_ROUTE_ENTITY",
            "PLANNED_ROUTE_PROTO",
            "PLANNED_ROUTE_INSTRUCTIONS_PROTO"
    )

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        Logger.verbose(TAG, "Starting to clean planned route sugar tables.")

        sugarTables.forEach { table ->
            try {
                SugarQueryExecutor.executeQuery("DROP TABLE IF EXISTS '$table'")
                Logger.verbose(TAG, "Dropped table: $table")
            } catch (e: Exception) {
                Logger.warn(TAG, "Error when cleaning planned route related table: $table", e)
            }
        }

        Logger.verbose(TAG, "Finished cleaning planned route related sugar tables.")

        try {
            // Only the timestamp update is skipped for a read-only database; the drops above have
            // already run.
            if (db.isReadOnly) return

            val contentValues = ContentValues().apply {
                put(TABLE_COLUMN_LAST_SYNC_EXECUTED, OLD_TIMESTAMP)
            }
            // Changes only rows whose polar_feature equals the bound argument FAVOURITE. If no
            // such row exists, nothing changes, since update does not insert.
            db.update(
                    TABLE_EXECUTED_SYNC,
                    SQLiteDatabase.CONFLICT_REPLACE,
                    contentValues,
                    "$TABLE_COLUMN_FEATURE = ?",
                    arrayOf("FAVOURITE")
            )
            Logger.verbose(TAG, "Reset favourite last sync time to executed syncs table")
        } catch (e: Exception) {
            Logger.error(TAG, "Error when resetting favourite sync timestamp", e)
        }
    }

    companion object {
        private const val TAG = "AutoMigrationSpec37to38"
        private const val TABLE_EXECUTED_SYNC = "executed_syncs_room_entity"
        private const val TABLE_COLUMN_FEATURE = "polar_feature"
        private const val TABLE_COLUMN_LAST_SYNC_EXECUTED = "last_sync_executed"
        /**
         * Written as-is into last_sync_executed as a string.
         */
        private const val OLD_TIMESTAMP = "1970-01-01T00:00:00.000"
    }
}
