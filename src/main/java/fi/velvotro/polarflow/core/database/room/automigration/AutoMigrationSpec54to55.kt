/*
 * After Room's 54→55 auto-migration, empties device_entries completely when the database is
 * writable. A read-only database is left untouched, and any exception from the delete is logged
 * rather than rethrown.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import androidx.room.migration.AutoMigrationSpec

import androidx.sqlite.db.SupportSQLiteDatabase

import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec54to55 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            if (!db.isReadOnly) {
                db.execSQL("DELETE FROM device_entries")
            }
        } catch (exception: Exception) {
            Logger.warn(TAG, "Failed to delete payload column from device_entries table", exception)
        }
    }

    private companion object {
        const val TAG = "AutoMigrationSpec54to55"
    }
}
