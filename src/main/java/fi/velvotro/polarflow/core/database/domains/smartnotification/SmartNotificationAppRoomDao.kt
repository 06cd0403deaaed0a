/*
 * Declares storage for per-user notification app entries keyed by package name: a replacing
 * insert, a lookup, blocking updates for one app or for every app of a user, a delete, and Flows
 * of the apps and of how many are not blocked.
 */
package fi.velvotro.polarflow.core.database.domains.smartnotification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SmartNotificationAppRoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertApp(entity: SmartNotificationAppRoomEntity)

    /**
     * Returns null when the user has no entry for that package.
     */
    @Query("SELECT * FROM smart_notification_app WHERE user_id = :userId AND package_name = :packageName")
    suspend fun getAppByPackageName(userId: Long, packageName: String): SmartNotificationAppRoomEntity?

    @Query("UPDATE smart_notification_app SET is_blocked = :isBlocked WHERE user_id = :userId")
    suspend fun setIsBlockedForAllApps(userId: Long, isBlocked: Boolean)

    @Query("UPDATE smart_notification_app SET is_blocked = :isBlocked WHERE user_id = :userId AND package_name = :packageName")
    suspend fun setIsBlockedByPackageName(userId: Long, packageName: String, isBlocked: Boolean)

    /**
     * Counts rows whose stored flag is 0. The Flow re-emits whenever blocking changes.
     */
    @Query("SELECT COUNT(*) FROM smart_notification_app WHERE user_id = :userId AND is_blocked = 0")
    fun getUnblockedCount(userId: Long): Flow<Int>

    @Query("SELECT * FROM smart_notification_app WHERE user_id = :userId")
    fun getAllApps(userId: Long): Flow<List<SmartNotificationAppRoomEntity>>

    @Query("DELETE FROM smart_notification_app WHERE user_id = :userId AND package_name = :packageName")
    suspend fun deleteAppByPackageName(userId: Long, packageName: String)
}
