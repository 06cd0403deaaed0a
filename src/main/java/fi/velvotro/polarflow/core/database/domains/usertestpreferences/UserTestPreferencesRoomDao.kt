/*
 * Reads a user's stored test-preferences row by user id, returning null when it is absent, and
 * writes one by replacing any row it conflicts with.
 */
package fi.velvotro.polarflow.core.database.domains.usertestpreferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserTestPreferencesRoomDao {
    @Query("SELECT * FROM user_test_preferences WHERE user_id = ?")
    suspend fun getUserTestPreferences(userId: Long): UserTestPreferencesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserTestPreferences(entity: UserTestPreferencesEntity)
}
