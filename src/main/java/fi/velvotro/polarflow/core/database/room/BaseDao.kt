package fi.velvotro.polarflow.core.database.room

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

/**
 * Whole-row insert, delete and update that a DAO shares; each call writes all the given rows in one
 * transaction or none of them.
 */
interface BaseDao<T> {
    @Insert
    suspend fun insert(vararg entities: T)

    @Delete
    suspend fun delete(vararg entities: T)

    @Update
    suspend fun update(vararg entities: T)
}
