/*
 * Declares Room access to the find_my_device_settings table. It has a suspending upsert of one row
 * and a Flow of the enabled flag for one user and device pair.
 */
package fi.velvotro.polarflow.core.database.domains.findmyphone

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface FindMyDeviceSettingsRoomDao {
    @Upsert
    suspend fun upsertFindMyDeviceSettings(entity: FindMyDeviceSettingsRoomEntity)

    @Query("SELECT find_my_device_enabled FROM find_my_device_settings WHERE user_id = ? AND device_uuid = ?")
    fun getFindMyDeviceEnabled(userId: Long, deviceUuid: String): Flow<Boolean?>
}
