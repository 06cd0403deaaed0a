/*
 * Computes a training benefit result as an enum ordinal, using the heart rate samples of one or
 * more exercises and the user's physical information, through polarmathsmart's
 * TrainingBenefitCalculator. Samples from all exercises are joined into one list, and their
 * recording intervals are averaged into whole seconds. Zone limits come from the user's stored
 * zones or, if there are none, from zones created from the maximum heart rate. Missing input, or
 * any exception from the calculator, gives null instead of a result.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.TrainingExerciseSamples
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator
import fi.velvotro.polarmathsmart.types.zones.HeartRateZoneLimits
import fi.velvotro.remote.representation.protobuf.Structures
import app.units.HeartRateZones
import kotlin.math.roundToInt

object TrainingSessionBenefitUtils {

    private fun getHeartRateZoneLimits(
        heartRateZones: List<Structures.PbHeartRateZone>?,
        physicalInformation: PhysicalInformation
    ): HeartRateZoneLimits {
        // Whichever zone list is used, the upper limit of the last zone is always set to the
        // user's maximum heart rate.
        val heartRateZoneLimits = if (heartRateZones.isNullOrEmpty()) {
            HeartRateZones.createZones(physicalInformation.maximumHeartRate.value)
        } else {
            heartRateZones
        }.let { userHRZones ->
            HeartRateZoneLimits(userHRZones.size)
                .apply {
                    // Each zone adds only its lower limit, in list order; the top boundary is set
                    // separately just below.
                    values = userHRZones.map { it.lowerLimit.toShort() }
                }.also {
                    it.upperLimitForLastZone =
                        physicalInformation.maximumHeartRate.value.toShort()
                }
        }
        return heartRateZoneLimits
    }

    fun calculateTrainingSessionBenefit(
        benefitCalculator: TrainingBenefitCalculator,
        exerciseSamples: List<TrainingExerciseSamples>,
        heartRateZones: List<Structures.PbHeartRateZone>?,
        physicalInformation: PhysicalInformation?
    ): Int? {
        if (exerciseSamples.isEmpty()) return null

        val hrValueSamples = arrayListOf<Short>().also { samples ->
            exerciseSamples.forEach { samples.addAll(it.heartRateSamples) }
        }
        // The average is taken per exercise, not weighted by sample count: intervals of 1000 and
        // 2000 ms average to 1500 ms, which rounds to 2 seconds.
        val recordingSampleRates = exerciseSamples.map { it.samplesRecordingIntervalMillis }
        // Average recording interval, rounded to whole seconds
        val averageRecordingSampleRate = (recordingSampleRates.average() / 1000).roundToInt()

        // Return null if there are no samples data or no physical information
        if (hrValueSamples.isEmpty() || physicalInformation == null) return null

        val heartRateZoneLimits = getHeartRateZoneLimits(heartRateZones, physicalInformation)
        return try {
            // Only the ordinal of the calculator's result is returned, so callers depend on the
            // declaration order of that enum.
            benefitCalculator.calculateTrainingBenefit(
                hrValueSamples,
                averageRecordingSampleRate,
                physicalInformation.genderForPms,
                physicalInformation.age,
                physicalInformation.weight.toDouble(),
                physicalInformation.height.toDouble(),
                physicalInformation.restingHeartRate.value,
                physicalInformation.maximumHeartRate.value,
                physicalInformation.vo2max.value,
                heartRateZoneLimits,
            ).ordinal
        } catch (e: Exception) {
            Logger.warn(
                "TrainingSessionBenefitUtils", "Could not get training benefit", e
            )
            null
        }
    }

    /**
     * Converts a stored exercise row into samples for the benefit calculation, turning each heart
     * rate value into a Short.
     */
    internal fun ExerciseRoomEntity.toExerciseSamples() =
        TrainingExerciseSamples(
            samplesRecordingIntervalMillis,
            heartRateSamples.map { it.toShort() }
        )
}
