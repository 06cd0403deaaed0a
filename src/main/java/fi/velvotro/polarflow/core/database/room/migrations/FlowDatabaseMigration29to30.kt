package fi.velvotro.polarflow.core.database.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FlowDatabaseMigration29to30 : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val cursor = database.query("PRAGMA table_info(`current_user`)")
        cursor?.use {
            // table_info returns one row per table column, the column's name is in "name"
            val nameIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                if (cursor.getString(nameIndex) == "auth_state") {
                    // Returning here leaves the table unchanged, because adding a column that
                    // already exists would make the ALTER fail.
                    return
                }
            }
        }
        val SQL_ADD_COLUMN = "ALTER TABLE `current_user` ADD COLUMN `auth_state` TEXT DEFAULT NULL"
        database.execSQL(SQL_ADD_COLUMN)
    }
}
