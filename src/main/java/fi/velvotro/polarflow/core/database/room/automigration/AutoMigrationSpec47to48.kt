/*
 * After Room's 47→48 auto-migration, deletes every executed_syncs_room_entity row whose
 * polar_feature is DEVICES, and logs a warning instead of failing the migration if the delete
 * throws.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.AutoMigrationSpec

import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec47to48 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("DELETE FROM executed_syncs_room_entity WHERE polar_feature = 'DEVICES'")
        } catch (deleteExecutedSyncsException: Exception) {
            Logger.warn(TAG, "Failed to deleted DEVICES entries", deleteExecutedSyncsException)
        }
    }

    companion object {
        private const val TAG = "AutoMigrationSpec47to48"
    }
}
