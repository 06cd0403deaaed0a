/*
 * Declares Room access to find_my_phone_settings, keyed by user alone. It has a suspending upsert
 * of one row and a Flow of that user's enabled flag.
 */
package fi.velvotro.polarflow.core.database.domains.findmyphone

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface FindMyPhoneSettingsRoomDao {
    @Upsert
    suspend fun upsertFindMyPhoneSettings(entity: FindMyPhoneSettingsRoomEntity)

    @Query("SELECT find_my_phone_enabled FROM find_my_phone_settings WHERE user_id = ?")
    fun getFindMyPhoneEnabled(userId: Long): Flow<Boolean?>
}
