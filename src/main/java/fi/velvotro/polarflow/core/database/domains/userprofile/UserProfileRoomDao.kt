/*
 * Saves and reads a user_profile row by user id, either once through suspend calls or as Flows
 * that re-emit when the table changes. Two suspend queries and one Flow fetch just the stored
 * image path or image URL column.
 */
package fi.velvotro.polarflow.core.database.domains.userprofile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileRoomDao {
    /**
     * Replaces any conflicting row as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: UserProfileRoomEntity)

    @Query("SELECT * FROM user_profile WHERE user_id = :userId")
    suspend fun getUserProfile(userId: Long): UserProfileRoomEntity?

    @Query("SELECT * FROM user_profile WHERE user_id = :userId")
    fun getUserProfileFlow(userId: Long): Flow<UserProfileRoomEntity?>

    @Query("SELECT user_image_path FROM user_profile WHERE user_id = :userId")
    suspend fun getUserImagePath(userId: Long): String?

    @Query("SELECT user_image_path FROM user_profile WHERE user_id = :userId")
    fun getUserImagePathAsFlow(userId: Long): Flow<String?>

    @Query("SELECT user_image_url FROM user_profile WHERE user_id = :userId")
    suspend fun getUserImageUrl(userId: Long): String?
}
