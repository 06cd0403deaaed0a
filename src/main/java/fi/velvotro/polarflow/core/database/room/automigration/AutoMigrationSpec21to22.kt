/*
 * After the 21 to 22 auto-migration, empties Room's blog table through the given handle and then
 * deletes the blog_images folder under the app's files directory.
 */
package fi.velvotro.polarflow.core.database.room.automigration

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import fi.velvotro.polarflow.core.utils.Logger
import java.io.File

class AutoMigrationSpec21to22(val context: Context? = null) : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            val deleteQuery = "DELETE FROM blog"
            db.execSQL(deleteQuery)
            Logger.info("FlowDatabaseAutoMigrationSpec21to22", "Delete all from room blog table query run successfully.")
        } catch (exception: SQLiteException) {
            Logger.error("FlowDatabaseAutoMigrationSpec21to22", "AutoMigration21to22 onPostMigrate error:", exception)
            // A failed delete returns early, so the image folder is left alone while the table
            // still holds rows.
            return
        }

        try {
            // Deletion goes through FileUtils, which removes the folder together with everything
            // inside it.
            FileUtils.deleteFile(context?.filesDir.toString() + "/blog_images")
            Logger.info("FlowDatabaseAutoMigrationSpec21to22", "Blog image folder deleted successfully.")
        } catch (exception: Exception) {
            Logger.error("FlowDatabaseAutoMigrationSpec21to22", "Failed to delete blog image folder:", exception)
        }
    }

    /**
     * Wraps File.deleteRecursively so that a path string can be removed, whether it names a single
     * file or a directory tree.
     */
    internal object FileUtils {
        fun deleteFile(path: String) {
            val fileOrDirectory = File(path)
            fileOrDirectory.deleteRecursively()
        }
    }
}
