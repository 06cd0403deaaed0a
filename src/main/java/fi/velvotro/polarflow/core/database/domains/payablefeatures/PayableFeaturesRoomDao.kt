/*
 * Declares payable feature storage per user: a batch insert-or-update, a delete of the listed ids
 * for a user, and a Flow of that user's rows.
 */
package fi.velvotro.polarflow.core.database.domains.payablefeatures

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

@Dao
interface PayableFeaturesRoomDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPayableFeature(payableFeatureRoomEntity: PayableFeatureRoomEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePayableFeature(entity: PayableFeatureRoomEntity)

    /**
     * The whole list runs in one transaction, so a failure on any element also rolls back the
     * earlier ones. An element whose insert is ignored, returning -1, is updated instead.
     */
    @Transaction
    suspend fun upsertPayableFeatures(list: List<PayableFeatureRoomEntity>) {
        list.forEach {
            if (insertPayableFeature(it) == -1L) {
                updatePayableFeature(it)
            }
        }
    }

    @Query("DELETE FROM payable_feature WHERE user_id = ? AND id in (:ids)")
    suspend fun deletePayableFeatures(userid: Long, ids: List<Long>)

    @Query("SELECT * FROM payable_feature WHERE user_id = ?")
    fun getPayableFeatures(userId: Long): Flow<List<PayableFeatureRoomEntity>>
}

