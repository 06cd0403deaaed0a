package fi.velvotro.polarflow.core.exercisedatacalculator

import fi.velvotro.polarflow.core.exercisedatacalculator.model.Sport
import fi.velvotro.polarflow.core.exercisedatacalculator.model.TrainingLoadCategory
import fi.velvotro.polarmathadt.ExerciseDataCalculator
import fi.velvotro.polarmathadt.UserData
import fi.velvotro.polarmathsmart.types.Gender

/**
 * Training load calculation over the exercises of one training session, on top of the
 * [ExerciseDataCalculator] of the math library. Exercises are added in order, each followed by its
 * heart rate samples; the load is then accumulated over all of them.
 */
class ExerciseDataCalculator2 private constructor(private val calculator: ExerciseDataCalculator) {

    private class Exercise(val sport: Sport, val samplesRecordingIntervalSeconds: Int, val hasHeartRate: Boolean) {
        val heartRateSamples = mutableListOf<Int>()
    }

    private val exercises = mutableListOf<Exercise>()

    /**
     * Starts a new exercise; the heart rate samples added next belong to it. An exercise without
     * heart rate adds nothing to the load.
     */
    fun addExercise(sport: Sport, samplesRecordingIntervalSeconds: Int, hasHeartRate: Boolean) {
        exercises.add(Exercise(sport, samplesRecordingIntervalSeconds, hasHeartRate))
    }

    /**
     * Throws IllegalStateException when no exercise has been added yet.
     */
    fun addHeartRateSamples(heartRateSamples: IntArray) {
        val exercise = checkNotNull(exercises.lastOrNull()) { "addExercise must be called before adding samples" }
        exercise.heartRateSamples.addAll(heartRateSamples.toList())
    }

    /**
     * The library keeps the load state between calls, so each exercise continues from the previous
     * one and the last result is the session total. Zero when no exercise has heart rate samples.
     */
    fun calculateTrainingLoad(): Double {
        var trainingLoad = 0.0
        exercises.filter { it.hasHeartRate && it.heartRateSamples.isNotEmpty() }.forEach { exercise ->
            val samples = ShortArray(exercise.heartRateSamples.size) { exercise.heartRateSamples[it].toShort() }
            trainingLoad = calculator.accumulateTrainingLoadForHeartRateSamples(
                samples,
                samples.size,
                exercise.samplesRecordingIntervalSeconds.toShort(),
                toCalculatorSport(exercise.sport)
            )
        }
        return trainingLoad
    }

    fun categoryFromTrainingLoad(trainingLoad: Double): TrainingLoadCategory =
        toLoadCategory(calculator.getTrainingLoadCategory(trainingLoad).ordinal)

    fun categoryFromRecoveryTime(recoveryTimeSeconds: Long): TrainingLoadCategory =
        toLoadCategory(calculator.getTrainingLoadCategoryForRecoveryTime(recoveryTimeSeconds.toDouble()).ordinal)

    companion object {
        @JvmStatic
        fun create(params: ExerciseCalculatorParams): ExerciseDataCalculator2 {
            val userData = UserData().apply {
                age = params.age
                // The library codes male as 0 and female as 1.
                gender = if (params.gender == Gender.MALE) 0 else 1
                height = params.height.toDouble()
                weight = params.weight.toDouble()
                hrMax = params.maximumHeartRate.toShort()
                hrRest = params.restingHeartRate.toShort()
                vo2max = params.vo2max.toShort()
                aerobicThreshold = params.aerobicThreshold.toShort()
                anaerobicThreshold = params.anaerobicThreshold.toShort()
            }
            return ExerciseDataCalculator2(ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData))
        }

        // Both sport enums use the same codes; a code the library does not know counts as no
        // sport information.
        private fun toCalculatorSport(sport: Sport): fi.velvotro.polarmathadt.types.Sport =
            fi.velvotro.polarmathadt.types.Sport.values().firstOrNull { it.value == sport.value }
                ?: fi.velvotro.polarmathadt.types.Sport.values().first { it.value == 0 }

        // Both category enums run from light to extreme in the same order.
        private fun toLoadCategory(index: Int): TrainingLoadCategory =
            TrainingLoadCategory.values().first { it.index == index }
    }
}
