/*
 * Records one user's onboarding state and the local date it last changed; both fields are mutable.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.data.myday.MyDayOnBoardingState
import org.joda.time.LocalDate

data class MyDayOnBoardingRoomEntity(
    val userId: Long,
    var onBoardingState: MyDayOnBoardingState,
    var lastModifiedDate: LocalDate
)
