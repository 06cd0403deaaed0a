package fi.velvotro.polarflow.core.database.domains.currentuser

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Every query here defaults userKey to 0, the same default as currentUserKey in
 * CurrentUserRoomEntity, so callers that omit it address that row.
 */
@Dao
interface CurrentUserRoomDao {

    /**
     * The primary key is ecosystem_id, so inserting an entity with an existing ecosystem_id
     * replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentUser(entity: CurrentUserRoomEntity)

    @Query("SELECT username FROM currentuser WHERE current_user_id = :userKey")
    suspend fun getUsername(userKey: Long = 0): String?

    @Query("SELECT password FROM currentuser WHERE current_user_id = :userKey")
    suspend fun getPassword(userKey: Long = 0): String?

    @Query("UPDATE currentuser SET username = :username WHERE current_user_id = :userKey")
    suspend fun setUsername(username: String, userKey: Long = 0)

    /**
     * UPDATE statements match on current_user_id, not the primary key, so they touch every row
     * with that key and do nothing when none exists.
     */
    @Query("UPDATE currentuser SET password = :password WHERE current_user_id = :userKey")
    suspend fun setPassword(password: String, userKey: Long = 0)

    @Query(
        "SELECT is_current_user_migrated " +
            "FROM currentuser " +
            "WHERE current_user_id = :userKey"
    )
    /**
     * Non-null Boolean return: there is no null result for a missing row, so callers cannot tell
     * "not migrated" from "no row" here.
     */
    suspend fun isCurrentUserMigrated(userKey: Long = 0): Boolean

    @Query("UPDATE currentuser SET is_current_user_migrated = 1 WHERE current_user_id = :userKey")
    suspend fun setCurrentUserMigrated(userKey: Long = 0)

    @Query("DELETE FROM currentuser WHERE current_user_id = :userKey")
    suspend fun deleteCurrentUser(userKey: Long = 0)

    @Query("SELECT ecosystem_id FROM currentuser WHERE current_user_id = :userKey")
    suspend fun getCurrentUserEcosystemId(userKey: Long = 0): Long

    @Query("UPDATE currentuser SET ecosystem_id = :ecosystemId WHERE current_user_id = :userKey")
    suspend fun setCurrentUserEcosystemId(ecosystemId: Long, userKey: Long = 0)

    /**
     * Counts all rows regardless of current_user_id.
     */
    @Query("SELECT COUNT(*) FROM currentuser")
    suspend fun getEntriesCount(): Int

    @Query("SELECT auth_state FROM currentuser WHERE current_user_id = :userKey")
    suspend fun getAuthState(userKey: Long = 0): String?

    @Query("UPDATE currentuser SET auth_state = :authState WHERE current_user_id = :userKey")
    suspend fun setAuthState(authState: String?, userKey: Long = 0)
}
