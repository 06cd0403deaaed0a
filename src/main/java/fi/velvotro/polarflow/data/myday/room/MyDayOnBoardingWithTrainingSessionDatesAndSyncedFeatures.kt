/*
 * Wraps an onboarding record with training session times and synced feature types to answer two
 * yes-or-no questions.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class MyDayOnBoardingWithTrainingSessionDatesAndSyncedFeatures(
    val onboardingEntity: MyDayOnBoardingRoomEntity,
    private val trainingSessionDateTimes: List<DateTime>,
    private val syncedFeatures: List<PolarFeatureType>
) {

    /**
     * Only the first time in the list is checked, so the result depends on list order; an empty
     * list gives false, and a date exactly one year back fails the strict isAfter.
     */
    fun hasTrainingSessionsForPastYear(): Boolean =
        trainingSessionDateTimes.firstOrNull()
            ?.toLocalDate()
            ?.isAfter(LocalDate.now().minusYears(1))
            ?: false

    /**
     * True if any synced feature is TRAINING_SESSIONS; an empty list gives false.
     */
    fun isTrainingSessionsSynced(): Boolean =
        syncedFeatures.any { it == PolarFeatureType.TRAINING_SESSIONS }
}
