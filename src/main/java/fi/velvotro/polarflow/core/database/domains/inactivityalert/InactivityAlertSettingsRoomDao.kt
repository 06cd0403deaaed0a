/*
 * Declares Room access to inactivity_alert_settings, keyed by device_uuid alone. It has a
 * suspending upsert of one row and a Flow of that device's enabled flag.
 */
package fi.velvotro.polarflow.core.database.domains.inactivityalert

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface InactivityAlertSettingsRoomDao {
    @Upsert
    suspend fun upsertInactivityAlertSettings(entity: InactivityAlertSettingsRoomEntity)

    @Query("SELECT inactivity_alert_enabled FROM inactivity_alert_settings WHERE device_uuid = ?")
    fun getInactivityAlertEnabled(deviceUuid: String): Flow<Boolean?>
}
