/*
 * Drops the ENTITY_REFERENCE table using SugarRecord's raw query call.
 */
package fi.velvotro.polarflow.data.update.task

import android.database.sqlite.SQLiteException
import com.orm.SugarRecord
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask

class EntityReferenceCleanup : UpdateTask() {

    override fun runTask(): Boolean {
        return try {
            // IF EXISTS lets the statement succeed when the table is already gone, so a repeated
            // run still returns true. Only SQLiteException is caught.
            SugarRecord.executeQuery("DROP TABLE IF EXISTS ENTITY_REFERENCE")
            Logger.info(TAG, "Drop ENTITY_REFERENCE table query run successfully")
            true
        } catch (sqle: SQLiteException) {
            Logger.error(TAG, "Exception with EntityReferenceCleanup", sqle)
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7130199
}
