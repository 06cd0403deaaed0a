/*
 * Keeps one My Day onboarding row per current user in Room and exposes its state as a flow. Both
 * the status flow and the setter go through getOrCreateOnBoardingEntity, which inserts an
 * EXISTING_USER row dated today when none exists. While that flow is collected, it can switch the
 * state to NEW_USER through setOnBoardingState.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDayOnBoardingRoomEntity
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.joda.time.LocalDate

class MyDayOnBoardingRoomAccessor(
    private val dao: MyDayOnBoardingRoomDao,
    private val user: CurrentUserProvider
) : MyDayOnBoardingDao {

    /**
     * Takes the first row the DAO returns for the user id. If there is none, it inserts a new row
     * and returns that instance without reading it back.
     */
    private suspend fun getOrCreateOnBoardingEntity(): MyDayOnBoardingRoomEntity {
        val onboardingEntity = dao.getOnBoardingDataForUser(user.getUserId()).firstOrNull()
        if (onboardingEntity == null) {
            val newEntity = MyDayOnBoardingRoomEntity(
                userId = user.getUserId(),
                onBoardingState = MyDayOnBoardingState.EXISTING_USER,
                lastModifiedDate = LocalDate.now()
            )
            dao.insertOnBoardingData(newEntity)

            return newEntity
        }
        return onboardingEntity
    }

    override suspend fun getOnBoardingStatus(): Flow<MyDayOnBoardingStatus> {
        // onStart runs before the DAO flow is collected, so the row exists before the first value.
        // distinctUntilChangedBy compares only onBoardingState, so a change to lastModifiedDate
        // alone emits nothing.
        return dao.getOnBoardingStatusFlow(user.getUserId())
            // Create entry to DB if it does not exist yet
            .onStart { getOrCreateOnBoardingEntity() }
            .filterNotNull()
            // if the existing user has no training sessions for past year and training sessions are synced, we can assume that it is a new user
            .onEach { features ->
                if (
                    features.onboardingEntity.onBoardingState == MyDayOnBoardingState.EXISTING_USER &&
                    !features.hasTrainingSessionsForPastYear() &&
                    features.isTrainingSessionsSynced()
                ) {
                    // Once the state is NEW_USER the condition is false, so this write happens at
                    // most once per state change.
                    setOnBoardingState(MyDayOnBoardingState.NEW_USER)
                }
            }
            .distinctUntilChangedBy { features -> features.onboardingEntity.onBoardingState }
            .map { features ->
                MyDayOnBoardingStatus(
                    onBoardingState = features.onboardingEntity.onBoardingState,
                    lastModified = features.onboardingEntity.lastModifiedDate
                )
            }
    }

    /**
     * Changes the loaded row in place and then updates it. A missing row is first inserted as
     * EXISTING_USER and then updated.
     */
    override suspend fun setOnBoardingState(state: MyDayOnBoardingState) {
        val onboardingEntity = getOrCreateOnBoardingEntity()
        onboardingEntity.lastModifiedDate = LocalDate.now()
        onboardingEntity.onBoardingState = state
        dao.updateOnBoardingData(onboardingEntity)
    }
}
