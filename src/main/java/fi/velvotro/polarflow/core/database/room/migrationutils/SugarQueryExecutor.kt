/*
 * Runs raw SQL and table queries against the Sugar database fetched from SugarDatabaseAccessor at
 * each call. A missing database leads to a log line or a null result instead of an error.
 */
package fi.velvotro.polarflow.core.database.room.migrationutils

import android.database.Cursor
import fi.velvotro.polarflow.core.utils.Logger

internal object SugarQueryExecutor {

    private const val SUGAR_QUERY_TAG = "SugarQueryExecutor"

    /**
     * If no database is available, the statement is logged and not executed, and the caller is not
     * told.
     */
    fun executeQuery(query: String) {
        val database = SugarDatabaseAccessor.getDatabase()
        if (database != null) {
            database.execSQL(query)
        } else {
            Logger.debug(SUGAR_QUERY_TAG, "Cannot execute query '$query', no Sugar database present.")
        }
    }

    /**
     * The arguments go unchanged to SQLiteDatabase.query. The result is null when no database is
     * present, and a returned cursor is the caller's to close.
     */
    fun getCursor(
        tableName: String,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): Cursor? {
        return SugarDatabaseAccessor.getDatabase()?.query(
            tableName,
            projection,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy
        )
    }
}
