/*
 * Builds the default phased training target and holds small helpers used around it.
 * createDefaultPhases returns a new list of four phases in order (warm-up, workout, recovery,
 * cool-down), each named from localised strings, with automatic phase change and a heart-rate-zone
 * intensity. The companion converts between stored zone limits and a range with a zero-based lower
 * end, steps values by one, and proposes a start time on the hour.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import android.content.Context
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseChangeType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType
import org.joda.time.DateTime
import org.joda.time.LocalDate

class PhasedTargetDefaults(private val applicationContext: Context) {
    fun createDefaultPhases(): List<PhaseTargetData> {
        val warmUpName = applicationContext.getString(R.string.bt2_workout_warm_up)
        val workoutName = applicationContext.getString(R.string.target_workout)
        val recoveryName = applicationContext.getString(R.string.antwail_sport_recovery)
        val coolDownName = applicationContext.getString(R.string.bt2_workout_cool_down)

        // All four intensities use heart-rate zones; the workout phase gives 4 for both numbers.
        val warmUpIntensity = PhaseTargetData.PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE, 1, 2)
        val workOutIntensity = PhaseTargetData.PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE, 4, 4)
        val recoveryIntensity = PhaseTargetData.PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE, 1, 3)
        val coolDownIntensity = PhaseTargetData.PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_HEART_RATE_ZONE, 1, 2)

        // Each call creates fresh phase objects, so callers may change the returned phases without
        // affecting later defaults.
        val warmUpPhase = PhaseTargetData(
            0,
            warmUpName,
            PhaseChangeType.CHANGE_AUTOMATIC,
            PhaseTargetData.PhaseGoalDuration(phaseGoalDuration = PhaseTargetData.PhaseDuration(0, 10, 0)),
            warmUpIntensity,
            0,
            0
        )

        val workOutPhase = PhaseTargetData(
            0,
            workoutName,
            PhaseChangeType.CHANGE_AUTOMATIC,
            PhaseTargetData.PhaseGoalDuration(phaseGoalDuration = PhaseTargetData.PhaseDuration(0, 4, 0)),
            workOutIntensity,
            5,
            0
        )

        val recoveryPhase = PhaseTargetData(
            0,
            recoveryName,
            PhaseChangeType.CHANGE_AUTOMATIC,
            PhaseTargetData.PhaseGoalDuration(phaseGoalDuration = PhaseTargetData.PhaseDuration(0, 3, 0)),
            recoveryIntensity,
            5,
            2
        )

        val coolDownPhase = PhaseTargetData(
            0,
            coolDownName,
            PhaseChangeType.CHANGE_AUTOMATIC,
            PhaseTargetData.PhaseGoalDuration(phaseGoalDuration = PhaseTargetData.PhaseDuration(0, 10, 0)),
            coolDownIntensity,
            0,
            0
        )

        return listOf(
            warmUpPhase,
            workOutPhase,
            recoveryPhase,
            coolDownPhase
        )
    }

    companion object {
        /**
         * No bounds are applied here; clamp through toZoneRange or intensityToZoneRange
         * afterwards.
         */
        fun increment(value: Int): Int = value + 1

        fun decrement(value: Int): Int = value - 1

        /**
         * Example: lower 1 and higher 2 give (0, 2); a lower of 0 gives -1, clamped to 0; a higher
         * of 7 becomes 5.
         */
        fun intensityToZoneRange(phaseIntensity: PhaseTargetData.PhaseIntensity): Pair<Int, Int> {
            // Lower limit is shifted to a zero-based index, upper limit stays within 1-5
            val low = (phaseIntensity.intensityLimitLower - 1).coerceIn(0..4)
            val high = phaseIntensity.intensityLimitHigher.coerceIn(1..5)
            return Pair(low, high)
        }

        /**
         * Undoes intensityToZoneRange for in-range input: (0, 2) gives back (1, 2), and a low of 4
         * gives zone 5.
         */
        fun toZoneRange(low: Int, high: Int): Pair<Int, Int> {
            // Zero-based lower index back to a zone number, both limited to 1-5
            return Pair((low + 1).coerceIn(1..5), high.coerceIn(1..5))
        }

        /**
         * Example: at 14:35 today with today proposed, the result is 15:00 today; with tomorrow
         * proposed, it is tomorrow at 12:00.
         */
        fun proposedStartDateTime(proposedStartDate: LocalDate): DateTime {
            // Next whole hour from now, or noon of the proposed date if that date is later
            var proposedStartDateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            // Late in the evening the next hour can fall on the following day; at 23:20 the result
            // is 00:00 tomorrow even if today was proposed.
            if (proposedStartDateTime.toLocalDate().isBefore(proposedStartDate)) {
                proposedStartDateTime = DateTime(proposedStartDate.year, proposedStartDate.monthOfYear, proposedStartDate.dayOfMonth, 12, 0)
            }
            return proposedStartDateTime
        }

    }
}
