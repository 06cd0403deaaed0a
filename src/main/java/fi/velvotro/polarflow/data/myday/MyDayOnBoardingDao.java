/*
 * Storage contract for My Day onboarding. Reading yields a Flow of the current onboarding status,
 * writing stores a new onboarding state, and both calls suspend.
 */
package fi.velvotro.polarflow.data.myday;

import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState;
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingStatus;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MyDayOnBoardingDao {
    Object getOnBoardingStatus(Continuation<? super Flow<? extends MyDayOnBoardingStatus>> continuation);

    Object setOnBoardingState(MyDayOnBoardingState myDayOnBoardingState, Continuation<? super Unit> continuation);
}
