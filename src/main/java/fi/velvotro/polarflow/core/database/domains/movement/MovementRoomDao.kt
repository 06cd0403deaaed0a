/*
 * Declares movement storage for one user at a time: a replacing insert, a delete of every row for
 * a user id, and a Flow of that user's rows.
 */
package fi.velvotro.polarflow.core.database.domains.movement

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MovementRoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMovement(entity: MovementRoomEntity)

    @Query("DELETE FROM movement WHERE user_id = :userId")
    suspend fun deleteAllMovements(userId: Long)

    @Query("SELECT * FROM movement WHERE user_id = :userId")
    fun getAllMovements(userId: Long): Flow<List<MovementRoomEntity>>
}
