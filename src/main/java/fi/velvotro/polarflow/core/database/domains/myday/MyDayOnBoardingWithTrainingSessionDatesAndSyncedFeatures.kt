/*
 * Wraps an onboarding entity with private session times and synced feature types, which are read
 * only through two checks.
 */
package fi.velvotro.polarflow.core.database.domains.myday

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures(
	val onboardingEntity: MyDayOnBoardingRoomEntity,
	private val trainingSessionDateTimes: List<DateTime>,
	private val syncedFeatures: List<PolarFeatureType>,
) {
	/**
	 * Only the first time is checked, so the list order decides the result; an empty list gives
	 * false, and so does a session exactly one year ago.
	 */
	fun hasTrainingSessionsForPastYear(): Boolean =
		trainingSessionDateTimes.firstOrNull()?.toLocalDate()?.isAfter(LocalDate.now().minusYears(1)) ?: false

	fun isTrainingSessionsSynced(): Boolean =
		syncedFeatures.any { it == PolarFeatureType.TRAINING_SESSIONS }
}
