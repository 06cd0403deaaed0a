/*
 * Passes My Day on-boarding reads and writes straight to MyDayOnBoardingDao: the status comes back
 * as a flow, and a new state is stored directly.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingStatus
import kotlinx.coroutines.flow.Flow

class MyDayOnBoardingRepository(
    private val dao: MyDayOnBoardingDao,
) {
    suspend fun getOnBoardingStatus(): Flow<MyDayOnBoardingStatus> = dao.getOnBoardingStatus()
    suspend fun setOnBoardingState(onBoardingState: MyDayOnBoardingState) {
        dao.setOnBoardingState(onBoardingState)
    }
}
