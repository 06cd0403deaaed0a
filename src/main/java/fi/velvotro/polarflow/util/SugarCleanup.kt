package fi.velvotro.polarflow.util

import com.orm.SugarRecord
import com.orm.util.NamingHelper
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.ProtoEntity
import java.lang.reflect.Field
import android.database.SQLException

object SugarCleanup {

    private const val C_LOG_TAG = "SugarUtil"

    /**
     * Executes a SQL query
     *
     * @param query Query to be executed
     * @return Execution time in ms
     */
    private fun executeTimedQuery(query: String): Long {
        Logger.debug(C_LOG_TAG, "Query: $query")
        val start = System.currentTimeMillis()
        try {
            // A failed query is only logged, so the caller still gets a time and cannot tell
            // failure from success.
            SugarRecord.executeQuery(query)
        } catch (e: SQLException) {
            Logger.error("Failed to execute query: ", query)
        }
        val timeElapsed = System.currentTimeMillis() - start
        // Reads the clock again, so the logged time can differ slightly from the returned one.
        Logger.debug(C_LOG_TAG, "Executing took " + (System.currentTimeMillis() - start) + " ms")
        return timeElapsed
    }

    /**
     * Collects list of [ProtoEntity] fields.
     */
    private fun getProtoEntityFields(declaredFields: Array<Field>?): List<Field> {
        val result = mutableListOf<Field>()
        declaredFields?.apply {
            forEach { field ->
                if (ProtoEntity::class.java.isAssignableFrom(field.type)) {
                    result.add(field)
                }
            }
        }
        return result
    }

    /**
     * Deletes [com.orm.SugarDb] SQL entities of the given class whose DATE is before [date].
     *
     * First deletes the [ProtoEntity] rows referenced by the entity's fields, then the entities themselves.
     *
     * @param entityClass SugarDb entity
     * @param listSqlName SQL column name of the owning list
     * @param listId SQL id of the owning list
     * @param date Value the DATE column is compared to
     */
    fun deleteOldEntities(entityClass: Class<*>,
                          listSqlName: String,
                          listId: String,
                          date: String) {

        val entityTableName = NamingHelper.toSQLNameDefault(entityClass.simpleName)
        // Values are inserted into the SQL text unquoted, so date and listId must already be valid
        // SQL literals.
        val whereClause = "%s = %s AND DATE < %s".format(listSqlName, listId, date)
        val count = SugarRecord.count<Any>(entityClass, whereClause, null)
        Logger.debug(C_LOG_TAG, "*****\nStart cleaning for " + listSqlName + " entities (count pre delete " + count + ")")
        // Nothing is deleted when no entity matches.
        if (count > 0) {
            // Referenced ProtoEntity rows are deleted first, because the subquery needs the entity
            // rows that are removed afterwards.
            getProtoEntityFields(entityClass.declaredFields).forEach { declaredField ->
                val proteinEntityTableName = NamingHelper.toSQLNameDefault(declaredField.type.simpleName)
                // The column holding the referenced id is named from the field, in Sugar's default
                // SQL naming.
                val protoEntityIdName = NamingHelper.toSQLNameDefault(declaredField.name)
                val protoEntityDeletionQuery = "DELETE FROM %s WHERE %s IN (SELECT %s FROM %s WHERE %s = %s AND DATE < %s)"
                    .format(proteinEntityTableName, "ID", protoEntityIdName, entityTableName, listSqlName, listId, date)
                executeTimedQuery(protoEntityDeletionQuery)
            }
            val deletionQuery = "DELETE FROM %s WHERE %s = %s AND DATE < %s".format(entityTableName, listSqlName, listId, date)
            executeTimedQuery(deletionQuery)
            // A non-zero count here means some rows survived the delete.
            Logger.debug(C_LOG_TAG, "Count post delete: " + SugarRecord.count<Any>(entityClass, whereClause, null))
        }
    }
}
