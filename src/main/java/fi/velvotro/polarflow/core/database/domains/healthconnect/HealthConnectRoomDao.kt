/*
 * Declares Room access to two tables, and every method suspends. health_connect_sync_info is read
 * by user, type and id, by deleted flag, or by a missing user, and is written by upsert and
 * delete. health_connect_settings is read by user and written with insert-or-replace.
 */
package fi.velvotro.polarflow.core.database.domains.healthconnect

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType

@Dao
interface HealthConnectRoomDao {
    @Query("SELECT * FROM health_connect_sync_info WHERE user_id = :userId AND type = :type AND id = :id")
    suspend fun getSyncInfo(userId: Long, type: SyncInfoType, id: String): HealthConnectSyncInfoRoomEntity?

    @Delete
    suspend fun deleteSyncInfo(entity: HealthConnectSyncInfoRoomEntity)

    @Query("SELECT * FROM health_connect_sync_info WHERE user_id = :userId AND deleted = 1")
    suspend fun getDeletedSyncInfos(userId: Long): List<HealthConnectSyncInfoRoomEntity>

    /**
     * Rows with a null user_id are returned only by this query, because the other queries compare
     * user_id with =, which never matches NULL.
     */
    @Query("SELECT * FROM health_connect_sync_info WHERE user_id IS NULL")
    suspend fun getOrphanedSyncInfos(): List<HealthConnectSyncInfoRoomEntity>

    @Upsert
    suspend fun upsertSyncInfo(entity: HealthConnectSyncInfoRoomEntity)

    @Query("SELECT * FROM health_connect_settings WHERE user_id = :userId")
    suspend fun getHealthConnectSettings(userId: Long): HealthConnectSettingsRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHealthConnectSettings(entity: HealthConnectSettingsRoomEntity)
}
