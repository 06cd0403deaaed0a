/*
 * Holds a user's onboarding state and the date it last changed; both can be changed in place.
 */
package fi.velvotro.polarflow.core.database.domains.myday

import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import org.joda.time.LocalDate

data class MyDayOnBoardingRoomEntity(
	val userId: Long,
	var onBoardingState: MyDayOnBoardingState,
	var lastModifiedDate: LocalDate
)
