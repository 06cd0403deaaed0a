/*
 * Loads a user's voice feedback settings for one source as a Flow that emits null when no row
 * exists, and saves a row by replacing any conflicting one.
 */
package fi.velvotro.polarflow.core.database.domains.voicefeedback

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import kotlinx.coroutines.flow.Flow

@Dao
interface VoiceFeedbackRoomDao {
    @Query("SELECT * FROM voice_feedback_settings WHERE user_id = ? AND source = ?")
    fun load(userId: Long, source: VoiceFeedbackSource): Flow<VoiceFeedbackSettingsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: VoiceFeedbackSettingsEntity)
}
