/*
 * Saves and reads one user_preferences row per user id. The language, start-day-of-week,
 * twelve-hour time format and imperial unit getters each wrap the same getPreferencesFlow query in
 * their own Flow class, so they all draw on that single row.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlinx.coroutines.flow.Flow

@Dao
interface UserPreferencesRoomDao {
    /**
     * A conflicting row is replaced whole, so fields not set on the entity are not kept from the
     * old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: UserPreferencesRoomEntity)

    fun getLanguage(userId: Long): Flow<String> =
        LanguageFlow(getPreferencesFlow(userId))

    @Query("SELECT * FROM user_preferences WHERE user_id = ?")
    suspend fun getPreferences(userId: Long): UserPreferencesRoomEntity?

    @Query("SELECT * FROM user_preferences WHERE user_id = ?")
    fun getPreferencesFlow(userId: Long): Flow<UserPreferencesRoomEntity?>

    fun getStartDayOfWeek(userId: Long): Flow<StartDayOfWeek> =
        StartDayOfWeekFlow(getPreferencesFlow(userId))

    fun getUseTwelveHourTimeFormat(userId: Long): Flow<Boolean> =
        UseTwelveHourTimeFormatFlow(getPreferencesFlow(userId))

    fun getUserImperialUnits(userId: Long): Flow<Boolean> =
        UserImperialUnitsFlow(getPreferencesFlow(userId))
}

