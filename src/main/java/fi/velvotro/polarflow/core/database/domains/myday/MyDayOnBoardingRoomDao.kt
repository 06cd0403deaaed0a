/*
 * Declares storage for My Day onboarding rows keyed by user id: a replacing insert, an update of
 * an existing row, a one-shot read of a user's rows, and an observed read.
 */
package fi.velvotro.polarflow.core.database.domains.myday

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Dao
interface MyDayOnBoardingRoomDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOnBoardingData(onBoardingRoomEntity: MyDayOnBoardingRoomEntity)

    @Update
    suspend fun updateOnBoardingData(onBoardingRoomEntity: MyDayOnBoardingRoomEntity)

    @Query("SELECT * FROM my_day_on_boarding WHERE user_id = ?")
    suspend fun getOnBoardingDataForUser(userId: Long): List<MyDayOnBoardingRoomEntity>

    @Query("SELECT * FROM my_day_on_boarding WHERE user_id = ?")
    @Transaction
    fun getOnBoardingStatusFlow(userId: Long): Flow<MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures?>
}

