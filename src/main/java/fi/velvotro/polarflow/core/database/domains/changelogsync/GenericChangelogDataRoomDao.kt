/*
 * Reads and writes rows of the generic_changelog_data table, where each row is addressed by user
 * id, domain id and entry id. It offers single and batch deletes, a delete by start timestamp, and
 * blob reads of the payload and metadata columns. Upsert combines the ignoring insert and the
 * replacing update declared here.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface GenericChangelogDataRoomDao {
    /**
     * On a conflict the stored row is kept and -1 is returned, which
     * upsertGenericChangelogDataRoomEntity checks.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertGenericChangelogDataRoomEntity(list: GenericChangelogDataRoomEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateGenericChangelogDataRoomEntity(list: GenericChangelogDataRoomEntity)

    @Query("DELETE FROM generic_changelog_data WHERE user_id = ? AND id = ? AND domain_id = ?")
    suspend fun deleteEntry(userId: Long, declaredDataId: String, domainId: Int)

    /**
     * The comparison is strict, so a row whose start timestamp equals endTimeStampSeconds is kept.
     */
    @Query("DELETE FROM generic_changelog_data WHERE user_id = ? AND domain_id = ? AND metadata_start_timestamp_seconds < ?")
    suspend fun deleteBefore(userId: Long, domainId: Int, endTimeStampSeconds: Long)

    @Query("SELECT data_bytes FROM generic_changelog_data WHERE user_id = ? AND id = ? AND domain_id = ?")
    suspend fun getDataBytes(userId: Long, id: String, domainId: Int): ByteArray?

    @Query("SELECT data_metadata_bytes FROM generic_changelog_data WHERE user_id = ? AND domain_id = ? AND id = ?")
    suspend fun getDataMetadata(userId: Long, domainId: Int, id: String): ByteArray?

    @Query("SELECT data_metadata_bytes FROM generic_changelog_data WHERE user_id = ? AND domain_id = ? AND id IN (:entry)")
    suspend fun getDataMetadata(userId: Long, domainId: Int, entry: List<String>): List<ByteArray>

    /**
     * All deletes run in one transaction, so an exception partway rolls back the earlier ones. An
     * empty list deletes nothing.
     */
    @Transaction
    suspend fun deleteData(list: List<ChangelogDeleteDataInfo>) {
        list.forEach { deleteEntry(it.userId, it.id, it.domainId) }
    }

    @Transaction
    suspend fun upsertGenericChangelogDataRoomEntity(entity: GenericChangelogDataRoomEntity) {
        // -1 means the insert hit a conflict and was ignored, so the entity is written by update
        // instead. Both steps share the transaction.
        if (insertGenericChangelogDataRoomEntity(entity) == -1L) {
            updateGenericChangelogDataRoomEntity(entity)
        }
    }
}

