/*
 * Runs after Room's 15 to 16 auto-migration and drops the BLOG_SUGAR_RECORD table through
 * SugarRecord, not through the db handle it is given.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.database.sqlite.SQLiteException
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.utils.Logger

class AutoMigrationSpec15to16 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            SugarRecord.executeQuery("DROP TABLE IF EXISTS BLOG_SUGAR_RECORD")
            Logger.info("FlowDatabaseAutoMigration15to16", "Drop BLOG_SUGAR_RECORD table query run successfully.")
        } catch (exception: SQLiteException) {
            // A failed drop is logged and not rethrown, so the migration still completes.
            Logger.error("FlowDatabaseAutoMigration15to16", "AutoMigration15to16 onPostMigrate error:", exception)
        }
    }
}
