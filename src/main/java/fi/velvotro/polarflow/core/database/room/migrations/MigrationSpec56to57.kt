/*
 * Takes the schema to 57 by dropping device_entries and recursively deleting device_cache under
 * the app's files directory. A read-only database makes it throw before anything is touched.
 */
package fi.velvotro.polarflow.core.database.room.migrations

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

class MigrationSpec56to57(
    private val context: Context
) : Migration(56, 57) {
    override fun migrate(db: SupportSQLiteDatabase) {
        if (db.isReadOnly) {
            throw Exception("Database is read only")
        }

        db.execSQL("DROP TABLE IF EXISTS device_entries")
        val deviceEntriesFile = File(context.filesDir, "device_cache")
        if (deviceEntriesFile.exists()) {
            deviceEntriesFile.deleteRecursively()
        }
    }
}
