/*
 * Reads and writes the current-user record in the current_user table one column at a time.
 * insertCurrentUser creates or replaces a whole row keyed by ecosystem id. The other calls, apart
 * from the row count, select rows by current_user_key. That key defaults to 0, so callers that
 * omit it all address the same row.
 */
package fi.velvotro.polarflow.core.database.domains.currentuser

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrentUserRoomDao {

    /**
     * The primary key is current_user_ecosystem_id, so inserting an entity with an existing current_user_ecosystem_id
     * replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentUser(entity: CurrentUserRoomEntity)

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT username FROM current_user WHERE current_user_key = :userKey")
    suspend fun getUsername(userKey: Long = 0): String?

    @Query("SELECT password FROM current_user WHERE current_user_key = :userKey")
    suspend fun getPassword(userKey: Long = 0): String?

    @Query("UPDATE current_user SET username = :username WHERE current_user_key = :userKey")
    suspend fun setUsername(username: String, userKey: Long = 0)

    /**
     * UPDATE statements match on current_user_key, not the primary key, so they touch every row
     * with that key and do nothing when none exists.
     */
    @Query("UPDATE current_user SET password = :password WHERE current_user_key = :userKey")
    suspend fun setPassword(password: String, userKey: Long = 0)

    @Query(
        "SELECT is_current_user_migrated " +
            "FROM current_user " +
            "WHERE current_user_key = :userKey"
    )
    suspend fun isCurrentUserMigrated(userKey: Long = 0): Boolean

    /**
     * Room stores a Boolean as 0 or 1, so this sets the flag to true. No call here clears it; only
     * deleting the row or replacing it through insertCurrentUser does.
     */
    @Query("UPDATE current_user SET is_current_user_migrated = 1 WHERE current_user_key = :userKey")
    suspend fun setCurrentUserMigrated(userKey: Long = 0)

    /**
     * Removes every row with this key, after which the nullable getters return null for it.
     */
    @Query("DELETE FROM current_user WHERE current_user_key = :userKey")
    suspend fun deleteCurrentUser(userKey: Long = 0)

    @Query("SELECT current_user_ecosystem_id FROM current_user WHERE current_user_key = :userKey")
    suspend fun getCurrentUserEcosystemId(userKey: Long = 0): Long

    /**
     * This rewrites the primary key column, so it fails with a constraint error if another row
     * already holds that ecosystemId.
     */
    @Query("UPDATE current_user SET current_user_ecosystem_id = :ecosystemId WHERE current_user_key = :userKey")
    suspend fun setCurrentUserEcosystemId(ecosystemId: Long, userKey: Long = 0)

    /**
     * Counts all rows regardless of current_user_key.
     */
    @Query("SELECT COUNT(*) FROM current_user")
    suspend fun getEntriesCount(): Int

    /**
     * auth_state is nullable, so null here means either that no row matches or that a null is
     * stored. setAuthState accepts null to clear the value.
     */
    @Query("SELECT auth_state FROM current_user WHERE current_user_key = :userKey")
    suspend fun getAuthState(userKey: Long = 0): String?

    @Query("UPDATE current_user SET auth_state = :authState WHERE current_user_key = :userKey")
    suspend fun setAuthState(authState: String?, userKey: Long = 0)
}
